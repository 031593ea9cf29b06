/*
 * Lets the user edit a list of building entries in a RecyclerView, one row of five EditTexts per
 * entry. onBindViewHolder prepares the row's display text and calls bind for each field. bind
 * installs a fresh watcher whose only job is to copy typed text into the bean. The caller's list
 * is held directly rather than copied, so edits land in the caller's own bean objects.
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

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationOtherBean;

import java.util.ArrayList;
import java.util.List;

/*! @ClassName     MilitaryBuildingNewEditAdapter
 *  @Description   干休所用房编辑适配器：地址、面积、使用情况、楼层、垂直交通方式
 *  Edits are written into the row's bean, whose tag is then set to 1. Area and floor are edited as
 *  text with their units (strArea, strfloorNum), seeded on the first bind from area and floorNum.
 */
public class MilitaryBuildingNewEditAdapter extends RecyclerView.Adapter<MilitaryBuildingNewEditAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's list, which must not be null because getItemCount calls size
     * on it.
     */
    private List<InformationOtherBean.DataBean.OrganBuildingBean> data = new ArrayList<>();

    private Context context;

    public MilitaryBuildingNewEditAdapter(Context context, List<InformationOtherBean.DataBean.OrganBuildingBean> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Returns the same list given to the constructor, with the user's edits and edit flags.
     */
    public List<InformationOtherBean.DataBean.OrganBuildingBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_military_building_edit_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final InformationOtherBean.DataBean.OrganBuildingBean bean = data.get(position);
        // Seeding only while the text is still null keeps the user's edits across rebinds: after
        // the first bind it is never null again, so scrolling back shows what was typed, not the
        // original value. For area 120 this yields "120㎡", and a null area yields an empty string.
        if (bean.getStrArea() == null) {
            bean.setStrArea(bean.getArea() == null ? "" : bean.getArea() + "㎡");
        }
        if (bean.getStrfloorNum() == null) {
            bean.setStrfloorNum(bean.getFloorNum() == null ? "" : bean.getFloorNum() + "层");
        }
        bind(viewHolder.etAddress, bean.getAddress(), bean, new OnEdit() {
            @Override
            public void onEdit(String text) {
                bean.setAddress(text);
            }
        });
        // Area edits go to strArea, not area, so the unit text the user sees and changes is what
        // is stored, while area keeps the value loaded before editing.
        bind(viewHolder.etArea, bean.getStrArea(), bean, new OnEdit() {
            @Override
            public void onEdit(String text) {
                bean.setStrArea(text);
            }
        });
        bind(viewHolder.etUseStatus, bean.getUseStatus(), bean, new OnEdit() {
            @Override
            public void onEdit(String text) {
                bean.setUseStatus(text);
            }
        });
        bind(viewHolder.etFloor, bean.getStrfloorNum(), bean, new OnEdit() {
            @Override
            public void onEdit(String text) {
                bean.setStrfloorNum(text);
            }
        });
        bind(viewHolder.etVerticalType, bean.getVerticalType(), bean, new OnEdit() {
            @Override
            public void onEdit(String text) {
                bean.setVerticalType(text);
            }
        });
    }

    /**
     * The watcher of a recycled holder's previous row is removed before the text is set, so
     * filling the field neither marks this row edited nor writes into the previous row.
     */
    private void bind(EditText editText, String text, final InformationOtherBean.DataBean.OrganBuildingBean bean, final OnEdit onEdit) {
        // The tag holds the watcher added on this field's previous bind; the instanceof check
        // skips a field that never had one.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(text);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including deleting down to empty, so the bean always
                // holds the field's current full text.
                onEdit.onEdit(s.toString());
                bean.setTag(1);
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Storing the watcher in the view's tag is what lets the next bind find and remove it;
        // code that sets another tag on these fields would break that link.
        editText.setTag(textWatcher);
    }

    private interface OnEdit {
        void onEdit(String text);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the five fields, found once per inflated row, so binding never searches the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText etAddress;
        EditText etArea;
        EditText etUseStatus;
        EditText etFloor;
        EditText etVerticalType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            etAddress = itemView.findViewById(R.id.et_address);
            etArea = itemView.findViewById(R.id.et_area);
            etUseStatus = itemView.findViewById(R.id.et_use_status);
            etFloor = itemView.findViewById(R.id.et_floor);
            etVerticalType = itemView.findViewById(R.id.et_vertical_type);
        }
    }
}
