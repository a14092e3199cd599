package com.alibaba.edas.boot;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class CService {
}
