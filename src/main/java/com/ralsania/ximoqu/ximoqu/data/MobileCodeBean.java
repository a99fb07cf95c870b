/*
 * Holds an int error_code and an int state behind plain accessors.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class MobileCodeBean implements Serializable {
    /**
     * The explicit 0 equals the int default, so a new instance reads 0 either way until
     * setError_code runs.
     */
    private int error_code = 0;
    private int state;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
