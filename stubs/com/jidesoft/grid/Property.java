// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/** One named value shown and edited on a row of a PropertyTable. */
public abstract class Property {
	private String name;
	private String displayName;
	private String description;
	private String category;
	private Class type;
	private boolean editable = true;
	private ConverterContext converterContext;
	private EditorContext editorContext;

	protected Property() {
	}

	protected Property(String name, String description, Class type, String category) {
		this.name = name;
		this.description = description;
		this.type = type;
		this.category = category;
	}

	public abstract Object getValue();

	public abstract void setValue(Object value);

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName == null ? name : displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Class getType() {
		return type;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public ConverterContext getConverterContext() {
		return converterContext;
	}

	public void setConverterContext(ConverterContext converterContext) {
		this.converterContext = converterContext;
	}

	public EditorContext getEditorContext() {
		return editorContext;
	}

	public void setEditorContext(EditorContext editorContext) {
		this.editorContext = editorContext;
	}
}
