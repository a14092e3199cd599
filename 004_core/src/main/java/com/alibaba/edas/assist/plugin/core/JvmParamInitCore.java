/*
 * Sets default system properties before startup. Every setter writes a key back with its current
 * value and falls back to a default only when the key is unset, so values given on the command
 * line win. init applies the defaults in a fixed order and adds one more default only for dev
 * builds.
 */
package com.alibaba.edas.assist.plugin.core;

public class JvmParamInitCore {

    private static final String SKIPPROJECTINFOINITIALIZER_KEY = "skipProjectInfoInitializer";
    private static final String SPRING_MANAGEMENTSECURITYDECETOR_ENABLED_KEY = "spring.managementSecurityDecetor.enabled";
    private static final String EAGLEEYE_HEALTH_CHECK_ENABLE_KEY = "EAGLEEYE.HEALTH.CHECK.ENABLE";
    private static final String HSF_ERROR_CODE_MORE_URL_KEY = "HSF.ERROR_CODE_MORE_URL";

    private static final String DISABLE_INITIALIZE_IN_ADVANCE = "disableInitializeInAdvance";


    private static final String IS_SPI_CAN_START_PANDORA ="standalone.pandora";


    public static void init(String sarVersion){
        setDefaultPandoraBootJvmParam();
        setDefaultEagleEyeJvmParam();
        setDefaultErrorCodeUrlParam();

        // This applies only when sarVersion is non-blank and contains the lowercase substring dev.
        // For example, 1.0-dev matches, but 1.0-DEV and null do not.
        if(sarVersion != null && !"".equals(sarVersion.trim()) && sarVersion.indexOf("dev") != -1) {
            //only for dev versions of the sar
            setDisableInitializeInAdvanceParam();
        }

        setDefaultPandoraJvmParam();
    }

    public static void setDefaultPandoraBootJvmParam(){
        // Each key keeps any existing value. Otherwise skipProjectInfoInitializer becomes true and
        // the management detector flag becomes false.
        System.setProperty(SKIPPROJECTINFOINITIALIZER_KEY, System.getProperty(SKIPPROJECTINFOINITIALIZER_KEY, "true"));
        System.setProperty(SPRING_MANAGEMENTSECURITYDECETOR_ENABLED_KEY,
                System.getProperty(SPRING_MANAGEMENTSECURITYDECETOR_ENABLED_KEY, "false"));
    }

    public static void setDefaultEagleEyeJvmParam() {
        System.setProperty(EAGLEEYE_HEALTH_CHECK_ENABLE_KEY,
                System.getProperty(EAGLEEYE_HEALTH_CHECK_ENABLE_KEY, "true"));
    }

    public static void setDefaultErrorCodeUrlParam() {
        // The default is a console URL prefix, used only when HSF.ERROR_CODE_MORE_URL is unset.
        System.setProperty(HSF_ERROR_CODE_MORE_URL_KEY,
                System.getProperty(HSF_ERROR_CODE_MORE_URL_KEY, "http://edas.console.aliyun.com/code?faq="));
    }

    public static void setDisableInitializeInAdvanceParam() {
        System.setProperty(DISABLE_INITIALIZE_IN_ADVANCE, System.getProperty(DISABLE_INITIALIZE_IN_ADVANCE, "true"));
    }

    /**
     * standalone.pandora 未设置时默认为 false
     */
    public static void setDefaultPandoraJvmParam(){
        System.setProperty(IS_SPI_CAN_START_PANDORA,System.getProperty(IS_SPI_CAN_START_PANDORA, "false"));
    }
}
