// Stand-in for SuspensionIndexBar (not served): a row that may carry a hovering section title.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether this row takes part in section titles at all. */
    boolean isShowSuspension();

    /** The section title of this row; a title is drawn where it changes. */
    String getSuspensionTag();
}
