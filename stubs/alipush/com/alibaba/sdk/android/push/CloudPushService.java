// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push;

/**
 * Binds this device to aliases and tags, by which a push server addresses it.
 * Tag targets: 1 = this device, 2 = the bound account, 3 = an alias (given as the alias argument).
 */
public interface CloudPushService {

    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    void unbindTag(int target, String[] tags, String alias, CommonCallback callback);
}
