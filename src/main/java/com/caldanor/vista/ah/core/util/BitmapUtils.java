/*
 * Downloads an image over HttpURLConnection on a new background thread and decodes it to a Bitmap.
 * It then posts either the bitmap or the exception to the main thread through a Handler.
 */
package com.caldanor.vista.ah.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络地址读取图片，结果在主线程回调
 */
public class BitmapUtils {

    public interface HttpCallBackListener {
        void onFinish(Bitmap bitmap);

        void onError(Exception e);
    }

    public void getImage(final String path, final HttpCallBackListener listener) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread calls
        // getImage.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread; nothing reuses or cancels it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(path).openConnection();
                    // Connecting and reading each time out after 5 seconds, which reaches onError
                    // as an exception.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("GET");
                    InputStream in = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, so onFinish can receive
                    // null.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFinish(bitmap);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                } finally {
                    // Runs on the worker thread, possibly before the posted callback executes; the
                    // bitmap is already decoded by then.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
