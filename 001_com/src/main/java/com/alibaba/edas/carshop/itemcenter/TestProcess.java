/*
 * Contract for running a process from a parameter map and returning an Item.
 */
package com.alibaba.edas.carshop.itemcenter;

import java.util.Map;

public interface TestProcess {
    Item executeProcess(Map m);
}
