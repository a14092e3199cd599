package com.alibaba.edas.assist.plugin.utils;

import com.alibaba.edas.assist.plugin.domain.SecureInfo;

public class SecureInfoUtils {

    /** Keys and tenant from the settings edas.access.key, edas.secret.key and edas.tenant.id. */
    public static SecureInfo initSecureInfo() {
        return new SecureInfo(Constants.setting("edas.access.key"), Constants.setting("edas.secret.key"),
            Constants.setting("edas.tenant.id"));
    }
}
