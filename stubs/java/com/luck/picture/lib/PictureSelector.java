// Stand-in for PictureSelector (not served): opens the album (PictureSelectorActivity) and reads back the LocalMedia it returns.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The options of the last album opened, applied by the album to what is chosen. */
    static PictureSelectionModel sPending;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts the options for the album; mimeType is one of PictureMimeType.ofImage() / ofAll() / ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return mActivity;
    }

    /**
     * The pictures chosen in the album: the ones passed to selectionMedia first, then the new ones, up
     * to maxSelectNum, each already cropped and compressed as the album was told to. Never null.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable given = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return given instanceof List ? new ArrayList<>((List<LocalMedia>) given) : new ArrayList<LocalMedia>();
    }
}
