/*
 * Passes the owner listener to the base HttpCallback and discards the BaseResponse on success, so
 * a caller can send a request whose result it does not need.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import app.network.config.BaseResponse;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * 通话接口回调,不需要结果
 */
public class EmptyResultCallback extends HttpCallback<BaseResponse> {


    private final TeaCourseListActivity activity;

    public EmptyResultCallback(TeaCourseListActivity activity, OnHttpListener owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {

    }
}
