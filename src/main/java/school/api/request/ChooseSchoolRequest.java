package school.api.request;

public class ChooseSchoolRequest implements d.m.d.j.c_2 {

    @Override
    public String d() {
        return "chooseSchool";
    }

}
