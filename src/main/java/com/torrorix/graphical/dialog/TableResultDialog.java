/*
 * Shows a modal dialog listing the rows of a RemoteRepositoryTableModel built from the infos map,
 * in a sortable table beneath a banner whose subtitle depends on the dialog type. Widgets are
 * built lazily by getters and cached in fields. The constructor creates two empty lists and the
 * model, which receives the dialog itself, before initialize builds the content pane, so getTable
 * finds a model ready. The lists are reachable only through the static package-level accessors,
 * and one button closes the dialog through its listener.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.grid.SortableTable;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class TableResultDialog extends JDialog {
  
  private JPanel mainPanel = null;
  
  private JScrollPane scrollPane = null;
  
  private SortableTable table = null;
  
  private List entries;
  
  private List extraEntries;
  
  private RemoteRepositoryTableModel tableModel;
  
  private JButton okButton = null;
  
  private JPanel buttonPanel = null;
  
  private int dialogType;
  
  private BannerPanel banner = null;
  
  private JLabel iconLabel = null;
  
  private JPanel tablePanel = null;
  
  /**
   * TableResultDialog -- Constructor
   * 
   * @param owner
   * @param tabledialogType
   * @param infos
   */
  public TableResultDialog(Frame owner, int tabledialogType, Map infos) {
    // The third super argument makes the dialog modal; the lists are created before the model,
    // which is given this dialog.
    super(owner, SnpResEditFrame.getResourceString(decodeString("")), true);
    this.entries = new ArrayList();
    this.extraEntries = new ArrayList();
    this.dialogType = tabledialogType;
    this.tableModel = new RemoteRepositoryTableModel(this, infos);
    initialize();
  }
  
  /**
   * This method initializes the table dialog
   */
  private void initialize() {
    // Fixed 516x231 size; it must be set before centerOnOwner, which uses the dialog's width and
    // height.
    this.setSize(new Dimension(516, 231));
    this.setTitle(SnpResEditFrame.getResourceString(decodeString("")));
    this.setContentPane(getMainPanel());
    centerOnOwner();
  }
  
  /**
   * This method initializes the dialog content pane.
   */
  private JPanel getMainPanel() {
    if (this.mainPanel == null) {
      this.mainPanel = new JPanel();
      this.mainPanel.setLayout(new BorderLayout());
      this.mainPanel.setBorder(null);
      this.mainPanel.add(getTablePanel(), decodeString(""));
      this.mainPanel.add(getButtonPanel(), decodeString(""));
      this.mainPanel.add(getBanner(), decodeString(""));
    }
    return this.mainPanel;
  }
  
  /**
   * This method initializes scrollPane
   * 
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getScrollPane() {
    if (this.scrollPane == null) {
      this.scrollPane = new JScrollPane();
      this.scrollPane.setBorder(null);
      this.scrollPane.setViewportView(getTable());
    }
    return this.scrollPane;
  }
  
  /**
   * This method initializes table
   * 
   * @return com.jidesoft.grid.SortableTable
   */
  private SortableTable getTable() {
    if (this.table == null) {
      this.table = new SortableTable();
      this.table.setModel(this.tableModel);
      this.table.setRowSelectionAllowed(false);
      // Caps column 1 at 50 pixels; the model must expose at least two columns or getColumn(1)
      // throws.
      this.table.getColumnModel().getColumn(1).setMaxWidth(50);
    }
    return this.table;
  }
  
  /**
   * Center a dialog
   * 
   */
  private void centerOnOwner() {
    // The owner must be showing, or getLocationOnScreen throws. Owner at (100,50) sized 800x600
    // and dialog 516x231 give x = 100 + 284/2 = 242 and y = 50 + 369/2 = 234.5, rounded to 235.
    Point pt = getOwner().getLocationOnScreen();
    Dimension size = getOwner().getSize();
    setLocation(Math.round((float) (pt.getX() + (size.getWidth() - getWidth()) / 2.0)), Math.round((float) (pt
        .getY() + (size.getHeight() - getHeight()) / 2.0)));
  }
  
  /**
   * This method initializes okButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getOkButton() {
    if (this.okButton == null) {
      this.okButton = new JButton();
      this.okButton.setText(SnpResEditFrame.getResourceString(decodeString("")));
      // The listener is given this dialog and is the button's only action.
      this.okButton.addActionListener(new DisposeActionListener2(this));
    }
    return this.okButton;
  }
  
  /**
   * This method initializes jPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getButtonPanel() {
    if (this.buttonPanel == null) {
      FlowLayout flowLayout2 = new FlowLayout();
      flowLayout2.setAlignment(FlowLayout.RIGHT);
      this.buttonPanel = new JPanel();
      this.buttonPanel.setLayout(flowLayout2);
      this.buttonPanel.add(getOkButton(), null);
    }
    return this.buttonPanel;
  }
  
  /**
   * This method initializes the info panel.
   * 
   * @return BannerPanel.
   */
  private BannerPanel getBanner() {
    if (this.banner == null) {
      String subtitle = null;
      // Types 1 and 2 take their subtitle from the resources; any other value gets a fixed string.
      switch (this.dialogType) {
      
      case 1:
        subtitle = SnpResEditFrame.getResourceString(decodeString(""));
        
        break;
      
      case 2:
        subtitle = SnpResEditFrame.getResourceString(decodeString(""));
        
        break;
      
      default:
        subtitle = decodeString("");
      }
      this.iconLabel = new JLabel();
      this.iconLabel.setIcon(UIManager.getIcon(decodeString("")));
      // The banner title is always the same resource; only the subtitle varies with dialogType.
      this.banner = new BannerPanel(SnpResEditFrame.getResourceString(decodeString("")), subtitle);
      this.banner.setBackground(Color.white);
      this.banner.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
      this.banner.add(this.iconLabel, decodeString(""));
    }
    return this.banner;
  }
  
  /**
   * This method initializes jPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getTablePanel() {
    if (this.tablePanel == null) {
      this.tablePanel = new JPanel();
      this.tablePanel.setLayout(new BorderLayout());
      this.tablePanel.add(getScrollPane(), decodeString(""));
    }
    return this.tablePanel;
  }
  
  static List getEntries(TableResultDialog dialog) {
    return dialog.entries;
  }
  
  static List getExtraEntries(TableResultDialog dialog) {
    return dialog.extraEntries;
  }
  
  /**
   * Same scheme as in the other dialog with a different five-character key: each character is
   * XORed with the key entry at its index modulo 5.
   */
  private static String decodeString(String encoded) {
    char[] charArray = encoded.toCharArray();
    for (int i = 0, length = charArray.length; i < length; i++)
      charArray[i] ^= ( ( ( i % 5 ) == 0 ) ? 'b' : ( ( ( i % 5 ) == 1 ) ? '\020' : ( ( ( i % 5 ) == 2 ) ? 'B'
          : ( ( ( i % 5 ) == 3 ) ? 'G' : 'f' ) ) ) );
    return new String(charArray);
  } // Method decode
  
}
