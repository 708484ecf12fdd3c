/*
 * Handles mouse input on a DataPanel's mapping table. A left click on a table row takes that row's
 * column from the body. In every source table list of the owner's tree, it then selects the list
 * rows whose column views contain that column. A right press builds a popup of commit, finish,
 * refresh, column and execute actions according to initialization, key conflicts and the body's
 * count, followed by sort submenus. A non-right release shows the properties of a PropertyOwner
 * component or clears the panel.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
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

public class TableMouseListener extends SelectionMouseHandler {
	
	
	/**
	 * Most recent event given to mouseClicked.
	 */
	private MouseEvent lastEvent;

	final DataPanel owner;

	protected TableMouseListener(DataPanel aView) {
		super(aView);
		owner = aView;
		lastEvent = null;
	}

	/**
	 * A click is handled unless its modifiers are exactly BUTTON3_MASK, and only on a JTable;
	 * rowAtPoint gives the index of the body column the click refers to.
	 */
	public void mouseClicked(MouseEvent e) {
		boolean skipFlag = DwgObjectItem.skipFlag != 0;
		lastEvent = e;
		if (skipFlag || (e.getModifiers() != InputEvent.BUTTON3_MASK)) {
			if (skipFlag || (e.getComponent() instanceof JTable)) {
				int row = ((JTable) e.getComponent()).rowAtPoint(e.getPoint());
				PopColNode nodeColumn = (PopColNode) owner.getBody().getColumns().get(row);
				
				//find items in tables
				PopEditorPanel p = owner.getOwner().getTree();
				Class myClass = itemClass;
				if (skipFlag || (myClass == null)) {
					try {
						myClass = Class.forName(decodeName(""));
					}
					catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					itemClass = myClass;
				}
				// Each SourceTableNode's list selection is replaced, and cleared when none of its
				// columns maps to the clicked column.
				Collection col = GraphicalDesktopPane.collectComponents(p, myClass);
				Iterator l = col.iterator();
				while (skipFlag || (l.hasNext())) {
					SourceTableNode sourceTableNode = (SourceTableNode) l.next();
					Vector selRows = new Vector();
					JList list = ((ColumnListModel)sourceTableNode.getList()).getList();
					Iterator l2 = sourceTableNode.getColumns().iterator();
					int rowsInList = 0;
					// rowsInList counts list columns, so a column whose columns view holds the
					// clicked node selects its own index. For example, views [X] and [Y, P] with P
					// clicked give selRows [1].
					while (skipFlag || (l2.hasNext())) {
						Collection col2 = ((ColumnNode) l2.next()).getColumnsView();
						Iterator l3 = col2.iterator();
						while (skipFlag || (l3.hasNext())) {
							Object o = (Object) l3.next();
							if (skipFlag || (o == nodeColumn)) {
								selRows.add(new Integer(rowsInList));
							}
							if (skipFlag) {
								break;
							}
						}
						rowsInList++;
						if (skipFlag) {
							break;
						}
					}
					int selArray[] = new int[selRows.size()];
					for (int i = 0;(skipFlag || ( i < selRows.size())); i++) {
						selArray[i] = ((Integer) selRows.get(i)).intValue();
					}
					list.setSelectedIndices(selArray);
				}
			}
		}
	}

	/**
	 * Only presses whose modifiers are exactly BUTTON3_MASK open a menu.
	 */
	public void mousePressed(MouseEvent e) {
		boolean skipFlag = DwgObjectItem.skipFlag != 0;
		if (skipFlag || (e.getModifiers() == InputEvent.BUTTON3_MASK)) {
			boolean initialized = owner.getOwner().isInitialized();
			Component child = e.getComponent();
			Point p = owner.getAbsoluteLocation(child);
			p.translate(e.getPoint().x, e.getPoint().y);
			JPopupMenu menu = new JPopupMenu("");
			// Before the owner is initialized, refresh is always offered, commit only for a body
			// count of 2, and finish only without a key conflict.
			if (skipFlag || (!initialized)) {
				// commit
				if (skipFlag || (owner.body.getCount() == 2)) {
					menu.add(new CommitAction(owner.getBody(), owner, child));
				}
				if (skipFlag || (!owner.body.hasKeyConflict())) {
					menu.add(new FinishAction(owner.getBody(), owner, child));
				}
				menu.add(new RefreshAction(owner.getBody(), owner, child));
			}
			if (skipFlag || (child instanceof JTable)) {
				// The row is taken from the body's table at the press point and checked against
				// the body column count before indexing.
				JTable mappedTable = ((TableScrollPane2) owner.body.getContent()).getTable();
				int row = mappedTable.rowAtPoint(e.getPoint());
				
				if (skipFlag || ((row >= 0) && (row < owner.body.getColumns().size()))) {
					PopColNode nodeColumn = (PopColNode) owner.body.getColumns().get(row);
					// With a key conflict, column info is offered; select-index needs a count of
					// 2, an uninitialized owner and no conflict.
					if (skipFlag || (owner.body.hasKeyConflict())) {
						menu.add(new ShowColumnInfoAction(owner.getBody(), owner, nodeColumn));
					}
					// selectChildren
					if (skipFlag || (owner.getBody().getCount() == 2)) {
						if (skipFlag || (!initialized)) {
							if (skipFlag || (!owner.body.hasKeyConflict())) {
								menu.add(new SelectIndexAction(owner.getBody(), owner, new Integer(row)));
							}
						}
					}
					else {
						// For any other count, the execute entry is enabled only when
						// isObjectLocked returns null and is disabled if that check throws.
						ExecuteAction action = new ExecuteAction(owner, nodeColumn, false);
						try {
							action.setEnabled(owner.body.getTable().isObjectLocked() == null);
						}
						catch (Exception ex) {
							action.setEnabled(false);
						}
						menu.add(action);
						try {
							if (skipFlag || (PopCodeGenerator.hasFileParam(owner.getBody().getTechnoInstance()))) {
								menu.add(new ExecuteAction(owner, nodeColumn, true));
							}
						}
						catch (SecurityAccessException ex) {
						}

					}
				}
			}
			else {
				// Outside the table, the body itself can be executed only when its count is 1. The
				// file-parameter variant is added when hasFileParam accepts the body's
				// getTechnoInstance.
				if (skipFlag || (owner.getBody().getCount() == 1)) {
					ExecuteAction action = new ExecuteAction(owner, owner.getBody(), false);
					menu.add(action);
					try {
						if (skipFlag || (PopCodeGenerator.hasFileParam(owner.getBody().getTechnoInstance()))) {
							menu.add(new ExecuteAction(owner, owner.getBody(), true));
						}
					}
					catch (SecurityAccessException ex) {
					}
				}
			}
			//dispatch
			JMenu dispatch = new JMenu(DispatchAction.labelFirst);
			// labelThird holds sorts with blankLast false and labelSecond holds sorts with
			// blankLast true, each for order types 0, 1 and 2.
			JMenu ascDisp = new JMenu(DispatchAction.labelThird);
			ascDisp.add(new DispatchAction(owner, child, new MappingSorter(0, false)));
			ascDisp.add(new DispatchAction(owner, child, new MappingSorter(1, false)));
			ascDisp.add(new DispatchAction(owner, child, new MappingSorter(2, false)));
			dispatch.add(ascDisp);
			JMenu diescDisp = new JMenu(DispatchAction.labelSecond);
			diescDisp.add(new DispatchAction(owner, child, new MappingSorter(0, true)));
			diescDisp.add(new DispatchAction(owner, child, new MappingSorter(1, true)));
			diescDisp.add(new DispatchAction(owner, child, new MappingSorter(2, true)));
			dispatch.add(diescDisp);
			menu.add(dispatch);
			menu.show(owner, p.x, p.y);
		}
	}

	/**
	 * Non-right releases show a PropertyOwner's properties with the owner's isInitialized flag,
	 * and otherwise clear the panel.
	 */
	public void mouseReleased(MouseEvent e) {
		boolean skipFlag = DwgObjectItem.skipFlag != 0;
		if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
			if (e.getComponent() instanceof PropertyOwner) {
				// fillProperties
				owner.getOwner().getProperties().showProperty(((PropertyOwner)e.getComponent()).getWithProperties(), owner.getOwner().isInitialized());
				if (!skipFlag) {
					return;
				}
			}
			owner.getOwner().getProperties().showProperty(null, true);
		}
	}

	/**
	 * Component class for the tree lookup, resolved once and shared by all instances.
	 */
	static Class itemClass;
	
	/**
	 * XORs each character with one of five fixed values chosen by index modulo 5, a different set
	 * from ContextMouseListener's; applying it twice restores the input.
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
					nC = 0x6F;
					break;
				case 1:
					nC = 0x63;
					break;
				case 2:
					nC = 0x6D;
					break;
				case 3:
					nC = 0x14;
					break;
				default:
					nC = 0x73;
					break;
			}
			chars[i] = (char)(chars[i] ^ nC);
		}
		return new String(chars);		
	}
	
	
}
