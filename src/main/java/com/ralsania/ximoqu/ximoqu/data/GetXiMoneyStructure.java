/*
 * Extends BaseBean with int xibi_num and is_add, the same two fields as AwardBaseBean, both
 * reading 0 when unset.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class GetXiMoneyStructure extends BaseBean {

    private int xibi_num;
    private int is_add;

    public int getXibi_num() {
        return xibi_num;
    }

    public void setXibi_num(int xibi_num) {
        this.xibi_num = xibi_num;
    }

    public int getIs_add() {
        return is_add;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }
}
