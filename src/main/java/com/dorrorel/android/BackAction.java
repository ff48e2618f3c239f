/*
 * Action behind the Back menu item. Its refresh does nothing, so choosing Back only closes the
 * menu dialog.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class BackAction implements Refreshable {

    final CallLogItemLongClickListener listener;

    BackAction(CallLogItemLongClickListener listener) { this.listener = listener; }

    public void refresh() {

    }
}
