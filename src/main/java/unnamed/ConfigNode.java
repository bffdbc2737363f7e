/*
 * Holds one element of a parsed tree: its nesting level, text, tag name, attributes and children.
 * Setters and addChild build it inside the package, and XmlNode callers read it. A leaf shares the
 * static empty placeholders instead of owning collections.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 标签
 */
public class ConfigNode implements XmlNode
{
	private static final Vector EMPTY_CHILDREN = new Vector();
	private static final Hashtable EMPTY_PROPERTIES = new Hashtable();
	private int level;
	private String value = null;
	private Hashtable properties = EMPTY_PROPERTIES;
	private Vector children = EMPTY_CHILDREN;
	private String label = null;

	ConfigNode(int level)
	{
		this.level = level;
	}

	final int getLevel()
	{
		return this.level;
	}

	final void setValue(String s)
	{
		this.value = s;
	}

	final void setLabel(String s)
	{
		this.label = s;
	}

	public final String getText()
	{
		return this.value;
	}

	public final String getTagName()
	{
		return this.label;
	}

	public final boolean isLeaf()
	{
		return this.children.size() == 0;
	}

	final void addChild(ConfigNode c)
	{
		// The shared empty Vector is replaced by a private one before the first add, so the
		// placeholder used by other nodes stays empty.
		if (this.children == EMPTY_CHILDREN)
			this.children = new Vector();
		this.children.addElement(c);
	}

	public final Enumeration getChildren()
	{
		return this.children.elements();
	}

	final void setProperties(Hashtable p)
	{
		if (p == null) {
			this.properties = EMPTY_PROPERTIES;
		} else {
			this.properties = p;
		}
	}

	public final Enumeration getAttributeNames()
	{
		return this.properties.keys();
	}

	public final String getAttributeValue(String key)
	{
		return (String)this.properties.get(key);
	}
}
