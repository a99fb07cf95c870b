/*
 * Serializable message record with an int officM_id and strings officM_name, officM_head_img,
 * officM_time, officM_title and officM_content, each read and written through its own accessor
 * pair.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class SystemMessageItemBean implements Serializable {

    /**
     * officM_id defaults to 0; the strings start null and are stored exactly as passed.
     */
    private int officM_id;
    private String officM_name;
    private String officM_head_img;
    private String officM_time;
    private String officM_title;
    /**
     * officM_content has no counterpart in SystemMessageBean, which instead adds is_du and
     * isSelect.
     */
    private String officM_content;

    public int getOfficM_id() {
        return officM_id;
    }

    public void setOfficM_id(int officM_id) {
        this.officM_id = officM_id;
    }

    public String getOfficM_name() {
        return officM_name;
    }

    public void setOfficM_name(String officM_name) {
        this.officM_name = officM_name;
    }

    public String getOfficM_head_img() {
        return officM_head_img;
    }

    public void setOfficM_head_img(String officM_head_img) {
        this.officM_head_img = officM_head_img;
    }

    public String getOfficM_time() {
        return officM_time;
    }

    public void setOfficM_time(String officM_time) {
        this.officM_time = officM_time;
    }

    public String getOfficM_title() {
        return officM_title;
    }

    public void setOfficM_title(String officM_title) {
        this.officM_title = officM_title;
    }

    public String getOfficM_content() {
        return officM_content;
    }

    public void setOfficM_content(String officM_content) {
        this.officM_content = officM_content;
    }
}
