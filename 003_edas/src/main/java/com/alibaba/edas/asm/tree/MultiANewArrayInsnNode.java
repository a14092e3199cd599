package com.alibaba.edas.asm.tree;

import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

import java.util.Map;

/**
 * A node that represents a MULTIANEWARRAY instruction.
 */
public class MultiANewArrayInsnNode extends AbstractInsnNode {

    /**
     * An array type descriptor.
     */
    public String desc;

    /**
     * Number of dimensions of the array to allocate.
     */
    public int dims;

    /**
     * Constructs a new {@link MultiANewArrayInsnNode}.
     *
     * @param descriptor an array type descriptor.
     * @param numDimensions the number of dimensions of the array to allocate.
     */
    public MultiANewArrayInsnNode(final String descriptor, final int numDimensions) {
        // dims may be smaller than the dimension count in desc. For example, "[[[I" with dims 2
        // allocates only the outer two levels.
        super(Opcodes.MULTIANEWARRAY);
        this.desc = descriptor;
        this.dims = numDimensions;
    }

    @Override
    public int getType() {
        return MULTIANEWARRAY_INSN;
    }

    @Override
    public void accept(final MethodVisitor methodVisitor) {
        // desc and dims are emitted exactly as stored. Nothing here checks dims against the
        // descriptor.
        methodVisitor.visitMultiANewArrayInsn(desc, dims);
        acceptAnnotations(methodVisitor);
    }

    @Override
    public AbstractInsnNode clone(final Map<LabelNode, LabelNode> clonedLabels) {
        // Both operands and the annotations are copied. clonedLabels is unused because this
        // instruction references no labels.
        return new MultiANewArrayInsnNode(desc, dims).cloneAnnotations(this);
    }
}
