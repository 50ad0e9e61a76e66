package org.gallavik.utilities;

/**
 * Represents the duration objects according to the XML Schema Definition Language (XSD) duration type.
 * It is useful for create duration objects starting from their string representation, and it is very useful
 * for obtain a string representation of duration objects, according to the XML Schema Definition Language (XSD).
 * Duration, defined in XML Schema type, is represented as follows: 
 * PnYnMnDTnHnMnS,
 * according to ISO 8601 standard, where nY represents the number of years, nM the number of months, nD the
 * number of days, 'T' the date/time separator, nH the number of hours, nM the number of minutes and nS the
 * number of seconds. For example:
 * P12DT24M
 * represents a duration object that lasts for 12 days and 24 minutes.
 */
public class XDuration{
  //Represents the complete duration
  /** String that contains the entire duration. For example: P12DT3M. */
  private String duration = null;

  //Represents the date composition
  /** Represents the string that contains the years. */
  private String years = null;
  /** Represents the string that contains the months. */
  private String months = null;
  /** Represents the string that contains the days. */
  private String days = null;
  //Represents the time composition
  /** Represents the string that contains the hours. */
  private String hours = null;
  /** Represents the string that contains the minutes. */
  private String minutes = null;
  /** Represents the string that contains the seconds. */
  private String seconds = null;

  /**
   * Create a duration object.
   * If the input value is not setted or is just equals to 0, don't insert the corresponding value. 
   * @param y years
   * @param mo months
   * @param d days
   * @param h hours
   * @param mi minutes
   * @param s seconds
   */  
  public XDuration(String y, String mo, String d, String h, String mi, String s) {
    // Parts are appended in the fixed order Y, M, D, then T, then H, M, S, and the parsing
    // constructor relies on this order. A null or exactly "0" part is skipped, but "00" is kept.
    setDuration("P");
    //0 Y
    if ( y != null && !y.equals("0")){
      setYears(y);
      concatToResult(y.concat("Y"));
    }
    //0 M
    if ( mo != null && !mo.equals("0")){
      setMonths(mo);
      concatToResult(mo.concat("M"));
    }
    //0 D
    if ( d != null && !d.equals("0")){
      setDays(d);
      concatToResult(d.concat("D"));
    }
    // T is appended here and dropped at the end when no time part follows it.
    concatToResult("T");
    //0 H
    if ( h != null && !h.equals("0")){
      setHours(h);
      concatToResult(h.concat("H"));
    }
    //0 M
    if ( mi != null && !mi.equals("0")){
      setMinutes(mi);
      concatToResult(mi.concat("M"));
    }
    //0 S
    if ( s != null && !s.equals("0")){
      setSeconds(s);
      concatToResult(s.concat("S"));
    }
    // ("1", null, null, null, null, null) yields "P1Y", and with every part null or "0" the zero
    // duration is written "PT0S".
    if (duration.endsWith("T"))
      setDuration(duration.equals("PT") ? "PT0S" : duration.substring(0, duration.length() - 1));
  }
  /**
   * Create a duration object parsing the duration string
   * @param duration a string in the following format: PnYnMnDTnHnMnS
   */
  public XDuration(String duration){
	  
	// The raw string is stored first, so getDuration returns it even when parsing stops early.
	// Parts not reached stay null.
	this.setDuration(duration);
    //splitting the duration string in duration and sub-xdate
    try{
    // Element 0 is the date part with its leading P, and element 1 is the time part, absent when
    // the duration has no time part (e.g. P1Y2M3D or P1Y2M3DT). Null input ends in the catch below.
    String[] durationArray = duration.split("T");
    String date = durationArray[0];//P1Y2M3D
    String hour = (durationArray.length > 1) ? durationArray[1] : "";
    
    //1 - Scompongo P1Y2M3D in 1Y2M3D
    String ye = null;
    String mo = null;
    String da = null;
    if (date.contains("Y")){
      // This is the value between P and Y, e.g. "P1Y2M3D" gives "1".
      ye = date.substring( (date.indexOf("P")+1), (date.indexOf("Y")));
      setYears(ye);
    }
    // Months start after Y when years were found, otherwise after P.
    if (date.contains("M")){
      if (ye == null)
        mo = date.substring( (date.indexOf("P")+1), (date.indexOf("M")));
      else
        mo = date.substring( (date.indexOf("Y")+1), (date.indexOf("M")));
      setMonths(mo);
    }
    if (date.contains("D")){
      // Days start after the nearest earlier designator found: M, else Y, else P.
      if (mo == null){
        if (ye == null)
          da = date.substring( (date.indexOf("P")+1), (date.indexOf("D")));
        else
          da = date.substring( (date.indexOf("Y")+1), (date.indexOf("D")));
      }
      else
        da = date.substring( (date.indexOf("M")+1), (date.indexOf("D")));
      setDays(da);
    }
    //2 - Scompongo 10H33M50S in 10 H 33 M 50 S
    String ho = null;
    String mi = null;
    String se = null;
    // Time offsets are taken on the whole duration string, so hours start after the first T.
    if (hour.contains("H")){
      ho = duration.substring( (duration.indexOf("T")+1), (duration.indexOf("H")));
      setHours(ho);
    }
    // lastIndexOf picks the minutes M rather than a months M, which always comes before T. E.g.
    // "P2MT5M" takes indexes 4 to 5 and gives "5".
    if (hour.contains("M")){
      if (ho == null)
        mi = duration.substring( (duration.indexOf("T")+1), (duration.lastIndexOf("M")));
      else
        mi = duration.substring( (duration.indexOf("H")+1), (duration.lastIndexOf("M")));
      setMinutes(mi);
    }
    if (hour.contains("S")){
      if (mi == null){
        if (ho == null)
          se = duration.substring( (duration.indexOf("T")+1), (duration.indexOf("S")));
        else
          se = duration.substring( (duration.indexOf("H")+1), (duration.indexOf("S")));
      }
      else
        se = duration.substring( (duration.lastIndexOf("M")+1), (duration.indexOf("S")));
      setSeconds(se);
    }
    }catch(RuntimeException e){
      // Any runtime error is printed and swallowed, so this constructor never throws.
      e.printStackTrace();
    }
  }
  
//Getters & Setters
  /** 
   * Obtain the number of days 
   * @return number of days */
  public String getDays() {
    return days;
  }
  /** 
   * Set the number of days 
   * @param days number of days */
  public void setDays(String days) {
    this.days = days;
  }
  /** 
   * Obtain the number of hours
   * @return number of hours */
  public String getHours() {
    return hours;
  }
  /**
   * Set the number of hours
   * @param hours number of hours */
  public void setHours(String hours) {
    this.hours = hours;
  }
  /**
   * Obtain the number of minutes
   * @return number of minutes */
  public String getMinutes() {
    return minutes;
  }
  /**
   * Set the number of minutes
   * @param minutes number of minutes */
  public void setMinutes(String minutes) {
    this.minutes = minutes;
  }
  /**
   * Obtain the number of months
   * @return number of months */
  public String getMonths() {
    return months;
  }
  /**
   * Set the number of months
   * @param months number of months */
  public void setMonths(String months) {
    this.months = months;
  }
  /**
   * Obtain the complete duration
   * @return a String in the following format PnYnMnDTnHnMnS */
  public String getDuration() {
    return duration;
  }
  /**
   * Set the duration date/Time
   * @param d a string in the following format: PnYnMnDTnHnMnS */  
  public void setDuration(String d){
    duration = d;
  }
  /**
   * Insert the input data into the current result duration
   * @param insertion the string to concat with the current duration
   */
  public void concatToResult(String insertion){
    // duration must be non-null here. Appending changes only the duration string, not the part
    // fields.
    duration = duration.concat(insertion);
  }
  /**
   * Obtain the number of years
   * @return number of years */
  public String getYears() {
    return years;
  }
  /**
   * Set the number of year
   * @param years number of years*/
  public void setYears(String years) {
    this.years = years;
  }
  /**
   * Obtain the number of seconds
   * @return number of seconds */
  public String getSeconds() {
    return seconds;
  }
  /**
   * Set the number of second
   * @param seconds number of seconds */
  public void setSeconds(String seconds) {
    this.seconds = seconds;
  }
  
  /**
   * Print the object parameters: useful for console debugging
   */
  public void printFormatted(){
    System.out.println("---------- X Duration Object ----------");
    System.out.println("Full Duration String: " + this.duration);
    System.out.println("");
    System.out.println("-- Date --");
    System.out.println("Years: " + this.years);
    System.out.println("Months: " + this.months);
    System.out.println("Days: " + this.days);
    System.out.println("");
    System.out.println("-- Hour --");
    System.out.println("Hours: " + this.hours);
    System.out.println("Minutes: " + this.minutes);
    System.out.println("Seconds: " + this.seconds);
    System.out.println("---------------------------------------");
  } 
}
