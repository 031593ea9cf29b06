/*
 * Shows key/value maps as rows with a fixed label and an editable value, and writes each edit back
 * into the "value" entry of the matching map. The holder keeps its one active TextWatcher in a
 * field and its bound position in the EditText's tag. Each bind removes the old watcher, loads the
 * text, records the position, then attaches a new watcher. The caller reads the edits through
 * getData, which returns the list passed to the constructor.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.IdCardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*! @ClassName     MilitaryInfoEditAdapter
 *  @Description   干休所基础信息编辑适配器
 */
public class MilitaryInfoEditAdapter extends RecyclerView.Adapter<MilitaryInfoEditAdapter.MilitaryViewHolder> {

    private List<Map<String, Object>> data = new ArrayList<>();

    private Context context;


    public MilitaryInfoEditAdapter(Context context, List<Map<String, Object>> data) {
        this.data = data;
        this.context = context;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }


    @NonNull
    @Override
    public MilitaryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_military_edit_info_item, viewGroup, false);
        return new MilitaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MilitaryViewHolder militaryViewHolder, int position) {

        Map<String, Object> map = data.get(position);
        militaryViewHolder.tvKey.setText(String.valueOf(map.get("key")));
        // Removing the old watcher before setText stops the load below from running it and
        // overwriting a map with this row's text.
        if (militaryViewHolder.watcher != null) {
            militaryViewHolder.etValue.removeTextChangedListener(militaryViewHolder.watcher);
        }
        // For the 身份证号 key the field shows the IdCardUtils.idEncrypt output. Once the user edits
        // the field, it is that shown text, changed by the edit, that gets written back to the
        // map.
        if (String.valueOf(map.get("key")).equals("身份证号")) {
            militaryViewHolder.etValue.setText(IdCardUtils.idEncrypt(String.valueOf(map.get("value"))));
        } else {
            militaryViewHolder.etValue.setText(String.valueOf(map.get("value")));
        }
        //给EditText设置对应position
        militaryViewHolder.etValue.setTag(position);
        militaryViewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //拿到此EditText的索引
                int cureentPostion = Integer.parseInt(String.valueOf(militaryViewHolder.etValue.getTag()));
                //拿到原此索引对应的map
                Map<String, Object> cureentMap = data.get(cureentPostion);
                //修改map中数据
                cureentMap.put("value", s.toString());
                //将新的map,替换原有的map
                data.set(cureentPostion, cureentMap);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        militaryViewHolder.etValue.addTextChangedListener(militaryViewHolder.watcher);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Static nested class, filled through ButterKnife.bind in its constructor.
     */
    public static class MilitaryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.et_value)
        EditText etValue;
        /**
         * Holds the watcher attached to etValue, so the next bind can remove exactly that one. It
         * is null until the first bind.
         */
        TextWatcher watcher;

        public MilitaryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
