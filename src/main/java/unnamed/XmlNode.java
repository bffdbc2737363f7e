/*
 * Declares read access to an XML element: tag name, text, attributes and children.
 */
package unnamed;

import java.util.Enumeration;

public interface XmlNode {
   public String getTagName();

   public String getText();

   public Enumeration getAttributeNames();

   public String getAttributeValue(String name);

   public Enumeration getChildren();
}
