/*
 * Renders a vertical step list in a RecyclerView, with one row per map in the supplied list. Each
 * row map is read for two string keys, "type" and "state". Type "0" shows the empty-row layout
 * with gray connector lines, and type "1" shows the data layout, whose icon and top and bottom
 * connector colours follow state. Connector lines above the first row and below the last row are
 * hidden, so lines only join neighbouring rows. The list is held by reference, so a caller that
 * changes it must notify the adapter.
 */
package com.caldanor.vista.ah.module.military.service.protection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;
import java.util.Map;

public class PayBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Row data; each map is read only for its "type" and "state" keys, both compared as strings.
     */
    private List<Map<String, String>> mData;

    public PayBackAdapter(Context context, List<Map<String, String>> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to its parent
        // itself.
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_pay_back, parent, false);
        // Every child view is looked up once here and cached on the holder, so binding a recycled
        // row does no view searching.
        ViewHolderType holderType = new ViewHolderType(itemView);
        holderType.ivState = itemView.findViewById(R.id.iv_state);
        holderType.viewLineTop = itemView.findViewById(R.id.view_line_top);
        holderType.viewLineBottom = itemView.findViewById(R.id.view_line_bottom);
        holderType.viewLineTopNo = itemView.findViewById(R.id.view_line_top_no);
        holderType.viewLineBottomNo = itemView.findViewById(R.id.view_line_bottom_no);

        holderType.rlHasData = itemView.findViewById(R.id.rl_has_data);
        holderType.rlNoData = itemView.findViewById(R.id.rl_no_data);

        return holderType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Either value is null when its key is absent; type is checked for emptiness before the
        // switch, and state is compared with "0".equals and "1".equals, so a null state matches
        // neither branch.
        String type = mData.get(position).get("type");
        String state = mData.get(position).get("state");
        ViewHolderType holderType = (ViewHolderType) holder;
        // A null or empty type skips the layout switch entirely; the first and last line
        // visibility below still runs for every row.
        if (!TextUtil.isEmpty(type)) {
            switch (type) {
                case "0":
                    holderType.rlHasData.setVisibility(View.GONE);
                    holderType.rlNoData.setVisibility(View.VISIBLE);
                    holderType.viewLineTopNo.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.gray_dddddd));
                    holderType.viewLineBottomNo.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.gray_dddddd));
                    break;
                case "1":
                    holderType.rlHasData.setVisibility(View.VISIBLE);
                    holderType.rlNoData.setVisibility(View.GONE);
                    // State "0" gives the fail icon with a green top line and a gray bottom line,
                    // while state "1" gives the success icon with both lines green.
                    if ("0".equals(state)) {
                        holderType.ivState.setImageResource(R.drawable.icon_fail);
                        holderType.viewLineTop.setBackgroundColor(mContext.getResources()
                                .getColor(R.color.green_3d996d));
                        holderType.viewLineBottom.setBackgroundColor(mContext.getResources()
                                .getColor(R.color.gray_dddddd));
                    } else if ("1".equals(state)) {
                        holderType.ivState.setImageResource(R.drawable.icon_success);
                        holderType.viewLineTop.setBackgroundColor(mContext.getResources()
                                .getColor(R.color.green_3d996d));
                        holderType.viewLineBottom.setBackgroundColor(mContext.getResources()
                                .getColor(R.color.green_3d996d));
                    }
                    break;
                default:
                    break;
            }
        }
        // Lines of both the data and the empty variant are set because either layout may be the
        // visible one in a recycled holder; in a three-row list, row 0 hides its top lines, row 2
        // hides its bottom lines and row 1 shows all of them.
        if (position == 0) {
            holderType.viewLineTop.setVisibility(View.INVISIBLE);
            holderType.viewLineTopNo.setVisibility(View.INVISIBLE);
        } else {
            holderType.viewLineTop.setVisibility(View.VISIBLE);
            holderType.viewLineTopNo.setVisibility(View.VISIBLE);
        }
        if (position == mData.size() - 1) {
            holderType.viewLineBottom.setVisibility(View.INVISIBLE);
            holderType.viewLineBottomNo.setVisibility(View.INVISIBLE);
        } else {
            holderType.viewLineBottom.setVisibility(View.VISIBLE);
            holderType.viewLineBottomNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Plain holder whose package-private view fields are filled by onCreateViewHolder rather than
     * by its constructor.
     */
    public static class ViewHolderType extends RecyclerView.ViewHolder {

        ImageView ivState;
        View viewLineTop;
        View viewLineBottom;
        RelativeLayout rlHasData;
        RelativeLayout rlNoData;
        View viewLineTopNo;
        View viewLineBottomNo;

        public ViewHolderType(View itemView) {
            super(itemView);
        }
    }
}
