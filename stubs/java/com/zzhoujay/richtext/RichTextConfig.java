// Stand-in for com.zzhoujay.richtext (not served): the options of one text shown by RichText.
package com.zzhoujay.richtext;

import android.widget.TextView;

public class RichTextConfig {
    public static class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Shows the text in the TextView. */
        public RichText into(TextView textView) {
            return RichText.show(source, textView);
        }
    }
}
