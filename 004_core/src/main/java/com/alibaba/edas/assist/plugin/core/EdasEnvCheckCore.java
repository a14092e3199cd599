/*
 * Declares the startup check that the host in Constants.CAI_ADDRESS resolves.
 */
package com.alibaba.edas.assist.plugin.core;

import com.taobao.pandora.common.exception.PandoraException;

public interface EdasEnvCheckCore  {

    public void checkCaiAddress() throws PandoraException;
}
