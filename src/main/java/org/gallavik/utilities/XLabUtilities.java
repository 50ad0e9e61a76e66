package org.gallavik.utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.gallavik.file.XLabFileManager;

/**
 * This class is useful for parsing strings, tokenize strings, ziping files and
 * verfing alphabetical ordering of two given strings.
 */
public class XLabUtilities{
	
  /**
   * The method return true if second is "alphabetically less than" first (they are suppose to have the same length).
   * Else returns false.
   * It can be used with XSD 1.0 enumeration restriction, when you have to order words in lexicographical order.
   * Example 1:
   * first Social Media, second Communications Department: second is "alphabetically less than" first, so the return value is true.
   * Example 2:
   * first Social Media, second Social Vision: second is not "alphabetically less than" first, so the return value is false.
   * Example 3:
   * first Social Media, second Social Media: second is not "alphabetically less than" first, so the return value is false.
   * @param first a string
   * @param second another string to be compared alphabetically with first string
   * @return true if second is alphab. less than first, false otherwise.
   */
  public static boolean isSecondLessThanFirst(String first, String second){
    int index=0;
    boolean result=false;
    boolean found=false;

    // Equal strings return false without scanning.
    if (!first.equals(second)){
      // The scan stops at the end of the shorter string. Chars compare by UTF-16 value, so
      // uppercase sorts before lowercase: 'C' (67) before 'S' (83) makes example 1 true. If first
      // is a prefix of second, the result is false; if second is a prefix of first, it is true.
      while((index<first.length()) && (index<second.length()) && (!found)){
        //mi fermo appena trovo il primo carattere diverso
        if (first.charAt(index)!=second.charAt(index)){
          found=true;
          //leggo i caratteri uno alla volta dei due valori
          if (second.charAt(index)<first.charAt(index)){
            result=true;
          }
        }
        index++;
      }
      if (!found && second.length() < first.length())
        result = true;
      return result;
    }
    return false;
  }

  /** 
   * Replaces the occurrences of <code>pattern</code> in <code>text</code>
   * by <code>replace</code> string.
   * @param text The text in which the replacement must be done
   * @param pattern The substring that must be substituted
   * @param replace The string that must be inserted
   * @return The new string with replaced substrings
   */
  public static String replace (String text, String pattern, String replace){
    int start = 0;
    int end = 0;    
    StringBuffer result = new StringBuffer();
    
    // Matching resumes after each match, so matches never overlap and inserted text is not
    // rescanned: replace("aaa", "aa", "a") gives "aa". An empty pattern replaces nothing.
    while(pattern.length() > 0 && (end = text.indexOf(pattern, start)) >= 0){ 
      result.append(text.substring(start, end));
      result.append(replace);      
      start = end + pattern.length();
    }
    result.append(text.substring(start));
    return result.toString();
  }
  
  /**
   * Extract the file extension in a string formatted fileName. 
   * @param fileName the fileName old fileName.ext
   * @return the fileName extension including the leading dot, e.g. .ext
   */
  public static String getFileExtension(String fileName){
    String result = "";
    // The name must contain a dot, else lastIndexOf gives -1 and substring throws.
    int start = fileName.lastIndexOf(".");
    int end = fileName.length();
    result = fileName.substring(start, end);
    return result;
  }  

  /**
   * Extract the filename without the extension. 
   * @param fileName including file extension. 
   * @return the fileName without the extension.
   */
  public static String removeFileExtension(String fileName){
    String result = "";
    int start = 0;
    // The same dot rule applies here. "a.b.txt" gives "a.b".
    int end = fileName.lastIndexOf(".");
    result = fileName.substring(start, end);
    return result;
  }  

  /**
   * Return a casual integer between the given input values (included from and to).
   * @param from limit
   * @param to limit
   * @return an int (unique) from "from" to "to" parameters.
   */
  public static int getRandomIntNumber(int from, int to){
    // Math.random is in [0, 1), so truncation gives 0 to (to - from). E.g. from 3, to 5 gives 3, 4
    // or 5.
    int numeroCasuale = (int) (Math.random() * (to - from + 1)) + from;
    return numeroCasuale;
  }
  
  /**
   * Return a casual integer in a string format between the given input values (included from and to).
   * @param from limit
   * @param to limit
   * @return an int (as string) from "from" to "to" parameters.
   */
  public static String getRandomIntNumberToString(int from, int to){
    return Integer.toString(getRandomIntNumber(from, to));
  }
  
  /**
   * Given an absolute file name (e.g. /home/folder/folder/File.ext) the method extract just
   * the file name (e.g. File.ext).
   * @param absFileName the absolute file name e.g. /home/folder/folder/File.ext
   * @return the file name e.g. File.ext
   */
  public static String getFileNameFromAbsFileName(String absFileName){
    String result = "";
    
    // Backslash is tried only when no '/' exists. With neither, index stays -1 and the whole name
    // is returned.
    int index = absFileName.lastIndexOf("/");
    // no '/' found: fall back to the Windows path separator
    if (index == -1)
      index = absFileName.lastIndexOf("\\");     
    
    result = absFileName.substring(index+1, absFileName.length());
    
    return result;
  }
  
  /**
   * Extract the directory path from an absolute file name (e.g. /home/folder/folder/File.ext): the method extracts just
   * the directory path (e.g. /home/folder/folder).
   * @param absFileName the absolute file name e.g. /home/folder/folder/File.ext
   * @return the path without the file name and the trailing '/', e.g. /home/folder/folder. You can use
   * getFileNameFromAbsFileName() method for extracting just the file name.
   */
  public static String getDirPathFromAbsFileName(String absFileName){
    String result = "";

    int index = absFileName.lastIndexOf("/");
    
    // Only '/' counts here; without one, substring(0, -1) throws. "/File.ext" gives "".
    result = absFileName.substring(0, index);
    
    return result;
  }
  
  /**
   * Zip a file.
   * @param absInputFileName absolute path file name to zip.
   * @param absOutputZipFileName absolute path of the result zip file name.
   * @param compressedFileName the name of the file to be inserted into the zip file.
   * @throws IOException
   */
  public static void zipFile(String absInputFileName, String absOutputZipFileName, String compressedFileName) throws IOException{
    int count;
    
    byte data[] = new byte[1000];
    // The input is opened first, so a missing input leaves no zip file. Both streams are closed
    // even when reading or writing fails; closing the output finishes the entry and writes the zip
    // directory.
    try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(absInputFileName));
         ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream( new FileOutputStream(absOutputZipFileName)))) {
    
      out.putNextEntry (new ZipEntry(compressedFileName));
    
      // read may return fewer than 1000 bytes, so only count bytes are written. A return of -1 means
      // end of file.
      while ( (count = in.read(data, 0, 1000)) != -1) 
        out.write(data, 0, count);
    
      out.flush(); 
    }
  }
  
  /**
   * Create an acronym using the firsts letters of a larger string.
   * @param words the larger string.
   * @return the initial letter of the words contained in the string.
   */
  public static String createAcronym(String words){
    String result = "";
    String[] temp = null;
    
    //devide into an array the string using ' ' (space char) as delimiter
    temp = words.split(" ");
    // Words must be separated by single spaces with no leading space, because an empty token makes
    // charAt(0) throw. The same holds for "".
    for (int i=0; i<temp.length; i++){
      result = result + temp[i].charAt(0); //obtain the first char of the string   
    }
    return result;
  }
  
  /**
   * Verify if a partita IVA or CF is correct or not in terms of number of digit.
   * Check if the input string is a number with a length between 11 and 13 chars
   * @param piva a string representing a code that can be partita IVA, CF, etc.
   * @return true if a CF or PIVA is correct in terms of number of digits, false if not.
   */
  public static boolean isCorrectPIVA(String piva){
    boolean result = false;
    
    // The string must have 11 to 13 characters, all of them digits.
    if ((piva.length() >= 11 ) && ( piva.length() <= 13) && (isNumber(piva)))
      result = true;
    
    return result;
  }
  
  /**
   * Verify if a string is only composed by number (digits between 0 and 9).
   * @param number a string representing the number.
   * @return true if in fact str is a number composed only by digits, false otherwise.
   */
  public static boolean isNumber(String number){
    boolean result = true;
    // The hashCode of a one-character string equals that char's value, so this tests '0' to '9'.
    // An empty string returns true.
    for (int i=0; (i<number.length() && result); i++)
      if ('0' <= number.substring(i, i+1).hashCode() && number.substring(i, i+1).hashCode() <= '9') ;
      else result = false;  
    return result;
  }

  /** 
   * Set the initial chars to upper case.
   * @param myString a string to set the initial chars as upper case, e.g. "this is a house" -> "This Is A House".
   * @return the string with initial chars set to upper case.
   */
  public static String setInitialCharsToUpperCase(String myString){
    char[] myStringArray = myString.toCharArray();
    // Index 0 is checked on its own; after that, each space raises the next char. The loop needs a
    // length above 1, so "a" comes back unchanged.
    for (int i=0; i<myString.length()-1; i++){
      if (i>0){
        //se il carattere è uno space e il successivo è lower
        if ((myStringArray[i] == ' ') && (Character.isLowerCase(myStringArray[i+1])))
          //cambio in upper case il carattere successivo
          myStringArray[i+1] = Character.toUpperCase(myStringArray[i+1]);
      }
      else { //execute it only for the first char
        if (Character.isLowerCase(myStringArray[i]))
          myStringArray[i] = Character.toUpperCase(myStringArray[i]);
      }
    }
    return new String(myStringArray);
  }
  
  /**
   * Wait until reads Y (yes) or N (no) from std input.
   * @return true if the char was Y false if the char was N.
   * @throws IOException
   */
  public static boolean pushToContinue() throws IOException{
    boolean result = false;
    // The reader wraps System.in and is not closed, so standard input stays open for later reads.
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String input = ""; 
    // Only an exact Y, N, y or n ends the loop. Any other input, including " y", prompts again.
    while (! (input.equals("Y") || input.equals("N") || input.equals("y") || input.equals("n")) ){
      System.out.print("Enter yes (Y) or not (N) to continue > ");
      input = in.readLine();
      // At the end of standard input no Y or N can come any more.
      if (input == null)
        throw new EOFException("no Y or N before the end of standard input");
    }
    
    if ( (input.equals("Y")) || (input.equals("y")))
      result = true;
    if ( (input.equals("N")) || (input.equals("n")))
      result = false;

    return result;
  }

  /** 
   * Replace the dots in a file name to the symbol ' ' (spazio). 
   * @param sourceFileName the name.name.estensione file name with dots.
   * @return a fileName name name.ext -> name name name.ext
   */
  public static String dots2spaces(String sourceFileName) {    
    String result = "";
    String extension;
    
    //1. isolate the name without the extension  
    result = XLabFileManager.removeFileExtension(sourceFileName);
    
    //2. isolate the extension (it already includes the leading dot)
    extension = getFileExtension(sourceFileName);
    
    // 3. substistuisco nel testo i punti con gli spazi
    result = result.replace('.', ' ');
    
    // 4. ricompongo il nome del file
    result = result.concat(extension);
        
    return result;
  }
  
}
