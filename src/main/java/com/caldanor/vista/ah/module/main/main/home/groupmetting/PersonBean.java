/*
 * One selectable team member: an id, a name, an avatar, a leader flag and a local selected flag.
 * Identity depends on the id alone, so List.contains finds the same member across lists that were
 * parsed separately. The name is both the getTarget text used by the index-bar base class and the
 * toString text that LabelsView puts on a label.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 参会人员（也用作通知接收人）；按 id 判断是否同一人，标签上显示姓名
 */
public class PersonBean extends BaseIndexPinyinBean implements Serializable {
    private String id;
    private String personName;
    private String avatar;
    /**
     * StartMettingAddPersonAdapter sets the visibility of the leader mark from whether this equals
     * 1.
     */
    private int leader;
    /**
     * Client-side state flipped by row taps; it plays no part in equals or hashCode.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLeader() {
        return leader;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getTarget() {
        return personName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PersonBean)) {
            return false;
        }
        PersonBean that = (PersonBean) o;
        return id == null ? that.id == null : id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return personName;
    }
}
