// Stand-in for OkGo 3.x (not served): a callback that saves the answer to a file and hands back that File.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty answer");
        }
        // With no folder given, this stub tries the app's external Downloads folder, then its
        // cache, then java.io.tmpdir, unlike OkGo, which defaults to a download folder on external
        // storage. It also reports no download progress, as its Callback has no progress methods.
        File dir = destFileDir == null || destFileDir.isEmpty() ? defaultDir() : new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        String name = destFileName == null || destFileName.isEmpty() ? fileName(response) : destFileName;
        File file = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
            response.close();
        }
        return file;
    }

    /** The app's download folder (external, else its cache), or java.io.tmpdir before OkGo.init. */
    private static File defaultDir() {
        Context context = OkGo.getInstance().getContext();
        if (context != null) {
            File dir = null;
            try {
                dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            } catch (RuntimeException ignored) {
                dir = null;
            }
            if (dir == null) {
                dir = context.getCacheDir();
            }
            if (dir != null) {
                return dir;
            }
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }

    private static String fileName(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                String trimmed = part.trim();
                if (trimmed.toLowerCase().startsWith("filename=")) {
                    String value = trimmed.substring("filename=".length()).replace("\"", "").trim();
                    try {
                        value = URLDecoder.decode(value, "UTF-8");
                    } catch (Exception ignored) {
                        // keep it as sent
                    }
                    value = new File(value).getName();
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            String segment = segments.get(i);
            if (!segment.isEmpty()) {
                return segment;
            }
        }
        return "nofilename";
    }
}
