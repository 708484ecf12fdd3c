/*
 * Shows a design object's list of states as an editable table with add and remove buttons, and
 * marks the frame as changed whenever the table's model reports an edit. Construction and
 * rebuild() both run initialize(), which creates a StateListEditor for the current object and
 * project and then calls buildTable(). The table, its model and its buttons all come from that one
 * controller. saveObject() saves the superclass data first and then the controller's list.
 */
package com.torrorix.graphical.frame;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.graphical.state.model.StateListEditor;
import com.torrorix.graphical.state.model.StateTableModel;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Registers itself as listener on each table model it creates, so tableChanged can enable Apply.
 */
public abstract class DwgObjectTableFrame
	extends ObjectVersionEditFrame
	implements TableModelListener
{

	/**
	 * Column classes used as keys for both renderers and editors; each is resolved by name on
	 * first use and shared by all instances.
	 */
	static Class rendererClass1;
	static Class rendererClass2;
	static Class rendererClass3;

	public DwgObjectTableFrame()
	{
		super();
		initialize();
	}

	public DwgObjectTableFrame(Icon arg0, DwgObject arg1)
	{
		super(arg0, arg1);
		initialize();
	}

	public DwgObjectTableFrame(Icon arg0, DwgObject arg1, boolean arg2)
	{
		super(arg0, arg1, arg2);
		initialize();
	}

	private void initialize()
	{
		// When the object is null, no controller is created and no table is built.
		setSize(331, 219);

		DwgObject obj = (DwgObject) getObject();
		SnpProject prj = getProject();
		try
		{
			if (obj != null)
			{
				objectController =
					new StateListEditor(obj, prj);
				objectController.setReadOnly(isReadOnly());
				buildTable();
			}
		}
		catch (Exception ex)
		{
			// Only Exception is caught here; an Error from findClass still propagates out of the
			// constructor.
			reportError(ex);
		}
	}

	protected StateListEditor objectController;

	/**
	 * Called from initialize() during superclass construction, so an override runs before the
	 * subclass's own field initializers.
	 */
	protected abstract SnpProject getProject();

	private javax.swing.JTable table;

	private JPanel mainPanel4;

	/**
	 * Created once; buildTable() empties and refills the same panel on each rebuild.
	 */
	public JPanel getMainPanel4()
	{
		if (mainPanel4 == null)
		{
			mainPanel4 = new JPanel(new BorderLayout());
		}
		return mainPanel4;
	}

	protected void saveObject()
		throws SecurityAccessException, SQLException, Exception
	{
		super.saveObject();
		if (objectController != null)
		{
			// Runs only after super.saveObject() returns normally; if that throws, the list edits
			// are not saved.
			objectController.save();
		}

	}

	protected void rebuild()
	{
		super.rebuild();
		// Creates a new controller and table, replacing the previous ones.
		initialize();
	}

	public void validateTarget(Object task, int action)
		throws EditFrameException
	{
		super.validateTarget(task, action);
		// Action code 80 is rejected only when it targets this frame's own object; other codes get
		// just the superclass checks.
		if (action == 80 && getObject().equals(task))
		{
			throw new EditFrameException(
				SnpResEditFrame.getString(decodeString("")));
		}
	}

	protected void buildTable() throws Exception
	{
		Container main = getMainPanel4();
		// Clearing first keeps repeated builds from stacking old buttons and tables.
		main.removeAll();
		// bouton
		final IconButton pbtnAdd =
			new IconButton(objectController.getAddAction());
		final IconButton pbtnRemove =
			new IconButton(objectController.getRemoveAction());
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		buttonPanel.add(pbtnAdd);
		buttonPanel.add(pbtnRemove);
		// Table
		if (table != null && table.getModel() != null)
		{
			// Detaches the previous model so it can no longer enable Apply after being replaced.
			table.getModel().removeTableModelListener(this);
		}
		TableModel model =
			new StateTableModel(
				objectController.getListModel(),
				isReadOnly());
		model.addTableModelListener(this);
		table = new JTable();
		table.setModel(model);
		// The table and the controller share one selection model.
		table.setSelectionModel(objectController.getSelectionModel());

		// Renderer
		table.setDefaultRenderer(rendererClass1 != null ? rendererClass1 : (rendererClass1 = findClass(decodeString(""))),StateTreeFactory.createGrpStateRenderer());
		table.setDefaultRenderer(rendererClass2 != null ? rendererClass2 : (rendererClass2 = findClass(decodeString(""))),StateTreeFactory.createStateRenderer());
		table.setDefaultRenderer(rendererClass3 != null ? rendererClass3 : (rendererClass3 = findClass(decodeString(""))),StateTreeFactory.createIconRenderer());

		// Editeurs
		table.setDefaultEditor(rendererClass1 != null ? rendererClass1 : (rendererClass1 = findClass(decodeString(""))),StateTreeFactory.createTreeEditor(objectController));
		table.setDefaultEditor(rendererClass2 != null ? rendererClass2 : (rendererClass2 = findClass(decodeString(""))),StateTreeFactory.createFormEditor(objectController));
		table.setDefaultEditor(rendererClass3 != null ? rendererClass3 : (rendererClass3 = findClass(decodeString(""))),StateTreeFactory.createListModelEditor(objectController.getListModel()));

		// Scroll Pane
		JScrollPane scroll = new JScrollPane();
		scroll.setViewportView(table);

		// Added with BorderLayout constraint strings.
		main.add(buttonPanel, decodeString(""));
		main.add(scroll, decodeString(""));
	}

	public void tableChanged(final TableModelEvent arg0)
	{
		// Any model change, including insert and update, enables Apply.
		setApplyEnabled(true);

		// If the event is a deletion, cancel editing on any column that was in the process of being edited. 
		if (arg0.getType() == TableModelEvent.DELETE)
		{
			// Cancelling keeps an active editor from committing a value to a row that has just
			// been deleted.
			if (table.isEditing())
			{
				table.getCellEditor().cancelCellEditing();
			}
		}
	}

	private static Class findClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			// Turns the checked exception into an Error, which the catch in initialize() does not
			// intercept.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Each character is XORed with one of five keys picked by its index mod 5; index 6 gives 6 % 5
	 * = 1, key 89. Applying it twice returns the input.
	 */
	private static String decodeString(String in)
	{
		char[] str = in.toCharArray();
		for (int i = 0, len = str.length; i < len; i += 1)
		{
			char c = str[i];
			switch (i % 5)
			{
			case 0:
				c ^= 44;
				break;
			case 1:
				c ^= 89;
				break;
			case 2:
				c ^= 111;
				break;
			case 3:
				c ^= 59;
				break;
			default:
				c ^= 10;
				break;
			}
			str[i] = c;
		}
		return new String(str);
	}
}
