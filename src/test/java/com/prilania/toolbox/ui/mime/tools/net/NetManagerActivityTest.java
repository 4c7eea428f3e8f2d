/*
 * Drives the saved-links screen. A save with an empty name is refused, two entries are saved and
 * listed in order, and one is deleted. A row tap opens its link only once some activity can handle
 * it. A new instance of the screen lists what remains.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.ToastText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetManagerActivityTest {

    private static void save(NetManagerActivity activity, String name, String url) {
        ((EditText) activity.findViewById(R.id.edit_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_http)).setText(url);
        activity.findViewById(R.id.btn_save).performClick();
        // Idles the main looper so any posted list update has run before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(NetManagerActivity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        // View holders exist only after layout, so the looper is idled before the lookup. An
        // unbound position gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(NetManagerActivity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    private static int rowCount(NetManagerActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void savesListsDeletesAndOpensLinks() {
        NetManagerActivity activity = Robolectric.buildActivity(NetManagerActivity.class).setup().get();
        save(activity, "", "https://a.example");
        assertEquals(activity.getString(R.string.net_save_not_null), ToastText.latest());
        // Nothing is stored when the name is empty.
        assertEquals(0, rowCount(activity));

        save(activity, "A", "https://a.example");
        save(activity, "B", "https://b.example");
        assertEquals(2, rowCount(activity));
        // Rows keep insertion order: A first, then B.
        assertEquals("A", rowText(activity, 0, R.id.tv_name));
        assertEquals("https://b.example", rowText(activity, 1, R.id.tv_url));

        // Deleting row 0 removes A, so B moves to position 0.
        row(activity, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(activity.getString(R.string.net_delete_success), ToastText.latest());
        assertEquals(1, rowCount(activity));

        row(activity, 0).performClick();
        // With nothing registered to handle ACTION_VIEW for this URL, the tap ends in this toast
        // and starts nothing.
        assertEquals(activity.getString(R.string.net_url_format_exception), ToastText.latest());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://b.example"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a handler for exactly this intent lets the same tap start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        row(activity, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://b.example", started.getDataString());

        // Opened again, the screen reads what the database kept.
        activity = Robolectric.buildActivity(NetManagerActivity.class).setup().get();
        // Only B is left, so the deletion reached storage, not just the adapter.
        assertEquals(1, rowCount(activity));
        assertEquals("B", rowText(activity, 0, R.id.tv_name));
    }
}
