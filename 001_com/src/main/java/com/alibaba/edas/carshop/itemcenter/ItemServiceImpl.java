/*
 * Looks items up in the id-to-name pairs of items.properties, which are loaded once when the
 * service is built.
 */
package com.alibaba.edas.carshop.itemcenter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Items read from items.properties (id = name); an unknown id or name gives null.
 */
public class ItemServiceImpl implements ItemService, TestService {
    private final Properties items = new Properties();

    public ItemServiceImpl() throws IOException {
        try (InputStream in = ItemServiceImpl.class.getResourceAsStream("/items.properties")) {
            // Reading through a UTF-8 reader rather than the raw stream lets names hold characters
            // beyond Latin-1.
            items.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    @Override
    public Item getItemById(long id) {
        // The id is looked up as text: id 99 becomes key "99", and with no such entry the result
        // is null.
        String name = items.getProperty(String.valueOf(id));
        return name == null ? null : new Item(id, name);
    }

    @Override
    public Item getItemByName(String name) {
        // Scans every entry in turn; if two ids share a name, whichever is met first wins.
        for (String id : items.stringPropertyNames()) {
            if (items.getProperty(id).equals(name)) {
                return new Item(Long.parseLong(id), name);
            }
        }
        return null;
    }
}
