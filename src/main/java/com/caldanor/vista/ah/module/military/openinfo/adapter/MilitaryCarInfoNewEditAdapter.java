/*
 * Shows a list of vehicle records as editable rows and writes every edit straight back into that
 * same list, so the caller reads the edited records through getData. Each row has five EditText
 * fields: number, brand, model, status and organ name. Each field keeps its current TextWatcher in
 * its own view tag. For every field, onBindViewHolder removes the watcher stored in the tag, loads
 * the record's value, then attaches and stores a new watcher. Any typed change also sets the
 * record's tag to 1.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class MilitaryCarInfoNewEditAdapter  extends RecyclerView.Adapter<MilitaryCarInfoNewEditAdapter.ViewHolder>{
    /**
     * The constructor replaces this empty default with the caller's list by direct assignment, so
     * edits land in the caller's own list.
     */
    private List<InformationOtherBean.DataBean.VehicleBean> data = new ArrayList<>();

    private Context context;


    public MilitaryCarInfoNewEditAdapter(Context context, List<InformationOtherBean.DataBean.VehicleBean> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Returns the list the watchers write into, so it carries every change typed into the rows.
     */
    public List<InformationOtherBean.DataBean.VehicleBean> getData() {
        return data;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing attachToRoot false lets RecyclerView add the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_military_car_edit_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // The watcher left from an earlier bind is removed first. Otherwise the setText below
        // would run it and write this row's text into the record the holder showed before it was
        // reused.
        if(viewHolder.etNum.getTag() instanceof TextWatcher){
            viewHolder.etNum.removeTextChangedListener((TextWatcher) viewHolder.etNum.getTag());

        }
        // The value is loaded while no watcher is attached, so showing a record is not treated as
        // an edit and does not set its tag to 1.
        viewHolder.etNum.setText(data.get(position).getVehicleNum());


        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change and stores the whole field text; a cleared field stores
                // an empty string.
                data.get(position).setVehicleNum(s.toString());
                // Sets the record's tag to 1. Only typing reaches this line, because the watcher
                // is attached after the value is loaded.
                data.get(position).setTag(1);
            }
        };
        viewHolder.etNum.addTextChangedListener(textWatcher);
        // Storing the watcher in the view tag lets the next bind of this holder find and remove
        // it.
        viewHolder.etNum.setTag(textWatcher);

        // Brand, model, status and organ name repeat the same remove, load and attach steps, each
        // with its own watcher in its own field's tag.
        if(viewHolder.etBrand.getTag() instanceof TextWatcher){
            viewHolder.etBrand.removeTextChangedListener((TextWatcher) viewHolder.etBrand.getTag());

        }
        viewHolder.etBrand.setText(data.get(position).getBrand());


        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.get(position).setBrand(s.toString());
                data.get(position).setTag(1);
            }
        };
        viewHolder.etBrand.addTextChangedListener(textWatcher1);
        viewHolder.etBrand.setTag(textWatcher1);


        if(viewHolder.etModel.getTag() instanceof TextWatcher){
            viewHolder.etModel.removeTextChangedListener((TextWatcher) viewHolder.etModel.getTag());

        }
        viewHolder.etModel.setText(data.get(position).getModel());


        TextWatcher textWatcherModel = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.get(position).setModel(s.toString());
                data.get(position).setTag(1);
            }
        };
        viewHolder.etModel.addTextChangedListener(textWatcherModel);
        viewHolder.etModel.setTag(textWatcherModel);




        if(viewHolder.etStatus.getTag() instanceof TextWatcher){
            viewHolder.etStatus.removeTextChangedListener((TextWatcher) viewHolder.etStatus.getTag());

        }
        viewHolder.etStatus.setText(data.get(position).getVehicleStatus());


        TextWatcher textWatcherStatus = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.get(position).setVehicleStatus(s.toString());
                data.get(position).setTag(1);
            }
        };
        viewHolder.etStatus.addTextChangedListener(textWatcherStatus);
        viewHolder.etStatus.setTag(textWatcherStatus);

        if(viewHolder.etName.getTag() instanceof TextWatcher){
            viewHolder.etName.removeTextChangedListener((TextWatcher) viewHolder.etName.getTag());

        }
        viewHolder.etName.setText(data.get(position).getOrganName());


        TextWatcher textWatcherName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.get(position).setOrganName(s.toString());
                data.get(position).setTag(1);
            }
        };
        viewHolder.etName.addTextChangedListener(textWatcherName);
        viewHolder.etName.setTag(textWatcherName);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Non-static inner class. ButterKnife.bind in the constructor fills the five fields through
     * the generated binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_num)
        EditText etNum;
        @BindView(R.id.et_brand)
        EditText etBrand;
        @BindView(R.id.et_model)
        EditText etModel;
        @BindView(R.id.et_status)
        EditText etStatus;
        @BindView(R.id.et_name)
        EditText etName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
