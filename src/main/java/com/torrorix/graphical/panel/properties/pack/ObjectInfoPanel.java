/*
 * Builds a property panel with a name editor, a type combo editor and a read-only info field in a
 * two-column GridBagLayout, and an empty BorderLayout extension panel below them. Each child is
 * created on first request by its getter and cached in a field, so the constructor's initialize
 * call and later public getters return the same instance. setProperties stores a handler and
 * passes it to the list editor at once, while the bound text field receives getActionHandler()
 * only once, during construction. Throwables raised while building are passed to a handler that
 * does nothing, so a failing step leaves that child partly configured or null.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.editors.BoundTextField;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.res.SnpResPack;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ObjectInfoPanel extends PropertyPanelBase
{
    private JLabel nameLabel = null;

    private JLabel typeLabel = null;

    private JLabel pathLabel = null;

    private JTextField infoField = null;

    private BoundTextField editorPanel = null;

    private ComboBoxProperty listEditor = null;

    /**
     * Handler returned by getActionHandler; null until setProperties is called, including during
     * construction.
     */
    private ActionHandler properties3 = null;

    /**
     * Extension area exposed by getPanel; it spans both grid columns and takes all extra vertical
     * space.
     */
    private JPanel mainPanel = null;

    public ObjectInfoPanel()
    {
        super();
        initialize();
    }

    /**
     * Protected so subclasses can supply a different handler; both editors read it when they are
     * first created.
     */
    protected ActionHandler getActionHandler()
    {
        return properties3;
    }

    /**
     * Created on the first call and cached; the text comes from the resource pack under a key from
     * decodeString. The label is assigned before it is configured, so if the lookup throws, the
     * label still exists but has no text.
     */
    private JLabel getNameLabel()
    {
        if (nameLabel == null)
        {
            try
            {
                nameLabel = new JLabel();
                nameLabel.setName(decodeString(""));
                nameLabel.setText(SnpResPack.getString(decodeString("")));
            }
            catch (Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return nameLabel;
    }

    private JLabel getTypeLabel()
    {
        if (typeLabel == null)
        {
            try
            {
                typeLabel = new JLabel();
                typeLabel.setName(decodeString(""));
                typeLabel.setText(SnpResPack.getString(decodeString("")));
            }
            catch (Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return typeLabel;
    }

    private JLabel getPathLabel()
    {
        if (pathLabel == null)
        {
            try
            {
                pathLabel = new JLabel();
                pathLabel.setName(decodeString(""));
                pathLabel.setText(SnpResPack.getString(decodeString("")));
            }
            catch (Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return pathLabel;
    }

    /**
     * Returns the same panel on every call; it starts empty with a BorderLayout, ready for callers
     * to add content.
     */
    public JPanel getPanel()
    {
        if (mainPanel == null)
        {
            try
            {
                mainPanel = new JPanel();
                mainPanel.setName(decodeString(""));
                mainPanel.setLayout(new BorderLayout());
            }
            catch (Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return mainPanel;
    }

    /**
     * PopupTextField set non-editable, so it shows only text that code puts in through
     * getInfoField.
     */
    private JTextField createInfoField()
    {
        if (infoField == null)
        {
            try
            {
                infoField = new PopupTextField();
                infoField.setName(decodeString(""));
                infoField.setEditable(false);
            }
            catch (Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return infoField;
    }

    public JTextField getInfoField()
    {
        return createInfoField();
    }

    /**
     * Text field for the name row; its class name, property name and handler are set once, when it
     * is first built.
     */
    private BoundTextField createEditorPanel()
    {
        if (editorPanel == null)
        {
            try
            {
                editorPanel = new BoundTextField();
                editorPanel.setName(decodeString(""));
                editorPanel.setClassName(decodeString(""));
                editorPanel.setActionHandler(getActionHandler());
                editorPanel.setPropertyName(decodeString(""));
            }
            catch (Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return editorPanel;
    }

    /**
     * Combo editor for the type row, built once and cached; unlike the text field, setProperties
     * later replaces its handler.
     */
    private ComboBoxProperty createListEditor()
    {
        if (listEditor == null)
        {
            try
            {
                listEditor = new ComboBoxProperty();
                listEditor.setName(decodeString(""));
                listEditor.setClassName(decodeString(""));
                listEditor.setPropertyName(decodeString(""));
                listEditor.setActionHandler(getActionHandler());
            }
            catch (Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return listEditor;
    }

    public ComboBoxProperty getListEditor()
    {
        return createListEditor();
    }

    /**
     * Discards every Throwable passed in by the builders, so construction goes on with the
     * remaining children.
     */
    private void ignoreError(Throwable ivjExc)
    {
    }

    /**
     * Column 0 holds the name label, name editor, path label and info field in rows 0 to 3, and
     * column 1 holds the type label and type editor in rows 0 and 1. Row 4 is the extension panel,
     * which spans both columns. Only the name editor and info field have weightx 1.0, so column 0
     * takes the extra width, and only the extension panel has weighty 1.0, so it takes the extra
     * height.
     */
    private void initialize()
    {
        try
        {
            GridBagConstraints constraintsLabelName = new GridBagConstraints();
            constraintsLabelName.gridx = 0;
            constraintsLabelName.gridy = 0;
            constraintsLabelName.fill = GridBagConstraints.HORIZONTAL;
            constraintsLabelName.anchor = GridBagConstraints.NORTHWEST;
            // The top inset of 8 on row 0 spaces the first labels from the panel edge; the editors
            // below get a bottom gap of 2 and the info field a gap of 4.
            constraintsLabelName.insets = new Insets(8, 8, 0, 8);
            GridBagConstraints constraintsObjectName = new GridBagConstraints();
            constraintsObjectName.gridx = 0;
            constraintsObjectName.gridy = 1;
            constraintsObjectName.fill = GridBagConstraints.HORIZONTAL;
            constraintsObjectName.weightx = 1.0D;
            constraintsObjectName.anchor = GridBagConstraints.NORTHWEST;
            constraintsObjectName.insets = new Insets(0, 8, 2, 8);
            GridBagConstraints constraintsLabelType = new GridBagConstraints();
            constraintsLabelType.gridx = 1;
            constraintsLabelType.gridy = 0;
            constraintsLabelType.fill = GridBagConstraints.HORIZONTAL;
            constraintsLabelType.anchor = GridBagConstraints.NORTHWEST;
            constraintsLabelType.insets = new Insets(8, 0, 0, 8);
            GridBagConstraints constraintsObjectType = new GridBagConstraints();
            constraintsObjectType.gridx = 1;
            constraintsObjectType.gridy = 1;
            constraintsObjectType.fill = GridBagConstraints.HORIZONTAL;
            constraintsObjectType.anchor = GridBagConstraints.NORTHWEST;
            constraintsObjectType.insets = new Insets(0, 0, 2, 8);
            GridBagConstraints constraintsLabelPath = new GridBagConstraints();
            constraintsLabelPath.gridx = 0;
            constraintsLabelPath.gridy = 2;
            constraintsLabelPath.fill = GridBagConstraints.HORIZONTAL;
            constraintsLabelPath.anchor = GridBagConstraints.NORTHWEST;
            constraintsLabelPath.insets = new Insets(0, 8, 0, 8);
            GridBagConstraints constraintsObjectPath = new GridBagConstraints();
            constraintsObjectPath.gridx = 0;
            constraintsObjectPath.gridy = 3;
            constraintsObjectPath.fill = GridBagConstraints.HORIZONTAL;
            constraintsObjectPath.weightx = 1.0D;
            constraintsObjectPath.anchor = GridBagConstraints.NORTHWEST;
            constraintsObjectPath.insets = new Insets(0, 8, 4, 8);
            GridBagConstraints constraintsPanelExtension = new GridBagConstraints();
            constraintsPanelExtension.gridx = 0;
            constraintsPanelExtension.gridy = 4;
            constraintsPanelExtension.gridwidth = 2;
            constraintsPanelExtension.fill = GridBagConstraints.BOTH;
            constraintsPanelExtension.weighty = 1.0D;
            setName(decodeString(""));
            setLayout(new GridBagLayout());
            // The initial size that main copies to the demo frame before adding the frame insets.
            setSize(314, 144);
            // Added in grid order; each getter builds its component on this first call.
            add(getNameLabel(), constraintsLabelName);
            add(createEditorPanel(), constraintsObjectName);
            add(getTypeLabel(), constraintsLabelType);
            add(createListEditor(), constraintsObjectType);
            add(getPathLabel(), constraintsLabelPath);
            add(createInfoField(), constraintsObjectPath);
            add(getPanel(), constraintsPanelExtension);
        }
        catch (Throwable ivjExc)
        {
            ignoreError(ivjExc);
        }
    }

    /**
     * Standalone demo that shows the panel in a frame that exits the JVM when closed.
     */
    public static void main(String[] args)
    {
        try
        {
            JFrame frame = new JFrame();
            ObjectInfoPanel ivjMainPanel = new ObjectInfoPanel();
            frame.setContentPane(ivjMainPanel);
            frame.setSize(ivjMainPanel.getSize());
            frame.addWindowListener(new ExitOnCloseAdapter());
            // show() makes the frame displayable, so getInsets returns the real decoration sizes.
            // The frame then grows by those insets so its content area keeps the panel size. For
            // example, insets of 30 top and 4 on each other side turn 314 x 144 into 322 x 178.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            // On any failure, prints a message from decodeString to standard error and the stack
            // trace to standard output.
            System.err.println(decodeString(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Stores the handler for getActionHandler and pushes it into the list editor; the name editor
     * keeps the handler it got at construction.
     */
    public void setProperties(ActionHandler properties)
    {
        this.properties3 = properties;
        createListEditor().setActionHandler(this.properties3);
    }

    /**
     * Returns a string of the same length in which each char is XORed with one of five fixed chars
     * chosen by its index mod 5. For example, index 7 has residue 2 and takes the key from the
     * outermost branch.
     */
    private static String decodeString(String s) {
      char[] obfuscated = s.toCharArray();
      int i = 0,len = obfuscated.length;
      for ( ; i < len; i++)
         obfuscated[i] ^= ((i % 5) != 2) ?  ((i % 5) != 3) ?  ((i % 5) != 4) ? i % 5 ==  0  ? '\016' :  'v': 'V': 'f': 'E';
      return new String(obfuscated);
    }
}
