/*
 * Mutable holder that pairs a name and an int code with enabled and visible flags and an optional
 * data object; every field has a setter, so a descriptor can change after construction.
 */
package com.torrorix.graphical.gbo;

public class ObjectDescriptor
{
	private int code;
	private String name;
	/**
	 * Stays null with the four-argument constructor until setData is called.
	 */
	private Object data = null;

	/**
	 * Both constructors overwrite these defaults with the values passed in.
	 */
	private boolean visible = false;
	private boolean enabled = false;

	public ObjectDescriptor(final String name, final int code, final boolean enabled, final boolean visible)
	{
		this.name = name;
		this.code = code;
		this.enabled = enabled;
		this.visible = visible;
	}

	public ObjectDescriptor(final String name, final int code, final boolean enabled, final boolean visible, final Object data)
	{
		this.name = name;
		this.code = code;
		this.enabled = enabled;
		this.visible = visible;
		this.data = data;
	}

	public String getName()
	{
		return name;
	}

	public Object getData()
	{
		return data;
	}

	public int getCode()
	{
		return code;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setEnabled(final boolean state)
	{
		enabled = state;
	}

	public void setVisible(final boolean state)
	{
		visible = state;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public void setData(final Object data)
	{
		this.data = data;
	}

	public void setCode(final int code)
	{
		this.code = code;
	}
}
