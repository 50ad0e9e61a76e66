/*
 * Checks XDuration in both directions. It builds an ISO 8601 duration string such as P1Y2MT5M6S
 * from six part strings, and it parses such a string back into years, months, days, hours, minutes
 * and seconds; parts that are absent read back as null.
 */
package org.gallavik.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XDurationTest {

	private static String[] parts(XDuration d) {
		return new String[] {d.getYears(), d.getMonths(), d.getDays(), d.getHours(), d.getMinutes(), d.getSeconds()};
	}

	@Test
	public void buildsFromItsPartsSkippingZeros() {
		// Zero parts and null parts are both left out and read back as null, and T appears only
		// when a time part remains.
		XDuration d = new XDuration("1", "2", "0", null, "5", "6");
		assertEquals("P1Y2MT5M6S", d.getDuration());
		assertArrayEquals(new String[] {"1", "2", null, null, "5", "6"}, parts(d));
		assertEquals("P1Y", new XDuration("1", null, null, null, null, null).getDuration());
		// When every part is zero or null, the result is PT0S rather than a bare P.
		assertEquals("PT0S", new XDuration(null, "0", null, null, null, "0").getDuration());
	}

	@Test
	public void parsesAllParts() {
		XDuration d = new XDuration("P1Y2M3DT4H5M6S");
		assertEquals("P1Y2M3DT4H5M6S", d.getDuration());
		assertArrayEquals(new String[] {"1", "2", "3", "4", "5", "6"}, parts(d));
	}

	@Test
	public void parsesDatePartsOnlyTimePartsOnlyAndMonthsBesideMinutes() {
		assertArrayEquals(new String[] {"1", "2", "3", null, null, null}, parts(new XDuration("P1Y2M3D")));
		// a trailing T with no time part after it
		assertArrayEquals(new String[] {null, null, "12", null, null, null}, parts(new XDuration("P12DT")));
		assertArrayEquals(new String[] {null, null, null, "10", "33", "50"}, parts(new XDuration("PT10H33M50S")));
		// The same letter M means months before T and minutes after it, so P2MT5M yields two
		// months and five minutes.
		assertArrayEquals(new String[] {null, "2", null, null, "5", null}, parts(new XDuration("P2MT5M")));
		assertArrayEquals(new String[] {"1", null, "3", "4", null, "6"}, parts(new XDuration("P1Y3DT4H6S")));
	}
}
