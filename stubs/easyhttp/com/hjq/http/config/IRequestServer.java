package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public interface IRequestServer extends IRequestHost, IRequestPath, IRequestType {

    @Override
    default BodyType getType() {
        return BodyType.FORM;
    }
}
