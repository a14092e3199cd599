/*
 * Class-file transformer for a java.lang.instrument agent that rewrites one class when one given
 * loader loads it. It parses the bytes with ASM and, for a few known JDK and Netty method
 * signatures, wraps the method writer in the matching visitor from this package. Every other
 * method and class passes through unchanged.
 */
package com.alibaba.edas.connect;

import com.alibaba.edas.asm.ClassReader;
import com.alibaba.edas.asm.ClassVisitor;
import com.alibaba.edas.asm.ClassWriter;
import com.alibaba.edas.asm.MethodVisitor;
import com.alibaba.edas.asm.Opcodes;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;

/**
 * Weaves one class, given by name and loader, with the method visitors of this package.
 */
public class ConnectTransformer implements ClassFileTransformer {

    private final String className;

    private final ClassLoader classLoader;

    public ConnectTransformer(String className, ClassLoader classLoader) {
        // The JVM passes internal names with slashes to transform, so java.net.InetAddress is
        // stored as java/net/InetAddress.
        this.className = className.replace('.', '/');
        this.classLoader = classLoader;
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        // Loaders are compared by reference, and JDK bootstrap classes arrive with a null loader,
        // so weaving them needs null here. Returning null tells the JVM to keep the class as it
        // is.
        if (!this.className.equals(className) || loader != classLoader) {
            return null;
        }
        ClassReader cr = new ClassReader(classfileBuffer);
        // Reusing the reader lets unchanged methods be copied directly. COMPUTE_MAXS recomputes
        // stack and local sizes but not frames, so visitors that add branches must emit their own
        // frames.
        ClassWriter cw = new ClassWriter(cr, ClassWriter.COMPUTE_MAXS);
        cr.accept(new ClassVisitor(Opcodes.ASM9, cw) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                                             String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                String method = name + descriptor;
                if (className.equals("java/net/InetAddress")
                    && method.equals("getAllByName(Ljava/lang/String;)[Ljava/net/InetAddress;")) {
                    // A java.version value starting with 1.8 selects the Java 8 variant; any other
                    // value gets the other visitor.
                    return System.getProperty("java.version").startsWith("1.8")
                        ? new J18_InetAddress_GetAllByName_String_MethodVisitor(className, mv)
                        : new InetAddress_GetAllByName_String_MethodVisitor(className, mv);
                }
                if (className.equals("sun/nio/ch/SelectorProviderImpl")
                    && method.equals("openSocketChannel()Ljava/nio/channels/SocketChannel;")) {
                    return new SelectorProviderImpl_OpenSocketChannel_MethodVisitor(className, mv);
                }
                if (className.equals("sun/nio/ch/SelectorProviderImpl")
                    && method.equals("openSocketChannel(Ljava/net/ProtocolFamily;)Ljava/nio/channels/SocketChannel;")) {
                    return new SelectorProviderImpl_OpenSocketChannel_ProtocolFamily_MethodVisitor(className, mv);
                }
                if (className.equals("io/netty/channel/kqueue/AbstractKQueueChannel")
                    && method.equals("doConnect(Ljava/net/SocketAddress;Ljava/net/SocketAddress;)Z")) {
                    return new AbstractKQueueChannel_DoConnect_MethodVisitor(className, mv);
                }
                return mv;
            }
        }, 0);
        return cw.toByteArray();
    }
}
