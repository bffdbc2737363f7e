package unnamed;

import java.util.Enumeration;

/*
 * XML Decoder Class
 * This class does NOT decode the lower datatypes of Data, String, Int, etc..
 * The objective of this class is to convert the pre-parsed ParsedXML into
 * a higher level objects for easy retrieval and manipulation.
 * Invalid format must be handled one layer upward.
 *
 */
public class XmlDecoder extends XmlBase {
	/*
	* Function to retrieve the value of the specified tag.
	* The text of the first child node is returned, or "" if there is none.
	* Exception is thrown in the following case:
	* 1. if the node or its tag name is null.
	* 2. if the tag is not found. (node.getTagName != tag)
	*/
	public final static String getStringTag(XmlNode node, String tag) throws DataException {
		// Extract the specified tag
		if (node == null || node.getTagName() == null) {
			throw new DataException("XmlDecoder.GetStringTag: ParsedXML is null for tag=" + tag);
		} else if (node.getTagName().compareTo(tag) != 0) {
			throw (new DataException("XmlDecoder.GetStringTag: " + tag + " tag is missing"));
		} else {
			Enumeration enumNode = ( node.getChildren() );
			if (enumNode.hasMoreElements()) {
				node = (XmlNode) enumNode.nextElement();
				return (node.getText());
			} else {
				return (""); // no value in the tag
			}
		}
	}


	/*
	* Function to retrieve the value of the specified attribute of the node.
	* Returns null if the attribute is not present.
	* Exception is thrown if Node is null.
	*/
	public final static String getAttribute(
	XmlNode node, String attribName) throws DataException {
		if (node == null) {
			throw new DataException("XmlDecoder.GetAttribute: ParsedXML is null where getting attrib=" + attribName);
		} else {
			Enumeration enumAttrib = node.getAttributeNames();
			while (enumAttrib.hasMoreElements()) {
				String attname = (String) enumAttrib.nextElement();
				if (attname.compareTo(attribName) == 0) {
					return (node.getAttributeValue(attname));
				}
			}
			return null;
		}
	}


	/*
	* Function to check the tagname.... this is for error validation.
	* Exception is thrown if NOT equal.
	*/
	public final static void checkTagName(XmlNode node,
	String tagName) throws DataException {
		if (node == null) {
			throw new DataException("XmlDecoder.CheckTagName: ParsedXML is null where check Tag=" + tagName);
		} else if (node.getTagName().compareTo(tagName) != 0) {
			if (node.getTagName().compareTo("Err") == 0) {
				throw new DataException("XmlDecode.CheckTagName: Error tag is encountered in XML document.");
			} else {
				throw new DataException("XmlDecode.CheckTagName: " + tagName + " tag is missing.");
			}
		}
	}

	public final static String getTagName(XmlNode node) throws DataException {
		if (node == null) {
			throw new DataException("XmlDecoder.getTagName: ParsedXML is null");
		} else {
			return node.getTagName();
		}
	}
	public final static XmlNode getFirstChild(XmlNode node) {
		return ( (XmlNode) node.getChildren().nextElement());
	}

	public final static Enumeration getChildren(XmlNode node) {
		return (node.getChildren());
	}

}
