package com.torrorix.core;

/**
 * <p>Paire de chaines nom / valeur.</p>
 */
public class StringPair implements LessThanComparator
{

	/** Name of the value the object stand for */
	private java.lang.String name = null;

	/** Value of the object */ 
	private java.lang.String value = null;

	/**
	 * Default constructor.
	 */
	public StringPair()
	{
		super();
	}

	/**
	 * Constructor only with a name.
	 * 
	 * @param name java.lang.String
	 */
	public StringPair(java.lang.String name)
	{
		this.name = name;
	}

	/**
	 * Constructor.
	 * 
	 * @param name java.lang.String
	 * @param value java.lang.String
	 */
	public StringPair(
		java.lang.String name,
		java.lang.String value)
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
		if (obj != null && obj instanceof StringPair)
		{
			if (!(value == null ? ((StringPair) obj).value == null : value.equals(((StringPair) obj).value))
					|| !(name == null ? ((StringPair) obj).name == null : name.equals(((StringPair) obj).name)))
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
	 * @return java.lang.String L'attribut name.
	 */
	public java.lang.String getName()
	{
		return name;
	}

	/**
	 * Getter d'attribut <code>value</code>.
	 * 
	 * @return java.lang.String L'attribut value.
	 */
	public java.lang.String getValue()
	{
		return value;
	}

	/**
	 * Compare deux StringPair (l1 < l2) selon la longueur de leur nom
	 * @param l1
	 * @param l2
	 * @return true si l1 < l2 false sinon
	 * @throws Exception
	 */
	public boolean lessThan(Object l1, Object l2) throws Exception
	{
		if (((StringPair) l1).getName().length() < ((StringPair) l2).getName().length() )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Compare deux StringPair (l1 <= l2) selon la longueur de leur nom
	 * @param l1
	 * @param l2
	 * @return true si l1 <= l2 false sinon
	 * @throws Exception
	 */
	public boolean lessThanOrEqual(Object l1, Object l2) throws Exception
	{
		if (((StringPair) l1).getName().length() <= ((StringPair) l2).getName().length() )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Setter d'attribut <code>name</code>.
	 * 
	 * @param name java.lang.String L'attribut name.
	 */
	public void setName(java.lang.String name)
	{
		this.name = name;
	}

	/**
	 * Setter d'attribut <code>value</code>.
	 * 
	 * @param value java.lang.String L'attribut value.
	 */
	public void setValue(java.lang.String value)
	{
		this.value = value;
	}

	/**
	 * Method toString.
	 * 
	 * @return java.lang.String The representation of this object
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return new StringBuffer(unscramble("")).append(name).append(unscramble("")).append(value).toString();
	}

	private static java.lang.String unscramble(java.lang.String derision) {
		final java.lang.StringBuilder temp = new java.lang.StringBuilder(derision);
		for (int i = 0, len = temp.length(); i < len; i++) {
			temp.setCharAt(i, (char) (temp.charAt(i) ^
				"y\\\f\u001bE"
				.charAt(i % 5)));
		}
		return temp.toString();
	}

}
