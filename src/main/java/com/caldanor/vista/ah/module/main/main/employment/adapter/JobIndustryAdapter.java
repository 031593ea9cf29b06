/*
 * Shows a list of industry groups, each a name header above a flow layout of tag views for its
 * children. Each bind rebuilds the tags from the child list, styles them by their check flag, and
 * shows or hides them by the group's open flag. Tag clicks go to OnItemClickListener and header
 * clicks go to OnOpenItemClickListener, but the adapter only reports them. It never changes check
 * or open flags itself, so the display changes only after the caller updates the data and the row
 * is bound again.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeIndustryBean;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class JobIndustryAdapter extends BaseQuickAdapter<ResumeIndustryBean.DataBean, BaseViewHolder> {



    private String checkTag;
    private int checkPosition;

    /**
     * Gets the row's adapter position and the open state the header click asks for.
     */
    public interface OnOpenItemClickListener {
        void onItemClick(int postion, boolean isOpen);
    }
    /**
     * Gets the row's adapter position and the index of the clicked tag in that group's child list.
     */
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

    public JobIndustryAdapter(int layoutResId, List<ResumeIndustryBean.DataBean> information) {
        super(layoutResId, information);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeIndustryBean.DataBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));

        FlowLayout flowLayout = helper.getView(R.id.flowLayout);

        ImageView imageView = helper.getView(R.id.iv_arrow_down);

        LinearLayout linearLayout = helper.getView(R.id.ll_name);

        // Holders are recycled, so the previous bind's tags are cleared first; otherwise tags
        // would pile up and getChildAt(i) below would reach stale views.
        flowLayout.removeAllViews();

        List<ResumeIndustryBean.DataBean.ChildBean> child = item.getChild();
        if (child != null && child.size() > 0) {
            for (int i = 0; i < child.size(); i++) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_post_card_tag_item, flowLayout, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
                tvTag.setText(child.get(i).getName()); // 设置内容
                tvTag.setTag(child.get(i).getCode());
                flowLayout.addView(view);

                final int posi = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnItemClickListener != null) {

                            // The position is read at click time, not captured at bind time, so it
                            // stays right if rows before this one are added or removed.
                            mOnItemClickListener.onItemClick(helper.getAdapterPosition(),posi);
                        }

                    }
                });

                // Because the layout was emptied and views are appended in order, getChildAt(i) is
                // the view added in this pass, so textView is the same view as tvTag.
                TextView textView = (TextView) flowLayout.getChildAt(i).findViewById(R.id.tv_tag);
                if (child.get(i).isCheck()) {
                    flowLayout.getChildAt(i).setSelected(true);
                    textView.setTextColor(mContext.getResources().getColor(R.color.red_f13232));
                    // Above KITKAT_WATCH means API 21 and up, which get the outlined backgrounds;
                    // older versions get gray fills.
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

        // GONE, not INVISIBLE, so a collapsed group takes no space.
        if (item.isOpen()) {
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }


        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of isOpen as read at click time: a closed group requests
                // true, an open one false.
                if (!item.isOpen()){

                    if (mOnOpenItemClickListener != null) {
                        mOnOpenItemClickListener.onItemClick(helper.getAdapterPosition(),true);
                    }
                } else {
                    if (mOnOpenItemClickListener != null) {
                        mOnOpenItemClickListener.onItemClick(helper.getAdapterPosition(),false);
                    }
                }
            }
        });

    }
}
