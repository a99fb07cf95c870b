/*
 * Resolves and caches the current process name. getCurrProcessName first reads
 * /proc/<pid>/cmdline. Only when that yields nothing and the global context exists does it fall
 * back to matching the pid among ActivityManager's running processes. The result is kept in a
 * static field so later calls skip both lookups.
 */
package com.taobao.monitor.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.taobao.monitor.ProcedureGlobal;

import java.io.FileInputStream;
import java.util.List;

public final class ProcessUtils {
	/** 缓存自己的进程名 */
	private static String sProcessName = null;

	public static String getCurrProcessName() {
		Context context = ProcedureGlobal.instance().context();
		// An empty cached name counts as unset, so a failed lookup is retried on the next call.
		if (TextUtils.isEmpty(sProcessName)) {
			String currProcessName = getCurrentProcessNameViaLinuxFile();
			sProcessName = TextUtils.isEmpty(currProcessName) && context != null ? getCurrentProcessNameViaActivityManager(context) : currProcessName;
		}
		return sProcessName;
	}

	/**
	 * 通过ActivityManager获取
	 */
	private static String getCurrentProcessNameViaActivityManager(Context context) {
		if (null == context) return null;
		if (null != sProcessName) return sProcessName;
		int pid = Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (null == mActivityManager) return null;
		List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();
		if (null == runningAppProcessInfoList) return null;
		for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
			if (appProcess != null) {
				// The first entry whose pid matches wins; with no match the cached value, null
				// here, is returned.
				if (appProcess.pid == pid) {
					sProcessName = appProcess.processName;
					break;
				}
			}
		}
		return sProcessName;
	}

	//通过读linux /proc文件，获取进程名
	private static String getCurrentProcessNameViaLinuxFile() {
		int pid = Process.myPid();
		String processName = "/proc/" + pid + "/cmdline";
		byte[] bs = new byte[1024];
		FileInputStream fin = null;
		int nbytes = 0;
		try {
			fin = new FileInputStream(processName);
			nbytes = fin.read(bs);
		} catch (Exception e) {
		} finally {
			try {
				if (null != fin) fin.close();
			} catch (Exception e) {
			}
		}
		String process = null;
		// cmdline holds NUL-separated arguments, and trim strips the trailing NUL. Open or read
		// errors, or an empty file, leave nbytes at 0 or -1, so null is returned.
		if (nbytes > 0) process = new String(bs, 0, nbytes).trim();
		return process;
	}
}
