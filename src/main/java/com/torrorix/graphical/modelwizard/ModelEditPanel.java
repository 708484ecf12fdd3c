/*
 * Builds a wizard page where the user enters a model's name, code, description and technology.
 * Each input is bound to a property of the source object, so edits go straight into the model.
 * initialize resets the model's name, code and technology, builds each component lazily through
 * its getter, lays them out in a grid, and then attaches the key listener and the combo model.
 * Each key release in the name field copies its text into the code field. propertyChanged reports
 * whether the required values are present and toggles auto-refresh; getChild leads on to the
 * schema selection page.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.component.binding.Bindable;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.graphical.view.state.DwgStatePanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Wizard page for editing the name, code and technology of a model.
 * @see SchemaSelectPanel
 * @see Bindable
 * @see BoundDocument
 * @see BoundComboModel
 */
public class ModelEditPanel extends ModelCreationPage {
	/**
	 * The bundle of resources.
	 */
    private static ResourceBundle bundle 					   = ResourceBundle.getBundle(decode(""));
	private JLabel									 titleLabel	   = null;
	private JLabel									 subtitleLabel = null;
	private ButtonGroup 							 buttonGroup = new ButtonGroup();
	private JPanel									 contentPanel  = null;
	private JLabel									 codeLabel 	   = null;
	private JLabel									 nameLabel 	   = null;
	private JTextField								 codeField 	   = null;
	private JTextField 								 nameField     = null;
	/**
	 * A single shared instance, added only to the name field by bindListeners; it is
	 * package-private so the inner class and this page can both reach it.
	 */
	KeyReleaseListener 								 keyReleaseListener = new KeyReleaseListener();
	private JLabel									 listLabel     = null;
	private JScrollPane								 scrollPane    = null;
	/**
	 * Created once by getItemModel and then reused by bindComboModel and initialize, so both work
	 * on the same model.
	 */
	private BoundComboModel 						 itemModel 	   = null;
	private JComboBox								 typeCombo 	   = null;
	private JLabel									 typeLabel 	   = null;
    private JLabel									 descriptionLabel = null;
	private JTextArea								 descriptionArea = null;
	/**
	 * Read during class initialization, which works only because bundle is declared above these
	 * fields; moving them above bundle would read from a null bundle.
	 */
	private static final String defaultModName 	   = ModelEditPanel.bundle.getString(decode(""));
	private static final String defaultCodMod	   = ModelEditPanel.bundle.getString(decode(""));
	/**
	 * Builds a {@code ModelEditPanel}. 
	 */
	public ModelEditPanel() {
		super();
		initialize();
	}
	/**
	 * Builds a {@code ModelEditPanel}.
	 * @param source the model to be updated by the wizard.
	 */
	public ModelEditPanel(DwgObject source) {
		super();
		// Set before initialize runs, because initialize and the component getters cast and bind
		// to getSourceObject().
		DwgStatePanel.setSourceObject(source);
		initialize();
	}
	/**
	 * Errors are reported and not rethrown, so a failure while copying the name does not escape
	 * the key listener.
	 */
	void handleKeyEvent(KeyEvent e) {
        try {
        	syncCodeField(e);
        }
        catch (Throwable ex) {
            reportError(ex);
        }
	}
    /**
     * Binds itemModel to {@code typeCombo}.
     */
	private void bindComboModel() {
	    try {
		    // Replaces the combo's default model; the getters create both objects on demand, so
		    // the call order here does not matter.
		    getTypeCombo().setModel(getItemModel());
	    } 
	    catch (Throwable e) {
	        reportError(e);
	    }
	}
	private BoundComboModel getItemModel() {
	    if (itemModel == null) {
	        try {
	            itemModel = new BoundComboModel();
	            // Nullable lets the combo show no technology; a null technology keeps
	            // propertyChanged reporting the page as incomplete.
	            itemModel.setNullable(true);
	            itemModel.setPropertyName(decode(""));
	            itemModel.setItems(getTechnoPairs());
	            itemModel.setTarget(getSourceObject());
	        } 
			catch (Throwable e) {
			    reportError(e);
			}
	    }
	    return itemModel;
	}
	private JComboBox getTypeCombo() {
		if (typeCombo == null) {
		    try {
                typeCombo = new JComboBox<Object>();
                typeCombo.setName(decode(""));
		    } 
			catch (Throwable e) {
			    reportError(e);
			}
		}
		return typeCombo;
	}
    private JLabel getCodeLabel() {
		if (codeLabel == null) {
		    try {
		        codeLabel = new JLabel();
		        codeLabel.setName(decode(""));
		        // A missing bundle key throws MissingResourceException, which is caught and
		        // reported; the label then stays without text but is still returned. The other
		        // label getters behave the same way.
		        codeLabel.setText(bundle.getString(decode("")));
		    } 
		    catch (Throwable e) {
		        reportError(e);
		    }
		}
	    return codeLabel;
	}
    private JLabel getTypeLabel() {
        if (typeLabel == null) {
            try {
                typeLabel = new JLabel();
                typeLabel.setName(decode(""));
                typeLabel.setText(bundle.getString(decode("")));
            } 
			catch (Throwable e) {
			    reportError(e);
			}
        }
        return typeLabel;
    }
	private JLabel getTitleLabel() {
		if (titleLabel == null) {
		    try {
		        titleLabel = new JLabel();
		        titleLabel.setName(decode(""));
		        // The title uses a bold 14-point font to set it apart from the plain labels below.
		        titleLabel.setFont(new Font(decode(""), Font.BOLD, 14));
		        titleLabel.setText(bundle.getString(decode("")));
		    } 
			catch (Throwable e) {
			    reportError(e);
			}
		}
		return titleLabel;
	}
	private JLabel getSubtitleLabel() {
		if (subtitleLabel == null) {
		    try {
		        subtitleLabel = new JLabel();
		        subtitleLabel.setName(decode(""));
		        subtitleLabel.setText(bundle.getString(decode("")));
		    } 
			catch (Throwable e) {
			    reportError(e);
			}
		}
		return subtitleLabel;
	}
	private JLabel getDescriptionLabel() {
	    if (descriptionLabel == null) {
	        try {
	            descriptionLabel = new JLabel();
	            descriptionLabel.setName(decode(""));
	            descriptionLabel.setText(bundle.getString(decode("")));
	        } 
	        catch (Throwable e) {
	            reportError(e);
	        }
	    }
	    return descriptionLabel;
	}
	private JLabel getListLabel() {
		if (listLabel == null) {
		    try {
		        listLabel = new JLabel();
		        listLabel.setName(decode(""));
		        listLabel.setText(bundle.getString(decode("")));
		    } 
			catch (Throwable e) {
			    reportError(e);
			}
		}
		return listLabel;
	}
	private JLabel getNameLabel() {
		if (nameLabel == null) {
		    try {
                nameLabel = new JLabel();
                nameLabel.setName(decode(""));
                nameLabel.setText(bundle.getString(decode("")));
		    } 
			catch (Throwable e) {
			    reportError(e);
			}
		}
		return nameLabel;
	}
    private JPanel getContentPanel() {
		if (contentPanel == null) {
		    try {
		        contentPanel = new JPanel();
		        contentPanel.setName(decode(""));
		        // With a null layout, children need explicit bounds; no children are added to this
		        // panel here, so it only takes up the bottom grid row.
		        contentPanel.setLayout(null);
		    } 
			catch (Throwable e) {
			    reportError(e);
			}
		}
		return contentPanel;
	}
	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			try {
				scrollPane = new JScrollPane();
				scrollPane.setName(decode(""));
				// The inner getScrollPane call returns the field already assigned above, so the
				// method does not recurse again.
				getScrollPane().setViewportView(getDescriptionArea());
			} catch (Throwable e) {
				reportError(e);
			}
		}
		return scrollPane;
	}
	private JTextArea getDescriptionArea() {
		if (descriptionArea == null) {
			try {
				// The description text is kept in a document bound to a property of the source
				// object, so typing in the area updates that property.
				BoundDocument boundDoc = new BoundDocument();
				boundDoc.setPropertyName(decode(""));
				boundDoc.setBean(getSourceObject());
				descriptionArea = new SearchableTextArea();
				descriptionArea.setName(decode(""));
		        descriptionArea.setDocument(boundDoc);
				descriptionArea.setBounds(0, 0, 160, 120);
			} catch (Throwable e) {
				reportError(e);
			}
		}
		return descriptionArea;
	}
	private JTextField getCodeField() {
		if (codeField == null) {
		    try {
		        BoundDocument codeDoc = new BoundDocument();
		        // The code document is set to accept identifiers only, convert to upper case and
		        // hold at most 35 characters. syncCodeField sets text through this document, so
		        // whatever it enforces also applies to names copied into it.
		        codeDoc.setIdentifierOnly(true);
		        codeDoc.setPropertyName(decode(""));
		        codeDoc.setUpperCase(true);
		        codeDoc.setBean(getSourceObject());
		        codeDoc.setMaxLength(35);
		        codeField = new PopupTextField();
		        codeField.setName(decode(""));
		        codeField.setDocument(codeDoc);
		    } 
			catch (Throwable e) {
			    reportError(e);
			}
		}
		return codeField;
	}
	/**
	 * Package-private so KeyReleaseListener can compare the event source against it.
	 */
	JTextField getNameField() {
		if (nameField == null) {
		    try {
		        BoundDocument nameDoc = new BoundDocument();
				nameDoc.setPropertyName(decode(""));
				nameDoc.setBean(getSourceObject());
				nameField = new PopupTextField();
		        nameField.setName(decode(""));
				nameField.setDocument(nameDoc);
		    } 
			catch (Throwable e) {
			    reportError(e);
			}
		}
		return nameField;
	}
	/**
	 * @inheritDoc
	 */
	public StatefulNode getChild() {
        // Each call returns a new page, so no state is kept between visits to the next step.
        return new SchemaSelectPanel();
    }
	/**
	 * Prints the error.
	 */
	private void reportError(Throwable e) {
	    // Errors go to standard output, so the page keeps running after any component fails to
	    // build.
	    System.out.println(decode(""));
	    e.printStackTrace(System.out);
	}
	/**
	 * Called last in initialize, after both the name field and the combo are in the layout.
	 */
	private void bindListeners() throws Exception {
		getNameField().addKeyListener(keyReleaseListener);
		bindComboModel();
	}
	private void initialize() {
	    // The defaults are rewritten on every construction. The technology is set to null, so the
	    // page starts incomplete until the user picks one.
	    try {
	    	((SnpModel) getSourceObject()).setTechIntName(null);
	    	((SnpModel) getSourceObject()).setModName(defaultModName);
	    	((SnpModel) getSourceObject()).setCodMod(defaultCodMod);
	        ((Bindable) getNameField().getDocument()).addListener(this);
	        ((Bindable) getCodeField().getDocument()).addListener(this);
	        getItemModel().addListener(this);
	        setName(decode(""));
	        setLayout(new GridBagLayout());
	        // 526 by 296 is the preferred page size; main sizes its frame from it.
	        setSize(526, 296);
	        // Rows 0 and 1 hold the title and subtitle across both columns. Column 1 holds label
	        // and input pairs from row 2 to row 10, and the content panel fills row 11. Placement
	        // comes from gridy, not from the order of the add calls.
	        GridBagConstraints c1 = new GridBagConstraints();
	        c1.gridx = 0;
	        c1.gridy = 0;
	        c1.gridwidth = 2;
	        c1.fill = GridBagConstraints.HORIZONTAL;
	        c1.anchor = GridBagConstraints.WEST;
	        c1.insets = new Insets(12, 12, 0, 0);
	        add(getTitleLabel(), c1);
	        GridBagConstraints c2 = new GridBagConstraints();
	        c2.gridx = 0;
	        c2.gridy = 1;
	        c2.gridwidth = 2;
	        c2.fill = GridBagConstraints.HORIZONTAL;
	        c2.anchor = GridBagConstraints.WEST;
	        c2.insets = new Insets(0, 12, 4, 0);
	        add(getSubtitleLabel(), c2);
	        GridBagConstraints c3 = new GridBagConstraints();
	        c3.gridx = 1;
	        c3.gridy = 3;
	        c3.fill = GridBagConstraints.HORIZONTAL;
	        // A weightx of 1 lets the input widen with the page while its label keeps its natural
	        // width.
	        c3.weightx = 1;
	        c3.insets = new Insets(0, 12, 2, 12);
	        add(getNameField(), c3);
	        GridBagConstraints c4 = new GridBagConstraints();
	        c4.gridx = 1;
	        c4.gridy = 2;
	        c4.anchor = GridBagConstraints.WEST;
	        c4.insets = new Insets(0, 12, 0, 0);
	        add(getNameLabel(), c4);
	        GridBagConstraints c5 = new GridBagConstraints();
	        c5.gridx = 1;
	        c5.gridy = 5;
	        c5.fill = GridBagConstraints.HORIZONTAL;
	        c5.weightx = 1;
	        c5.insets = new Insets(0, 12, 2, 12);
	        add(getCodeField(), c5);
	        GridBagConstraints c6 = new GridBagConstraints();
	        c6.gridx = 1;
	        c6.gridy = 4;
	        c6.anchor = GridBagConstraints.WEST;
	        c6.insets = new Insets(0, 12, 0, 0);
	        add(getCodeLabel(), c6);
	        GridBagConstraints c7 = new GridBagConstraints();
	        c7.gridx = 0;
	        c7.gridy = 11;
	        c7.gridwidth = 2;
	        c7.fill = GridBagConstraints.BOTH;
	        c7.weightx = 1;
	        // The content panel and the scroll pane both have weighty 1, so they share any extra
	        // height.
	        c7.weighty = 1;
	        c7.insets = new Insets(4, 4, 4, 4);
	        add(getContentPanel(), c7);
	        GridBagConstraints c8 = new GridBagConstraints();
	        c8.gridx = 1;
	        c8.gridy = 6;
	        c8.anchor = GridBagConstraints.WEST;
	        c8.insets = new Insets(0, 12, 0, 4);
	        add(getListLabel(), c8);
	        GridBagConstraints c9 = new GridBagConstraints();
	        c9.gridx = 1;
	        c9.gridy = 7;
	        c9.fill = GridBagConstraints.BOTH;
	        c9.anchor = GridBagConstraints.WEST;
	        c9.weightx = 1;
	        c9.weighty = 1;
	        c9.insets = new Insets(0, 12, 4, 12);
	        add(getScrollPane(), c9);
	        GridBagConstraints c10 = new GridBagConstraints();
	        c10.gridx = 1;
	        c10.gridy = 9;
	        c10.anchor = GridBagConstraints.WEST;
	        c10.insets = new Insets(0, 12, 0, 4);
	        add(getDescriptionLabel(), c10);
	        GridBagConstraints c11 = new GridBagConstraints();
	        c11.gridx = 1;
	        c11.gridy = 10;
	        c11.fill = GridBagConstraints.HORIZONTAL;
	        c11.weightx = 1;
	        c11.insets = new Insets(0, 12, 4, 12);
	        add(getTypeCombo(), c11);
	        GridBagConstraints c12 = new GridBagConstraints();
	        c12.gridx = 1;
	        c12.gridy = 8;
	        c12.anchor = GridBagConstraints.WEST;
	        c12.insets = new Insets(4, 12, 4, 12);
	        add(getTypeLabel(), c12);
	        bindListeners();
	    } catch (Throwable e) {
	        reportError(e);
	    }
	    // These lines run even if building the layout failed. The page starts without
	    // auto-refresh, and the shared new-schema and new-connection flags are cleared.
	    setAutoRefresh(false);
	    ModelCreationPage.setNewLschema(false);
	    ModelCreationPage.setNewPschema(false);
	    ModelCreationPage.setNewConnect(false);
	}
	public void syncCodeField(KeyEvent event) {
        // The full name replaces the code on every key release, overwriting any code the user
        // typed by hand.
        getCodeField().setText(getNameField().getText());
	}
	/**
	 * Shows the page alone in a frame for a quick visual check.
	 */
	public static void main(String[] args) {
		try {
			JFrame aFrame = new JFrame();
			ModelEditPanel aPanel = new ModelEditPanel();
			aFrame.setContentPane(aPanel);
			aFrame.setSize(aPanel.getSize());
			aFrame.addWindowListener(new ExitOnCloseListenerA());
			aFrame.show();
			// Frame insets are known only once the frame has been shown. The frame is then
			// enlarged by them so the content keeps the full 526 by 296.
			Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
						   aFrame.getHeight()+ insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable e) {
			System.err.println(decode(""));
			e.printStackTrace(System.out);
		}
	}
    /**
     * Contains a listener for key events.
     */
	public class KeyReleaseListener extends KeyAdapter {
		public void keyReleased(KeyEvent e) {
			// Key events from any other component are ignored.
			if (e.getSource() == getNameField()) {
				handleKeyEvent(e);
			}
		}
	}
    /**
     * The page is complete only when the name and code are both non-null and non-empty and a
     * technology is set. For example, name "A" with an empty code calls notifyListeners(false) and
     * turns auto-refresh off. Any exception is swallowed, which leaves the last notification in
     * place.
     */
    public void propertyChanged(PropertyChangeEvent event) {
        try {
            GeneratedSnpModel source = (SnpModel) getSourceObject();
            // A null event skips the reset but still reevaluates completeness. A change to the
            // matched property clears the logical schema name and the revision context so they are
            // chosen again.
            if (event != null && event.getPropertyName().equals(decode(""))) {
                source.setLschemaName(null);
                source.setRevContext(null);
            }
	        if (source.getModName() == null || source.getCodMod() == null 
                || source.getModName().equals("") || source.getCodMod().equals("")
                || source.getTechIntName() == null) {
                notifyListeners(false);
                setAutoRefresh(false);
                return;
            }
            notifyListeners(true);
	        setAutoRefresh(true);
        } catch (Exception ex) {;}
    }
	/**
	 * Decodes a string literal hidden with a repeating XOR key.
	 */
	private static String decode(String encoded) {
		// Each character is XORed in place with one of five fixed keys, chosen by index % 5. For
		// example, index 7 gives 7 % 5 = 2 and uses the third key. The output is the same length
		// as the input, and since XOR reverses itself, applying decode twice returns the input.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++) {
			int position = index;
			char current = chars[position];
			int key;
			switch (index % 5) {
			case 0:
				key = 20;
				break;
			case 1:
				key = 55;
				break;
			case 2:
				key = 47;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 33;
				break;
			}
			chars[position] = (char) (current ^ key);
		}
		return new String(chars);
	}
}
