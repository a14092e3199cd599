package com.alibaba.edas.boot;

import com.alibaba.demo.FlushServiceTagThread;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.stereotype.Component;

/**
 * The consumer's reference to the provider's EchoService, handed to FlushServiceTagThread.
 */
@Component
public class EchoReference {

    @DubboReference(url = "${echo.provider.url}")
    public void setEchoService(EchoService echoService) {
        FlushServiceTagThread.echoService = echoService;
    }
}
