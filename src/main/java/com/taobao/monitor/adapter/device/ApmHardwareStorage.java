/*
 * Scores internal storage from its total size and its share of free space, both read once when the
 * object is built. The constructor fills the two gigabyte fields, and getScore turns them into a
 * number from 0 to 10.
 */
package com.taobao.monitor.adapter.device;

import android.os.Environment;
import android.os.StatFs;

public class ApmHardwareStorage implements ApmCalScore {
    /**
     * Total and free size in whole gigabytes; both stay 48 if the StatFs read throws.
     */
    private int mInnerSize = 48;
    private int mInnerFree = 48;

    public ApmHardwareStorage() {
        try {
            String path = Environment.getDataDirectory().getPath();
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSize();
            long count = statFs.getBlockCount();
            // Integer division truncates, so a partition smaller than 1 GB gives 0, which getScore
            // then replaces.
            mInnerSize = (int) (blockSize * count / 1024 / 1024 / 1024);
            count = statFs.getAvailableBlocks();
            mInnerFree = (int) (blockSize * count / 1024 / 1024 / 1024);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public int getScore() {
        // Non-positive readings fall back to 48 GB total and 24 GB free, which also keeps the
        // division below from dividing by zero.
        if (mInnerSize <= 0) {
            mInnerSize = 48;
        }

        if (mInnerFree <= 0) {
            mInnerFree = 24;
        }

        int mScoreInner;
        if (mInnerSize >= 220) {
            mScoreInner = 10;
        } else if (mInnerSize >= 100) {
            mScoreInner = 9;
        } else if (mInnerSize >= 80) {
            mScoreInner = 8;
        } else if (mInnerSize >= 48) {
            mScoreInner = 6;
        } else if (mInnerSize >= 24) {
            mScoreInner = 5;
        } else if (mInnerSize >= 10) {
            mScoreInner = 2;
        } else if (mInnerSize >= 5) {
            mScoreInner = 1;
        } else {
            mScoreInner = 8;
        }

        // Free space as a whole percentage. For example, 30 GB free of 120 GB gives 25, which adds
        // 4 to the size score of 9.
        int free = mInnerFree * 100 / mInnerSize;
        if (free >= 80) {
            mScoreInner += 10;
        } else if (free >= 70) {
            mScoreInner += 9;
        } else if (free >= 60) {
            mScoreInner += 8;
        } else if (free >= 50) {
            mScoreInner += 7;
        } else if (free >= 40) {
            mScoreInner += 6;
        } else if (free >= 30) {
            mScoreInner += 5;
        } else if (free >= 20) {
            mScoreInner += 4;
        } else if (free >= 10) {
            mScoreInner += 3;
        } else if (free >= 5) {
            mScoreInner += 2;
        } else if (free >= 1) {
            mScoreInner += 1;
        }
        // 可用空间不足1%时不加分

        int mScore = (mScoreInner / 2);
        // Both partial scores are at most 10, so halving gives 0 to 10. In the example above, 13 /
        // 2 gives 6.
        return mScore;
    }
}
