/*
 * Adds nothing to MilitaryInfoEditAdapter: its only constructor passes the context and the list of
 * maps straight to the parent, so all binding and editing behavior comes from there.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/*! @ClassName     InfomationPublicityEditAdapter
 *  @Description   信息公示编辑：机构基础信息（与 MilitaryInfoEditAdapter 相同，每行 key/value，编辑写回 value）
 */
public class InfomationPublicityEditAdapter extends MilitaryInfoEditAdapter {

    public InfomationPublicityEditAdapter(Context context, List<Map<String, Object>> data) {
        super(context, data);
    }
}
