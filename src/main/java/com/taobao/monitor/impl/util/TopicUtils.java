/*
 * Prefixes a topic with the global namespace by plain string concatenation.
 */
package com.taobao.monitor.impl.util;

import com.taobao.monitor.impl.common.Global;

public class TopicUtils {
    public static String getFullTopic(String topic) {
        return Global.instance().getNamespace() + topic;
    }

}
