/*
 * Shows a check box above a nested PropertiesPanel and keeps the nested panel's enabled state in
 * line with the component's treatment. initializePossibleValues turns the owner's available
 * treatments into data maps and hands them to the nested panel's populate, together with its label
 * keys. When applyConstraints gets a null source, it enables or disables the nested panel from the
 * treatment's multi-server value and may reset the pop's treatment reference; it then refreshes
 * the nested panel unless the work check box triggered the call. The owner is cast to
 * KlmTrtEditor, so it must be one whenever those paths run.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.cachedpane.DiagramPanel;
import com.torrorix.graphical.cachedpane.KlmTrtEditor;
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
 * <p>Description: Property panel for work components</p>
  */
public class DwgWorkPropertyPanel extends DwgPropertyPanel
{
    /**
     * Loaded during class initialization; a missing bundle makes the class fail to initialize.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decryptString(""));

    /**
     * Work check box.
     */
    private CheckBoxProperty workButton = null;

    /**
     * Panel holding the work properties.
     */
    private PropertiesPanel workPanel = null;

    /**
     * Default Constructor of Work Property Panel.
     */
    
    public DwgWorkPropertyPanel() {
        // initLayout builds the check box and the nested panel once, through their lazy getters.
        super();

        // Instanciation of user interface
        initLayout();
    }

    // //////// Listeners methods /////////////////

    /**
     * Enables the work panel depending on the component's treatment and
     * refreshes it unless the change comes from the work button.
     * 
     * @param source
     * @see com.torrorix.graphical.properties.DwgPropertyPanel#applyConstraints(PropertyComponent)
     */
    protected void applyConstraints(PropertyComponent source)
    {
        getTheWithProperties().getDwgObject();
        DiagramPanel component;
        if (source == null)
        {
            // A null source leads to the editor's context panel, whose secondary panel's component
            // model supplies the treatment.
            component = ((KlmTrtEditor) getTheWithProperties().getOwner()).getContext();
            try
            {
                // True only when a treatment is present and its multi-server value equals the
                // empty string; a null treatment makes it false, so the panel is disabled.
                boolean noMultiDserver = component.getSecondaryPanel().getComponentModel().getTrt() != null
                        && component.getSecondaryPanel().getComponentModel().getTrt().getKimMultiDserver().equals("");
                if (noMultiDserver)
                {
                    getWorkPanel().setEnabled(true);
                }
                // With DEBUG_FLAG set, this branch also runs after the enable above, so the panel
                // ends up disabled. The treatment reference is replaced by a new DbInt only when
                // isIsNull reports it is not already null. A SecurityAccessException leaves the
                // enabled state unchanged.
                if (!noMultiDserver || DwgPopColPropertyPanel.DEBUG_FLAG)
                {
                    getWorkPanel().setEnabled(false);
                    if (!component.getPop().getITrtKlm().isIsNull())
                    {
                        component.getPop().setITrtKlm(new DbInt());
                    }
                }
            }
            catch (SecurityAccessException e)
            {}
        }
        // A null source still reaches the refresh, because it differs from the built check box;
        // only changes coming from the work button skip it.
        if (source != getWorkButton())
        {
            getWorkPanel().refresh(source);
        }
    }

    // //////// Components management methods //////////////////
    
    private CheckBoxProperty getWorkButton()
    {
        if (workButton == null)
        {
            try
            {
                workButton = new CheckBoxProperty();
                workButton.setName(decryptString(""));
                workButton.setClassName(decryptString(""));
                workButton.setText(resources.getString(decryptString("")));
                workButton.setPropertyName(decryptString(""));
                // Equal minimum, preferred and maximum sizes fix the check box at 109 by 18.
                workButton.setMaximumSize(new Dimension(109, 18));
                workButton.setPreferredSize(new Dimension(109, 18));
                workButton.setActionHandler(getActionHandler());
                workButton.setMinimumSize(new Dimension(109, 18));
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return workButton;
    }

    /**
     * Returns work panel.
     * 
     * @return com.torrorix.graphical.panel.properties.PropertiesPanel
     */
    private PropertiesPanel getWorkPanel()
    {
        if (workPanel == null)
        {
            try
            {
                workPanel = new PropertiesPanel();
                workPanel.setName(decryptString(""));
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return workPanel;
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
            // Default size 720 by 250, which main copies to its frame.
            setSize(720, 250);

            // Work check box
            GridBagConstraints checkboxConstraints = new GridBagConstraints();
            checkboxConstraints.gridx = 0;
            checkboxConstraints.gridy = 0;
            checkboxConstraints.gridwidth = 2;
            checkboxConstraints.fill = GridBagConstraints.HORIZONTAL;
            checkboxConstraints.insets = new Insets(4, 4, 4, 4);
            add(getWorkButton(), checkboxConstraints);

            // Work panel
            GridBagConstraints connectionsPanelConstraints = new GridBagConstraints();
            // The nested panel sits in column 1 of row 1 with all the horizontal and vertical
            // weight, so it takes every bit of extra space; the check box spans columns 0 and 1
            // above it.
            connectionsPanelConstraints.gridx = 1;
            connectionsPanelConstraints.gridy = 1;
            connectionsPanelConstraints.fill = GridBagConstraints.BOTH;
            connectionsPanelConstraints.weightx = 1.0D;
            connectionsPanelConstraints.weighty = 1.0D;
            connectionsPanelConstraints.insets = new Insets(4, 4, 4, 4);
            add(getWorkPanel(), connectionsPanelConstraints);

        }
        catch (Throwable exception)
        {
            handleException(exception);
        }
    }

    // ///////// Useful other methods /////////////////////

    protected void initializePossibleValues()
    {
        // The cast requires the owner to be a KlmTrtEditor.
        final Collection diagramTrts = ((KlmTrtEditor) getTheWithProperties().getOwner()).getAvailableTrts();

        // Starts as an empty Vector, so if the build throws SecurityAccessException, populate gets
        // an empty array instead of null.
        Collection available = new Vector();
        try
        {
            available = SnpTrt.buildDataMapFromTrts(diagramTrts, ComboBoxProperty.errorMessage3, new DbInt());
        }
        catch (SecurityAccessException e2)
        {}
        // The nested panel receives the action handler, the property holder, the editor's
        // component model, the treatment entries and five label keys.
        getWorkPanel().populate(getActionHandler(), getTheWithProperties(), 
                ((KlmTrtEditor) getTheWithProperties().getOwner()).getComponentModel(), 
                available.toArray(), PropertiesPanel.labelKeyU, PropertiesPanel.labelKeyT, 
                PropertiesPanel.labelKeyV, PropertiesPanel.labelKeyS, PropertiesPanel.labelKeyN);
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
            frame.addWindowListener(new QuitOnCloseAdapter());
            frame.show();
            // Insets exist only after show, so the frame is enlarged by them to keep the full 720
            // by 250 content area.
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
     * Enables or disables the panel and its work panel.
     * 
     * @param enabled
     *            boolean
     */
    public void setEnabled(boolean enabled)
    {
        // JComponent.setEnabled does not pass down to children, so the nested panel is switched
        // here as well; applyConstraints switches only the nested panel and leaves the check box
        // as it is.
        super.setEnabled(enabled);
        getWorkPanel().setEnabled(enabled);
    }

    /**
     * XORs each character with the entry at index i mod 5 of a fixed five-value table; applying it
     * twice returns the input.
     */
    private static String decryptString(String original)
    {
        char[] buffer = original.toCharArray();
        for (int i = 0, n = buffer.length; i < n; i++)
            buffer[i] = (char) (buffer[i] ^ new int[] { 31, 91, 1, 95, 94 }[(i % 5)]);
        return new String(buffer);
    }
}
