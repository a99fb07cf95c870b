/*
 * Feeds literal server JSON to a plain Gson and checks what the dashboard response classes return.
 * It covers the shared code and message envelope, typed lists next to extra top-level keys, an
 * error answer without its payload, and the text a picker shows for a syllabus item. Each test
 * builds its own input string and reads it with the one shared Gson instance.
 */
package app.data.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import org.junit.Test;

/** The server's answers as the request layer's response classes read them (Gson, as the app parses them). */
public class ResponseParsingTest {

    private final Gson gson = new Gson();

    @Test
    public void typedPayloadAndSiblingKeysOfTheEnvelope() {
        // tot_money arrives as a JSON string and rank as the string "1". campus_id is a number and
        // is read back as an int from the extra mydata object beside the data list.
        CampusStatResult r = gson.fromJson("{\"code\":200,\"message\":\"ok\",\"data\":[{\"campus_id\":3,"
                + "\"campus_name\":\"North\",\"tot_money\":\"120.5\"}],\"mydata\":{\"campus_id\":3,\"rank\":\"1\"}}",
                CampusStatResult.class);
        assertEquals(200, r.getCode());
        assertEquals("ok", r.getMessage());
        // the list type comes from the subclass's type argument
        assertEquals("North", r.getData().get(0).getCampusName());
        assertEquals(3, r.getMyData().getCampusId());
        assertEquals("1", r.getMyData().getRank());
    }

    @Test
    public void loginAnswerKeepsItsTopLevelKeysAndErrorCodes() {
        UserSession s = gson.fromJson("{\"code\":200,\"token\":\"t1\",\"type\":2,\"type_code\":49,"
                + "\"app_alias\":\"a1\",\"session_id\":\"s1\",\"is_birthday\":1}", UserSession.class);
        assertEquals("t1", s.getToken());
        assertEquals(49, s.getTypeCode());
        assertEquals("a1", s.getAlias());
        assertEquals(1, s.getIsBirthday());
        // An error envelope (code 1000 here) parses into the same class. The token key is absent,
        // so the field stays null rather than parsing failing.
        UserSession denied = gson.fromJson("{\"code\":1000,\"message\":\"not logged in\"}", UserSession.class);
        assertEquals(1000, denied.getCode());
        assertNull(denied.getToken());
    }

    @Test
    public void summaryRowOfLessonCompletionIsATeacherRankRow() {
        // totdata carries the same teacher_id and zb keys as a data row and is read as the same
        // row type. zb keeps its string form, "75.5" in the summary against "50" in the list.
        TotalDataResult r = gson.fromJson("{\"code\":200,\"data\":[{\"teacher_id\":7,\"zb\":\"50\"}],"
                + "\"totdata\":{\"teacher_id\":7,\"zb\":\"75.5\",\"tot_num\":\"40\",\"sj\":\"30\"}}", TotalDataResult.class);
        assertEquals(7, r.getTotData().getTeacherId());
        assertEquals("75.5", r.getTotData().getZb());
        assertEquals("50", r.getData().get(0).getZb());
    }

    @Test
    public void pickerTextPrefersLessonTimeThenGrade() {
        // With syllabus_time present, the picker text is the time. With only a grade, it is the
        // grade name. A default-constructed item gives the literal string "null".
        assertEquals("10:00", gson.fromJson("{\"syllabus_id\":5,\"grade_id\":3,\"syllabus_time\":\"10:00\","
                + "\"grade_name\":\"G3\"}", SyllabusItem2.class).getPickerViewText());
        assertEquals("G3", gson.fromJson("{\"grade_id\":3,\"grade_name\":\"G3\"}", SyllabusItem2.class).getPickerViewText());
        assertEquals("null", new SyllabusItem2().getPickerViewText());
    }
}
