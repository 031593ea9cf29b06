/*
 * Binds one map per row of a menu-style list. The title text is always set. A message appears only
 * on the first row, and only when it is non-empty. A score section is shown when hasView is "1".
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.support.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;
import java.util.Map;

public class MyAdapter extends BaseQuickAdapter<Map<String,Object>,BaseViewHolder> {
    private RequestManager glide;
    public MyAdapter(int layoutResId, @Nullable List<Map<String, Object>> data, RequestManager requestManager) {
        super(layoutResId, data);
        this.glide=requestManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // String.valueOf turns a missing title into the text "null".
        helper.setText(R.id.tv_item,String.valueOf(item.get("title")));
        // Only the first row can show tv_msg. Rows are recycled, so every other path hides it
        // explicitly.
        if(helper.getAdapterPosition() == 0){
            // msg must be a String or absent; any other type throws ClassCastException here.
            String msg = (String) item.get("msg");
              if(TextUtil.isEmpty(msg)){
                  helper.setGone(R.id.tv_msg,false);
              }else{
                  helper.setVisible(R.id.tv_msg,true);
                  helper.setText(R.id.tv_msg,msg);
              }
        }else{
            helper.setGone(R.id.tv_msg,false);
        }
        // Comparing through String.valueOf accepts both the string "1" and the integer 1; a
        // missing key becomes "null" and hides the section.
        if("1".equals(String.valueOf(item.get("hasView")))){
            helper.setVisible(R.id.ll_service_score,true);
        }else{
            helper.setGone(R.id.ll_service_score,false);
        }
    }

}
