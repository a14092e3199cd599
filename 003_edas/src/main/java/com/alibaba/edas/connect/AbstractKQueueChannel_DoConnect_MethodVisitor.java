/*
 * Adapts a method so that, as soon as its code starts, local slot 1 is loaded, passed through
 * InetAddressHelper.transform and stored back, so every original instruction after that sees the
 * returned address.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

public class AbstractKQueueChannel_DoConnect_MethodVisitor extends MethodVisitor {
    private String owner;

    public AbstractKQueueChannel_DoConnect_MethodVisitor(String owner, MethodVisitor mv) {
        // Passing mv to super makes every visit not overridden here pass through unchanged to the
        // delegate, so the original body follows the injected prologue.
        super(Opcodes.ASM9, mv);
    }

    @Override
    public void visitCode() {
        super.visitCode();

        // Replace the remote address argument with the transformed one before the original body runs.
        mv.visitVarInsn(
                Opcodes.ALOAD,
                1
        );

        mv.visitMethodInsn(
                Opcodes.INVOKESTATIC,
                "com/alibaba/edas/nio/proxy/InetAddressHelper",
                "transform",
                "(Ljava/net/SocketAddress;)Ljava/net/SocketAddress;",
                false
        );

        // Writing to slot 1 overwrites the first parameter, so the original body reads the
        // transformed address rather than the caller's one.
        mv.visitVarInsn(
                Opcodes.ASTORE,
                1
        );
    }
}
