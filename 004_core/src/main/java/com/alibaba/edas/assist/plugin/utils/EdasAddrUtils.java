package com.alibaba.edas.assist.plugin.utils;

public class EdasAddrUtils {

    /** The console's base address, from the setting edas.console.address. */
    public static String getEdasDomainAddr() {
        return Constants.setting("edas.console.address");
    }
}
