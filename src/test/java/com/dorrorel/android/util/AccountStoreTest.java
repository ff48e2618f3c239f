package com.dorrorel.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
	@Test
	public void mappingIsSavedOnceAndFound() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(AccountStore.lookupVsir(context, "13800000001"));
		assertTrue(AccountStore.saveMapping(context, "vsir1001", "13800000001"));
		assertFalse(AccountStore.saveMapping(context, "vsir2002", "13800000001"));
		assertEquals("vsir1001", AccountStore.lookupVsir(context, "13800000001"));
	}
}
