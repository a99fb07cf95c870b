package com.ralsania.ximoqu.ximoqu.data;

/**
 * Answer to a registration: only the error code.
 */
public class RegisterBean extends BaseBean {
}
