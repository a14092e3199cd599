/*
 * Mutable holder of an application's identity: ids, names, group, cluster environment and process
 * id, all as strings.
 */
package com.alibaba.edas.assist.plugin.domain;

public class AppInfo {

    /**
     * Every field stays null until it is set.
     */
    private String appId;
    private String appName;
    private String projectName;
    private String appGroup;
    private String clusterEnvId;
    private String pid;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * projectName, appGroup and pid have setters only and can't be read back through this class.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setAppGroup(String appGroup) {
        this.appGroup = appGroup;
    }

    public String getClusterEnvId() {
        return clusterEnvId;
    }

    public void setClusterEnvId(String clusterEnvId) {
        this.clusterEnvId = clusterEnvId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
