/*
 * Declares two Item lookups, one by long id and one by String name.
 */
package com.alibaba.edas.carshop.itemcenter;

public interface TestService {
    public Item getItemById(long id);
    public Item getItemByName(String sItemName);
}
