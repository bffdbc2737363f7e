/*
 * Builds a ConfigNode tree from XML with a SAX handler. Each start tag makes a node with its
 * depth, label and attributes, attaches it to the open parent or adds it as a root, and pushes it
 * on a stack that end tags pop. Character data gathers in a buffer flushed as a value child at
 * each tag.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses an XML document into a tree of ConfigNode.
 */
public class XmlBase {
   public final static Vector parse(InputStream in) throws ProfileException {
      final Vector roots = new Vector();
      final Stack open = new Stack();
      final StringBuffer text = new StringBuffer();

      DefaultHandler handler = new DefaultHandler() {
         public void startElement(String uri, String localName, String qName, Attributes attributes) {
            addText();
            // Depth is the count of open elements, so a root gets 0 and its children 1.
            ConfigNode node = new ConfigNode(open.size());
            node.setLabel(qName);
            Hashtable properties = new Hashtable();
            for (int i = 0; i < attributes.getLength(); i++) {
               properties.put(attributes.getQName(i), attributes.getValue(i));
            }
            node.setProperties(properties);
            if (open.isEmpty()) {
               roots.addElement(node);
            }
            else {
               ((ConfigNode) open.peek()).addChild(node);
            }
            open.push(node);
         }

         public void endElement(String uri, String localName, String qName) {
            addText();
            open.pop();
         }

         public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
         }

         // Runs before every start and end tag, so text keeps document order: in <a>x<b/>y</a>, a
         // gets children x, b, y.
         private void addText() {
            // Whitespace-only text is dropped, and text outside any element has no parent to take
            // it.
            if (text.toString().trim().length() > 0 && !open.isEmpty()) {
               ConfigNode node = new ConfigNode(open.size());
               // The value keeps the untrimmed text.
               node.setValue(text.toString());
               ((ConfigNode) open.peek()).addChild(node);
            }
            text.setLength(0);
         }
      };

      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         // If the parser does not support one of these features, setFeature throws and the call
         // fails as invalid XML.
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         factory.newSAXParser().parse(in, handler);
      }
      catch (IOException e) {
         // I/O failures keep their message; other failures are prefixed with "Invalid XML".
         throw new ProfileException(e.getMessage());
      }
      catch (Exception e) {
         throw new ProfileException("Invalid XML: " + e.getMessage());
      }
      return roots;
   }
}
