/*
 * Keeps a static table of named plugins and a per-process JSON config file. init stores the
 * process name and rebuilds the table from a fixed list, adding only the crash-report plugin to
 * the registered list that isRegistered checks. saveConfig writes a config string to a file named
 * after the process and skips empty or unchanged text, so init must run before it. All state is
 * static and shared by every caller.
 */
package telescope.plugin;

import android.content.Context;
import android.text.TextUtils;

import telescope.plugin.model.PluginInfo;
import telescope.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PluginManager {

    private static ArrayList<String> registeredPlugins = new ArrayList<String>();
    public static String version;
    private static String processName;
    /* 存放所有plugin的map */
    private static Map<String, PluginInfo> plugins = new HashMap<String, PluginInfo>();
    /* 配置文件缓存 */
    private static String configCache = "";

    /**
     * Creates the config directory if it is absent and names the file after the process, so
     * process "main" gives plugin_config_main.json.
     */
    private static File getConfigFile(Context context) {
        String dir = FileUtils.getDirPath(context, "config");
        File configDir = new File(dir);
        if (!configDir.exists()) {
            configDir.mkdir();
        }
        String filename = String.format("plugin_config_%s.json", processName);
        return new File(configDir, filename);
    }

    /**
     * Returns the live map rather than a copy, so a caller's edits change the shared table.
     */
    public static Map<String, PluginInfo> getPlugins() {
        return plugins;
    }

    private static void initPlugins() {
        // Clearing first stops repeated init calls from leaving stale entries or duplicate
        // registered names.
        clearPlugins();

        String crashReportPlugin = "CrashReportPlugin";
        registeredPlugins.add(crashReportPlugin);
        plugins.put(crashReportPlugin, new PluginInfo(crashReportPlugin, false));
        plugins.put("CpuPlugin", new PluginInfo("CpuPlugin", true));
        plugins.put("MemoryPlugin", new PluginInfo("MemoryPlugin", true));
        plugins.put("AppEventDetectPlugin", new PluginInfo("AppEventDetectPlugin", true));
        plugins.put("StartPrefPlugin", new PluginInfo("StartPrefPlugin", true));
        plugins.put("UploadPlugin", new PluginInfo("UploadPlugin", true));
        version = "10";
    }

    public static void init(Context context, String processName) {
        PluginManager.processName = processName;
        initPlugins();
    }

    public static void saveConfig(String configJsonString, Context context) {
        if (TextUtils.isEmpty(configJsonString) || configJsonString.equals(configCache)) {
            // config字符串为空，或配置文件没有改变，就不写入配置文件了
            return;
        }
        File configFile = getConfigFile(context);
        if (!configFile.getParentFile().exists()) {
            configFile.getParentFile().mkdirs();
        }

        synchronized (PluginManager.class) {
            try {
                FileUtils.writeString(configFile, configJsonString, Charset.forName("utf-8"));
                // The cache is updated only after a successful write, so after a failed write the
                // same string is written again on the next call.
                configCache = configJsonString;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isRegistered(String pluginName) {
        return registeredPlugins.contains(pluginName);
    }

    public static void clearPlugins() {
        plugins.clear();
        registeredPlugins.clear();
    }
}
