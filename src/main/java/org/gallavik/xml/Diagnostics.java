/*
 * Records the outcome of a parse and validation: four status flags, each true until an error
 * handler or IO failure clears it, plus the type, cause, line and formatted text of the latest
 * problem.
 */
package org.gallavik.xml;

public class Diagnostics {
	String formattedError;
	String cause;
	String type;
	int line ;
	boolean validated = true;
	boolean wellFormed = true;
	boolean fileNotFound = true;
	boolean ok = true;
	
	public Diagnostics() {
		// -1 marks that no error line has been recorded; null fields mean no message yet.
		line= -1;
		type =cause=formattedError= null;
	}
	public void setIsValid(boolean result) {
		validated = result;
	}
	public void setIsWellFormed(boolean result) {
		wellFormed = result;
	}
	public void setFileNotFound(boolean result) {
		fileNotFound = result;
	}
	public void setOk(boolean result) {
		ok = result;
	}
	public void setLineNumber(int number) {
		line = number;
	}
	public void setType(String message) {
		type = message;
	}
	public void setCause(String message) {
		cause = message;
	}
	public void setFormattedError(String area, int lineNumber, String reason) {
		formattedError = "Error About " + area + ":" + " Line " + lineNumber +
		" Because: " +reason;
	}
	public void setFormattedIOError(String area, String reason) {
		formattedError = "Error About " + area + ":" +
		" Because: " +reason;

	}
	public boolean isValid() {
		return validated;
	}
	public boolean isWellFormed() {
		return wellFormed;
	}
	public String getErrorType() {
		return type;
	}
	public String getErrorMessage() {
		return cause;
	}
	public String getFormattedError() {
		return formattedError;
	}
	public boolean getFileNotFound() {
		return fileNotFound;
	}
	public int getLineNumber() {
		return line;
	}
	public boolean isOk() {
		return ok;
	}
} //end of class
