// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/** Registry of cell renderers by value type and editor context. */
public class CellRendererManager {
	private static final Map renderers = new HashMap();

	public static synchronized void registerRenderer(Class type, TableCellRenderer renderer, EditorContext context) {
		renderers.put(type.getName() + "\u0000" + (context == null ? "" : context.getName()), renderer);
	}

	public static void registerRenderer(Class type, TableCellRenderer renderer) {
		registerRenderer(type, renderer, EditorContext.DEFAULT_CONTEXT);
	}

	/** The renderer for the type (or its nearest registered super type) in the context, else in the default context. */
	public static synchronized TableCellRenderer getRenderer(Class type, EditorContext context) {
		String name = context == null ? "" : context.getName();
		for (Class c = type; c != null; c = c.getSuperclass()) {
			TableCellRenderer renderer = (TableCellRenderer) renderers.get(c.getName() + "\u0000" + name);
			if (renderer != null) {
				return renderer;
			}
		}
		if (name.length() > 0) {
			return getRenderer(type, EditorContext.DEFAULT_CONTEXT);
		}
		return null;
	}

	/** Registers the renderers for text and numbers. */
	public static void initDefaultRenderer() {
		registerRenderer(Object.class, new DefaultTableCellRenderer());
		registerRenderer(Number.class, new NumberCellRenderer(Number.class));
	}
}
