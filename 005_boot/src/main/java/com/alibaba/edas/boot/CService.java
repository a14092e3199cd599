/*
 * Declares one echo operation that takes a name and returns a string.
 */
package com.alibaba.edas.boot;

public interface CService {
    String echo(String name);
}
