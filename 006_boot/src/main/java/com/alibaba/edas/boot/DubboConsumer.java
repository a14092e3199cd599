/*
 * Starts a FlushServiceTagThread, then launches the Spring Boot application with the command-line
 * arguments.
 */
package com.alibaba.edas.boot;

import com.alibaba.demo.FlushServiceTagThread;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DubboConsumer {

    public static void main(String[] args)  {
        FlushServiceTagThread flushServiceTagThread = new FlushServiceTagThread();
        // Started before SpringApplication.run, so the thread runs at the same time as context
        // startup.
        flushServiceTagThread.start();
        SpringApplication.run(DubboConsumer.class, args);
    }
}
