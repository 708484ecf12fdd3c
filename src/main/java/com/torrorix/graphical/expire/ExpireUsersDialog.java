/*
 * Shows a dialog listing the given users so that their passwords can be expired: each chosen user
 * gets an expiry date of the current time and is written back with update. The constructor stores
 * the owner and users, then init wraps each user in a UserToExpireItem, writes a singular or
 * counted message, and opens the dialog. Every panel, button and the table is created lazily by
 * its getter, so the first call to getContentPanel from configureDialog builds the whole component
 * tree after the items exist. The outcome is kept in the inherited closeResult field, which
 * showDialog only reads back.
 */
package com.torrorix.graphical.expire;

import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.graphical.component.jtable.impl.PasswordExpireTable;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.component.jtable.impl.UserToExpireItem;
import com.torrorix.graphical.dialog.OptionDialogBase;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;

public class ExpireUsersDialog extends OptionDialogBase
{
  Dimension dialogSize = null;

  private JPanel contentPanel = null;

  private JPanel messagePanel = null;

  private JButton expireButton = null;

  private JButton cancelButton = null;

  private JPanel buttonPanel = null;

  private JPanel mainPanel = null;

  Dimension defaultSize = new Dimension(200, 100);

  private JPanel detailPanel = null;

  private JPanel iconPanel = null;

  private JTable userTable = null;

  private JScrollPane tableScrollPane = null;

  private Component owner = null;

  JButton okButton = null;

  private JTextPane messagePane = null;

  private List users;
  private List items;

  private static String title = SnpResEditFrame.getRes(decodeString(""));

  private JButton addButton = null;

  private JButton removeButton = null;

  /**
   * Leaves users null, so init's loop fails at users.iterator(); the error is reported through
   * showError and the dialog still opens.
   */
  public ExpireUsersDialog()
  {
    super();
    init();
  } // ExpireUsersDialog

  /**
   * @param owner
   * @param users
   */
  public ExpireUsersDialog(final Component owner, final List users) throws Exception
  {
    super(owner, -1,  title, "");
    this.owner = owner;
    this.users = users;
    init();
  } // ExpireUsersDialog(Component, List)

  public JFrame getOwnerFrame()
  {
    // Casts to SnpsSplitFrame, so an owner of another type throws ClassCastException; after the
    // no-argument constructor the owner is null and null is returned.
    return (SnpsSplitFrame) owner;
  } // getOwnerFrame

  /**
   * Builds the list items for the users, sets the message and opens the dialog.
   */
  private void init()
  {

    try
    {
      this.setPreferredSize(new java.awt.Dimension(200, 70));
      this.setName(decodeString(""));
      // items must be filled before the table is first requested, because getUserTable builds its
      // model from this list.
      items = new Vector();
      
      final Iterator it = users.iterator();
      while (it.hasNext())
      {
        final SnpUser element = (SnpUser) it.next();
        items.add(new UserToExpireItem(element));
      }
      
      // More than one user selects the counted message, with the count passed to sprintf (three
      // users gives sprintf(3)); zero or one user selects the fixed message.
      if (users.size() > 1)
        getMessagePane().setText(
          new SnpsPrintfFormat(SnpResEditFrame.getRes(decodeString("")))
            .sprintf(users.size()));
      else
        getMessagePane().setText(SnpResEditFrame.getRes(decodeString("")));
    }
    catch (final Throwable t)
    {
      // Errors while building items or the message are only reported, and the second try below
      // still opens the dialog.
      showError(t);
    }
    try
    {
      openDialog();
    }
    catch (final Exception e)
    {
      showError(e);
    }

  } // init

  /**
   * Returns the result stored when the dialog was closed.
   */
  public int showDialog()
  {
    // Shows nothing itself; it returns whatever expireSelectedUsers, setResult or assignResult
    // last stored.
    return closeResult;
  } // showDialog

  /**
   * This method initializes jPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getContentPanel()
  {
    if (contentPanel == null)
    {
      contentPanel = new JPanel();
      contentPanel.setLayout(new BorderLayout());
      contentPanel.setLocation(31, 183);
      // Requesting the main and button panels here builds their whole subtrees on first use.
      contentPanel.add(getMainPanel(), decodeString(""));
      contentPanel.add(getButtonPanel(), decodeString(""));
    }
    return contentPanel;
  } // getContentPanel

  /**
   * This method initializes jPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getMessagePanel()
  {
    if (messagePanel == null)
    {
      final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.weightx = 1.0D;
      gridBagConstraints2.weighty = 1.0D;
      gridBagConstraints2.insets = new Insets(0, 12, 0, 12);
      gridBagConstraints2.gridx = 0;
      final GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
      messagePanel = new JPanel();
      messagePanel.setLayout(new GridBagLayout());
      messagePanel.add(getMessagePane(), gridBagConstraints2);
      gridBagConstraints21.gridx = 1;
      gridBagConstraints21.gridy = 0;
    }
    return messagePanel;
  } // getMessagePanel

  private void showError(final Throwable t)
  {
    ErrorDialogs.showError(t, this, "");
  } // showError

  /**
   * @throws Exception
   *
   */
  private void openDialog() throws Exception
  {
    configureDialog();
    makeVisible();
  } // openDialog

  /**
   * @throws Exception
   */
  private void configureDialog() throws Exception
  {
    setOptions(new Object[] {});
    dialog.getContentPane().setLayout(new BorderLayout());
    // Clearing the content pane first keeps a second configuration from adding the content panel
    // twice.
    dialog.getContentPane().removeAll();
    dialog.getContentPane().add(getContentPanel(), decodeString(""));
    // The size is fixed at 400 by 150 pixels and cannot be changed by the user.
    dialog.setSize(400, 150);
    dialog.setResizable(false);
  } // configureDialog

  /**
   * @throws Exception
   */
  private void makeVisible() throws Exception
  {
    dialog.setVisible(true);
  } // makeVisible

  /**
   * This method initializes jButton
   *
   * @return javax.swing.JButton
   */
  private JButton getExpireButton()
  {
    if (expireButton == null)
    {
      expireButton = new JButton();
      expireButton.setName(decodeString(""));
      expireButton.setText(SnpResEditFrame.getRes(decodeString("")));
      expireButton.setMaximumSize(new Dimension(70, 23));
      expireButton.setPreferredSize(new Dimension(70, 23));
      expireButton.setMinimumSize(new Dimension(70, 23));
      expireButton.setMargin(new Insets(2, 0, 2, 0));
      expireButton.addActionListener(new RefreshListener(this));
    }
    return expireButton;
  } // getExpireButton

  void expireSelectedUsers()
  {
    // The cast relies on getUserTable having installed a PasswordExpireTable model; if installing
    // it failed, the table keeps its default model and this cast throws.
    final Iterator it = ((PasswordExpireTable) this.getUserTable().getModel()).getSelectedUsers().iterator();
    while (it.hasNext())
    {
      final SnpUser element = (SnpUser) it.next();
      try
      {
        // Each timestamp is taken when its own user is processed, so users in one batch can differ
        // by a few milliseconds.
        element.setExpiracyDate(new java.sql.Timestamp(System.currentTimeMillis()));
        element.update();
      }
      catch (final Exception e)
      {
        // A failed update is reported and the loop goes on with the remaining users.
        showError(e);
      }
    }
    // Zero is stored and the dialog hidden even when some updates failed.
    closeResult = 0;
    dialog.setVisible(false);
  } // expireSelectedUsers

  /**
   * This method initializes jButton
   *
   * @return javax.swing.JButton
   */
  private JButton getCancelButton()
  {
    if (cancelButton == null)
    {
      cancelButton = new JButton();
      cancelButton.setName(decodeString(""));
      cancelButton.setText(SnpResEditFrame.getRes(decodeString("")));
      cancelButton.setMaximumSize(new Dimension(70, 23));
      cancelButton.setPreferredSize(new Dimension(70, 23));
      cancelButton.setMinimumSize(new Dimension(70, 23));
      cancelButton.setMargin(new Insets(2, 0, 2, 0));
      cancelButton.addActionListener(new HideDialogListener(this));
    }
    return cancelButton;
  } // getCancelButton

  /**
   * This method initializes jPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getButtonPanel()
  {
    if (buttonPanel == null)
    {
      final FlowLayout flowLayout = new FlowLayout();
      buttonPanel = new JPanel();
      buttonPanel.setLayout(flowLayout);
      // The layout object is changed after setLayout; this works because the panel holds that same
      // instance.
      flowLayout.setAlignment(FlowLayout.RIGHT);
      flowLayout.setHgap(4);
      flowLayout.setVgap(4);
      buttonPanel.setMaximumSize(new Dimension(176, 31));
      buttonPanel.add(getExpireButton(), null);
      buttonPanel.add(getCancelButton(), null);
      buttonPanel.add(getOkButton(), null);
    }
    return buttonPanel;
  } // getButtonPanel

  /**
   * This method initializes jPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getMainPanel()
  {
    if (mainPanel == null)
    {
      mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());
      mainPanel.add(getMessagePanel(), decodeString(""));
      mainPanel.add(getDetailPanel(), decodeString(""));
    }
    return mainPanel;
  } // getMainPanel

  /**
   * This method initializes detailPanel
   *
   * @return javax.swing.JPanel
   */
  JPanel getDetailPanel()
  {
    if (detailPanel == null)
    {
      detailPanel = new JPanel();
      detailPanel.setLayout(new BorderLayout());
      // The detail panel starts hidden; the icon panel inside it is hidden as well, so both must
      // be made visible before the add and remove buttons appear.
      detailPanel.setVisible(false);
      detailPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 2, 12));
      detailPanel.add(getIconPanel(), decodeString(""));
      detailPanel.add(getTableScrollPane(), decodeString(""));
    }
    return detailPanel;
  } // getDetailPanel

  /**
   * This method initializes jPanel
   *
   * @return javax.swing.JPanel
   */
  JPanel getIconPanel()
  {
    if (iconPanel == null)
    {
      final FlowLayout flowLayout = new FlowLayout();
      flowLayout.setHgap(2);
      flowLayout.setVgap(2);
      flowLayout.setAlignment(FlowLayout.LEFT);
      iconPanel = new JPanel();
      iconPanel.setLayout(flowLayout);
      iconPanel.setVisible(false);
      iconPanel.add(getAddButton());
      iconPanel.add(getRemoveButton());
    }
    return iconPanel;
  } // getIconPanel

  /**
   * Caches the class resolved by findClass, so the name lookup runs only when the first table is
   * built and is reused after that.
   */
  static Class cellValueClass;

  /**
   * This method initializes jTable
   *
   * @return javax.swing.JTable
   */
  JTable getUserTable()
  {
    if (userTable == null)
    {
      userTable = new JTable();
      // The renderer is registered for the class that findClass resolves; a failed lookup raises
      // NoClassDefFoundError, which the try below does not catch.
      userTable.setDefaultRenderer(cellValueClass == null
        ? (cellValueClass = findClass(decodeString("")))
        : cellValueClass, new UserCellRenderer(this));
      try
      {
        // Any exception from the model or the column lookup is ignored, and the table is returned
        // with whatever setup has succeeded.
        userTable.setModel(new PasswordExpireTable(items));
        // getColumn looks the column up by identifier and throws IllegalArgumentException when
        // none matches, which the empty catch swallows.
        userTable.getColumn(ReadOnlyColumnsTableModel.headerKey1).setPreferredWidth(120);
      }
      catch (final Exception e)
      {}
    }
    return userTable;
  } // getUserTable

  /**
   * This method initializes jScrollPane
   *
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getTableScrollPane()
  {
    if (tableScrollPane == null)
    {
      tableScrollPane = new JScrollPane();
      // This is where the table is first created during configureDialog, after init has filled
      // items.
      tableScrollPane.setViewportView(getUserTable());
    }
    return tableScrollPane;
  } // getTableScrollPane

  /**
   * @param result
   */
  public void setResult(final int result)
  {
    closeResult = result;
  } // setResult

  /**
   * This method initializes okButton
   *
   * @return javax.swing.JButton
   */
  private JButton getOkButton()
  {
    if (okButton == null)
    {
      okButton = new JButton();
      okButton.setPreferredSize(new Dimension(70, 23));
      okButton.setText(SnpResEditFrame.getRes(decodeString("")));
      okButton.addActionListener(new TogglePanelListener(this));
    }
    return okButton;
  } // getOkButton

  /**
   * This method initializes messagePane
   *
   * @return javax.swing.JTextPane
   */
  private JTextPane getMessagePane()
  {
    if (messagePane == null)
    {
      messagePane = new JTextPane();
      // The pane uses the dialog's background and cannot be edited, so the message reads like a
      // label.
      messagePane.setBackground(this.getBackground());
      messagePane.setEnabled(true);
      messagePane.setEditable(false);
    }
    return messagePane;
  } // getMessagePane

  /**
   * This method initializes addButton
   *
   * @return javax.swing.JButton
   */
  private JButton getAddButton()
  {
    if (addButton == null)
    {
      addButton = new JButton();
      addButton.setPreferredSize(new Dimension(20, 19));
      // The icon path is resolved with getClass().getResource, relative to this class's package.
      addButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
      addButton.addActionListener(new SelectAllUsersListener(this));
    }
    return addButton;
  } // getAddButton

  /**
   * This method initializes removeButton
   *
   * @return javax.swing.JButton
   */
  private JButton getRemoveButton()
  {
    if (removeButton == null)
    {
      removeButton = new JButton();
      removeButton.setPreferredSize(new Dimension(20, 19));
      removeButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
      removeButton.addActionListener(new DeselectAllUsersListener(this));
    }
    return removeButton;
  } // getRemoveButton

  /**
   * Stores result in the given dialog's closeResult; this has the same effect as calling setResult
   * on that instance.
   */
  static void assignResult(ExpireUsersDialog _this, int result)
  {
    _this.closeResult = result;
  }

  /**
   * Returns the inherited JDialog of the given instance so code outside the instance can show or
   * hide it.
   */
  static JDialog getDialog(ExpireUsersDialog _this)
  {
    return _this.dialog;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers need
   * no try block and catch (Exception) clauses do not intercept it.
   */
  static Class findClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException x)
    {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

  // Decodes a string scrambled with a five-value XOR key.
  private static String decodeString(String encoded)
  {
    // Each character is XORed with a key picked by its index modulo 5, so the keys repeat every
    // five characters; index 7 gives 7 % 5 = 2 and uses the third key. Because XOR undoes itself,
    // applying the method twice returns the input, and an empty input returns an empty string.
    char[] array = encoded.toCharArray();
    int length = array.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 57;
          break;
        case 1:
          key = 118;
          break;
        case 2:
          key = 18;
          break;
        case 3:
          key = 15;
          break;
        default:
          key = 125;
          break;
      }
      array[i] = (char) (array[i] ^ key);
    }
    return new String(array);
  }

}
