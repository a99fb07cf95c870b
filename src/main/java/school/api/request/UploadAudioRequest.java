package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;
import d.m.d.j.j_2;
import d.m.d.n.a_2;
import java.io.File;

public class UploadAudioRequest implements c_2, j_2, g_2 {
    /**
     * Fixed at "audio" with no setter, so every instance carries the same type.
     */
    private String type = "audio";

    /**
     * Stays null until setFile is called.
     */
    private File file;

    public UploadAudioRequest setFile(File file) {
        this.file = file;
        return this;
    }

    @Override
    public a_2 b() {
        return a_2.FORM;
    }

    @Override
    public String d() {
        return "upload_audio";
    }

    @Override
    public String a() {
        return "index/Upload/";
    }

}
