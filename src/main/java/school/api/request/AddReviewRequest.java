/*
 * Sends an id, an mp3 string and its duration to addReview under index/teacher/.
 */
package school.api.request;

public class AddReviewRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer id;
    private String mp3;
    /**
     * mp3Time is a primitive long, so it is 0 until setMp3Time runs, while id and mp3 stay null.
     */
    @com.hjq.http.annotation.HttpRename("mp3_time")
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
    public String getApi() {
        return "addReview";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
