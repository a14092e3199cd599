package com.alibaba.edas.assist.plugin.utils;

public class ConsoleUtils {

    /** The messages one per line inside a frame of stars. */
    public static String printFormatMsg(String[] msgs) {
        String frame = "**********************************************************************";
        StringBuilder builder = new StringBuilder(frame).append("\n");
        for (String msg : msgs) {
            builder.append("* ").append(msg).append("\n");
        }
        return builder.append(frame).toString();
    }
}
