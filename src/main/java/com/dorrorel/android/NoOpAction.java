/*
 * Action whose refresh does nothing, for use where a Refreshable is required but no effect is
 * wanted.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class NoOpAction implements Refreshable {
    final MessageLongClickListener owner;
	NoOpAction(MessageLongClickListener owner)
    {
      this.owner = owner;
    }
	@Override
	public void refresh() {
	}
}
