/*
 * Holds one scheduler shared across the program; with a single thread, tasks scheduled on it run
 * one after another.
 */
package com.alibaba.edas.assist.plugin.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledUtils {

    public static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
}
