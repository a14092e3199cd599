/*
 * Replaces the whole body of a static lookup method that takes one String with generated code that
 * follows the pseudocode in the class comment. super is built without a delegate, so only the
 * calls forwarded explicitly to target reach the writer. visitCode emits a complete body and ends
 * the method, and the reader's later visits of the original instructions are discarded.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.asm.Label;
import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

/**
 * public static InetAddress[] getAllByName(String host) throws UnknownHostException {
 * if(InetAddressHelper.needResolved(host)) {
 * InetAddress addr = InetAddressHelper.getByName(host);
 * if(addr != null) {
 * return new InetAddress[]{ addr };
 * }
 * }
 * return InetAddress.getAllByName(host,null);
 * }
 */
public class InetAddress_GetAllByName_String_MethodVisitor extends MethodVisitor {

    private String owner;
    private MethodVisitor target;

    public InetAddress_GetAllByName_String_MethodVisitor(String owner, MethodVisitor mv) {
        super(Opcodes.ASM9);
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

        // IFEQ branches to l0 when needResolved returns false (0) and skips the override.
        target.visitJumpInsn(Opcodes.IFEQ, l0);

        target.visitVarInsn(Opcodes.ALOAD, 0);

        target.visitMethodInsn(
                Opcodes.INVOKESTATIC,
                "com/alibaba/edas/nio/proxy/InetAddressHelper",
                "getByName",
                "(Ljava/lang/String;)Ljava/net/InetAddress;",
                false
        );
        // Slot 1 is a new local that holds the lookup result; slot 0 is the host, giving the two
        // locals declared in visitMaxs.
        target.visitVarInsn(Opcodes.ASTORE, 1);
        target.visitVarInsn(Opcodes.ALOAD, 1);
        target.visitJumpInsn(Opcodes.IFNULL, l0);
        // Builds a one-element array: push length 1, allocate it, then duplicate the reference so
        // that one copy is still on the stack after AASTORE consumes array, index 0 and value;
        // that copy is returned.
        target.visitInsn(Opcodes.ICONST_1);
        target.visitTypeInsn(Opcodes.ANEWARRAY, "java/net/InetAddress");
        target.visitInsn(Opcodes.DUP);
        target.visitInsn(Opcodes.ICONST_0);
        target.visitVarInsn(Opcodes.ALOAD, 1);
        target.visitInsn(Opcodes.AASTORE);
        target.visitInsn(Opcodes.ARETURN);
        target.visitLabel(l0);

        // F_SAME declares that the frame at l0 matches the entry frame; both jumps reach it with
        // an empty stack and with slot 0 still holding the host.
        target.visitFrame(Opcodes.F_SAME, 0, null, 0, null);

        target.visitVarInsn(Opcodes.ALOAD, 0);
        target.visitInsn(Opcodes.ACONST_NULL);
        target.visitMethodInsn(
                Opcodes.INVOKESTATIC,
                "java/net/InetAddress",
                "getAllByName",
                "(Ljava/lang/String;Ljava/net/InetAddress;)[Ljava/net/InetAddress;",
                false
        );
        target.visitInsn(Opcodes.ARETURN);
        // The stack peaks at 4 just before AASTORE: array, its duplicate, index 0 and the element.
        target.visitMaxs(4, 2);
        // Ending the method here completes the generated body, and because super has no delegate
        // the original code visited later is not forwarded.
        target.visitEnd();

    }

}
