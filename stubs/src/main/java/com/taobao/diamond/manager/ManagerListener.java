// Stand-in for the listener type of the config-center client: told of a config's new content.
package com.taobao.diamond.manager;

import java.util.concurrent.Executor;

public interface ManagerListener {
    /** The executor that receives the content, or null to receive it on the polling thread. */
    Executor getExecutor();

    void receiveConfigInfo(String configInfo);
}
