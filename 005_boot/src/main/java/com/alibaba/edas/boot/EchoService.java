/*
 * Declares an echo contract that maps a given name to a returned string.
 */
package com.alibaba.edas.boot;

public interface EchoService {

  String echo(String name);
}
