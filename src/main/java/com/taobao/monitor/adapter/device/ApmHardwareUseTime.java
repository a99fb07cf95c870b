/*
 * Scores device age by how long ago /sdcard/Android/ was last modified, counted in 30-day months.
 * It returns 7 if the directory is missing or anything throws.
 */
package com.taobao.monitor.adapter.device;

import java.io.File;

public class ApmHardwareUseTime implements ApmCalScore {
    @Override
    public int getScore() {
        float score = 7;
        try {
            File f = new File("/sdcard/Android/");
            if (f.exists()) {
                long ctime = f.lastModified();
                // 距上次修改的月数(按30天计)
                long use = Math.abs((System.currentTimeMillis() - ctime)) / (1000l * 60 * 60 * 24 * 30);
                // Up to 50 months gives a rounded score of 10 minus 0.2 per month, so 12 months
                // gives 7.6, rounded to 8. 51 to 100 months gives 0, and over 100 gives 5.
                if (use > 100) {
                    score = 5;
                } else if(use > 50){
                    score = 0;
                }else{
                    // 10分开始，每月减0.2分
                    score = Math.round(10f - use * 0.2f);
                }
            }
        } catch (Throwable t) {
            //ignore
        }
        return (int) (score < 0 ? 5 : score);
    }
}
