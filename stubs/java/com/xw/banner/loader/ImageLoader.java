// Stand-in for the xw banner fork (com.xw.banner) (not served): the usual picture loader base; subclasses only say how a picture is loaded into an ImageView.
package com.xw.banner.loader;

import android.widget.ImageView;

public abstract class ImageLoader extends com.youth.banner.loader.ImageLoader implements ImageLoaderInterface<ImageView> {
}
