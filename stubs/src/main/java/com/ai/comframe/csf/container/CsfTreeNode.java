// Stand-in for the comframe service parameter tree: a node of named values.
package com.ai.comframe.csf.container;

import java.util.HashMap;
import java.util.Map;

public class CsfTreeNode {
    private final Map<String, Object> values = new HashMap<>();

    public void clear() {
        values.clear();
    }

    public Object toBaseStructure() {
        return new HashMap<>(values);
    }
}
