// Stand-in for PictureSelector (not served): the album options; forResult opens the album (PictureSelectorActivity).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private PictureSelector selector;
    final int mimeType;
    int maxSelectNum = 9;
    int minSelectNum = 0;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean enableCrop;
    int aspectRatioX;
    int aspectRatioY;
    boolean compress;
    String compressSavePath;
    int minimumCompressSize = 100;
    int cropCompressQuality = 90;
    final List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Crop each picked picture to the aspect ratio (1:1 when none is given). */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    /** Write a smaller JPEG of each picture (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** The folder the compressed pictures go to (default: the app's cache). */
    public PictureSelectionModel compressSavePath(String path) {
        this.compressSavePath = path;
        return this;
    }

    /** Pictures under this many KB are not compressed again. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    /** JPEG quality (0-100) of the cropped and compressed copies. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        this.cropCompressQuality = quality;
        return this;
    }

    /** Pictures chosen before; they stay chosen and come back first in the result. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia.clear();
        if (selectionMedia != null) {
            this.selectionMedia.addAll(selectionMedia);
        }
        return this;
    }

    // The options below only shape the library's own album screen; the system picker used here has none of it.

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /**
     * Opens the album (PictureSelectorActivity); the chosen pictures, already cropped and compressed, come
     * back to onActivityResult(requestCode), read them with PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Activity activity = selector == null ? null : selector.getActivity();
        // the options outlive this call (the album applies them); the activity must not
        selector = null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (maxSelectNum - selectionMedia.size() <= 0) {
            Toast.makeText(activity, "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        PictureSelector.sPending = this;
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), requestCode);
    }
}
