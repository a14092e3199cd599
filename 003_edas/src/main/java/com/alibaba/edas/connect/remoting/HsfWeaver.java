/*
 * Class visitor that passes each method named select to HsfMethodVisitor, together with the class
 * name.
 */
package com.alibaba.edas.connect.remoting;

import com.alibaba.edas.asm.ClassVisitor;
import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

/**
 * Hands the balancer's select method to HsfMethodVisitor.
 */
public class HsfWeaver extends ClassVisitor {

    private String owner;

    public HsfWeaver(ClassVisitor cv) {
        super(Opcodes.ASM9, cv);
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName,
                      String[] interfaces) {
        super.visit(version, access, name, signature, superName, interfaces);
        // ClassReader calls visit before any visitMethod, so owner is already set when methods are
        // wrapped.
        owner = name;
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                                     String[] exceptions) {
        MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
        // Methods are matched by name only, so every select overload is woven.
        return "select".equals(name) ? new HsfMethodVisitor(owner, mv) : mv;
    }
}
