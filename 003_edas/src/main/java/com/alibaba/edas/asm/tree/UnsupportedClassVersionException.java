package com.alibaba.edas.asm.tree;

/**
 * Thrown when a class version is not supported.
 */
public class UnsupportedClassVersionException extends RuntimeException {

    /** The serial version uid for this class. */
    private static final long serialVersionUID = -3502347765891805831L;
}
