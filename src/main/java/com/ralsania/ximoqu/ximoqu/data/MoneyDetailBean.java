/*
 * Holds one entry with an int xibidetails_id and user_id, a xibi_num string, an int
 * xibidetails_type with a matching xibidetails_type_name string, and a time string, all behind
 * plain accessors.
 */
package com.ralsania.ximoqu.ximoqu.data;

/**
 * Neither extends a base class nor implements Serializable, so ObjectOutputStream rejects it with
 * NotSerializableException.
 */
public class MoneyDetailBean {

    private int xibidetails_id;
    private int user_id;
    /**
     * Kept as a string, so any arithmetic needs the caller to parse it first, and a null or
     * non-numeric value passes in unchecked.
     */
    private String xibi_num;
    private int xibidetails_type;
    private String xibidetails_type_name;
    private String xibidetails_time;

    public int getXibidetails_id() {
        return xibidetails_id;
    }

    public void setXibidetails_id(int xibidetails_id) {
        this.xibidetails_id = xibidetails_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getXibi_num() {
        return xibi_num;
    }

    public void setXibi_num(String xibi_num) {
        this.xibi_num = xibi_num;
    }

    public int getXibidetails_type() {
        return xibidetails_type;
    }

    public void setXibidetails_type(int xibidetails_type) {
        this.xibidetails_type = xibidetails_type;
    }

    public String getXibidetails_type_name() {
        return xibidetails_type_name;
    }

    public void setXibidetails_type_name(String xibidetails_type_name) {
        this.xibidetails_type_name = xibidetails_type_name;
    }

    public String getXibidetails_time() {
        return xibidetails_time;
    }

    public void setXibidetails_time(String xibidetails_time) {
        this.xibidetails_time = xibidetails_time;
    }
}
