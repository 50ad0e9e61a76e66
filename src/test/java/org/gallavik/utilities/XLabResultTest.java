/*
 * Checks that XLabResult carries a success flag plus either a given XLabException or a message,
 * and that a message comes back wrapped in an exception.
 */
package org.gallavik.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XLabResultTest {

	@Test
	public void carriesAProcessOutcomeAndItsMessage() {
		XLabException e = new XLabException("disk full");
		XLabResult failed = new XLabResult(false, e);
		assertFalse(failed.isSuccessful());
		assertSame(e, failed.getException());
		assertEquals("disk full", failed.getMyMessage());
		// XLabException's toString repeats its message after the colon instead of giving the class
		// name.
		assertEquals("disk full: disk full", e.toString());

		XLabResult done = new XLabResult(true, "saved");
		assertTrue(done.isSuccessful());
		assertEquals("saved", done.getMyMessage());
		// A result built from a message still supplies an exception that carries that message.
		assertEquals("saved", done.getException().getMessage());
	}
}
