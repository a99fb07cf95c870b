/*
 * Per-report settings held as public fields, plus app credentials that are static and so shared by
 * every instance.
 */
package telescope.system.model;

public class ReportConfig {

    public String name = null;
    public String version = null;
    public String channel = null;
    public String token = null;
    public Boolean enabled = false;

    public static String appId;
    public static String appKey;
    public static String appSecret;

}
