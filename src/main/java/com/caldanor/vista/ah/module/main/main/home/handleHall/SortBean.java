/*
 * Models a response of code, msg and a list of groups, where each group has a name and a list of
 * app entries (name, icon, redirect URI). Both nested levels implement Parcelable so that groups
 * can be written to a Parcel and rebuilt from one. Each level's reading constructor must read
 * fields in exactly the order its writeToParcel writes them. The outer class has getters only and
 * is not Parcelable.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The hall's apps of a region (/application/index/queryLocalApps), grouped by category. The groups
 * are Parcelable because the hall hands them to SortDetailFragment in its arguments.
 */
public class SortBean {
    /**
     * Response status and message as strings; nothing here interprets them.
     */
    private String code;
    private String msg;
    private List<CategoryOneArrayBean> categoryOneArray;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CategoryOneArrayBean> getCategoryOneArray() {
        return categoryOneArray;
    }

    /**
     * A group's parcel layout is groupName, then the typed app list. The constructor and
     * writeToParcel must stay in step.
     */
    public static class CategoryOneArrayBean implements Parcelable {
        private String groupName;
        private List<CategoryTwoArrayBean> appList;

        /**
         * Reads in the same order writeToParcel writes: groupName, then appList. Swapping or
         * inserting a field on one side only would shift every later read.
         */
        protected CategoryOneArrayBean(Parcel in) {
            groupName = in.readString();
            // Rebuilds each app through CategoryTwoArrayBean.CREATOR, pairing with writeTypedList
            // at the write side. A null list written there comes back as null here.
            appList = in.createTypedArrayList(CategoryTwoArrayBean.CREATOR);
        }

        /**
         * Parcelable requires this static CREATOR; it is what rebuilds a group from a Parcel and
         * sizes arrays of groups.
         */
        public static final Creator<CategoryOneArrayBean> CREATOR = new Creator<CategoryOneArrayBean>() {
            @Override
            public CategoryOneArrayBean createFromParcel(Parcel in) {
                return new CategoryOneArrayBean(in);
            }

            @Override
            public CategoryOneArrayBean[] newArray(int size) {
                return new CategoryOneArrayBean[size];
            }
        };

        public String getGroupName() {
            return groupName;
        }

        public List<CategoryTwoArrayBean> getAppList() {
            return appList;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupName);
            // Writes each app through its own writeToParcel, so the app's field order also matters
            // for this list.
            dest.writeTypedList(appList);
        }

        public static class CategoryTwoArrayBean implements Parcelable {
            private String appName;
            private String appIcon;
            private String redirectUri;

            /**
             * Reads appName, appIcon, redirectUri in the same order writeToParcel writes them
             * below; any new field must be added at the same position on both sides.
             */
            protected CategoryTwoArrayBean(Parcel in) {
                appName = in.readString();
                appIcon = in.readString();
                redirectUri = in.readString();
            }

            /**
             * Used by the outer group's createTypedArrayList to rebuild each app entry.
             */
            public static final Creator<CategoryTwoArrayBean> CREATOR = new Creator<CategoryTwoArrayBean>() {
                @Override
                public CategoryTwoArrayBean createFromParcel(Parcel in) {
                    return new CategoryTwoArrayBean(in);
                }

                @Override
                public CategoryTwoArrayBean[] newArray(int size) {
                    return new CategoryTwoArrayBean[size];
                }
            };

            public String getAppName() {
                return appName;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public String getRedirectUri() {
                return redirectUri;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order appName, appIcon, redirectUri must match the reading constructor
                // above.
                dest.writeString(appName);
                dest.writeString(appIcon);
                dest.writeString(redirectUri);
            }
        }
    }
}
