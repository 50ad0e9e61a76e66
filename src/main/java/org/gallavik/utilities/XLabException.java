package org.gallavik.utilities;

/**
 * Represents a particular generated error in a custom format.
 */
public class XLabException extends Exception {

  /**
   * Serial Version ID.
   */
  static final long serialVersionUID = -1L;
 
  /**
   * Contains the generated exception's message.
   */
  private String message = null;
    
  /**
   * Create a single Exception with a custom-developed message.
   * @param message custom message.
   */
  public XLabException(String message){
    super(message);    
    // The message is kept in its own field, which getMessage returns.
    this.message = message; 
  }

  /**
   * Overrides the generic toString method in order to return user error messages in a custom format.
   * It also appends to the message the custom error message.
   * @return a formatted exception message. 
   */
  public String toString() {
    // Both halves come from the same field, so the message "fail" gives "fail: fail".
    return (getMessage() + ": " + this.message);
  }
  
  /**
   * Overrides the generic getMessage method in order to return user error messages in a custom format.
   * @return a formatted Exception message.
   */
  public String getMessage() {
    return (this.message);
  }

} // end of class
