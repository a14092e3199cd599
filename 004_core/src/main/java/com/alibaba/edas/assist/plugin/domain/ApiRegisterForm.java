/*
 * Mutable holder of one instance's registration data, filled through setters.
 */
package com.alibaba.edas.assist.plugin.domain;

/**
 * The body of a heartbeat, sent as JSON of its fields.
 */
public class ApiRegisterForm {

    private String instanceName;
    private String uuid;
    private String appName;
    private String appId;
    private String packVersion;
    private String privateIp;
    private String vpcId;
    private String innerIp;
    /**
     * cpu and mem stay 0 when never set, and the strings stay null.
     */
    private int cpu;
    private long mem;

    /**
     * Several fields, this one included, have only a setter, so Java code can set them but not
     * read them back; they leave the object only through serialization of its fields.
     */
    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * uuid, appName and appId are the only fields with getters.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackVersion(String packVersion) {
        this.packVersion = packVersion;
    }

    public void setPrivateIp(String privateIp) {
        this.privateIp = privateIp;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public void setInnerIp(String innerIp) {
        this.innerIp = innerIp;
    }

    public void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public void setMem(long mem) {
        this.mem = mem;
    }
}
