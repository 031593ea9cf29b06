// Stand-in for PictureSelector (not served): opens the system picture picker and turns its result into LocalMedia with file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PictureSelector {
    private static Context sAppContext;
    /** The options of the last album opened, applied to the result that comes back. */
    static PictureSelectionModel sPending;
    /** Results already built, so reading the same result Intent twice gives the same files. */
    private static final Map<Intent, List<LocalMedia>> sResults = new WeakHashMap<>();

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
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
     * to maxSelectNum, each cropped and compressed as the album was told to. Never null.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        synchronized (sResults) {
            List<LocalMedia> cached = sResults.get(data);
            if (cached != null) {
                return new ArrayList<>(cached);
            }
        }
        List<LocalMedia> result;
        Serializable given = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (given instanceof List) {
            result = new ArrayList<>((List<LocalMedia>) given);
        } else {
            Context context = appContext();
            result = context == null ? new ArrayList<LocalMedia>()
                    : new PictureResultProcessor(context, sPending).process(data);
        }
        synchronized (sResults) {
            sResults.put(data, result);
        }
        return new ArrayList<>(result);
    }

    private static Context appContext() {
        if (sAppContext != null) {
            return sAppContext;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                sAppContext = (Context) app;
            }
        } catch (Exception ignored) {
            // no application: nothing can be read
        }
        return sAppContext;
    }
}
