/*
 * Displays a small modal dialog with a combo box for choosing a split level from 1 to 5 and a
 * label showing the current number. initialize centres the dialog on its owner, builds the content
 * panel through lazy getters and attaches the item listener. It then fills the combo box and
 * selects the entry that matches level. When a selection changes, onLevelChanged replaces the
 * split frame's root data list with a single item holding the new level and asks the frame to
 * refresh. The static accessors let the package's listener class reach the combo box and forward
 * item events.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SplitLevelDialog
	extends JDialog {

	private static ResourceBundle messages;
	private static final String title;

	static {

		// Loaded when the class is initialised; if the bundle or key is missing, class
		// initialisation fails with an exception and the class cannot be used.
		messages = ResourceBundle.getBundle(decodeString(""));
		title = messages.getString(decodeString(""));

	}

	private JPanel contentPanel = null;
	private JComboBox levelCombo = null;
	private JComboBox secondCombo = null;
	protected DwgConnectConnection connection;
	private boolean ready = false;
	protected DwgConnectConnection otherConnection;
	protected DwgSecurityManager securityManager;
	/**
	 * Created by a field initialiser, so it exists before initialize calls addListeners.
	 */
	ItemStateListener itemListener = new ItemStateListener(this);
	private JLabel countLabel = null;
	private JLabel titleLabel = null;
	private JComboBox levelCombo2 = null;
	private SnpsSplitFrame splitFrame = null;
	/**
	 * A one-based level; populateLevels turns it into combo index level - 1, so it must be between
	 * 1 and 5.
	 */
	private int level = 5;


	public SplitLevelDialog() {

		super();
		initialize();

	}


	public SplitLevelDialog(Frame owner, SnpsSplitFrame splitFrame, int level) {

		super(owner);

		this.splitFrame = splitFrame;
		this.level = level;

		initialize();

	}


	/**
	 * Every throwable from onLevelChanged is caught here and passed to handleError, so none
	 * reaches the Swing event thread.
	 */
	private void dispatchItemEvent(ItemEvent itemEvent) {

        try {
			onLevelChanged(itemEvent);
        } catch (Throwable e) {
            handleError(e);
        }

	}


	/**
	 * This method initializes jComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getLevelCombo() {

		// The combo box is stored in levelCombo2, and this is the field every other method reads.
		if (levelCombo2 == null) {
			try {
				levelCombo2 = new JComboBox();
				levelCombo2.setName(decodeString(""));
				levelCombo2.setMaximumSize(new Dimension(25, 23));
				levelCombo2.setPreferredSize(new Dimension(169, 20));
				levelCombo2.setAlignmentX((float)1.0);
				levelCombo2.setMinimumSize(new Dimension(169, 20));
			} catch (Throwable e) {
				handleError(e);
			}
		}

		return levelCombo2;

	}


	private JPanel getContentPanel() {

		if (this.contentPanel == null) {
			try {

				this.contentPanel = new JPanel();
				this.contentPanel.setName(decodeString(""));
				this.contentPanel.setLayout(new java.awt.GridBagLayout());
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				// Layout: the title label is at row 0, column 0, the count label at row 0, column
				// 1, and the combo box in row 1 spanning both columns.
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.weighty = 1.0;
				gridBagConstraints.insets = new java.awt.Insets(0,11,8,12);
				// Calling getContentPanel inside itself is safe because the field was assigned
				// above, so the call returns at once.
				getContentPanel().add(getLevelCombo(), gridBagConstraints);
				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.gridx = 1;
				gridBagConstraints1.gridy = 0;
				gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
				gridBagConstraints1.insets = new java.awt.Insets(12,0,2,12);
				getContentPanel().add(getCountLabel(), gridBagConstraints1);
				GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
				gridBagConstraints11.gridx = 0;
				gridBagConstraints11.gridy = 0;
				gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTH;
				gridBagConstraints11.weighty = 1.0;
				gridBagConstraints11.ipadx = 3;
				gridBagConstraints11.insets = new java.awt.Insets(12,12,2,0);
				getContentPanel().add(getTitleLabel(), gridBagConstraints11);
			} catch (Throwable e) {
				handleError(e);
			}
		}

		return this.contentPanel;

	}


	private JLabel getCountLabel() {

		if (this.countLabel == null) {

			try {

				this.countLabel = new JLabel();
				this.countLabel.setName(decodeString(""));
				this.countLabel.setText(decodeString(""));

			} catch (Throwable e) {
				handleError(e);
			}

		}

		return this.countLabel;

	}


	private JLabel getTitleLabel() {

		if (this.titleLabel == null) {

			try {

				this.titleLabel = new JLabel();
				this.titleLabel.setName(decodeString(""));
				this.titleLabel.setText(messages.getString(decodeString("")));

			} catch (Throwable e) {
				handleError(e);
			}

		}

		return this.titleLabel;

	}


	private void handleError(Throwable thrown) {

	}


	private void addListeners()
		throws java.lang.Exception {

		getLevelCombo().addItemListener(itemListener);

	}


	private void initialize() {

		try {

    		// Position is worked out from the owner's size and on-screen location to place the
    		// dialog around the owner's centre.
    		int halfWidth  = getOwner().getWidth()/2;
     		int halfHeight = getOwner().getHeight()/2;

      		setLocation (halfWidth  - this.getWidth()/2 + new Double(getOwner().getLocationOnScreen().getX()).intValue(),
      				halfHeight - this.getHeight()/2 + new Double(getOwner().getLocationOnScreen().getY()).intValue());			
			setName(decodeString(""));
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setTitle(messages.getString(decodeString("")));
			setSize(273, 89);
			// Modal, so showing the dialog blocks the caller until it closes.
			setModal(true);
			setResizable(false);
			setContentPane(getContentPanel());

			// The listener is attached before populateLevels runs, so filling and selecting items
			// can already fire item events and refresh the split frame.
			addListeners();

		} catch (Throwable t) {

			handleError(t);

		}
		
		// Runs outside the try block, so an exception here, such as from an out-of-range level,
		// reaches the constructor's caller.
		this.populateLevels();
		
		getCountLabel().setText(String.valueOf(this.level));

	}

	
	private void populateLevels() {
		
		// Clearing first means repeated calls never duplicate the five entries.
		this.getLevelCombo().removeAllItems();
		
		getLevelCombo().addItem(decodeString(""));
		getLevelCombo().addItem(decodeString(""));
		getLevelCombo().addItem(decodeString(""));
		getLevelCombo().addItem(decodeString(""));
		getLevelCombo().addItem(decodeString(""));
		
		// For example, level 5 selects index 4; a level outside 1 to 5 makes JComboBox throw
		// IllegalArgumentException.
		getLevelCombo().setSelectedIndex(this.level - 1);
	}
	

	public void onLevelChanged(ItemEvent itemEvent) {
		
		// Only SELECTED is handled, so the DESELECTED event that accompanies each change does not
		// trigger a second refresh.
		if (itemEvent.getStateChange() == ItemEvent.SELECTED) {

			try {
				
				SnpsSplitFrameOperator operator = null;
				// Converts the zero-based index to the one-based level; for example, index 2 gives
				// "3".
				String levelText = String.valueOf(getLevelCombo().getSelectedIndex() + 1);
				operator = (SnpsSplitFrameOperator)splitFrame;
				Vector rootElements = operator.getRootDataLst();
				// The operator's own list is changed in place; clearing it leaves the new level
				// item as its only element.
				rootElements.clear();
				
				NamedItem namedItem = new IndexedItem(decodeString(""), 12, false, false);
				namedItem.setData(levelText);
				rootElements.add(namedItem);
				getCountLabel().setText(levelText);

				// Refreshes only after the data list has been replaced, so the frame redraws from
				// the new level.
				splitFrame.refreshSplitFrame();

			}
			catch (Exception e) {

				handleError(e);
			}

		}

	}


	public static void main(String[] argv) {

		try {

			ContextSelectDialog dialog = new ContextSelectDialog();
			dialog.setModal(true);
			dialog.addWindowListener(new ExitOnCloseListener3());
			dialog.show();
			// Enlarges the dialog by its insets after it is first shown.
			Insets insets = dialog.getInsets();
			dialog.setSize(dialog.getWidth() + insets.left + insets.right, dialog.getHeight()
					+ insets.top + insets.bottom);
			dialog.setVisible(true);

		}
		catch (Throwable e) {

			System.err.println(decodeString(""));
			e.printStackTrace(System.out);

		}

	}


	public void onWindowClosing(WindowEvent windowEvent) {

	}

	// Accessors used by the listener classes of this package.
	static JComboBox getLevelCombo(SplitLevelDialog _this) { return _this.getLevelCombo(); }  
	/**
	 * Forwards the event to dispatchItemEvent, which catches any error from the level change.
	 */
	static void handleItemEvent(SplitLevelDialog _this, ItemEvent ex) { _this.dispatchItemEvent(ex); }  




    /**
     * Uses the same XOR scheme as PathTreeDialog with its own five-value key, so each class
     * decodes only its own strings.
     */
    private static String decodeString(String s) {
        char[] ac = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++) {
            char c5;
			switch(j % 5) {
            case 0: c5 = 51; break;
            case 1: c5 = 86; break;
            case 2: c5 = 37; break; 
            case 3: c5 = 40; break;
            default:  c5 = 119; break;
            }
            ac[j] ^= c5;
        }
        return new String(ac);
    }

    
}
