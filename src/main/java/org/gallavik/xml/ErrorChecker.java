/*
 * SAX handler that prints each recoverable parse error to standard output as its line number, its
 * message and a blank line.
 */
package org.gallavik.xml;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ErrorChecker extends DefaultHandler {

	//Error (log error to console)
	public void error(SAXParseException e)
	                 throws SAXException {
	     System.out.print("Line ");
	     System.out.print(e.getLineNumber());
	     System.out.println("...");
	     System.out.println(e.getMessage());
	     System.out.println();
	}
}
