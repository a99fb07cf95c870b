/*
 * Bundles a Course, the chapter held under current_chapter, and the directory list of
 * CourseChapter entries; directory stays null if its key is missing.
 */
package app.data.dashboard;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CourseDetail {

    private Course course;
    @SerializedName("current_chapter")
    private ChapterInfo currentChapter;
    private ArrayList<CourseChapter> directory;

    public Course getCourse() {
        return course;
    }

    public ChapterInfo getCurrentChapter() {
        return currentChapter;
    }

    public ArrayList<CourseChapter> getDirectory() {
        return directory;
    }

}
