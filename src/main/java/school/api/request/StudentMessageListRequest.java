package school.api.request;

public class StudentMessageListRequest implements d.m.d.j.c_2 {
    /**
     * Has no fields and implements only c_2, so it overrides no a().
     */
    @Override
    public String d() {
        return "studentMessageList";
    }
}
