package com.alibaba.demo;

import com.alibaba.edas.boot.EchoService;

import org.apache.dubbo.common.constants.CommonConstants;
import org.apache.dubbo.rpc.RpcContext;

/**
 * Every 3 seconds, once the consumer has its reference, calls the provider's echo carrying the
 * service tag from the setting service.tag (system property, else environment SERVICE_TAG) and
 * prints the reply.
 */
public class FlushServiceTagThread extends Thread {

    public static volatile EchoService echoService;

    public FlushServiceTagThread() {
        super("flush-service-tag");
    }

    @Override
    public void run() {
        String tag = System.getProperty("service.tag", System.getenv("SERVICE_TAG"));
        for (int call = 1; ; call++) {
            try {
                Thread.sleep(3000);
                if (echoService != null) {
                    RpcContext.getClientAttachment().setAttachment(CommonConstants.TAG_KEY, tag);
                    String name = "call-" + call;
                    System.out.println("sent " + name + " with tag " + tag + ", reply: " + echoService.echo(name));
                }
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                System.out.println("echo failed: " + e.getMessage());
            }
        }
    }
}
