/*
 * Immutable snapshot of a host's id, CPU core count and total memory, all fixed by the
 * constructor.
 */
package com.alibaba.edas.assist.plugin.domain;

public class OsSysInfo {

    private final String uuid;
    private final int cpuCoreNum;
    private final long totalMem;

    public OsSysInfo(String uuid, int cpuCoreNum, long totalMem) {
        this.uuid = uuid;
        this.cpuCoreNum = cpuCoreNum;
        this.totalMem = totalMem;
    }

    public String getUuid() {
        return uuid;
    }

    public int getCpuCoreNum() {
        return cpuCoreNum;
    }

    public long getTotalMem() {
        return totalMem;
    }
}
