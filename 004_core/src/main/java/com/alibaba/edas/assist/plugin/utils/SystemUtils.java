package com.alibaba.edas.assist.plugin.utils;

import com.alibaba.edas.assist.plugin.domain.OsSysInfo;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

public class SystemUtils {

    /** UUID from /etc/machine-id (else the host name), cores and total memory in MB. */
    public static OsSysInfo preOsBasicInfo() {
        Path machineId = Paths.get("/etc/machine-id");
        String id = NetUtils.getRealNetwork()[1];
        try {
            if (Files.exists(machineId)) {
                id = new String(Files.readAllBytes(machineId)).trim();
            }
        } catch (IOException e) {
            // keep the host name
        }
        com.sun.management.OperatingSystemMXBean os =
            (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        return new OsSysInfo(UUID.nameUUIDFromBytes(id.getBytes()).toString(),
            Runtime.getRuntime().availableProcessors(), os.getTotalMemorySize() / (1024 * 1024));
    }
}
