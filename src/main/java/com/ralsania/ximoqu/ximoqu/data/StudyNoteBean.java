package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A study note.
 */
public class StudyNoteBean implements Serializable {

    private String notes_title;
    private String notes_content;
    private List<String> notes_img;

    public String getNotes_title() {
        return notes_title;
    }

    public String getNotes_content() {
        return notes_content;
    }

    public List<String> getNotes_img() {
        return notes_img;
    }
}
