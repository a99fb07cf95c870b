/*
 * Serializable Gson model for one syllabus or class entry that doubles as an option in a picker
 * view. The counts are ints and read as 0 when their keys are missing. getPickerViewText picks the
 * label from whichever identifier is non-zero, preferring the syllabus over the grade.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class SyllabusItem2 implements Serializable, IPickerViewData {
    /**
     * Fixed so Java serialization keeps reading stored objects after compatible field changes;
     * altering it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 6454455823141696022L;
      /**
       * Accepts either syllabus_id or st_id, so responses using either key fill the same field.
       */
      @SerializedName(value = "syllabus_id", alternate = {"st_id"})
      private int syllabusId;

      @SerializedName("level_num")
      private int levelNum;

      /**
       * Accepts time or syllabus_time; this is the text shown in the picker when syllabusId is
       * non-zero.
       */
      @SerializedName(value = "time", alternate = "syllabus_time")
      private String syllabusTime;

      private String date;

      private String week;

      @SerializedName("student_num")
      private int studentNum;

      @SerializedName("class_times")
      private String classTimes;
      @SerializedName("teacher_name")
       private String teacherName;
      @SerializedName("truancy_num")
      private int truancyNum;
      @SerializedName("sign_in_num")
      private int signInNum;
      /**
       * Java serialization of this object writes this list too, so every element must be
       * serializable or writing fails with NotSerializableException.
       */
      private ArrayList<UserInfo> studentInfo;

    public String getDate() {
        return date;
    }

    public String getClassTimes() {
        return classTimes;
    }

    public String getTeacherName() {
        return teacherName;
    }

       @SerializedName("no_sign_in_num")
      private int noSignInNum;

    @SerializedName("grade_id")
   private int gradeId;
    @SerializedName("grade_name")
   private String gradeName;

    public int getSyllabusId() {
        return syllabusId;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public String getSyllabusTime() {
        return syllabusTime;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public int getTruancyNum() {
        return truancyNum;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public int getNoSignInNum() {
        return noSignInNum;
    }


    public ArrayList<UserInfo> getStudentInfo() {
        return studentInfo;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Example: syllabusId 5 with syllabusTime 09:00 gives 09:00; syllabusId 0, gradeId 3 and
     * gradeName L1 gives L1; both 0 gives the four-letter text null, not a null reference.
     */
    @Override
    public String getPickerViewText() {
        if (this.syllabusId != 0) {
            return this.syllabusTime;
        } else if (this.gradeId != 0) {
            return this.gradeName;
        }

        return "null";
    }
}
