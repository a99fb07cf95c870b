/*
 * Holds a LessonRecord list read from the workInfo key.
 */
package app.data.dashboard;

import java.util.ArrayList;

public class WorkList {

  private ArrayList<LessonRecord> workInfo;

  public ArrayList<LessonRecord> getWorkInfo() {
    return workInfo;
  }
}
