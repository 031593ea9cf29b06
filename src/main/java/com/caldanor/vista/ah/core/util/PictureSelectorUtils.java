/*
 * Lazily created singleton that opens the PictureSelector image gallery from an Activity. The
 * shorter openAlbum overloads forward to the five-argument one, which builds the selection model
 * and starts it. Picked images come back to the Activity's onActivityResult under the given
 * request code, with compressed copies written to Utils.getZipPath().
 */
package com.caldanor.vista.ah.core.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 打开相册选图片。压缩后的图片保存在 Utils.getZipPath() 目录。
 */
public class PictureSelectorUtils {

    private static volatile PictureSelectorUtils instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the lock is taken only while it is still null.
     */
    public static PictureSelectorUtils getInstance() {
        if (instance == null) {
            synchronized (PictureSelectorUtils.class) {
                if (instance == null) {
                    instance = new PictureSelectorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 选图片，请求码 PictureConfig.CHOOSE_REQUEST(188)
     */
    public void openAlbum(Activity activity, int maxNum) {
        openAlbum(activity, maxNum, false, PictureConfig.CHOOSE_REQUEST, null);
    }

    /**
     * 选图片
     *
     * @param isCrop 只选一张时按 1:1 裁剪
     */
    public void openAlbum(Activity activity, int maxNum, boolean isCrop, int requestCode) {
        openAlbum(activity, maxNum, isCrop, requestCode, null);
    }

    /**
     * 选图片
     *
     * @param isCrop   只选一张时按 1:1 裁剪
     * @param selected 已选的图片（保持选中）
     */
    public void openAlbum(Activity activity, int maxNum, boolean isCrop, int requestCode, List<LocalMedia> selected) {
        if (activity == null) {
            return;
        }
        // A maxNum of 0 or less is treated like 1, giving single selection mode and a clamped
        // maxSelectNum of 1.
        boolean single = maxNum <= 1;
        // Cropping is enabled only in single mode, so isCrop has no effect when several images may
        // be picked, and the crop box is always 1:1; files below minimumCompressSize are left
        // uncompressed.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(Math.max(1, maxNum))
                .minSelectNum(1)
                .selectionMode(single ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(isCrop && single)
                .withAspectRatio(1, 1)
                .compress(true)
                .compressSavePath(Utils.getZipPath())
                .minimumCompressSize(100)
                .cropCompressQuality(90);
        // Passing the earlier selection reopens the gallery with those images already checked.
        if (selected != null) {
            model.selectionMedia(selected);
        }
        model.forResult(requestCode);
    }
}
