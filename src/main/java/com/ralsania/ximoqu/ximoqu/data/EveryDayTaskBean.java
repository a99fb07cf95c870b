/*
 * Serializable holder for one task entry: a String xibi_name and five ints, each with a plain
 * getter and setter and no checks between them.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class EveryDayTaskBean implements Serializable {


    private String xibi_name;
    private int xibi_type;
    private int xibi_num;
    /**
     * xibicount and total_num are separate ints, and nothing keeps one within the other; a caller
     * showing progress such as 2 of 5 must compare them itself.
     */
    private int xibicount;
    private int total_num;
    /**
     * complete is an int, not a boolean, and its values are set by outside code.
     */
    private int complete;

    public String getXibi_name() {
        return xibi_name;
    }

    public void setXibi_name(String xibi_name) {
        this.xibi_name = xibi_name;
    }

    public int getXibi_type() {
        return xibi_type;
    }

    public void setXibi_type(int xibi_type) {
        this.xibi_type = xibi_type;
    }

    public int getXibi_num() {
        return xibi_num;
    }

    public void setXibi_num(int xibi_num) {
        this.xibi_num = xibi_num;
    }

    public int getXibicount() {
        return xibicount;
    }

    public void setXibicount(int xibicount) {
        this.xibicount = xibicount;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
