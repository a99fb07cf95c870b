package com.ralsania.ximoqu.ximoqu.api;

import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.CourseDetailBean;
import com.ralsania.ximoqu.ximoqu.data.StudyCommentsListBean;
import com.ralsania.ximoqu.ximoqu.data.StudyListStructureBean;
import com.ralsania.ximoqu.ximoqu.data.StudyNoteListBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 云课程列表的网络请求
 */

public interface StudyApiService {

    /**
     * 获取云课程列表的网络请求
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("Course/course")
    Observable<StudyListStructureBean> getStudyList(@FieldMap Map<String, Object> params);

    /**
     * 课程详情获取第一集的网络请求
     * @param id
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Course/chapter")
    Observable<CourseDetailBean> getCourseDetail(@Field("course_id") int id,
                                                 @Field("user_id") int user_id);

    /**
     * 课程详情网络请求
     * @param id
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("Course/chapter")
    Observable<CourseDetailBean> getCourseDetail(@Field("course_id") int id,
                                                 @Field("chapter_id") int class_id,
                                                 @Field("user_id") int user_id);


    /**
     * 课程评论的网络请求
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/courseEvaluat")
    Observable<StudyCommentsListBean> getCourseEva(@FieldMap Map<String, Object> params);

    /**
     * 发布精彩评论的网络请求
     * @param course_id
     * @param user_id
     * @param evaluat_content
     * @param evaluat_level
     * @return
     */
    @FormUrlEncoded
    @POST("Course/addEvaluat")
    Observable<BaseBean> addEva(@Field("course_id") int course_id,
                                @Field("user_id") int user_id,
                                @Field("evaluat_content") String evaluat_content,
                                @Field("evaluat_level") float evaluat_level);

    /**
     * 获取笔记列表的网络请求
     * @param chapter_id
     * @return
     */
    @FormUrlEncoded
    @POST("Course/notes")
    Observable<StudyNoteListBean> getCourseNotes(@Field("chapter_id") int chapter_id);

}
