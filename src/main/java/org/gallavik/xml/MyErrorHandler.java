/*
 * Routes SAX errors into the static XLabDOM.report, so the update lands in whichever report was
 * set there before parsing or validating began. Recoverable errors mark the document invalid and
 * not ok, fatal ones also mark it not well-formed.
 */
package org.gallavik.xml;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class MyErrorHandler extends DefaultHandler {
	/**
	 * Not rethrowing lets parsing go on, so a later error overwrites this one's text, type, cause
	 * and line.
	 */
	public void error(SAXParseException e) {
		XLabDOM.report.setFormattedError("Validation",
					e.getLineNumber(), e.getMessage());
	   	XLabDOM.report.setIsValid(false);
	   	XLabDOM.report.setOk(false);
	   	XLabDOM.report.setType("Validation");
	   	XLabDOM.report.setCause(e.getMessage());
	   	XLabDOM.report.setLineNumber(e.getLineNumber());
	   }
	 public void warning(SAXParseException e) {
		 XLabDOM.report.setFormattedError("Generic",
					e.getLineNumber(),
				 e.getMessage());
		 // A warning is recorded but is no error: the document stays well-formed, valid and ok.
		XLabDOM.report.setType("Generic");
		XLabDOM.report.setCause(e.getMessage());
		XLabDOM.report.setLineNumber(e.getLineNumber());
	 }
	 public void fatalError(SAXParseException e) {
		 XLabDOM.report.setFormattedError("Well-Formed",
					e.getLineNumber(),e.getLocalizedMessage());
		 XLabDOM.report.setIsWellFormed(false);
		 XLabDOM.report.setIsValid(false);
		 XLabDOM.report.setOk(false);
		 XLabDOM.report.setType("Well-Formed");
		XLabDOM.report.setCause(e.getMessage());
		XLabDOM.report.setLineNumber(e.getLineNumber());
	 }
} // end of class
