/*
 * Lets the user pick people from teams in a two-level checklist and hands the picked set back to
 * the caller. On start it fetches the team data and builds index-aligned lists: teamList holds the
 * raw teams, parentItems one map per team, and childItems one list of maps per team, each map
 * carrying an "is_checked" flag of "YES" or "NO". Members whose ids appear in the caller's
 * "selected" extra are pre-checked and seeded into personList. The adapter's checkbox listeners
 * keep the flags and personList in step, and tapping the title text returns the de-duplicated
 * personList with result code 10001.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StartMettingAddPersionUpdateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used by the adapter to inflate row layouts.
     */
    private Context context = this;
    /**
     * One map per team, holding the "category_name" label and the "is_checked" flag; index i
     * matches teamList.get(i).
     */
    private List<HashMap<String, String>> parentItems;
    /**
     * childItems.get(i) holds team i's member rows in the same order as
     * teamList.get(i).getMilitaryTeamCadreVo(), so one childPosition indexes both lists.
     */
    private List<List<HashMap<String, String>>> childItems;
    private MyAdapter adapter;
    @BindView(R.id.exlistview)
    ExpandableListView exListView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_none)
    LinearLayout ll_none;
    /**
     * The adapter reads user ids, names and leader values from here by group and child position,
     * so it must stay index-aligned with parentItems and childItems.
     */
    private List<TeamPersionUpdateBean.DataBean> teamList;
    private String teamId;
    ArrayList<PersonBean> tempList = new ArrayList<>();
    /**
     * The working selection; listeners replace it with a new list after de-duplication, so other
     * code must not keep a reference to an earlier instance.
     */
    List<PersonBean> personList = new ArrayList<>();
    private TreeMap<String, String> hashMap = new TreeMap<>();

    @Override
    public int initLayout() {
        return R.layout.activity_startmettingaddpersionupdate;
    }

    @Override
    public void initView() {
        teamId = getIntent().getStringExtra("teamId");
        tvTitle.setText("选择人员");
        tvTitleText.setText("完成");
        tvTitleText.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tvTitleText.setTextColor(getResources().getColor(R.color.gray_666666));
        // These lists must exist before the request, because the success callback fills them.
        teamList = new ArrayList<>();
        parentItems = new ArrayList<>();
        childItems = new ArrayList<>();
        // The request is asynchronous; no adapter is set until the success callback builds one.
        getPersonList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_text:
                // Copying through a HashSet collapses entries that PersonBean's equals and
                // hashCode treat as equal; the result order follows the set, not the order of
                // selection.
                HashSet<PersonBean> hashSet = new HashSet<>(personList);
                 List<PersonBean> result = new ArrayList<PersonBean>(hashSet);
                Intent intent = new Intent();
                // ArrayList is Serializable, so the cast allows it to be passed as an Intent extra
                // under "data".
                intent.putExtra("data", (Serializable) result);
                this.setResult(10001, intent);
                this.finishAty();
                break;
            case R.id.iv_back:
                this.finishAty();
                break;
        }

    }

    /**
     * Reads the activity's lists directly instead of holding its own data; getGroup and getChild
     * return null and every id is 0, so callers can only work through positions.
     */
    private class MyAdapter extends BaseExpandableListAdapter {
        /**
         * Number of checked children in the group just toggled; it is reset to 0 before each
         * recount.
         */
        private int count = 0;


        @Override
        public int getGroupCount() {
            return parentItems.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childItems.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
            final ViewHolderParent holder;
            // Rows are recycled: a new row stores its holder as the tag, and a reused row reads it
            // back.
            if (convertView == null) {
                holder = new ViewHolderParent();
                convertView = View.inflate(context, R.layout.group_item, null);
                holder.groupText = (TextView) convertView.findViewById(R.id.id_group_text);
                holder.groupBox = (CheckBox) convertView.findViewById(R.id.id_group_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderParent) convertView.getTag();

            }
            holder.groupText.setText(parentItems.get(groupPosition)
                    .get("category_name"));
            // Every group map gets "is_checked" in getPersonList, so this lookup does not return
            // null.
            if (parentItems.get(groupPosition).get("is_checked").equalsIgnoreCase("YES")) {
                holder.groupBox.setChecked(true);

            } else {
                holder.groupBox.setChecked(false);
            }

            final ViewHolderParent finalHolder = holder;
            // A new listener is set on every bind, so it captures the current groupPosition and
            // isExpanded instead of those of a recycled row.
            holder.groupBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles expansion based on the state when the row was last bound; a checked
                    // box then forces expansion below.
                    if (!isExpanded) {
                        exListView.expandGroup(groupPosition);
                    } else {
                        exListView.collapseGroup(groupPosition);
                    }

                    // The click has already toggled the box, so isChecked is the new state; for
                    // example, checking an expanded group first collapses it at 160 and then
                    // re-expands it here.
                    if (finalHolder.groupBox.isChecked()) {
                        exListView.expandGroup(groupPosition);
                        parentItems.get(groupPosition).put("is_checked", "YES");

                        for (int i = 0; i < childItems.get(groupPosition).size(); i++) {
                            childItems.get(groupPosition).get(i).put("is_checked", "YES");
                        }
                        notifyDataSetChanged();
                        // Adds every member of the team, even ones already picked one by one; the
                        // set copy at 179 removes such repeats.
                        for (int k = 0; k < teamList.get(groupPosition).getMilitaryTeamCadreVo().size(); k++) {
                            PersonBean bean = new PersonBean();
                            bean.setId(String.valueOf(teamList.get(groupPosition).getMilitaryTeamCadreVo().get(k).getUserId()));
                            bean.setPersonName(String.valueOf(teamList.get(groupPosition).getMilitaryTeamCadreVo().get(k).getPersonName()));
                            bean.setLeader(Integer.valueOf(teamList.get(groupPosition).getMilitaryTeamCadreVo().get(k).getLeader()));
                            personList.add(bean);

                        }
                        HashSet<PersonBean> hashSet = new HashSet<>(personList);
                        personList = new ArrayList<PersonBean>(hashSet);
                        for (int p = 0; p < personList.size(); p++) {
                        }

                    } else {
                        // Unchecking a group clears the flags of the group and of all its
                        // children, then drops this team's members from the selection.
                        parentItems.get(groupPosition).put("is_checked", "NO");
                        for (int i = 0; i < childItems.get(groupPosition).size(); i++) {
                            childItems.get(groupPosition).get(i).put("is_checked", "NO");
                        }
                        notifyDataSetChanged();
                        if (personList != null && !personList.isEmpty()) {
                            // 移除属于本班的已选人员
                            List<TeamPersionUpdateBean.DataBean.MilitaryTeamCadreVoBean> members = teamList.get(groupPosition).getMilitaryTeamCadreVo();
                            // Iterating backwards means remove(i) only shifts entries already
                            // visited; the break stops checking after the first matching member,
                            // so each entry is removed at most once.
                            for (int i = personList.size() - 1; i > -1; i--) {
                                for (int k = 0; k < members.size(); k++) {
                                    if (personList.get(i).getId().equals(String.valueOf(members.get(k).getUserId()))) {
                                        personList.remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ViewHolderChild holder;
            if (convertView == null) {
                holder = new ViewHolderChild();
                convertView = View.inflate(context, R.layout.listview_item, null);
                holder.childText = (TextView) convertView.findViewById(R.id.id_text);
                holder.childBox = (CheckBox) convertView.findViewById(R.id.id_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderChild) convertView.getTag();

            }
            //处理子布局选中情况
            if (childItems.get(groupPosition).get(childPosition).get("is_checked").equalsIgnoreCase("YES")) {
                holder.childBox.setChecked(true);

            } else {
                holder.childBox.setChecked(false);
            }
            holder.childText.setText(childItems.get(groupPosition).get(childPosition).get("sub_category_name"));
            final ViewHolderChild finalHolder1 = holder;
            holder.childBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so this reads the new state.
                    if (finalHolder1.childBox.isChecked()) {
                        count = 0;
                        childItems.get(groupPosition).get(childPosition).put("is_checked", "YES");
                        PersonBean bean = new PersonBean();
                        // childPosition also indexes the team's member list, since the child rows
                        // were built from it in the same order.
                        bean.setId(String.valueOf(teamList.get(groupPosition).getMilitaryTeamCadreVo().get(childPosition).getUserId()));
                        bean.setPersonName(String.valueOf(teamList.get(groupPosition).getMilitaryTeamCadreVo().get(childPosition).getPersonName()));
                        bean.setLeader(Integer.valueOf(teamList.get(groupPosition).getMilitaryTeamCadreVo().get(childPosition).getLeader()));
                        personList.add(bean);
                        notifyDataSetChanged();
                    } else {
                        count = 0;
                        childItems.get(groupPosition).get(childPosition).put("is_checked", "NO");
                        if (personList != null && !personList.isEmpty()) {
                            // Drops selected entries whose id matches this member's user id.
                            for (int k = 0; k < personList.size(); k++) {
                                if (personList.get(k).getId().equals(String.valueOf(teamList.get(groupPosition).getMilitaryTeamCadreVo().get(childPosition).getUserId())))
                                    personList.remove(personList.get(k));
                            }
                            // Re-collapses duplicates and rebuilds personList as a new list.
                            HashSet<PersonBean> hashSet = new HashSet<>(personList);
                            personList = new ArrayList<PersonBean>(hashSet);
                            for (int p = 0; p < personList.size(); p++) {
                            }
                        }
                        notifyDataSetChanged();
                    }
                    //遍历子布局
                    for (int i = 0; i < childItems.get(groupPosition).size(); i++) {
                        if (childItems.get(groupPosition).get(i).get("is_checked").equalsIgnoreCase("YES")) {
                            count++;
                        }
                    }
                    // The group is marked checked only when every child is checked; for example,
                    // with 3 members of which 2 are checked, count is 2, which is not 3, so the
                    // group becomes "NO".
                    if (count == childItems.get(groupPosition).size()) {
                        parentItems.get(groupPosition).put("is_checked", "YES");
                        notifyDataSetChanged();
                    } else {
                        parentItems.get(groupPosition).put("is_checked", "NO");
                        notifyDataSetChanged();
                    }

                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows do not take item clicks; selection happens only through the checkboxes.
            return false;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }
    }

    private class ViewHolderChild {
        TextView childText;
        CheckBox childBox;

    }

    private class ViewHolderParent {
        //父布局组件
        TextView groupText;
        CheckBox groupBox;

    }

    public void getPersonList() {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", UserInfoManager.getUserId(this));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/selectPerson", "TEAM_GET_PERSON", null, map, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // The activity may be closing by the time the response arrives, so the views are
                // left alone.
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                TeamPersionUpdateBean bean = gson.fromJson(result, TeamPersionUpdateBean.class);
                // The data is used only when parsing produced a bean and its code equals the
                // expected value; otherwise the empty layout and a toast are shown.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // Null or empty team data shows the ll_none placeholder in place of the list.
                    if (bean.getData() == null || bean.getData() == null || bean.getData().size() <= 0) {
                        exListView.setVisibility(View.GONE);
                        ll_none.setVisibility(View.VISIBLE);
                    } else {
                        teamList.clear();
                        teamList.addAll(bean.getData());
                        exListView.setVisibility(View.VISIBLE);
                        ll_none.setVisibility(View.GONE);
                        // The people picked on an earlier visit, passed in by the caller as
                        // PersonBean objects.
                        ArrayList list= (ArrayList) getIntent().getSerializableExtra("selected");
                        for (int i = 0; i < bean.getData().size(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("category_name", bean.getData().get(i).getTeamName());
                            map.put("is_checked", "NO");
                            List<HashMap<String, String>> childNodes = new ArrayList<HashMap<String, String>>();
                            //该班已选中的人员个数
                            int checkperson=0;
                            for (int j = 0; j < bean.getData().get(i).getMilitaryTeamCadreVo().size(); j++) {
                                HashMap<String, String> maps = new HashMap<>();
                                maps.put("sub_category_name", bean.getData().get(i).getMilitaryTeamCadreVo().get(j).getPersonName());
                                maps.put("is_checked", "NO");

                                // Each member is compared with every preselected person; a match
                                // checks the row, counts it, and adds a fresh PersonBean to
                                // personList.
                                for (int k = 0; k < list.size(); k++) {
                                    if (((PersonBean) list.get(k)).getId().equals(bean.getData().get(i).getMilitaryTeamCadreVo().get(j).getUserId())) {
                                        checkperson++;
                                        maps.put("is_checked", "YES");
                                        PersonBean temp = new PersonBean();
                                        temp.setId(String.valueOf(bean.getData().get(i).getMilitaryTeamCadreVo().get(j).getUserId()));
                                        temp.setPersonName(String.valueOf(bean.getData().get(i).getMilitaryTeamCadreVo().get(j).getPersonName()));
                                        temp.setLeader(Integer.valueOf(bean.getData().get(i).getMilitaryTeamCadreVo().get(j).getLeader()));
                                        personList.add(temp);
                                    }
                                }
                                childNodes.add(maps);
                            }
                            //如果全部选中，则父布局checkbox选中
                            if (checkperson==bean.getData().get(i).getMilitaryTeamCadreVo().size()){
                                map.put("is_checked","YES");
                            }else {
                                map.put("is_checked","NO");
                            }
                            // Appending child and parent lists in the same loop step keeps group
                            // index i aligned with teamList.
                            childItems.add(childNodes);
                            parentItems.add(map);
                        }
                        // Removes repeats added when the same person appears in more than one
                        // team.
                        HashSet<PersonBean> hashSet = new HashSet<>(personList);
                        personList = new ArrayList<PersonBean>(hashSet);
                        // The adapter is created only after all three lists are filled, since it
                        // reads them on the first layout pass.
                        adapter = new MyAdapter();
                        exListView.setAdapter(adapter);

                    }

                } else {
                    exListView.setVisibility(View.GONE);
                    ll_none.setVisibility(View.VISIBLE);
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                exListView.setVisibility(View.GONE);
                ll_none.setVisibility(View.VISIBLE);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                exListView.setVisibility(View.GONE);
                ll_none.setVisibility(View.VISIBLE);
                // Shows the network-error layout, whose retry runs the whole request again.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        getPersonList();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                }
            }
        });

    }

    /**
     * Changes the given list in place and returns that same list, with the order set by HashSet
     * iteration.
     */
    public static List removeDuplicate(List parList) {
        HashSet<Object> parHashSet = new HashSet<Object>(parList);
        parList.clear();
        parList.addAll(parHashSet);
        return parList;
    }
}
