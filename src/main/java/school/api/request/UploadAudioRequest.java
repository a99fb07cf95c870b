/*
 * Uploads one file to upload_audio under index/Upload/ as a form body.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import java.io.File;

public class UploadAudioRequest implements IRequestApi, IRequestType, IRequestPath {
    /**
     * Fixed to audio with no setter, so every upload built from this class carries that type
     * value.
     */
    private String type = "audio";

    private File file;

    public UploadAudioRequest setFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * FORM selects a form body, in which the File field travels, rather than a JSON body.
     */
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "upload_audio";
    }

    @Override
    public String getPath() {
        return "index/Upload/";
    }

}
