// Stand-in for youth banner 1.4 (com.youth.banner) (not served): the usual picture loader base; subclasses only say how a picture is loaded into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
