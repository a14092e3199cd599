/*
 * An immutable item made of an id and a name. It is Serializable so Java serialization can carry
 * it, and toString gives, for example, Item{id=7, name=wheel}.
 */
package com.alibaba.edas.carshop.itemcenter;

import java.io.Serializable;

public class Item implements Serializable {
    private final long id;
    private final String name;

    public Item(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Item{id=" + id + ", name=" + name + "}";
    }
}
