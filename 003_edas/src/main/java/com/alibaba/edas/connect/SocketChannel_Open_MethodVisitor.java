/*
 * Replaces the body of a static no-argument method with code that returns a new
 * EdasProxySocketChannelImpl built by its no-argument constructor. No delegate is passed to super,
 * so the original instructions visited after visitEnd are dropped.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

/**
 * public static SocketChannel open() throws IOException {
 * return new EdasProxySocketChannelImpl();
 * }
 */
public class SocketChannel_Open_MethodVisitor extends MethodVisitor {
    private String owner;
    private MethodVisitor target;

    public SocketChannel_Open_MethodVisitor(String owner, MethodVisitor mv) {
        super(Opcodes.ASM9);
        this.target = mv;
    }

    @Override
    public void visitCode() {

        target.visitCode();

        target.visitTypeInsn(Opcodes.NEW, "sun/nio/ch/EdasProxySocketChannelImpl");

        target.visitInsn(Opcodes.DUP);

        target.visitMethodInsn(
                Opcodes.INVOKESPECIAL,
                "sun/nio/ch/EdasProxySocketChannelImpl",
                "<init>",
                "()V",
                false
        );

        target.visitInsn(Opcodes.ARETURN);
        // Two stack slots hold the new reference and the copy that INVOKESPECIAL consumes, which
        // leaves one reference to return.
        target.visitMaxs(2, 1);
        target.visitEnd();
    }
}
