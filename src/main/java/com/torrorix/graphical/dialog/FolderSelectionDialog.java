/*
 * A dialog for picking a folder from a FolderTreeController and storing the chosen folder id in a
 * user parameter. The three constructors take their connections and security objects from an edit
 * frame's model, from explicit arguments, or from a model. Each then calls initialize, which picks
 * the starting folder, builds folderPanel and only then builds the content pane that embeds
 * folderPanel's panel. showDialog opens the dialog modally and returns result once OK or Cancel
 * disposes it. OK sets result to 0 and saves the selection through acceptSelection; Cancel sets 2.
 * The static helpers near the end let other classes in the package reach the private buttons,
 * handlers and result.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class FolderSelectionDialog extends JDialog
{

  private JPanel contentPanel = null;
  private JPanel buttonPanel = null;
  private FlowLayout buttonLayout = null;
  /**
   * Starts at 2, the same value Cancel sets, so closing the window without a button reports a
   * cancel.
   */
  private int result = 2;
  private ButtonDispatchListener actionHandler =
      new ButtonDispatchListener(this);
  private JButton cancelButton = null;
  private JButton okButton = null;

  private com.torrorix.graphical.component.FolderTreeController folderPanel =
      null;

  private DwgConnectConnection repositoryConnection = null;

  private DwgConnectConnection securityConnection = null;
  private DwgSecurityManager securityToken = null;
  private SnpModel model = null;
  private com.torrorix.graphical.frame.ObjectVersionEditFrame parentFrame =
      null;
  private javax.swing.JTextField folderField;
  private DbInt initialFolder = null;
  private SnpsSplitFrame splitFrame = null;
  public static final int NO_SELECTION = -1;

  /**
   * The owner's object is cast to SnpModel, which throws ClassCastException if it is another type.
   * A null owner leaves the model and all connections null, so the starting folder then comes from
   * the user parameter.
   */
  public FolderSelectionDialog(com.torrorix.graphical.frame.
                               ObjectVersionEditFrame owner,
                               javax.swing.JTextField field, SnpsSplitFrame sf)
  {
    splitFrame = sf;
    parentFrame = owner;
    if(parentFrame != null)
    {
      model = (SnpModel)parentFrame.getObject();
      repositoryConnection = model.getRepositoryConnection();
      securityConnection = model.getSecurityConnection();
      securityToken = model.getSecurityToken();
    }
    folderField = field;
    initialize();
  }

  public int getResult()
  {
    return result;
  }

  /**
   * With no model, initialize uses initialfolder when it is non-null and not a null value, and
   * otherwise falls back to the user parameter.
   */
  public FolderSelectionDialog(javax.swing.JTextField field, com.torrorix.sql.DbInt
                               initialfolder,
                               SnpsSplitFrame
                               splitFrame,
                               com.torrorix.dwg.dbobj.DwgConnectConnection
                               repCx,
                               com.torrorix.dwg.dbobj.DwgConnectConnection
                               secCx,
                               com.torrorix.security.DwgSecurityManager
                               secMgr)
  {
    this.splitFrame = splitFrame;
    folderField = field;
    initialFolder = initialfolder;
    repositoryConnection = repCx;
    securityConnection = secCx;
    securityToken = secMgr;
    initialize();
  }

  /**
   * modelo must not be null: its getters run here, outside initialize's catch, so a null model
   * throws from the constructor.
   */
  public FolderSelectionDialog(SnpModel modelo, SnpsSplitFrame splitFrame)
  {
    this.splitFrame = splitFrame;
    model = modelo;
    repositoryConnection = model.getRepositoryConnection();
    securityConnection = model.getSecurityConnection();
    securityToken = model.getSecurityToken();
    initialize();
  }

  private void onCancelClicked(ActionEvent e)
  {
    try
    {
      this.result = 2;
      dispose();
    }
    catch(Throwable throwable)
    {
      logError(throwable);
    }
  }

  private void onOkClicked(ActionEvent e)
  {
    try
    {
      this.result = 0;
      acceptSelection();
    }
    catch(Throwable throwable)
    {
      logError(throwable);
    }
  }

  private JButton getCancelButton()
  {
    if(cancelButton == null)
    {
      try
      {
        cancelButton = new JButton();
        cancelButton.setName(decode(""));
        cancelButton.setText(SnpResEditFrame.getString(decode("")));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return cancelButton;
  }

  private JButton getOkButton()
  {
    if(okButton == null)
    {
      try
      {
        okButton = new JButton();
        okButton.setName(decode(""));
        //SET APPROPIATE SIZE OF THE BUTTON
        okButton.setPreferredSize(new Dimension(79, 25));
        okButton.setText(SnpResEditFrame.getString(decode("")));
        okButton.setMinimumSize(new Dimension(79, 25));
        okButton.setMaximumSize(new Dimension(79, 25));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return okButton;
  }

  /**
   * folderPanel must already exist, which initialize ensures. If it is null, the add throws, the
   * error is logged, and the panel is returned without children.
   */
  protected JPanel getContentPanel()
  {
    if(contentPanel == null)
    {
      try
      {
        contentPanel = new JPanel();
        contentPanel.setName(decode(""));
        contentPanel.setLayout(new BorderLayout());
        this.getContentPanel().add(this.folderPanel.getMainPanel(),
                                   decode(""));
        this.getContentPanel().add(this.getButtonPanel(), decode(""));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return contentPanel;
  }

  private JPanel getButtonPanel()
  {
    if(buttonPanel == null)
    {
      try
      {
        buttonPanel = new JPanel();
        buttonPanel.setName(decode(""));
        buttonPanel.setLayout(this.createButtonLayout());
        this.getButtonPanel().add(this.getOkButton(),
                                  this.getOkButton().getName());
        // The select button is added with a null constraint, between OK and Cancel.
        buttonPanel.add(getSelectButton(), null);
        this.getButtonPanel().add(this.getCancelButton(),
                                  this.getCancelButton().getName());
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return buttonPanel;
  }

  private FlowLayout createButtonLayout()
  {
    FlowLayout ret = null;
    try
    {
      ret = new java.awt.FlowLayout();
      ret.setAlignment(FlowLayout.RIGHT);
    }
    catch(Throwable t)
    {
      logError(t);
    }
    return ret;
  }

  protected void logError(Throwable t)
  {
    System.out.println(decode(""));
    t.printStackTrace(System.out);
  }

  /**
   * The select button is not listed here, because getSelectButton attaches its own CloseListener2.
   */
  protected void registerListeners() throws Exception
  {
    this.getCancelButton().addActionListener(actionHandler);
    this.getOkButton().addActionListener(actionHandler);
  }

  /**
   * The starting folder comes from the model's default folder when there is a model, otherwise
   * from a non-null initialFolder, otherwise from a numeric user parameter. For example, a stored
   * "42" gives DbInt(42), while "abc" throws NumberFormatException and leaves the start folder
   * null. folderPanel is created before setContentPane, which needs its panel.
   */
  private void initialize()
  {
    try
    {
      DbInt folde1 = null;
      if(model != null)
      {
        folde1 = model.getIDefFolder();
      }
      else
      {
        if(this.initialFolder != null && !initialFolder.isIsNull())
        {
          folde1 = initialFolder;
        }
        else
        {
          //READ INITIAL VALUE FROM USER PARAM
          SnpsUserParam param =
              SnpsUserParamList.getInstance().getUserParam(decode(""));
          if(param != null && (SnpsStringTools.
                               replaceNVL(param.getValue())).length() != 0)
          {
            try
            {
              folde1 = new DbInt(Long.parseLong(param.getValue()), false);
            }
            catch(NumberFormatException nfe)
            {
              folde1 = null;
              if(OptionDialogBase.branchFlag != 0)
              {
                folde1 = null;
              }
            }
          }
        }
      }
      folderPanel = new com.torrorix.graphical.component.FolderTreeController
          (folde1, splitFrame,
           repositoryConnection, securityConnection, securityToken);
      this.setName(decode(""));
      this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
      this.setSize(315, 322);
      this.setTitle(SnpResEditFrame.getString(decode("")));
      this.setContentPane(this.getContentPanel());
      this.registerListeners();
      //SET POSITION OF THIS DIALOG 
      java.awt.Dimension size = this.getToolkit().getScreenSize();
      this.setLocation((int)((size.getWidth() - getWidth()) / 2.0),
                       (int)((size.getHeight() - getHeight()) / 2.0));
    }
    catch(Throwable t)
    {
      logError(t);
    }
  }

  /**
   * A selected folder 17 is stored as "17". When there is no selection, or the selection holds a
   * null value, the parameter is set to the empty string. The dialog is disposed even when the
   * parameter does not exist.
   */
  public void acceptSelection()
  {
    //SET USER PARAM VALUE WITH THE SELECTED FOLDER ID
    SnpsUserParam param =
        SnpsUserParamList.getInstance().getUserParam(decode(""));
    if(param != null)
    {
      if(folderPanel.getSelectedFolderIdent() == null ||
         folderPanel.getSelectedFolderIdent().isIsNull())
      {
        param.setValue("");
        if(OptionDialogBase.branchFlag != 0)
          param.setValue(String.valueOf(folderPanel.
                                        getSelectedFolderIdent().getLongValue()));
      }
      else
      {
        param.setValue(String.valueOf(folderPanel.getSelectedFolderIdent().
                                      getLongValue()));
      }
    }
    dispose();
  }

  /**
   * Because the dialog is modal, show blocks until dispose. The result is 0 after OK, 2 after
   * Cancel or a window close, or whatever setResultOf stored.
   */
  public int showDialog()
  {
    this.setModal(true);
    this.show();
    return result;
  }

  /**
   * Reads the controller's current selection, which may be null when nothing is selected.
   */
  public com.torrorix.sql.DbInt getSelectedFolder()
  {
    return this.folderPanel.getSelectedFolderIdent();
  }

  private JButton selectButton = null;

  /**
 * This method initializes selectButton
 *
 * @return javax.swing.JButton
 */
  private JButton getSelectButton()
  {
    if(selectButton == null)
    {
      selectButton = new JButton();
      selectButton.setText(SnpResEditFrame.getString(decode("")));
      selectButton.setMinimumSize(new Dimension(79, 25));
      selectButton.setMaximumSize(new Dimension(79, 25));
      selectButton.setPreferredSize(new Dimension(79, 25));
      // The listener receives this dialog and is the only action handler this method attaches.
      selectButton.addActionListener(new CloseListener2(this));
    }
    return selectButton;
  }

  /**
   * Static package-level access to private members, so listener classes that hold a dialog
   * reference can reach its buttons, handlers and result.
   */
  static JButton getCancelButtonOf(FolderSelectionDialog dialog)
  {
    return dialog.getCancelButton();
  }

  static void cancelFrom(FolderSelectionDialog dialog, ActionEvent e)
  {
    dialog.onCancelClicked(e);
  }

  static JButton getOkButtonOf(FolderSelectionDialog dialog)
  {
    return dialog.getOkButton();
  }

  static void okFrom(FolderSelectionDialog dialog, ActionEvent e)
  {
    dialog.onOkClicked(e);
  }

  static void setResultOf(FolderSelectionDialog dialog, int result)
  {
    dialog.result = result;
  }

  /**
   * Each character is XORed with a key that repeats every five positions, so an empty input gives
   * an empty result.
   */
  private static String decode(String text)
  {
    char[] k = text.toCharArray();
    final int kk = k.length;
    int he;
    for (int i = 0; i < kk; ++i) {
      switch (i % 5) {
        case 0:
          he = 116;
          break;
        case 1:
          he = 107;
          break;
        case 2:
          he = 85;
          break;
        case 3:
          he = 14;
          break;
        default:
          he = 89;
      }

      k[i] = (char) (k[i] ^ he);
    }

    return new String(k);
  }
}
