// Stand-in for a compiled process of the comframe workflow framework.
package com.ai.comframe.vm.processflow;

import java.util.Map;

public interface ProcessInstance {
    Map execute(Map vmParameters) throws Exception;
}
