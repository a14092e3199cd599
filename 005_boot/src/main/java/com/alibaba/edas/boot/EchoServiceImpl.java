package com.alibaba.edas.boot;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * Answers each name with a greeting.
 */
@DubboService(interfaceClass = EchoService.class)
public class EchoServiceImpl implements EchoService, CService {

  @Override
  public String echo(String name) {
    return "Hello " + name;
  }
}
