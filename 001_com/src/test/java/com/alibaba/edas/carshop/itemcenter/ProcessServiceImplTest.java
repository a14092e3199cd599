/*
 * Checks that one run of the process stores items in its context map, and that the item service
 * finds items by id and by name and gives null for unknown ones.
 */
package com.alibaba.edas.carshop.itemcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ProcessServiceImplTest {

    @Test
    public void processStoresItemOneAndTwoInTheContext() {
        new AnnotationConfigApplicationContext("com.alibaba.edas.carshop.itemcenter");
        Map m = new HashMap();
        new ProcessServiceImpl().executeProcess(m);
        // The process nests its results in a map under "$bpmContext", keyed by task.
        Map context = (Map) m.get("$bpmContext");
        assertEquals(1L, ((Item) context.get("task_3")).getId());
        assertEquals("BMW 320i", ((Item) context.get("task_4")).getName());
    }

    @Test
    public void itemsAreFoundByIdAndNameAndMissingOnesAreNull() throws Exception {
        ItemServiceImpl items = new ItemServiceImpl();
        // Expects items.properties to pair id 3 with this name.
        assertEquals(3L, items.getItemByName("Volvo XC60").getId());
        assertNull(items.getItemById(99));
        assertNull(items.getItemByName("Trabant"));
    }
}
