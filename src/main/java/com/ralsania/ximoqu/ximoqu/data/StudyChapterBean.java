/*
 * Serializable chapter entry whose chapter_name, record, chapter_id, video_address and chapter_img
 * are all strings, plus a boolean isPlaying flag, each behind a bare getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class StudyChapterBean implements Serializable {

    private String chapter_name;
    /**
     * record and chapter_id are Strings here, unlike the int chapter_id and record in
     * MyLiveHistoryBean, so moving values between the two needs conversion.
     */
    private String record;
    private String chapter_id;
    private String video_address;
    private String chapter_img;
    /**
     * isPlaying is local state on this object, false by default; with the isPlaying() and
     * setPlaying(boolean) pair, the bean property name is playing.
     */
    private boolean isPlaying;

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getVideo_address() {
        return video_address;
    }

    public void setVideo_address(String video_address) {
        this.video_address = video_address;
    }

    public String getChapter_img() {
        return chapter_img;
    }

    public void setChapter_img(String chapter_img) {
        this.chapter_img = chapter_img;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
