/*
 * Java agent entry points: premain and agentmain follow the same path, loading properties from the
 * agent argument string when one is given and then installing transformers. An
 * HsfRemotingTransformer is registered first. Then, for each class named in Constants, a
 * ConnectTransformer is registered with retransformation enabled and retransformClasses is called
 * on the loaded class. A class missing from the classpath is skipped with a message; any other
 * failure is printed and the loop moves on to the next class.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.connect.properties.PropertiesLoader;
import com.alibaba.edas.connect.remoting.HsfRemotingTransformer;

import java.lang.instrument.Instrumentation;

public class EdasConnectInstrumentationAgent {
    private static void init(String agentArgs) {
        // A null or empty argument string skips PropertiesLoader entirely.
        if (agentArgs != null && !agentArgs.isEmpty()) {
            PropertiesLoader.load(agentArgs);
        }
    }

    public static void premain(String agentArgs, Instrumentation inst) {
        init(agentArgs);
        transformClass(inst);
    }

    public static void agentmain(String agentArgs, Instrumentation inst) {
        init(agentArgs);
        transformClass(inst);
    }


    private static void transformClass(Instrumentation instrumentation) {
        instrumentation.addTransformer(new HsfRemotingTransformer());
        Class<?> targetCls = null;
        ClassLoader targetClassLoader = null;
        String[] targetClasses = new String[]{
                Constants.INET_ADDRESS,
                Constants.SELECTOR_PROVIDER_IMPL,
                Constants.ABSTRACT_KQUEUE_CHANNEL
        };
        for (String clazz : targetClasses) {
            try {
                // Class.forName resolves through this class's own loader, so a class such as the
                // Netty channel is found only if it is visible from here; the loaded class's own
                // loader is then handed to the transformer.
                targetCls = Class.forName(clazz);
                targetClassLoader = targetCls.getClassLoader();
                transform(targetCls, targetClassLoader, instrumentation);
            } catch (ClassNotFoundException e) {
                System.out.println("Skip proxy for: " + clazz);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    private static void transform(Class<?> clazz, ClassLoader classLoader, Instrumentation instrumentation) {
        ConnectTransformer transformer = new ConnectTransformer(clazz.getName(), classLoader);
        // The true flag lets this transformer take part in retransformation, which the
        // retransformClasses call right after needs in order to rewrite a class that is already
        // loaded.
        instrumentation.addTransformer(transformer, true);
        try {
            instrumentation.retransformClasses(clazz);
        } catch (Exception ex) {
            // This wrapper is caught by the Throwable handler in transformClass, so it is printed
            // and the remaining classes are still processed.
            throw new RuntimeException("Transform failed for: [" + clazz.getName() + "]", ex);
        }
    }
}
