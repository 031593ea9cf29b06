// Stand-in for the xw banner fork (com.xw.banner) (not served): the usual picture loader base; subclasses only say how a picture is loaded into an ImageView.
package com.xw.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
