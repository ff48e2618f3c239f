/*
 * Final class with no members; it declares nothing to use.
 */
package com.dorrorel.android.attrs;

public final class EmptyHolder {
}
