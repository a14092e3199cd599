/*
 * Guards a class or bean method so that it loads only when the Binder class is on the classpath.
 */
package com.alibaba.edas.condition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.core.type.AnnotatedTypeMetadata;
import org.springframework.util.ClassUtils;

/**
 * Matches when the running Spring Boot is version 2 (the Binder API came with Spring Boot 2).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Conditional(ConditionalOnSpringBoot2.OnSpringBoot2.class)
public @interface ConditionalOnSpringBoot2 {

    // Named in @Conditional above; Spring creates it and calls matches while registering annotated
    // components.
    class OnSpringBoot2 implements Condition {
        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            // Only this presence test decides the result; the annotated metadata is not consulted.
            return ClassUtils.isPresent("org.springframework.boot.context.properties.bind.Binder", context.getClassLoader());
        }
    }
}
