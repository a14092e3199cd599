/*
 * Small process helpers: the current pid as text, and writing a text file into a folder that may
 * not exist yet.
 */
package com.alibaba.edas.assist.plugin.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Utils {

    public static String getProcessID() {
        return String.valueOf(ProcessHandle.current().pid());
    }

    /** Writes the content to dir/fileName, creating the folder when needed. */
    public static void createFileWithPort(String dir, String fileName, String content) throws IOException {
        // createDirectories does nothing when the folder exists and returns its path.
        Path folder = Files.createDirectories(Paths.get(dir));
        // An existing file is truncated and overwritten.
        Files.write(folder.resolve(fileName), content.getBytes(StandardCharsets.UTF_8));
    }
}
