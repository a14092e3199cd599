package com.alibaba.edas.assist.plugin.core;

/**
 * EDAS 围绕多容器展开的操作
 *      端口处理  （动态处理所有的端口，避免启动端口冲突）
 */
public interface EdasMultContainerCore {

    /**
     * 动态设置HSF 端口协议
     */
    void  setHsfPort();

    /**
     * 设置Sentinel 端口
     */
    void  setSentinelPort();

    /**
     * 动态设置pandora qos 端口
     */
    void setPQosPort();


    /**
     * Runs the port setters in turn so that several containers on one host do not collide.
     */
    void dealMultContainer();


    /**
     * Sets the Tomcat monitor HTTP port.
     */
    void  setTomcatMonitorPort();


    /**
     * Writes the chosen ports to a file in the user's home directory.
     */
    void recordPortLog();
}
