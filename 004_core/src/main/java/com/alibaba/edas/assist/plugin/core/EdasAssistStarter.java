package com.alibaba.edas.assist.plugin.core;

/**
 * Starts the assist plugin: JVM defaults, env check, ports, then the heartbeat. The first argument
 * is the sar version.
 */
public class EdasAssistStarter {

    public static void main(String[] args) throws Exception {
        String sarVersion = args.length > 0 ? args[0] : null;
        JvmParamInitCore.init(sarVersion);
        new EdasEnvCheckCoreImpl().checkCaiAddress();
        EdasMultContainerCore multContainerCore = new EdasMultContainerCoreImpl();
        multContainerCore.dealMultContainer();
        multContainerCore.recordPortLog();
        EdasHeartbeatCheck heartbeatCheck = new EdasHeartbeatCheck();
        heartbeatCheck.setSarVersion(sarVersion);
        heartbeatCheck.start();
    }
}
