/*
 * A Swing panel that stacks a label, a combo box of treatments and a split pane holding a settings
 * table above a read-only description area. The constructor builds the whole layout and registers
 * an item listener on the combo. Item events reach handleStateChange through onItemEvent. A
 * selection calls displayTrt, which loads the chosen treatment into the UserExitEditor model,
 * rebuilds the table model and fetches the description text. Other events go to the registered
 * ItemChangeHandlers. loadTrts needs a source object set through setObject, and displayTrt needs a
 * model set through setTrtModel.
 */
package com.torrorix.graphical.component.table;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.framework.comparator.PropertyComparator;
import com.torrorix.graphical.component.ContainerProvider;
import com.torrorix.graphical.component.StateListener;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsTools;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * Component que liga 1 comboBox e 1 area de texto com uma tabela de opcoes que
 * aparecem dinamicamente (carregadas pelo modelo selecionado na comboBox)
 * 
 * @see com.torrorix.graphical.component.table.UserExitEditor
 */
public class TrtChooserPanel extends JPanel implements ContainerProvider,
		StateListener
{
	private javax.swing.JScrollPane textScroll = null;
	/**
	 * Loaded once when the class loads; every key passed to it here first goes through
	 * decodeString.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	private JLabel label = null;
	private JTextArea textArea = null;
	private HelpTable table = null;
	private StateListener owner = null;
	private UserExitEditor trtModel = null;
	/**
	 * Used as the dialog title when handleStateChange fails to display a selected treatment.
	 */
	private String errorTitle = bundle.getString(decodeString(""));
	/**
	 * Shown in the text area instead of the description whenever fetching the description throws.
	 */
	private String unavailableText = bundle.getString(decodeString(""));

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * buildLayout calls addListeners to attach it to the combo.
	 */
	ItemChangeListener itemListener = new ItemChangeListener(this);
	private ListComboBox2 combo = null;
	private String labelText = null;
	/**
	 * Holds ItemChangeHandler instances, called in insertion order for every item event whose
	 * state is not SELECTED.
	 */
	private Vector listeners = new Vector();
	private JSplitPane splitPane = null;
	private JScrollPane tableScroll = null;

	public TrtChooserPanel() 
	{
		super();
		// Every child component is created here, so the lazy getters below already return built
		// instances afterwards.
		buildLayout();
	}

	/**
	 * Any Throwable from handleStateChange goes to logError instead of propagating into the event
	 * dispatch code.
	 */
	private void onItemEvent(ItemEvent p_e) 
	{
		try {
			handleStateChange(p_e);

		} catch (Throwable t) {
			logError(t);
		}
	}


	public Container getContainer() 
	{
		return this;
	}

	/**
	 * Retorna o nome do TRT selecionado na comboBox
	 * 
	 * @return java.lang.String
	 */
	public String getTrtName() 
	{
		return (String) getCombo().getSelectedItem();
	}

	/**
	 * Retorna o codigo do TRT selecionado na comboBox
	 * 
	 * @return java.lang.String
	 */
	public String getTrtCode() 
	{
		return getCombo().getSelectedCode();
	}

	/**
	 * Retorna o nome da chave do TRT selecionado na comboBox
	 * 
	 * @return java.lang.String
	 */
	public String getTrtKey() 
	{
		// This property name is used twice by loadTrts: to find the getter on the source object
		// and to write the chosen id back.
		return getCombo().getIdProperty();
	}

	private JLabel createLabel() 
	{
		// Built once; setLabelText may later replace the text taken from the bundle.
		if (label == null) {
			try {
				label = new JLabel();
				label.setName(decodeString(""));
				label.setText(bundle.getString(decodeString("")));

			} catch (Throwable e) {
				logError(e);
			}
		}

		return label;
	}

	/**
	 * Return the TextArea property value.
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea createTextArea() 
	{

		// One instance serves as both the bottom of the split pane and the help text of the table.
		if (textArea == null) {
			try {
				textArea = new SearchableTextArea();
				textArea.setName(decodeString(""));
				textArea.setLineWrap(true);
				textArea.setWrapStyleWord(true);
				textArea.setEditable(false);

			} catch (Throwable t) {
				logError(t);
			}
		}

		return textArea;
	}

	/**
	 * Retorna o Objeto pai selecionado (origem dos modelos de operações) Ex:
	 * SnpProcedure
	 * 
	 * @return com.torrorix.dwg.DwgObject
	 */
	public Object getObject() 
	{
		return getCombo().getValue();
	}

	/**
	 * Return the Table property value.
	 * 
	 * @return com.torrorix.graphical.component.table.HelpTable
	 */
	private HelpTable getTable() 
	{
		if (table == null) {
			try {
				table = new HelpTable();
				table.setName(decodeString(""));

			} catch (Throwable e) {
				logError(e);
			}
		}

		return table;
	}

	/**
	 * Return the Model property value.
	 * 
	 * @return com.torrorix.graphical.component.table.UserExitEditor
	 */
	public UserExitEditor getTrtModel() 
	{
		return trtModel;
	}

	/**
	 * Retorna a comboBox
	 * 
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
	private ListComboBox2 getCombo() {
		// Built once. With the null item shown, combo index 0 means "no treatment", and loadTrts
		// and handleStateChange offset every other index by one to reach the treatment vector.
		if (combo == null)
		{
			try
			{
				combo = new ListComboBox2();
				combo.setName(decodeString(""));
				combo.setIdProperty(decodeString(""));
				combo.setNullItemShown(true);
				// A maximum width of 32767 lets GridBag stretch the combo horizontally, while all
				// three sizes keep its height at 19.
				Dimension dim = new Dimension(32767, 19);
				combo.setMaximumSize(dim);
				dim = new Dimension(130, 19);
				combo.setPreferredSize(dim);
				dim = new Dimension(126, 19);
				combo.setMinimumSize(dim);
			} catch (Throwable e)
			{
				logError(e);
			}
		}

		return combo;
	}

	public StateListener getOwner() {
		return owner;
	}
	
	public String getLabelText() {
		return labelText;
	}

	/**
	 * Errors are silently ignored.
	 */
	private void logError(Throwable e) 
	{
	}

	/**
	 * Add any listeners to the class.
	 */
	private void addListeners() throws Exception {
		getCombo().addItemListener(itemListener);
	}

	/**
	 * Build the layout for this panel.
	 */
	private void buildLayout() {
		try {
			// These constraints place the split pane in row 2, filling both directions and taking
			// all spare vertical space.
			GridBagConstraints constraintsTextScroll = new GridBagConstraints();
			constraintsTextScroll.fill = GridBagConstraints.BOTH;
			constraintsTextScroll.gridy = 2;
			constraintsTextScroll.weightx = 1.0;
			constraintsTextScroll.weighty = 1.0;
			constraintsTextScroll.anchor = GridBagConstraints.WEST;
			constraintsTextScroll.gridx = 1;

			setName(decodeString(""));
			setLayout(new GridBagLayout());
			// This initial size is what main reads to size its frame.
			setSize(572, 150);

			GridBagConstraints constraintsLabel = new GridBagConstraints();
			constraintsLabel.gridx = 1;
			constraintsLabel.gridy = 0;
			constraintsLabel.anchor = GridBagConstraints.WEST;
			add(createLabel(), constraintsLabel);

			GridBagConstraints constraintsComboBox = new GridBagConstraints();
			constraintsComboBox.gridx = 1;
			constraintsComboBox.gridy = 1;
			constraintsComboBox.fill = GridBagConstraints.HORIZONTAL;
			constraintsComboBox.anchor = GridBagConstraints.WEST;
			constraintsComboBox.insets = new java.awt.Insets(0, 0, 4, 0);
			constraintsComboBox.weightx = 1.0;
			add(getCombo(), constraintsComboBox);
			add(getSplitPane(), constraintsTextScroll);

			addListeners();
		} catch (Throwable e) {
			logError(e);
		}
		// Runs outside the try, so the table gets its help text area even if part of the layout
		// failed.
		getTable().setHelpText(createTextArea());
	}

	/**
	 * Returns the opposite value of isEnabled().
	 * 
	 * @return <code>boolean</code> the opposite value of isEnabled()
	 */
	public boolean isEnabled2() 
	{
		return isEnabled() == false;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) 
	{
		try {
			JFrame frame = new JFrame();
			TrtChooserPanel aTrtChooserPanel;

			aTrtChooserPanel = new TrtChooserPanel();
			frame.setContentPane(aTrtChooserPanel);
			// The frame starts at the panel's size. Once show makes the insets known, it is
			// enlarged by them so the content area keeps the panel's size.
			frame.setSize(aTrtChooserPanel.getSize());
			frame.addWindowListener(new CloseExitAdapter());
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, 
						  frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);

		} catch (Throwable e) {
			System.err.println(decodeString(""));
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Chama o setEnabled() do TRTChooserPanel e da Tabela
	 * 
	 * @param isEnabled
	 *            boolean
	 */
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Only the panel and the table are switched; the combo and the text area are left as they
		// are.
		getTable().setEnabled(isEnabled);
	}

	/**
	 * Define o Titulo da Combobox
	 * 
	 * @param comboTitle
	 *            java.lang.String
	 */
	public void setComboTitle(String comboTitle)
	{
		getCombo().setName2(comboTitle);
	}

	public void setComboHint(String hint)
	{
		getCombo().setHelpText(hint);
	}

	public void setComboTooltip(String tip)
	{
		getCombo().setToolTipText(tip);
	}

	/**
	 * Seta o TRT atual no painel de edição
	 * 
	 * @param trt
	 *            com.torrorix.dwg.dbobj.SnpTrt
	 */
	private void displayTrt(SnpTrt trt) 
	{
		// The model is updated first so that the SettingsTableModel built next reads the new
		// treatment. A null treatment gets an empty DefaultTableModel.
		getTrtModel().setTrt(trt);
		if (trt != null) 
        {
			getTable().setModel(new SettingsTableModel(getTrtModel()));
			
		} else 
        {
			getTable().setModel(new DefaultTableModel());
		}
		try {
			// The description is fetched only when the treatment has a non-null text id. It uses
			// the connections and token of the current source object and takes the first element
			// of the returned array. Any exception, such as having no object selected, falls
			// through to unavailableText.
			if (getTrtModel().getTrt() == null
					|| getTrtModel().getTrt().getITxtTrtTxt().isIsNull()) {
				createTextArea().setText("");
			} else {
				DwgObject o = (DwgObject) getObject();
				String comment = SnpTxt.getString(getTrtModel().getTrt().getITxtTrtTxt(), 
												  o.getRepositoryConnection(), 
												  o.getSecurityConnection(),
						   						  o.getSecurityToken())[0];
				createTextArea().setText(comment);
				// Moves the caret to 0 so the area shows the start of the new text.
				createTextArea().setCaretPosition(0);
			}

		} catch (Exception e) {
			createTextArea().setText(unavailableText);
		}
	}

	/**
	 * Seta o Objecto selecionado na comboBox
	 * 
	 * @param o
	 *            com.torrorix.dwg.DwgObject
	 */
	public void setObject(Object o) 
	{
		getCombo().setValue2(o);
	}

	/**
	 * Carrega os TRT's dentro da combobox. Em refresh, escolhe o TRT padrão
	 * a partir do modelo (UserExitEditor).
	 * 
	 * @param v
	 *            java.util.Vector
	 * @param refresh
	 *            boolean
	 */
	public void loadTrts(Vector v, boolean refresh) throws Exception 
	{
		
		// The getter named after the combo's id property is looked up on the runtime class of the
		// source object and invoked without arguments. Its DbInt is the treatment id currently
		// stored on that object.
		Method getMethod = SnpsTools.findGetter(getObject().getClass(), getCombo().getIdProperty());
		DwgObject srcObject = (DwgObject) getObject();
		DbInt defaultTrt = (DbInt) getMethod.invoke(srcObject, null);
		// On refresh, chooseDefaultTrt picks from v using the model's current treatment. If there
		// is no model or nothing is chosen, the id becomes an empty DbInt. Without refresh, the
		// stored id is kept unless it is null, in which case it is replaced by a new DbInt.
		if (refresh) {
			GeneratedSnpTrt snpTrt = null;
			if (getTrtModel() != null) {
				snpTrt = SnpTrt.chooseDefaultTrt(v, getTrtModel().getTrt(),
						((DwgObject) srcObject).getRepositoryConnection(),
						((DwgObject) srcObject).getSecurityConnection(),
						((DwgObject) srcObject).getSecurityToken());
			}
			if (snpTrt == null) {
				defaultTrt = new DbInt();
			} else {
				defaultTrt = snpTrt.getITrt();
			}
	
			
		} else if (defaultTrt.isIsNull()) {
			defaultTrt = new DbInt();
		}
		srcObject.setDbIntIfDifferent(getTrtKey(),defaultTrt);
		// Sorting v before filling the combo keeps combo index i+1 aligned with v.get(i), which
		// the selection code below depends on.
		Collections.sort(v, new PropertyComparator(decodeString("")));
		// Events are switched off while items are rebuilt and the selection is set, then switched
		// back on.
		getCombo().setEventsEnabled(false);
		getCombo().setItems(v);
		// the null item comes first, then one caption a treatment
		getCombo().removeAllItems();
		getCombo().addItem(BoundComboBox.nullLabel);
		// Position 0 holds the null label, so a match at v index i selects combo index i+1. For
		// example, a match with v.get(2) selects index 3. With no match the null item stays
		// selected; with several matches the last one wins.
		int selected = 0;
		for (int i = 0; i < v.size(); i++)
		{
			SnpTrt trt = (SnpTrt) v.get(i);
			getCombo().addItem(trt.getTrtName());
			if (trt.getITrt().equals(defaultTrt))
				selected = i + 1;
		}
		getCombo().setSelectedIndex(selected);
		getCombo().setEventsEnabled(true);
		
		// displayTrt is called directly here because the selection above happened while events
		// were off.
		if (getCombo().getSelectedIndex() == 0)
		{
			this.displayTrt(null);
			
		} else 
		{
			displayTrt((SnpTrt) v.get(getCombo().getSelectedIndex() - 1));
		}
	}

	/**
	 * Seta o Model a ser exibido.
	 * 
	 * @param m
	 *            com.torrorix.graphical.component.table.UserExitEditor
	 */
	public void setTrtModel(UserExitEditor m) {
		// m must not be null. It is given this panel's table and the panel itself before any
		// treatment is displayed.
		trtModel = m;
		trtModel.setTable(getTable());
		trtModel.setPanel(this);
	}

	public void setOwner(StateListener owner) {
		this.owner = owner;
	}
	
	public void setLabelText(String text) {
		labelText = text;
		// A null or empty text leaves the label's bundle text unchanged.
		if (text != null && !text.equals("")) {
			createLabel().setText(text);
		}
	}

	/**
	 * Forwards to the owner only when one has been set.
	 */
	public void onBeforeChange() {
		if (getOwner() != null) {
			getOwner().onBeforeChange();
		}
	}
	public void onAfterChange() {
		
	}
	
	public void handleStateChange(ItemEvent ev) 
	{
		try {
			// Events are ignored while the combo reports itself busy. An exception from that check
			// is swallowed and processing continues.
			if (getCombo().isBusy())
				return;
		} catch (Exception e) {}
		
		if (ev.getStateChange() != ItemEvent.SELECTED) {
			notifyListeners(ev);
		} else {
			try {
				// An index of 0 or less, or one past the stored items, shows no treatment. For
				// example, with 3 items, index 4 gives 3 <= 3, so displayTrt(null) is called.
				if (getCombo().getSelectedIndex() <=0 ||
					((java.util.Vector)getCombo().getItems()).size() <= getCombo().getSelectedIndex() - 1) 
	            {
					this.displayTrt(null);
					
				} else 
	            {
					displayTrt((SnpTrt) ((java.util.Vector)getCombo().getItems()).get(getCombo().getSelectedIndex() - 1));
				}
				
			} catch (Exception e) 
	        {
				ErrorDialogs.showError(e, this,
						errorTitle);
			}
		}
        
		// Reached after both branches, including after an error dialog, so the owner hears of
		// every event that was not skipped as busy.
		onBeforeChange();
	}

	public void addListener(ItemChangeHandler l) {
		// The same handler added twice is notified twice. removeListener takes out one occurrence
		// per call.
		listeners.add(l);
	}

	public void removeListener(ItemChangeHandler l) {
		listeners.remove(l);
	}

	private void notifyListeners(ItemEvent ev) {
		for (int i = 0; i < listeners.size(); i++) {
			((ItemChangeHandler) listeners.get(i)).handleItemChange(ev);
		}
	}

	/**
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getSplitPane() {
		if (splitPane == null) {
			splitPane = new javax.swing.JSplitPane();
			splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
			// Spare height is split evenly, with the table on top and the description text below.
			splitPane.setResizeWeight(0.5);
			splitPane.setBottomComponent(getTextScroll());
			splitPane.setTopComponent(getTableScroll());
		}
		return splitPane;
	}

	/**
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTableScroll() {
		if (tableScroll == null) {
			tableScroll = new javax.swing.JScrollPane();
			tableScroll.setViewportView(getTable());
		}
		return tableScroll;
	}

	/**
	 * Return the TextScroll property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getTextScroll() {
		if (textScroll == null) {
			textScroll = new javax.swing.JScrollPane();
			textScroll.setViewportView(createTextArea());
		}
		return textScroll;
	}

	/**
	 * Gives ItemChangeListener access to the combo box.
	 */
	static ListComboBox2 accessCombo(TrtChooserPanel p_this)
	{
		return p_this.getCombo();
	}

	/**
	 * Forwards an item event received by ItemChangeListener.
	 */
	static void dispatchItemEvent(TrtChooserPanel p_this, ItemEvent p_e) 
	{
		p_this.onItemEvent(p_e);
	}
    
    /**
     * Decodes an XOR-obfuscated string literal.
     */
    private static String decodeString(String text)
    {
        // Each character is XORed with the key at its index modulo 5, so index 6 uses keys[1].
        // Because XOR undoes itself, running the result through again gives back the input.
        final int KEY_COUNT = 5;
        final int[] keys = { 103, 90, 79, 10, 25 };
        char chars[] = text.toCharArray();
        int len = chars.length;
        for (int idx = 0; idx < len; ++idx) 
        {
            chars[idx] ^= keys[idx % KEY_COUNT];
        }
        return new String(chars);
    }

}
