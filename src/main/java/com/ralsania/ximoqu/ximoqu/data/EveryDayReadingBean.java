/*
 * Serializable holder for one daily reading item: an int edr_id and five Strings, plus a boolean
 * isPlaying kept beside them.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class EveryDayReadingBean implements Serializable {

    private int edr_id;
    private String edr_title;
    private String edr_img;
    private String edr_time;
    /**
     * edr_MP3 is kept as a plain String; nothing here loads or checks it.
     */
    private String edr_MP3;
    private String edr_content;

    /**
     * isPlaying starts false and changes only through setPlaying; the accessor pair follows the
     * boolean bean naming, so the property name is playing, not isPlaying.
     */
    private boolean isPlaying;

    public int getEdr_id() {
        return edr_id;
    }

    public void setEdr_id(int edr_id) {
        this.edr_id = edr_id;
    }

    public String getEdr_title() {
        return edr_title;
    }

    public void setEdr_title(String edr_title) {
        this.edr_title = edr_title;
    }

    public String getEdr_img() {
        return edr_img;
    }

    public void setEdr_img(String edr_img) {
        this.edr_img = edr_img;
    }

    public String getEdr_time() {
        return edr_time;
    }

    public void setEdr_time(String edr_time) {
        this.edr_time = edr_time;
    }

    public String getEdr_MP3() {
        return edr_MP3;
    }

    public void setEdr_MP3(String edr_MP3) {
        this.edr_MP3 = edr_MP3;
    }

    public String getEdr_content() {
        return edr_content;
    }

    public void setEdr_content(String edr_content) {
        this.edr_content = edr_content;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
