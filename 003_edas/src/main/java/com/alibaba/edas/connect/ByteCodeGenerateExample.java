/*
 * Plain Java counterpart of the injected doConnect prologue: the remote address goes through
 * InetAddressHelper.transform, is printed, and true is returned.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.nio.proxy.InetAddressHelper;

import java.net.SocketAddress;

public abstract class ByteCodeGenerateExample extends SocketAddress {


    protected boolean doConnect(SocketAddress remoteAddress, SocketAddress localAddress) throws Exception {
        remoteAddress = InetAddressHelper.transform(remoteAddress);
        System.out.println(remoteAddress);
        return true;
    }
}
