package com.torrorix.language;

public class SnpsLangDeadZone
{
	private String name;

	private String label;

	private String code;

	private SnpsLanguage language;

	private boolean hidden;

	private String description;

	private boolean readOnly;

	public SnpsLangDeadZone(String name, String label, String code, SnpsLanguage language, String description, boolean hidden, boolean readOnly)
	{
		this.setName(name);
		this.setLabel(label);
		this.setCode(code);
		this.setLanguage(language);
		this.setDescription(description);
		this.setHidden(hidden);
		setReadOnly(readOnly);
	}

	/**
	 * @return Returns the code.
	 */
	public String getCode()
	{
		return this.code;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * @return Returns the label.
	 */
	public String getLabel()
	{
		return this.label;
	}

	/**
	 * @return Returns the language.
	 */
	public SnpsLanguage getLanguage()
	{
		return this.language;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * @return Returns the hidden.
	 */
	public boolean isHidden()
	{
		return this.hidden;
	}

	/**
	 * @return Returns the readOnly.
	 */
	public boolean isReadOnly()
	{
		return this.readOnly;
	}

	/**
	 * @param code The code to set.
	 */
	private void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * @param description The description to set.
	 */
	private void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * @param hidden The hidden to set.
	 */
	private void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	/**
	 * @param label The label to set.
	 */
	private void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * @param language The language to set.
	 */
	private void setLanguage(SnpsLanguage language)
	{
		this.language = language;
	}

	/**
	 * @param name The name to set.
	 */
	private void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @param readOnly The readOnly to set.
	 */
	private void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

}
