package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.callback.HelpManager;
import com.torrorix.callback.HelpProvider;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.dialog.DriverSelectDialog;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.res.SnpResPack;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.EventObject;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A component to be used as the client panel of a cell editor.
 * In this case, its content is a text field with a browse button
 * activating a driver selection dialog box.
 */
public class DriverSelectorPanel
	extends JPanel
	implements ValueEditor {

	private JButton browseButton = null;

	DriverSelectorButtonListener actionListener = new DriverSelectorButtonListener(this);
	private JTextField valueField = null;
	private CellEditor cellEditor;
	private SnpsFunctionBase function;
	private PropertyModel propertiesHandler;
	private final static String emptyText = "";
	private static ResourceBundle resourceBundle = ResourceBundle.
		getBundle(decrypt(""));
	private List drivers = null;
	private HelpProvider session;

	static Class excludedFilterClass;
	static Class includedFilterClass;
/**
 * DriverSelectorPanel default constructor.
 */
public DriverSelectorPanel() {
    super();
    buildUi();

    addComponentListener(new DialogResizeFocusAdapter(this));
}
/**
 * DriverSelectorPanel constructor.
 * @param layout a layout manager.
 */
public DriverSelectorPanel(LayoutManager layout) {
    super(layout);
}
/**
 * DriverSelectorPanel constructor.
 * @param layout a layout manager.
 * @param isDoubleBuffered "true" if double-buffered.
 */
public DriverSelectorPanel(
    LayoutManager layout,
    boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
}
/**
 * DriverSelectorPanel constructor.
 * @param isDoubleBuffered "true" if double-buffered.
 */
public DriverSelectorPanel(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
}
/**
 * Opens the driver selection dialog and applies the chosen driver name.
 */
public void chooseDriver(ActionEvent e) {
    // Determine the currently selected driver, if any.
    SnpDriver selectedDriver = null;
    HelpManager helpManager =
        new HelpManager(HelpManager.localizedHelpSetName());

    try {
        for (int i = 0, driversCount = drivers.size(); i < driversCount; i++) {
            SnpDriver driver = (SnpDriver) drivers.get(i);
            if (driver.getDriverName().equals(getValue())) {
                selectedDriver = driver;
            }
        }

        // Default to the first driver when none matches the current value.
        if (selectedDriver == null) {
            selectedDriver = (SnpDriver) drivers.get(0);
        }

        DriverSelectDialog driverSelectDialog =
            new DriverSelectDialog(
                this,
                resourceBundle.getString(decrypt("")),
                selectedDriver,
                drivers,
                helpManager);

        if (driverSelectDialog.showDialog() == JOptionPane.OK_OPTION) {

            // Set the value chosen and stop the edition.

            setValue(driverSelectDialog.getDriver().getDriverName());

            if (cellEditor != null) {
                cellEditor.stopCellEditing();
            }
        }
    }
    catch (Exception exception) {
        logError(exception);
    }
}
/**
 * onActionEvent work.
 * @param e the event to work on.
 */
private void onActionEvent(ActionEvent e) {
    try {
        // Handle the browse function: open the driver selection dialog box.

        chooseDriver(e);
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

	if (browseButton == null) {
		try {
			browseButton = new JButton();
			browseButton.setName(decrypt(""));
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
		} catch (Throwable e) {
			logError(e);
		}
	}
	return valueField;
}
/** 
 * getValue service.
 * @return Object the selected driver name.
 */
public Object getValue() {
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
	getBrowseButton().addActionListener(actionListener);
}
/** 
 * buildUi service.
 */
private void buildUi() {
	try {
		setName(decrypt(""));
		setLayout(new BorderLayout());
		setSize(151, 19);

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

	try {
        loadDrivers();
    }
    catch (Exception exception) {}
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
	getValueField().setText(value != null ? value.toString() : emptyText);
}
/** 
 * shouldStartEditing service.
 * @return "true" if the edition is started.
 */
public boolean shouldStartEditing(EventObject event) {
	return true;
}
/**
 * Loads the available drivers from an XML resource.
 */
private void loadDrivers()
    throws Exception {

    Object object = null;
    ObjectXmlReader reader = new DwgXmlObjectParser(function.getSecurityToken());

    URL url = getClass().getResource(decrypt(""));

    if (url == null) {
        throw new Exception(
            new StringBuffer(String.valueOf(resourceBundle.getString(decrypt(""))))
                .append(decrypt(""))
                .append(decrypt(""))
                .toString());
    }

    Class clazz = excludedFilterClass;

    if (clazz == null) {
        try {
            clazz = Class.forName(decrypt(""));
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

        excludedFilterClass = clazz;
    }

    reader.removeObjectNameFilter(clazz.getName());

    clazz = includedFilterClass;

    if (clazz == null) {
        try {
            clazz = Class.forName(decrypt(""));
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

        includedFilterClass = clazz;
    }

    reader.addObjectNameFilter(clazz.getName());
    reader.parseXmlFile(url);

    // in case of no exception we simply put all the objects read
    // into the list.
    this.drivers = reader.getObjectLst();
}

/**************************************************
 * Package accessors for the helper listener classes *
 **************************************************/

static JButton getBrowseButton(DriverSelectorPanel panel) {
    return panel.getBrowseButton();
}

static void dispatchAction(DriverSelectorPanel panel, ActionEvent event) {
    panel.onActionEvent(event);
}

static JTextField getValueField(DriverSelectorPanel panel) {
    return panel.getValueField();
}


/**
 * Decodes an obfuscated string literal.
 */
private static final String decrypt(final String text)
{
	final char[] decrypted = text.toCharArray();
	final int length = decrypted.length;
	int value;

	for (int i = 0; i < length; i++)
	{
		switch (i % 5)
		{
			case 0:
				value = 102;
				break;

			case 1:
				value = 16;
				break;

			case 2:
				value = 5;
				break;

			case 3:
				value = 57;
				break;

			default:
				value = 64;
				break;
		}

		decrypted[i] = (char) (decrypted[i] ^ value);
	}

	return (new String(decrypted));
}


} // End of class DriverSelectorPanel
