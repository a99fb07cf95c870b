/*
 * Serializable message entry with an int officM_id, strings for head image, name, time and title,
 * an int is_du and a boolean isSelect, each behind a plain getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class SystemMessageBean implements Serializable {

    private int officM_id;
    private String officM_head_img;
    private String officM_name;
    private String officM_time;
    /**
     * is_du is an int, not a boolean; it defaults to 0 and the setter accepts any value.
     */
    private int is_du;
    private String officM_title;
    /**
     * isSelect is per-object state, false by default; via isSelect() and setSelect(boolean) its
     * bean property name is select. SystemMessageItemBean shares the officM fields but has neither
     * is_du nor isSelect.
     */
    private boolean isSelect;

    public int getOfficM_id() {
        return officM_id;
    }

    public void setOfficM_id(int officM_id) {
        this.officM_id = officM_id;
    }

    public String getOfficM_head_img() {
        return officM_head_img;
    }

    public void setOfficM_head_img(String officM_head_img) {
        this.officM_head_img = officM_head_img;
    }

    public String getOfficM_name() {
        return officM_name;
    }

    public void setOfficM_name(String officM_name) {
        this.officM_name = officM_name;
    }

    public String getOfficM_time() {
        return officM_time;
    }

    public void setOfficM_time(String officM_time) {
        this.officM_time = officM_time;
    }

    public int getIs_du() {
        return is_du;
    }

    public void setIs_du(int is_du) {
        this.is_du = is_du;
    }

    public String getOfficM_title() {
        return officM_title;
    }

    public void setOfficM_title(String officM_title) {
        this.officM_title = officM_title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
