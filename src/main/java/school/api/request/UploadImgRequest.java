/*
 * Uploads one image file to upload_img under index/Upload/ as a form body. The type string is
 * chosen by one of five named setters rather than passed in freely.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import java.io.File;

public class UploadImgRequest implements IRequestApi, IRequestType, IRequestPath {
    /**
     * Null until a setType method runs, and the last call wins. For example,
     * setTypeWork().setTypeCollect() leaves collect.
     */
    private String type;
    /**
     * Null until setFile runs.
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

    /**
     * FORM body, the same as in UploadAudioRequest.
     */
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "upload_img";
    }

    @Override
    public String getPath() {
        return "index/Upload/";
    }

}
