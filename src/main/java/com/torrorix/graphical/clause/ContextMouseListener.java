/*
 * Handles mouse input on a PopEditorPanel. Left clicks update the property panel from the selected
 * components. On a column list, a left click also mirrors the clicked column's children as row
 * selections in the body table. Right-button presses build a context popup whose actions depend on
 * whether the pressed component is a clause view, a source table node or a column list. Component
 * classes used for lookups are resolved by name on first use and cached in static fields shared by
 * all instances, and a nonzero DwgObjectItem.skipFlag makes every guarded condition true and ends
 * each loop after its first pass.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.a.columns.ItemPanel;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.desktop.SelectionMouseHandler;
import com.torrorix.graphical.properties.PropertyOwner;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class ContextMouseListener
	extends SelectionMouseHandler {

	/**
	 * The panel this listener serves; it supplies the components, the selection state, the
	 * controller and the popup coordinates.
	 */
	final PopEditorPanel view;

	protected ContextMouseListener(PopEditorPanel aView) {
		super(aView);
		view = aView;
	}

	/**
	 * Maps a point in list coordinates to a row with JList.locationToIndex, which can return -1,
	 * hence the row >= 0 check in mouseClicked.
	 */
	public int indexAt(JList list, Point p) {
		return list.locationToIndex(p);
	}

	/**
	 * Returns the SourceTableNode among the view's components whose ColumnListModel wraps the
	 * given list, or null when none does. A non-matching candidate is reset to null so the loop
	 * keeps scanning, and the first match ends the loop because it runs only while the candidate
	 * is null.
	 */
	public SourceTableNode findItemForList(JList list) {
		boolean skipFlag = DwgObjectItem.skipFlag != 0;
		boolean noMatch;
		Component sourceTableNode = null;
		Class myClass = itemClass;
		// Resolve the component class once and cache it in the static itemClass; a missing class
		// surfaces as NoClassDefFoundError.
		if (skipFlag || (myClass == null)) {
			try {
				myClass = Class.forName(decodeName(""));
			}
			catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			itemClass = myClass;
		}
		Iterator l  = GraphicalDesktopPane.collectComponents(view, myClass).iterator();
		while (skipFlag || ((sourceTableNode == null) && (l.hasNext()))) {
			noMatch = true;
			sourceTableNode = (Component) l.next();
			if (skipFlag || (((ColumnListModel) ((SourceTableNode) sourceTableNode).getList()).getList() == list)) {
				noMatch = false;
			}
			if (skipFlag || (noMatch)) {
				sourceTableNode = null;
			}
			if (skipFlag) {
				break;
			}
		}
		return (SourceTableNode) sourceTableNode;
	}

	/**
	 * Events whose modifiers are exactly BUTTON3_MASK are left to mousePressed; other events run
	 * the inherited selection handling before the property panel is refreshed.
	 */
	public void mouseClicked(MouseEvent e) {
		boolean skipFlag = DwgObjectItem.skipFlag != 0;
		if (skipFlag || (e.getModifiers() == InputEvent.BUTTON3_MASK)) {
			return;
		}
		super.mouseClicked(e);
		if (skipFlag || (true)) {
			PopEditorPanel p = view;
			Class myClass = listClass;
			if (skipFlag || (myClass == null)) {
				try {
					myClass = Class.forName(decodeName(""));
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				listClass = myClass;
			}
			// Gather the components of listClass and keep those reporting isSelected.
			Collection col = GraphicalDesktopPane.collectComponents(p, myClass);
			Vector items = new Vector();
			boolean selected = view.hasSelection();
			if (skipFlag || (true)) {
				Iterator l = col.iterator();
				while (skipFlag || (l.hasNext())) {
					Selectable lm = (Selectable) l.next();
					boolean sel = lm.isSelected();
					if (skipFlag || (sel)) {
						items.add(lm);
					}
					if (skipFlag) {
						break;
					}
				}
				// Properties are shown only for a single selected PropertyOwner, passing the
				// view's hasSelection result. No selection, several selections or a non-owner
				// clear the panel with showProperty(null, true).
				if (skipFlag || (items.size() == 1)) {
					Selectable selection = (Selectable) items.iterator().next();
					if (skipFlag || (selection instanceof PropertyOwner)) {
						view.getController().getProperties().showProperty(((PropertyOwner)selection).getWithProperties(), selected);
						if (skipFlag) {
							view.getController().getProperties().showProperty(null, true);
						}
					}
					else {
						view.getController().getProperties().showProperty(null, true);
					}
				}
				else {
					view.getController().getProperties().showProperty(null, true);
				}
				// On a column list, the clicked column's properties replace whatever was shown
				// above, and its children are mirrored as row selections in the body table.
				if (skipFlag || (e.getComponent() instanceof JList)) {
					int row = indexAt((JList) e.getComponent(), e.getPoint());
					ItemPanel clist = findItemForList((JList) e.getComponent());
					// locationToIndex may give -1, and the list may belong to no SourceTableNode;
					// both cases skip the mirroring but still set the list index afterwards.
					if (skipFlag || ((clist != null) && (row >= 0))) {
						ColumnNode nodeCol = (ColumnNode) clist.getColumns().get(row);
						view.getController().getProperties().showProperty(nodeCol.getWithProperties(), selected);
						Collection rNr = new Vector();
						JTable tcol = ((TableScrollPane2) view.getController().getChildren().getBody().getContent()).getTable();
						//  clear selection
						if (skipFlag || (tcol.getRowCount() > 0)) {
							tcol.removeRowSelectionInterval(0, tcol.getRowCount() - 1);
						}
						myClass = rowClass;
						if (skipFlag || (myClass == null)) {
							try {
								myClass = Class.forName(decodeName(""));
							}
							catch (ClassNotFoundException ex1) {
								throw new NoClassDefFoundError(ex1.getMessage());
							}
							rowClass = myClass;
						}
						// For each child of rowClass, find the body column with the same name and
						// select its row. For example, body columns A, B, C and a child named C
						// advance nr twice and select row 2.
						l = nodeCol.filterByType(myClass).iterator();
						while (skipFlag || (l.hasNext())) {
							String sTmp;
							PopColNode popColNode = (PopColNode)l.next();
							String name = popColNode.getColName();
							Iterator i = view.getController().getChildren().getBody().getColumns().iterator();
							int nr = 0;
							boolean found = false;
							// Stops at the first name match; a null body column name never
							// matches.
							while (skipFlag || ((!found) && (i.hasNext()))) {
								PopColNode nodeSel = (PopColNode)i.next();
								sTmp = nodeSel.getColName();
								if (skipFlag || ((sTmp != null) && (sTmp.equals(name)))) {
									found = true;
									tcol.addRowSelectionInterval(nr, nr);
								}
								else {
									nr++;
								}
								if (skipFlag) {
									break;
								}
							}
							if (skipFlag || (found)) {
								rNr.add(new Integer(nr));
							}
							if (skipFlag) {
								break;
							}
						}
					}
					((JList) e.getComponent()).setSelectedIndex(row);
				}
			}
		}
	}

	/**
	 * Non-right presses are ignored while the view has a selection and are otherwise passed to the
	 * inherited handler. Only presses whose modifiers are exactly BUTTON3_MASK reach the popup
	 * code.
	 */
	public void mousePressed(MouseEvent e) {
		boolean skipFlag = DwgObjectItem.skipFlag != 0;
		boolean hasSelection = view.hasSelection();
		if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
			if (hasSelection) {
				return;
			}
			super.mousePressed(e);
			if (!skipFlag) {
				return;
			}
		}
		Component child = e.getComponent();
		if (skipFlag || (child instanceof PopClauseView)) {
			PopClauseView pView = (PopClauseView) child;
			// The popup position is the child's location in the view translated by the press
			// point, because the menu is shown relative to the view, not the child.
			Point p = view.getAbsoluteLocation(child);
			p.translate(e.getPoint().x, e.getPoint().y);
			JPopupMenu menu = new JPopupMenu("");
			// Removal is offered only when nothing is selected in the view.
			if (skipFlag || (!hasSelection)) {
				menu.add(new RemoveComponentAction(view, child));
			}
			// Execution entries appear only for a clause with an empty getExeDb and a connection.
			// A SecurityAccessException drops the remaining entries, but the menu is still shown.
			try {
				if (skipFlag || (pView.getExeDb().equals(""))) {
					if (skipFlag || (pView.getConnect() != null)) {
						menu.add(new ExecuteAction(view, child, false));
						if (skipFlag || (PopCodeGenerator.hasFileParam(pView.getTechno()))) {
							menu.add(new ExecuteAction(view, child, true));
						}
					}
				}
			}
			catch (SecurityAccessException ex) {
			}
			menu.show(view, p.x, p.y);
			if (!skipFlag) {
				return;
			}
		}
		// Source table nodes get removal and, when the body count is 2, select-children, both only
		// without a selection.
		if (skipFlag || (child instanceof SourceTableNode)) {
			Point p = view.getAbsoluteLocation(child);
			p.translate(e.getPoint().x, e.getPoint().y);
			JPopupMenu menu = new JPopupMenu("");
			if (skipFlag || (!hasSelection)) {
				menu.add(new RemoveComponentAction(view, child));
				// selectChildren
				if (skipFlag || (view.getController().getChildren().getBody().getCount() == 2)) {
					menu.add(new SelectChildrenAction(view, child));
				}
			}
			SourceTableNode sourceTableNode = (SourceTableNode) child;
			ExecuteAction action = new ExecuteAction(view, child, false);
			// The execute entry is enabled only when isObjectLocked returns null; if that check
			// throws, the entry is left enabled.
			try {
				action.setEnabled(sourceTableNode.getTable().isObjectLocked() == null);
			}
			catch (Exception ex) {
				action.setEnabled(true);
			}
			menu.add(action);
			try {
				if (skipFlag || (PopCodeGenerator.hasFileParam(sourceTableNode.getTechno()))) {
					menu.add(new ExecuteAction(view, child, true));
				}
			}
			catch (SecurityAccessException ex) {
			}

			// Count the clause views of nodeClass in this node that have kind 2 and a non-empty
			// getExeDb; any such clause adds the four-argument execute entry. A
			// SecurityAccessException skips only the clause that threw.
			int count = 0;
			Class myClass = nodeClass;
			if (skipFlag || (myClass == null)) {
				try {
					myClass = Class.forName(decodeName(""));
				}
				catch (ClassNotFoundException ex2) {
					throw new NoClassDefFoundError(ex2.getMessage());
				}
				nodeClass = myClass;
			}
			Iterator l = sourceTableNode.getItemsOfType(myClass).iterator();
			while (skipFlag || (l.hasNext())) {
				PopClauseView popClauseView = (PopClauseView)l.next();
				try {
					if (skipFlag || (popClauseView.getClauseKind() == 2)) {
						if (skipFlag || (!popClauseView.getExeDb().equals(""))) {
							count++;
						}
					}
				}
				catch (SecurityAccessException ex1) {
				}
			}
			if (skipFlag || (count > 0)) {
				menu.add(new ExecuteAction(view, child, false, true));
			}
			//dispatch
			JMenu dispatch = new JMenu(DispatchAction.labelFirst);
			// Three ApplyAction sorts with order types 0, 1 and 2; each re-sorts the node's
			// columns and then refreshes its list items.
			dispatch.add(new DispatchAction(view, child, new ApplyAction(0)));
			dispatch.add(new DispatchAction(view, child, new ApplyAction(1)));
			dispatch.add(new DispatchAction(view, child, new ApplyAction(2)));
			menu.add(dispatch);
			menu.show(view, p.x, p.y);
			if (!skipFlag) {
				return;
			}
		}
		// Column lists get an execute entry for the model element under the press point. Without a
		// selection and with a body count of 2, they also get a select-children entry.
		if (skipFlag || (child instanceof JList)) {
			Point p = view.getAbsoluteLocation(child);
			p.translate(e.getPoint().x, e.getPoint().y);
			SourceTableNode clist = findItemForList((JList) e.getComponent());
			if (skipFlag || (clist != null)) {
				JPopupMenu menu = new JPopupMenu("");
				int index = indexAt((JList) e.getComponent(), e.getPoint());
				ColumnNode nodeColumn = (ColumnNode) ((JList) e.getComponent()).getModel().getElementAt(index);
				menu.add(new ExecuteAction(view, nodeColumn, false));
				// selectChildren
				if (skipFlag || (!hasSelection)) {
					if (skipFlag || (view.getController().getChildren().getBody().getCount() == 2)) {
						menu.add(new SelectChildrenAction(view, nodeColumn));
					}
				}
				menu.show(view, p.x, p.y);
			}
		}
	}

	
	/**
	 * Class caches filled by the first lookup that needs them; being static, they are shared by
	 * every listener instance.
	 */
	static Class itemClass;
	
	static Class listClass;
	
	static Class rowClass;
	
	static Class nodeClass;
	
	/**
	 * XORs each character with one of five fixed values picked by its index modulo 5, so applying
	 * it twice returns the input.
	 */
	private static String decodeName(String aString){
		char[] chars = aString.toCharArray();
		int rtnLen = chars.length;
		for (int i = 0; i < rtnLen; ++i)
		{
			int nC = 0;
			switch (i % 5)
			{
				case 0:
					nC = 0x04;
					break;
				case 1:
					nC = 0x13;
					break;
				case 2:
					nC = 0x57;
					break;
				case 3:
					nC = 0x78;
					break;
				default:
					nC = 0x6F;
					break;
			}
			chars[i] = (char)(chars[i] ^ nC);
		}
		return new String(chars);		
	}
	

	
}
