/*
 * Holds a notes list of StudyNoteBean and declares Serializable itself, besides extending
 * BaseBean.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

public class StudyNoteListBean extends BaseBean implements Serializable {

    /**
     * Java serialization of this object also needs the list and each StudyNoteBean in it to be
     * serializable.
     */
    private List<StudyNoteBean> notes;

    public List<StudyNoteBean> getNotes() {
        return notes;
    }

    public void setNotes(List<StudyNoteBean> notes) {
        this.notes = notes;
    }
}
