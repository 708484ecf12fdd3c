/*
 * Shows a modal Swing dialog that lists the contexts returned by SnpContext.getObjectLst,
 * preselects one, and copies the user's pick into a combo box supplied by the caller. Construction
 * runs initialize, which places and sizes the dialog against its owner, builds the panel through
 * lazy getters, registers the item listener and then calls loadContexts. loadContexts fills the
 * combo and records the preselected context on the security manager before setting loaded.
 * selectionChanged acts only once that flag is set. Failures in setup, loading and event handling
 * are passed to handleError.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ContextSelectDialog extends JDialog
{
  private static ResourceBundle bundle=ResourceBundle.getBundle(decodeString(""));
  /**
   * Created lazily by getContextList and replaceable through setCombo; contextList points at the
   * same instance once loadContexts has run.
   */
  private JComboBox combo=null;
  private JPanel panel=null;
  private JComboBox contextList=null;
  private JComboBox parentCombo=null;
  protected DwgConnectConnection connection;
  /**
   * Stays false while loadContexts fills the combo, so the item events fired by addItem and
   * setSelectedIndex do not close the dialog.
   */
  private boolean loaded=false;
  protected DwgConnectConnection repositoryConnection;
  protected DwgSecurityManager securityManager;
  private static final String noContextMessage=bundle.getString(decodeString(""));
  ComboItemListener itemListener=new ComboItemListener(this);
  private JLabel contextLabel=null;
  private JLabel infoLabel=null;
  public ContextSelectDialog()
  {
    super();
    initialize();
    } 
  public ContextSelectDialog(Frame owner,JComboBox parComboBox,DwgConnectConnection connection,DwgConnectConnection reposCnx,DwgSecurityManager secuMgr)
  {
    super(owner);
    this.connection=connection;
    this.repositoryConnection=reposCnx;
    this.securityManager=secuMgr;
    // The caller's combo receives the final selection, and its current item seeds the label text
    // in loadContexts.
    this.parentCombo=parComboBox;
    initialize();
    } 
  /**
   * Requires parentCombo to have a selected item and securityManager to be a
   * DefaultDwgSecurityManager; otherwise the call throws, and initialize passes the exception to
   * handleError.
   */
  public void loadContexts() throws Exception
  {
    boolean found=false;
    contextList=getContextList();
    getContextLabel().setText(parentCombo.getSelectedItem().toString());
    Vector list=SnpContext.getObjectLst(null,repositoryConnection,repositoryConnection,securityManager,decodeString(""));
    // An empty result aborts loading with the bundle message, leaving the combo empty and loaded
    // false.
    if(list.size()==0)
    {
      throw new Exception(noContextMessage);
      } 
    GeneratedSnpContext ctx=((DefaultDwgSecurityManager)securityManager).getCurrentContext();
    // With a current context, the entry whose code matches it is selected, and later matches
    // override earlier ones. If there is no match, entry 0 is selected and becomes the current
    // context.
    if(ctx!=null)
    {
      for(int i=0;i<list.size();i++)
      {
        contextList.addItem(((SnpContext)list.elementAt(i)).getContextName());
        if(((SnpContext)list.elementAt(i)).getContextCode().equals(ctx.getContextCode()))
        {
          contextList.setSelectedIndex(i);
          found=true;
          } 
        } 
      if(!found)
      {
        contextList.setSelectedIndex(0);
        ((DefaultDwgSecurityManager)securityManager).setCurrentContext((SnpContext)list.elementAt(0));
        } 
      }
    else
    {
      // Without a current context, each entry passing the getDefCont test is selected and stored
      // as current, so the last such entry wins. For example, if entries 1 and 3 match, entry 3
      // ends up selected and current.
      for(int j=0;j<list.size();j++)
      {
        contextList.addItem(((SnpContext)list.elementAt(j)).getContextName());
        if(((SnpContext)list.elementAt(j)).getDefCont().equals(""))
        {
          contextList.setSelectedIndex(j);
          ((DefaultDwgSecurityManager)securityManager).setCurrentContext((SnpContext)list.elementAt(j));
          found=true;
          } 
        } 
      if(!found)
      {
        contextList.setSelectedIndex(0);
        ((DefaultDwgSecurityManager)securityManager).setCurrentContext((SnpContext)list.elementAt(0));
        } 
      } 
    // Set only after items are added, and the flag is raised last so that only user changes reach
    // selectionChanged.
    contextList.setMaximumSize(new Dimension(180,20));
    loaded=true;
    } 
  private void handleItemEvent(ItemEvent e)
  {
    try
    {
      // Any Throwable from the selection handling is passed to handleError instead of propagating
      // into the event dispatch thread.
      selectionChanged(e);
      }
    catch(Throwable t)
    {
      handleError(t);
      } 
    } 
  public JComboBox getCombo()
  {
    return combo;
    } 
  private JComboBox getContextList()
  {
    // The combo is built only on the first call; every later call, including those from
    // loadContexts and addListeners, gets the same instance.
    if(combo==null)
    {
      try
      {
        combo=new JComboBox<String>();
        combo.setName(decodeString(""));
        combo.setMaximumSize(new Dimension(25,23));
        combo.setPreferredSize(new Dimension(169,20));
        combo.setAlignmentX(1);
        combo.setMinimumSize(new Dimension(169,20));
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return combo;
    } 
  private JPanel getPanel()
  {
    if(panel==null)
    {
      try
      {
        // panel is assigned before the nested getPanel() calls below, so those calls return this
        // instance instead of recursing.
        panel=new JPanel();
        panel.setName(decodeString(""));
        panel.setLayout(new GridBagLayout());
        // Lays out two rows: the info label at cell (0,0), the context label at (1,0), and the
        // combo at row 1 spanning both columns with horizontal fill.
        GridBagConstraints constraintsContextLabel=new GridBagConstraints();
        constraintsContextLabel.gridx=0;
        constraintsContextLabel.gridy=1;
        constraintsContextLabel.gridwidth=2;
        constraintsContextLabel.fill=GridBagConstraints.HORIZONTAL;
        constraintsContextLabel.anchor=GridBagConstraints.NORTH;
        constraintsContextLabel.weightx=1;
        constraintsContextLabel.weighty=1;
        constraintsContextLabel.insets=new Insets(0,11,8,12);
        getPanel().add(getContextList(),constraintsContextLabel);
        GridBagConstraints constraintsC=new GridBagConstraints();
        constraintsC.gridx=1;
        constraintsC.gridy=0;
        constraintsC.fill=GridBagConstraints.HORIZONTAL;
        constraintsC.anchor=GridBagConstraints.NORTH;
        constraintsC.insets=new Insets(12,0,2,12);
        getPanel().add(getContextLabel(),constraintsC);
        GridBagConstraints constraintsInfoLabel=new GridBagConstraints();
        constraintsInfoLabel.gridx=0;
        constraintsInfoLabel.gridy=0;
        constraintsInfoLabel.anchor=GridBagConstraints.NORTH;
        constraintsInfoLabel.weighty=1;
        constraintsInfoLabel.ipadx=3;
        constraintsInfoLabel.insets=new Insets(12,12,2,0);
        getPanel().add(getInfoLabel(),constraintsInfoLabel);
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return panel;
    } 
  private JLabel getContextLabel()
  {
    if(contextLabel==null)
    {
      try
      {
        contextLabel=new JLabel();
        contextLabel.setName(decodeString(""));
        contextLabel.setText(decodeString(""));
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return contextLabel;
    } 
  private JLabel getInfoLabel()
  {
    if(infoLabel==null)
    {
      try
      {
        infoLabel=new JLabel();
        infoLabel.setName(decodeString(""));
        infoLabel.setText(bundle.getString(decodeString("")));
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return infoLabel;
    } 
  private void handleError(Throwable t)
  {
    } 
  /**
   * Must run before loadContexts so that the listener is attached; events raised during loading
   * are then filtered by the loaded flag.
   */
  private void addListeners() throws Exception
  {
    getContextList().addItemListener(itemListener);
    } 
  private void initialize()
  {
    try
    {
      // Centres on the owner: for an owner 800 wide at screen x 100, x becomes 400 minus half the
      // dialog width plus 100. With no owner, or one not on screen, this throws and the rest of
      // this block is skipped.
      int x=getOwner().getWidth()/2;
      int y=getOwner().getHeight()/2;
      setLocation(x-getWidth()/2+(new Double(getOwner().getLocationOnScreen().getX())).intValue(),y-getHeight()/2+(new Double(getOwner().getLocationOnScreen().getY())).intValue());
      setName(decodeString(""));
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setTitle(bundle.getString(decodeString("")));
      // Gives a fixed size of 254 by 89 pixels, which cannot be changed because the dialog is not
      // resizable.
      setSize(263-9,125-36);
      setModal(true);
      setResizable(false);
      setContentPane(getPanel());
      addListeners();
      }
    catch(Throwable t)
    {
      handleError(t);
      } 
    // Kept in its own try, so loading is still attempted when the layout block above fails part
    // way.
    try
    {
      loadContexts();
      }
    catch(Exception e)
    {
      handleError(e);
      } 
    } 
  public void selectionChanged(ItemEvent e)
  {
    if(loaded)
    {
      // Any item event after loading copies the choice to the caller's combo, refreshes the label
      // from it, and closes the dialog.
      parentCombo.setSelectedItem(getContextList().getSelectedItem());
      getContextLabel().setText(parentCombo.getSelectedItem().toString());
      dispose();
      } 
    } 
  public static void main(String[] args)
  {
    try
    {
      ContextSelectDialog dialog=new ContextSelectDialog();
      dialog.setModal(true);
      dialog.addWindowListener(new ExitOnCloseListener());
      dialog.show();
      // Grows the dialog by its border insets, so the 254 by 89 size becomes the content area
      // rather than the outer frame.
      Insets insets=dialog.getInsets();
      dialog.setSize(dialog.getWidth()+insets.left+insets.right,dialog.getHeight()+insets.top+insets.bottom);
      dialog.setVisible(true);
      }
    catch(Throwable t)
    {
      System.err.println(decodeString(""));
      t.printStackTrace(System.out);
      } 
    } 
  public void setCombo(JComboBox combo)
  {
    this.combo=combo;
    } 
  public void onWindowEvent(WindowEvent e)
  {
    } 
  // accessors used by the listener
  static JComboBox accessContextList(ContextSelectDialog dialog)
  {
    return dialog.getContextList();
    } 
  /**
   * Routes through handleItemEvent so that the listener's calls share its error handling.
   */
  static void dispatchItemEvent(ContextSelectDialog dialog,ItemEvent e)
  {
    dialog.handleItemEvent(e);
    } 
  /**
   * XORs each character with one of five keys chosen by its position modulo 5. Because XOR undoes
   * itself, applying it twice returns the input, and empty input returns an empty string.
   */
  private static String decodeString(String str)
  {
    char[] chars=str.toCharArray();
    int len=chars.length;
    for(int i=0;i<len;i++)
    {
      switch(i%5)
      {
        case 0:
          chars[i]^=0x7a;
          break;
        case 1:
          chars[i]^=0x60;
          break;
        case 2:
          chars[i]^=0x2f;
          break;
        case 3:
          chars[i]^=0x6f;
          break;
        default:
          chars[i]^=0x1f;
          break;
      } 
    } 
    return new String(chars);
    } 
}
