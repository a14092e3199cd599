/*
 * Prepends a check to a method whose first argument is a ProtocolFamily: when that argument is the
 * same object as StandardProtocolFamily.INET, a new EdasProxySocketChannelImpl is built with its
 * no-argument constructor and returned. super receives mv, so the original body is forwarded after
 * this prologue and handles every other family.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.asm.Label;
import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

/**
 * public SocketChannel openSocketChannel(ProtocolFamily family) throws IOException {
 * if(family == StandardProtocolFamily.INET){
 * return new EdasProxySocketChannelImpl();
 * }
 * // otherwise the original method body runs
 * }
 */
public class SelectorProviderImpl_OpenSocketChannel_ProtocolFamily_MethodVisitor extends MethodVisitor {

    private String owner;

    public SelectorProviderImpl_OpenSocketChannel_ProtocolFamily_MethodVisitor(String owner, MethodVisitor mv) {
        super(Opcodes.ASM9, mv);
    }

    @Override
    public void visitCode() {
        super.visitCode();

        mv.visitVarInsn(
                Opcodes.ALOAD,
                1
        );

        mv.visitFieldInsn(
                Opcodes.GETSTATIC,
                "java/net/StandardProtocolFamily",
                "INET",
                "Ljava/net/StandardProtocolFamily;"
        );

        Label ifLabel = new Label();

        // IF_ACMPNE compares references, not equals, so only the INET constant itself takes the
        // shortcut; INET6 or a null argument jumps to ifLabel.
        mv.visitJumpInsn(
                Opcodes.IF_ACMPNE,
                ifLabel
        );

        mv.visitTypeInsn(
                Opcodes.NEW,
                "sun/nio/ch/EdasProxySocketChannelImpl"
        );

        mv.visitInsn(Opcodes.DUP);
        mv.visitMethodInsn(
                Opcodes.INVOKESPECIAL,
                "sun/nio/ch/EdasProxySocketChannelImpl",
                "<init>",
                "()V",
                false
        );

        // Returning here keeps the original body from running for INET.
        mv.visitInsn(Opcodes.ARETURN);
        mv.visitLabel(ifLabel);

        // Both paths reach ifLabel with an empty stack and unchanged locals, so F_SAME lets the
        // original code that follows pass verification.
        mv.visitFrame(Opcodes.F_SAME, 0, null, 0, null);


    }
}
