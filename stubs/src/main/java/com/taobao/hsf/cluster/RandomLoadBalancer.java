// Stand-in for the HSF cluster's random load balancer: picks one of the providers at random.
package com.taobao.hsf.cluster;

import java.util.List;
import java.util.Random;

public class RandomLoadBalancer {
    private final Random random = new Random();

    public <T> T select(List<T> providers) {
        if (providers == null || providers.isEmpty()) {
            return null;
        }
        return providers.get(random.nextInt(providers.size()));
    }
}
