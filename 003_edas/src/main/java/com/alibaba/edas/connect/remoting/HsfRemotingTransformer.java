/*
 * Class-file transformer that rewrites only RandomLoadBalancer, passing its bytes through ASM with
 * HsfWeaver as the visitor. Every other class is returned unchanged.
 */
package com.alibaba.edas.connect.remoting;

import com.alibaba.edas.asm.ClassReader;
import com.alibaba.edas.asm.ClassWriter;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;

public class HsfRemotingTransformer implements ClassFileTransformer {

    private final String targetClassName = "com.taobao.hsf.cluster.RandomLoadBalancer";

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        byte[] byteCode = classfileBuffer;

        // The JVM passes class names in slash-separated internal form, so the dotted name is
        // converted before comparing.
        String finalTargetClassName = this.targetClassName.replaceAll("\\.", "/");
        if (!className.equals(finalTargetClassName)) {
            return byteCode;
        }

        try {
            ClassReader cr = new ClassReader(classfileBuffer);
            // Flag 0 means ASM does not recompute frames or maximum stack sizes.
            ClassWriter cw = new ClassWriter(0);
            HsfWeaver cv = new HsfWeaver(cw);
            cr.accept(cv, 0);
            byteCode = cw.toByteArray();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return byteCode;
    }
}
