// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

/** Names which cell editor or renderer a value of a type gets (see CellEditorManager, CellRendererManager). */
public class EditorContext extends AbstractContext {
	public static final EditorContext DEFAULT_CONTEXT = new EditorContext("");

	public EditorContext(String name) {
		super(name);
	}
}
