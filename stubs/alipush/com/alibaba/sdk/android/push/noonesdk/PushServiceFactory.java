// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hands out the one push service. There is no push host here: the service keeps the aliases and
 * tags in memory (answering at once on the caller's thread) and never receives messages.
 */
public final class PushServiceFactory {

    private static final LocalPushService SERVICE = new LocalPushService();

    private PushServiceFactory() {
    }

    /**
     * This stub needs no setup: alias and tag calls work from class load. The SDK's factory must
     * first be initialised with PushServiceFactory.init(context), and its service registered,
     * before such calls take effect.
     */
    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class LocalPushService implements CloudPushService {

        private final Set<String> aliases = new LinkedHashSet<>();
        /** Tags per target, keyed "target" or "3:alias". */
        private final Map<String, Set<String>> tags = new HashMap<>();

        @Override
        public synchronized void addAlias(String alias, CommonCallback callback) {
            if (isEmpty(alias)) {
                fail(callback, "alias is empty");
                return;
            }
            aliases.add(alias);
            succeed(callback, alias);
        }

        @Override
        public synchronized void removeAlias(String alias, CommonCallback callback) {
            if (isEmpty(alias)) {
                fail(callback, "alias is empty");
                return;
            }
            aliases.remove(alias);
            tags.remove(key(3, alias));
            succeed(callback, alias);
        }

        @Override
        public synchronized void bindTag(int target, String[] tagArray, String alias, CommonCallback callback) {
            String problem = check(target, tagArray, alias);
            if (problem != null) {
                fail(callback, problem);
                return;
            }
            Set<String> bound = tags.get(key(target, alias));
            if (bound == null) {
                bound = new LinkedHashSet<>();
                tags.put(key(target, alias), bound);
            }
            for (String tag : tagArray) {
                bound.add(tag);
            }
            succeed(callback, String.join(",", bound));
        }

        @Override
        public synchronized void unbindTag(int target, String[] tagArray, String alias, CommonCallback callback) {
            String problem = check(target, tagArray, alias);
            if (problem != null) {
                fail(callback, problem);
                return;
            }
            Set<String> bound = tags.get(key(target, alias));
            if (bound != null) {
                for (String tag : tagArray) {
                    bound.remove(tag);
                }
            }
            succeed(callback, String.join(",", tagArray));
        }

        private String check(int target, String[] tagArray, String alias) {
            if (target < 1 || target > 3) {
                return "unknown target " + target;
            }
            if (target == 3 && isEmpty(alias)) {
                return "alias is empty";
            }
            if (tagArray == null || tagArray.length == 0) {
                return "no tags";
            }
            for (String tag : tagArray) {
                if (isEmpty(tag)) {
                    return "tag is empty";
                }
            }
            return null;
        }

        private static String key(int target, String alias) {
            return target == 3 ? "3:" + alias : String.valueOf(target);
        }

        private static boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }

        private static void succeed(CommonCallback callback, String response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        }

        private static void fail(CommonCallback callback, String message) {
            if (callback != null) {
                callback.onFailed("INVALID_ARGUMENT", message);
            }
        }
    }
}
