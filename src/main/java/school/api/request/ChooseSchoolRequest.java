/*
 * Parameterless chooseSchool call that has no getPath, so it uses the server's common path.
 */
package school.api.request;

public class ChooseSchoolRequest implements com.hjq.http.config.IRequestApi {

    @Override
    public String getApi() {
        return "chooseSchool";
    }

}
