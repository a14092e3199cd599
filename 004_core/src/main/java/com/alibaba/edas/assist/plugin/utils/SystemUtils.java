/*
 * Builds the machine's basic info: a stable UUID, the core count and the total physical memory.
 */
package com.alibaba.edas.assist.plugin.utils;

import com.alibaba.edas.assist.plugin.domain.OsSysInfo;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

public class SystemUtils {

    /** UUID from /etc/machine-id (else the host name), cores and total memory in MB. */
    public static OsSysInfo preOsBasicInfo() {
        String id;
        try {
            // Trimming drops the file's trailing newline, which would otherwise change the UUID.
            id = new String(Files.readAllBytes(Paths.get("/etc/machine-id"))).trim();
        } catch (IOException e) {
            // When the file can't be read, the host name is used as the id instead.
            id = NetUtils.getRealNetwork()[1];
        }
        // The cast to the com.sun interface is needed because getTotalMemorySize exists only
        // there.
        com.sun.management.OperatingSystemMXBean os =
            (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        // nameUUIDFromBytes gives the same UUID for the same id on every run. Memory is in bytes
        // and integer-divided by 1048576, so 17179869184 bytes gives 16384.
        return new OsSysInfo(UUID.nameUUIDFromBytes(id.getBytes()).toString(),
            Runtime.getRuntime().availableProcessors(), os.getTotalMemorySize() / (1024 * 1024));
    }
}
