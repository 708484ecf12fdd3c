package com.torrorix.core;

/**
 * Paire nom / valeur dont la valeur est un objet quelconque.
 */
public class SnpsDataMap
{
	/** Name of the value the object stand for */
	private String name = null;

	/** Value of the object */ 
	private Object value = null;

	/**
	 * Default constructor.
	 */
	public SnpsDataMap()
	{
		super();
	}

	/**
	 * Constructor only with a name.
	 * 
	 * @param name String
	 */
	public SnpsDataMap(String name)
	{
		this.name = name;
	}

	/**
	 * Constructor.
	 * 
	 * @param name String
	 * @param value Object
	 */
	public SnpsDataMap(String name, Object value)
	{
		super();
		this.name = name;
		this.value = value;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		if (obj != null && obj instanceof SnpsDataMap)
		{
			if (!value.equals((((SnpsDataMap) obj).value))
					|| !name.equals(((SnpsDataMap) obj).name))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Getter d'attribut <code>name</code>.
	 * 
	 * @return L'attribut name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Getter d'attribut <code>value</code>.
	 * 
	 * @return L'attribut value.
	 */
	public Object getValue()
	{
		return value;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	/**
	 * Method toString.
	 * 
	 * @return String The representation of this object
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return new StringBuffer(unscramble("")).append(
			name).append(unscramble("")).append(value).toString();
	}

	private static java.lang.String unscramble(java.lang.String text) {
		final java.lang.StringBuilder temp = new java.lang.StringBuilder(text);
		for (int i = 0, len = temp.length(); i < len; i++) {
			temp.setCharAt(i, (char) (temp.charAt(i) ^
				"5\u0012Y\fv"
				.charAt(i % 5)));
		}
		return temp.toString();
	}

}
