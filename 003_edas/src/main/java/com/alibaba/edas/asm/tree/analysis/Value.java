package com.alibaba.edas.asm.tree.analysis;

/**
 * A semantic value for bytecode analysis.
 */
public interface Value {

    /**
     * Returns the size of this value in words.
     */
    int getSize();
}
