/*
 * Builds a Swing editing panel for one record that links a method to a profile. Each constructor
 * hands its arguments to the superclass, then initialize runs buildUi and then loadContent.
 * buildUi must run its init steps in the order shown, because the side panel is added into the
 * container that initContent stores. Components are created lazily by getters and cached in
 * fields; a tabbed pane holds a first tab with a grid form of labels and a checkbox bound to the
 * edited object. beforeLoad fills the two name labels from the linked records, and every bundle
 * name and key passes through decrypt.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpProfMeth;
import com.torrorix.dwg.dbobj.SnpProfile;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Editor frame for an SnpProfMeth entity: shows the linked method and profile
 * names and a checkbox bound to the edited object.
 */

public class ProfMethFrame extends ObjectVersionEditFrame {
	/**
	 * Re-entry guard for initGeneralTab: while it is set, a nested call does nothing instead of
	 * adding a second details tab. The catch clears it so that one failure does not block later
	 * refreshes.
	 */
	private boolean refreshing = false;
	private JPanel firstTab = null;
	/**
	 * Field initializers run after the superclass constructor and before initialize, so this
	 * listener already exists when buildUi registers it.
	 */
	ProfMethFramePropertyListener changeListener = new ProfMethFramePropertyListener(this);
	private JTabbedPane tabbedPane = null;
	private JPanel detailsTab = null;
	private JPanel contentPanel = null;
	private JPanel sidePanel = null;
	private JPanel mainPanel = null;
	/**
	 * Same re-entry guard as refreshing, but for initProfileTab.
	 */
	private boolean refreshingTabs = false;
	private JPanel profileTab = null;
	private JPanel topPanel = null;
	private JPanel formPanel = null;
	private JLabel methodNameLabel = null;
	private BoundCheckBox toggleButton = null;
	private JLabel profileNameLabel = null;
	/**
	 * Loaded once, when the class is initialized. The base name and every key read from it go
	 * through decrypt, so they are stored in the form decrypt turns back into the real text.
	 */
	private static ResourceBundle messages = ResourceBundle
			.getBundle(decrypt(""));
	private JLabel captionLabel = null;
	private JLabel infoLabel = null;

	/**
	 * Each constructor finishes the superclass setup before initialize, so getObject() already
	 * returns the edited object when getToggleButton binds it during buildUi.
	 */
	public ProfMethFrame() {
		super();
		initialize();
	}

	public ProfMethFrame(Icon icon, SnpProfMeth profileMethod, boolean fromDisk) {
		super(icon, profileMethod, fromDisk);
		initialize();
	}

	public ProfMethFrame(Icon icon, DwgBasicGBObject profileMethod)
			throws Exception {
		super(icon, profileMethod);
		initialize();
	}

	public ProfMethFrame(Icon icon, DwgBasicGBObject profileMethod,
			boolean fromDisk) throws Exception {
		super(icon, profileMethod, fromDisk);
		initialize();
	}

	/**
	 * Adds into the panel that initContent stored. Called before initContent, the stored panel is
	 * null, the add throws, the error goes to reportError and null is returned.
	 */
	private Component addContentPanel(JPanel aContentPanel) {
		Component ret = null;
		try {

			ret = getContentPanel2().add(aContentPanel);
		} catch (Throwable ex) {
			handleError(ex);
		}
		return ret;
	}

	/**
	 * addTab appends, so in buildUi's order this tab comes after the first tab and the details
	 * tab.
	 */
	private void addProfileTab(JPanel aPanel) {
		try {

			getTabbedPane2().addTab(
					messages.getString(decrypt("")), aPanel);
		} catch (Throwable ex) {
			handleError(ex);
		}

	}

	/**
	 * Puts the inherited form panel in as the details tab. The setter compares panels by identity,
	 * so repeat calls that get the same panel add no further tab.
	 */
	private void initGeneralTab() {
		try {

			if (!this.refreshing) {
				this.refreshing = true;

				this.setDetailsTab(this.getFormPanel());

				this.refreshing = false;
			}
		} catch (Throwable ex) {
			this.refreshing = false;
			handleError(ex);
		}

	}

	/**
	 * The main panel wraps the tabbed pane, so this call also forces the first tab, and with it
	 * the whole form, to be built.
	 */
	private void initSidePanel() {
		try {
			this.setSidePanel(this.getMainPanel());
		} catch (Throwable ex) {
			handleError(ex);
		}

	}

	/**
	 * Only records the inherited center panel as the container that later side panels go into; it
	 * adds nothing to the screen itself.
	 */
	private void initContent() {
		try {
			this.setContentPanel2(this.getCenterPanel());
		} catch (Throwable ex) {
			handleError(ex);
		}

	}

	/**
	 * Same guard pattern as initGeneralTab, turning the inherited split panel into the profile
	 * tab.
	 */
	private void initProfileTab() {
		try {

			if (!this.refreshingTabs) {
				this.refreshingTabs = true;

				this.setProfileTab(this.getSplitPanel());

				this.refreshingTabs = false;
			}
		} catch (Throwable ex) {
			this.refreshingTabs = false;
			handleError(ex);
		}

	}

	private void addDetailsTab(JPanel aPanel) {
		try {

			getTabbedPane2().addTab(
					messages.getString(decrypt("")),
					aPanel);
		} catch (Throwable ex) {
			handleError(ex);
		}

	}

	/**
	 * Returns a new empty Vector on every call, so this frame adds no objects of its own to a
	 * save.
	 */
	protected Vector getObjectsToSave() throws Exception {
		Vector theValues = new Vector();
		return theValues;
	}

	/**
	 * The field is assigned before children are added, so the getFirstTab() call on the add line
	 * returns the new panel instead of recursing. If a later step throws, the half-built panel
	 * stays cached and is never rebuilt.
	 */
	private JPanel getFirstTab() {
		if (this.firstTab == null) {
			try {
				this.firstTab = new JPanel();
				this.firstTab.setName(decrypt(""));
				this.firstTab.setLayout(new BorderLayout());

				this.getFirstTab().add(getTopPanel(), decrypt(""));
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return this.firstTab;
	}

	/**
	 * Bound to the edited object through setValue2. The margin is 0 at the top and bottom and 2 at
	 * the left and right.
	 */
	private BoundCheckBox getToggleButton() {
		if (toggleButton == null) {
			try {
				toggleButton = new BoundCheckBox();
				toggleButton.setName(decrypt(""));
				toggleButton.setEditable2(true);
				toggleButton.setText(messages
						.getString(decrypt("")));
				toggleButton.setLabel(decrypt(""));
				toggleButton.setMargin(new Insets(0, 2, 0, 2));
				toggleButton.setValue2(this.getObject());
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return toggleButton;
	}

	private JLabel getCaptionLabel() {
		if (captionLabel == null) {
			try {
				captionLabel = new JLabel();
				captionLabel.setName(decrypt(""));
				// Style 1 is Font.BOLD at 12 points; the font family name comes through decrypt.
				captionLabel.setFont(new Font(decrypt(""), 1, 12));
				captionLabel.setText(messages
						.getString(decrypt("")));
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return captionLabel;
	}

	private JLabel getMethodNameLabel() {
		if (methodNameLabel == null) {
			try {
				methodNameLabel = new JLabel();
				methodNameLabel.setName(decrypt(""));
				methodNameLabel.setFont(new Font(decrypt(""), 1, 12));
				methodNameLabel.setText(messages
						.getString(decrypt("")));
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return methodNameLabel;
	}

	private JLabel getInfoLabel() {
		if (infoLabel == null) {
			try {
				infoLabel = new JLabel();
				infoLabel.setName(decrypt(""));
				infoLabel.setText(messages
						.getString(decrypt("")));
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return infoLabel;
	}

	private JLabel getProfileNameLabel() {
		if (profileNameLabel == null) {
			try {
				profileNameLabel = new JLabel();
				profileNameLabel.setName(decrypt(""));
				profileNameLabel.setText(messages
						.getString(decrypt("")));
				profileNameLabel.setEnabled(true);
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return profileNameLabel;
	}

	/**
	 * These absolute bounds last only until a layout manager of the enclosing container lays the
	 * panel out again.
	 */
	private JPanel getMainPanel() {

		if (mainPanel == null) {
			try {
				mainPanel = new JPanel();
				mainPanel.setName(decrypt(""));
				mainPanel.setLayout(new BorderLayout());
				mainPanel.setBounds(575, 235, 390, 318);
				getMainPanel().add(getTabbedPane2(), decrypt(""));
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return mainPanel;

	}

	/**
	 * Two-column grid: row 0 holds the caption and the method name, row 1 the info label and the
	 * profile name, and row 2 the checkbox across both columns. Cells are placed by gridx and
	 * gridy, not by the order they are added in.
	 */
	private JPanel getFormPanel2() {
		if (formPanel == null) {
			try {
				formPanel = new JPanel();
				formPanel.setName(decrypt(""));
				formPanel.setLayout(new GridBagLayout());
				{
					GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
					consGridBagConstraints1.gridx = 0;
					consGridBagConstraints1.gridy = 0;
					consGridBagConstraints1.anchor = GridBagConstraints.WEST;
					consGridBagConstraints1.insets = new Insets(8, 12, 2, 4);
					getFormPanel2().add(getCaptionLabel(),
							consGridBagConstraints1);
				}
				{
					GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
					consGridBagConstraints1.gridx = 0;
					consGridBagConstraints1.gridy = 1;
					consGridBagConstraints1.anchor = GridBagConstraints.WEST;
					consGridBagConstraints1.insets = new Insets(2, 12, 2, 4);
					getFormPanel2().add(getInfoLabel(),
							consGridBagConstraints1);
				}
				{
					GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
					consGridBagConstraints1.gridx = 1;
					consGridBagConstraints1.gridy = 1;
					consGridBagConstraints1.anchor = GridBagConstraints.WEST;
					consGridBagConstraints1.insets = new Insets(2, 4, 2, 12);
					getFormPanel2().add(getProfileNameLabel(),
							consGridBagConstraints1);
				}
				{
					GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
					consGridBagConstraints1.gridx = 1;
					consGridBagConstraints1.gridy = 0;
					consGridBagConstraints1.anchor = GridBagConstraints.WEST;
					consGridBagConstraints1.insets = new Insets(8, 4, 2, 4);
					getFormPanel2().add(getMethodNameLabel(),
							consGridBagConstraints1);
				}
				{
					GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
					consGridBagConstraints1.gridx = 0;
					consGridBagConstraints1.gridy = 2;
					consGridBagConstraints1.gridwidth = 2;
					consGridBagConstraints1.anchor = GridBagConstraints.WEST;
					// The only nonzero weightx in the form; with every weight at zero,
					// GridBagLayout would keep the grid centred at its preferred width.
					consGridBagConstraints1.weightx = 1.0;
					consGridBagConstraints1.insets = new Insets(2, 12, 4, 4);
					getFormPanel2().add(getToggleButton(),
							consGridBagConstraints1);
				}
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return formPanel;
	}

	private JPanel getTopPanel() {
		if (topPanel == null) {
			try {
				topPanel = new JPanel();
				topPanel.setName(decrypt(""));
				topPanel.setLayout(new BorderLayout());
				getTopPanel().add(getFormPanel2(), decrypt(""));
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return topPanel;
	}

	private JPanel getContentPanel2() {
		return contentPanel;
	}

	/**
	 * insertTab at index 0 puts the form tab first, whatever addTab calls come later. The title
	 * comes from the bundle, and the icon and tooltip are null.
	 */
	private JTabbedPane getTabbedPane2() {

		if (tabbedPane == null) {
			try {
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decrypt(""));
				tabbedPane.setOpaque(true);
				tabbedPane.insertTab(
						messages.getString(decrypt("")), null,
						getFirstTab(), null, 0);
			} catch (Throwable ex) {
				handleError(ex);
			}
		}

		return tabbedPane;

	}

	private JPanel getProfileTab() {
		return profileTab;
	}

	private JPanel getDetailsTab() {
		return detailsTab;
	}

	private JPanel getSidePanel() {
		return sidePanel;
	}

	/**
	 * Every catch in this class ends here and hands the error to the inherited reportError.
	 */
	private void handleError(Throwable aThrowable) {
		this.reportError(aThrowable);
	}

	/**
	 * While the superclass reports busy, nothing is built and the listener is not registered.
	 * Otherwise order matters: initContent has to run before initSidePanel, or the main panel is
	 * added into a null container.
	 */
	private void buildUi() throws Exception {
		if (isBusy()) {

			return;
		}

		addPropertyChangeListener(changeListener);
		this.initGeneralTab();
		this.initContent();
		this.initSidePanel();

		this.initProfileTab();
	}

	/**
	 * Two separate try blocks, so loadContent still runs after buildUi fails, and it fills
	 * whatever parts were built.
	 */
	private void initialize() {

		try {
			this.setName(decrypt(""));
			this.setSize(400, 400);

			this.buildUi();

		} catch (Throwable ex) {
			handleError(ex);
		}
		try {
			this.loadContent();
		} catch (Throwable ex) {
			handleError(ex);
		}
	}

	/**
	 * Opens a test frame in a window.
	 */

	public static void main(String[] aArgs) {

		try {
			JFrame frame = new JFrame();

			// Create an instance of the test application
			MethodEditorFrame testPanel = new MethodEditorFrame();
			frame.setContentPane(testPanel);
			frame.setSize(testPanel.getSize());

			frame.addWindowListener(new ExitOnCloseListener4());
			frame.setVisible(true);
		} catch (Throwable ex) {
			System.err.println(decrypt(""));
			ex.printStackTrace(System.out);
		}
	}

	/**
	 * Runs initialize again. The getters hand back the components already cached, and a tab is
	 * added again only if an inherited getter returns a different panel instance.
	 */
	protected void rebuild() {
		this.initialize();
	}

	/**
	 * Passes the current isReadOnly() result straight into setEditable2. It runs first in
	 * beforeLoad, so the state is read at load time.
	 */
	private void applyToggleState() {
		this.getToggleButton().setEditable2(this.isReadOnly());
	}

	/**
	 * Compares by identity, so assigning the same panel again does nothing.
	 */
	private void setContentPanel2(JPanel aContentPanel) {
		if (this.contentPanel != aContentPanel) {
			try {
				this.contentPanel = aContentPanel;

			} catch (Throwable ex) {
				handleError(ex);
			}
		}
	}

	/**
	 * A new panel instance is both stored and appended as a tab; the same instance again adds
	 * nothing, which prevents duplicate tabs.
	 */
	private void setProfileTab(JPanel aNewPanel) {
		if (this.profileTab != aNewPanel) {
			try {
				this.profileTab = aNewPanel;
				addProfileTab(this.profileTab);
			} catch (Throwable ex) {
				handleError(ex);
			}
		}
	}

	private void setDetailsTab(JPanel aNewPanel) {
		if (this.detailsTab != aNewPanel) {
			try {
				this.detailsTab = aNewPanel;
				addDetailsTab(this.detailsTab);
			} catch (Throwable ex) {
				handleError(ex);
			}
		}
	}

	private void setSidePanel(JPanel aNewPanel) {
		if (this.sidePanel != aNewPanel) {
			try {
				this.sidePanel = aNewPanel;
				addContentPanel(this.sidePanel);
			} catch (Throwable ex) {
				handleError(ex);
			}
		}
	}

	/**
	 * Shows the names of the linked method and profile.
	 */
	protected void beforeLoad() throws Exception {
		// Log lines are written only at verbose level 4 or higher, one before the labels are
		// filled and one after.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(messages.getString(decrypt("")));
		this.applyToggleState();

		// The edited object has to be an SnpProfMeth, and each link must resolve to an SnpMethod
		// or an SnpProfile. A failing cast or lookup leaves beforeLoad with the exception.
		SnpProfMeth meth = (SnpProfMeth) this.getObject();
		this.getMethodNameLabel().setText(((SnpMethod) meth.getLinkProfMethMethod().getInstance()).getShortName());

		this.getProfileNameLabel().setText(((SnpProfile) meth.getLinkProfMethProfile().getInstance()).getProfName());
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(messages.getString(decrypt("")));

	}

	/**
	 * Assigns the frame's title.
	 */

	protected void setDefaultTitle() {
		// The title is a bundle prefix plus the current method label text. Before beforeLoad has
		// run, that text is the label's bundle default. Any exception leaves the title unchanged.
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(messages.getString(decrypt("")));
			sb.append(this.getMethodNameLabel().getText());
			this.setTitle(sb.toString());
		} catch (Exception ex) {

		}
	}

	/**
	 * Package-visible static hooks that let other code in this package rerun a tab step on a given
	 * frame; the re-entry guards still apply.
	 */
	static void refreshGeneralTab(ProfMethFrame aFrame) {
		aFrame.initGeneralTab();
	}

	static void refreshProfileTab(ProfMethFrame aFrame) {
		aFrame.initProfileTab();
	}

	/**
	 * Each char is XORed with one of five key values picked by its index mod 5. For example, index
	 * 7 uses the third value, since 7 % 5 == 2. XOR undoes itself, so applying the routine twice
	 * gives back the input.
	 */
	private static String decrypt(String part) {
		final char[] cypher = part.toCharArray();
		for (int i = 0, l = cypher.length; i < l; ++i)
			cypher[i] ^= (i % 5 == 0) ? 78 : (i % 5 == 1) ? 65
					: (i % 5 == 2) ? 15 : (i % 5 == 3) ? 116 : 106;
		return new String(cypher);
	}

}
