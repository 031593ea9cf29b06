// Stand-in for SuspensionIndexBar (not served): pinyin (pinyin4j), index letters A-Z/# and the sort order.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    public static final String OTHER_TAG = "#";

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelperImpl() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The upper-case pinyin of text: each Chinese character by its first reading, other characters as they are. */
    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (Exception e) {
                    readings = null;
                }
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(String.valueOf(c).toUpperCase(Locale.ROOT));
            }
        }
        return sb.toString();
    }

    @Override
    public IIndexBarDataHelper cvtDatasToPinyin(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean != null && bean.isNeedToPinyin()) {
                bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean != null && bean.isNeedToPinyin()) {
                String pinyin = bean.getBaseIndexPinyin();
                if (pinyin == null) {
                    pinyin = toPinyin(bean.getTarget());
                    bean.setBaseIndexPinyin(pinyin);
                }
                char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG);
            }
        }
        return this;
    }

    /**
     * Fills pinyin and tags, then sorts in place: rows that need no pinyin (headers) stay in front in
     * their order, then rows by pinyin, with the "#" rows last. The sort is stable.
     */
    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        cvtDatasToPinyin(datas);
        fillInexTag(datas);
        sortInPlace(datas);
        return this;
    }

    /**
     * This stub moves the rows that need no pinyin to the front itself. The library instead sorts
     * the whole list with a comparator that returns 0 whenever either row needs no pinyin, which
     * leaves where headers end up to that comparator.
     */
    private <T extends BaseIndexPinyinBean> void sortInPlace(List<T> datas) {
        List<T> fixed = new ArrayList<>();
        List<T> sorted = new ArrayList<>();
        for (T bean : datas) {
            if (bean == null || !bean.isNeedToPinyin()) {
                fixed.add(bean);
            } else {
                sorted.add(bean);
            }
        }
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T l, T r) {
                boolean lOther = OTHER_TAG.equals(l.getBaseIndexTag());
                boolean rOther = OTHER_TAG.equals(r.getBaseIndexTag());
                if (lOther != rOther) {
                    return lOther ? 1 : -1;
                }
                return l.getBaseIndexPinyin().compareTo(r.getBaseIndexPinyin());
            }
        });
        datas.clear();
        datas.addAll(fixed);
        datas.addAll(sorted);
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        if (sourceDatas == null || indexDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean == null ? null : bean.getBaseIndexTag();
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }
}
