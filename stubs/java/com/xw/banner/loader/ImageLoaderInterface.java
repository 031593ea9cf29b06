// Stand-in for the xw banner fork (com.xw.banner) (not served): how the banner gets a view for each picture and fills it, as in the youth banner.
package com.xw.banner.loader;

import android.view.View;

public interface ImageLoaderInterface<T extends View> extends com.youth.banner.loader.ImageLoaderInterface<T> {
}
