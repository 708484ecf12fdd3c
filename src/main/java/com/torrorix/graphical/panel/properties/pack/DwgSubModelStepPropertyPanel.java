/*
 * Builds the property panel for a workflow step whose source is a sub-model. The constructor
 * installs an object-path info panel, wires it to the action handler, then adds a lazily built
 * properties-table tab. initializePossibleValues fills the general panel's step-type combo box.
 * applyConstraints reacts to that combo by swapping a journalizing panel or a check-box button
 * panel into the general tab, then refreshes the user-exit treatment. updateUserExitTrt follows
 * the step to its sub-model and model, loads the matching treatment from the repository, and hands
 * the editor to the sub-model tab.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.CheckBoxProperty;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;

import java.awt.Insets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A repr?senter un panneau d'edition d'une etape de type Sous-mod?le dans le workflow.
 */
public class DwgSubModelStepPropertyPanel extends DwgAbstractStepPropertyPanel
{

	/**
	 * Loaded during class initialization, so a missing bundle makes the class fail to load;
	 * tabTitle and the check-box text both depend on it.
	 */
	private static ResourceBundle resourceBundle

	    = ResourceBundle.getBundle(decode(""));

	/**
	 * Resolved once and used as the title of the tab inserted at index 2 by initializeComponents.
	 */
	private final static String tabTitle

	    = resourceBundle.
            getString(decode(""));

	/**
	 * Step-type keys offered in the combo box for one step type; shared by all instances and
	 * filled once by the static block below.
	 */
	protected static final Collection stepTypeValues = new ArrayList();

	/**
	 * Created on first use by getActionButton and shown only inside buttonPanel.
	 */
	private CheckBoxProperty actionButton = null;

	private DwgJournalizeInfosPanel journalizeInfosPanel = null;

	private JPanel buttonPanel = null;

	private PropertiesTablePanel subModelTab = null;

	/**
	 * The two keys are added in this order, and initializePossibleValues lists them in the same
	 * order.
	 */
	static
	{

		stepTypeValues.add(decode(""));

		stepTypeValues.add(decode(""));

	}

	public DwgSubModelStepPropertyPanel() {
        super();
        // The general info panel must exist before setProperties is called on it and before
        // applyConstraints casts it to ObjectPathInfoPanel and ObjectInfoPanel.
        setGeneralInfosPropertyPanel(new ObjectPathInfoPanel());

        getGeneralInfosPropertyPanel().setProperties(getActionHandler());

		initializeComponents();

	}

	/**
	* Indique si cette propri?t? doit etre visible/invisible selon la saisie de l'utilisateur.<p>
	*
	* Cette m?thode utilise la variable theWithProperties pour recuperer le mod?le de la 2e
	* liste.
	*
	* @param component propri?t? triggerant <code>onfocuslost</code>
	*/
	@Override
    protected void applyConstraints(PropertyComponent component)
	{
	    // Read once, so the whole pass uses one test-mode value.
	    boolean bTestMode = PropertyPanelBase.testMode;
		super.applyConstraints(component);

		try {

			// The step's source object decides the path below; a source that is not a SnpSubModel
			// skips straight to clearing the path panel.
			DwgObject _dbob = ((SnpStep)getTheWithProperties().getDwgObject()).getSourceObject();

			if (_dbob != null && _dbob instanceof SnpSubModel) {

			    final SnpSubModel model = (SnpSubModel)_dbob;

                // A null component means a full pass rather than a focus change, so the path panel
                // is pointed at the sub-model.
                if (component == null && model != null) {
                    ((ObjectPathInfoPanel)getGeneralInfosPropertyPanel()).setObject(model);
                }

				// A focus change on any property other than the step-type combo leaves the panels
				// and the treatment untouched.
				if (component != null
                    && component != ((ObjectInfoPanel)getGeneralInfosPropertyPanel()).getListEditor()) {
					return;
				}

				ComboBoxProperty l = ((ObjectInfoPanel)getGeneralInfosPropertyPanel()).getListEditor();

				// The selected item's value is the step-type key; a selected index of -1 throws
				// here and ends in the error dialog below.
				final String  sStepType =
					(String)l.getItems()[l.getSelectedIndex()].getValue();

				// Outside test mode, each branch removes the other panel before adding its own, so
				// the journalizing and button panels never show together; any other type removes
				// both.
				panels: {
					if (sStepType.equals(decode(""))) {

						// Show the journalizing panel
						removePanelToGeneralTab(getButtonPanel());
						addPanelToGeneralTab(getJournalizeInfosPanel());
						if (!bTestMode) {
							break panels;
						}
					}
					if (sStepType.equals(decode(""))) {

						// Show the button panel
						removePanelToGeneralTab(getJournalizeInfosPanel());
						addPanelToGeneralTab(getButtonPanel());
						if(bTestMode) {
                            removePanelToGeneralTab(getButtonPanel());
                            removePanelToGeneralTab(getJournalizeInfosPanel());
						}
					}
					else {
						removePanelToGeneralTab(getButtonPanel());
						removePanelToGeneralTab(getJournalizeInfosPanel());
					}
				}

				// Runs after the panels change; it reads the step's stored type, not the combo
				// selection.
				updateUserExitTrt();
				// Outside test mode a sub-model source returns here, so the clearing below runs
				// only for other sources.
				if(!bTestMode) return;
			}

			((ObjectPathInfoPanel)getGeneralInfosPropertyPanel()).setObject((ObjectPathNode) null);

		} catch (Exception e) {

			// The error dialog is parented to the edit frame when there is one, otherwise to this
			// panel.
			ObjectEditFrame parent = getEditFrame();

			ErrorDialogs.showError(

				e,

				(parent != null) ? parent : this,

				StepMessages.applyConstraintsError);

		}

	}

	/**
     * Handles get actionButton property.
	 */
	private CheckBoxProperty getActionButton() {

        // Built on the first call only; later calls return the same check box.
        if (actionButton == null) {

            try {

                actionButton = new CheckBoxProperty();

                actionButton.setName(decode(""));

                actionButton.setClassName(decode(""));

                actionButton.setText(resourceBundle.getString(decode("")));

                actionButton.setPropertyName(decode(""));

            } catch (Throwable ivjExc) {

                handleException(ivjExc);

            }

        }

        return actionButton;

	}

    /**
     * Handles get journalizeInfosPanel property.
     */
    private DwgJournalizeInfosPanel getJournalizeInfosPanel() {

        if (journalizeInfosPanel == null) {

            try {

                journalizeInfosPanel = new DwgJournalizeInfosPanel();

                journalizeInfosPanel.setName(decode(""));

                journalizeInfosPanel.setLocation(35, 283);

            } catch (Throwable ivjExc) {

                handleException(ivjExc);

            }

        }

        return journalizeInfosPanel;

    }

	/**
     * Handles get buttonPanel property.
	 */
	private JPanel getButtonPanel() {

		if (buttonPanel == null) {

			try {

				java.awt.GridBagConstraints constraintsPanelButton;

				buttonPanel = new JPanel();

				buttonPanel.setName(decode(""));

				buttonPanel.setLayout(new java.awt.GridBagLayout());

				buttonPanel.setBounds(410, 117, 255, 53);

				constraintsPanelButton = new java.awt.GridBagConstraints();

				constraintsPanelButton.gridx = 1;

				constraintsPanelButton.gridy = 1;

				constraintsPanelButton.anchor = java.awt.GridBagConstraints.NORTHWEST;

				constraintsPanelButton.weightx = 1.0;

				constraintsPanelButton.weighty = 1.0;

				constraintsPanelButton.insets = new java.awt.Insets(2, 8, 4, 8);

				// The inner getButtonPanel call returns the field already assigned above, so it
				// does not build a second panel.
				getButtonPanel().add(getActionButton(), constraintsPanelButton);

			} catch (Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return buttonPanel;

	}

	/**
     * Handles get subModelTab property.
	 */
	private PropertiesTablePanel getSubModelTab() {

		if (subModelTab == null) {

			try {

				subModelTab = new PropertiesTablePanel();

				subModelTab.setName(decode(""));

				subModelTab.setLocation(445, 245);

			} catch (Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return subModelTab;

	}

	/**
	* Ignores exceptions raised while building the components.
	* @param exception java.lang.Throwable
	*/
	private void handleException(Throwable exception) {}

	/**
     * Handles initialize components.
	 */
	private void initializeComponents() {

		try {

			setName(decode(""));

			setSize(365, 220);

		} catch (Throwable ivjExc) {

			handleException(ivjExc);

		}

		// The sub-model tab is inserted at index 2, and its content is the lazily built table
		// panel.
		insertTab(tabTitle, getSubModelTab(), 2);

	}

	@Override
    protected void initializePossibleValues()
	{
		super.initializePossibleValues();
		try {

			List lStpType;
			// Only one step type gets the full list from stepTypeValues; any other type gets a
			// single fixed entry.
			if( ((SnpStep)getTheWithProperties().getDwgObject()).getStepType().equals(decode("")) ) {
				lStpType = new ArrayList(stepTypeValues.size());

		        Iterator it = stepTypeValues.iterator();
		        // Outside test mode the loop alternates between checking hasNext and taking the
		        // next key, so each key is added once, in order, with its label from
		        // DwgGBObjectStep.labelsByKey.
		        boolean checkNext = !PropertyPanelBase.testMode;

				while (true)
				{
					if (checkNext) {
						if (!it.hasNext()) {
							break;
						}
						checkNext = false;
					} else {
						Object value = it.next();
						lStpType.add(new SnpsDataMap((String)DwgGBObjectStep.labelsByKey.get(value), value));
						checkNext = true;
					}
				}
			}
			else {
				lStpType = new ArrayList(1);
				lStpType.add(new SnpsDataMap((String)DwgGBObjectStep.labelsByKey.get(decode("")), decode("")));
			}

			((ObjectInfoPanel)getGeneralInfosPropertyPanel()).getListEditor().setItemsFromList(lStpType);
		} catch (Exception e) {
			ObjectEditFrame parent = getEditFrame();
			ErrorDialogs.showError(
				e,
				(parent != null) ? parent : this,
				StepMessages.possibleValuesError);
		}
	}

	/**
	 * Picks one of two treatment ids on the model reached through the step's sub-model link and
	 * then the sub-model's model link, depending on the step's type. If the type matches neither,
	 * or the id is null, the editor keeps its current treatment, but it is still set as the
	 * sub-model tab's viewer.
	 */
	private void updateUserExitTrt() throws SQLException, SecurityAccessException, Exception {

		final SnpStep step = (SnpStep)getTheWithProperties().getDwgObject();

        final UserExitEditor editor = ((StepComponent)getTheWithProperties().getOwner()).getUserExitTrt();

        DbObj uid = null;

		if (step.getStepType().equals(decode(""))) {

			uid = ((SnpModel)((SnpSubModel)step.getLinkStepSubModel().getInstance()).getLinkSubModelModel().getInstance()).getITrtKcm();

		}

		else if (step.getStepType().equals(decode(""))) {

			uid = ((SnpModel)((SnpSubModel)step.getLinkStepSubModel().getInstance()).getLinkSubModelModel().getInstance()).getITrtKjm();

		}

        if (uid != null && !uid.isIsNull()) {

            // Looks up the treatment by that id using the step's repository connection, security
            // connection and token; the 2 is passed to SnpsParam as given.
            editor.setTrt((SnpTrt)GeneratedSnpTrt.getObjectByIdent(new SnpsParam[]{new SnpsParam(uid, 2)},

															     step.getRepositoryConnection(),

															     step.getSecurityConnection(),

															     step.getSecurityToken()));

        }

		getSubModelTab().setViewer(editor);

	}

	/**
	 * Standalone launcher that shows the panel alone in a frame.
	 */
	public static void main(String[] args) {

		try {

			JFrame frame= new JFrame();

			DwgSubModelStepPropertyPanel aDwgSubModelStepPropertyPanel;

			aDwgSubModelStepPropertyPanel = new DwgSubModelStepPropertyPanel();

			frame.setContentPane(aDwgSubModelStepPropertyPanel);

			frame.setSize(aDwgSubModelStepPropertyPanel.getSize());

			frame.addWindowListener(new ExitOnCloseAdapter());

			frame.show();

			// Insets are known only once the frame is shown, so the frame is enlarged to give the
			// content the panel's size; for a 365 by 220 panel with insets of 30 at the top and 8
			// elsewhere, the frame becomes 381 by 258.
			Insets insets = frame.getInsets();

			frame.setSize(

				frame.getWidth() + insets.left + insets.right,

				frame.getHeight() + insets.top + insets.bottom);

			frame.setVisible(true);

		} catch (Throwable exception) {

			// Failures are printed to the error stream, while the stack trace goes to standard
			// output.
			System.err.println(decode(""));

			exception.printStackTrace(System.out);

		}

	}
	
// Decodes the obfuscated string literals
private static String decode(String s){
	// Each character is XORed with a key chosen by its position modulo 5, so the key repeats every
	// five characters; the output has the input's length, and applying the method twice restores
	// the input.
	char[] c = s.toCharArray();
	for (int i = 0, l = c.length; i < l; i++) {
		int d;
		switch (i % 5) {
			case 0: d = 124; break;
			case 1: d = 10; break;
			case 2: d = 66; break;
			case 3: d = 54; break;
			default: d = 65; break;
		}
		int t = i;
		c[t] = (char) (c[t] ^ d);
	}
	return new String(c);
}

}
