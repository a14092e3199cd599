// Stand-in for the comframe engine that runs precompiled processes: the process "a.B" is the class
// "a.B_AIProcess", created and run with the caller's parameters.
package com.ai.comframe.vm.processflow;

import java.util.Map;

public class ProcessEnginePreCompileImpl implements ProcessEngine {
    @Override
    public Map executeProcess(String processName, Map parameters) throws Exception {
        ProcessInstance instance = (ProcessInstance) Class.forName(processName + "_AIProcess")
            .getDeclaredConstructor().newInstance();
        return instance.execute(parameters);
    }
}
