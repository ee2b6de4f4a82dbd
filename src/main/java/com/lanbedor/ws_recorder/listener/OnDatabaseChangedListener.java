/*
 * Callbacks for a newly added recording entry or a renamed one.
 */
package com.lanbedor.ws_recorder.listener;

public interface OnDatabaseChangedListener {
    void onNewDatabaseEntryAdded();

    void onDatabaseEntryRenamed();
}
