package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;
import d.m.d.j.j_2;
import d.m.d.n.a_2;
import java.io.File;

/**
 * Unlike UploadAudioRequest, type has no default here. It has to be picked through one of the
 * setType methods.
 */
public class UploadImgRequest implements c_2, j_2, g_2 {
    /**
     * Each setType call overwrites this, so the last one called wins. It is null if none is
     * called.
     */
    private String type;
    /**
     * Stays null until setFile runs.
     */
    private File file;

    public UploadImgRequest setTypeActivity() {
        this.type = "activity";
        return this;
    }

    public UploadImgRequest setTypeCollect() {
        this.type = "collect";
        return this;
    }

    public UploadImgRequest setFile(File file) {
        this.file = file;
        return this;
    }

    public UploadImgRequest setTypeStudentHeader() {
        this.type = "studentheader";
        return this;
    }

    public UploadImgRequest setTypeTeacherHeader() {
        this.type = "teacherheader";
        return this;
    }

    public UploadImgRequest setTypeWork() {
        this.type = "work";
        return this;
    }

    @Override
    public a_2 b() {
        return a_2.FORM;
    }

    @Override
    public String d() {
        return "upload_img";
    }

    @Override
    public String a() {
        return "index/Upload/";
    }

}
