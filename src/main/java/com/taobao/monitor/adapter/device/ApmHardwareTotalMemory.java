/*
 * Estimates the device's RAM in megabytes once, at construction, and rounds it up to a standard
 * tier. getScore then maps that tier to a score. The estimate needs Global's context to be set
 * before construction. It comes from ActivityManager on API 16 and above, and otherwise, or on
 * failure, from /proc/meminfo.
 */
package com.taobao.monitor.adapter.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.taobao.monitor.impl.common.Global;

import java.io.BufferedReader;
import java.io.FileReader;

public class ApmHardwareTotalMemory implements ApmCalScore {
    // 设备初始总内存
    private long mDeviceTotalMemory = 0;

    public ApmHardwareTotalMemory() {
        initDeviceTotalMemory();
    }

    /**
     * Reads only the first line of /proc/meminfo, strips "MemTotal:", "kB" and spaces, and
     * converts kB to MB. It returns 1024 if reading or parsing throws, and 0 if the file is empty.
     */
    private int getTotalMemFromFile() {
        int totalMemory = 1024;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader);
            String firstLine = localBufferedReader.readLine();
            localBufferedReader.close();
            int memoryKb = 0;
            if (firstLine != null) {
                String value = firstLine.replace("MemTotal:", "").replace("kB", "").replace(" ", "");
                memoryKb = Integer.parseInt(value);
            }
            totalMemory = memoryKb / 1024;
        } catch (Exception e) {

        }

        return totalMemory;
    }

    private void initDeviceTotalMemory() {
        // If no ActivityManager is returned, the field stays 0 and getScore gives its default of
        // 8.
        ActivityManager am = (ActivityManager) Global.instance().context().getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                try {
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(mi);
                    mDeviceTotalMemory = mi.totalMem / 1024 / 1024;
                } catch (Throwable th) {
                    mDeviceTotalMemory = getTotalMemFromFile();
                }
            } else {
                mDeviceTotalMemory = getTotalMemFromFile();
            }

            if (mDeviceTotalMemory < 256) {
                mDeviceTotalMemory = 256;
            } else if (mDeviceTotalMemory >= 512) {
                // Rounds up to the next multiple of 1024 that is strictly greater. For example,
                // 2900 MB becomes 3072, and exactly 4096 becomes 5120. Values of 20480 MB or more
                // are left unchanged.
                for (int i = 1; i <= 20; ++i) {
                    if (mDeviceTotalMemory < 1024 * i) {
                        mDeviceTotalMemory = 1024 * i;
                        break;
                    }
                }
            } else {
                mDeviceTotalMemory = 512;
            }
        }
    }

    @Override
    public int getScore() {
        // 8 is kept only below 512 MB, which the rounding reaches only when the ActivityManager
        // was missing. Otherwise, rounded 512 scores 1, and 1843 MB (rounded to 2048) scores 5.
        int used = 8;
        // 10分:6G、9分:4G、7分:3G、5分:2G、3分:1G、1分:512M
        if (mDeviceTotalMemory >= 6 * 1024) {
            used = 10;
        } else if (mDeviceTotalMemory >= 4 * 1024) {
            used = 9;
        } else if (mDeviceTotalMemory >= 3 * 1024) {
            used = 7;
        } else if (mDeviceTotalMemory >= 2 * 1024) {
            used = 5;
        } else if (mDeviceTotalMemory >= 1024) {
            used = 3;
        } else if (mDeviceTotalMemory >= 512) {
            used = 1;
        }

        return used;
    }
}
