package org.gallavik.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XLabDOM {

	public String xmlFile;
	public String xsdFile;
	public Document doc;
	public Element root;
	public static Diagnostics report;
	// This instance's report. The static report is the one of the parse under way, which the
	// error handlers fill.
	private Diagnostics docReport;


	public XLabDOM() {
		xmlFile = "";
		xsdFile = "";
		doc = null;
		root = null;
		report = docReport = new Diagnostics();
	}

	public XLabDOM(final String xmlFile,
			                     final boolean validating,
			                     final boolean namespaceAware)
			              throws IOException
	{
		this.xmlFile = xmlFile;
		this.xsdFile = "";

		report = docReport = new Diagnostics();
		try
		{
			doc = parseXmlFile(xmlFile, validating, namespaceAware);
			if (doc != null)
			{
				root = doc.getDocumentElement();
			}
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	public XLabDOM(final String xmlFile,
                     final String xsdFile,
                     final boolean namespaceAware)
              throws SAXException, IOException, XLabDOMException
    {
		this.xmlFile = xmlFile;
		this.xsdFile = xsdFile;

		report = docReport = new Diagnostics();
		doc = parseXmlFile(xmlFile, xsdFile, namespaceAware);
		if (doc != null)
        {
        	root = doc.getDocumentElement();
        }
        else
        {
        	throw (new XLabDOMException(report.getErrorMessage()));
        }


    }


	public XLabDOM(final InputStream xmlFile, final String xsdFile, final boolean namespaceAware)
    {
		 this.xmlFile = "";
	     this.xsdFile = xsdFile;

		 report = docReport = new Diagnostics();
		 doc = parseXmlFile(xmlFile, xsdFile, namespaceAware);
		 if (doc != null)
			 root = doc.getDocumentElement();

    }

	public XLabDOM(final URL xmlFileURL, final boolean validating, final boolean namespaceAware)
	    throws SAXException, IOException
	{
		 this.xmlFile = xmlFileURL.toString();
	     this.xsdFile = "";

		 report = docReport = new Diagnostics();
		 doc = parseXmlFile(xmlFileURL, validating, namespaceAware);
		 root = doc.getDocumentElement();

	}

	public XLabDOM(final URL xmlFileURL, final String xsdFile, final boolean namespaceAware)
			    throws SAXException, IOException
	 {
		 this.xmlFile = xmlFileURL.toString();
	     this.xsdFile = xsdFile;

		 report = docReport = new Diagnostics();
		 doc = parseXmlFile(xmlFileURL, xsdFile, namespaceAware);
		 if (doc != null)
			 root = doc.getDocumentElement();

	}
	public XLabDOM(final String xmlFile,  final URL xsdFileURL, final boolean namespaceAware)
			 throws SAXException, IOException
	 {
		 this.xmlFile = xmlFile;
	     this.xsdFile = xsdFileURL.toString();

		 report = docReport = new Diagnostics();
		 doc = parseXmlFile(xmlFile, xsdFileURL, namespaceAware);
		 if (doc != null)
			 root = doc.getDocumentElement();

	}


	public Document parseXmlFile(final String filename,
                                 final boolean validating,
                                 final boolean namespaceAware)
                          throws IOException
    {
		report = docReport;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			factory.setValidating(validating);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
			      "http://www.w3.org/2001/XMLSchema");
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			docBuilder.setErrorHandler(new MyErrorHandler());
			doc = docBuilder.parse(new File(filename));
		}
		catch (final IOException e)
        {
            doc = null;
            report.setFormattedIOError("IO",
                                       e.getMessage());
            report.setIsValid(false);
            report.setOk(false);
            report.setFileNotFound(false);
            report.setIsWellFormed(false);
            report.setType("IO");
            throw e;
        }
		catch (final Exception e)
		{
			doc = null;
		}
		return doc;
    }

	/**
	 * Will parse the first parameter and validate it against the second.
	 * 
	 * @param fileXml	The xml file.
	 * @param fileXsd	The xsd file.
	 * @param namespaceAware	Whether the parser is namespace aware
	 * @return  The parsed xml document, or null if parsing or validation failed
     * @throws SAXException		
     * @throws IOException 		A problem with one of the provided files
     */
	public Document parseXmlFile(final String fileXml,
			                 final String fileXsd,
			                 final boolean namespaceAware)
			          throws SAXException, IOException
	{
		report = docReport;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			factory.setValidating(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			docBuilder.setErrorHandler(new MyErrorHandler());
			doc = docBuilder.parse(new File(fileXml));

			if (report.isWellFormed())
			{
				if (!validate(fileXsd))    // validate the well-formed document against the schema
				{
					doc = null;
				}
			}
		}
		catch (final SAXException se)
		{
			throw se;
		}
		catch (final IOException e)
        {
            doc = null;
            report.setFormattedIOError("IO",
                                       e.getMessage());
            report.setIsValid(false);
            report.setOk(false);
            report.setFileNotFound(false);
            report.setIsWellFormed(false);
            report.setType("IO");
            throw e;
        }
		catch (final Exception e)
		{
			doc = null;
		}
		return doc;
    }

	/**
	 *
	 * @param xmlFileURL		URL pointer to the xml file to be parsed.
	 * @param validating		Is it gonna be validated?
	 * @param namespaceAware	Whether the parser is namespace aware
	 * @return	The parsed xml file for further operations
     * @throws SAXException 	
     * @throws IOException 		Not finding the actual path of the xml file!
	 */
	public Document parseXmlFile(final URL xmlFileURL,
                                 final boolean validating,
                                 final boolean namespaceAware)
                          throws SAXException, IOException
    {
		report = docReport;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			factory.setValidating(validating);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
			      "http://www.w3.org/2001/XMLSchema");
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			docBuilder.setErrorHandler(new MyErrorHandler());
            doc = docBuilder.parse(xmlFileURL.toString());
		}
		catch (final SAXException se)
        {
            throw se;
        }
		catch (final IOException e)
		{
			doc = null;
			report.setFormattedIOError("IO",
                                       e.getMessage());
			report.setIsValid(false);
			report.setOk(false);
			report.setFileNotFound(false);
			report.setIsWellFormed(false);
			report.setType("IO");
			throw e;
		}
		catch (final Exception e)
		{
			doc = null;
		}
		return doc;
    }

	/**
	 * Will parse the first parameter and validate it against the second.
	 *
	 * @param xmlFileURL		URL pointer to the xml file to be validated
	 * @param fileXsdURL        URL pointer to the XSD file to validate against
	 * @param namespaceAware	Whether the parser is namespace aware
	 * @return  The parsed xml document, or null if parsing or validation failed
     * @throws SAXException
     * @throws IOException
     *
	 */
	public Document parseXmlFile(final URL xmlFileURL,
                                 final URL fileXsdURL,
                                 final boolean namespaceAware)
                          throws SAXException, IOException
    {
		report = docReport;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			factory.setValidating(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			docBuilder.setErrorHandler(new MyErrorHandler());
			doc = docBuilder.parse(xmlFileURL.toString());

			if (report.isWellFormed())
			{
				if (!validate(fileXsdURL))    // validate the well-formed document against the schema
				{
					doc = null;
				}
			}
		}
		catch (final SAXException se)
        {
            throw se;
        }
		catch (final IOException e)
		{
			doc = null;
			report.setFormattedIOError("IO",
                                       e.getMessage());
			report.setIsValid(false);
			report.setOk(false);
			report.setFileNotFound(false);
			report.setIsWellFormed(false);
			report.setType("IO");
			throw e;
		}
		catch (final Exception e)
		{
			doc = null;
		}
		return doc;
    }

	/**
	 * Will parse the first parameter and validate it against the second.
	 * 
	 * @param xmlFile	The xml file.
	 * @param fileXsdURL        URL pointer to the XSD file to validate against
	 * @param namespaceAware	Whether the parser is namespace aware
	 * @return  The parsed xml document, or null if parsing or validation failed
     * @throws SAXException		
     * @throws IOException 		A problem with one of the provided files
     */
	public Document parseXmlFile(final String xmlFile,
			                 final URL fileXsdURL,
			                 final boolean namespaceAware)
			          throws SAXException, IOException
	{
		report = docReport;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			factory.setValidating(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			docBuilder.setErrorHandler(new MyErrorHandler());
			doc = docBuilder.parse(new File(xmlFile));

			if (report.isWellFormed())
			{
				if (!validate(fileXsdURL))  // validate the well-formed document against the schema
                {
					doc = null;
                }
			}

		}
		catch (final SAXException se)
		{
			throw se;
		}
		catch (final IOException e)
        {
            doc = null;
            report.setFormattedIOError("IO",
                                       e.getMessage());
            report.setIsValid(false);
            report.setOk(false);
			report.setFileNotFound(false);
            report.setIsWellFormed(false);
            report.setType("IO");
            throw e;
        }
		catch (final Exception e)
		{
			doc = null;
		}
		return doc;
    }

	/**
	 * Will parse the first parameter and validate it against the second.
	 * 
	 * @param xmlFileURL	The xml file URL pointer
	 * @param fileXsd       The xsd file
	 * @param namespaceAware	Whether the parser is namespace aware
	 * @return  The parsed xml document, or null if parsing or validation failed
     * @throws SAXException		
     * @throws IOException 		A problem with one of the provided files
     */
	public Document parseXmlFile(final URL xmlFileURL,
			              	     final String fileXsd,
			                     final boolean namespaceAware)
			              throws SAXException, IOException
	{
		report = docReport;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			factory.setValidating(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			docBuilder.setErrorHandler(new MyErrorHandler());
			doc = docBuilder.parse(xmlFileURL.toString());

			if (report.isWellFormed() && !validate(fileXsd))     // validate the well-formed document
			{                                                    // against the schema
				doc = null;
            }
		}
		catch (final SAXException se)
		{
		   	throw se;
		}
		catch (final IOException e)
		{
			doc = null;
			report.setFormattedIOError("IO",
                                        e.getMessage());
			report.setIsValid(false);
			report.setOk(false);
			report.setFileNotFound(false);
			report.setIsWellFormed(false);
			report.setType("IO");
			throw e;
		}
		catch (final Exception e)
		{
			doc = null;
		}
		return doc;
    }

	/**
	 * Will parse the first parameter and validate it against the second.
	 * IO problems are recorded in the report instead of being thrown.
	 * 
	 * @param fileXml	The xml input stream.
	 * @param xsdFile	The xsd file.
	 * @param namespaceAware	Whether the parser is namespace aware
	 * @return  The parsed xml document, or null if parsing or validation failed
     */
	
	public Document parseXmlFile(final InputStream fileXml,
                                 final String xsdFile,
                                 final boolean namespaceAware) {

		report = docReport;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			factory.setValidating(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			docBuilder.setErrorHandler(new MyErrorHandler());
			doc = docBuilder.parse(fileXml);
			if (report.isWellFormed() && !validate(xsdFile)) {
				doc = null;
			}
		} catch (final IOException e) {
			doc = null;
			report.setFormattedIOError("IO", e.getMessage());
			report.setIsValid(false);
			report.setOk(false);
			report.setFileNotFound(false);
			report.setIsWellFormed(false);
			report.setType("IO");
		} catch (final Exception e) {
			doc = null;
		}
		return doc;
}

	private boolean validate(final URL url)
	{
		boolean result = true;

		try
		{

			final SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			sf.setErrorHandler(new MyErrorHandler());
			final Schema schema = sf.newSchema(url);

			final Validator validator = schema.newValidator();
			validator.setErrorHandler(new MyErrorHandler());
			validator.validate(new DOMSource(doc));

			result = report.isValid();
		}
		catch (final IOException e)
		{
		   	result = false;
		   	report.setFormattedIOError("IO", e.getMessage());
		   	report.setIsValid(false);
		   	report.setOk(false);
		   	report.setIsWellFormed(false);
		   	report.setType("IO");
		}
		catch (final Exception e)
		{
		   	result = false;
		}

		return(result);
    }
	
	
	public boolean validate(final String xsdFile) {
		boolean result = true;

		report = docReport;
		try {

			final SchemaFactory sf = SchemaFactory
					.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			sf.setErrorHandler(new MyErrorHandler());
			final Schema schema = sf.newSchema(new File(xsdFile));

			final Validator validator = schema.newValidator();
			validator.setErrorHandler(new MyErrorHandler());
			validator.validate(new DOMSource(doc));

			result = report.isValid();
		} catch (final IOException e) {
			result = false;
			report.setFormattedIOError("IO", e.getMessage());
			report.setIsValid(false);
			report.setOk(false);
			report.setIsWellFormed(false);
			report.setType("IO");
		} catch (final Exception e) {
			result = false;
		}

		return (result);
	}

	public boolean validate() {
		return(validate(xsdFile));
    }

	public Diagnostics getReport() {
		return (docReport);
	}
	
	public boolean isOk() {
		
		return docReport.isOk();
	}

	public void newDocument(final String rootName) 
			throws ParserConfigurationException {
		final DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		final DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		doc = docBuilder.newDocument();
		final Element rootElement = doc.createElement(rootName);
		doc.appendChild(rootElement);
		root = rootElement;
	}

	public String getXMLString()
            throws TransformerFactoryConfigurationError, TransformerException
    {
		String xmlStr = "";

		final Transformer tf = TransformerFactory.newInstance().newTransformer();

		tf.setOutputProperty(OutputKeys.INDENT, "yes");

		tf.setOutputProperty(OutputKeys.VERSION, XML_VERSION);
		tf.setOutputProperty(OutputKeys.INDENT, "yes");

		final StreamResult result = new StreamResult(new StringWriter());
		final DOMSource source = new DOMSource(doc);
		tf.transform(source, result);
		xmlStr = result.getWriter().toString();
		return (xmlStr);
    }

	public void saveAs(final String absFileName)
		    throws TransformerFactoryConfigurationError, TransformerException, TransformerConfigurationException
    {
		final Source source = new DOMSource(doc);
		final File myFile = new File(absFileName);
		final Result result = new StreamResult(myFile.toURI().getPath());
		final Transformer xformer = TransformerFactory.newInstance().newTransformer();
		xformer.setOutputProperty(OutputKeys.INDENT, "yes");
		xformer.setOutputProperty(OutputKeys.VERSION, XML_VERSION);
		xformer.setOutputProperty(OutputKeys.INDENT, "yes");
		xformer.transform(source, result);
    }

	public void save()
		   throws TransformerFactoryConfigurationError, TransformerException ,
				  FileNotFoundException
    {
		saveAs(xmlFile);  // xmlFile is the absolute filename (including
		                  // path) of the XML document
	}

	public void setContent(final String content)
                    throws SAXException, ParserConfigurationException, IOException
    {
		doc = stringToDom(content);
		root = doc.getDocumentElement();
	}

	private static Document stringToDom(final String xmlSource)
		                throws SAXException, ParserConfigurationException, IOException
		 {
		 final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		 factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		 final DocumentBuilder builder = factory.newDocumentBuilder();
		 final Document result = builder.parse(new InputSource(
		 new StringReader(xmlSource)));
		 return result;
	}

	public Element getRootElement() {
		if (doc != null) {
			return doc.getDocumentElement();
		}
		return(null);
	}

	private static final String XML_VERSION = "1.0";
} // end of class
