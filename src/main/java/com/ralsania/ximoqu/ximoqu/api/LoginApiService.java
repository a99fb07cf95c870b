package com.ralsania.ximoqu.ximoqu.api;

import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.LoadingDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MobileCodeBean;
import com.ralsania.ximoqu.ximoqu.data.RegisterBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 关于登录接口的网络请求
 */

public interface LoginApiService {

    /**
     * 发送短信的网络请求
     * @param mobile
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("login/mobileCode")
    Observable<MobileCodeBean> sendMessage(@Field("mobile") String mobile,
                                           @Field("token") String token,
                                           @Field("state") int state);

    /**
     * 注册的网络请求
     * @param mobile 注册的手机号
     * @param code  注册的验证码
     * @param password 注册的密码
     * @return
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("login/register")
    Observable<RegisterBean> register(@Field("state") int state,
                                      @Field("mobile") String mobile,
                                      @Field("code") String code,
                                      @Field("password") String password,
                                      @Field("token") String token);

    /**
     * 验证码登录的网络请求
     * @param mobile
     * @param code
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("login/login")
    Observable<LoadingDetailBean> loginForEms(@Field("mobile") String mobile,
                                              @Field("code") String code,
                                              @Field("token") String token);
    /**
     * 密码登录的网络请求
     * @param mobile
     * @param password
     * @return
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("login/passLogin")
    Observable<LoadingDetailBean> loginForPwd(@Field("mobile") String mobile,
                                              @Field("password") String password,
                                              @Field("token") String token);

    /**
     * 修改密码的网络请求
     * @param mobile
     * @param token
     * @return
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("Center/updatePassword")
    Observable<BaseBean> changePassword(@Field("user_id") int user_id,
                                        @Field("mobile") String mobile,
                                        @Field("code") String code,
                                        @Field("password") String password,
                                        @Field("token") String token);

    /**
     * 首次加载的网络请求
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Login/startLogin")
    Observable<BaseBean> firstLoading(@Field("user_id") int user_id);

}
