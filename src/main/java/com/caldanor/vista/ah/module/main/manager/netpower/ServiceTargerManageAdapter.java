/*
 * Shows a ranked list of organs as rows with a zero-padded rank, a name, a value and a bar whose
 * width grows with that value. setData replaces the list and computes average, a dp-per-unit scale
 * taken from the first entry and the screen width; each holder multiplies that scale by its own
 * count or rate when bound. addData appends later pages and leaves the scale alone. choiceType,
 * read by the holders at bind time, picks count or rate display, and until setData has run with a
 * non-empty list average stays 0, so every bar has zero width.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.module.main.main.home.MarqueeText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceTargerManageAdapter extends RecyclerView.Adapter<ServiceTargerManageAdapter.InnerHolder> {

    /**
     * Rows in display order; a row's index in this list fixes the rank it shows.
     */
    private List<CommonOrganCadreRankBean> commonDate = new ArrayList<>();
    /**
     * Bar width in dp per unit of the current mode's value, shared by every holder.
     */
    private float average;//平均数值
    private double rateNum;
    private int jxgbNum;
    private int choiceType = 1;//排行方式：1 按数量，2 按比率


    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_target_manage, parent, false);

        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        holder.setData(commonDate.get(position), position);
    }

    /**
     * 设置第一次显示数据
     *
     * @param list
     */
    public void setData(List<CommonOrganCadreRankBean> list, Context context, int coiceType) {
        // The list is cleared on both branches; an empty list only notifies, leaving average and
        // choiceType as the previous call set them.
        commonDate.clear();
        if(list.size() == 0 ){
            commonDate.addAll(list);
            notifyDataSetChanged();
        } else {
            commonDate.addAll(list);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics displaysMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displaysMetrics);
            // Screen width in dp, so average is in dp and the holder converts each bar back to
            // pixels with dip2px.
            int screenWidth = ScreenUtils.px2dip(context, displaysMetrics.widthPixels);
            if (coiceType == 1) {
                jxgbNum = list.get(0).getOrganNum();
                screenWidth = screenWidth - (45 + 45 + 45);
                // Example: a 360 dp screen leaves 225 dp after the 135 dp subtraction; with a
                // first organNum of 50, average is 4.5, so a row with 20 gets a 90 dp bar and the
                // first row a full 225 dp bar.
                average = (float) screenWidth / jxgbNum;
                choiceType = 1;
            } else {
                rateNum = list.get(0).getOrganRate();
                screenWidth = screenWidth - (45 + 45 + 45);
                // Same scale for rates: 225 dp over a first rate of 0.8 gives 281.25 dp per unit,
                // so a row at 0.4 gets a 112.5 dp bar.
                average = (float) ((float) screenWidth / rateNum);
                choiceType = 2;
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return commonDate.size();
    }

    /**
     * 加载数据
     *
     * @param temp
     */
    public void addData(List<CommonOrganCadreRankBean> temp, int coiceType) {
        int oldSize = commonDate.size();
        // average is not recomputed, so appended rows are scaled against the first entry given to
        // setData; only the new range is notified, so rows already bound keep their look until
        // they rebind.
        commonDate.addAll(temp);
        this.choiceType = coiceType;
        notifyItemRangeInserted(oldSize, temp.size());
    }


    /**
     * Non-static so that setData can read the adapter's average and choiceType at bind time.
     */
    public class InnerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.target_manage_rank)
        TextView tvRank;
        @BindView(R.id.target_manage_name)
        MarqueeText tvName;
        @BindView(R.id.target_manage_num)
        TextView tvNum;
        @BindView(R.id.target_manage_length)
        TextView tvLength;

        public InnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(CommonOrganCadreRankBean bean, int position) {
            int rank = position + 1;
            // Ranks 1 to 3 use the red_dde424 color, every later rank gray_ff6666.
            if (rank > 3) {
                tvRank.setTextColor(itemView.getResources().getColor(R.color.gray_ff6666));
            } else {
                tvRank.setTextColor(itemView.getResources().getColor(R.color.red_dde424));
            }
            if (choiceType == 1) {
                // Pads single digits: rank 7 shows as 07, rank 12 as 12.
                tvRank.setText((rank < 10 ? "0" : "") + rank);
                tvName.setText(bean.getOrganName());
                tvNum.setText(bean.getOrganNum() + "");


                int dis = ScreenUtils.dip2px(itemView.getContext(), average * bean.getOrganNum());
                ViewGroup.LayoutParams lp = tvLength.getLayoutParams();
                // The width is written back through setLayoutParams so the new size takes effect.
                lp.width = dis;
                tvLength.setLayoutParams(lp);
            } else if (choiceType == 2) {
                tvRank.setText((rank < 10 ? "0" : "") + rank);
                tvName.setText(bean.getOrganName());
                // The rate is a fraction shown as a percentage, capped at 100 for the label; e.g.
                // 0.1234 is shown as 12.34%.
                double rate = bean.getOrganRate() * 100f;
                if(rate > 100.f){
                    rate = 100.f;
                }

                tvNum.setText(new DecimalFormat("0.00").format(rate) + "%");
                // The bar uses the raw rate, so the cap on the label does not limit its width.
                int dis = ScreenUtils.dip2px(itemView.getContext(), (float) (average * bean.getOrganRate()));
                ViewGroup.LayoutParams lp = tvLength.getLayoutParams();
                lp.width = dis;
                tvLength.setLayoutParams(lp);
            }
        }
    }
}
