/*
 * Builds a read-only Swing property panel that shows one column node: a name and handle header, a
 * list of related column names, and two titled groups of numeric details. Every child component is
 * created lazily by its own getter and cached in a field, and the constructor's call to initLayout
 * pulls the whole tree into existence through getContentPanel. initializePossibleValues, an
 * override of the base panel's hook, reads the owning node, joins the names of its filtered
 * entries with a separator, and copies heading, position and size figures from the node's snapshot
 * column into the value labels. Label texts come from two resource bundles loaded once when the
 * class initializes.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.graphical.clause.ColumnNode;
import com.torrorix.graphical.clause.PopColNode;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.a.columns.ColumnInfo;
import com.torrorix.graphical.properties.editors.PropertyLabel;

import java.awt.GridBagLayout;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;



/**
 * Each get method builds its component on the first call and returns the same instance afterwards,
 * so the layout methods can ask for components in any order without creating duplicates.
 */
public class DwgColPropertyPanel extends DwgPropertyPanel {
	private JLabel nameLabel = null;
	private PropertyLabel handleField = null;

	private javax.swing.JLabel descriptionLabel = null;
	private javax.swing.JLabel valueFieldLabel = null;
	/**
	 * Both bundles and the four strings below are resolved during class initialization, so a
	 * missing bundle or key throws there and the class cannot be loaded at all, not just this
	 * panel.
	 */
	private static java.util.ResourceBundle labelBundle = java.util.ResourceBundle.getBundle(decode(""));
	private static java.util.ResourceBundle textBundle = java.util.ResourceBundle.getBundle(decode(""));
	/**
	 * noneText is shown when the column has no matching entries, and separator goes between joined
	 * entry names in initializePossibleValues.
	 */
	public static final String noneText = (String)labelBundle.getString(decode(""));
	public static final String separator = (String)labelBundle.getString(decode(""));
	/**
	 * These two titles become the captions of the titled borders on the format and size groups,
	 * each padded with one space on both sides.
	 */
	private static final String sizeTitle = (String)textBundle.getString(decode(""));
	private static final String formatTitle = (String)textBundle.getString(decode(""));
	private JLabel positionLabel = null;
	private javax.swing.JLabel headingLabel = null;
	private javax.swing.JLabel fileLabel = null;
	private javax.swing.JLabel longLabel = null;
	private javax.swing.JLabel scaleLabel = null;
	private javax.swing.JLabel bytesLabel = null;
	private javax.swing.JLabel filePosLabel = null;

	private PropertyLabel nameField = null;
	private JPanel formatPanel = null;
	private JPanel sizePanel = null;
	private JLabel filePosValueLabel = null;
	private JLabel scaleValueLabel = null;
	private JLabel longcValueLabel = null;
	private JLabel bytesValueLabel = null;
	private JLabel posValueLabel = null;
	private javax.swing.JLabel headingValueLabel = null;
	/**
	 * The single child of this panel; every other component lives inside it or inside one of its
	 * two sub-panels.
	 */
	private javax.swing.JPanel contentPanel = null;
	// Cached class used to filter the column's entries, resolved on first use.
	static Class columnFilterClass;

	
	/**
	 * After the superclass constructor runs, initLayout calls getContentPanel, which in turn calls
	 * every other getter, so all fields are populated by the time construction returns.
	 */
	public DwgColPropertyPanel() {
		super();
		initLayout();
	}
	
	private JLabel getNameLabel() {
		if (nameLabel == null) {
			try {
				nameLabel = new JLabel();
				nameLabel.setName(decode(""));
				nameLabel.setText((String)labelBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return nameLabel;
	}
	
	private javax.swing.JLabel getDescriptionLabel() {
		if (descriptionLabel == null) {
			try {
				descriptionLabel = new javax.swing.JLabel();
				descriptionLabel.setName(decode(""));
				descriptionLabel.setText((String)labelBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return descriptionLabel;
	}
	
	private JLabel getPositionLabel() {
		if (positionLabel == null) {
			try {
				positionLabel = new JLabel();
				positionLabel.setName(decode(""));
				// Bold 12-point, like nameField, which sits beside it in row 0 of the content
				// grid.
				positionLabel.setFont(new java.awt.Font(decode(""), java.awt.Font.BOLD, 12));
				positionLabel.setText((String)labelBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return positionLabel;
	}

	private javax.swing.JLabel getHeadingLabel() {
		if (headingLabel == null) {
			try {
				headingLabel = new javax.swing.JLabel();
				headingLabel.setName(decode(""));
				headingLabel.setText((String)textBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return headingLabel;
	}

	private JLabel getFileLabel() {
		if (fileLabel == null) {
			try {
				fileLabel = new JLabel();
				fileLabel.setName(decode(""));
				fileLabel.setText((String)labelBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return fileLabel;
	}
	
	private javax.swing.JLabel getLongLabel() {
		if (longLabel == null) {
			try {
				longLabel = new javax.swing.JLabel();
				longLabel.setName(decode(""));
				longLabel.setText((String)textBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return longLabel;
	}
	
	private javax.swing.JLabel getScaleLabel() {
		if (scaleLabel == null) {
			try {
				scaleLabel = new javax.swing.JLabel();
				scaleLabel.setName(decode(""));
				scaleLabel.setText((String)textBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return scaleLabel;
	}
	
	private javax.swing.JLabel getBytesLabel() {
		if (bytesLabel == null) {
			try {
				bytesLabel = new javax.swing.JLabel();
				bytesLabel.setName(decode(""));
				bytesLabel.setText((String)textBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return bytesLabel;
	}
	
	private javax.swing.JLabel getFilePosLabel() {
		if (filePosLabel == null) {
			try {
				filePosLabel = new javax.swing.JLabel();
				filePosLabel.setName(decode(""));
				filePosLabel.setText((String)textBundle.getString(decode("")));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return filePosLabel;
	}
	
	private JLabel getFilePosValueLabel() {
		if (filePosValueLabel == null) {
			try {
				filePosValueLabel = new JLabel();
				filePosValueLabel.setName(decode(""));
				filePosValueLabel.setText(decode(""));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return filePosValueLabel;
	}
	
	/**
	 * A PropertyLabel wired to the same action handler as nameField; initializePossibleValues
	 * never sets its text, so it keeps the text given here.
	 */
	private PropertyLabel getHandleField() {
		if (handleField == null) {
			try {
				handleField = new PropertyLabel();
				handleField.setName(decode(""));
				handleField.setClassName(decode(""));
				handleField.setActionHandler(this.getActionHandler());
				handleField.setText(decode(""));
				handleField.setPropertyName(decode(""));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return handleField;
	}
	
	private JLabel getScaleValueLabel() {
		if (scaleValueLabel == null) {
			try {
				scaleValueLabel = new JLabel();
				scaleValueLabel.setName(decode(""));
				scaleValueLabel.setText(decode(""));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return scaleValueLabel;
	}

	private JLabel getLongcValueLabel() {
		if (longcValueLabel == null) {
			try {
				longcValueLabel = new JLabel();
				longcValueLabel.setName(decode(""));
				longcValueLabel.setText(decode(""));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return longcValueLabel;
	}

	private JLabel getBytesValueLabel() {
		if (bytesValueLabel == null) {
			try {
				bytesValueLabel = new JLabel();
				bytesValueLabel.setName(decode(""));
				bytesValueLabel.setText(decode(""));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return bytesValueLabel;
	}
	
	/**
	 * Shares the action handler and bold 12-point font with the row 0 caption; like handleField,
	 * its text is set only here.
	 */
	private PropertyLabel getNameField() {
		if (nameField == null) {
			try {
				nameField = new PropertyLabel();
				nameField.setName(decode(""));
				nameField.setClassName(decode(""));
				nameField.setText(decode(""));
				nameField.setPropertyName(decode(""));
				nameField.setActionHandler(this.getActionHandler());
				nameField.setFont(new java.awt.Font(decode(""), java.awt.Font.BOLD, 12));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return nameField;
	}
	
	private JLabel getPosValueLabel() {
		if (posValueLabel == null) {
			try {
				posValueLabel = new JLabel();
				posValueLabel.setName(decode(""));
				posValueLabel.setText(decode(""));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return posValueLabel;
	}
	
	private javax.swing.JLabel getHeadingValueLabel() {
		if (headingValueLabel == null) {
			try {
				headingValueLabel = new javax.swing.JLabel();
				headingValueLabel.setName(decode(""));
				headingValueLabel.setText(decode(""));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return headingValueLabel;
	}

	/**
	 * Receives the joined entry names, or noneText when there are none, from
	 * initializePossibleValues.
	 */
	private javax.swing.JLabel getValueLabel() {
		if (valueFieldLabel == null) {
			try {
				valueFieldLabel = new javax.swing.JLabel();
				valueFieldLabel.setName(decode(""));
				valueFieldLabel.setText(decode(""));
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return valueFieldLabel;
	}
	
	/**
	 * The field is assigned before the add calls, so the nested getFormatPanel() calls return this
	 * half-built panel instead of recursing. The rows pair captions and values as follows: heading
	 * caption with the position value, file caption with the bytes value, long caption with the
	 * scale value.
	 */
	private JPanel getFormatPanel() {
		if (formatPanel == null) {
			try {
				formatPanel = new JPanel();
				formatPanel.setName(decode(""));
				formatPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), new StringBuffer(" ").append(DwgColPropertyPanel.formatTitle).append(" ").toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
				formatPanel.setLayout(new GridBagLayout());

				java.awt.GridBagConstraints constraints;
				
				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(2, 4, 2, 4);
				getFormatPanel().add(getHeadingLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraints.anchor = java.awt.GridBagConstraints.WEST;				
				constraints.weightx = 1;
				constraints.insets = new java.awt.Insets(2, 2, 2, 4);
				// Only the value column has weightx, so extra width goes to the values while the
				// captions stay at preferred width.
				getFormatPanel().add(getPosValueLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 1;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(0, 4, 2, 4);
				getFormatPanel().add(getFileLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 1;
				constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraints.anchor = java.awt.GridBagConstraints.WEST;				
				constraints.weightx = 1;				
				constraints.insets = new java.awt.Insets(0, 4, 2, 4);
				getFormatPanel().add(getBytesValueLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 2;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(0, 4, 2, 4);
				getFormatPanel().add(getLongLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 2;
				constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraints.anchor = java.awt.GridBagConstraints.WEST;				
				constraints.weightx = 1;				
				constraints.insets = new java.awt.Insets(0, 4, 2, 4);
				getFormatPanel().add(getScaleValueLabel(), constraints);
			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return formatPanel;
	}
	
	/**
	 * A two-row grid pairing the scale caption with the file-position value and the file-position
	 * caption with the longc value; as in getFormatPanel, the field is set before the self-calls.
	 */
	private JPanel getSizePanel() {
		if (sizePanel == null) {
			try {
				sizePanel = new JPanel();
				sizePanel.setName(decode(""));
				sizePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), new StringBuffer(" ").append(DwgColPropertyPanel.sizeTitle).append(" ").toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
				sizePanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraints;
				
				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(2, 4, 2, 4);
				getSizePanel().add(getScaleLabel(), constraints);
				
				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 1;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(0, 4, 2, 4);
				getSizePanel().add(getFilePosLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraints.anchor = java.awt.GridBagConstraints.WEST;				
				constraints.weightx = 1;				
				constraints.insets = new java.awt.Insets(2, 4, 2, 4);
				getSizePanel().add(getFilePosValueLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 1;
				constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraints.anchor = java.awt.GridBagConstraints.WEST;				
				constraints.weightx = 1;				
				constraints.insets = new java.awt.Insets(0, 4, 2, 4);
				getSizePanel().add(getLongcValueLabel(), constraints);

			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return sizePanel;
	}

	/**
	 * Column 0 holds the captions and column 1 the values in rows 0 to 3. Rows 4 and 5 hold the
	 * format and size groups, each spanning both columns. Left insets of 12 on captions against 8
	 * on the groups indent the captions a little past the group borders.
	 */
	private javax.swing.JPanel getContentPanel() {
		if (contentPanel == null) {
			try {
				contentPanel = new javax.swing.JPanel();
				contentPanel.setName(decode(""));
				contentPanel.setLayout(new GridBagLayout());

				java.awt.GridBagConstraints constraints;
				
				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(4, 12, 0, 6);
				getContentPanel().add(getPositionLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 1;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(2, 12, 0, 6);
				getContentPanel().add(getNameLabel(), constraints);
				
				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 2;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(2, 12, 0, 6);
				// The bytes caption shares row 2 with the heading value label set in
				// initializePossibleValues.
				getContentPanel().add(getBytesLabel(), constraints);
				
				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(4, 0, 0, 0);
				getContentPanel().add(getNameField(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 1;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(2, 0, 0, 0);
				getContentPanel().add(getHandleField(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 2;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(2, 0, 0, 0);
				getContentPanel().add(getHeadingValueLabel(), constraints);
								
				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 4;
				constraints.gridwidth = 2;
				constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraints.anchor = java.awt.GridBagConstraints.WEST;				
				constraints.weightx = 1;				
				constraints.insets = new java.awt.Insets(2, 8, 0, 10);
				getContentPanel().add(getFormatPanel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 5;
				constraints.gridwidth = 2;
				constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraints.anchor = java.awt.GridBagConstraints.WEST;				
				constraints.weightx = 1;				
				// The size group is the only component with weighty, so all spare vertical space
				// goes to row 5 and the rows above stay at preferred height.
				constraints.weighty = 1;				
				constraints.insets = new java.awt.Insets(2, 8, 4, 10);
				getContentPanel().add(getSizePanel(), constraints);

				// Added last, but GridBagLayout places it by gridx and gridy, so it still appears
				// in row 3, between the header rows and the format group.
				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 3;
				constraints.insets = new java.awt.Insets(2, 12, 0, 6);
				getContentPanel().add(getDescriptionLabel(), constraints);

				constraints = new java.awt.GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 3;
				constraints.anchor = java.awt.GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(2, 0, 0, 4);
				getContentPanel().add(getValueLabel(), constraints);
				

			} 
			catch (Throwable exc) {
				handleError41(exc);
			}
		}
		return contentPanel;
	}
	/**
	 * Every getter's catch block ends here; with an empty body, the getter then returns its field
	 * as it stands, which is still null if the constructor itself threw.
	 */
	private void handleError41(Throwable newException) {
	}
	private void initLayout() {
		try {
			this.setName(decode(""));
			// The preferred size of 400 by 224 is what an enclosing layout asks for, while setSize
			// 318 by 224 is the initial size that main copies into its frame.
			this.setPreferredSize(new java.awt.Dimension(400, 224));
			this.setLayout(new java.awt.BorderLayout());
			this.setSize(318, 224);
			// The content panel is added under a BorderLayout constraint given by the decoded
			// string.
			this.add(getContentPanel(), decode(""));
		} 
		catch (Throwable exc) {
			handleError41(exc);
		}
	}

	/**
	 * Called through the base class hook. In the normal path, with DEBUG_FLAG false, it joins the
	 * names, writes them to the value label, clears and refills the six figure labels from the
	 * snapshot column, and returns. No other path leaves the loop.
	 */
	@Override
	protected void initializePossibleValues() {
		boolean DEBUG_FLAG = DwgPopColPropertyPanel.DEBUG_FLAG;
		String v="";
		// The owner must be a ColumnNode or the cast throws ClassCastException; it is then used
		// only through the ColumnInfo methods filterByType and getSnpCol.
		ColumnInfo nodo = (ColumnNode) getTheWithProperties().getOwner();
		// Checked before lookup, so Class.forName runs at most once once the static field is set,
		// and later calls reuse the cached class.
		Class filterClass = columnFilterClass;
		if (filterClass == null) {
			try {
				filterClass = Class.forName(decode(""));
			} 
			catch (ClassNotFoundException e) {
				// Turns the checked lookup failure into an Error, so callers of this override need
				// no throws clause.
				throw new NoClassDefFoundError(e.getMessage());
			}
			columnFilterClass = filterClass;
		}
		// Only the entries that filterByType returns for the cached class contribute names below.
		Iterator it = nodo.filterByType(filterClass).iterator();
		// When set, the iterator is checked before taking the next column name.
		boolean checkNext = !DEBUG_FLAG;
		// A checkNext pass either finds another entry and clears checkNext so the next pass takes
		// it, or runs out and finishes. For entries A and B this builds A, then A plus separator
		// plus B, then finishes with that string.
		for (;;) {
			int nX;
			if (checkNext) {
				if (it.hasNext()) {
					checkNext = false;
					continue;
				}
				// On the finishing pass nX is the length of the joined names, and zero means no
				// entry matched.
				nX = v.length();
				if (!DEBUG_FLAG) {
					if (nX == 0) {
						v = noneText;
					}
					getValueLabel().setText(v);
					// All six figure labels are blanked first, so that a node without a snapshot
					// column, or a getter that throws, leaves no values from a previously shown
					// node.
					getHeadingValueLabel().setText("");
					getPosValueLabel().setText("");
					getFilePosValueLabel().setText("");
					getBytesValueLabel().setText("");
					getScaleValueLabel().setText("");
					getLongcValueLabel().setText("");
					if (nodo.getSnpCol() != null) {
						GeneratedSnpCol uk = nodo.getSnpCol();
						// The setters run in order, so if one getter throws
						// SecurityAccessException, the labels already set keep their values and
						// the rest stay blank.
						try {
							getHeadingValueLabel().setText(uk.getColHeading());
							getPosValueLabel().setText(String.valueOf(uk.getPos().getLongValue()));
							getFilePosValueLabel().setText(String.valueOf(uk.getFilePos()));
							getLongcValueLabel().setText(String.valueOf(uk.getLongc()));
							getBytesValueLabel().setText(String.valueOf(uk.getBytes()));
							getScaleValueLabel().setText(String.valueOf(uk.getScalec()));
						} 
						catch (SecurityAccessException e) {
						}
					}
					// Leaving here is the loop's only exit; the labels have been filled by this
					// point.
					return;
				}
			} else {
				nX = v.length();
			}
			// The separator goes only between names, never before the first one.
			if (nX > 0) {
				v += separator;
			}
			// Each filtered entry is cast to PopColNode to read its name, so an entry of any other
			// type throws ClassCastException.
			v = v + ((PopColNode) it.next()).getColName();
			checkNext = true;
		}
	}

    /**
     * Shows the panel alone in a frame with no owner node set, so only the layout and the fixed
     * label texts appear.
     */
    public static void main(java.lang.String[] args) {
	    try {		    	
  	        javax.swing.JFrame frame = new javax.swing.JFrame();
	        DwgColPropertyPanel aDwgGlobalVarPropertyPanel = new DwgColPropertyPanel();
	        frame.setContentPane(aDwgGlobalVarPropertyPanel);
	        frame.setSize(aDwgGlobalVarPropertyPanel.getSize());
	        frame.addWindowListener(new WorkPanelCloseAdapter());
	        frame.show();
	        // Frame insets are known only once the frame is displayed, so the size is widened and
	        // heightened by them afterwards to give the content area the panel's own 318 by 224.
	        java.awt.Insets insets = frame.getInsets();
	        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
	        frame.setVisible(true);	    	
	    } 
	    catch (Throwable exception) {
	        // The decoded message goes to standard error, but the stack trace goes to standard
	        // output.
	        System.err.println(decode(""));
	        exception.printStackTrace(System.out);
	    }
	}

	// Reverses the XOR scrambling applied to the embedded string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		// The key repeats every five characters according to index modulo 5, and each character is
		// replaced in place, so the result has the same length as the input.
		for (int index = 0; index < length; index++) {
			char c = chars[index];
			int key;
			switch (index % 5) {
				case 0:
					key = 112;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 54;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 61;
					break;
			}
			// XOR with the same key is its own inverse, so applying decode to its own output gives
			// back the original string.
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}
}
