package com.alibaba.edas.ribbon;

import java.util.HashMap;
import java.util.Map;

public class ServerListMap {
    /**
     * Keyed by Ribbon client name; one entry per client, last built wins.
     */
    public static final Map<String, MigrationServerList> SERVER_LIST_MAP = new HashMap<>();
}
