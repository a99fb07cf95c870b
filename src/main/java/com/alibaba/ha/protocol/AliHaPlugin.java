/*
 * Plugin contract: a name plus a start entry point given an AliHaParam.
 */
package com.alibaba.ha.protocol;

public interface AliHaPlugin {

    /**
     * 插件名称
     */
    public String getName();

    /**
     * 启动
     */
    public void start(AliHaParam param);
}
