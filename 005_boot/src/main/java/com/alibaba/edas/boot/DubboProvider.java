/*
 * Starts a Spring Boot application with auto-configuration, scanning beans from this package
 * downward.
 */
package com.alibaba.edas.boot;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DubboProvider {

  public static void main(String[] args) {
    SpringApplication.run(DubboProvider.class, args);
  }

}
