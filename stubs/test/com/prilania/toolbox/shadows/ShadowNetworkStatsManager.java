package com.prilania.toolbox.shadows;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the device's traffic records (Robolectric has none): querySummary answers from the
 * per-uid bytes that a test adds with addBytes.
 */
@Implements(NetworkStatsManager.class)
public class ShadowNetworkStatsManager {
    private static final Map<Integer, Map<Integer, long[]>> RECORDS = new HashMap<>();

    /** Records rx and tx bytes of uid on networkType (ConnectivityManager.TYPE_MOBILE or TYPE_WIFI). */
    public static void addBytes(int networkType, int uid, long rxBytes, long txBytes) {
        RECORDS.computeIfAbsent(networkType, k -> new LinkedHashMap<>()).put(uid, new long[]{rxBytes, txBytes});
    }

    /**
     * Unlike the platform, which counts only the traffic of subscriberId between startTime and
     * endTime, this ignores both and returns every uid recorded for networkType.
     */
    @Implementation
    protected NetworkStats querySummary(int networkType, String subscriberId, long startTime, long endTime) {
        NetworkStats stats = ReflectionHelpers.callConstructor(NetworkStats.class, from(Context.class, null),
                from(NetworkTemplate.class, null), from(int.class, 0), from(long.class, startTime),
                from(long.class, endTime), from(INetworkStatsService.class, null));
        ShadowNetworkStats shadow = Shadow.extract(stats);
        shadow.records = new ArrayList<>(RECORDS.getOrDefault(networkType, Collections.emptyMap()).entrySet()).iterator();
        return stats;
    }

    /** One query's answer: a bucket per recorded uid. */
    @Implements(NetworkStats.class)
    public static class ShadowNetworkStats {
        private Iterator<Map.Entry<Integer, long[]>> records;

        @Implementation
        protected void __constructor__(Context context, NetworkTemplate template, int flags, long startTimestamp,
                long endTimestamp, INetworkStatsService statsService) {
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            if (!records.hasNext()) {
                return false;
            }
            Map.Entry<Integer, long[]> record = records.next();
            // The platform also fills the bucket's timestamps, packet counts, state and tag; here
            // those keep the bucket's defaults.
            ReflectionHelpers.setField(bucket, "mUid", record.getKey());
            ReflectionHelpers.setField(bucket, "mRxBytes", record.getValue()[0]);
            ReflectionHelpers.setField(bucket, "mTxBytes", record.getValue()[1]);
            return true;
        }

        @Implementation
        protected void close() {
        }
    }
}
