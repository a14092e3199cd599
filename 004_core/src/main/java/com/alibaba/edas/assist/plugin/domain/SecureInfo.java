/*
 * Immutable triple of access key, secret key and tenant id; every field is final and set only by
 * the constructor, so a change needs a new instance.
 */
package com.alibaba.edas.assist.plugin.domain;

public class SecureInfo {

    private final String accessKey;
    private final String secretKey;
    private final String tenantId;

    public SecureInfo(String accessKey, String secretKey, String tenantId) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.tenantId = tenantId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getTenantId() {
        return tenantId;
    }
}
