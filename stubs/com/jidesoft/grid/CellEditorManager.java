// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;
import javax.swing.CellEditor;

/** Registry of cell editor factories by value type and editor context. */
public class CellEditorManager {
	private static final Map factories = new HashMap();

	public static synchronized void registerEditor(Class type, CellEditorFactory factory, EditorContext context) {
		factories.put(type.getName() + "\u0000" + (context == null ? "" : context.getName()), factory);
	}

	public static void registerEditor(Class type, CellEditorFactory factory) {
		registerEditor(type, factory, EditorContext.DEFAULT_CONTEXT);
	}

	/** The editor for the type (or its nearest registered super type) in the context, else in the default context. */
	public static synchronized CellEditor getEditor(Class type, EditorContext context) {
		String name = context == null ? "" : context.getName();
		for (Class c = type; c != null; c = c.getSuperclass()) {
			CellEditorFactory factory = (CellEditorFactory) factories.get(c.getName() + "\u0000" + name);
			if (factory != null) {
				return factory.create();
			}
		}
		if (name.length() > 0) {
			return getEditor(type, EditorContext.DEFAULT_CONTEXT);
		}
		return null;
	}

	/** Registers the editors for text, numbers, booleans and dates. */
	public static void initDefaultEditor() {
		registerEditor(String.class, new CellEditorFactory() {
			public CellEditor create() {
				return new TextFieldCellEditor(String.class);
			}
		});
		registerEditor(Number.class, new CellEditorFactory() {
			public CellEditor create() {
				return new TextFieldCellEditor(Number.class);
			}
		});
		registerEditor(Integer.class, new CellEditorFactory() {
			public CellEditor create() {
				return new TextFieldCellEditor(Integer.class);
			}
		});
		registerEditor(Double.class, new CellEditorFactory() {
			public CellEditor create() {
				return new TextFieldCellEditor(Double.class);
			}
		});
		registerEditor(Boolean.class, new CellEditorFactory() {
			public CellEditor create() {
				return new BooleanCheckBoxCellEditor();
			}
		});
		registerEditor(java.util.Date.class, new CellEditorFactory() {
			public CellEditor create() {
				return new DateCellEditor();
			}
		});
	}
}
