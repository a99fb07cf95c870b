/*
 * Reads device figures for reports: free RAM and free data-partition space in megabytes, and the
 * status bar height in pixels. Each method catches failures and returns a fallback value instead
 * of throwing.
 */
package telescope.system;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.lang.reflect.Field;

public class SystemInfo {

    /**
     * 系统可用内存
     */
    public static long getAvailMemory(Context context) {
        long memSize = 0;

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        manager.getMemoryInfo(memInfo);
        // Below JELLY_BEAN memSize stays 0, which sends the call to the DeviceInfo fallback.
        if (DeviceInfo.getInstance().getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            // 返回当前系统的可用内存
            try {
                // Converts bytes to MiB by integer division, so 3,221,225,472 bytes gives 3072.
                // Less than 1 MiB truncates to 0 and also triggers the fallback.
                memSize = memInfo.availMem / 1024 / 1024;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (memSize == 0) {
            memSize = DeviceInfo.readAvailMemory();
        }

        return memSize;
    }

    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 75;
        try {
            // Reads the internal status_bar_height resource id by reflection, then resolves it to
            // pixels for this context. If any step throws, 75 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    /**
     * 可用存储空间
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static int getAvailableStorage() {
        int result = 0;
        try {
            File path = Environment.getDataDirectory();
            String avalibale = path.getPath();
            final StatFs stat = new StatFs(avalibale);
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // For example, 4096-byte blocks times 2,621,440 free blocks is 10,737,418,240 bytes,
            // which gives 10240. Any exception gives 0.
            return (int) (blockSize * availableBlocks / 1024 / 1024);
        } catch (Exception e) {
            // ignore
        }
        return result;
    }
}
