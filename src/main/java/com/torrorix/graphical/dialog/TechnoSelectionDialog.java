/*
 * Modal Swing dialog that lets the user edit a text held by the selection context and tick
 * technologies in a one-column table, then writes both back to the context on OK. The constructor
 * stores the context and the read-only flag, builds the lazily created component tree through
 * initialize, fills the table with SelectableRow cells whose ticks come from an XOR of entry
 * membership and the context's modified flag, and registers a cell renderer. ButtonListener routes
 * button, check-box and table-click events to private wrappers that report any Throwable through
 * ErrorDialogs. Changes to the text, the row ticks or the check box rerun updateOkEnabled, and
 * confirm or cancel record the result and hide the dialog so the caller can read getResult.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.listeners.SelectionContext;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;

/*******************************************
 * Classe pour la gestion du "Select Techno" de Topology
 ********************************************/
public class TechnoSelectionDialog
	extends JDialog
	implements DocumentListener {

	/**
	 * One listener is shared by every control. It dispatches on event source identity, which works
	 * because each getter returns the same cached instance that addListeners registered.
	 */
	class ButtonListener
		implements ActionListener, MouseListener {

		TechnoSelectionDialog target = null; //cible du listener

		public ButtonListener(TechnoSelectionDialog target) {
			this.target = target;
		}

		/**
		 * Sources are compared with ==, checking the OK, Cancel, select-all and deselect-all
		 * buttons and then the check box; an event from any other source is ignored.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == target.getOkButton())
				target.onOkAction(e);
			else if (e.getSource() == target.getCancelButton())
				target.onCancelAction(e);
			else if (e.getSource() == target.getSelectAllButton())
				target.onSelectAllAction(e);
			else if (e.getSource() == target.getDeselectAllButton())
				target.onDeselectAllAction(e);
			else if (e.getSource() == target.getCheckBox())
				target.onRefreshAction(e);
		}

		/**
		 * A click anywhere on the table toggles the row under the pointer; the other mouse
		 * callbacks are left empty because only clicks matter.
		 */
		public void mouseClicked(MouseEvent e) {
			target.onMouseAction(e);

		}

		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e) {
		}
		public void mousePressed(MouseEvent e) {
		}
		public void mouseReleased(MouseEvent e) {
		}
	}

	/*******************************************
	 * Adaptateur du contexte pour afficher la selection
	 ********************************************/
	private SelectionContext context = null;
	/*******************************************
	 * ButtonGroup - non utilisé
	 ********************************************/
	private ButtonGroup buttonGroup = new ButtonGroup();
	/*******************************************
	 * Resultat : 0,1,2
	 ********************************************/
	private int result = RESULT_NONE;
	/*******************************************
	 * Mode Read-Only
	 ********************************************/
	private boolean readOnly;
	/*******************************************
	 * Resultat par défaut
	 ********************************************/
	public static final int RESULT_NONE = 0;
	/*******************************************
	 * Resultat d'une validation
	 ********************************************/
	public static final int RESULT_OK = 1;
	/*******************************************
	 * Resultat d'une annulation
	 ********************************************/
	public static final int RESULT_CANCEL = 2;
	/*******************************************
	 * ActionListener associé au dialogue
	 ********************************************/
	ButtonListener listener = new ButtonListener(this);

	private JButton cancelButton = null;
	/**
	 * Enabled only while updateOkEnabled finds non-empty text, write mode and at least one ticked
	 * row.
	 */
	private JButton okButton = null;
	private JPanel contentPanel = null;
	private JLabel label = null;
	private JPanel tablePanel = null;
	private JTextArea textArea = null;
	private JScrollPane textScrollPane = null;
	private JScrollPane tableScrollPane = null;
	/**
	 * One-column table whose cells hold SelectableRow values; the user's choice is carried by
	 * their selected flags, not by the JTable selection model.
	 */
	private JTable table = null;
	private JButton deselectAllButton = null;
	private JButton selectAllButton = null;
	private JPanel iconButtonPanel = null;
	private FlowLayout iconLayout = null;
	/**
	 * Loaded once when the class initializes; if the bundle cannot be found, class initialization
	 * fails and no dialog can be built.
	 */
	private static ResourceBundle bundle =
		ResourceBundle.getBundle(xorString(""));
	/**
	 * Its state becomes the context's modified flag in confirm, and that flag decides whether
	 * ticked or unticked rows are stored.
	 */
	private JCheckBox checkBox = null;
	private JPanel buttonPanel = null;
	private FlowLayout buttonLayout = null;

/*******************************************
 * Titre associé à la table
 ********************************************/
	private static final String borderTitle =
		bundle.getString(xorString(""));

	/**
	 * Builds the dialog without setting a context; main uses this constructor for a standalone
	 * launch.
	 */
	public TechnoSelectionDialog() {
		super();
		initialize();
	}

/*******************************************
 * Constructeur
 * @param owner le parent
 * @param context le contexte d'affichage
 * @param technos liste de technologies
 * @param checkBoxSelected active la case à cocher
 * @param readOnly mode Read-Only
 ********************************************/
	public TechnoSelectionDialog(
		Frame owner,
		SelectionContext context,
		Set technos,
		boolean checkBoxSelected,
		boolean readOnly) {
		// Modal, so setVisible(true) in the caller blocks until confirm or cancel hides the
		// dialog.
		super(owner, true);
		// The context and the read-only flag must be stored before initialize, which reads both to
		// fill the text area and the check box and to set the enabled states.
		setContext(context);
		setReadOnly(readOnly);
		initialize();
		// Overrides the enabling done in initialize. With checkBoxSelected=true and readOnly=false
		// the box is usable; any other combination disables it.
		getCheckBox().setEnabled(checkBoxSelected && (!isReadOnly()));
		//Initialisation de la liste de technologies
		Iterator i = technos.iterator();
		while (i.hasNext()) {
			SnpTechno techno = (SnpTechno) i.next();
			// A row is ticked when membership in the entries differs from the modified flag. With
			// modified false, a techno in the entries is ticked; with modified true, it is
			// unticked and every techno absent from the entries is ticked.
			boolean selected = context.getEntries().contains(techno)^context.isModified();
			// The cast requires the model installed by initialize to be a DefaultTableModel; each
			// added row holds exactly one SelectableRow cell.
			DefaultTableModel model = (DefaultTableModel) getTable().getModel();
			model.addRow(new Object[] { new SelectableRow(techno, selected)});
		}

		Class rendererClass;
		try {
			// The renderer is bound to the column class named by the decoded string; a failed
			// lookup is rethrown as an Error instead of a checked exception.
			rendererClass = Class.forName(xorString(""));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		getTable().setDefaultRenderer(rendererClass, new BooleanCellRenderer(this));
		// Evaluates the OK state once the rows exist, because initialize ran before any row was
		// added.
		updateState();
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent e) {
		// Any text change reruns the OK check, so clearing the text disables OK.
		updateState();
	}

	/*******************************************
	 * Helper de traitement additionnel à la validation
	 * @param e action à traiter
	 ********************************************/
	private void onOkAction(ActionEvent e) {
		// Each of these wrappers catches every Throwable and shows it in an error dialog, so no
		// exception escapes back into Swing event dispatch.
		try {
			confirm(e);
		} catch (Throwable t) {
			showError(t);
		}
	}

	/*******************************************
	 * Helper de traitement additionnel à l'annulation
	 * @param e action à traiter
	 ********************************************/
	private void onCancelAction(ActionEvent e) {
		try {
			cancel(e);
		} catch (Throwable t) {
			showError(t);
		}
	}

	/*******************************************
	 * Helper de traitement additionnel à une action Souris (selection de ligne dans la table)
	 * @param e action à traiter
	 ********************************************/
	private void onMouseAction(MouseEvent e) {
		// No read-only check is made here; toggleRowAtPoint applies it.
		try {
			toggleRowAtPoint(e);
		} catch (Throwable t) {
			showError(t);
		}
	}

	/*******************************************
	 * Helper de traitement additionnel à la selection globale
	 * @param e action à traiter
	 ********************************************/
	private void onSelectAllAction(ActionEvent e) {
		try {
			selectAll(e);
		} catch (Throwable t) {
			showError(t);
		}
	}

	/*******************************************
	 * Helper de traitement additionnel à la déselection globale
	 * @param e action à traiter
	 ********************************************/
	private void onDeselectAllAction(ActionEvent e) {
		try {
			deselectAll(e);
		} catch (Throwable t) {
			showError(t);
		}
	}

	/*******************************************
	 * Helper de traitement additionnel au rafraichissement
	 * @param e action à traiter
	 ********************************************/
	private void onRefreshAction(ActionEvent e) {
		try {
			refresh(e);
		} catch (Throwable t) {
			showError(t);
		}
	}

/*******************************************
 * Mise à jour des Enabled/Disabled
 ********************************************/
	public void updateState() {
		// Only the OK button depends on state. The document listener callbacks and the constructor
		// both enter here.
		updateOkEnabled();
	}

	/**
	 * @return la valeur result
	 */
	public int getResult() {
		return result;
	}

	/**
	 * @return Returns the cancelButton.
	 */
	private JButton getCancelButton() {
		// Created on the first call and cached. If construction throws, the error is shown and the
		// field may be returned null or partly configured.
		if (cancelButton == null)
			try {
				cancelButton = new JButton();
				cancelButton.setName(xorString(""));
				cancelButton.setText(
					TechnoSelectionDialog.bundle.getString(
						xorString("")));
			} catch (Throwable t) {
				showError(t);
			}
		return cancelButton;
	}

	/**
	 * @return Returns the deselectAllButton.
	 */
	private JButton getDeselectAllButton() {
		if (deselectAllButton == null)
			try {
				deselectAllButton = new JButton();
				deselectAllButton.setName(xorString(""));
				deselectAllButton.setToolTipText(
					bundle.getString(
						xorString("")));
				deselectAllButton.setText("");
				deselectAllButton.setIcon(
					new ImageIcon(getClass().getResource(
						xorString(""))));
				// Icon-only button with a tooltip; the fixed 21x19 size and 1-pixel margin keep it
				// compact in the right-aligned icon row.
				deselectAllButton.setPreferredSize(new Dimension(21, 19));
				deselectAllButton.setMargin(new Insets(1, 1, 1, 1));
			} catch (Throwable t) {
				showError(t);
			}
		return deselectAllButton;
	}

	/**
	 * @return Returns the okButton.
	 */
	private JButton getOkButton() {
		if (okButton == null)
			try {

				okButton = new JButton();
				okButton.setName(xorString(""));
				// Preferred, minimum and maximum sizes are all 79x25, so the layout cannot stretch
				// or shrink the OK button.
				okButton.setPreferredSize(new Dimension(79, 25));
				okButton.setText(
					TechnoSelectionDialog.bundle.getString(
						xorString("")));
				okButton.setMinimumSize(new Dimension(79, 25));
				okButton.setMaximumSize(new Dimension(79, 25));

			} catch (Throwable t) {
				showError(t);
			}
		return okButton;
	}

	/**
	 * @return Returns the selectAllButton.
	 */
	private JButton getSelectAllButton() {
		if (selectAllButton == null)
			try {
				selectAllButton = new JButton();
				selectAllButton.setName(xorString(""));
				selectAllButton.setToolTipText(
					bundle.getString(
						xorString("")));
				selectAllButton.setText("");
				selectAllButton.setIcon(
					new ImageIcon(getClass().getResource(
						xorString(""))));
				selectAllButton.setPreferredSize(new Dimension(21, 19));
				selectAllButton.setMargin(new Insets(1, 1, 1, 1));

			} catch (Throwable t) {
				showError(t);
			}
		return selectAllButton;
	}

	/**
	 * @return Returns the checkBox.
	 */
	private JCheckBox getCheckBox() {
		if (checkBox == null)
			try {
				checkBox = new JCheckBox();
				checkBox.setName(xorString(""));
				checkBox.setText(
					TechnoSelectionDialog.bundle.getString(
						xorString("")));
			} catch (Throwable t) {
				showError(t);
			}
		return checkBox;
	}

	/**
	 * @return Returns the contentPanel.
	 */
	private JPanel getContentPanel() {
		if (contentPanel == null)
			try {

				// The field is assigned before the nested getContentPanel() calls below, so those
				// calls return this instance instead of recursing.
				contentPanel = new JPanel();
				contentPanel.setName(xorString(""));
				contentPanel.setLayout(new GridBagLayout());

				{
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					// Rows run top to bottom: the label at 0, the text area at 1, the technology
					// table at 2 and OK/Cancel at 3. The blocks appear out of row order, but gridy
					// decides where each one goes.
					layoutConstraints.gridx = 0;
					layoutConstraints.gridy = 0;
					layoutConstraints.anchor = GridBagConstraints.WEST;
					layoutConstraints.insets = new Insets(12, 12, 0, 12);
					getContentPanel().add(getLabel(), layoutConstraints);
				}
				{
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 0;
					layoutConstraints.gridy = 2;
					layoutConstraints.gridwidth = 2;
					layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
					layoutConstraints.insets = new Insets(0, 10, 0, 10);
					getContentPanel().add(getTablePanel(), layoutConstraints);
				}
				{
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 0;
					layoutConstraints.gridy = 1;
					layoutConstraints.gridwidth = 2;
					layoutConstraints.fill = GridBagConstraints.BOTH;
					// Only the text-area row has vertical weight, so extra dialog height goes to
					// the text while the table panel keeps its own height.
					layoutConstraints.weightx = 1.0;
					layoutConstraints.weighty = 1.0;
					layoutConstraints.insets = new Insets(0, 12, 0, 12);
					getContentPanel().add(getTextScrollPane(), layoutConstraints);
				}
				{
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 0;
					layoutConstraints.gridy = 3;
					layoutConstraints.gridwidth = 2;
					layoutConstraints.fill = GridBagConstraints.BOTH;
					layoutConstraints.weightx = 1.0;
					layoutConstraints.insets = new Insets(4, 4, 4, 4);
					getContentPanel().add(getButtonPanel(), layoutConstraints);
				}

			} catch (Throwable t) {
				showError(t);
			}
		return contentPanel;
	}

	/**
	 * @return Returns the label.
	 */
	private JLabel getLabel() {
		if (label == null)
			try {
				label = new JLabel();
				label.setName(xorString(""));
				label.setText(
					TechnoSelectionDialog.bundle.getString(
						xorString("")));
			} catch (Throwable t) {
				showError(t);
			}
		return label;
	}
	/**
	 * @return Returns the tablePanel.
	 */
	private JPanel getTablePanel() {
		if (tablePanel == null)
			try {
				tablePanel = new JPanel();
				tablePanel.setName(xorString(""));
				// Preferred 324x180 with a 324x110 minimum, so GridBagLayout can shrink the table
				// area down to 110 pixels when the dialog is too small for the preferred size.
				tablePanel.setPreferredSize(new Dimension(324, 180));
				tablePanel.setBorder(
					new TitledBorder(
						new EtchedBorder(),
						" " + borderTitle + " ",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.TOP));
				tablePanel.setLayout(new GridBagLayout());
				tablePanel.setMinimumSize(new Dimension(324, 110));
				{
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 0;
					layoutConstraints.gridy = 1;
					// The scroll pane spans the three columns of row 1 and takes all spare space.
					// The icon buttons sit above it in column 2, and the check box sits below it,
					// anchored east.
					layoutConstraints.gridwidth = 3;
					layoutConstraints.fill = GridBagConstraints.BOTH;
					layoutConstraints.weightx = 1.0;
					layoutConstraints.weighty = 1.0;
					layoutConstraints.insets = new Insets(0, 2, 0, 2);
					getTablePanel().add(getTableScrollPane(), layoutConstraints);
				}
				{
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 2;
					layoutConstraints.gridy = 0;
					layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
					layoutConstraints.weightx = 1.0;
					layoutConstraints.insets = new Insets(0, 0, 2, 2);
					getTablePanel().add(getIconButtonPanel(), layoutConstraints);
				}
				{
					GridBagConstraints layoutConstraints = new GridBagConstraints();
					layoutConstraints.gridx = 2;
					layoutConstraints.gridy = 2;
					layoutConstraints.anchor = GridBagConstraints.EAST;
					layoutConstraints.insets = new Insets(0, 4, 0, 0);
					getTablePanel().add(getCheckBox(), layoutConstraints);
				}
			} catch (Throwable t) {
				showError(t);
			}
		return tablePanel;
	}
	/**
	 * @return Returns the iconButtonPanel.
	 */
	private JPanel getIconButtonPanel() {
		if (iconButtonPanel == null)
			try {
				iconButtonPanel = new JPanel();
				iconButtonPanel.setName(xorString(""));
				iconButtonPanel.setLayout(createIconLayout());
				iconButtonPanel.setMinimumSize(new Dimension(56, 21));
				// The button name is passed as the constraint; FlowLayout ignores it and places
				// components in the order they are added.
				getIconButtonPanel().add(
					getSelectAllButton(),
					getSelectAllButton().getName());
				getIconButtonPanel().add(
					getDeselectAllButton(),
					getDeselectAllButton().getName());
			} catch (Throwable t) {
				showError(t);
			}
		return iconButtonPanel;
	}

	/**
	 * Right-aligned flow with a 2-pixel horizontal gap and a 1-pixel vertical gap. If construction
	 * fails, it returns null after showing the error.
	 */
	private FlowLayout createIconLayout() {
		FlowLayout flowlayout = null;
		try {

			flowlayout = new FlowLayout();
			flowlayout.setAlignment(FlowLayout.RIGHT);
			flowlayout.setVgap(1);
			flowlayout.setHgap(2);

		} catch (Throwable t) {
			showError(t);
		}
		return flowlayout;
	}

	/**
	 * @return Returns the buttonPanel.
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null)
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(xorString(""));
				// The 7-pixel right border keeps OK and Cancel away from the dialog edge.
				buttonPanel.setBorder(new EmptyBorder(0, 0, 0, 7));
				buttonPanel.setLayout(createButtonLayout());
				getButtonPanel().add(getOkButton(), getOkButton().getName());
				getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			} catch (Throwable t) {
				showError(t);
			}
		return buttonPanel;
	}

	private FlowLayout createButtonLayout() {
		FlowLayout flowlayout = null;
		try {
			flowlayout = new FlowLayout();
			flowlayout.setAlignment(FlowLayout.RIGHT);
		} catch (Throwable t) {
			showError(t);
		}
		return flowlayout;
	}

	/**
	 * @return Returns the tableScrollPane.
	 */
	private JScrollPane getTableScrollPane() {
		if (tableScrollPane == null)
			try {
				tableScrollPane = new JScrollPane();
				tableScrollPane.setName(xorString(""));
				// Both scroll bars are always shown, so the viewport size does not change as rows
				// are added.
				tableScrollPane.setVerticalScrollBarPolicy(
					ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				tableScrollPane.setHorizontalScrollBarPolicy(
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				tableScrollPane.setColumnHeader(null);
				getTableScrollPane().setViewportView(getTable());
			} catch (Throwable t) {
				showError(t);
			}
		return tableScrollPane;
	}

	/**
	 * @return Returns the textScrollPane.
	 */
	private JScrollPane getTextScrollPane() {
		if (textScrollPane == null)
			try {
				textScrollPane = new JScrollPane();
				textScrollPane.setName(xorString(""));
				getTextScrollPane().setViewportView(getTextArea());
			} catch (Throwable t) {
				showError(t);
			}
		return textScrollPane;
	}

	/**
	 * @return Returns the table.
	 */
	private JTable getTable() {
		if (table == null)
			try {
				table = new JTable();
				table.setName(xorString(""));
				// The header is first attached, then the table's header and the scroll pane's
				// column header are both cleared, so the table is shown with no header row.
				getTableScrollPane().setColumnHeaderView(table.getTableHeader());
				// Backing store lets the viewport reuse already painted content when scrolling.
				getTableScrollPane().getViewport().setBackingStoreEnabled(true);

				table.setBounds(0, 0, 200, 200);
				table.setTableHeader(null);
				getTableScrollPane().setColumnHeaderView(null);

			} catch (Throwable t) {
				showError(t);
			}
		return table;
	}

	/**
	 * @return Returns the textArea.
	 */
	private JTextArea getTextArea() {
		if (textArea == null)
			try {
				// A SearchableTextArea; addListeners registers the dialog on its document so every
				// edit reaches updateState.
				textArea = new SearchableTextArea();
				textArea.setName(xorString(""));
				textArea.setBounds(0, 0, 417, 97);
			} catch (Throwable t) {
				showError(t);
			}
		return textArea;
	}

	/**
	 * @return Returns the context.
	 */
	private SelectionContext getContext() {
		return context;
	}

	/**
	 * All errors are reported through ErrorDialogs, with this dialog as the parent window.
	 */
	private void showError(Throwable t) {
		ErrorDialogs.showError(t, this, xorString(""));
	}

	/**
	 * Called once from initialize after the content pane is built. The getters return the
	 * components already placed, so the listeners land on the visible controls.
	 */
	private void addListeners() throws Exception {
		getTextArea().getDocument().addDocumentListener(this);
		getOkButton().addActionListener(listener);
		getCancelButton().addActionListener(listener);

		getTable().addMouseListener(listener);

		getDeselectAllButton().addActionListener(listener);
		getSelectAllButton().addActionListener(listener);
		getCheckBox().addActionListener(listener);
	}

	/**
	 * The components and listeners are built inside the try. The model, text and enabled states
	 * are set after it, so a build failure is reported and the rest still runs.
	 */
	private void initialize() {
		try {
			setName(xorString(""));
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			setSize(584, 374);
			setTitle(
				TechnoSelectionDialog.bundle.getString(
					xorString("")));
			setContentPane(getContentPanel());
			addListeners();
		} catch (Throwable t) {
			showError(t);
		}
		// The table model is installed here; the constructor adds the rows afterwards.
		getTable().setModel(new SelectionTableModel(this));
		// The text comes from the context's ufunc object and is written back only in confirm.
		getTextArea().setText(getContext().getUfunc().getTxtImpl());

		// The check box starts from the context's modified flag, the same flag used in the XOR
		// that derives the row ticks.
		getCheckBox().setSelected(getContext().isModified());

		// Read-only disables every editing control. Cancel and table clicks stay active, but
		// toggleRowAtPoint ignores clicks in that mode.
		getOkButton().setEnabled(!isReadOnly());
		getCheckBox().setEnabled(!isReadOnly());
		getSelectAllButton().setEnabled(!isReadOnly());
		getDeselectAllButton().setEnabled(!isReadOnly());
		getTextArea().setEditable(!isReadOnly());

	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent e) {
		updateState();
	}

/*******************************************
 * Inversion de la selection de lignes de la table
 ********************************************/
	private void invertSelection() {
		// Flips each row's tick, then fires one valueChanged covering rows 0 to the row count so
		// the table redraws. It leaves the OK state to its callers.
		for (int i = 0; i < getTable().getRowCount(); i++) {
			SelectableRow row = (SelectableRow) getTable().getModel().getValueAt(i, 0);
			SelectableRow.setSelected(row, !SelectableRow.isSelected(row));
		}
		getTable().valueChanged(
			new ListSelectionEvent(
				getTable(),
				0,
				getTable().getRowCount(),
				false));
	}

	/**
	 * @return Returns the readOnly.
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

/*******************************************
 * Traitement additionnel à l'annulation
 * @param e action à traiter
 ********************************************/
	public void cancel(ActionEvent e) {
		// Only RESULT_CANCEL is recorded and the context is left untouched. Closing the window
		// instead of pressing Cancel leaves the result at RESULT_NONE.
		setResult(RESULT_CANCEL);
		setVisible(false);
	}

/*******************************************
 * Traitement additionnel à la déselection globale
 * @param e action à traiter
 ********************************************/
	public void deselectAll(ActionEvent e) {
		// Unticks every row and redraws them. The following OK check then disables OK, because no
		// row is ticked.
		for (int i = 0; i < getTable().getRowCount(); i++) {
			SelectableRow.setSelected(
				(SelectableRow) getTable().getModel().getValueAt(i, 0),
				false);
		}
		getTable().valueChanged(
			new ListSelectionEvent(
				getTable(),
				0,
				getTable().getRowCount(),
				false));
		updateOkEnabled();
	}

	/**
	 * Traitement additionnel à la validation
	 * @param e
	 */
	public void confirm(ActionEvent e) {

		// Writes the text back, then rebuilds the entries from scratch, so afterwards they hold
		// only technos taken from the table rows.
		getContext().getUfunc().setTxtImpl(getTextArea().getText());
		getContext().getEntries().clear();
		// The modified flag is taken from the check box before the loop, because the loop uses it
		// to decide what a tick means.
		getContext().setModified(getCheckBox().isSelected());

		for (int i = 0; i < getTable().getRowCount(); i++) {
			SelectableRow val = (SelectableRow) getTable().getModel().getValueAt(i, 0);

			// Adds a techno when its tick differs from the modified flag. For example, with rows
			// ticked, unticked, ticked: a checked box stores only the middle techno, and an
			// unchecked box stores the first and third.
			if (SelectableRow.isSelected(val)^getContext().isModified())
				getContext().getEntries().add(SelectableRow.getTechno(val));
		}
		// The result is set before hiding, so the caller, released from the modal wait, reads
		// RESULT_OK.
		setResult(RESULT_OK);
		setVisible(false);
	}

	/**
	 * Traitement à la selection globale
	 * @param e
	 */
	public void selectAll(ActionEvent e) {
		// Ticks every row and redraws. OK becomes enabled only if the text is also non-empty.
		for (int i = 0; i < getTable().getRowCount(); i++) {
			SelectableRow.setSelected(
				(SelectableRow) getTable().getModel().getValueAt(i, 0),
				true);
		}
		getTable().valueChanged(
			new ListSelectionEvent(
				getTable(),
				0,
				getTable().getRowCount(),
				false));
		updateOkEnabled();
	}

	/**
	 * Traitement à l'action Refresh
	 * @param e
	 */
	public void refresh(ActionEvent e) {
		// A check-box click only rechecks OK; the row ticks are not inverted, so toggling the box
		// changes which rows confirm will store.
		updateOkEnabled();
	}

	/**
	 * Traitement à la sélection du SI_SYNCHRO
	 * @param e
	 */
	public void enableSync(ActionEvent e) {
		// Setting the flag and inverting every row keeps each row's tick-XOR-modified value the
		// same, so the entries those rows stand for are unchanged.
		getContext().setModified(true);
		invertSelection();
		updateOkEnabled();
	}

	/**
		 * Traitement à la déselection du SI_SYNCHRO
		 * @param e
		 */
	public void disableSync(ActionEvent e) {
		// Mirror of enableSync with the flag cleared; the inversion again keeps each row's XOR
		// value.
		getContext().setModified(false);
		invertSelection();
		updateOkEnabled();
	}

	/**
	 * Point de mouse
	 * @param e
	 */
	public void toggleRowAtPoint(MouseEvent e) {
		// In read-only mode a click changes nothing, and OK is not rechecked.
		if (isReadOnly())
			return;
		// rowAtPoint returns -1 for a click below the last row, which the range check rejects; OK
		// is rechecked either way.
		int row = getTable().rowAtPoint(e.getPoint());
		if (row >= 0 && row < getTable().getRowCount()) {
			SelectableRow val =
				(SelectableRow) getTable().getModel().getValueAt(row, 0);
			SelectableRow.setSelected(val, !SelectableRow.isSelected(val));
			// Only the clicked row is reported to the table for redrawing.
			getTable().valueChanged(new ListSelectionEvent(getTable(), row, row, false));
		}
		updateOkEnabled();
	}

	/**
	 * Lancement autonome du dialogue
	 */
	public static void main(String[] args) {
		// Standalone launch with the no-argument constructor. After show returns, the size is
		// grown by the window insets and the dialog is shown again; any failure is printed.
		try {
			TechnoSelectionDialog aTechnoSelectionDialog1 =
				new TechnoSelectionDialog();
			aTechnoSelectionDialog1.setModal(true);
			aTechnoSelectionDialog1.addWindowListener(new ExitOnCloseListener());
			aTechnoSelectionDialog1.show();
			Insets insets = aTechnoSelectionDialog1.getInsets();
			aTechnoSelectionDialog1.setSize(
				aTechnoSelectionDialog1.getWidth() + insets.left + insets.right,
				aTechnoSelectionDialog1.getHeight() + insets.top + insets.bottom);
			aTechnoSelectionDialog1.setVisible(true);
		} catch (Throwable t) {
			System.err.println(xorString(""));
			t.printStackTrace(System.out);
		}
	}

	/**
	*
	* Mise à jour de l'enabled du boutton Ok
	 */
	private void updateOkEnabled() {
		boolean isOneSelected = false;
		// OK needs non-empty text, write mode and at least one ticked row, and the loop stops at
		// the first ticked row. For example, text "a" with rows unticked, ticked enables OK; empty
		// text disables it whatever is ticked.
		if (!(getTextArea().getText().length() == 0) && !isReadOnly()) {
			for (int i = 0; i < getTable().getRowCount(); i++)
				if (SelectableRow.isSelected(
					(SelectableRow) getTable().getModel().getValueAt(i, 0))) {
					isOneSelected = true;
					break;
				}
		}
		getOkButton().setEnabled(isOneSelected);

	}

	/**
	 * (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent e) {
		updateState();
	}

	/**
	 * @param result la valeur result dûe à positionner
	 */
	private void setResult(int result) {
		this.result = result;
	}

	/**
	 * @param readOnly readOnly à positionner.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

/*******************************************
 * @param context context à positionner.
 ********************************************/
	private void setContext(SelectionContext context) {
		this.context = context;
	}

	/**
	 *@return Returns the bundle.
	 */
	static ResourceBundle getBundle() {
		return bundle;
	}
	
	/**
	 * XORs each character with one of five fixed masks chosen by its position. Because XOR undoes
	 * itself, applying the function twice returns the input.
	 */
	private static String xorString(String arg0) {
		char[] cs=arg0.toCharArray();
		for (int i=0,n=cs.length;i<n;++i) {
			char c=cs[i];
			// The mask cycles every five characters; position 7, for example, uses the case for 7
			// % 5 = 2.
			switch(i%5){
			case 0:
				c^=0x1e;
				break;
			case 1:
				c^=0x24;
				break;
			case 2:
				c^=0x60;
				break;
			case 3:
				c^=0x6;
				break;
			default:
				c^=0x67;
				break;
			}
			cs[i]=c;
		}
		return new String(cs);
	}

	/**
	 * Package-level hooks that expose the private controls and the error-catching wrappers, so
	 * code in the same package can drive the dialog the way real events do.
	 */
	static JButton okButtonOf(TechnoSelectionDialog dialog) {
		return dialog.getOkButton();
	}

	static void triggerOkAction(TechnoSelectionDialog dialog, ActionEvent e) {
		dialog.onOkAction(e);
	}

	static JButton cancelButtonOf(TechnoSelectionDialog dialog) {
		return dialog.getCancelButton();
	}

	static void triggerCancelAction(TechnoSelectionDialog dialog, ActionEvent e) {
		dialog.onCancelAction(e);
	}

	static JButton selectAllButtonOf(TechnoSelectionDialog dialog) {
		return dialog.getSelectAllButton();
	}

	static void triggerSelectAllAction(TechnoSelectionDialog dialog, ActionEvent e) {
		dialog.onSelectAllAction(e);
	}

	static JButton deselectAllButtonOf(TechnoSelectionDialog dialog) {
		return dialog.getDeselectAllButton();
	}

	static void triggerDeselectAllAction(TechnoSelectionDialog dialog, ActionEvent e) {
		dialog.onDeselectAllAction(e);
	}

	static JCheckBox checkBoxOf(TechnoSelectionDialog dialog) {
		return dialog.getCheckBox();
	}

	static void triggerRefreshAction(TechnoSelectionDialog dialog, ActionEvent e) {
		dialog.onRefreshAction(e);
	}

	static JTable tableOf(TechnoSelectionDialog dialog) {
		return dialog.getTable();
	}

	static void triggerMouseAction(TechnoSelectionDialog dialog, MouseEvent e) {
		dialog.onMouseAction(e);
	}
}
