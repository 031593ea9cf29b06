// Stand-in for the xw banner fork (com.xw.banner) (not served): how the banner gets a view for each picture and fills it.
package com.xw.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    /** Shows the picture given in setImages (a URL, a resource id, a file...) in the view. */
    void displayImage(Context context, Object path, T imageView);

    /** The view one page of the banner shows. */
    T createImageView(Context context);
}
