/*
 * Declares lookups that return an Item by numeric id or by name.
 */
package com.alibaba.edas.carshop.itemcenter;

public interface ItemService {
    Item getItemById(long id);

    Item getItemByName(String name);
}
