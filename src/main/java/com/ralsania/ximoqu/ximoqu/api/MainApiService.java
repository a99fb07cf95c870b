package com.ralsania.ximoqu.ximoqu.api;

import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.ConversionListStructure;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkJistoryListStructure;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkListStructure;
import com.ralsania.ximoqu.ximoqu.data.EveryDayReadingStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListStructure;
import com.ralsania.ximoqu.ximoqu.data.GroupMessageListBean;
import com.ralsania.ximoqu.ximoqu.data.HotSearchListBean;
import com.ralsania.ximoqu.ximoqu.data.MainDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MessageCountBean;
import com.ralsania.ximoqu.ximoqu.data.NewMessageListBean;
import com.ralsania.ximoqu.ximoqu.data.SearchListBean;
import com.ralsania.ximoqu.ximoqu.data.StudentClassRecordStructure;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTableStructure;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTimeListStructure;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTodayStructure;
import com.ralsania.ximoqu.ximoqu.data.StudentFreezingListStructure;
import com.ralsania.ximoqu.ximoqu.data.StudentLeaveHistoryBeanStructure;
import com.ralsania.ximoqu.ximoqu.data.SystemMessageDetailBean;
import com.ralsania.ximoqu.ximoqu.data.SystemMessageListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherClassTodayStructure;
import com.ralsania.ximoqu.ximoqu.data.TeacherFreezingListStructure;
import com.ralsania.ximoqu.ximoqu.data.TeacherHomeWorkStructure;
import com.ralsania.ximoqu.ximoqu.data.TeacherHomeworkHistoryStructure;
import com.ralsania.ximoqu.ximoqu.data.TeacherLeaveListBeanStructure;
import com.ralsania.ximoqu.ximoqu.data.WeatherStructure;
import com.ralsania.ximoqu.ximoqu.data.WorkListStructuer;
import com.ralsania.ximoqu.ximoqu.data.XiMoNewsDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.XiMoNewsListStructure;
import com.ralsania.ximoqu.ximoqu.data.XiMoStudyListStructure;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * 主页数据接口的网络请求
 */

public interface MainApiService {

    /**
     * 主页banner图
     * @return
     */

    @FormUrlEncoded
    @POST("index/index")
    Observable<MainDetailBean> mainBanner(@Field("mobile") String mobile,
                                          @Field("token") String token);

    /*******************************主页学习功能******************************/
    /**
     * 主页获取热门搜索的网络请求
     * @return
     */
    @GET("index/topSearch")
    Observable<HotSearchListBean> getHotSearchList();

    /**
     * 主页获取搜索后的课程列表
     * @param params
     * @return
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("index/search")
    Observable<SearchListBean> getSearchList(@FieldMap Map<String, Object> params);

    /**
     * 获取每日一读列表的网络请求
     * @return
     */
    @FormUrlEncoded
    @POST("Index/everyDayReading")
    Observable<EveryDayReadingStructure> getEveryDayReadingList(@FieldMap Map<String, Object> params);

    /**
     * 获取学习列表的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("index/tmstudyList")
    Observable<XiMoStudyListStructure> getStudyList(@FieldMap Map<String, Object> params);

    /**
     * 获取熙墨头条列表的网络请求
     * @return
     */
    @FormUrlEncoded
    @POST("Index/ximoNews")
    Observable<XiMoNewsListStructure> getXimoNews( @FieldMap Map<String, Object> params);

    /**
     * 获取熙墨头条详情页的网络请求
     * @param xnId
     * @return
     */
    @FormUrlEncoded
    @POST("Index/ximoNewsDetails")
    Observable<XiMoNewsDetailStructure> ximoNewsDetails(@Field("xn_id") String xnId);

    /**
     * 获取所有的作品列表
     * @return
     */
    @POST("Index/worksList")
    Observable<WorkListStructuer> getWorkList();

    /*******************************主页社区功能******************************/

    /**
     * 主页获取天气信息的网络请求
     * @param provinceZh 省份名称
     * @param leaderZh   市/区名称
     * @return
     */
    @FormUrlEncoded
    @POST("Index/dateWeather")
    Observable<WeatherStructure> getWeatherMessage(@Field("provinceZh") String provinceZh,
                                                   @Field("leaderZh") String leaderZh);

    /**
     * 主页获取交换圈动态列表
     * @return
     */
    @FormUrlEncoded
    @POST("Index/exchangeZone")
    Observable<ConversionListStructure> getConversionList( @FieldMap Map<String, Object> params);

    /*******************************主页消息功能******************************/
    /**
     * 获取未读系统消息数量的网络请求
     * @return
     */
    @FormUrlEncoded
    @POST("Message/isUnread")
    Observable<MessageCountBean> getMessageCount(@Field("user_id") int user_id);

    /**
     * 获取新的消息列表的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Message/meesageList")
    Observable<NewMessageListBean> getNewMessageList(@FieldMap Map<String, Object> params);

    /**
     * 获取群消息列表的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Message/postMessage")
    Observable<GroupMessageListBean> getGroupMessageList(@FieldMap Map<String, Object> params);

    /**
     * 改变群信息到已读状态的网络请求
     * @param post_id
     * @return
     */
    @FormUrlEncoded
    @POST("Message/postMessageIsdu")
    Observable<BaseBean> changePostIsDu(@Field("postM_id") int post_id);

    /**
     * 删除系统消息的网络请求
     * @param user_id
     * @param message_id
     * @return
     */
    @FormUrlEncoded
    @POST("Message/systemMDel")
    Observable<BaseBean> delSystemMessage(@Field("user_id") int user_id,
                                          @Field("systemM_id") String message_id);

    /**
     * 删除群消息的网络请求
     * @param guoup_id
     * @return
     */
    @FormUrlEncoded
    @POST("Message/postMDel")
    Observable<BaseBean> delGroupMessage(@Field("postM_id") String guoup_id);

    /**
     * 删除官方消息的网络请求
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Message/officialMDel")
    Observable<BaseBean> delOfficialMessage(@Field("user_id") int user_id,
                                            @Field("officM_id") String officiM_id);

    /**
     * 点击系统消息列表后获取详情的网络请求
     * @return
     */
    @FormUrlEncoded
    @POST("Message/officiaMDetails")
    Observable<SystemMessageDetailBean> systemMessageDetail(@Field("user_id") int user_id, @Field("officM_id") int officM_id);

    /**
     * 系统消息列表的网络请求
     * @return
     */
    @FormUrlEncoded
    @POST("Message/officialMessage")
    Observable<SystemMessageListBean> getSystemMessageList(@Field("user_id") int user_id);

    /********************************主页礼品兑换功能*********************************/
    /**
     * 主页获取礼品热搜列表的网络请求
     * @return
     */
    @GET("goods/topSearch")
    Observable<HotSearchListBean> getGiftHotSearchList();

    /**
     * 主页获取礼品搜索后的课程列表
     * @param params
     * @return
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("goods/goodsSearch")
    Observable<GiftMessageListStructure> getGiftSearchList(@FieldMap Map<String, Object> params);

    /**
     * 熙币兑换的网络请求
     * @param user_id
     * @param cast_type
     * @param goods_name
     * @param goods_img
     * @param xibi_total
     * @param goods_order_id
     * @return
     */
    @FormUrlEncoded
    @POST("index/exchangeConfirm")
    Observable<BaseBean> payConversion(@Field("user_id") int user_id,
                                       @Field("xbexc_id") String cast_type,
                                       @Field("xbexc_name") String goods_name,
                                       @Field("xbexc_img") String goods_img,
                                       @Field("total_num") String xibi_total,
                                       @Field("xbexc_num") String goods_order_id);



    /*****************************老师课表的网络请求***********************************/
    /**
     * 老师的每日课程的网络请求
     * @param  user_id
     *          class_time
     * @return
     */
    @FormUrlEncoded
    @POST("teacher/teacherTodayCourse")
    Observable<TeacherClassTodayStructure> getTeacherClassToday(@Field("user_id") int user_id,
                                                                @Field("class_time") String class_time);

    /**
     * 老师的课表的网络请求
     * @param  user_id
     * @return
     */
    @FormUrlEncoded
    @POST("teacher/courseTableClass")
    Observable<StudentClassTableStructure> getTeacherClassTable(@Field("user_id") int user_id,
                                                                @Field("class_time") String class_time);


    /**************************学生课表的网络请求************************************/
    /**
     * 学生课表时间选择器的网络请求
     * @param  user_id
     *          id
     * @return
     */

    @FormUrlEncoded
    @POST("Student/classTime")
    Observable<StudentClassTimeListStructure> getStudentClassTime(@Field("id") int id,
                                                                  @Field("user_id") int user_id);

    /**
     * 学生的每日课程的网络请求
     * @param  user_id
     *          class_time
     * @return
     */
    @FormUrlEncoded
    @POST("Student/studentTodayCourse")
    Observable<StudentClassTodayStructure> getStudentClassToday(@Field("user_id") int user_id,
                                                                @Field("class_time") String class_time);
    /**
     * 学生的课表的网络请求
     * @param  user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Student/StudentClassTable")
    Observable<StudentClassTableStructure> getStudentClassTable(@Field("user_id") int user_id,
                                                                @Field("class_time") String class_time);

    /**
     * 学生课程作业的网络请求
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("student/chooseCourse")
    Observable<CourseHomeWorkListStructure> getStudentCourseList(@Field("user_id") int user_id);

    /**
     * 上传图片的作业的网络请求
     * @param user_id
     * @param teacher_id
     * @param lesson_name
     * @return
     */
    @Multipart
    @POST("student/studentAddHomeWork")
    Observable<BaseBean> uploadHomeworkPic(@Part("user_id") RequestBody user_id,
                                           @Part("teacher_id") RequestBody teacher_id,
                                           @Part("student_id") RequestBody student_id,
                                           @Part("lesson_name") RequestBody lesson_name,
                                           @Part List<MultipartBody.Part> piclist);

    /**
     * 学生全部作业列表的网络请求
     * @param user_id
     * @param homework_time
     * @return
     */
    @FormUrlEncoded
    @POST("student/studentHomeWorkList")
    Observable<CourseHomeWorkJistoryListStructure> getStudentHomeworkHistoryList(@Field("user_id") int user_id, @Field("homework_time") String homework_time);

    /**
     * 作业详情的网络请求
     * @param user_id
     * @param homework_id
     * @return
     */
    @FormUrlEncoded
    @POST("student/homeWorkDetails")
    Observable<CourseHomeWorkDetailStructure> getStudentHomeworkDetail(@Field("user_id") int user_id, @Field("homework_id") String homework_id);

    /**
     * 老师历史作业的网络请求
     * @param user_id
     * @param homework_time
     * @return
     */
    @FormUrlEncoded
    @POST("teacher/teacherHomeWorkList")
    Observable<TeacherHomeworkHistoryStructure> getTeacherHomeworkHistory(@Field("user_id") int user_id, @Field("homework_time") String homework_time);

    /**
     * 老师布置作业的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("teacher/teacherHomeWork")
    Observable<TeacherHomeWorkStructure> getTeacherHomeworkList(@FieldMap Map<String, Object> params);

    /**
     * 老师添加文字作业的网络请求
     * @param homework_id
     * @param homework_content
     * @return
     */
    @FormUrlEncoded
    @POST("teacher/teacherAddHomeWork")
    Observable<BaseBean> teacherAddHomework(@Field("homework_id") int homework_id,
                                            @Field("homework_content") String homework_content);

    /**
     * 老师添加带文件的作业的网络请求
     * @param homework_id
     * @param homework_content
     * @param file
     * @return
     */
    @Multipart
    @POST("teacher/teacherAddHomeWork")
    Observable<BaseBean> teacherAddHomework(@Part("homework_id") RequestBody homework_id,
                                            @Part("homework_content") RequestBody homework_content,
                                            @Part MultipartBody.Part file);

    /**
     * 学生签到的网络请求
     * @param mobile
     * @param teacehr_id
     * @return
     */
    @FormUrlEncoded
    @POST("Teacher/reduceClass")
    Observable<BaseBean> studentSignIn(@Field("mobile") String mobile,
                                       @Field("user_id") int user_id,
                                       @Field("student_id") String teacehr_id,
                                       @Field("ss_id") int ss_id,
                                       @Field("token") String token);

    /**
     * 老师旷课的网络请求
     * @param mobile
     * @param teacehr_id
     * @param ss_id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Teacher/truancy")
    Observable<BaseBean> studentMissCourse(@Field("mobile") String mobile,
                                           @Field("user_id") int user_id,
                                           @Field("student_id") String teacehr_id,
                                           @Field("ss_id") int ss_id,
                                           @Field("token") String token);

    /**
     * 学生获取课程签到记录的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Student/studentClassRecord")
    Observable<StudentClassRecordStructure> getStudentClassRecord(@FieldMap Map<String, Object> params);

    /**
     * 老师请假列表的网络请求
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("Teacher/studentLeaveList")
    Observable<TeacherLeaveListBeanStructure> getTeacherLeaveList(@FieldMap Map<String, Object> params);

    /**
     * 学生请假的网络请求
     * @param teacher_id
     * @param user_id
     * @param leave_class_name
     * @param class_time
     * @return
     */
    @FormUrlEncoded
    @POST("Student/studentLeave")
    Observable<BaseBean> studentLeave(@Field("teacher_id") String teacher_id,
                                      @Field("user_id") int user_id,
                                      @Field("leave_class_name") String leave_class_name,
                                      @Field("class_time") String class_time,@Field("ss_id") int ss_id);

    /**
     * 学生请假的记录网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Student/studentLeaveList")
    Observable<StudentLeaveHistoryBeanStructure>  getStudentLeaveHistory(@FieldMap Map<String, Object> params);

    /***************************老师的冻结申请请求**********************************/
    /**
     * 老师冻结申请的网络请求
     * @param cf_id
     * @param cf_content
     * @param type
     * @return
     */

    @FormUrlEncoded
    @POST("Teacher/studentFreeze")
    Observable<BaseBean> teacherFreeze(@Field("cf_id") int cf_id,
                                       @Field("cf_content") String cf_content, @Field("type") int type);

    /**
     * 取消学生申请冻结课程的网络请求
     * @param cf_id
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Student/freezeUndo")
    Observable<BaseBean> studentFreezeCancel(@Field("cf_id") int cf_id,
                                             @Field("user_id") int user_id);

    /**
     * 学生冻结申请的网络请求
     * @param teacher_id
     * @param user_id
     * @param leave_course_name
     * @param start_time
     * @param end_time
     * @return
     */
    @FormUrlEncoded
    @POST("Student/studentCourseFreeze")
    Observable<BaseBean> studentFreeze(@Field("teacher_id") String teacher_id,
                                       @Field("user_id") int user_id,
                                       @Field("class_name") String leave_course_name,
                                       @Field("start_time") String start_time,
                                       @Field("end_time") String end_time ,@Field("sg_id")int sg_id);

    /**
     * 学生申请冻结课程的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Teacher/studentFreezeList")
    Observable<TeacherFreezingListStructure> getTeacherFreezingList(@FieldMap Map<String, Object> params);

    /**
     * 学生申请冻结课程历史的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Teacher/FreezeHistroy")
    Observable<TeacherFreezingListStructure> getTeacherFreezingHistory(@FieldMap Map<String, Object> params);
    /**************************学生冻结申请的请求********************************/
    /**
     * 学生冻结历史申请的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Student/studentFreezeList")
    Observable<StudentFreezingListStructure> getStudentFreezingHistory(@FieldMap Map<String, Object> params);


}
