/*
 * Extends BaseBean with one int, collect_id, behind a plain getter and setter; it reads 0 until
 * set.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class AddCollectDataBean extends BaseBean{
    private int collect_id;

    public int getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }
}
