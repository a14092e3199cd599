package com.alibaba.edas.asm.tree;

import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

import java.util.Map;

/**
 * A node that represents an LDC instruction.
 */
public class LdcInsnNode extends AbstractInsnNode {

    /**
     * The constant to be loaded on the stack.
     */
    public Object cst;

    /**
     * Constructs a new {@link LdcInsnNode}.
     *
     * @param value the constant to be loaded on the stack.
     */
    public LdcInsnNode(final Object value) {
        // LDC is fixed as the opcode; the constant is passed unchanged to visitLdcInsn.
        super(Opcodes.LDC);
        this.cst = value;
    }

    @Override
    public int getType() {
        return LDC_INSN;
    }

    @Override
    public void accept(final MethodVisitor methodVisitor) {
        methodVisitor.visitLdcInsn(cst);
        acceptAnnotations(methodVisitor);
    }

    @Override
    public AbstractInsnNode clone(final Map<LabelNode, LabelNode> clonedLabels) {
        // The clone shares the same constant object and copies the annotations. LDC has no label
        // operands, so clonedLabels is not consulted.
        return new LdcInsnNode(cst).cloneAnnotations(this);
    }
}
