// Stand-in for PictureSelector's PhotoView (not served): a tap on the picture itself.
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap point as fractions (0-1) of the shown picture's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
