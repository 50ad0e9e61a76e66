package org.gallavik.utilities;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * This class is usefull for generating the date/hour custom formatted.
 */
public class XLabDates{
  /**
   * Create a formatted date using the following format: YYYY-MM-DD
   * @return a date YYYY-MM-DD format
   */
  public static String getCurrentDate() {
    String result = "";
    // Fields come from the default time zone and locale.
    Calendar cal = new GregorianCalendar(); 

    // Get the components of the date 
    result = result.concat(formatSingleValue(cal.get(Calendar.YEAR)));
    
    result = result.concat("-");
    // Calendar.MONTH counts from 0, so the +1 gives 1 to 12.
    result = result.concat(formatSingleValue(cal.get(Calendar.MONTH) + 1));
    
    result = result.concat("-");
    result = result.concat(formatSingleValue(cal.get(Calendar.DATE)));

    return result;
  }

  /**
   * Create a formatted hour using the following format: HH:MM:SS
   * @return an hour HH:MM:SS format
   */
  public static String getCurrentHour() {
    String result = "";
    Calendar cal = new GregorianCalendar();
    
    // Get the components of the time 
    int hour24 = cal.get(Calendar.HOUR_OF_DAY);
    int min = cal.get(Calendar.MINUTE); 
    int sec = cal.get(Calendar.SECOND);
    
    result = result.concat(formatSingleValue(hour24));
    
    result = result.concat(":");
    result = result.concat(formatSingleValue(min));
    
    result = result.concat(":");
    result = result.concat(formatSingleValue(sec));
    
    return result;
  }
  
  /**
   * Custom format an hour or a date: this method adds a char "0" in front of the value if it is composed of
   * just one character e.g. 1 will be transformed to 01.
   * @param intValue the value to format
   * @return formatted intValue
   */
  private static String formatSingleValue(int intValue){
    String stringValue = Integer.toString(intValue);
 
    // Only single-character values are padded: 7 gives "07", while 12 and four-digit years stay as
    // they are.
    if (stringValue.length() == 1)
      stringValue = "0".concat(stringValue);
    
    return stringValue;
  }
 
  /**
   * Create a custom formatted date-hour value (UTC = Coordinated Universal Time)
   * The retrieved value will be a string formatted as follows: YYYY-MM-DDTHH:MM:SSZ
   * @return a string that represent a date-hour value UTC formatted
   */
  public static String getCurrentUTC() {
    // The result has the shape YYYY-MM-DD, then "T", then HH:MM:SS, then "Z", read on the UTC
    // clock and not in the default time zone.
    Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    return createUTC(formatSingleValue(cal.get(Calendar.DATE)), formatSingleValue(cal.get(Calendar.MONTH) + 1),
        formatSingleValue(cal.get(Calendar.YEAR)), formatSingleValue(cal.get(Calendar.HOUR_OF_DAY)),
        formatSingleValue(cal.get(Calendar.MINUTE)), formatSingleValue(cal.get(Calendar.SECOND)));
  }
    
  /** 
   * Create a custom formatted date-hour value (UTC = Coordinated Universal Time)
   * The retrieved value will be a string formatted as follows: YYYY-MM-DDTHH:MM:SSZ
   * @param day the day numeric value, e.g. 22
   * @param month the month numeric value, e.g. 12
   * @param year the year value, e.g. 2008
   * @param hours the hours numeric value
   * @param minutes the minutes numeric value
   * @param seconds The seconds numeric value
   * @return a string that represents a date-hour value UTC formatted
   */
  public static String createUTC(String day, String month, String year, String hours, String minutes, String seconds) {
    // Values are joined as given, with no padding or checks, so day "5" stays "5".
    String date = year.concat("-").concat(month).concat("-").concat(day);
    String hour = hours.concat(":").concat(minutes).concat(":").concat(seconds);
    return (date.concat("T").concat(hour).concat("Z"));
  }
  
  /**
   * Verify if a date is a YYYY-MM-DD format or not
   * @param date The input date in format YYYY-MM-DD
   * @return true if date is YYYY-MM-DD format else false.
   */
  public static boolean isValidDate(String date){
    boolean result = false;
    // Only part lengths are checked, not digits, and parts after the third are ignored. E.g.
    // "abcd-ef-gh" passes.
    String[] components = date.split("-");
    if (components.length >= 3 && components[0].length() == 4 && components[1].length() == 2 && components[2].length() == 2)
      result = true;
    else
      result = false;
    return result;
  }

} // end of class
