/*
 * One-method callback interface; its implementers react in updateLockCount, which takes no
 * arguments.
 */
package com.prilania.toolbox.ui.mime.tools.net;

/**
 * Told by App when a lock has ended and the counters have grown.
 */
public interface LockStateListener {
    void updateLockCount();
}
