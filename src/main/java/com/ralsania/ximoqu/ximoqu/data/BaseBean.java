package com.ralsania.ximoqu.ximoqu.data;

/**
 * The base of the older part's answers: error_code is 0 on success.
 */
public class BaseBean {

    private int error_code;
    public void setError_code(int error_code) { this.error_code = error_code; }

    public int getError_code() {
        return error_code;
    }
}
