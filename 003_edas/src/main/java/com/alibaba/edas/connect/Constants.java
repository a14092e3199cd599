/*
 * Fully qualified names of the JDK and Netty classes that the agent loads and retransforms at
 * startup.
 */
package com.alibaba.edas.connect;

public class Constants {
    public static final String INET_ADDRESS = "java.net.InetAddress";
    public static final String SELECTOR_PROVIDER_IMPL = "sun.nio.ch.SelectorProviderImpl";
    public static final String ABSTRACT_KQUEUE_CHANNEL = "io.netty.channel.kqueue.AbstractKQueueChannel";
}
