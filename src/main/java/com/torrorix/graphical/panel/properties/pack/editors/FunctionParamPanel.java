/*
 * Provides the client panel of a table cell editor: a read-only text field beside a fixed-size
 * browse button whose click opens a list or table editor for one function parameter. Callers set
 * the function and the parameter, and optionally the properties handler and the owning cell
 * editor, before a click; openEditor then picks a model by the function's runtime type and the
 * parameter code and shows it in a TableEditDialog whose cells use LookupCellRenderer and
 * ValueCellEditor2. On OK the edited rows are written back through the function's setter, mirrored
 * as text in the field, and the owning cell edit is stopped; the static accessors at the end give
 * helper listener classes access to private members.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.tools.Ant;
import com.torrorix.dwg.tools.ReadMail;
import com.torrorix.dwg.tools.SendMail;
import com.torrorix.dwg.tools.StartScen;
import com.torrorix.dwg.tools.WaitForChildSession;
import com.torrorix.dwg.tools.WaitForData;
import com.torrorix.dwg.tools.WaitForLogData;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.panel.properties.pack.models.AttachedFilesModel;
import com.torrorix.graphical.panel.properties.pack.models.BuildPropertyTableModel;
import com.torrorix.graphical.panel.properties.pack.models.KeywordListModel;
import com.torrorix.graphical.panel.properties.pack.models.LogTableNameListModel;
import com.torrorix.graphical.panel.properties.pack.models.MailRecipientTableModel;
import com.torrorix.graphical.panel.properties.pack.models.ObjectTypeListModel;
import com.torrorix.graphical.panel.properties.pack.models.RecipientListModel;
import com.torrorix.graphical.panel.properties.pack.models.SessionKeywordListModel;
import com.torrorix.graphical.panel.properties.pack.models.TableNameListModel;
import com.torrorix.graphical.panel.properties.pack.models.TargetTableModel;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.res.SnpResPack;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A component to be used as the client panel of a cell editor.
 * In this case, its content is a text field with a browse button
 * activating a list editing dialog box for the current function parameter.
 */
public class FunctionParamPanel
	extends JPanel
	implements ValueEditor {

	/**
	 * Built lazily by getBrowseButton, so it stays null until that first call.
	 */
	private JButton browseButton = null;

    /**
     * Created with the instance but attached to the button only by attachListeners, which runs
     * from buildUi.
     */
    FunctionParamButtonListener listener = new FunctionParamButtonListener(this);
	private JTextField valueField = null;
	private CellEditor cellEditor;
	private SnpsFunctionBase function;
	private PropertyModel propertiesHandler;
	/**
	 * Its code selects the editor branch in openEditor, so it must be set before a click for every
	 * branch that reads it; a null param makes getCode throw, and onActionEvent swallows that.
	 */
	private SnpsFunctionParam param;

	/**
	 * Static cache of a class resolved by name, shared by every instance, so Class.forName runs at
	 * most once while it succeeds.
	 */
	static Class defaultCellClass;
/**
 * FunctionParamPanel default constructor.
 */
public FunctionParamPanel() {
    super();
    buildUi();

    addComponentListener(new ListResizeFocusAdapter(this));
}
/**
 * FunctionParamPanel constructor.
 * @param layout a layout manager.
 */
public FunctionParamPanel(LayoutManager layout) {
    super(layout);
}
/**
 * FunctionParamPanel constructor.
 * @param layout a layout manager.
 * @param isDoubleBuffered "true" if double buffered.
 */
public FunctionParamPanel(
    LayoutManager layout,
    boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
}
/**
 * FunctionParamPanel constructor.
 * @param isDoubleBuffered "true" if double buffered.
 */
public FunctionParamPanel(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
}
/**
 * Opens the list editor matching the current function and parameter,
 * then applies the edited values.
 */
public void openEditor(ActionEvent e) {
    // Two parameter codes of this function each get their own table editor; any other code falls
    // through to the return below without showing a dialog.
    if (function instanceof Ant) {
		String code = param.getCode();
        if (code.equals(decrypt(""))) {
			TargetTableModel tableNameListModel = new TargetTableModel(function);
            TableEditDialog dialog = new TableEditDialog(tableNameListModel);
			dialog.getTable().setModel(tableNameListModel);
			dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());

			// Specify a cell editor.
            dialog
                .getTable()
                .getColumn(dialog.getTable().getColumnName(0))
                .setCellEditor(new ValueCellEditor2(propertiesHandler));
			// showDialog yields a JOptionPane option; only OK_OPTION applies the rows, so
			// cancelling skips both the function setter and the field update.
			if (dialog.showDialog() == JOptionPane.OK_OPTION) {

				((Ant)function).setTargets(tableNameListModel.getRows());
				// The field shows the toString form of the row collection, which is the value
				// getValue later returns.
				setValue(tableNameListModel.getRows());

				// A null cell editor means no owning table edit exists, so only the text field
				// changes.
				if (cellEditor != null) {
					cellEditor.stopCellEditing();
				}
			}
			return;
		}

        if (code.equals(decrypt(""))) {
			// Build properties have two columns, so both column 0 and column 1 get the lookup
			// renderer and a ValueCellEditor2.
			BuildPropertyTableModel propertyTableModel = new BuildPropertyTableModel(function);
            TableEditDialog dialog = new TableEditDialog(propertyTableModel);
			dialog.getTable().setModel(propertyTableModel);

			// Specify a cell editor.
			dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());
			dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellEditor(new ValueCellEditor2(propertiesHandler));
			dialog.getTable().getColumn(dialog.getTable().getColumnName(1)).setCellRenderer(new LookupCellRenderer());
			dialog.getTable().getColumn(dialog.getTable().getColumnName(1)).setCellEditor(new ValueCellEditor2(propertiesHandler));

			if (dialog.showDialog() == JOptionPane.OK_OPTION) {

				((Ant)function).setBuildProperties(propertyTableModel.getRows());
				setValue(propertyTableModel.getRows());

				if (cellEditor != null) {
					cellEditor.stopCellEditing();
				}
			}
		}
		// Returns for every function of this type, including codes matching neither branch.
		return;
	}

    if (function instanceof SendMail) {
		String code = param.getCode();
        if (code
            .equals(decrypt(""))) {
			AttachedFilesModel attachedFilesModel = new AttachedFilesModel(function);
            TableEditDialog dialog = new TableEditDialog(attachedFilesModel);
			dialog.getTable().setModel(attachedFilesModel);
			dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());

			// Specify a cell editor.
            dialog
                .getTable()
                .getColumn(dialog.getTable().getColumnName(0))
                .setCellEditor(new ValueCellEditor2(propertiesHandler));

			if (dialog.showDialog() == JOptionPane.OK_OPTION) {

				setValue(attachedFilesModel.getItems());
				((SendMail)function).setAttachedFiles(attachedFilesModel.getItems());

				if (cellEditor != null) {
					cellEditor.stopCellEditing();
				}
			}
			return;
		}

        // Three recipient codes share one RecipientListModel, which receives the code so it can
        // work on the matching recipient list.
        if (code
            .equals(
                decrypt(
                    ""))
            || code.equals(decrypt(""))
            || code.equals(decrypt(""))) {
			RecipientListModel recipientListModel = new RecipientListModel(function, code);
            TableEditDialog dialog = new TableEditDialog(recipientListModel);
			dialog.getTable().setModel(recipientListModel);
			JTable table = dialog.getTable();
			// ClassNotFoundException is rethrown as NoClassDefFoundError, an Error rather than an
			// Exception, so it leaves openEditor and is caught only by the Throwable handler in
			// onActionEvent.
			Class editorClass = defaultCellClass;
			if (editorClass == null) {
				try {
					editorClass = Class.forName(decrypt(""));
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				defaultCellClass = editorClass;
			}
            table.setDefaultEditor(editorClass, new ValueCellEditor2(propertiesHandler));
			JTable rendererTable = dialog.getTable();
			// This second lookup reads the cache just filled above, so the same class gets both
			// the default editor and the default renderer and forName is not repeated.
			Class rendererClass = defaultCellClass;
			if (rendererClass == null) {
				try {
					rendererClass = Class.forName(decrypt(""));
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				defaultCellClass = rendererClass;
			}
            rendererTable.setDefaultRenderer(rendererClass, new LookupCellRenderer());
			if (dialog.showDialog() == JOptionPane.OK_OPTION) {

				// The field is updated whichever code was used; the code is then checked against
				// each of three constants and each match calls its own setter on the function.
				setValue(recipientListModel.getItems());
                if (code
                    .equals(decrypt(""))) {
					((SendMail)function).setTo(recipientListModel.getItems());
				}

                if (code
                    .equals(decrypt(""))) {
					((SendMail)function).setCc(recipientListModel.getItems());
				}

                if (code
                    .equals(decrypt(""))) {
					((SendMail)function).setBcc(recipientListModel.getItems());
				}

				if (cellEditor != null) {
					cellEditor.stopCellEditing();
				}
			}
		}
		return;
	}

    if (function instanceof ReadMail) {
		String code = param.getCode();
        // A null code returns early; any other code opens the dialog, though the function is
        // updated only when the code matches one of the three constants below.
        if (code == null) {
            return;
        }

			MailRecipientTableModel tableModel = new MailRecipientTableModel(function, code);
                    TableEditDialog dialog = new TableEditDialog(tableModel);
			dialog.getTable().setModel(tableModel);
			dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());

			// Specify a cell editor.
            dialog
                .getTable()
                .getColumn(dialog.getTable().getColumnName(0))
                .setCellEditor(new ValueCellEditor2(propertiesHandler));

			if (dialog.showDialog() == JOptionPane.OK_OPTION) {

				setValue(tableModel.getRows());

                if (code
                    .equals(decrypt(""))) {
					((ReadMail)function).setMTo(tableModel.getRows());
				}

                if (code
                    .equals(decrypt(""))) {
					((ReadMail)function).setMCc(tableModel.getRows());
				}

                if (code
                    .equals(decrypt(""))) {
					((ReadMail)function).setMBcc(tableModel.getRows());
				}

				if (cellEditor != null) {
					cellEditor.stopCellEditing();
				}
			}
			return;
	}

    // No parameter code is checked here, so every parameter of this function type opens the
    // session keyword list.
    if (function instanceof WaitForChildSession) {
		SessionKeywordListModel sessionKeywordListModel = new SessionKeywordListModel(function);
                TableEditDialog dialog = new TableEditDialog(sessionKeywordListModel);
		dialog.getTable().setModel(sessionKeywordListModel);
		dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());

		// Specify a cell editor.
        dialog
            .getTable()
            .getColumn(dialog.getTable().getColumnName(0))
            .setCellEditor(new ValueCellEditor2(propertiesHandler));

		if (dialog.showDialog() == JOptionPane.OK_OPTION) {

			setValue(sessionKeywordListModel.getItems());
			((WaitForChildSession)function).setSessionKeywords(sessionKeywordListModel.getItems());

			if (cellEditor != null) {
				cellEditor.stopCellEditing();
			}
		}
		return;
	}

    if (function instanceof WaitForData) {

        // Calls equals on the code itself, so a null code throws here; the table-name parameter
        // gets its own list and every other code falls to the object type list below.
        if (param.getCode().equals(WaitForData.PARAM_TABLE_NAME)) {
			TableNameListModel tableNameListModel = new TableNameListModel(function);
            TableEditDialog dialog = new TableEditDialog(tableNameListModel);
			dialog.getTable().setModel(tableNameListModel);
			dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());

			// Specify a cell editor.
            dialog
                .getTable()
                .getColumn(dialog.getTable().getColumnName(0))
                .setCellEditor(new ValueCellEditor2(propertiesHandler));

			if (dialog.showDialog() == JOptionPane.OK_OPTION) {

				setValue(tableNameListModel.getItems());
				((WaitForData)function).setTableNameParam(tableNameListModel.getItems());

				if (cellEditor != null) {
					cellEditor.stopCellEditing();
				}
			}
			return;
		}

		// Reached for any WaitForData parameter except the table-name one.
		ObjectTypeListModel objectTypeListModel = new ObjectTypeListModel(function);
                TableEditDialog dialog = new TableEditDialog(objectTypeListModel);
		dialog.getTable().setModel(objectTypeListModel);
		dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());

		// Specify a cell editor.
        dialog
            .getTable()
            .getColumn(dialog.getTable().getColumnName(0))
            .setCellEditor(new ValueCellEditor2(propertiesHandler));

		if (dialog.showDialog() == JOptionPane.OK_OPTION) {

			setValue(objectTypeListModel.getItems());
			((WaitForData)function).setObjectTypeParam(objectTypeListModel.getItems());

			if (cellEditor != null) {
				cellEditor.stopCellEditing();
			}
		}
		return;
	}

    if (function instanceof WaitForLogData) {
		LogTableNameListModel tableNameListModel = new LogTableNameListModel(function);
                TableEditDialog dialog = new TableEditDialog(tableNameListModel);
		dialog.getTable().setModel(tableNameListModel);
		dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());

		// Specify a cell editor.
        dialog
            .getTable()
            .getColumn(dialog.getTable().getColumnName(0))
            .setCellEditor(new ValueCellEditor2(propertiesHandler));

		if (dialog.showDialog() == JOptionPane.OK_OPTION) {

			setValue(tableNameListModel.getItems());
			((WaitForLogData)function).setTableNameParam(tableNameListModel.getItems());

			if (cellEditor != null) {
				cellEditor.stopCellEditing();
			}
		}
		return;
	}

    // Last type checked, so it needs no return; a function of any type not tested above leaves the
    // panel unchanged with no dialog.
    if (function instanceof StartScen) {
		KeywordListModel keywordListModel = new KeywordListModel(function);
                TableEditDialog dialog = new TableEditDialog(keywordListModel);
		dialog.getTable().setModel(keywordListModel);
		dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellRenderer(new LookupCellRenderer());

		// Specify a cell editor.
		dialog.getTable().getColumn(dialog.getTable().getColumnName(0)).setCellEditor(new ValueCellEditor2(propertiesHandler));

		if (dialog.showDialog() == JOptionPane.OK_OPTION) {

			setValue(keywordListModel.getItems());
			((StartScen)function).setKeywords(keywordListModel.getItems());

			if (cellEditor != null) {
				cellEditor.stopCellEditing();
			}
		}
	}
}
/**
 * onActionEvent work.
 * @param e the event to work on.
 */
private void onActionEvent(ActionEvent e) {
	// Catches Throwable, including Errors such as the NoClassDefFoundError raised in openEditor,
	// and passes it to logError.
	try {
		// Handle the browse function: open the matching list editor.

		openEditor(e);

    }
    catch (Throwable throwable) {
	    logError(throwable);
    }
}
/** 
 * getBrowseButton service.
 * @return JButton the browse button.
 */
private JButton getBrowseButton() {

	// If configuration throws after the JButton is created, the field stays non-null, so later
	// calls return that partly configured button without retrying.
	if (browseButton == null) {
		try {
			browseButton = new JButton();
			browseButton.setName(decrypt(""));
			// Equal preferred, maximum and minimum sizes keep the button at 25 by 25 pixels
			// whatever space the layout offers.
			browseButton.setPreferredSize(new Dimension(25, 25));
			browseButton.setText(SnpResPack.getText(decrypt("")));
			browseButton.setMaximumSize(new Dimension(25, 25));
			browseButton.setMinimumSize(new Dimension(25, 25));
		} catch (Throwable e) {
			logError(e);
		}
	}
	return browseButton;
}
/** 
 * getValueField service.
 * @return JTextField the value text field.
 */
private JTextField getValueField() {
	if (valueField == null) {
		try {
            PopupTextField textField = new PopupTextField();
			valueField = textField;
			textField.setName(decrypt(""));
			// Not editable, so the text changes only through setValue after a dialog is confirmed
			// with OK.
			textField.setEditable(false);
		} catch (Throwable e) {
			logError(e);
		}
	}
	return valueField;
}
/** 
 * getValue service.
 * @return Object the text of the value field.
 */
public Object getValue() {
    // Returns the field's String text, not the list objects that were written to the function.
    return getValueField().getText();
}
/**
 * Errors are deliberately ignored.
 */
private void logError(Throwable exception) {
}
/** 
 * attachListeners service.
 */
private void attachListeners()
	throws Exception {
	getBrowseButton().addActionListener(listener);
}
/** 
 * buildUi service.
 */
private void buildUi() {
	try {
		setName(decrypt(""));
		setLayout(new BorderLayout());
		// Initial size of 151 by 19 pixels; BorderLayout places the children inside whatever size
		// the container later gets.
		setSize(151, 19);

		// The second argument of each add is a BorderLayout constraint string produced by decrypt.
		add(getValueField(), decrypt(""));
		add(getBrowseButton(), decrypt(""));
		attachListeners();
	} catch (Throwable exception) {
		logError(exception);
	}
}
/**
 * Set cell editor for which this class is the client panel.
 * @param cellEditor
 */
public void setCellEditor2(CellEditor cellEditor) {
	this.cellEditor = cellEditor;
}
/** 
 * setFunction service.
 * @param function
 */
public void setFunction(SnpsFunctionBase function) {
	this.function = function;
}
/** 
 * setPropertiesHandler service.
 * @param propertiesHandler
 */
public void setPropertiesHandler(PropertyModel propertiesHandler) {
	this.propertiesHandler = propertiesHandler;
}
/** 
 * setValue service.
 * @param value to be set in the internal value field.
 */
public void setValue(Object value) {
	// A null value clears the field; anything else is shown through its toString.
	getValueField().setText(value != null ? value.toString() : "");
}
/** 
 * shouldStartEditing service.
 * @return "true" if the edition is started.
 */
public boolean shouldStartEditing(EventObject event) {
	// Returns true for every event, null included, so any event starts an edit.
	return true;
}
/**
 * The function parameter that is to be edited.
 * @param param
 */
public void setParam(SnpsFunctionParam param) {
	this.param = param;
}

/**************************************************
 * Package accessors for the helper listener classes *
 **************************************************/

static JButton getBrowseButton(FunctionParamPanel panel) {
    return panel.getBrowseButton();
}

static void dispatchAction(FunctionParamPanel panel, ActionEvent event) {
    panel.onActionEvent(event);
}


/**
 * Decodes an obfuscated string literal.
 */
private static final String decrypt(final String text)
{
	// Works on a copy of the characters, so the result has the same length as the input, and an
	// input of length zero gives a string of length zero.
	final char[] decrypted = text.toCharArray();
	final int length = decrypted.length;
	int value;

	for (int i = 0; i < length; i++)
	{
		// The key cycles through five values by index mod 5; for example index 7 gives 7 % 5 = 2
		// and so key 12, and index 10 gives 0 and so key 74.
		switch (i % 5)
		{
			case 0:
				value = 74;
				break;

			case 1:
				value = 89;
				break;

			case 2:
				value = 12;
				break;

			case 3:
				value = 125;
				break;

			default:
				value = 62;
				break;
		}

		// XOR with the same key is its own inverse, so applying decrypt twice returns the input
		// unchanged.
		decrypted[i] = (char) (decrypted[i] ^ value);
	}

	return (new String(decrypted));
}


} // End of class FunctionParamPanel
