/*
 * Starts the provider application on Dubbo port 20990, then calls each of the two exported
 * interfaces through its own reference and expects the greeting back.
 */
package com.alibaba.edas.boot;

import static org.junit.Assert.assertEquals;

import org.apache.dubbo.config.ReferenceConfig;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

public class DubboProviderTest {

    @Test
    public void providerServesEchoAndCServiceOverDubbo() {
        try (ConfigurableApplicationContext context =
                 SpringApplication.run(DubboProvider.class, "--dubbo.protocol.port=20990")) {
            assertEquals("Hello ann", reference(EchoService.class).echo("ann"));
            assertEquals("Hello bob", reference(CService.class).echo("bob"));
        }
    }

    private static <T> T reference(Class<T> type) {
        ReferenceConfig<T> reference = new ReferenceConfig<>();
        reference.setInterface(type);
        // A direct dubbo URL connects straight to the provider, without a registry.
        reference.setUrl("dubbo://127.0.0.1:20990");
        // get() builds the proxy whose echo calls go over the network.
        return reference.get();
    }
}
