package com.ralsania.ximoqu.ximoqu.api;

import com.ralsania.ximoqu.ximoqu.data.AddCollectDataBean;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.GetXiMoneyStructure;
import com.ralsania.ximoqu.ximoqu.data.HomePageDetailBean;
import com.ralsania.ximoqu.ximoqu.data.HomePageEssayDetailBean;
import com.ralsania.ximoqu.ximoqu.data.HomePagePhotoDetailBean;
import com.ralsania.ximoqu.ximoqu.data.HomePageVideoDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyAttentionDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyCollectCourseDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyCollectGiftDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyConversionListStructure;
import com.ralsania.ximoqu.ximoqu.data.MyFansDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyLiveHistoryDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyMessageDetailBean;
import com.ralsania.ximoqu.ximoqu.data.XiMoneyDetailListStructure;
import com.ralsania.ximoqu.ximoqu.data.XiMoneyDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.XiMoneyTaskStructure;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * 关于个人中心的网络请求放置的地方
 */

public interface SelfApiService {

    /**
     * 获取个人中心信息的网络请求
     * @param mobile
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Center/myCenter")
    Observable<MyMessageDetailBean> getMyMessage(@Field("mobile") String mobile,
                                                 @Field("token") String token);

    /**
     * 修改名字的网络请求
     * @param mobile
     * @param user_id
     * @param token
     * @param user_name
     * @return
     */
    @FormUrlEncoded
    @POST("Center/userUpdate")
    Observable<BaseBean>  upLoadName(@Field("mobile") String mobile,
                                     @Field("user_id") int user_id,
                                     @Field("token") String token,
                                     @Field("user_name") String user_name);
    /**
     * 上传图片头像的网络请求
     * @param
     * @return
     */
    @Multipart
    @POST("Center/userUpdate")
    Observable<BaseBean>  upLoadIcon(@Part("mobile")RequestBody mobile,
                                     @Part("user_id")RequestBody user_id,
                                     @Part("token")RequestBody token,
                                     @Part MultipartBody.Part file);

    /**
     * 意见反馈的网络请求
     * @param user_id
     * @param mobile
     * @param feedback_content
     * @return
     */
    @FormUrlEncoded
    @POST("Center/feedback")
    Observable<BaseBean> feedbackString(@Field("user_id") int user_id,
                                        @Field("mobile") String mobile,
                                        @Field("feedback_content") String feedback_content);

       /**
     * 意见反馈的网络请求
     * @param user_id
     * @param mobile
     * @param feedback_content
     * @return
     */
    @Multipart
    @POST("Center/feedback")
    Observable<BaseBean> feedbackPhotos(@Part("user_id") RequestBody user_id,
                                        @Part("mobile") RequestBody mobile,
                                        @Part("feedback_content") RequestBody feedback_content,
                                        @Part List<MultipartBody.Part> piclist);

    /**
     * 我的熙币的网络请求
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Goods/xibiList")
    Observable<XiMoneyDetailStructure> getXiMoneyDetail(@Field("user_id") int user_id);

    /**
     * 获取熙币的网络请求
     * @param user_id
     * @param xibi_type 获取熙币的类型
     * @return
     */
    @FormUrlEncoded
    @POST("Goods/addxibi")
    Observable<GetXiMoneyStructure> getXiMoney(@Field("user_id") int user_id,
                                               @Field("xibi_type") int xibi_type);

    /**
     * 我的熙币任务的网络请求
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Goods/xibiTask")
    Observable<XiMoneyTaskStructure> getXiMoneyTask(@Field("user_id") int user_id);

    /**
     * 我的熙币详情列表获取的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Goods/xibidetails")
    Observable<XiMoneyDetailListStructure> getXiMoneyDetailList(@FieldMap Map<String, Object> params);

    /**
     * 用户自己确认兑换礼品的二维码网络请求
     * @param user_id
     * @param goods_order_id
     * @return
     */
    @FormUrlEncoded
    @POST("Goods/qrCodeOrder")
    Observable<BaseBean> qrCodeOrder(@Field("user_id") int user_id,
                              @Field("goods_order_id") String goods_order_id);


    /**
     * 首页视频列表的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Home/homePage_video")
    Observable<HomePageVideoDetailBean> getVideoList(@FieldMap Map<String, Object> params);

    /**
     * 课程收藏的网络请求
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Center/addCollect")
    Observable<AddCollectDataBean> addMyCollectCourse(@Field("course_id") int course_id,
                                                      @Field("user_id") int user_id);

    /**
     * 删除课程收藏的网络请求
     * @param collect_id
     * @return
     */

    @FormUrlEncoded
    @POST("Center/delCollect")
    Observable<BaseBean> edlMyCollectCourse(@Field("collect_id") String collect_id);



    /**
     * 我的收藏课程的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Center/checkCollect")
    Observable<MyCollectCourseDetailBean> getMyCollectCourse(@FieldMap Map<String, Object> params);

    /**
     * 我的观看历史的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Center/checkHistory")
    Observable<MyLiveHistoryDetailBean> getMyLiveHistory(@FieldMap Map<String, Object> params);

    /**
     * 添加我的观看历史的网络请求
     * @param user_id
     * @param chapter_id
     * @param record
     * @param chapter_name
     * @param chapter_img
     * @param percentage
     * @return
     */
    @FormUrlEncoded
    @POST("Center/addHistory")
    Observable<BaseBean> addMyLiveHistory(@Field("user_id") int user_id,
                                          @Field("chapter_id") int chapter_id,
                                          @Field("record") long record,
                                          @Field("chapter_name") String chapter_name,
                                          @Field("chapter_img") String chapter_img,
                                          @Field("course_id") int course_id,
                                          @Field("percentage") String percentage);

    /**
     * 删除我的观看历史的网络请求
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("Center/delHistory")
    Observable<BaseBean> edlMyLiveHistory(@Field("history_id") String history_id);


    /**
     * 我的兑换记录列表的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Index/myexchange")
    Observable<MyConversionListStructure> getMyConversionList(@FieldMap Map<String, Object> params);

    /**
     * 我收藏的礼物的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Center/goodsCollectList")
    Observable<MyCollectGiftDetailBean> getMyCollectGift(@FieldMap Map<String, Object> params);

    /**
     * 我的粉丝列表的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Home/checkfuns")
    Observable<MyFansDetailBean> getMyFans(@FieldMap Map<String, Object> params);

    /**
     * 我关注的人的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Home/checkCare")
    Observable<MyAttentionDetailBean> getMyAttention(@FieldMap Map<String, Object> params);

    /**
     * 添加我的关注的网络请求
     * @param user_id
     * @param his_id
     * @return
     */
    @FormUrlEncoded
    @POST("Home/addCare")
    Observable<BaseBean> addCare(@Field("user_id") int user_id,
                                 @Field("his_id") int his_id);

    /**
     * 删除关注的网络请求
     * @param user_id
     * @param his_id
     * @return
     */
    @FormUrlEncoded
    @POST("Home/delCare")
    Observable<BaseBean> delCare(@Field("user_id") int user_id,
                                 @Field("his_id") int his_id);

    /**
     * 删除我发布的信息的网络请求
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Home/postDel")
    Observable<BaseBean> deletePost(@Field("user_id") int user_id,
                                    @Field("post_id") int post_id,
                                    @Field("mobile") String mobile,
                                    @Field("token") String token);

    /**
     * 首页动态列表的网络请求
     * @param user_id
     * @param his_id
     * @return
     */
    @FormUrlEncoded
    @POST("Home/homePage")
    Observable<HomePageDetailBean> getHomePage(@Field("user_id") int user_id,
                                               @Field("his_id") int his_id);

    /**
     * 首页图片列表的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Home/homePage_photo")
    Observable<HomePagePhotoDetailBean> getPhotoList(@FieldMap Map<String, Object> params);

    /**
     * 首页文章列表的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Home/homePage_article")
    Observable<HomePageEssayDetailBean> getEssayList(@FieldMap Map<String, Object> params);
}
