/*
 * Declares the Retrofit endpoints for user shipping addresses: list, delete, create and edit, plus
 * a GET to a URL the caller builds for address lookup. Each method returns an RxJava Observable
 * parsed into a data bean, and the request is made when it is subscribed to. The form posts send
 * url-encoded fields at paths resolved against the Retrofit base URL. Listing needs only user_id,
 * while delete, create and edit also send mobile and token. Edit takes the same fields as create,
 * plus address_id to pick the record to update.
 */
package com.ralsania.ximoqu.ximoqu.api;

import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.GetAddressBean;
import com.ralsania.ximoqu.ximoqu.data.MyAddressListBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface AddressApiService {

    /**
     * 地址列表
     */
    @FormUrlEncoded()
    @POST("Center/address")
    Observable<MyAddressListBean> getMyAddressList(
            @Field("user_id") int user_id);

    /**
     * 删除我的地址
     */
    @FormUrlEncoded()
    @POST("Center/delAddress")
    Observable<BaseBean> deleteMyAddress(
            @Field("address_id") int address_id,
            @Field("mobile") String mobile,
            @Field("token") String token);

    /**
     * 地址搜索
     */
    @GET
    Observable<GetAddressBean> address(@Url String uri);

    /**
     * 编辑地址接口
     */
    @FormUrlEncoded()
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("Center/updateAddress")
    Observable<BaseBean> editAddress(@Field("user_id") int user_id,
                                     @Field("mobile") String mobile,
                                     @Field("token") String token,
                                     @Field("address_name") String address_name,
                                     @Field("address_phone") String address_phone,
                                     @Field("detailed_address") String detailed_address,
                                     @Field("address") String address,
                                     @Field("address_id") int address_id);

    /**
     * 创建新地址
     */
    @FormUrlEncoded()
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("Center/addAddress")
    Observable<BaseBean> creatAddress(@Field("user_id") int user_id,
                                      @Field("mobile") String mobile,
                                      @Field("token") String token,
                                      @Field("address_name") String address_name,
                                      @Field("address_phone") String address_phone,
                                      @Field("detailed_address") String detailed_address,
                                      @Field("address") String address);

}
