package com.alibaba.edas.boot;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * Exports the same contract under CService.
 */
@DubboService(interfaceClass = CService.class)
public class CServiceImpl extends EchoServiceImpl {
}
