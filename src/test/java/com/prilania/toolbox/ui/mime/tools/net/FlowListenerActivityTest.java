/*
 * Feeds chosen per-uid byte counts through a shadowed NetworkStatsManager and installs three apps
 * in Robolectric's package manager. It then opens the traffic screen and reads the list. Rows are
 * expected to be sorted by received plus sent bytes, largest first: for mobile by default, then
 * for Wi-Fi after a tap.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.shadows.ShadowNetworkStatsManager;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class FlowListenerActivityTest {

    @After
    public void tearDown() {
        // Removes the scheduler hook that the test sets, even when an assertion has failed.
        RxJavaPlugins.reset();
    }

    private static void addApp(Application app, int uid, String label) {
        // uid ties each app to the byte counts added below, and nonLocalizedLabel is the name
        // expected in the list.
        PackageInfo info = new PackageInfo();
        info.packageName = "app." + label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    // Reads every position, so all rows must be laid out. An unbound position gives a null holder
    // and a NullPointerException.
    private static List<String> column(RecyclerView recyclerView, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            TextView text = recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void listsThisMonthsTrafficByMobileThenByWifi() {
        // Set before the activity is built, so its loading runs on the main thread during setup.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        // Registers a NetworkStatsManager with a null service. The shadows named in Config answer
        // its queries.
        context.setSystemService(Context.NETWORK_STATS_SERVICE, new NetworkStatsManager(app, null));
        addApp(app, 10001, "Alpha");
        addApp(app, 10002, "Beta");
        addApp(app, 10003, "Gamma");
        // Received and sent bytes both count: Alpha's mobile total 3000 beats Gamma's 2000.
        ShadowNetworkStatsManager.addBytes(ConnectivityManager.TYPE_MOBILE, 10001, 1500, 1500);
        // Beta's mobile total is 1000, the lowest of the three, so it should come last.
        ShadowNetworkStatsManager.addBytes(ConnectivityManager.TYPE_MOBILE, 10002, 1000, 0);
        ShadowNetworkStatsManager.addBytes(ConnectivityManager.TYPE_MOBILE, 10003, 2000, 0);
        // Wi-Fi totals: Alpha 100, Beta 4000+1000=5000, and Gamma has none.
        ShadowNetworkStatsManager.addBytes(ConnectivityManager.TYPE_WIFI, 10001, 100, 0);
        ShadowNetworkStatsManager.addBytes(ConnectivityManager.TYPE_WIFI, 10002, 4000, 1000);
        // uid 0 belongs to no app and is left out.
        ShadowNetworkStatsManager.addBytes(ConnectivityManager.TYPE_WIFI, 0, 9000, 0);

        FlowListenerActivity activity = Robolectric.buildActivity(FlowListenerActivity.class).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        // Mobile order is Alpha 3000, Gamma 2000, Beta 1000.
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), column(recyclerView, R.id.tv_name));
        // Uses the same ConvertUtils formatting, so the expected text follows whatever unit it
        // picks.
        assertEquals(ConvertUtils.byte2FitMemorySize(3000), column(recyclerView, R.id.tv_flow).get(0));

        activity.findViewById(R.id.layout_flow_wifi).performClick();
        // Gamma, with no Wi-Fi traffic, still gets a row, last.
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), column(recyclerView, R.id.tv_name));
        assertEquals(ConvertUtils.byte2FitMemorySize(5000), column(recyclerView, R.id.tv_flow).get(0));
    }
}
