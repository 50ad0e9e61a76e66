/*
 * Tests JXLabDOM parsing, validation, editing and saving, using XML and XSD files from the /xml/
 * test resources as both file paths and URLs. The constructor that takes an XML path and an XSD
 * path throws on bad input and leaves the details in the static XLabDOM.report. The stream and URL
 * constructors and parseXmlFile instead answer with a null document and keep the details in the
 * instance's own report, returned by getReport. The last test captures System.out to check what
 * ErrorChecker prints for a validation error.
 */
package org.gallavik.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class JXLabDOMTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Resources are looked up from the classpath root, so the files must sit under xml/ in the
	 * test resources.
	 */
	private static URL url(String name) {
		return JXLabDOMTest.class.getResource("/xml/" + name);
	}

	private static String path(String name) throws URISyntaxException {
		// Going through a URI decodes escaped characters such as spaces, which a raw URL path
		// would keep encoded.
		return new File(url(name).toURI()).getPath();
	}

	@Test
	public void parsesAFileIntoADom() throws Exception {
		JXLabDOM dom = new JXLabDOM(path("note.xml"), false, false);
		assertEquals("note", dom.getRootElement().getNodeName());
		assertTrue(dom.isOk());
		dom = new JXLabDOM(url("note.xml"), false, true);
		assertEquals("note", dom.root.getLocalName());
		assertTrue(dom.isOk());
	}

	@Test
	public void aValidatingParseFillsTheReport() throws Exception {
		// A validating parse of a valid file leaves the report ok.
		assertTrue(new JXLabDOM(url("note.xml"), true, true).isOk());

		JXLabDOM dom = new JXLabDOM(path("invalid.xml"), true, true);
		assertNotNull(dom.doc);
		Diagnostics report = dom.getReport();
		assertFalse(report.isValid());
		assertEquals("Validation", report.getErrorType());
		assertEquals(4, report.getLineNumber());
		assertTrue(report.getErrorMessage().contains("title"));

		JXLabDOM malformed = new JXLabDOM(path("malformed.xml"), false, true);
		// A malformed file yields no document at all and an error type of Well-Formed.
		assertNull(malformed.doc);
		assertEquals("Well-Formed", malformed.getReport().getErrorType());
		// each instance keeps its own report
		assertEquals("Validation", dom.getReport().getErrorType());
		assertFalse(dom.isOk());
	}

	@Test
	public void validatesAgainstAnXsdFromAPathUrlOrStream() throws Exception {
		assertEquals("note", new JXLabDOM(path("note.xml"), path("note.xsd"), true).root.getNodeName());
		assertEquals("note", new JXLabDOM(path("note.xml"), url("note.xsd"), true).root.getNodeName());
		assertEquals("note", new JXLabDOM(url("note.xml"), path("note.xsd"), true).root.getNodeName());
		try (InputStream in = url("note.xml").openStream()) {
			JXLabDOM dom = new JXLabDOM(in, path("note.xsd"), true);
			assertEquals("note", dom.root.getNodeName());
			assertTrue(dom.isOk());
		}
		// parseXmlFile returns the parsed document, so a successful parse gives a non-null result.
		assertNotNull(new JXLabDOM().parseXmlFile(url("note.xml"), url("note.xsd"), true));
		// a schema warning is no error
		assertTrue(new JXLabDOM(path("note.xml"), path("warned.xsd"), true).isOk());
	}

	@Test
	public void anInvalidFileGivesXLabDOMExceptionOrANullDocument() throws Exception {
		try {
			new JXLabDOM(path("invalid.xml"), path("note.xsd"), true);
			fail("invalid file accepted");
		} catch (XLabDOMException e) {
			// The path-and-path constructor fills the shared static report, which is read here
			// instead of an instance's, and the exception carries the same message.
			Diagnostics report = XLabDOM.report;
			assertEquals("Validation", report.getErrorType());
			assertTrue(report.isWellFormed());
			assertFalse(report.isValid());
			assertEquals(report.getErrorMessage(), e.getMessage());
			assertTrue(e.getMessage().contains("title"));
		}
		JXLabDOM dom = new JXLabDOM();
		try (InputStream in = url("invalid.xml").openStream()) {
			// parseXmlFile answers null instead of throwing and records the error in that
			// instance's report.
			assertNull(dom.parseXmlFile(in, path("note.xsd"), true));
		}
		assertEquals("Validation", dom.getReport().getErrorType());
		dom = new JXLabDOM();
		assertNull(dom.parseXmlFile(url("invalid.xml"), url("note.xsd"), true));
		assertFalse(dom.isOk());

		try (InputStream in = url("invalid.xml").openStream()) {
			// The stream and URL forms of the constructor do not throw either; they leave doc
			// null.
			assertNull(new JXLabDOM(in, path("note.xsd"), true).doc);
		}
		dom = new JXLabDOM(url("invalid.xml"), path("note.xsd"), true);
		assertNull(dom.doc);
		assertEquals("Validation", dom.getReport().getErrorType());
		assertNull(new JXLabDOM(path("invalid.xml"), url("note.xsd"), true).doc);
	}

	@Test
	public void aMalformedFileGivesSAXExceptionAndAWellFormedReport() throws Exception {
		try {
			new JXLabDOM(path("malformed.xml"), path("note.xsd"), true);
			fail("malformed file accepted");
		} catch (SAXException e) {
			Diagnostics report = XLabDOM.report;
			assertEquals("Well-Formed", report.getErrorType());
			assertFalse(report.isWellFormed());
			assertEquals(3, report.getLineNumber());
			// getFormattedError joins the error type, the line and the message; the IO case below
			// has no line part.
			assertTrue(report.getFormattedError().startsWith("Error About Well-Formed: Line 3 Because: "));
		}
	}

	@Test
	public void aMissingFileGivesIOExceptionAndAnIOReport() throws Exception {
		try {
			new JXLabDOM(tmp.getRoot() + "/none.xml", path("note.xsd"), true);
			fail("missing file accepted");
		} catch (IOException e) {
			Diagnostics report = XLabDOM.report;
			// A missing file raises IOException and leaves an IO report whose formatted text has
			// no line part.
			assertEquals("IO", report.getErrorType());
			assertFalse(report.isOk());
			assertTrue(report.getFormattedError().startsWith("Error About IO: Because: "));
		}
	}

	@Test
	public void buildsAndWritesDocuments() throws Exception {
		JXLabDOM dom = new JXLabDOM();
		// newDocument builds an empty document that holds only the named root element.
		dom.newDocument("list");
		assertEquals("list", dom.getRootElement().getNodeName());
		assertTrue(dom.getXMLString().contains("<list/>"));

		dom.setContent("<list><item>a</item></list>");
		String file = new File(tmp.getRoot(), "list.xml").getPath();
		// saveAs writes the document to the given path.
		dom.saveAs(file);
		JXLabDOM saved = new JXLabDOM(file, false, true);
		assertEquals("a", saved.getValueFromNodeByXPath("/list/item/text()"));

		saved.setNodeAttribute(saved.root, "n", "1");
		// save with no path writes back to the file the document was loaded from.
		saved.save();
		JXLabDOM reread = new JXLabDOM(file, false, true);
		assertEquals("1", reread.getAttribute("n", reread.getRootElement()));
	}

	@Test
	public void domHelpers() throws Exception {
		JXLabDOM dom = new JXLabDOM(path("note.xml"), path("note.xsd"), true);
		assertEquals("7", dom.getAttribute("id", dom.root));
		// A missing attribute reads as an empty string, and so does an attribute asked of the
		// root's first child.
		assertEquals("", dom.getAttribute("none", dom.root));
		assertEquals("", dom.getAttribute("id", dom.root.getFirstChild()));
		dom.setNodeAttribute(dom.root, "lang", "en");
		List<String> attributes = Arrays.asList(dom.getAttributesAndValuesList(dom.root));
		// Each entry has the form name="value", and their order is not checked.
		assertTrue(attributes.contains("id=\"7\"") && attributes.contains("lang=\"en\""));

		NodeList nodes = dom.getNodesByXPath("/note/*");
		assertEquals(2, nodes.getLength());
		assertEquals("to", nodes.item(0).getNodeName());
		// A malformed XPath answers null rather than throwing.
		assertNull(dom.getNodesByXPath("/note/["));
		assertEquals("Call me", dom.getValueFromNodeByXPath("/note/body/text()"));
		// The text comes back whether the path ends in text() or names the element itself, and a
		// path that matches nothing yields an empty string.
		assertEquals("Call me", dom.getValueFromNodeByXPath("/note/body"));
		assertEquals("", dom.getValueFromNodeByXPath("/note/none"));

		// Removing the body element leaves only the to element under the root.
		dom.removeAll(dom.root, Node.ELEMENT_NODE, "body");
		assertEquals(1, dom.getNodesByXPath("/note/*").getLength());

		// A LinkedHashMap fixes the column order, so the SQL lists name before age.
		LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();
		row.put("name", "O'Brien");
		row.put("age", "30");
		// the values are left to be bound in the map's order
		assertEquals("INSERT INTO people (name,age) VALUES (?,?);", dom.sqlFromMap(row, "people", 0));
	}

	@Test
	public void errorCheckerPrintsEachErrorsLineAndMessage() throws Exception {
		Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(url("note.xsd")).newValidator();
		// ErrorChecker is plugged in as a plain SAX error handler, and the test captures what it
		// prints for each validation error.
		validator.setErrorHandler(new ErrorChecker());
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(console, true));
			validator.validate(new StreamSource(path("invalid.xml")));
		} finally {
			System.setOut(out);
		}
		String[] lines = console.toString().split("\\R");
		// It prints the line as Line N... on one line and the message on the next line.
		assertEquals("Line 4...", lines[0]);
		assertTrue(lines[1].contains("title"));
	}
}
