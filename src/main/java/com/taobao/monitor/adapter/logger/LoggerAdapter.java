/*
 * Writes log messages to TLog at error level under the "apm" module, each on a thread started by
 * ThreadUtils.start. The varargs are joined into one string, with maps rendered as JSON.
 */
package com.taobao.monitor.adapter.logger;

import com.taobao.monitor.common.ThreadUtils;
import com.taobao.monitor.impl.logger.IDataLogger;
import com.taobao.tao.log.TLog;

import java.util.Map;

import org.json.JSONObject;

public class LoggerAdapter implements IDataLogger {

	/**
	 * Null elements are skipped, and every element gets a "->" prefix. For example, ("a", null,
	 * {k=1}) gives ->a->{"k":1}.
	 */
	private String format2String(Object... msg) {
		if (msg == null || msg.length == 0) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		for (Object obj : msg) {
			if (obj == null) {
				continue;
			}

			String str;
			if (obj instanceof Map<?, ?>) {
				str = map2Json((Map<?, ?>) obj);
			} else {
				str = obj.toString();
			}

			sb.append("->").append(str);
		}

		return sb.toString();
	}

	private String map2Json(Map<?, ?> map) {
		return new JSONObject(map).toString();
	}

	@Override
	public void log(String tag, Object... msg) {
		ThreadUtils.start(new Runnable() {

			@Override
			public void run() {
				// Formatting happens on the background thread, and failures there are printed
				// rather than passed back to the caller.
				try {
					TLog.loge("apm", tag, format2String(msg));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
