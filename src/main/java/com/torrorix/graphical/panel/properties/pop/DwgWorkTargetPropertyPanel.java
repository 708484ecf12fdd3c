/*
 * Shows a target check box above a nested PropertiesPanel filled with the treatments available
 * from a KmTrtEditor owner. initializePossibleValues turns those treatments into data maps,
 * falling back to an empty array on SecurityAccessException, and hands them to the nested panel's
 * populate with its own label keys. applyConstraints refreshes the nested panel for every source,
 * the check box included. setEnabled keeps the nested panel's enabled state equal to this panel's.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.cachedpane.KmTrtEditor;
import com.torrorix.graphical.panel.properties.PropertiesPanel;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.CheckBoxProperty;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.sql.DbInt;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Description: Property panel for work target components</p>
  */
public class DwgWorkTargetPropertyPanel extends DwgPropertyPanel
{
    /**
     * Loaded during class initialization; a missing bundle makes the class fail to initialize.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decryptString(""));

    /**
     * Work target check box.
     */
    private CheckBoxProperty targetButton = null;

    /**
     * Panel holding the work target properties.
     */
    private PropertiesPanel targetPanel = null;

    /**
     * Default Constructor of Work Target Property Panel.
     */
    
    public DwgWorkTargetPropertyPanel() {
        super();

        // Instanciation of user interface
        initLayout();
    }

    // //////// Listeners methods /////////////////

    /**
     * Refreshes the target panel for the given property component.
     * 
     * @param source
     * @see com.torrorix.graphical.properties.DwgPropertyPanel#applyConstraints(PropertyComponent)
     */
    protected void applyConstraints(PropertyComponent source)
    {
        // There is no source filter and no enabling logic here, unlike DwgWorkPropertyPanel: every
        // change, a null source included, triggers a refresh.
        getTargetPanel().refresh(source);
    }

    // //////// Components management methods //////////////////
    
    private CheckBoxProperty getTargetButton()
    {
        if (targetButton == null)
        {
            try
            {
                targetButton = new CheckBoxProperty();
                targetButton.setName(decryptString(""));
                targetButton.setClassName(decryptString(""));
                targetButton.setText(resources.getString(decryptString("")));
                targetButton.setPropertyName(decryptString(""));
                // Equal minimum, preferred and maximum sizes fix the check box at 109 by 18.
                targetButton.setMaximumSize(new Dimension(109, 18));
                targetButton.setPreferredSize(new Dimension(109, 18));
                targetButton.setActionHandler(getActionHandler());
                targetButton.setMinimumSize(new Dimension(109, 18));
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return targetButton;
    }

    /**
     * Returns target panel.
     * 
     * @return com.torrorix.graphical.panel.properties.PropertiesPanel
     */
    private PropertiesPanel getTargetPanel()
    {
        if (targetPanel == null)
        {
            try
            {
                targetPanel = new PropertiesPanel();
                targetPanel.setName(decryptString(""));
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return targetPanel;
    }

    private void handleException(Throwable exception)
    {
    }

    /**
     * This method initializes this
     * 
     */
    private void initLayout()
    {
        try
        {
            setName(decryptString(""));
            setLayout(new GridBagLayout());
            // Default size 720 by 250.
            setSize(720, 250);

            // Target check box
            GridBagConstraints checkboxConstraints = new GridBagConstraints();
            checkboxConstraints.gridx = 0;
            checkboxConstraints.gridy = 0;
            checkboxConstraints.gridwidth = 2;
            checkboxConstraints.fill = GridBagConstraints.HORIZONTAL;
            checkboxConstraints.insets = new Insets(4, 4, 4, 4);
            add(getTargetButton(), checkboxConstraints);

            // Target panel
            GridBagConstraints connectionsPanelConstraints = new GridBagConstraints();
            // The nested panel sits in column 1 of row 1 and takes all extra space in both
            // directions.
            connectionsPanelConstraints.gridx = 1;
            connectionsPanelConstraints.gridy = 1;
            connectionsPanelConstraints.fill = GridBagConstraints.BOTH;
            connectionsPanelConstraints.weightx = 1.0D;
            connectionsPanelConstraints.weighty = 1.0D;
            connectionsPanelConstraints.insets = new Insets(4, 4, 4, 4);
            add(getTargetPanel(), connectionsPanelConstraints);

        }
        catch (Throwable exception)
        {
            handleException(exception);
        }
    }

    // ///////// Useful other methods /////////////////////

    protected void initializePossibleValues()
    {
        // The cast requires the owner to be a KmTrtEditor.
        final Collection diagramTrts = ((KmTrtEditor) getTheWithProperties().getOwner()).getAvailableTrts();

        // Starts as an empty Vector, so a SecurityAccessException in the build leads populate to
        // receive an empty array.
        Collection available = new Vector();
        try
        {
            available = SnpTrt.buildDataMapFromTrts(diagramTrts, ComboBoxProperty.errorMessage3, new DbInt());
        }
        catch (SecurityAccessException e2)
        {}
        // Same populate call as the work panel's, with a different set of label keys.
        getTargetPanel().populate(getActionHandler(), getTheWithProperties(), 
                ((KmTrtEditor) getTheWithProperties().getOwner()).getComponentModel(), 
                available.toArray(), PropertiesPanel.labelKeyQ, PropertiesPanel.labelKeyP, 
                PropertiesPanel.labelKeyR, PropertiesPanel.labelKeyO, PropertiesPanel.labelKeyN);
    }

    public static void main(String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            DwgWorkPropertyPanel aDwgWorkPropertyPanel;
            aDwgWorkPropertyPanel = new DwgWorkPropertyPanel();
            frame.setContentPane(aDwgWorkPropertyPanel);
            frame.setSize(aDwgWorkPropertyPanel.getSize());
            frame.addWindowListener(new QuitOnWindowCloseListener());
            frame.show();
            // Insets are only known after show, so the frame is enlarged by them afterwards.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println(decryptString(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Enables or disables the panel and its target panel.
     * 
     * @param enabled
     *            boolean
     */
    public void setEnabled(boolean enabled)
    {
        // The nested panel is switched explicitly, because enabling a container does not change
        // its children.
        super.setEnabled(enabled);
        getTargetPanel().setEnabled(enabled);
    }

    /**
     * XORs each character with the entry at index i mod 5 of a fixed five-value table; applying it
     * twice returns the input.
     */
    private static String decryptString(String original)
    {
        char[] buffer = original.toCharArray();
        for (int i = 0, n = buffer.length; i < n; i++)
            buffer[i] = (char) (buffer[i] ^ new int[] { 84, 72, 12, 106, 42 }[(i % 5)]);
        return new String(buffer);
    }
}
