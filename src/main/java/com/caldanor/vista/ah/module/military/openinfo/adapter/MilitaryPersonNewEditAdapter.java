/*
 * Shows one editable row per staff bean in a RecyclerView and writes every edit straight back into
 * the bean list passed to the constructor. onBindViewHolder fills four EditText fields (name,
 * dept-and-duty, working status, note) from the bean at the row's position and attaches a fresh
 * TextWatcher to each; each watcher stores the new text and sets the bean's tag to 1. Recycled
 * views still carry the previous row's watchers, so each watcher is kept in its view's tag where
 * the next bind can find and detach it. getData returns that same list, holding the edits.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationOtherBean;

import java.util.ArrayList;
import java.util.List;

public class MilitaryPersonNewEditAdapter extends RecyclerView.Adapter<MilitaryPersonNewEditAdapter.ViewHolder> {

    /**
     * Replaced by the constructor's list; getItemCount and every watcher read it, so passing null
     * fails on the first size call.
     */
    private List<InformationOtherBean.DataBean.StaffBean> data = new ArrayList<>();
    private Context context;

    public MilitaryPersonNewEditAdapter(Context context, List<InformationOtherBean.DataBean.StaffBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_military_person_edit_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The same four steps repeat for each field: detach the old watcher, set the text, attach a
     * new watcher, then remember it in the view's tag. The order matters: setText fires any
     * attached watcher, so if the old one stayed, the recycled row's previous bean would be
     * overwritten with this row's text; attaching the new watcher only after setText keeps a plain
     * bind from setting this bean's tag to 1.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Drop the watcher of the recycled view before setting new text
        if (holder.etName.getTag() instanceof TextWatcher) {
            holder.etName.removeTextChangedListener((TextWatcher) holder.etName.getTag());
        }
        holder.etName.setText(data.get(position).getName());

        TextWatcher fourTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change to the text: typing "ab" calls this twice, leaving name
                // "ab" and tag 1 on the bean at this position.
                data.get(position).setName(s.toString());
                data.get(position).setTag(1);
            }
        };
        holder.etName.addTextChangedListener(fourTextWatcher);
        holder.etName.setTag(fourTextWatcher);


        if (holder.etZw.getTag() instanceof TextWatcher) {
            holder.etZw.removeTextChangedListener((TextWatcher) holder.etZw.getTag());
        }
        holder.etZw.setText(data.get(position).getDeptAndDuty());

        TextWatcher oneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.get(position).setDeptAndDuty(s.toString());
                data.get(position).setTag(1);
            }
        };
        holder.etZw.addTextChangedListener(oneTextWatcher);
        holder.etZw.setTag(oneTextWatcher);


        if (holder.etStatus.getTag() instanceof TextWatcher) {
            holder.etStatus.removeTextChangedListener((TextWatcher) holder.etStatus.getTag());
        }
        holder.etStatus.setText(data.get(position).getWorkingStatus());

        TextWatcher twoTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.get(position).setWorkingStatus(s.toString());
                data.get(position).setTag(1);
            }
        };
        holder.etStatus.addTextChangedListener(twoTextWatcher);
        holder.etStatus.setTag(twoTextWatcher);


        if (holder.etBz.getTag() instanceof TextWatcher) {
            holder.etBz.removeTextChangedListener((TextWatcher) holder.etBz.getTag());
        }
        holder.etBz.setText(data.get(position).getNote());

        TextWatcher threeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.get(position).setNote(s.toString());
                data.get(position).setTag(1);
            }
        };
        holder.etBz.addTextChangedListener(threeTextWatcher);
        holder.etBz.setTag(threeTextWatcher);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The binding class assigns these package-private fields directly, so each field must stay
     * bound to the same id there as here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_name)
        EditText etName;
        @BindView(R.id.et_zw)
        EditText etZw;
        @BindView(R.id.et_status)
        EditText etStatus;
        @BindView(R.id.et_bz)
        EditText etBz;


        public ViewHolder(View itemView) {
            super(itemView);

            // Binding in the constructor means each inflated row view looks up its four fields
            // once, not on every bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callers get the list the adapter edits, so it carries every change made so far, with tag 1
     * on each bean that was edited.
     */
    public List<InformationOtherBean.DataBean.StaffBean> getData() {
        return data;
    }
}
