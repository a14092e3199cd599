package com.alibaba.edas.assist.plugin.core;

/**
 * Template for port setup; the step order in dealMultContainer is fixed because the QoS port is
 * derived from the HSF port.
 */
public abstract class AbstractEdasMultContainerCore implements EdasMultContainerCore {

    /**
     * 在同一台机器上启动的时候，自动探测可用端口，避免端口冲突
     */
    @Override
    public void dealMultContainer() {

        //处理hsf协议端口
        setHsfPort();

        //处理pandora qos 端口
        setPQosPort();

        //处理tomcat monitor 端口
        setTomcatMonitorPort();

        //处理Sentinel 端口
        setSentinelPort();

    }
}
