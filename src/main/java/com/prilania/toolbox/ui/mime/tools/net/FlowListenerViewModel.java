/*
 * Builds the per-app traffic list off the main thread. initAppFlows wraps loadAppFlows in an
 * RxJava Observable that runs on the io scheduler and delivers on the main thread, so the observer
 * gets one onNext and then onComplete, or onError if loading throws. loadAppFlows queries
 * NetworkStatsManager summaries for mobile and then Wi-Fi, adds the bytes per uid into one
 * AppFlowInfo, and then resolves each uid to a label and icon through PackageManager.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.prilania.toolbox.entity.AppFlowInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads this month's traffic per app from NetworkStatsManager (needs usage access; without it the
 * observer gets onError).
 */
public class FlowListenerViewModel extends AndroidViewModel {

    public FlowListenerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Delivers one list on the main thread: every app with traffic from the first day of the month
     * to now, its mobile and Wi-Fi bytes.
     */
    public void initAppFlows(Observer<List<AppFlowInfo>> observer) {
        // The observer receives a Disposable in onSubscribe, and disposing it drops the result if
        // the screen goes away first.
        Observable.fromCallable(this::loadAppFlows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private List<AppFlowInfo> loadAppFlows() throws Exception {
        Application app = getApplication();
        NetworkStatsManager manager = (NetworkStatsManager) app.getSystemService(Context.NETWORK_STATS_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // end is read before the calendar is moved back, so the range runs from the start of the
        // month up to this instant.
        long end = calendar.getTimeInMillis();
        // Moves to midnight of day 1 of the current month in the device's time zone. MILLISECOND
        // is cleared separately because this set overload leaves it unchanged.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();

        // LinkedHashMap keeps uids in first-seen order, mobile pass first, and each uid gets one
        // entry even if it had traffic on both networks.
        Map<Integer, AppFlowInfo> byUid = new LinkedHashMap<>();
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Each NetworkStats is closed by try-with-resources. One uid can arrive in several
            // buckets, for example split by state, so bytes are added, not assigned.
            try (NetworkStats stats = manager.querySummary(type, null, start, end)) {
                // One Bucket is reused, and getNextBucket overwrites it on each pass, so its
                // values are copied out before the next call.
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (stats.getNextBucket(bucket)) {
                    AppFlowInfo info = byUid.get(bucket.getUid());
                    if (info == null) {
                        info = new AppFlowInfo();
                        byUid.put(bucket.getUid(), info);
                    }
                    // Received plus sent. Example: a bucket with 3 000 received and 1 000 sent
                    // adds 4 000 to that network's counter.
                    long bytes = bucket.getRxBytes() + bucket.getTxBytes();
                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        info.mobileFlow += bytes;
                    } else {
                        info.wifiFlow += bytes;
                    }
                }
            }
        }

        // Uids that belong to no installed package (system, removed, tethering) are left out.
        PackageManager pm = app.getPackageManager();
        List<AppFlowInfo> list = new ArrayList<>();
        for (Map.Entry<Integer, AppFlowInfo> entry : byUid.entrySet()) {
            // A shared uid can map to several packages; only the first one's label and icon are
            // shown for the combined bytes.
            String[] packages = pm.getPackagesForUid(entry.getKey());
            if (packages == null || packages.length == 0) {
                continue;
            }
            AppFlowInfo info = entry.getValue();
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packages[0], 0);
                info.name = applicationInfo.loadLabel(pm).toString();
                info.icon = applicationInfo.loadIcon(pm);
                list.add(info);
            } catch (PackageManager.NameNotFoundException ignored) {
                // Uninstalled since the query.
            }
        }
        // Contains only apps that had traffic in the range; it may be empty, but it is never null.
        return list;
    }
}
