/*
 * Shows three pairs of a label and a small text field, laid out in one left-aligned row. Each
 * child is created lazily by its private getter on first use. The no-argument constructor calls
 * buildUi, which installs the layout and adds the children in the order label, field, label,
 * field. The public get and set text methods also go through the getters, so a field exists
 * whenever one of them is called. Every creation step hands any Throwable to handleError, whose
 * body is empty, so a failure leaves the component partly configured or null rather than stopping
 * construction. main shows the panel alone in a frame.
 */
package com.torrorix.graphical.dialog;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panneau générique composé de trois libellés, chacun suivi d'un champ
 * numérique de deux caractères.
 */
public class LabeledFieldPanel extends JPanel 
{ // Début de la classe LabeledFieldPanel
	private JLabel firstLabel = null;
	private JTextField firstField = null;
	private JLabel secondLabel = null;
	private JTextField secondField = null;
	private JLabel thirdLabel = null;
	private JTextField thirdField = null;
	private FlowLayout layout = null;

	
public LabeledFieldPanel () {
	super();
	buildUi();
}
/**
 * Unlike the no-argument constructor, these three do not call buildUi, so no children or flow
 * layout are added; the text accessors still create fields on demand.
 */
public LabeledFieldPanel ( LayoutManager aLayout ) {
	super(aLayout);
}
public LabeledFieldPanel ( LayoutManager aLayout, boolean aBoolean ) {
	super(aLayout, aBoolean);
}
public LabeledFieldPanel ( boolean aBoolean ) {
	super(aBoolean);
}
	/**
	 * Retourne le premier texte saisi
	 * 
	 * @return java.lang.String
	 */
	public String getFirstText() {
		return getFirstField().getText();
	}
	/**
	 * Return the firstLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getFirstLabel() {
		// Creates the label only on first call; later calls return the same instance, so buildUi
		// can call the getter twice per child without creating duplicates.
		if (firstLabel == null) {
			try {
				firstLabel = new JLabel();
				firstLabel.setName(decode(""));
				firstLabel.setText(decode(""));
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return firstLabel;
	}
	/**
	 * Return the secondLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSecondLabel() {
		if (secondLabel == null) {
			try {
				secondLabel = new JLabel();
				secondLabel.setName(decode(""));
				secondLabel.setText(decode(""));
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return secondLabel;
	}
	/**
	 * Return the thirdLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getThirdLabel() {
		if (thirdLabel == null) {
			try {
				thirdLabel = new JLabel();
				thirdLabel.setName(decode(""));
				thirdLabel.setText(decode(""));
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return thirdLabel;
	}
	/**
	 * Return the firstField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getFirstField() {
		if (firstField == null) {
			try {
				// Each field gets its own document, configured by setMaxLength(2) and
				// setNumericOnly(true), so the three fields never share typed text.
				com.torrorix.graphical.component.binding.ValidatedDocument doc;
				doc = new com.torrorix.graphical.component.binding.ValidatedDocument();
				doc.setMaxLength(2);
				doc.setNumericOnly(true);
				firstField = new com.torrorix.graphical.component.PopupTextField();
				firstField.setName(decode(""));
				// setText writes into the field's default document; setDocument below then
				// replaces that document, so the field shows the new document's content rather
				// than this text.
				firstField.setText(decode(""));
				// Minimum, preferred and maximum are all 30 by 20, so the flow layout gives the
				// field that fixed size whatever its text.
				firstField.setMaximumSize(new Dimension(30, 20));
				firstField.setPreferredSize(new Dimension(30, 20));
				firstField.setDocument(doc);
				firstField.setMinimumSize(new Dimension(30, 20));
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return firstField;
	}
	/**
	 * Return the secondField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getSecondField() {
		if (secondField == null) {
			try {
				com.torrorix.graphical.component.binding.ValidatedDocument doc;
				doc = new com.torrorix.graphical.component.binding.ValidatedDocument();
				doc.setMaxLength(2);
				doc.setNumericOnly(true);
				secondField = new com.torrorix.graphical.component.PopupTextField();
				secondField.setName(decode(""));
				secondField.setText(decode(""));
				secondField.setMaximumSize(new Dimension(30, 20));
				secondField.setPreferredSize(new Dimension(30, 20));
				secondField.setDocument(doc);
				secondField.setMinimumSize(new Dimension(30, 20));
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return secondField;
	}
	/**
	 * Return the thirdField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getThirdField() {
		if (thirdField == null) {
			try {
				com.torrorix.graphical.component.binding.ValidatedDocument doc;
				doc = new com.torrorix.graphical.component.binding.ValidatedDocument();
				doc.setNumericOnly(true);
				doc.setMaxLength(2);
				thirdField = new com.torrorix.graphical.component.PopupTextField();
				thirdField.setName(decode(""));
				thirdField.setText(decode(""));
				thirdField.setMaximumSize(new Dimension(30, 20));
				thirdField.setPreferredSize(new Dimension(30, 20));
				thirdField.setDocument(doc);
				thirdField.setMinimumSize(new Dimension(30, 20));
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return thirdField;
	}
	/**
	 * Retourne le second texte saisi
	 * 
	 * @return java.lang.String
	 */
	public String getSecondText() {
		return getSecondField().getText();
	}
	/**
	 * Retourne le troisième texte saisi
	 * 
	 * @return java.lang.String
	 */
	public String getThirdText() {
		return getThirdField().getText();
	}
	/**
	 * Return the FlowLayout1 property value.
	 * 
	 * @return javax.swing.FlowLayout
	 */
	private FlowLayout createLayout() {
		// If creation throws, handleError ignores it and null is returned, and setLayout(null) in
		// buildUi then leaves the panel without a layout manager.
		FlowLayout aFlowLayout = null;
		try {
			aFlowLayout = new FlowLayout();
			aFlowLayout.setAlignment(FlowLayout.LEFT);
			aFlowLayout.setVgap(1);
			// A zero horizontal gap lets each label sit directly against its field; the 1-pixel
			// vertical gap keeps the row low enough for the panel's 29-pixel height.
			aFlowLayout.setHgap(0);
		} catch (java.lang.Throwable e) {
			handleError(e);
		}
		return aFlowLayout;
	}
	/**
	 * Traitement d'erreur : l'erreur est ignorée.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleError(java.lang.Throwable exception) {
	}
	/**
	 * Initialise LabeledFieldPanel
	 */
	private void buildUi() {
		try {
			this.setName(decode(""));
			this.setLayout(createLayout());
			// This 166 by 29 size is what main copies onto the frame; inside a parent layout the
			// preferred size decides instead.
			this.setSize(166, 29);
			// The name is passed as a constraint, which FlowLayout does not use; the order of
			// these add calls alone fixes the left-to-right order.
			this.add(getFirstLabel(), getFirstLabel().getName());
			this.add(getFirstField(), getFirstField().getName());
			this.add(getSecondLabel(), getSecondLabel().getName());
			this.add(getSecondField(), getSecondField().getName());
			this.add(getThirdLabel(), getThirdLabel().getName());
			this.add(getThirdField(), getThirdField().getName());
		} catch (java.lang.Throwable e) {
			handleError(e);
		}
	}
	/**
	 * Entry point - starts the application when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Puts a single panel in a frame for manual viewing; ExitOnClose35 is attached as the
		// window listener.
		try {
			javax.swing.JFrame aFrameListDialog;
			aFrameListDialog = new javax.swing.JFrame();
			com.torrorix.graphical.dialog.LabeledFieldPanel aLabeledFieldPanel;
			aLabeledFieldPanel = new com.torrorix.graphical.dialog.LabeledFieldPanel();
			aFrameListDialog.setContentPane(aLabeledFieldPanel);
			aFrameListDialog.setSize(aLabeledFieldPanel.getSize());
			aFrameListDialog.addWindowListener(new com.torrorix.graphical.dialog.ExitOnClose35());
			aFrameListDialog.show();
			// Insets are read after show(), once the frame's decorations exist, and added to the
			// size, e.g. insets of 4, 4, 23 and 4 turn 166 by 29 into 174 by 56 so the content
			// area keeps the panel's size.
			java.awt.Insets insets = aFrameListDialog.getInsets();
			aFrameListDialog.setSize(aFrameListDialog.getWidth()
					+ insets.left + insets.right, aFrameListDialog.getHeight()
					+ insets.top + insets.bottom);
			aFrameListDialog.setVisible(true);
		} catch (Throwable exception) {
			// On failure a resource message goes to standard error while the stack trace goes to
			// standard output.
			System.err.println(com.torrorix.res.SnpResEditFrame.getString(decode("")));
			exception.printStackTrace(System.out);
		}
	}
	
	
	/**
	 * Place le texte du premier champ
	 * 
	 * @param stDate
	 *            java.lang.String
	 */
	public void setFirstText(String stDate) {
		// Goes through the lazy getter, so it works even when no field exists yet; the text passes
		// through the field's validating document.
		getFirstField().setText(stDate);
	}
	/**
	 * Place le texte du second champ
	 * 
	 * @param stDate
	 *            java.lang.String
	 */
	public void setSecondText(String stDate) {
		getSecondField().setText(stDate);
	}
	/**
	 * Place le texte du troisième champ
	 * 
	 * @param stDate
	 *            java.lang.String
	 */
	public void setThirdText(String stDate) {
		getThirdField().setText(stDate);
	}
	private static String decode(String src) {char[] chars = src.toCharArray();char a = (char)0;for (int i = 0, n = chars.length; i < n; i++) {char c = chars[i];switch (i % 5) {case 0: a = (char)(c ^ (char)59);break;case 1: a = (char)(c ^ (char)112);break;case 2: a = (char)(c ^ (char)95);break;case 3: a = (char)(c ^ (char)13);break;default: a = (char)(c ^ (char)65);break;}chars[i] = a;}return new String(chars); }
} // Fin de la classe LabeledFieldPanel
