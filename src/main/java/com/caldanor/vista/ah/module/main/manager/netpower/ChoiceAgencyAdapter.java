/*
 * Shows the chosen institution levels as a horizontal breadcrumb and reports which entry was
 * tapped through a listener interface. setData replaces the adapter's own copy of the entries and
 * redraws every row. The first entry is drawn gray with its mark hidden, and every later entry is
 * drawn blue with its mark shown.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 选择机构的adapter
 */
public class ChoiceAgencyAdapter extends RecyclerView.Adapter<ChoiceAgencyAdapter.InnerHolder> {
    /**
     * A private copy filled by setData, so changes to the caller's list don't appear until setData
     * is called again.
     */
    private List<AgencyTitleBean> data = new ArrayList<>();

    public class InnerHolder extends RecyclerView.ViewHolder {
        public InnerHolder(View view) {
            super(view);
        }
    }

    @Override
    public ChoiceAgencyAdapter.InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_choice_agency, parent, false);
        return new ChoiceAgencyAdapter.InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(ChoiceAgencyAdapter.InnerHolder holder, final int position) {
        final TextView zoneName = (TextView) holder.itemView.findViewById(R.id.zone_name);
        TextView mark = (TextView) holder.itemView.findViewById(R.id.mark);
        // Both branches set the mark's visibility because a recycled holder keeps the state of the
        // row it last showed.
        if (position > 0) {
            mark.setVisibility(View.VISIBLE);
            mark.setTextColor(holder.itemView.getResources().getColor(R.color.blue_4f9aed));
            zoneName.setTextColor(holder.itemView.getResources().getColor(R.color.blue_4f9aed));
        } else {
            mark.setVisibility(View.GONE);
            zoneName.setTextColor(holder.itemView.getResources().getColor(R.color.gray_666666));
        }
        zoneName.setText(data.get(position).getOrganName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. The listener stays null until
                // setChoiceAgencyItemClickLisenter is called, and the activity sets it before
                // attaching the adapter.
                choiceAdapterItemClickLisenter.ChoiceAgencyClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<AgencyTitleBean> list) {
        data.clear();
        data.addAll(list);
        // A full refresh rebinds every row, so the captured click positions and the
        // root-versus-later colors match the new list.
        notifyDataSetChanged();
    }

    public void setChoiceAgencyItemClickLisenter(ChoiceAdapterItemClickLisenter choiceAgencyItemClickLisenter) {
        this.choiceAdapterItemClickLisenter = choiceAgencyItemClickLisenter;
    }

    public interface ChoiceAdapterItemClickLisenter {
        void ChoiceAgencyClick(int position);

    }

    private ChoiceAdapterItemClickLisenter choiceAdapterItemClickLisenter = null;
}
