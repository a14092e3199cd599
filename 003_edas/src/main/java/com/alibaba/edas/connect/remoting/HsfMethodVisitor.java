/*
 * Rewrites a method's bytecode so that, just before each return instruction, the value on the
 * stack and local slot 1 are passed to HsfRemotingSelector.select, and its result is returned
 * instead.
 */
package com.alibaba.edas.connect.remoting;

import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

public class HsfMethodVisitor extends MethodVisitor {

    private String owner;

    public HsfMethodVisitor(String owner, MethodVisitor mv) {
        super(Opcodes.ASM9, mv);
        this.owner = owner;
    }

    @Override
    public void visitInsn(int opcode) {
        // IRETURN through RETURN is the contiguous range of return opcodes, so every exit path of
        // the method gets the call.
        if (opcode >= Opcodes.IRETURN && opcode <= Opcodes.RETURN) {
            mv.visitVarInsn(Opcodes.ALOAD, 1);
            mv.visitMethodInsn(Opcodes.INVOKESTATIC,
                "com/alibaba/edas/connect/remoting/HsfRemotingSelector",
                "select",
                "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
                false);
        }
        mv.visitInsn(opcode);
    }
}
