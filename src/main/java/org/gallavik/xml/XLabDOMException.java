/*
 * Checked exception that keeps its message in its own field, which getMessage returns and toString
 * appends after the class name.
 */
package org.gallavik.xml;

public class XLabDOMException extends Exception
{
      static final long serialVersionUID = -1;
      private String message;

      public XLabDOMException(final String message)
      {
            super(message);
            this.message = message;
      }

      public String toString()
      {
            return getClass().getName() + ": " + this.message;
      }

      public String getMessage()
      {
            return(this.message);
      }
}
