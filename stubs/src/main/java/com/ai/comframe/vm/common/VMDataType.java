// Stand-in for the comframe value converter: a value already of the asked type is handed on as is.
package com.ai.comframe.vm.common;

public class VMDataType {
    public static Object transfer(Object value, Class type) {
        return type.cast(value);
    }
}
