/*
 * Registers this process with a remote service through a periodic signed heartbeat. start runs
 * three steps in a fixed order. init builds an AppInfo from Constants and an ApiRegisterForm from
 * network and OS data. setJvmEnv publishes the project name and the tenant id as system
 * properties. sendHeartbeat serializes and signs the form and schedules a repeated POST on the
 * shared ScheduledUtils.timer. setSarVersion must be called before start, because init copies the
 * version into the form.
 */
package com.alibaba.edas.assist.plugin.core;

import com.alibaba.edas.assist.plugin.domain.ApiRegisterForm;
import com.alibaba.edas.assist.plugin.domain.AppInfo;
import com.alibaba.edas.assist.plugin.domain.OsSysInfo;
import com.alibaba.edas.assist.plugin.domain.SecureInfo;
import com.alibaba.edas.assist.plugin.utils.Constants;
import com.alibaba.edas.assist.plugin.utils.EdasAddrUtils;
import com.alibaba.edas.assist.plugin.utils.HttpAccessor;
import com.alibaba.edas.assist.plugin.utils.NetUtils;
import com.alibaba.edas.assist.plugin.utils.ScheduledUtils;
import com.alibaba.edas.assist.plugin.utils.SecureInfoUtils;
import com.alibaba.edas.assist.plugin.utils.SpasUtils;
import com.alibaba.edas.assist.plugin.utils.SystemUtils;
import com.alibaba.edas.assist.plugin.utils.Utils;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 *      1. 初始化注册参数
 *      2. 设置JVM参数
 *      3. 获取系统信息
 *     	4. 发送心跳
 */

public class EdasHeartbeatCheck {

    private AppInfo appInfo;

    private ApiRegisterForm apiRegisterForm;

    private String sarVersion;

    public String getSarVersion() {
        return sarVersion;
    }

    public void setSarVersion(String sarVersion) {
        this.sarVersion = sarVersion;
    }

    public static final MediaType HTTP_HEAD_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built once at construction. It supplies the tenant id, and the access and secret keys used
     * to sign the request.
     */
    SecureInfo secureInfo = SecureInfoUtils.initSecureInfo();


    private void init(){
        String[] ipAddrs = NetUtils.getRealNetwork();
        OsSysInfo osSysInfos = SystemUtils.preOsBasicInfo();

        appInfo = new AppInfo();
        appInfo.setAppId(Constants.APP_ID);
        appInfo.setAppName(Constants.APP_NAME);
        appInfo.setProjectName(Constants.PROJECT_NAME);
        appInfo.setAppGroup(Constants.APP_GROUP);
        appInfo.setClusterEnvId(Constants.CLUSTER_ENV_ID);
        appInfo.setPid(Utils.getProcessID());


        // The result of NetUtils.getRealNetwork is read as a pair: index 0 is the IP sent to the
        // server, and index 1 is the instance name.
        String ip = ipAddrs[0];
        String instanceName = ipAddrs[1];
        String projectName =  Constants.PROJECT_NAME;

        apiRegisterForm = new ApiRegisterForm();
        apiRegisterForm.setInstanceName(instanceName);
        apiRegisterForm.setUuid(osSysInfos.getUuid());

        // When Constants leaves the app name or app id null, PROJECT_NAME takes its place.
        if (appInfo.getAppName() != null) {
            apiRegisterForm.setAppName(appInfo.getAppName());
        } else {
            apiRegisterForm.setAppName(projectName);
        }
        if (appInfo.getAppId() != null) {
            apiRegisterForm.setAppId(appInfo.getAppId());
        } else {
            apiRegisterForm.setAppId(projectName);
        }
        apiRegisterForm.setPackVersion(getSarVersion());

        // A non-empty cluster env id sends the IP as privateIp, with the id as vpcId. A null or
        // empty id sends the IP as innerIp.
        if (appInfo.getClusterEnvId() != null && !"".equals(appInfo.getClusterEnvId())) {
            apiRegisterForm.setPrivateIp(ip);
            apiRegisterForm.setVpcId(appInfo.getClusterEnvId());
        } else {
            apiRegisterForm.setInnerIp(ip);
        }

        apiRegisterForm.setCpu(osSysInfos.getCpuCoreNum());
        apiRegisterForm.setMem(osSysInfos.getTotalMem());

    }

    private void setJvmEnv(){
        if (appInfo == null) {
            return;
        }

        if (appInfo.getAppName() != null) {
            // project.name takes the app name when APP_NAME_UNIQUE is true, and otherwise the app
            // id. Nothing is set while the app name is null, even if an app id exists.
            if (Constants.APP_NAME_UNIQUE) {
                System.setProperty("project.name", appInfo.getAppName());
            } else if (appInfo.getAppId() != null) {
                System.setProperty("project.name", appInfo.getAppId());
            }
        }
        if (secureInfo.getTenantId() != null) {
            System.setProperty(Constants.DAUTH_TENANT_ID_KEY, secureInfo.getTenantId());
        }
    }

    private void sendHeartbeat(){
        if (appInfo == null) {
            return;
        }
        String edasDomainAddr = EdasAddrUtils.getEdasDomainAddr();
        // All newlines are removed from the address before /rest/v1/heartbeat/apiAlive is
        // appended, so a trailing newline cannot end up inside the URL.
        edasDomainAddr = edasDomainAddr.replace("\n","");
        StringBuilder builder = new StringBuilder(edasDomainAddr);
        builder.append("/rest").append("/v1/heartbeat/apiAlive");
        final String restUrl = builder.toString();

        if (apiRegisterForm != null) {
            // No heartbeat is scheduled at all if the form lacks an app name, an app id or a uuid.
            if (apiRegisterForm.getAppName() == null || apiRegisterForm.getAppId() == null
                    || apiRegisterForm.getUuid() == null) {
                return;
            }
        }
        // The body, signature and headers are computed once here, so every beat sends the same
        // bytes. Changes made to the form later are never sent.
        String postBody  = JSONObject.toJSONString(apiRegisterForm);

        final String sign = SpasUtils.sign(postBody, secureInfo.getSecretKey());

        final Map<String,String> map = new HashMap<>();
        map.put("X-EDAS-AccessKey", secureInfo.getAccessKey());
        map.put("X-EDAS-Signature", sign);

        final RequestBody requestBody  = RequestBody.create(HTTP_HEAD_TYPE, postBody);

        ScheduledUtils.timer.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                try {
                    // Errors are swallowed because an exception escaping run would cancel the
                    // fixed-delay schedule. The first POST goes out after 1 second, and each later
                    // one 5 seconds after the previous one ends.
                    HttpAccessor.post(restUrl,requestBody,map);
                }catch (Exception e){}
            }

        }, 1, 5, TimeUnit.SECONDS);
    }

    public void start() {
        init();
        setJvmEnv();
        sendHeartbeat();
    }

}
