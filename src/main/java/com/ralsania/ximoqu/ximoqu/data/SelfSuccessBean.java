package com.ralsania.ximoqu.ximoqu.data;

/**
 * Answer with a number: the new id, a 1/0 flag, or the points earned, as the request has it.
 */
public class SelfSuccessBean extends BaseBean {
    private int success;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
