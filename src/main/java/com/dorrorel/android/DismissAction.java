/*
 * Action behind the Back entry of the CallLogEntry2 menu. Its refresh does nothing, so choosing it
 * only closes the dialog.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class DismissAction implements Refreshable {

    final CallLogItemLongClickListener listener;

    DismissAction(CallLogItemLongClickListener listener) { this.listener = listener; }

    public void refresh() {

    }
}
