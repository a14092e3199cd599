/*
 * Starts a Spring context over this package, then runs the process once on an empty map and prints
 * the map it filled.
 */
package com.alibaba.edas.carshop.itemcenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Starts the Spring context of the item center and runs the item process once.
 */
@Configuration
public class ItemCenterApplication {
    /**
     * Both names refer to one singleton, so either service lookup gets the same instance.
     */
    @Bean(name = {"itemService", "testService"})
    public ItemServiceImpl itemService() throws IOException {
        return new ItemServiceImpl();
    }

    public static void main(String[] args) {
        new AnnotationConfigApplicationContext("com.alibaba.edas.carshop.itemcenter");
        Map m = new HashMap();
        new ProcessServiceImpl().executeProcess(m);
        System.out.println(m);
    }
}
