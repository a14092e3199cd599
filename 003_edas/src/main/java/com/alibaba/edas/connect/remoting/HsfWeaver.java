package com.alibaba.edas.connect.remoting;

import com.alibaba.edas.asm.ClassVisitor;
import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

/**
 * Hands the balancer's select method to HsfMethodVisitor.
 */
public class HsfWeaver extends ClassVisitor {

    public HsfWeaver(ClassVisitor cv) {
        super(Opcodes.ASM9, cv);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                                     String[] exceptions) {
        MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
        return "select".equals(name) ? new HsfMethodVisitor(name, mv) : mv;
    }
}
