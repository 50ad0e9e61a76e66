package org.gallavik.utilities;

import java.io.Serializable;

/**
 * Utility class used to format results of different process.
 * It escaped prevents business method from throwing all kinds of
 * exceptions and let them return a customized object containing the
 * general info about the end of the process: isSuccessful and myMessage.
 * isSuccessful is a boolean value representing results,
 * myMessage a string describing the result or an error message.
 */
public class XLabResult implements Serializable{

  /**
   * Serial Version ID.
   */
  static final long serialVersionUID = -1L;

  /** Attribute that indicates if the methods has returned correctly or has
   * stopped because an exception.
   */
  private boolean isSuccessful;
  /** Attribute that contains the exception. */
  private Exception exception;
  /** Attribute that contains a feedback message returned by the result. */
  private String myMessage;

  /**
   * Concstructor setting just isSuccessfull.
   * @param result
   *            the isSuccessfull attribute to create an XLabResult object.
   */
  public XLabResult(boolean result) {
    setSuccessful(result);
    // Only this constructor leaves the exception null.
    exception = null;
    // This placeholder text is used when no message is given.
    setMyMessage("No Messages. Contact Administrator.");
  }

  /**
   * Concstructor setting isSuccessfull and the exception.
   * @param result
   *            the isSuccessfull attribute to create an XLabResult object.
   * @param e
   *            the exception to set for the created XLabResult object.
   */
  public XLabResult(boolean result, Exception e) {
    setSuccessful(result);
    setException(e);
    // e must be non-null. The message is null if the exception carries none.
    setMyMessage(e.getMessage());
  }

  /**
   * Concstructor setting the isSuccessfull and the myMessage.
   * @param result
   *            the isSuccessfull attribute to create an XLabResult object.
   * @param myMessage
   *            the myMessage to set for the current XLabResult object.
   */
  public XLabResult(boolean result, String myMessage) {
    this.setSuccessful(result);
    // A new Exception wraps the message even when result is true, so getException is non-null
    // after this constructor.
    this.setException(new Exception(myMessage));
    this.setMyMessage(myMessage);
  }

  /**
   * Return the exception attribute.
   * @return the exception attribute contained in the result.
   */
  public Exception getException() {
    return exception;
  }

  /**
   * Initializes the exception attribute.
   * @param e
   *            the exception to initialize this attribute.
   */
  public void setException(Exception e) {
    exception = e;
  }

  /**
   * Initializes the exception attribute.
   * @param myMessage
   *            The message to set for the exception attribute, used
   *            to insert just myMessage property in an exception.
   */
  public void setException(String myMessage) {
    // This replaces any previous exception. The message is not copied into myMessage.
    exception = new Exception(myMessage);
  }

  /**
   * Get the isSuccessfull attribute.
   * @return the isSuccessfull attribute value.
   */
  public boolean isSuccessful() {
    return isSuccessful;
  }

  /**
   * Initializes the isSuccessfull attribute.
   * @param isSuccessful
   *            the isSuccessfull attribute to initialize the isSuccessful
   *            boolean.
   */
  public void setSuccessful(boolean isSuccessful) {
    this.isSuccessful = isSuccessful;
  }

  /**
   * Returns the myMessage attribute.
   * @return the myMessage attribute value.
   */
  public String getMyMessage() {
    return myMessage;
  }

  /**
   * Initialize myMessage property.
   * @param myMessage
   *            the message to initialize this object attribute.
   */
  public void setMyMessage(String myMessage) {
    this.myMessage = myMessage;
  }
}
