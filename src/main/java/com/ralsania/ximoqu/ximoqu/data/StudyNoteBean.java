/*
 * Holds one study note as a plain serializable value: a title, a text body and a list of image
 * strings, each set and read through its own accessor with no checks.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A study note.
 */
public class StudyNoteBean implements Serializable {

    private String notes_title;
    public void setNotes_title(String notes_title) { this.notes_title = notes_title; }
    private String notes_content;
    public void setNotes_content(String notes_content) { this.notes_content = notes_content; }
    /**
     * The image list is stored and returned by reference, and is null until set.
     */
    private List<String> notes_img;
    public void setNotes_img(List<String> notes_img) { this.notes_img = notes_img; }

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
