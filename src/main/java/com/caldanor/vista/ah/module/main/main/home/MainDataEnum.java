/*
 * Six constants, each pairing a fixed web page address with an index from 0 to 5. The static
 * getLink looks a page up by its index.
 */
package com.caldanor.vista.ah.module.main.main.home;

public enum  MainDataEnum {
    one("https://dva.ah.gov.cn/gk/tzgg/8482112.html",0),
    two("https://dva.ah.gov.cn/gk/tzgg/8481433.html",1),
    three("https://dva.ah.gov.cn/gk/tzgg/8481067.html",2),
    four("https://dva.ah.gov.cn/gk/tzgg/8480654.html",3),
    five("https://dva.ah.gov.cn/gk/tzgg/8480458.html",4),
    six("https://dva.ah.gov.cn/gk/tzgg/8480255.html",5);

    private final String link;
    private int index;

    /**
     * Scans the constants in declaration order: getLink(2) returns the address of three, and an
     * index that matches none, such as 6, returns null.
     */
    public static String getLink(int index) {
        for (MainDataEnum mde : MainDataEnum.values()) {
            if (mde.getIndex() == index) {
                return mde.link;
            }
        }
        return null;
    }

    private MainDataEnum(String link, int index) {
        this.link = link;
        this.index = index;
    }

    public String getLink(){
        return link;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Enum constants are single shared instances, so changing an index here affects every later
     * lookup; if two constants end up with the same index, the first one declared wins.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
