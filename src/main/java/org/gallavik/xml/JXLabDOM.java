package org.gallavik.xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class JXLabDOM extends XLabDOM{
	
	public JXLabDOM()
	{
		super();
	}
	
	public JXLabDOM(final String xmlFile,
                     final boolean validating,
                     final boolean namespaceAware)
              throws IOException
    {
		super(xmlFile, validating, namespaceAware);
    }
	
	public JXLabDOM(String xmlFile, String xsdFile, boolean namespaceAware)
	 throws SAXException, IOException, XLabDOMException
	 {
		super(xmlFile, xsdFile, namespaceAware);

	}


	public JXLabDOM(InputStream xmlFile, String xsdFile, boolean namespaceAware)
	 {
		super(xmlFile, xsdFile, namespaceAware);


	}

	public JXLabDOM(URL xmlFileURL, boolean validating, boolean namespaceAware) throws SAXException, IOException
	 {
		super(xmlFileURL, validating, namespaceAware);

	}

	public JXLabDOM(URL xmlFileURL, String xsdFile, boolean namespaceAware)
	 throws SAXException, IOException
	 {
		super(xmlFileURL, xsdFile, namespaceAware);

	}
	public JXLabDOM(String xmlFile, URL xsdFileURL, boolean namespaceAware)
	 throws SAXException, IOException
	 {
		super(xmlFile, xsdFileURL, namespaceAware);

	}


	/**
	 * <b>getAttribute</b> - Get attribute of a node
	 *
	 * @param attributeLabel
	 *            Name of the attribute
	 * @param node
	 *            The node to address
	 * @return String -- the attribute, or "" when the node has no such attribute
	 *
	 */
	public String getAttribute(String attributeLabel, Node node) {
		String result = "";

		NamedNodeMap nnm =  node.getAttributes();
		if (nnm != null && nnm.getNamedItem(attributeLabel) != null)
			result = nnm.getNamedItem(attributeLabel).getNodeValue();

		return result;
	}

	/**
	 * <b>setNodeAttribute</b>
	 *
	 * @param node
	 * @param attributeLabel
	 * @param attributeValue
	 *
	 */
	public void setNodeAttribute(Node node, String attributeLabel,
			String attributeValue) {
		((Element) node).setAttribute(attributeLabel, attributeValue);
	}
	
	public NodeList getNodesByXPath(String expression) {
		NodeList nodes = null;
		XPath xpath = XPathFactory.newInstance().newXPath();
		try {

			nodes = (NodeList) xpath.evaluate(expression, doc, XPathConstants.NODESET);
		} catch (Exception e) {
			nodes = null;
		}
		return nodes;
	}

	public void removeAll(Node node, short nodeType, String name) {
		// If the node has the given type and, when a name is specified,
		// the given name, remove it. Otherwise, go to the next level.
		if (node.getNodeType() == nodeType &&
	        (name == null || node.getNodeName().equals(name))) {
	       node.getParentNode().removeChild(node);
	    }
	    else {
	        // Visit the children from the end, since removals shift the live list
	        NodeList list = node.getChildNodes();
	        for (int i = list.getLength() - 1; i >= 0; i--) {
	            removeAll(list.item(i), nodeType, name);
	        }
	    }
	}

	public String [] getAttributesAndValuesList(Node node){
		String [] result = new String[100];

		try {
			NamedNodeMap nnm =  node.getAttributes();
			for (int k = 0; k < nnm.getLength(); k++) {
			  result[k] = nnm.item(k).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	
	public String getValueFromNodeByXPath(String expression) throws XPathExpressionException{
		String result = new String();
		XPath xpath = XPathFactory.newInstance().newXPath();

		Node node = (Node) xpath.evaluate(expression, doc, XPathConstants.NODE);
		// The text of the node found, e.g. of an element or an attribute; "" when nothing matches.
		if (node != null)
			result = node.getTextContent();

		return result;
	}
		
		
	public String sqlFromMap(HashMap map, String tableName, int verbose){
		//build insert statement: one '?' a value, to be bound in the order of map.keySet()
		String sql = new String();
		String keys = new String();
		String values = new String();
		sql = "INSERT INTO " + tableName +" (";
		Set keySet = map.keySet();
		Iterator keyIter = keySet.iterator();
		while(keyIter.hasNext()){
			Object key = keyIter.next();
			keys = keys + key + ",";
			values = values + "?,";
		}
		if(verbose>0){
			System.out.println("**********************************");
			System.out.println("sqlFromMap");
			Set printKeys = map.keySet();
			Iterator printIter = printKeys.iterator();
			while(printIter.hasNext()){
				Object key = printIter.next();
				Object value = map.get(key);
				System.out.println(key + " = " + value);
			}
			System.out.println("**********************************");

		}
		//remove last comma
		if (!map.isEmpty()) {
			keys = keys.substring(0, keys.length()-1);
			values = values.substring(0, values.length()-1);
		}
		sql = sql + keys +") VALUES (" + values;
		sql = sql + ");";
		return sql;
	}
		
		
		

	}
