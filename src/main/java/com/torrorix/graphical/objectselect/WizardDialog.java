/*
 * Modal multi-page wizard built on a CardLayout, whose pages are JPanels that also implement
 * StatefulNode, with pageIndex naming the card on show. Next asks the current page for its child,
 * appends it or replaces the later cards, listens to the child's state so validity drives the Next
 * button, and advances. Previous steps back and re-applies the earlier page. Finish treats the
 * page as a ProjectCreator and, by ProjectCreator.getImportCount(), builds an SnpPop or SnpTrt
 * wired to DwgStatePanel's connections and opens it on the owner's desktop. Components are built
 * lazily, and errors in construction and handlers go to onError.
 */
package com.torrorix.graphical.objectselect;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.graphical.component.ImagePanel;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StateListener;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.graphical.fileimport.ChoiceDialog;
import com.torrorix.graphical.fileimport.ProjectCreator;
import com.torrorix.security.DwgSecurityManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class WizardDialog extends JDialog implements StateListener, KeyListener {

	/**
	 * One listener shared by all four buttons. It is created during field initialisation, before
	 * initialize() calls addListeners().
	 */
	WizardActionListener          actionListener  = new WizardActionListener(this);
	/**
	 * Both bundles are loaded once, when the class is initialised, and are shared by all
	 * instances. labelBundle supplies the button texts and the message dialog strings.
	 */
	private static ResourceBundle titleBundle     = ResourceBundle.getBundle(decode(""));
	private static ResourceBundle labelBundle     = ResourceBundle.getBundle(decode(""));

	private JButton               previousButton  = null;

	private JButton               nextButton      = null;

	private JPanel                mainPanel       = null;

	private JPanel                buttonPanel     = null;

	private FlowLayout            buttonLayout    = null;

	private JPanel                cardPanel       = null;

	private ImagePanel            footerPanel     = null;

	private FlowLayout            footerLayout    = null;

	/**
	 * Index in cardPanel of the card on show. It starts at 0 for the first added page,
	 * showNextPage increments it, showPreviousPage decrements it, and getComponent(pageIndex) uses
	 * it to fetch the current page.
	 */
	private int                   pageIndex       = 0;

	private JButton               cancelButton    = null;

	private JButton               finishButton    = null;

	/**
	 * Resolved per instance during field initialisation and applied by initialize() through
	 * setTitle.
	 */
	private String                title           = titleBundle.getString(decode(""));

	/** Frame class opened for a new SnpPop, resolved on first use. */
	static Class                  popFrameClass;

	/** Frame class opened for a new SnpTrt, resolved on first use. */
	static Class                  trtFrameClass;

	public WizardDialog() {
		super();
		initialize();
	}

	/**
	 * The Dialog and Frame owned forms make the wizard modal; the no-argument form leaves it
	 * modeless.
	 */
	public WizardDialog(Dialog owner) {
		super(owner);
		setModal(true);
		initialize();
	}

	public WizardDialog(Frame owner) {
		super(owner);
		setModal(true);
		initialize();
	}

	/**
	 * Cards are reached by CardLayout next/previous and by index, so the order of addPage calls is
	 * the page order. A ChoiceDialog page turns on Finish and turns off Next.
	 */
	public void addPage(JPanel panel) {
		getCardPanel().add(panel, decode(""));
		if (panel instanceof ChoiceDialog) {
			getFinishButton().setEnabled(true);
			getNextButton().setEnabled(false);
		}
	}

	/**
	 * Each button handler wraps its action so any Throwable goes to onError and is dropped instead
	 * of reaching the event thread.
	 */
	private void onNextClicked(ActionEvent actionEvent) {

		try {
			showNextPage(actionEvent);
		} catch (Throwable exception) {
			onError(exception);
		}
	}

	private void onPreviousClicked(ActionEvent actionEvent) {

		try {
			showPreviousPage(actionEvent);
		} catch (Throwable exception) {
			onError(exception);
		}
	}

	private void onFinishClicked(ActionEvent actionEvent) {

		try {
			finish(actionEvent);
		} catch (Throwable exception) {
			onError(exception);
		}
	}

	private void onCancelClicked(ActionEvent actionEvent) {
		boolean debugMode = ObjectSelectionDialog.skipChecks;
		try {
			int i = 0;
			boolean checkBounds = !debugMode;
			// When skipChecks is false, the loop steps i through each child index and fetches that
			// component, then disposes the dialog once i reaches getComponentCount(). Example with
			// one child: i=0 fetches component 0, i=1 fails the bound check, and the dialog is
			// disposed and the method returns.
			while (true) {
				Component component;
				if (checkBounds) {
					if (i < this.getComponentCount()) {
						checkBounds = false;
						continue;
					}
					component = this;
					if (!debugMode) {
						((Dialog) component).dispose();
						return;
					}
				} else {
					component = this.getComponent(i);
				}
				i++;
				checkBounds = true;
			}

		} catch (Throwable exception) {
			onError(exception);
		}
	}

	/**
	 * Return the CancelButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		// Created on first call and cached. If building it throws, onError drops the error and the
		// getter returns null or a button without its label; the other getters follow the same
		// pattern.
		if (cancelButton == null) {
			try {
				cancelButton = new JButton();
				cancelButton.setName(decode(""));
				cancelButton.setText(labelBundle.getString(decode("")));
			} catch (Throwable exception) {
				onError(exception);
			}
		}
		return cancelButton;
	}

	/**
	 * Return the PreviousButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getPreviousButton() {
		if (previousButton == null) {
			try {
				previousButton = new JButton();
				previousButton.setName(decode(""));
				previousButton.setText(labelBundle.getString(decode("")));
				previousButton.setMaximumSize(new Dimension(103, 23));
				previousButton.setPreferredSize(new Dimension(87, 23));
				// Previous starts disabled because the wizard opens on its first page;
				// showNextPage enables it and showPreviousPage disables it again on card 0.
				previousButton.setEnabled(false);
				previousButton.setMinimumSize(new Dimension(103, 23));
				previousButton.setMargin(new Insets(2, 5, 2, 5));
			} catch (Throwable exception) {
				onError(exception);
			}
		}
		return previousButton;
	}

	/**
	 * Return the FinishButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getFinishButton() {
		if (finishButton == null) {
			try {
				finishButton = new JButton();
				finishButton.setName(decode(""));
				finishButton.setText(labelBundle.getString(decode("")));
				finishButton.setMaximumSize(new Dimension(87, 23));
				finishButton.setPreferredSize(new Dimension(87, 23));
				finishButton.setMinimumSize(new Dimension(87, 23));
				// Finish starts disabled; addPage enables it for a ChoiceDialog page, and
				// showNextPage enables it when the child page is already valid.
				finishButton.setEnabled(false);
			} catch (Throwable exception) {
				onError(exception);
			}
		}
		return finishButton;
	}

	/**
	 * Return the NextButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getNextButton() {
		if (nextButton == null) {
			try {

				nextButton = new JButton();
				nextButton.setName(decode(""));
				nextButton.setPreferredSize(new Dimension(87, 23));
				nextButton.setText(labelBundle.getString(decode("")));
				nextButton.setMaximumSize(new Dimension(87, 23));
				nextButton.setMinimumSize(new Dimension(87, 23));
			} catch (Throwable exception) {
				onError(exception);
			}
		}
		return nextButton;
	}

	/**
	 * Return the MainPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			try {
				mainPanel = new JPanel();
				mainPanel.setName(decode(""));
				mainPanel.setLayout(new BorderLayout());
				// This nested getMainPanel() call returns at once because mainPanel was assigned
				// above. The first call also builds the card, button and footer panels.
				getMainPanel().add(getCardPanel(), decode(""));
				getMainPanel().add(getButtonPanel(), decode(""));
				getMainPanel().add(getFooterPanel(), decode(""));
			} catch (Throwable exception) {
				onError(exception);
			}
		}
		return mainPanel;
	}

	/**
	 * Return the ButtonPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(decode(""));
				buttonPanel.setLayout(createButtonLayout());
				// Buttons are added in display order Previous, Next, Finish, Cancel and are
				// right-aligned by the flow layout. Each getter call here creates its button on
				// first use.
				getButtonPanel().add(getPreviousButton(), getPreviousButton().getName());
				getButtonPanel().add(getNextButton(), getNextButton().getName());
				getButtonPanel().add(getFinishButton(), getFinishButton().getName());
				getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			} catch (Throwable exception) {
				onError(exception);
			}
		}
		return buttonPanel;
	}

	private FlowLayout createButtonLayout() {
		FlowLayout flowLayout = null;
		try {
			flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.RIGHT);
			// The layout is right-aligned with a 3-pixel vertical gap; if construction fails, null
			// is returned.
			flowLayout.setVgap(3);
		} catch (Throwable exception) {
			onError(exception);
		}
		return flowLayout;
	}

	/**
	 * Return the CardPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCardPanel() {
		if (cardPanel == null) {
			try {
				cardPanel = new JPanel();
				cardPanel.setName(decode(""));
				cardPanel.setLayout(new CardLayout());
				EtchedBorder etchedBorder = new EtchedBorder();
				EmptyBorder emptyBorder = new EmptyBorder(-1, -2, 0, -2);
				cardPanel.setBorder(new CompoundBorder(emptyBorder, etchedBorder));
			} catch (Throwable exception) {
				onError(exception);
			}
		}
		return cardPanel;
	}

	/**
	 * Return the FooterPanel property value.
	 * 
	 * @return ImagePanel
	 */
	private ImagePanel getFooterPanel() {
		if (footerPanel == null) {
			try {
				footerPanel = new ImagePanel();
				footerPanel.setName(decode(""));
				footerPanel.setLayout(createFooterLayout());
				footerPanel.setMode(0);
				footerPanel.setPath(decode(""));
			} catch (Throwable exception) {
				onError(exception);
			}
		}
		return footerPanel;
	}

	private FlowLayout createFooterLayout() {
		FlowLayout flowLayout = null;
		try {
			flowLayout = new FlowLayout();
			// The layout is left-aligned, with an 8-pixel horizontal gap and a 6-pixel vertical
			// gap, for the footer's contents.
			flowLayout.setAlignment(FlowLayout.LEFT);
			flowLayout.setVgap(6);
			flowLayout.setHgap(8);
		} catch (Throwable exception) {
			onError(exception);
		}
		return flowLayout;
	}

	/**
	 * Errors are ignored.
	 */
	private void onError(Throwable exception) {
	}

	private void addListeners() throws java.lang.Exception {
		// The getters cache their buttons, so these are the same instances already placed in the
		// button panel.
		getNextButton().addActionListener(actionListener);
		getPreviousButton().addActionListener(actionListener);
		getCancelButton().addActionListener(actionListener);
		getFinishButton().addActionListener(actionListener);
	}

	/**
	 * Builds the dialog and centers it on its owner.
	 */
	private void initialize() {
		try {
			setName(decode(""));
			setDefaultCloseOperation(WizardDialog.DISPOSE_ON_CLOSE);
			// The initial outer size is 577 by 403 pixels; main() grows it by the window insets.
			setSize(577, 403);
			setContentPane(getMainPanel());
			addListeners();
		} catch (Throwable exception) {
			onError(exception);
		}
		// The title is set outside the try, so it still applies if building the content failed.
		setTitle(title);
		int width, height;
		// Centres the dialog on its owner: half the owner's size, minus half the dialog's, plus
		// the owner's screen position. Example: an 800x600 owner at (100,50) and a 577x403 dialog
		// give x = 400-288+100 = 212 and y = 300-201+50 = 149.
		width = this.getOwner().getWidth() / 2;
		height = this.getOwner().getHeight() / 2;
		setLocation(
			width
				- (this.getWidth() / 2)
				+ new Double(this.getOwner().getLocationOnScreen().getX()).intValue(),
			height
				- (this.getHeight() / 2)
				+ new Double(this.getOwner().getLocationOnScreen().getY()).intValue());
	}

	public void showPreviousPage(ActionEvent actionEvent) {
		Container cardPanel = getCardPanel();
		((CardLayout) cardPanel.getLayout()).previous(cardPanel);
		// After the card layout steps back, pageIndex is decremented to name the newly shown page,
		// which is reset and re-applied. Previous is disabled once card 0 is showing. Any backward
		// step re-enables Next and turns Finish off.
		pageIndex--;
		StatefulNode page = (StatefulNode) cardPanel.getComponent(pageIndex);
		page.reset();
		page.apply();
		if (cardPanel.getComponent(0).isShowing()) {
			getPreviousButton().setEnabled(false);
		}
		getNextButton().setEnabled(true);
		getFinishButton().setEnabled(false);
	}

	public void finish(ActionEvent actionEvent) {
		boolean debugMode = ObjectSelectionDialog.skipChecks;

		StatefulNode page;
		// The page at pageIndex is the one being finished. It must be a StatefulNode and, on the
		// paths below, a ProjectCreator.
		page = (StatefulNode) getCardPanel().getComponent(pageIndex);

		// Each path leaves this labelled block with break finished. A normal exit then reaches
		// dispose() and the designer refresh; a Throwable that escapes goes to onFinishClicked and
		// onError instead.
		finished: {
			// With skipChecks false, an editable page only runs validateStep, and the wizard then
			// closes without creating anything.
			if (page.isEditable()) {
				((ProjectCreator) page).validateStep();
				if (!debugMode)
					break finished;
			}
			SnpProject project = ((SnpProject) page.getDestObject());
			try {
				// If the project has no id yet, validateStep runs. Any Exception here, including
				// one from getIProject, is ignored.
				if (project.getIProject().isIsNull())
					((ProjectCreator) page).validateStep();
			} catch (Exception e) {}
			ProjectCreator creator = ((ProjectCreator) page);
			// The import count picks what to build: 0 builds an SnpPop and 1 builds an SnpTrt. Any
			// other value builds nothing, and the wizard just closes.
			int importType = ProjectCreator.getImportCount();
			ProjectCreator creator4 = ((ProjectCreator) page);
			// The connections and the security manager come from DwgStatePanel, as stored by
			// ConnectedWizardDialog's Dialog-owned constructor.
			DwgConnectConnection inConnection = DwgStatePanel.getInConnection();

			ProjectCreator creator3 = ((ProjectCreator) page);
			DwgConnectConnection outConnection = DwgStatePanel.getOutConnection();
			ProjectCreator creator2 = ((ProjectCreator) page);
			DwgSecurityManager securityManager = DwgStatePanel.getSecurityManager();

			if (importType == 0) {
				try {
					SnpMethod rightMethod = project.getSecurityToken().getMethodByObject(
						decode(""),
						decode(""),
						project.getObjectIdentfiers());

					// Creation goes ahead when the token returns no method for this project or
					// returns an authorized one. Otherwise the information message below is shown.
					if (rightMethod == null || rightMethod.isAuthorized()) {
						SnpPop pop = new SnpPop(securityManager);
						pop.setRepositoryConnection(inConnection);
						pop.setSecurityConnection(outConnection);
						ProjectCreator creator5 = ((ProjectCreator) page);
						GeneratedSnpFolder temp2 = null;
						// DwgStatePanel's parent object is the target folder. When it is null, the
						// project's linked folder is used and flagged for instance retrieval.
						temp2 = (SnpFolder) DwgStatePanel.getParentObject();
						if (temp2 == null) {
							temp2 = (SnpFolder) project.getLinkProjectFolder().getInstance();
							project.getLinkProjectFolder().setInstanceRetrieve(true);
						}
						pop.setIFolder(temp2.getIFolder());

						URL url = null;
						url = getClass().getResource(decode(""));
						ImageIcon icon = new ImageIcon(url);
						// The frame opens on the desktop of the SnpsSplitFrame two parents up. The
						// frame class is resolved by name once and cached in the static field. A
						// missing class becomes NoClassDefFoundError, which the Exception catch
						// does not take, so it skips dispose() and ends in onError.
						SnpsEditorDesktop desktop = ((SnpsSplitFrame) getParent().getParent()).getDesktop();
						if (popFrameClass == null) {
							try {
								popFrameClass = Class.forName(decode(""));
							} catch (ClassNotFoundException notFound) {
								throw new NoClassDefFoundError(notFound.getMessage());
							}
						}
						desktop.reuseOrShowFrame(
							popFrameClass,
							pop,
							icon,
							false,
							null);
						if (!debugMode)
							break finished;
					}
					JOptionPane.showMessageDialog(
						this,
						labelBundle.getString(decode("")),
						labelBundle.getString(decode("")),
						JOptionPane.INFORMATION_MESSAGE);
					break finished;
				} catch (java.lang.Exception exception3) {
					if (!debugMode)
						break finished;
				}
			}

			if (importType == 1) {
				try {
					SnpMethod rightMethod = project.getSecurityToken().getMethodByObject(
						decode(""),
						decode(""),
						project.getObjectIdentfiers());

					if (rightMethod == null || rightMethod.isAuthorized()) {
						SnpTrt trt = new SnpTrt(securityManager);
						// Unlike the SnpPop path, the SnpTrt also gets the user-pair type and the
						// project's id.
						trt.setTrtType(DwgGBObjectTrt.trtUserPair.getValue());
						trt.setRepositoryConnection(inConnection);
						trt.setSecurityConnection(outConnection);
						ProjectCreator creator5 = ((ProjectCreator) page);
						GeneratedSnpFolder temp2 = null;
						temp2 = (SnpFolder) DwgStatePanel.getParentObject();
						if (temp2 == null) {
							temp2 = (SnpFolder) project.getLinkProjectFolder().getInstance();
							project.getLinkProjectFolder().setInstanceRetrieve(true);
						}
						trt.setIFolder(temp2.getIFolder());
						trt.setIProject(project.getIProject());

						URL url = null;
						url = getClass().getResource(decode(""));
						ImageIcon icon = new ImageIcon(url);
						SnpsEditorDesktop desktop = ((SnpsSplitFrame) getParent().getParent()).getDesktop();
						if (trtFrameClass == null) {
							try {
								trtFrameClass = Class.forName(decode(""));
							} catch (ClassNotFoundException notFound) {
								throw new NoClassDefFoundError(notFound.getMessage());
							}
						}
						desktop.reuseOrShowFrame(
							trtFrameClass,
							trt,
							icon,
							false,
							null);
						if (debugMode) {
							JOptionPane.showMessageDialog(
								this,
								labelBundle.getString(decode("")),
								labelBundle.getString(decode("")),
								JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						// Shown when the token returns a method that is not authorized.
						JOptionPane.showMessageDialog(
							this,
							labelBundle.getString(decode("")),
							labelBundle.getString(decode("")),
							JOptionPane.INFORMATION_MESSAGE);
					}
				} catch (java.lang.Exception exception3) {
				}
			}
		}

		// Reached on every normal exit from the block, including refusals and swallowed
		// exceptions.
		dispose();
		// The active designer, if one is set, is asked to refresh its split frame.
		if (SnpsSplitFrameDesigner.activeDesigner != null) {
			SnpsSplitFrameDesigner.activeDesigner.refreshSplitFrame();
		}

	}

	public void showNextPage(ActionEvent actionEvent) {
		boolean debugMode = ObjectSelectionDialog.skipChecks;
		StatefulNode currentPage;

		try {
			// Next is disabled first; after this, only the child's state events through
			// onStateChanged can re-enable it.
			getNextButton().setEnabled(false);
			Container cardPanel = getCardPanel();
			currentPage = (StatefulNode) cardPanel.getComponent(pageIndex);
			// The current page supplies the page that follows it; with no child, no card changes.
			JPanel childPage = (JPanel) currentPage.getChild();
			if (childPage != null) {
				pages: {
					// If the current page is the last card, the child is appended. Example: with 2
					// cards and pageIndex 1, 2-1 <= 1 holds, so the child becomes card 2.
					if ((cardPanel.getComponentCount() - 1) <= pageIndex) {
						addPage(childPage);
						if (!debugMode)
							break pages;
					}
					// When the child is not the current page's parent page, the cards after
					// pageIndex are removed from the end, then the child is appended. Example:
					// with 4 cards and pageIndex 1, cards 3 and 2 are removed and the child
					// becomes card 2. Otherwise, the cards stay as they are.
					if (!childPage.equals(currentPage.getParentPage())) {
						// drop the pages after the current one before adding the new child
						int first = pageIndex + 1;
						int i = cardPanel.getComponentCount() - 1;
						boolean checkBounds = !debugMode;
						while (true) {
							if (checkBounds) {
								if (i >= first) {
									checkBounds = false;
									continue;
								}
								if (!debugMode) {
									addPage(childPage);
									break;
								}
							} else {
								cardPanel.remove(i);
							}
							i--;
							checkBounds = true;
						}
					}
				}
				((CardLayout) cardPanel.getLayout()).next(cardPanel);

				// With the child on show, it takes focus, Previous is enabled, the dialog
				// registers for its state changes, and apply() runs. The current page then gets
				// the child through setParent, and pageIndex moves to it.
				childPage.requestDefaultFocus();
				getPreviousButton().setEnabled(true);
				((StatefulNode) childPage).addListener(this);
				((StatefulNode) childPage).apply();
				currentPage.setParent((StatefulNode) childPage);
				pageIndex++;
			}
			// A child that is already valid after apply() switches the wizard to finishing: Next
			// off, Finish on.
			if (((StatefulNode) childPage).isValid()) {
				getNextButton().setEnabled(false);
				getFinishButton().setEnabled(true);
			}
		} catch (java.lang.Exception pException) {
		}
	}

	/**
	 * Invoked when a key has been pressed. See the class description for {@link KeyEvent} for a definition of
	 * a key pressed event.
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Invoked when a key has been released. See the class description for {@link KeyEvent} for a definition of
	 * a key released event.
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Invoked when a key has been typed. See the class description for {@link KeyEvent} for a definition of a
	 * key typed event.
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
		String tab = "\t";
	}

	/**
	 * Shows a WizardDialog on its own.
	 * 
	 * @param args
	 *            String
	 */
	public static void main(String[] args) {
		WizardDialog dialog;
		try {
			// Standalone launch with a new Frame as owner; closing the dialog ends the JVM through
			// ExitOnCloseAdapter.
			dialog = new WizardDialog(new Frame());
			dialog.setModal(true);
			dialog.addWindowListener(new ExitOnCloseAdapter());
			dialog.show();
			Insets insets = dialog.getInsets();
			dialog.setSize(
				dialog.getWidth() + insets.left + insets.right,
				dialog.getHeight() + insets.top + insets.bottom);
			dialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * @see com.torrorix.graphical.view.state.StateListener#onStateChanged(boolean)
	 */

	public void onStateChanged(boolean stateValid) {
		// Called by the pages this dialog registered with in showNextPage, so a page's validity
		// directly enables or disables Next.
		getNextButton().setEnabled(stateValid);
	}

	/**
	 * Accessor used by WizardActionListener
	 */
	static JButton getNextButton(WizardDialog dialog) {
		return dialog.getNextButton();
	}

	/**
	 * Accessor used by WizardActionListener
	 */
	static void dispatchNext(WizardDialog dialog, ActionEvent actionEvent) {
		dialog.onNextClicked(actionEvent);
	}

	/**
	 * Accessor used by WizardActionListener
	 */
	static JButton getPreviousButton(WizardDialog dialog) {
		return dialog.getPreviousButton();
	}

	/**
	 * Accessor used by WizardActionListener
	 */
	static void dispatchPrevious(WizardDialog dialog, ActionEvent actionEvent) {
		dialog.onPreviousClicked(actionEvent);
	}

	/**
	 * Accessor used by WizardActionListener
	 */
	static JButton getCancelButton(WizardDialog dialog) {
		return dialog.getCancelButton();
	}

	/**
	 * Accessor used by WizardActionListener
	 */
	static void dispatchCancel(WizardDialog dialog, ActionEvent actionEvent) {
		dialog.onCancelClicked(actionEvent);
	}

	/**
	 * Accessor used by WizardActionListener
	 */
	static JButton getFinishButton(WizardDialog dialog) {
		return dialog.getFinishButton();
	}

	/**
	 * Accessor used by WizardActionListener
	 */
	static void dispatchFinish(WizardDialog dialog, ActionEvent actionEvent) {
		dialog.onFinishClicked(actionEvent);
	}

	/**
	 * Decodes a string by XOR with a repeating five-value key.
	 */
	private static String decode(String toDecode) {
		char t[] = toDecode.toCharArray();
		for (
			int i = 0,
				r = 0,
				r7 = 120,
				r6 = 54,
				r5 = 103,
				r4 = 91,
				r3 = 50,
				l = t.length;
			i < l;
			i++) {
			// i % 5 picks the key value: positions 0, 5, 10 use r7, positions 1, 6 use r6, and so
			// on up to r3 at 4, 9. XOR is its own inverse, so applying decode twice returns the
			// input, and the length never changes.
			switch (i % 5) {
				case 0 :
					r = r7;
					break;
				case 1 :
					r = r6;
					break;
				case 2 :
					r = r5;
					break;
				case 3 :
					r = r4;
					break;
				default :
					r = r3;
					break;
			}
			t[i] = (char) (t[i] ^ r);
		}
		String decoded = new String(t);
		return decoded;
	}
}
