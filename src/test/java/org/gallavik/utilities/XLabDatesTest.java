/*
 * Tests XLabDates' date strings: the current date as yyyy-MM-dd, the current time as HH:mm:ss, a
 * UTC timestamp ending in Z, and createUTC, which assembles a timestamp from day, month, year,
 * hour, minute and second given in that order.
 */
package org.gallavik.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;

public class XLabDatesTest {

	@Test
	public void givesCurrentDateHourAndUtcStrings() {
		String date = XLabDates.getCurrentDate();
		assertEquals(LocalDate.now().toString(), date);
		assertTrue(XLabDates.isValidDate(date));
		assertTrue(XLabDates.getCurrentHour().matches("\\d\\d:\\d\\d:\\d\\d"));
		assertTrue(XLabDates.getCurrentUTC().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"));
		assertEquals("2008-12-22T09:05:00Z", XLabDates.createUTC("22", "12", "2008", "09", "05", "00"));
	}

	@Test
	public void theUtcStringIsReadOnTheUtcClock() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// A default zone far from UTC shows that getCurrentUTC reads the UTC clock rather than
			// local time; the finally block restores the zone so later tests are unaffected.
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
			long seconds = Instant.parse(XLabDates.getCurrentUTC()).getEpochSecond();
			// A one-minute tolerance covers the gap between the two clock reads.
			assertTrue(Math.abs(Instant.now().getEpochSecond() - seconds) < 60);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void isValidDateChecksThePartLengths() {
		assertTrue(XLabDates.isValidDate("2008-12-22"));
		// Only the part lengths are checked: the year needs four digits and the month and day two
		// each, and a missing day fails.
		assertFalse(XLabDates.isValidDate("2008-1-22"));
		assertFalse(XLabDates.isValidDate("08-12-22"));
		assertFalse(XLabDates.isValidDate("2008-12"));
	}
}
