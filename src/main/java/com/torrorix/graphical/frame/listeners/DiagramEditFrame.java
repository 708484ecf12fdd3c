/*
 * Builds an internal edit frame for an SnpDiagram. Its Swing panels are created lazily by getters
 * and placed in a tabbed pane. After the components are built, the diagram is loaded and handed to
 * a generator from DiagramGeneratorFactory, and a DiagramRunner renders it into the graph tab.
 * Every setup step catches Throwable and passes it to handleFrameError, which reports it through
 * reportError instead of propagating it. The flags refreshing and updatingProperties stop
 * re-entrant refreshes. validateTarget also forwards a check to the rendered desktop by
 * reflection.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.EdtForwarder;
import com.torrorix.graphical.component.ProgressFacade;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.desktop.ToolBarPanel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.generation.DiagramGenerator;
import com.torrorix.graphical.generation.DiagramGeneratorFactory;
import com.torrorix.graphical.generation.DiagramRunner;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class DiagramEditFrame extends DwgObjectTableFrame {

	/**
	 * Set while refreshDescription runs, so a nested call made during the refresh returns at once.
	 */
	private boolean refreshing = false;
	/**
	 * Registered on this frame by initComponents before any panel is built.
	 */
	StatusChangeListener propertyListener = new StatusChangeListener(this);
	private JPanel descriptionPanel = null;
	private JPanel contentPanel = null;
	private JPanel toolbarPanel = null;
	private JPanel splitPanel = null;
	private boolean updatingProperties = false;
	private JPanel propertiesPanel = null;
	/**
	 * Loaded once, when the class is initialised; supplies the tab titles and title suffixes used
	 * below.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(decodeLabel(""));//$NON-NLS-1$
	private JPanel graphPanel = null;
	private JTabbedPane tabbedPane = null;
	private JPanel layoutPanel = null;
	private DiagramGenerator graphController = null;
	private ToolBarPanel diagramPresenter = null;
	private JLabel nameLabel = null;
	private JLabel descriptionLabel = null;
	private BoundTextArea textArea = null;
	private ValueField fieldPanel = null;
	private javax.swing.JScrollPane scrollPane = null;
	private SnpDiagram generatedDiagram = null;
	/**
	 * Lazily resolved in validateTarget and then reused by later calls.
	 */
	static Class targetParamClass;

	public DiagramEditFrame() {
		super();
		initializeFrame();
	}

	public DiagramEditFrame(Icon icon, SnpDiagram aDiagram, boolean flag) {
		super(icon, aDiagram, flag);
		initializeFrame();
	}

	/**
	 * Returns null if the add fails, for example when the content panel has not been set yet; the
	 * error is reported, not thrown.
	 */
	private Component addContentPanel(JPanel panel) {
		Component c = null;
		try {
			c = getContentPanel().add(panel);
		} catch (Throwable e) {
			handleFrameError(e);
		}
		return c;
	}

	private void addPropertiesTab(JPanel panel) {
		try {
			getTabbedPane().addTab(messages.getString(decodeLabel("")), panel);//$NON-NLS-1$
		} catch (Throwable e) {
			handleFrameError(e);
		}
	}

	/**
	 * The flag is cleared in both the normal and the catch path, so a failed refresh cannot block
	 * later refreshes.
	 */
	void refreshDescription() {
		try {
			if (refreshing) {
				return;
			}
			refreshing = true;
			setDescriptionPanel(getFormPanel());
			refreshing = false;
		} catch (Throwable e) {
			refreshing = false;
			handleFrameError(e);
		}
	}

	private void updateSplitPanel() {
		try {
			setToolbarPanel(getSplitPanel2());
		} catch (Throwable e) {
			handleFrameError(e);
		}
	}

	private void updateContentPanel() {
		try {
			setContentPanel(getCenterPanel());
		} catch (Throwable e) {
			handleFrameError(e);
		}
	}

	/**
	 * Uses the same guard pattern as refreshDescription, with its own flag.
	 */
	void updatePropertiesPanel() {
		try {
			if (updatingProperties) {
				return;
			}
			updatingProperties = true;
			setPropertiesPanel(getSplitPanel());
			updatingProperties = false;
		} catch (Throwable e) {
			updatingProperties = false;
			handleFrameError(e);
		}
	}

	private void addDescriptionTab(JPanel panel) {
		try {
			getTabbedPane().addTab(messages.getString(decodeLabel("")), panel);//$NON-NLS-1$
		} catch (Throwable e) {
			handleFrameError(e);
		}
	}

	/**
	 * Returns a new empty Vector on each call.
	 */
	protected Vector getObjectsToSave() throws Exception {
		return new Vector();
	}

	private JLabel getDescriptionLabel() {
		if (descriptionLabel == null) {
			try {
				descriptionLabel = new JLabel();
				descriptionLabel.setName(decodeLabel(""));
				descriptionLabel.setText(SnpResEditFrame.getMessage(decodeLabel("")));
			} catch (Throwable e) {
				handleFrameError(e);
			}
		}
		return descriptionLabel;
	}

	private JLabel getNameLabel() {
		if (nameLabel == null) {
			try {
				nameLabel = new JLabel();
				nameLabel.setName(decodeLabel(""));
				nameLabel.setText(SnpResEditFrame.getMessage(decodeLabel("")));
			} catch (Throwable e) {
				handleFrameError(e);
			}
		}
		return nameLabel;
	}

	/**
	 * The inner getSplitPanel2 call below does not recurse further, because splitPanel is already
	 * assigned at that point; it returns the same panel.
	 */
	private JPanel getSplitPanel2() {
		if (splitPanel == null) {
			try {
				splitPanel = new JPanel();
				splitPanel.setName(decodeLabel(""));
				splitPanel.setLayout(new BorderLayout());
				splitPanel.setBounds(575, 235, 390, 318);
				// Calling getTabbedPane here builds the tabbed pane and its four fixed tabs, if
				// they do not exist yet.
				getSplitPanel2().add(getTabbedPane(), decodeLabel(""));
			} catch (Throwable e) {
				handleFrameError(e);
			}
		}
		return splitPanel;
	}

	/**
	 * Plain getter; it stays null until setContentPanel is called.
	 */
	public JPanel getContentPanel() {
		return contentPanel;
	}

	/**
	 * Lays out a single column with four rows: name label, name field, description label and the
	 * scroll pane holding the text area. All rows keep 12 px side insets. Only the scroll pane has
	 * weighty 1.0, so it takes all extra height, while the field and the scroll pane share the
	 * extra width.
	 */
	private JPanel getLayoutPanel() {
		if (layoutPanel == null) {
			try {
				GridBagConstraints scrollConstraints = new GridBagConstraints();
				layoutPanel = new JPanel();
				layoutPanel.setName(decodeLabel("")); //$NON-NLS-1$
				layoutPanel.setLayout(new GridBagLayout());
				{
					GridBagConstraints nameLabelConstraints = new GridBagConstraints();
					nameLabelConstraints.gridx = 0;
					nameLabelConstraints.gridy = 0;
					nameLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
					nameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
					nameLabelConstraints.insets = new Insets(8, 12, 0, 12);
					GridBagConstraints fieldConstraints = new GridBagConstraints();
					fieldConstraints.gridx = 0;
					fieldConstraints.gridy = 1;
					fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
					fieldConstraints.anchor = GridBagConstraints.NORTHWEST;
					fieldConstraints.weightx = 1.0;
					fieldConstraints.insets = new Insets(0, 12, 2, 12);
					GridBagConstraints descriptionLabelConstraints = new GridBagConstraints();
					descriptionLabelConstraints.gridx = 0;
					descriptionLabelConstraints.gridy = 2;
					descriptionLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
					descriptionLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
					descriptionLabelConstraints.insets = new Insets(8, 12, 0, 12);
					scrollConstraints.gridx = 0;
					scrollConstraints.gridy = 3;
					scrollConstraints.weightx = 1.0;
					scrollConstraints.weighty = 1.0;
					scrollConstraints.fill = GridBagConstraints.BOTH;
					scrollConstraints.anchor = GridBagConstraints.NORTHWEST;
					scrollConstraints.insets = new Insets(0, 12, 4, 12);
					layoutPanel.add(getNameLabel(), nameLabelConstraints);
					layoutPanel.add(getFieldPanel(), fieldConstraints);
					layoutPanel.add(getDescriptionLabel(), descriptionLabelConstraints);
					layoutPanel.add(getScrollPane(), scrollConstraints);
				}
			} catch (Throwable e) {
				handleFrameError(e);
			}
		}
		return layoutPanel;
	}

	private JPanel getGraphPanel() {
		if (graphPanel == null) {
			try {
				graphPanel = new JPanel();
				graphPanel.setName(decodeLabel(""));
				graphPanel.setLayout(new BorderLayout());
			} catch (Throwable e) {
				handleFrameError(e);
			}
		}
		return graphPanel;
	}

	/**
	 * Inserts four tabs at indexes 0 to 3: the layout form, the graph panel, the table panel and
	 * the history panel. Tabs added later by addPropertiesTab and addDescriptionTab therefore come
	 * after index 3.
	 */
	protected JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			try {
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decodeLabel(""));
				tabbedPane.setOpaque(true);
				tabbedPane.insertTab(messages.getString(decodeLabel("")),
						null, getLayoutPanel(), null, 0);
				tabbedPane.insertTab(SnpResEditFrame
						.getMessage(decodeLabel("")), null,
						getGraphPanel(), null, 1);
				tabbedPane.insertTab(messages.getString(decodeLabel("")),
						null,
						getTablePanel(), null, 2);
				tabbedPane.insertTab(messages.getString(decodeLabel("")),
						null,
						getHistoryPanel(), null, 3);
			} catch (Throwable e) {
				handleFrameError(e);
			}
		}
		return tabbedPane;
	}

	private JPanel getPropertiesPanel() {
		return propertiesPanel;
	}

	private JPanel getDescriptionPanel() {
		return descriptionPanel;
	}

	/**
	 * The text area is bound to the edited object, wraps at word boundaries and may be left empty.
	 */
	private BoundTextArea getTextArea() {
		if (textArea == null) {
			try {
				textArea = new BoundTextArea();
				textArea.setName(decodeLabel(""));
				textArea.setLabel(decodeLabel(""));
				textArea.setValue2(getObject());
				textArea.setLineWrap(true);
				textArea.setRequired(false);
				textArea.setWrapStyleWord(true);
			} catch (Throwable e) {
				handleFrameError(e);
			}
		}
		return textArea;
	}

	/**
	 * The field is bound to the edited object, must be filled in, and is validated when focus
	 * leaves it.
	 */
	private ValueField getFieldPanel() {
		if (fieldPanel == null) {
			try {
				fieldPanel = new ValueField();
				fieldPanel.setName(decodeLabel(""));
				fieldPanel.setRequired(true);
				fieldPanel.setLabel(decodeLabel(""));
				fieldPanel.setValidateOnExit(true);
				fieldPanel.setValue2(getObject());
			} catch (Throwable e) {
				handleFrameError(e);
			}
		}
		return fieldPanel;
	}

	private JPanel getToolbarPanel() {
		return toolbarPanel;
	}

	/**
	 * Gestion d'une erreur
	 * 
	 * @param th
	 *            Erreur
	 */

	private void handleFrameError(Throwable th) {
		reportError(th);
	}

	/**
	 * Initialisation
	 */

	private void initComponents() throws Exception {
		if (isUpdating()) {
			return;
		}
		addPropertyChangeListener(propertyListener);
		refreshDescription();
		updateContentPanel();
		updateSplitPanel();
		updatePropertiesPanel();
	}

	/**
	 * Initialisation de la fenêtre
	 */

	private void initializeFrame() {
		try {
			setName(decodeLabel(""));
			setSize(400, 400);
			initComponents();
		} catch (Throwable e) {
			handleFrameError(e);
		}

		try {
			// The object must be loaded before getObject is cast to SnpDiagram and passed to the
			// factory.
			loadContent();
			final SnpDiagram diagram = (SnpDiagram) getObject();
			graphController = DiagramGeneratorFactory.create(diagram);
			// Progress from the generator goes to the active designer's frame, through an
			// EdtForwarder wrapped around a ProgressFacade.
			graphController
					.setProgressListener(new EdtForwarder(ProgressFacade
							.forFrame(SnpsSplitFrameDesigner.activeDesigner)));
			DiagramRunner runner = new DiagramRunner(graphController);
			runner.setContext(FrameManager.currentModuleManager());
			// The presenter is editable exactly when the frame is not read-only.
			diagramPresenter = runner.render(diagram, !isReadOnly());
			// The graph panel is emptied first, so a rebuild replaces the presenter instead of
			// adding a second one.
			getGraphPanel().removeAll();
			getGraphPanel().add(diagramPresenter);
			diagramPresenter.getDesktop().registerFrame(this);
		} catch (Throwable e) {
			handleFrameError(e);
		}
	}

	/**
	 * The diagram gets the id from getNextId() through setIDiagram before insert() is called, so
	 * the row is inserted with that id.
	 */
	protected void throwNotSupported() throws Exception {
		SnpDiagram d = (SnpDiagram) getObject();
		d.setIDiagram(d.getNextId());
		d.insert();
	}

	/**
	 * If apply is not enabled, the inherited cancel runs. Otherwise the user is asked to confirm.
	 * A result of 0 (YES_OPTION) closes the frame quietly, and a "no" leaves it open with its
	 * edits.
	 */
	public void onCancel(ActionEvent event) {
		if (!isApplyEnabled()) {
			super.onCancel(event);
		} else {
			if (JOptionPane.showConfirmDialog(this, SnpResEditFrame
					.getMessage(decodeLabel("")), SnpResEditFrame
					.getMessage(decodeLabel("")),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
				closeQuietly();
				if (!AppConfig.verbose) {
					return;
				}
			}
		}
	}

	/**
	 * Shows the frame standalone inside a JFrame, sized to the 400 x 400 set in initializeFrame.
	 * Stack traces are printed to standard output.
	 */
	public static void main(String[] args) {
		try {
			JFrame f = new JFrame();
			DiagramEditFrame contentPane = new DiagramEditFrame();
			f.setContentPane(contentPane);
			f.setSize(contentPane.getSize());
			f.addWindowListener(new ExitOnCloseListener());
			f.setVisible(true);
		} catch (Throwable th) {
			th.printStackTrace(System.out);
		}
	}

	/**
	 * Runs the whole initialisation again after the superclass rebuild, including loading and
	 * rendering the diagram.
	 */
	protected void rebuild() {
		super.rebuild();
		initializeFrame();
	}

	private void doNothing() {
	}

	/**
	 * Only stores the reference; passing the panel that is already stored changes nothing.
	 */
	public void setContentPanel(JPanel panel) {
		if (contentPanel == panel) {
			return;
		}
		try {
			contentPanel = panel;
		} catch (Throwable th) {
			handleFrameError(th);
		}
	}

	/**
	 * The identity check keeps the same panel from being added as a second tab. Each different
	 * panel appends one more tab.
	 */
	private void setPropertiesPanel(JPanel panel) {
		if (propertiesPanel == panel) {
			return;
		}
		try {
			propertiesPanel = panel;
			addPropertiesTab(propertiesPanel);
		} catch (Throwable th) {
			handleFrameError(th);
		}
	}

	/**
	 * Same pattern as setPropertiesPanel, used for the description tab.
	 */
	private void setDescriptionPanel(JPanel panel) {
		if (descriptionPanel == panel) {
			return;
		}
		try {
			descriptionPanel = panel;
			addDescriptionTab(descriptionPanel);
		} catch (Throwable th) {
			handleFrameError(th);
		}
	}

	/**
	 * Stores the panel and adds it to the content panel. The content panel must already be set,
	 * which initComponents ensures by its call order.
	 */
	private void setToolbarPanel(JPanel panel) {
		if (toolbarPanel == panel) {
			return;
		}
		try {
			toolbarPanel = panel;
			addContentPanel(toolbarPanel);
		} catch (Throwable th) {
			handleFrameError(th);
		}
	}

	protected void beforeLoad() throws Exception {
		doNothing();
	}

	/**
	 * The title is a prefix message plus a space, followed by the diagram name and an optional
	 * suffix when AppConfig.verbose is set. If the name is null, a fallback message is used
	 * instead. For a diagram named "Flow" with verbose off, the title is the prefix, then " Flow".
	 * Any Exception is swallowed and the previous title stays.
	 */
	protected void setDefaultTitle() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append(SnpResEditFrame.getMessage(decodeLabel(""))
					+ " "); //$NON-NLS-1$ //$NON-NLS-2$
			if (((SnpDiagram) getObject()).getDiagName() != null) {
				buffer.append(((SnpDiagram) getObject()).getDiagName());
				if (AppConfig.verbose) {
					buffer.append(messages
							.getString(decodeLabel("")));//$NON-NLS-1$
				}
			} else {
				buffer.append(messages.getString(decodeLabel("")));//$NON-NLS-1$
			}
			setTitle(buffer.toString());
		} catch (Exception e) {
		}
	}

	/**
	 * generatedDiagram is taken from the generator only after the inherited save succeeds; if that
	 * save throws, the field keeps its old value.
	 */
	protected void saveObject() throws Exception {
		super.saveObject();
		generatedDiagram = graphController.getDiagram();
	}

	/**
	 * Wraps the text area so that long descriptions scroll inside the form's last row.
	 */
	private javax.swing.JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new javax.swing.JScrollPane();
			scrollPane.setViewportView(getTextArea());
		}
		return scrollPane;
	}

	/**
	 * Returns null.
	 */
	public SnpProject getProject() {
		return null;
	}

	// Forwards the validation to the diagram desktop when it offers a matching method.
	public void validateTarget(Object target, int line) throws EditFrameException {
		// The inherited validation runs first; its exception stops the forwarding.
		super.validateTarget(target, line);
		Method m = null;
		try {
			// getMethod finds only public methods, including inherited ones, that take the
			// resolved class and an int.
			m = diagramPresenter.getDesktop().getClass()
					.getMethod(decodeLabel(""),
							new Class[] { targetParamClass==null ? targetParamClass = Class.forName(decodeLabel("")) : targetParamClass, Integer.TYPE });//$NON-NLS-1$ //$NON-NLS-1$ 
		} catch (NoSuchMethodException nsme) {
			// A desktop without a matching method skips the extra check silently.
			return;
		} catch (ClassNotFoundException classNotFound) {
			// A parameter class that cannot be found is turned into an Error, not an
			// EditFrameException.
			throw new NoClassDefFoundError(classNotFound.getMessage());
		}
		try {
			// The line number is boxed so that it matches the int parameter through reflection.
			m.invoke(diagramPresenter.getDesktop(), new Object[] { target,
					new Integer(line) });
		} catch (InvocationTargetException ite) {
			// An EditFrameException thrown by the desktop reaches the caller unchanged; any other
			// cause is wrapped in a RuntimeException.
			if (ite.getCause() instanceof EditFrameException) {
				throw (EditFrameException) ite.getCause();
			}
			throw new RuntimeException(ite.getCause());
		} catch (IllegalAccessException iae) {
			throw new RuntimeException(iae);
		}
	}

	// Decodes an obfuscated string literal.
	private static String decodeLabel(String str) {
		final char[] chars = str.toCharArray();
		char c;
		for (int j = 0, len = chars.length; j < len; j++) {
			final int k = j;
			final char c2 = chars[k];
			switch (j % 5) {
			case 0:
				c = 71;
				break;
			case 1:
				c = 3;
				break;
			case 2:
				c = 37;
				break;
			case 3:
				c = 127;
				break;
			default:
				c = 117;
				break;
			}
			chars[k] = (char) (c2 ^ c);
		}
		return new String(chars);
	}

}
