// Stand-in for com.zzhoujay.richtext (not served): shows HTML in a TextView (Html.fromHtml), with <img> pictures loaded by Glide and clickable links.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class RichText {
    /** Picture loads still running, cancelled by recycle(). */
    private static final List<PictureTarget> sLoads = new ArrayList<>();

    private final String source;
    private final TextView textView;

    private RichText(String source, TextView textView) {
        this.source = source;
        this.textView = textView;
    }

    /** Starts showing an HTML text; finish with into(textView). */
    public static RichTextConfig.RichTextConfigBuild fromHtml(String html) {
        return new RichTextConfig.RichTextConfigBuild(html);
    }

    /** Stops every picture load still running (call when the screen goes away). */
    public static void recycle() {
        // This stub only cancels the picture loads still running, while the library's recycle also
        // clears its shared picture cache.
        List<PictureTarget> loads;
        synchronized (sLoads) {
            loads = new ArrayList<>(sLoads);
            sLoads.clear();
        }
        for (PictureTarget target : loads) {
            target.cancel();
        }
    }

    static RichText show(String html, TextView textView) {
        RichText richText = new RichText(html, textView);
        richText.render();
        return richText;
    }

    @SuppressWarnings("deprecation")
    private void render() {
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                PictureDrawable holder = new PictureDrawable();
                if (src != null && !src.isEmpty()) {
                    PictureTarget target = new PictureTarget(textView, holder);
                    synchronized (sLoads) {
                        sLoads.add(target);
                    }
                    Glide.with(textView).asBitmap().load(src).into(target);
                }
                return holder;
            }
        };
        String html = source == null ? "" : source;
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null)
                : Html.fromHtml(html, getter, null);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanned);
    }

    /** Stands in the text for an <img> until its picture arrives, then draws it. */
    static class PictureDrawable extends Drawable {
        private Drawable picture;

        void setPicture(Drawable picture, int width, int height) {
            this.picture = picture;
            picture.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (picture != null) {
                picture.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }

    /** Puts a loaded picture into its place, at most as wide as the text, and lays the text out again. */
    static class PictureTarget extends CustomTarget<Bitmap> {
        private final TextView textView;
        private final PictureDrawable holder;

        PictureTarget(TextView textView, PictureDrawable holder) {
            this.textView = textView;
            this.holder = holder;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            synchronized (sLoads) {
                sLoads.remove(this);
            }
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            int width = resource.getWidth();
            int height = resource.getHeight();
            if (maxWidth > 0 && width > maxWidth) {
                height = (int) ((long) height * maxWidth / width);
                width = maxWidth;
            }
            holder.setPicture(new BitmapDrawable(textView.getResources(), resource), width, height);
            textView.setText(textView.getText());
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        void cancel() {
            try {
                Glide.with(textView).clear(this);
            } catch (RuntimeException ignored) {
                // the screen is already gone
            }
        }
    }
}
