/*
 * Binds each conversation map to a question/answer row. The answer is limited to the layout's
 * original max lines unless the map has a "details" value. After layout, the "details" link is
 * shown only for collapsed answers of five or more lines. Tapping the link expands the answer to
 * 100 lines and hides the link. It then passes the adapter position to the registered listener,
 * which stores the expanded flag in the item.
 */
package com.caldanor.vista.ah.module.main.help;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;
import java.util.Map;

public class HelpListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    private TextView tv_answer, tv_help_details;

    public HelpListAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String, String> item) {
        final TextView tv_answer = helper.getView(R.id.tv_help_a);
        final TextView tv_help_details = helper.getView(R.id.tv_help_details);
        // Rows are recycled, and an expanded row leaves maxLines at 100. The layout's original
        // limit is therefore cached in the tag on the first bind of each view and reused
        // afterwards. For example, with an original limit of 3, a collapsed item always gets 3
        // rather than a value left over from an earlier item.
        Object collapsedLines = tv_answer.getTag();
        if (collapsedLines == null) {
            collapsedLines = tv_answer.getMaxLines();
            tv_answer.setTag(collapsedLines);
        }
        tv_answer.setMaxLines(TextUtil.isEmpty(item.get("details")) ? (Integer) collapsedLines : 100);
        helper.setText(R.id.tv_help_q, item.get("Q"));
        helper.setText(R.id.tv_help_a, item.get("A"));
        // Line count is known only after layout, so it is read in a pre-draw listener. The
        // listener removes itself so it runs once per bind, and returning false skips this frame
        // so the visibility change shows on the next pass.
        tv_answer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_answer.getViewTreeObserver().removeOnPreDrawListener(this);
                int line = tv_answer.getLineCount();
                if (line >= 5) {
                    if (TextUtil.isEmpty(item.get("details"))) {
                        helper.setVisible(R.id.tv_help_details, true);
                    } else {
                        // setGone with false sets the view to GONE, so expanded items and answers
                        // under five lines show no link.
                        helper.setGone(R.id.tv_help_details, false);
                    }
                } else {
                    helper.setGone(R.id.tv_help_details, false);
                }
                return false;
            }
        });
        tv_help_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_answer.setMaxLines(100);
                tv_help_details.setVisibility(View.GONE);
                // The position is reported so the fragment can write "details" into the item's
                // map, keeping it expanded after later rebinds.
                onItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });

    }
}
