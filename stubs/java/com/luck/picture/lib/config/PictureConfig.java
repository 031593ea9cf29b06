// Stand-in for PictureSelector (not served): the selection constants the app and the picker share.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** One picture only. */
    public static final int SINGLE = 1;
    /** Several pictures. */
    public static final int MULTIPLE = 2;
    /** The request code the app uses by default for the album. */
    public static final int CHOOSE_REQUEST = 188;
    /** Result extra holding an ArrayList of LocalMedia (also accepted by obtainMultipleResult). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
