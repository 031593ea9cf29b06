// Stand-in for PictureSelector (not served): copies picked pictures to files, then crops and compresses them as asked.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class PictureResultProcessor {
    private static final int MAX_SIDE = 1600;

    private final Context context;
    private final PictureSelectionModel options;

    PictureResultProcessor(Context context, PictureSelectionModel options) {
        this.context = context;
        this.options = options;
    }

    List<LocalMedia> process(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }

        List<LocalMedia> result = new ArrayList<>();
        Set<String> paths = new LinkedHashSet<>();
        int max = Integer.MAX_VALUE;
        if (options != null) {
            max = options.selectionMode == PictureConfig.SINGLE ? 1 : options.maxSelectNum;
            for (LocalMedia media : options.selectionMedia) {
                if (media != null && media.getPosition() != -1 && paths.add(String.valueOf(media.getPath()))) {
                    result.add(media);
                }
            }
            if (options.selectionMode == PictureConfig.SINGLE && !uris.isEmpty()) {
                // a new single choice replaces the earlier one
                result.clear();
                paths.clear();
            }
        }
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            String path = toFilePath(uri);
            if (path == null || !paths.add(path)) {
                continue;
            }
            LocalMedia media = new LocalMedia(path, context.getContentResolver().getType(uri));
            if (options != null && options.enableCrop) {
                // Cropping here is automatic: the largest centred part with the asked ratio is cut
                // with no user input, unlike PictureSelector, which opens its UCrop screen so the
                // user chooses the area.
                String cut = crop(path);
                if (cut != null) {
                    media.setCut(true);
                    media.setCutPath(cut);
                }
            }
            if (options != null && options.compress) {
                String source = media.isCut() ? media.getCutPath() : path;
                String compressed = compress(source);
                if (compressed != null) {
                    media.setCompressed(true);
                    media.setCompressPath(compressed);
                }
            }
            result.add(media);
        }
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setPosition(i);
        }
        return result;
    }

    private File dir(String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    /** A file path for the picked item: file: URIs as they are, content: URIs copied once into the cache. */
    private String toFilePath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (uri.getScheme() == null) {
            return uri.toString();
        }
        String ext = ".jpg";
        String type = context.getContentResolver().getType(uri);
        if (type != null && type.startsWith("image/")) {
            String sub = type.substring(6);
            ext = "." + ("jpeg".equals(sub) ? "jpg" : sub);
        }
        File out = new File(dir("picture_selector"), "IMG_" + Integer.toHexString(uri.toString().hashCode()) + ext);
        if (out.exists() && out.length() > 0) {
            return out.getAbsolutePath();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }

    /**
     * Decodes from a stream of the file: BitmapFactory.decodeFile goes through raw file descriptors, which a
     * host on a plain JVM (Robolectric's native graphics) cannot reach.
     */
    private static Bitmap decode(String path, BitmapFactory.Options opts) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes at most about MAX_SIDE on the long side, turned upright by the EXIF orientation. */
    private static Bitmap decodeUpright(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = decode(path, opts);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException ignored) {
            // no EXIF: keep as decoded
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    private String write(Bitmap bitmap, File out) {
        try (OutputStream os = new FileOutputStream(out)) {
            int quality = options == null ? 90 : Math.max(10, Math.min(100, options.cropCompressQuality));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            out.delete();
            return null;
        }
    }

    /** The largest centred part with the asked aspect ratio (1:1 when none), as a JPEG in the cache. */
    private String crop(String path) {
        Bitmap bitmap = decodeUpright(path);
        if (bitmap == null) {
            return null;
        }
        int rx = options.aspectRatioX > 0 ? options.aspectRatioX : 1;
        int ry = options.aspectRatioY > 0 ? options.aspectRatioY : 1;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = (int) ((long) w * ry / rx);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * rx / ry);
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        File out = new File(dir("picture_crop"), "CROP_" + System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        String written = write(cut, out);
        if (cut != bitmap) {
            cut.recycle();
        }
        bitmap.recycle();
        return written;
    }

    /** A JPEG no larger than MAX_SIDE on the long side in compressSavePath; small files are used as they are. */
    private String compress(String path) {
        File source = new File(path);
        boolean toSavePath = !TextUtils.isEmpty(options.compressSavePath);
        if (source.length() > 0 && source.length() <= options.minimumCompressSize * 1024L) {
            // small enough already; a copy still goes to the asked folder
            return toSavePath ? copyInto(source, new File(options.compressSavePath)) : path;
        }
        Bitmap bitmap = decodeUpright(path);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File dir;
        if (toSavePath) {
            dir = new File(options.compressSavePath);
            dir.mkdirs();
        } else {
            dir = dir("picture_compress");
        }
        File out = new File(dir, "COMPRESS_" + System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        String written = write(bitmap, out);
        bitmap.recycle();
        return written;
    }

    private static String copyInto(File source, File dir) {
        dir.mkdirs();
        File out = new File(dir, "COMPRESS_" + System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            out.delete();
            return source.getAbsolutePath();
        }
    }
}
