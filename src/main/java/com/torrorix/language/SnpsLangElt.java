package com.torrorix.language;

import com.torrorix.tools.core.SnpsStringTools;

/**
 * This class is the implementation of a single language item.
 * 
 */
public class SnpsLangElt implements Comparable
{

	// Attributes
	private String			name;
	private String			key;
	private String			value;
	private String			comment;
	private boolean			enabled		= false;
	private boolean			visible		= true;
	private boolean			preferred	= false;
	private boolean			builtin		= true;
	private boolean			active		= true;
	private SnpsSubLanguage	subLanguage;

	public SnpsLangElt(String name, String key, String value, String comment, boolean enabled, boolean visible, boolean preferred, boolean builtin, boolean active)
	{
		super();
		this.setName(name);
		this.setKey(key);
		this.setValue(value);
		this.setComment(comment);
		this.setEnabled(enabled);
		this.setVisible(visible);
		this.setPreferred(preferred);
		this.setBuiltin(builtin);
		this.setActive(active);
	}

	public int compareTo(Object pObject)
	{
		int nResult;

		// return d'une class cast interdit

		if (pObject instanceof SnpsLangElt)
		{
			nResult = SnpsStringTools.replaceNVL(this.getKey()).compareTo(SnpsStringTools.replaceNVL(((SnpsLangElt) pObject).getKey()));
		}
		else
		{
			throw new ClassCastException();
		}

		return nResult;
	}

	public boolean equals(Object pObject)
	{
		if (pObject instanceof SnpsLangElt)
		{
			return ((SnpsLangElt) pObject).getKey().equals(this.getKey());
		}
		else
			return false;
	}

	/**
	 * @return Returns the comment.
	 */
	public String getComment()
	{
		return this.comment;
	}

	/**
	 * @return Returns the key.
	 */
	public String getKey()
	{
		return this.key;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * @return Returns the subLanguage.
	 */
	public SnpsSubLanguage getSubLanguage()
	{
		return this.subLanguage;
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue()
	{
		return this.value;
	}

	public int hashCode()
	{
		return this.getName().hashCode();
	}

	/**
	 * @return Returns the builtin.
	 */
	public boolean isBuiltin()
	{
		return this.builtin;
	}

	/**
	 * @return Returns the enabled.
	 */
	public boolean isEnabled()
	{
		return this.enabled;
	}

	/**
	 * @return Returns the active.
	 */
	public boolean isActive()
	{
		return this.active;
	}

	/**
	 * @return Returns the visible.
	 */
	public boolean isVisible()
	{
		return this.visible;
	}

	/**
	 * @return Returns the preferred.
	 */
	public boolean isPreferred()
	{
		return this.preferred;
	}

	/**
	 * @param builtin The builtin to set.
	 */
	private void setBuiltin(boolean builtin)
	{
		this.builtin = builtin;
	}

	/**
	 * @param enabled The enabled to set.
	 */
	private void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * @param comment The comment to set.
	 */
	private void setComment(String comment)
	{
		this.comment = comment;
	}

	/**
	 * @param active The active to set.
	 */
	private void setActive(boolean active)
	{
		this.active = active;
	}

	/**
	 * @param key The key to set.
	 */
	private void setKey(String key)
	{
		this.key = key;
	}

	/**
	 * @param visible The visible to set.
	 */
	private void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	/**
	 * @param name The name to set.
	 */
	private void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @param subLanguage The subLanguage to set.
	 */
	void setSubLanguage(SnpsSubLanguage subLanguage)
	{
		this.subLanguage = subLanguage;
	}

	/**
	 * @param value The value to set.
	 */
	private void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * @param preferred The preferred to set.
	 */
	private void setPreferred(boolean preferred)
	{
		this.preferred = preferred;
	}

}
