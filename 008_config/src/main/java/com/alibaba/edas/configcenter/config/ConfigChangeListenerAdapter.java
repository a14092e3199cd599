/*
 * Adds no members to ManagerListener; ConfigService accepts listeners through this type.
 */
package com.alibaba.edas.configcenter.config;

import com.taobao.diamond.manager.ManagerListener;

public interface ConfigChangeListenerAdapter extends ManagerListener {
}
