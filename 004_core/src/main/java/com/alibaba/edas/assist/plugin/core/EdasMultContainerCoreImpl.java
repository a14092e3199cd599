/*
 * Chooses values for the hsf.server.port, csp.port, pandora.qos.port and tomcat.monitor.http.port
 * system properties. Each setter keeps a non-blank value that is already set. Otherwise it takes
 * the port NetUtils.getAvailablePort returns for a fixed base. It then writes the result back as a
 * system property, stores it in a field and prints it. recordPortLog later writes those fields,
 * with the PID, to a file.
 */
package com.alibaba.edas.assist.plugin.core;

import com.alibaba.edas.assist.plugin.utils.NetUtils;
import com.alibaba.edas.assist.plugin.utils.Utils;

import java.io.File;
import java.io.IOException;

public class EdasMultContainerCoreImpl extends AbstractEdasMultContainerCore {

    private String hsfPort;
    private String qosPort;
    private String tomcatMonitorPort;
    private String cspPort;


    /**
     * 动态设置HSF 端口协议
     */
    @Override
    public void setHsfPort() {

        hsfPort = System.getProperty("hsf.server.port");
        // A blank or whitespace-only value counts as unset. A value that is set is kept untrimmed.
        if(hsfPort ==null || "".equals(hsfPort.trim())){
            hsfPort = NetUtils.getAvailablePort(12200) + "";
        }
        System.setProperty("hsf.server.port", hsfPort);
        System.out.println("*******************HSF PORT:" + hsfPort + " **************");
    }

    /**
     * 设置Sentinel 端口
     */
    @Override
    public void setSentinelPort() {

        cspPort = System.getProperty("csp.port");
        if(cspPort ==null || "".equals(cspPort.trim())){
            cspPort = NetUtils.getAvailablePort(8719) + "";
        }
        System.setProperty("csp.port", cspPort);
        System.out.println("*******************Sentinel PORT:" + cspPort + " **************");
    }

    /**
     * 动态设置pandora qos 端口
     */
    @Override
    public void setPQosPort() {

        // The base here is the HSF port plus one, so setHsfPort must run first, as
        // dealMultContainer does. For example, an HSF port of 12200 gives a base of 12201. If
        // hsfPort is still null, Integer.valueOf throws NumberFormatException.
        qosPort = System.getProperty("pandora.qos.port");
        if(qosPort ==null || "".equals(qosPort.trim())){
            int pandoraQosPort = Integer.valueOf(hsfPort) + 1;
            qosPort = NetUtils.getAvailablePort(pandoraQosPort) + "";
        }
        System.setProperty("pandora.qos.port", qosPort);
        System.out.println("*************Pandora QOS PORT:" + qosPort + " **************");

    }

    @Override
    public void setTomcatMonitorPort() {

        tomcatMonitorPort = System.getProperty("tomcat.monitor.http.port");
        if(tomcatMonitorPort ==null || "".equals(tomcatMonitorPort.trim())){
            tomcatMonitorPort = NetUtils.getAvailablePort(8006) + "";
        }
        System.setProperty("tomcat.monitor.http.port", tomcatMonitorPort);
        System.out.println("*************Tomcat Monitor Port:" + tomcatMonitorPort + " **************");

    }


    @Override
    public void recordPortLog() {

        // Writes to edas-assist.pid in an edas-assist folder under user.home. A port whose setter
        // has not run is written as null, and an IOException is ignored.
        String userHome = System.getProperties().getProperty("user.home");
        StringBuilder pathBuilder = new StringBuilder(userHome);
        pathBuilder.append(File.separator).append("edas-assist");

        StringBuffer content = new StringBuffer();

        content.append("PID:").append(Utils.getProcessID()).append("\r\n")
                .append("HSF PORT:").append(hsfPort).append("\r\n")
                .append("PANDORA QOS PORT:").append(qosPort).append("\r\n")
                .append("MONITOR PORT:").append(tomcatMonitorPort).append("\r\n")
                .append("CSP PORT:").append(cspPort).append("\r\n");

        try {
            Utils.createFileWithPort(pathBuilder.toString(), "edas-assist.pid",  content.toString());
        } catch (IOException e) {
            //ignore
        }
    }

}
