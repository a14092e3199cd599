/*
 * Replaces the body of a no-argument instance method with code that builds and returns an
 * EdasProxySocketChannelImpl, passing the receiver as its SelectorProvider argument. super is
 * built without a delegate, so only the instructions emitted here reach target and the original
 * body is dropped.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

/**
 * public SocketChannel openSocketChannel() throws IOException {
 * return new EdasProxySocketChannelImpl(this);
 * }
 */
public class SelectorProviderImpl_OpenSocketChannel_MethodVisitor extends MethodVisitor {

    private String owner;

    private MethodVisitor target;

    public SelectorProviderImpl_OpenSocketChannel_MethodVisitor(String owner, MethodVisitor mv) {
        super(Opcodes.ASM9);
        this.target = mv;
    }

    @Override
    public void visitCode() {

        target.visitCode();

        target.visitTypeInsn(Opcodes.NEW, "sun/nio/ch/EdasProxySocketChannelImpl");

        target.visitInsn(Opcodes.DUP);
        target.visitVarInsn(Opcodes.ALOAD, 0);
        target.visitMethodInsn(
                Opcodes.INVOKESPECIAL,
                "sun/nio/ch/EdasProxySocketChannelImpl",
                "<init>",
                "(Ljava/nio/channels/spi/SelectorProvider;)V",
                false
        );

        target.visitInsn(Opcodes.ARETURN);
        // The stack peaks at 3 (new reference, its duplicate, and this), and only slot 0, the
        // receiver, is used.
        target.visitMaxs(3, 1);
        target.visitEnd();
    }
}
