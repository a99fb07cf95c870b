/*
 * Plain Gson holder, not a BaseResponse, that pairs an int id with a list of config strings.
 */
package app.data.dashboard;

import java.util.ArrayList;

public class ConfigResult {
    private ArrayList<String> config;
    private int id;

    public ArrayList<String> getConfig() {
        return config;
    }

    public int getId() {
        return id;
    }
}
