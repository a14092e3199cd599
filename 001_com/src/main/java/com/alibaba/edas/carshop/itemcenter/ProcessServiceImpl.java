/*
 * Runs the process named template.TestCsf on a precompiled process engine, first putting three
 * empty parameter maps into the caller's map; exceptions are printed and the method returns null
 * in every case.
 */
package com.alibaba.edas.carshop.itemcenter;

import com.ai.comframe.vm.processflow.ProcessEngine;
import com.ai.comframe.vm.processflow.ProcessEnginePreCompileImpl;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class ProcessServiceImpl implements TestProcess {
    public Item executeProcess (Map m){
        try {

            ProcessEngine preCompileProcessEngine = new ProcessEnginePreCompileImpl();
            // the generated process reads these three parameter maps
            m.put("$sysParams", new HashMap());
            m.put("$busiParams", new HashMap());
            m.put("$bpmContext", new HashMap());
            // The caller's map is changed in place, and the three puts above replace any values
            // the caller stored under those keys.
            preCompileProcessEngine.executeProcess("template.TestCsf", m);

        }catch (RemoteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
