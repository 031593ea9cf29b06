/*
 * Shows groups of tag options described by generic maps instead of beans. Each row map holds a
 * display name under "name" and its child maps under "data", and each child map holds "value",
 * "code" and a Boolean "isCheck". Each bind rebuilds the row's tags, styles them by the check flag
 * and always shows them, so these rows have no collapsed state. Tag clicks report the row and
 * child index to OnItemClickListener, and the adapter never changes any map itself.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class JobMoreAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {



    private String checkTag;
    private int checkPosition;

    public interface OnOpenItemClickListener {
        void onItemClick(int postion, boolean isOpen);
    }
    public interface OnItemClickListener {
        void onItemClick(int postion,int childPosition);
    }


    private OnOpenItemClickListener mOnOpenItemClickListener;
    public void setOnOpenClickListener(OnOpenItemClickListener onOpenItemClickListener) {
        this.mOnOpenItemClickListener = onOpenItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public JobMoreAdapter(int layoutResId, List<Map<String, Object>> information) {
        super(layoutResId, information);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // String.valueOf turns a missing name into the text "null", which is what isEmptyConvert
        // then receives.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(String.valueOf(item.get("name"))));

        FlowLayout flowLayout = helper.getView(R.id.flowLayout);

        ImageView imageView = helper.getView(R.id.iv_arrow_down);

        // Clears the previous bind's tags, since the holder may be recycled.
        flowLayout.removeAllViews();

        // The "data" entry must be a list of maps, or the cast throws a ClassCastException; a
        // missing entry gives null and the row shows no tags.
        List<Map<String, Object>> child = (List<Map<String, Object>>)item.get("data");
        if (child != null && child.size() > 0) {
            for (int i = 0; i < child.size(); i++) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_post_card_tag_item, flowLayout, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
                tvTag.setText(String.valueOf(child.get(i).get("value"))); // 设置内容
                // The code is stored as the text view's tag; a missing code becomes the string
                // "null".
                tvTag.setTag(String.valueOf(child.get(i).get("code")));
                flowLayout.addView(view);

                final int posi = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnItemClickListener != null) {

                            // Reads the adapter position at click time, so it stays right after
                            // rows shift.
                            mOnItemClickListener.onItemClick(helper.getAdapterPosition(),posi);
                        }

                    }
                });

                TextView textView = (TextView) flowLayout.getChildAt(i).findViewById(R.id.tv_tag);


                // Every child map must hold a Boolean under "isCheck", because it is unboxed here.
                if ((Boolean)child.get(i).get("isCheck")) {
                    flowLayout.getChildAt(i).setSelected(true);
                    textView.setTextColor(mContext.getResources().getColor(R.color.red_f13232));
                    // API 21 and up get the outlined backgrounds; older versions get gray fills.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                        textView.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                    } else {
                        textView.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                    }
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                        textView.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                    } else {
                        textView.setBackgroundResource(R.drawable.sh_all_gray_50);
                    }
                }
            }
        }

        flowLayout.setVisibility(View.VISIBLE);

    }
}
