/*
 * Mutable record filled by FlowListenerViewModel, which adds to the counter for each network type,
 * and shown by RecyclerModelAdapter.
 */
package com.prilania.toolbox.entity;

import android.graphics.drawable.Drawable;

/**
 * One app's traffic this month, in bytes (received plus sent), with the name and icon its row shows.
 */
public class AppFlowInfo {
    public String name;
    public Drawable icon;
    public long mobileFlow;
    public long wifiFlow;
}
