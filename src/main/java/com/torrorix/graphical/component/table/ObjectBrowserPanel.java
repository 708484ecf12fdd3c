/*
 * Builds a two-tab panel for browsing a repository object. The first tab holds a list table with
 * add and edit buttons, and the second holds a detail table with delete and refresh buttons. Each
 * component is created lazily by its getter and reused afterwards. setObject is the entry point:
 * it stores the object, fills both tables with models chosen by the object's type, wires the
 * action listeners and resets the buttons. Sort preferences are read from user parameters on load
 * and written back by savePreferences.
 */
package com.torrorix.graphical.component.table;

import com.jidesoft.grid.TableUtils;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.graphical.component.HeaderRendererTable;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Types;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ObjectBrowserPanel
	extends JPanel
{
	private JTabbedPane tabbedPane = null;
	private JPanel packagePanel = null;
	private JPanel trtPanel = null;
	private JScrollPane objectScrollPane = null;
	private JPanel buttonPanel = null;
	private JButton editButton = null;
	private JButton addButton = null;
	private JScrollPane detailScrollPane = null;
	private JPanel detailPanel = null;
	private JButton deleteButton = null;
	private JButton refreshButton = null;
	private HeaderRendererTable objectTable = null;
	private HeaderRendererTable detailTable = null;
	/**
	 * This is the object from the last setObject call, and savePreferences picks its parameters by
	 * this object's type.
	 */
	private DwgObject object;
	/**
	 * Listener classes reach this list through accessSessions, and deleteSessions casts each entry
	 * to SnpSession.
	 */
	private Vector sessions;
	/**
	 * The listeners are created once per panel so setObject can remove and re-add the same
	 * instances.
	 */
	private java.awt.event.ActionListener clearListAction;
	private java.awt.event.ActionListener reloadListAction;
	private java.awt.event.ActionListener applySelectionAction;
	/**
	 * This field is shared by all panels: it is resolved by Class.forName on the first table load
	 * and then reused by both loaders.
	 */
	static Class rendererClass;
	
	public ObjectBrowserPanel()
	{
		super();
		sessions = new Vector();
		clearListAction = new ClearListAction(this);
		reloadListAction = new ReloadListAction(this);
		applySelectionAction = new ApplySelectionAction(this);
		boolean z = UserExitEditor.flag;

		initLayout();
				
		// When UserExitEditor.flag is set, each new panel also increments the shared
		// SnpsObject.pendingCount.
		if (z)
		{
			SnpsObject.pendingCount++;
		}
	}
	
	private void initLayout()
	{
		setLayout(new BorderLayout());
		setSize(608, 305);
		add(getTabbedPane(), unscramble(""));
	}
	
	private JTabbedPane getTabbedPane()
	{		
		// On the first call, the tabs and their contents are built through their own getters.
		if (tabbedPane == null)
		{
			tabbedPane = new JTabbedPane();
			tabbedPane.addTab(SnpResEditFrame.getResourceString(unscramble("")), null, getPackagePanel(), null);
			tabbedPane.addTab(SnpResEditFrame.getResourceString(unscramble("")), null, getTrtPanel(), null);
		}
		
		return tabbedPane;
	}
	
	private JPanel getPackagePanel()
	{		
		if (packagePanel == null)
		{
			packagePanel = new JPanel();
			packagePanel.setLayout(new BorderLayout());
			packagePanel.add(getObjectScrollPane(), unscramble(""));
			packagePanel.add(getButtonPanel(), unscramble(""));
		}
		return packagePanel;
	}
	
	private JPanel getTrtPanel()
	{		
		if (trtPanel == null)
		{
			trtPanel = new JPanel();
			trtPanel.setLayout(new BorderLayout());
			trtPanel.add(getDetailScrollPane(), unscramble(""));
			trtPanel.add(getDetailPanel(), unscramble(""));
		}
		return trtPanel;
	}
	
	private JScrollPane getObjectScrollPane()
	{		
		if (objectScrollPane == null)
		{
			objectScrollPane = new JScrollPane();
			objectScrollPane.setViewportView(getObjectTable());
		}
		return objectScrollPane;
	}
	
	HeaderRendererTable getObjectTable()
	{		
		if (objectTable == null)
		{
			objectTable = new HeaderRendererTable();
			// Selection changes on the list table go to a SelectionEnableListener that holds this
			// panel.
			objectTable.getSelectionModel().addListSelectionListener(new SelectionEnableListener(this));
		}
		return objectTable;
	}
	
	private JPanel getButtonPanel()
	{		
		if (buttonPanel == null)
		{
			FlowLayout flowLayout = new FlowLayout();
			buttonPanel = new JPanel();
			buttonPanel.setLayout(flowLayout);
			flowLayout.setVgap(2);
			flowLayout.setHgap(2);
			flowLayout.setAlignment(flowLayout.LEFT);
			buttonPanel.add(getAddButton(), null);
			buttonPanel.add(getEditButton(), null);
		}
		return buttonPanel;
	}
	
	JButton getEditButton()
	{	
		if (editButton == null)
		{
			editButton = new JButton();
			editButton.setIcon(new ImageIcon(getClass().getResource(unscramble(""))));
			editButton.setPreferredSize(new java.awt.Dimension(20,20));
		}
		return editButton;
	}
	
	private JButton getAddButton()
	{		
		if (addButton == null)
		{
			addButton = new JButton();
			addButton.setIcon(new ImageIcon(getClass().getResource(unscramble(""))));
			addButton.setPreferredSize(new java.awt.Dimension(20,20));
		}
		return addButton;
	}
	
	private JScrollPane getDetailScrollPane()
	{
		if (detailScrollPane == null)
		{
			detailScrollPane = new JScrollPane();
			detailScrollPane.setViewportView(getDetailTable());
		}
		return detailScrollPane;
	}
	
	private HeaderRendererTable getDetailTable()
	{
		if (detailTable == null)
		{
			detailTable = new HeaderRendererTable();
		}
		return detailTable;
	}
	
	private JPanel getDetailPanel()
	{
		if (detailPanel == null)
		{
			FlowLayout flowLayout1 = new FlowLayout();
			detailPanel = new JPanel();
			detailPanel.setLayout(flowLayout1);
			flowLayout1.setVgap(2);
			flowLayout1.setHgap(2);
			flowLayout1.setAlignment(flowLayout1.LEFT);
			detailPanel.add(getDeleteButton(), null);
			detailPanel.add(getRefreshButton(), null);
		}
		return detailPanel;
	}
	
	private JButton getDeleteButton()
	{
		if (deleteButton == null)
		{
			deleteButton = new JButton();
			deleteButton.setIcon(new ImageIcon(getClass().getResource(unscramble(""))));
			deleteButton.setPreferredSize(new java.awt.Dimension(20,20));
		}
		return deleteButton;
	}
	
	private JButton getRefreshButton()
	{
		if (refreshButton == null)
		{
			refreshButton = new JButton();
			refreshButton.setIcon(new ImageIcon(getClass().getResource(unscramble(""))));
			refreshButton.setPreferredSize(new java.awt.Dimension(20,20));
		}
		return refreshButton;
	}
		
	public void setObject(DwgObject object)
	{
		this.object = object;
		loadObjectTable(object);
		// Each listener is removed before it is added, so repeated setObject calls leave one
		// registration per button instead of stacking duplicates.
		getAddButton().removeActionListener(clearListAction);
		getAddButton().addActionListener(clearListAction);
		getEditButton().removeActionListener(applySelectionAction);
		getEditButton().addActionListener(applySelectionAction);
		loadDetailTable(this.object);
		getDeleteButton().removeActionListener(reloadListAction);
		getDeleteButton().addActionListener(reloadListAction);
		// Refresh stays hidden and edit starts disabled, and then enableButtons turns on add and
		// delete.
		getRefreshButton().setVisible(false);
		getEditButton().setEnabled(false);
		enableButtons();
	}
	
	public void loadObjectTable(DwgObject object)
	{		
		SnpsUserParam userPramHist = null;
		AbstractTableModel model = null;
		
		// Packages and SnpTrt objects list their sessions. getObjectLst is queried with the
		// object's name as a single VARCHAR parameter plus its connections and security token, and
		// the resulting Vector backs a SessionTableModel.
		if (object instanceof SnpPackage)
		{
			try
			{
				SnpPackage lPackage = (SnpPackage) object;
				Vector vector = GeneratedSnpSession.getObjectLst(new SnpsParam[] {new SnpsParam(lPackage.getPackName(), Types.VARCHAR, unscramble(""))}, lPackage.getRepositoryConnection(), lPackage.getSecurityConnection(), lPackage.getSecurityToken(), unscramble(""));
				model = new SessionTableModel(vector);
				userPramHist = SnpsUserParamList.getInstance().getUserParam(unscramble(""));
			}
			catch (Exception e)
			{
				// A failed query is only printed, and model and userPramHist keep their null
				// values.
				e.printStackTrace();
			}
		}
		else if (object instanceof SnpTrt)
		{
			try
			{
				SnpTrt trt = (SnpTrt) object;
				Vector vector = GeneratedSnpSession.getObjectLst(new SnpsParam[] {new SnpsParam(trt.getTrtName(), Types.VARCHAR, unscramble(""))}, trt.getRepositoryConnection(), trt.getSecurityConnection(), trt.getSecurityToken(), unscramble(""));
				model = new SessionTableModel(vector);
				userPramHist = SnpsUserParamList.getInstance().getUserParam(unscramble(""));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// Any other type hides the edit button and shows the object itself through
			// ObjectQueryTableModel in mode 0.
			getEditButton().setVisible(false);
			model = new ObjectQueryTableModel(object,0);
			userPramHist = SnpsUserParamList.getInstance().getUserParam(unscramble(""));
		}
		
		getObjectTable().setModel(model);
		JTable table = getObjectTable();
		// The renderer class is resolved once and cached in the static field, and a missing class
		// becomes a NoClassDefFoundError instead of a checked exception.
		Class uniqClass = rendererClass;
		
		if (uniqClass == null)
		{
			try
			{
				uniqClass = Class.forName(unscramble(""));
			}
			catch (ClassNotFoundException classnotfoundexception)
			{
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
			rendererClass = uniqClass;
		}
		
		// A new TimestampCellRenderer replaces the previous one for that class on every load.
		table.setDefaultRenderer(uniqClass, new TimestampCellRenderer(this));
		getObjectTable().setRowHeight(17);
		
		// A saved sort order is applied only when the parameter exists and its value is non-empty
		// after replaceNVL.
		if (userPramHist != null && !SnpsStringTools.replaceNVL(userPramHist.getValue()).equals(""))
		{
			TableUtils.setSortableTablePreference(getObjectTable(), userPramHist.getValue());
		}	
	}
	
	public void loadDetailTable(DwgObject object)
	{		
		SnpsUserParam userParam = null;
		if (object instanceof SnpPackage)
		{
			userParam = SnpsUserParamList.getInstance().getUserParam(unscramble(""));
		}
		else if (object instanceof SnpTrt)
		{
			userParam = SnpsUserParamList.getInstance().getUserParam(unscramble(""));
		}
		// This is a separate if rather than an else-if, so an SnpPop takes the SnpPop parameter
		// over any set above it.
		if (object instanceof SnpPop)
		{
			userParam = SnpsUserParamList.getInstance().getUserParam(unscramble(""));
		}
		// The detail table uses ObjectQueryTableModel in mode 1 for every type, and only the sort
		// parameter depends on the type.
		getDetailTable().setModel(new ObjectQueryTableModel(object,1));
		JTable table = getDetailTable();
		Class rendererType = rendererClass;
		if (rendererType == null)
		{
			try
			{
				rendererType = Class.forName(unscramble(""));
			}
			catch (ClassNotFoundException classnotfoundexception)
			{
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
			rendererClass = rendererType;
		}
		table.setDefaultRenderer(rendererType, new TimestampCellRenderer(this));
		// 0 is JTable.AUTO_RESIZE_OFF: columns keep their widths and the scroll pane scrolls
		// horizontally.
		getDetailTable().setAutoResizeMode(0);
		getDetailTable().setRowHeight(17);
		if (userParam != null && !SnpsStringTools.replaceNVL(userParam.getValue()).equals(""))
		{
			TableUtils.setSortableTablePreference(getDetailTable(),userParam.getValue());
		}
	}
	
	public void deleteSessions()
	{
		// Entries stay in sessions after deletion, and this method never clears the list.
		boolean z = UserExitEditor.flag;
		
		// when the flag is set, the first entry is deleted before the size check
		for (int i = 0; z || i < sessions.size(); i++)
		{
			z = false;
			// Each entry is cast to SnpSession; a failing delete is printed and the loop moves on
			// to the next entry.
			DwgObject object = (SnpSession) sessions.get(i);		
			try
			{
				object.delete();
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Stores the sort preferences of both tables in the user parameters.
	 */
	public void savePreferences()
	{
		// Both preferences are read first and then stored in the parameter pair for the object's
		// type, so types other than SnpPackage, SnpTrt and SnpPop store nothing.
		String objectPreference = TableUtils.getSortableTablePreference(getObjectTable());
		String detailPreference = TableUtils.getSortableTablePreference(getDetailTable());
		boolean z = UserExitEditor.flag;
		if (object instanceof SnpPackage)
		{
			SnpsUserParamList.getInstance().getUserParam(unscramble("")).setValue(objectPreference);
			SnpsUserParamList.getInstance().getUserParam(unscramble("")).setValue(detailPreference);
		}
		// Without the flag, an SnpPackage skips this block. With the flag, the inner SnpTrt check
		// still decides.
		if (!(object instanceof SnpPackage) || z)
		{
			if (object instanceof SnpTrt)
			{
				SnpsUserParamList.getInstance().getUserParam(unscramble("")).setValue(objectPreference);
				SnpsUserParamList.getInstance().getUserParam(unscramble("")).setValue(detailPreference);
			}
		}
		if (object instanceof SnpPop)
		{
			SnpsUserParamList.getInstance().getUserParam(unscramble("")).setValue(objectPreference);
			SnpsUserParamList.getInstance().getUserParam(unscramble("")).setValue(detailPreference);
		}
	}
	
	public void enableButtons()
	{
		// The edit button is left untouched here.
		getAddButton().setEnabled(true);
		getDeleteButton().setEnabled(true);
	}
	
	// accessors used by the listener classes
	static DwgObject accessObject(ObjectBrowserPanel panel)
	{
		return panel.object;
	}
	
	static Vector accessSessions(ObjectBrowserPanel panel)
	{
		return panel.sessions;
	}
	
	static HeaderRendererTable accessObjectTable(ObjectBrowserPanel panel)
	{
		return panel.getObjectTable();
	}
	
	static JButton accessEditButton(ObjectBrowserPanel panel)
	{
		return panel.getEditButton();
	}
	
	/**
	 * Decodes an encoded string.
	 *
	 * @param encoded the encoded string
	 * @return the decoded string
	 */
	private static String unscramble(String encoded)
	{
		// Works like the other unscramble: each character is XOR-ed with one of five constants
		// picked by its index modulo 5, but with a different set of constants.
		char result[] = encoded.toCharArray();
		int i = 0;
		for (int length = result.length; i < length;)
		{
			result[i] = (char) (result[i] ^ (char) (i % 5 != 0 ? ((i % 5 != 1 ? ((i % 5 != 2 ? ((i % 5 != 3 ? 112 : 66)) : 124)) : 31)) : 36));
			i++;
		}
		
		return new String(result);
	}
}
