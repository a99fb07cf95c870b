/*
 * Declares the Retrofit endpoints for the social feed: listing posts, liking and unliking posts
 * and comments, post detail, adding posts and comments, listing comments, and counting shares. The
 * four addPost overloads all post to Social/addPost and differ only in which media parts they
 * attach: none, one video part, a list of photo parts, or both. addComments and addChildComments
 * share Social/addComments, and only the child version sends comments_pid to place the reply under
 * a parent comment. Liking a post and adding a post return AwardBaseBean, while the other writes
 * return BaseBean.
 */
package com.ralsania.ximoqu.ximoqu.api;

import com.ralsania.ximoqu.ximoqu.data.AwardBaseBean;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.CommentsLevel23Bean;
import com.ralsania.ximoqu.ximoqu.data.GroupCommentsList2Bean;
import com.ralsania.ximoqu.ximoqu.data.GroupCommentsListBean;
import com.ralsania.ximoqu.ximoqu.data.GroupDataStructureBean;
import com.ralsania.ximoqu.ximoqu.data.GroupDetailDataBean;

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
 * Overloads are told apart by their Java signatures, so the two getGroupComments methods reach
 * different paths: the map version goes to Social/comments, and the one taking post_id,
 * comments_id and page goes to Social/comments_2level. Each method returns an Observable that
 * makes its request when subscribed to.
 */
public interface GroupApiService {

    /**
     * 获取广场列表
     */
    @FormUrlEncoded()
    @POST("Social/socialList")
    Observable<GroupDataStructureBean> getGroupList(
            @FieldMap Map<String, Object> map);

    /**
     * 朋友圈点赞
     */
    @FormUrlEncoded()
    @POST("Social/postPraise")
    Observable<AwardBaseBean> groupGood(
            @Field("post_id") int post_id,
            @Field("user_id") int user_id);

    /**
     * 朋友圈取消点赞
     */
    @FormUrlEncoded()
    @POST("Social/postDelPraise")
    Observable<BaseBean> groupUnGood(
            @Field("post_id") int post_id,
            @Field("user_id") int user_id);

    /**
     * 朋友圈评价点赞
     */
    @FormUrlEncoded()
    @POST("Social/commentsPraise")
    Observable<BaseBean> groupChildGood(
            @Field("comments_id") int comments_id,
            @Field("user_id") int user_id);

    /**
     * 朋友圈评价取消点赞
     */
    @FormUrlEncoded()
    @POST("Social/delcommentsPraise")
    Observable<BaseBean> groupChildUnGood(
            @Field("comments_id") int comments_id,
            @Field("user_id") int user_id);

    /**
     * 朋友圈详情
     */
    @FormUrlEncoded()
    @POST("Social/spcialDetails")
    Observable<GroupDetailDataBean> getGroupDetail(
            @Field("post_id") int post_id,
            @Field("user_id") int user_id);

    /**
     * 添加朋友圈评论
     */
    @FormUrlEncoded()
    @POST("Social/addComments")
    Observable<CommentsLevel23Bean> addComments(
            @Field("post_id") int post_id,
            @Field("user_id") int user_id,
            @Field("comments_content") String comments_content);

    /**
     * 添加朋友圈子评论
     */
    @FormUrlEncoded()
    @POST("Social/addComments")
    Observable<CommentsLevel23Bean> addChildComments(
            @Field("post_id") int post_id,
            @Field("user_id") int user_id,
            @Field("comments_pid") int comments_pid,
            @Field("comments_content") String comments_content);

    /**
     * 添加朋友圈
     */
    @Multipart
    @POST("Social/addPost")
    Observable<AwardBaseBean> addPost(
            @Part("user_id") RequestBody user_id,
            @Part("post_content") RequestBody post_content,
            @Part("post_anonymous") RequestBody post_anonymous,
            @Part MultipartBody.Part video);

    /**
     * 添加朋友圈
     */
    @Multipart
    @POST("Social/addPost")
    Observable<AwardBaseBean> addPost(
            @Part("user_id") RequestBody user_id,
            @Part("post_content") RequestBody post_content,
            @Part("post_anonymous") RequestBody post_anonymous,
            @Part List<MultipartBody.Part> photo);

    /**
     * 添加朋友圈
     */
    @Multipart
    @POST("Social/addPost")
    Observable<AwardBaseBean> addPost(
            @Part("user_id") RequestBody user_id,
            @Part("post_content") RequestBody post_content,
            @Part("post_anonymous") RequestBody post_anonymous,
            @Part MultipartBody.Part video,
            @Part List<MultipartBody.Part> photo);

    /**
     * 添加朋友圈
     */
    @Multipart
    @POST("Social/addPost")
    Observable<AwardBaseBean> addPost(
            @Part("user_id") RequestBody user_id,
            @Part("post_content") RequestBody post_content,
            @Part("post_anonymous") RequestBody post_anonymous);

    /**
     * 获取评论列表
     */
    @FormUrlEncoded()
    @POST("Social/comments")
    Observable<GroupCommentsListBean> getGroupComments(
            @FieldMap Map<String, Object> map);

    /**
     * 获取二级评论列表
     */
    @FormUrlEncoded()
    @POST("Social/comments_2level")
    Observable<GroupCommentsList2Bean> getGroupComments(
            @Field("post_id") int post_id,
            @Field("comments_id") int comments_id,
            @Field("page") int page);

    /**
     * 朋友圈转发
     *
     * @param post_id 朋友圈id
     */
    @FormUrlEncoded
    @POST("post/share_num")
    Observable<BaseBean> upShareNum(
            @Field("post_id") int post_id
    );
}
