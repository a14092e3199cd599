/*
 * Prepends a shortcut to a static lookup method that takes one String: if
 * InetAddressHelper.needResolved accepts the host and getByName returns non-null, a one-element
 * InetAddress array is returned at once. Unlike the other getAllByName visitor, this one passes mv
 * to super, so after visitCode the original instructions are forwarded unchanged. They run
 * whenever the shortcut falls through to l0.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.asm.Label;
import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

public class J18_InetAddress_GetAllByName_String_MethodVisitor extends MethodVisitor {

    private String owner;
    private MethodVisitor target;

    public J18_InetAddress_GetAllByName_String_MethodVisitor(String owner, MethodVisitor mv) {
        super(Opcodes.ASM9, mv);
        this.target = mv;
    }

    @Override
    public void visitCode() {
        target.visitCode();

        target.visitVarInsn(Opcodes.ALOAD, 0);
        // Main logic, invoke needResolved and getByName
        target.visitMethodInsn(
                Opcodes.INVOKESTATIC,
                "com/alibaba/edas/nio/proxy/InetAddressHelper",
                "needResolved",
                "(Ljava/lang/String;)Z",
                false
        );

        Label l0 = new Label();

        target.visitJumpInsn(Opcodes.IFEQ, l0);

        target.visitVarInsn(Opcodes.ALOAD, 0);

        target.visitMethodInsn(
                Opcodes.INVOKESTATIC,
                "com/alibaba/edas/nio/proxy/InetAddressHelper",
                "getByName",
                "(Ljava/lang/String;)Ljava/net/InetAddress;",
                false
        );
        target.visitVarInsn(Opcodes.ASTORE, 1);
        target.visitVarInsn(Opcodes.ALOAD, 1);
        // A null result also jumps to l0, so the original lookup still handles hosts the helper
        // returns nothing for.
        target.visitJumpInsn(Opcodes.IFNULL, l0);
        // The stack holds the array, its duplicate, index 0 and the element before AASTORE stores
        // it; the remaining copy is returned.
        target.visitInsn(Opcodes.ICONST_1);
        target.visitTypeInsn(Opcodes.ANEWARRAY, "java/net/InetAddress");
        target.visitInsn(Opcodes.DUP);
        target.visitInsn(Opcodes.ICONST_0);
        target.visitVarInsn(Opcodes.ALOAD, 1);
        target.visitInsn(Opcodes.AASTORE);
        target.visitInsn(Opcodes.ARETURN);
        target.visitLabel(l0);

        // This frame at l0 tells the verifier that the original body starts with the entry locals
        // and an empty stack, which both jumps guarantee.
        target.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
    }
}
