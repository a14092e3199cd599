// Stand-in for the process engine of the comframe workflow framework (not served by any registry).
package com.ai.comframe.vm.processflow;

import java.util.Map;

public interface ProcessEngine {
    Map executeProcess(String processName, Map parameters) throws Exception;
}
