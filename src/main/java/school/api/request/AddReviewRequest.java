package school.api.request;

public class AddReviewRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private Integer id;
    private String mp3;
    @d.m.d.g.c_2("mp3_time")
    private long mp3Time;

    public AddReviewRequest setMp3Time(long mp3Time) {
        this.mp3Time = mp3Time;
        return this;
    }

    public AddReviewRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public AddReviewRequest setMp3(String mp3) {
        this.mp3 = mp3;
        return this;
    }

    @Override
    public String d() {
        return "addReview";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
