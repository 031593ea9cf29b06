// Stand-in for PictureSelector (not served): the kinds of media the picker opens.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final String PNG = ".png";
    public static final String JPEG = ".jpg";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The MIME filter the system picker is opened with. */
    public static String toIntentType(int type) {
        switch (type) {
            case TYPE_VIDEO:
                return "video/*";
            case TYPE_ALL:
                return "*/*";
            case TYPE_IMAGE:
            default:
                return "image/*";
        }
    }
}
