/*
 * Base activity whose subclasses must each report, through isDismissable, whether they can be
 * dismissed.
 */
package com.dorrorel.android.util;

public abstract class AbstractDismissActivity extends BaseActivity {

    public abstract boolean isDismissable();
}
