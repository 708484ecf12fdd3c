/*
 * Hosts the editing of one object in an internal frame: a center panel for the editing components
 * above a row of OK, Cancel, Apply, Help, Previous, Next and New buttons that share one listener
 * and reach overridable on-hooks through private wrappers that pass any Throwable to reportError.
 * The enabled state of the Apply button is the pending-changes flag: onBeforeChange sets it, and
 * confirmClose clears it after committing table editors and validating through the
 * ComponentTreeManager. A close request reaches checkVetoClose through vetoableChange, which
 * releases the object lock and asks about unapplied changes here and in tracked child frames.
 * Subclasses fill the frame through the loadContent sequence, and loadObject swaps the object and
 * rebuilds.
 */
package com.torrorix.graphical.frame;

import com.torrorix.callback.HelpProvider;
import com.torrorix.core.ApplicationState;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.component.ComponentTreeManager;
import com.torrorix.graphical.component.ContainerProvider;
import com.torrorix.graphical.component.DateChooserField;
import com.torrorix.graphical.component.DateComboBox2;
import com.torrorix.graphical.component.FormComponent;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.component.StateListener;
import com.torrorix.graphical.dialog.ChoiceReminderDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.BackgroundTask;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.FailureException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.swing.ComponentUtil;
import com.torrorix.tools.swing.TrackingInternalFrame;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.CellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;

/**
 * Registers itself with its ComponentTreeManager in createHelper, so change notifications from the
 * managed components reach this frame; getContainer hands the frame itself to that manager.
 */
public class ObjectEditFrame extends TrackingInternalFrame
  implements ContainerProvider, StateListener
{
  /**
   * Used as the default name of lookupName, the initial text of the left label and the empty
   * suffix of the close question.
   */
  public static final String EMPTY = "";

  /** Selected index */
  private Integer selectedIndex = null;

  /**
   * Loaded once when the class is initialized; a missing bundle or key makes loading the class
   * fail rather than a later call.
   */
  private static ResourceBundle messages = ResourceBundle
      .getBundle(decode(""));

  /** Edited object */
  protected Object object;

  /** Controller of the edited components */
  protected ComponentTreeManager controller;

  /** Busy flag */
  private boolean busy = false;

  /** Ready flag */
  private boolean ready = false;

  /** Locked flag */
  private boolean locked = false;

  /** icon flag */
  private boolean iconSet = false;

  /** The dirty flag. */
  private boolean dirty = false;

  /** Flag to see if we are in the middle of an update */
  private boolean updating = false;

  /** Flag to set the entire frame read-only */
  private boolean readOnly = false;

  protected Field[] fields = null;

  protected boolean enabledFlag = false;

  /**
   * Stores class and listener in alternating slots; getPropertyChangeListeners reads only this
   * list.
   */
  protected EventListenerList listenerList = new EventListenerList();

  /** Help provider of the frame */
  private HelpProvider hostContext;

  /** Close enabled flag */
  private boolean closeEnabled = true;

  private static ResourceBundle labels = ResourceBundle
      .getBundle(decode(""));

  /**
   * Resolved from the labels bundle when the class loads, like message below.
   */
  protected static final String defaultTitle = labels
      .getString(decode(""));
  /**
   * The question shown when unapplied changes exist, both on close and when loadObject swaps the
   * object.
   */
  protected static final String message = labels.getString(decode(""));

  public static boolean bypass;

  /**
   * One listener instance serves all seven standard buttons; it is given this frame so it can
   * reach the static access methods below.
   */
  ButtonActionListener actionHandler = new ButtonActionListener(this);

  /**
   * Each component below is built lazily by its getter and kept for the life of the frame, so
   * rebuild reuses the same buttons and panels instead of making new ones.
   */
  private JButton applyButton = null;
  private JButton cancelButton = null;
  private JButton helpButton = null;
  private JPanel mainPanel = null;
  private JPanel centerPanel = null;
  private JLabel leftLabel = null;
  private JLabel footerLabel = null;
  private JLabel infoLabel = null;
  private JPanel labelPanel = null;
  private CardLayout labelPanelLayout = null;
  private JPanel middlePanel = null;
  private CardLayout middlePanelLayout = null;
  private JPanel infoPanel = null;
  private CardLayout infoPanelLayout = null;
  private JPanel toolbar = null;
  private JButton okButton = null;
  private JButton prevButton = null;
  private JLabel sizeLabel = null;
  private JPanel sizePanel = null;
  private CardLayout sizePanelLayout = null;
  private JPanel noticePanel = null;
  private JPanel buttonPanel = null;
  private JButton nextButton = null;
  private FlowLayout buttonPanelLayout = null;
  private BorderLayout mainPanelLayout = null;
  private BorderLayout centerPanelLayout = null;
  private JButton newButton = null;
  private JButton extraButton = null;
  /**
   * Null until setSplitFrame is called; the lock methods and runWithProgress use it, so it must be
   * set before they run.
   */
  private SnpsSplitFrame splitFrame;

  /**
   * Each Class field is filled by Class.forName on first use and then reused; a failed lookup is
   * rethrown as NoClassDefFoundError.
   */
  static Class propertyChangeListenerClass;
  static Class scrollPaneClass;
  static Class tableClass;
  static Class textFieldClass;
  static Class readOnlyDisabledClass;
  static Class readOnlyDisabledOtherClass;
  static Class readOnlyDisabledThirdClass;
  static Class textAreaClass;
  static Class exemptTableClass;
  static Class listClass;

  /**
   * The only constructor that neither sets an icon nor creates the controller; main uses it to
   * show a bare frame.
   */
  public ObjectEditFrame()
  {
    initFrame();
  }

  /**
   * createHelper runs before initFrame in every icon constructor, so the controller exists once
   * the frame is built.
   */
  public ObjectEditFrame(Icon frameIcon)
  {
    super();
    setFrameIcon(frameIcon);
    iconSet = true;
    createHelper();
    initFrame();
  }

  /**
   * The object is stored before initFrame, so it is available to anything the build triggers.
   */
  public ObjectEditFrame(Icon frameIcon, Object origObject)
  {
    super();
    this.object = origObject;
    setFrameIcon(frameIcon);
    iconSet = true;
    createHelper();
    initFrame();
  }

  /**
   * Sets both the object and the read-only flag that disableFields and releaseLock later read.
   */
  public ObjectEditFrame(Icon frameIcon, Object origObject, boolean readOnly)
  {
    super();
    this.object = origObject;
    this.readOnly = readOnly;
    setFrameIcon(frameIcon);
    iconSet = true;
    createHelper();
    initFrame();
  }

  /**
   * Same as the icon constructor but with the read-only flag set and no object yet.
   */
  public ObjectEditFrame(Icon frameIcon, boolean readOnly)
  {
    super();
    setFrameIcon(frameIcon);
    iconSet = true;
    this.readOnly = readOnly;
    createHelper();
    initFrame();
  }

  /**
   * Rejects the edited object itself as a target of the given flavor.
   *
   * @param target the proposed target
   * @param flavor the flavor of the transferred data
   * @throws EditFrameException if the target is the edited object
   */
  public void validateTarget(Object target, int flavor)
      throws EditFrameException
  {
    // Only flavor 30 is checked; any other flavor passes without comparison. getObject must be
    // non-null here, or equals throws a NullPointerException.
    if (flavor == 30
        && this.getObject().equals(target))
      throw new EditFrameException(
          messages.getString(decode("")));
  }

  /**
   * Confirms the tracked child frames, then applies the pending changes
   * of this frame.
   *
   * @return <tt>false</tt> if the changes could not be applied
   */
  final public boolean confirmClose()
  {
    // A frame that is not on a desktop pane returns true without applying anything.
    if (getDesktopPane() != null)
    {
      try
      {
        // The loop is bounded by getTrackedFrameCount and ignores each child's result, so a child
        // whose apply fails does not stop this frame from applying its own changes.
        JInternalFrame[] frames = getTrackedFrames();
        for (int i = 0; i < getTrackedFrameCount(); i++)
        {
          if (frames[i] instanceof ObjectEditFrame)
            ((ObjectEditFrame) frames[i]).confirmClose();
        }
        // Only frames with pending changes commit. commitEditors may throw ComponentException
        // after showing its dialog, which leaves Apply enabled so the changes stay pending.
        if (isApplyEnabled())
        {
          commitEditors();
          setApplyEnabled(false);
          // The components are reset before the event is fired, so listeners see the frame already
          // in its applied state.
          controller.resetAll();
          // The old value is null and the new one the object, so the change is always reported to
          // listeners of the property named by the object's class.
          this.firePropertyChange(object.getClass().getName(), null, object);
        }
        return true;
      }
      catch (ComponentException e)
      {
        // validateEdits has already shown its message and moved the focus, so the failure returns
        // quietly.
        return false;
      }
      catch (FailureException e)
      {
        return false;
      }
      catch (Throwable t) {
        // Any other failure goes to reportError and also blocks the close.
        handleError(t);
        return false;
      }
    }
    return true;
  }

  /**
   * Runs the refresh task with the progress bar of the split frame and
   * rethrows the cause of its failure.
   */
  private void runWithProgress() throws Throwable
  {
    // Built with the split frame's progress bar, so splitFrame must be set before this runs.
    BackgroundTask refresher = new RefreshFrameTask(this, splitFrame.getProgress());
    SnpsSwingUtilities.waitForWorker(refresher, splitFrame);
    try 
    {
      // get after the wait returns the task's outcome; an ExecutionException is unwrapped below so
      // the caller receives the task's own exception.
      refresher.get();
      return;
    }
    catch (ExecutionException e)
    {
      throw e.getCause();
    }
  }

  /**
   * Asks the user what to do with unapplied changes when the frame is closed.
   *
   * @param pce the property change event of the close
   * @throws PropertyVetoException if the frame must not be closed
   */
  protected void checkVetoClose(PropertyChangeEvent pce) throws PropertyVetoException
  {
    // Runs first on every close request, before any question, so the lock is released even when
    // the close is vetoed later.
    releaseLock();
    // No question when nothing is pending or while closeQuietly runs; the close then goes on
    // unless the inherited handling vetoes it.
    if (isApplyEnabled() && isCloseEnabled())
    {
        // The note is appended only when tracked frames exist, so a frame without children shows
        // only message.
        String trackedFramesNote = SnpResEditFrame.getMessage(decode(""));
        int choice = JOptionPane.showConfirmDialog(this, new StringBuffer(String.valueOf(message))
                .append(getTrackedFrameCount() > 0 ? trackedFramesNote
                    : EMPTY).toString(),
                getTitle(), JOptionPane.YES_NO_CANCEL_OPTION);

        // YES applies and then checks the children, NO skips the apply and checks the children,
        // CANCEL vetoes, and dismissing the dialog lands in default and lets the close go on.
        switch (choice)
        {
          case JOptionPane.YES_OPTION:
            // A failed apply vetoes the close, so the user can correct the values shown by
            // validateEdits.
            if (!confirmClose())
            {
              throw new PropertyVetoException(decode(""), pce);
            }
            // falls through to the check of the tracked frames
          case JOptionPane.NO_OPTION:
          {
            boolean applyChanges = false;
            JInternalFrame [] frames = getTrackedFrames();
            if (frames != null && frames.length > 0)
            {
              // Stops at the first tracked edit frame with pending changes; one such frame is
              // enough to ask the second question.
              for (int i = 0; i < frames.length && !applyChanges; i++)
              {
                if (frames[i] instanceof ObjectEditFrame)
                {
                  applyChanges = ((ObjectEditFrame) frames[i]).isApplyEnabled();
                }
              }
              // In the second question YES lets the close go on and drops the children's changes,
              // NO vetoes, and dismissing the dialog lets the close go on.
              if (applyChanges)
              {
                int choice2 = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getMessage(decode(""))
                , SnpResEditFrame.getMessage(decode("")),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                switch (choice2)
                {
                  case JOptionPane.YES_OPTION:
                    return;
                  case JOptionPane.NO_OPTION:
                    throw new PropertyVetoException(decode(""), pce);
                  default:
                    return;
                }
              }
              return;
            }
            return;
          }
          // Breaks out of the switch to the veto thrown after it.
          case JOptionPane.CANCEL_OPTION:
            break;
          default:
            return;
        }
        throw new PropertyVetoException(decode(""), pce);
    }
  }

  /**
   * Suppresses only the question of checkVetoClose; the lock is still released and any veto is
   * ignored.
   */
  public final void closeQuietly()
  {
    closeEnabled = false;
    try
    {
      setClosed(true);
    }
    catch (PropertyVetoException e)
    {
      // ignore this
    }
    finally
    {
      // Restored in finally so a failing close cannot leave later closes unasked.
      closeEnabled = true;
    }
  }

  /**
   * Closes only after the changes were applied; setClosed then meets a disabled Apply button, so
   * checkVetoClose asks nothing.
   */
  public final void closeIfConfirmed()
  {
    if (confirmClose())
    {
      try
      {
        setClosed(true);
      }
      catch (PropertyVetoException e)
      {
        // ignore this
      }
    }
  }

  /**
   * Releases the lock that the current user holds on the edited object,
   * asking the user first when the user parameter requires it.
   */
  final protected void releaseLock()
  {
    // Any failure, including dialog or database errors, is rethrown as SnpsRuntimeException, so
    // callers need not declare checked exceptions.
    try {
    // Read-only frames and object classes outside lockClassesA never touch locks.
    if (!isReadOnly() && SnpLockedObject.lockClassesA.contains(getObject().getClass()))
    {
      // The user parameter read here decides whether and how locks are released.
      SnpsUserParam lockKeyToken = SnpsUserParamList.getInstance().getUserParam(
    		  decode(""));

      // Both comparisons must fail before any lock is looked up.
      if (!SnpsStringTools.replaceNVL(lockKeyToken.getValue()).equals("")
          && !SnpsStringTools.replaceNVL(lockKeyToken.getValue()).equals(""))
      {
        DwgObject obj  = (DwgObject)getObject();
        SnpLockedObject lockedObject = obj.isObjectLocked();
        //Check that the user created this lock
        if (lockedObject != null && lockedObject.getUserName().equals(obj.getSecurityToken().getUserName())) 
        {
          boolean choice;
          // When the upper-cased parameter matches the constant, the user decides through
          // ChoiceReminderDialog and its isRemembered result; otherwise the raw parameter value
          // alone decides.
          if (lockKeyToken != null
              && SnpsStringTools.replaceNVL(lockKeyToken.getValue().toUpperCase())
                  .equals(decode("")))
          {
            choice = new ChoiceReminderDialog(
                this.getSplitFrame(),
                SnpResEditFrame.getMessage(decode("")),
                SnpResEditFrame.getMessage(decode("")),
                decode(""), 
                3,
                1).isRemembered();
          }
          else
            choice = SnpsStringTools.replaceNVL(lockKeyToken.getValue())
                .equals("");
          if(choice){
            // The delete is committed on the repository's database connection at once, so other
            // sessions see the object unlocked.
            lockedObject.delete(
                false,
                false,
                false);
            lockedObject.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            // The split frame refreshes only when the second user parameter is true.
            if (SnpsStringTools.isTrue(SnpsUserParamList
                .getInstance().getUserParam(decode("")).getValue()))
            {
              splitFrame.refreshSplitFrame();
            }
          }
        }
      }
    }
    return;
    }catch(Exception e){
      throw new SnpsRuntimeException(e);
    }
  }

  /**
   * Locks the edited object when it is not locked yet, asking the user
   * first when the user parameter requires it.
   */
  final protected void acquireLock()
  {
    // Any failure is rethrown as SnpsRuntimeException, as in releaseLock.
    try {
      if (SnpLockedObject.lockClassesA.contains(getObject().getClass()))
      {
        SnpsUserParam lockKeyToken = SnpsUserParamList.getInstance().getUserParam(decode(""));

        if (!SnpsStringTools.replaceNVL(lockKeyToken.getValue()).equals("")
            && !SnpsStringTools.replaceNVL(lockKeyToken.getValue()).equals(""))
        {
          DwgObject obj  = (DwgObject)getObject();
          //Check that this object is not already locked
          if (obj.isObjectLocked() == null) 
          {
            boolean choice;
            if (lockKeyToken != null
                && SnpsStringTools.replaceNVL(lockKeyToken.getValue().toUpperCase())
                    .equals(decode("")))
            {
              // Same choice as in releaseLock: the dialog decides when the parameter matches, the
              // raw parameter value otherwise.
              choice = new ChoiceReminderDialog(
                  this.getSplitFrame(),
                  SnpResEditFrame.getMessage(decode("")),
                  SnpResEditFrame.getMessage(decode("")),
                  decode(""), 
                  3,
                  1).isRemembered();
            }
            else
              choice = SnpsStringTools.replaceNVL(lockKeyToken.getValue())
                  .equals("");
            if(choice)
            {
              // Creates the lock for the current object, followed by the same optional refresh as
              // releaseLock.
              SnpLockedObject.createLock(obj);
              if (SnpsStringTools.isTrue(SnpsUserParamList
                       .getInstance()
                       .getUserParam(decode("")).getValue()))
              {
                splitFrame.refreshSplitFrame();
              }
            }
          }
        }
      }
      return;
      }catch(Exception e){
        throw new SnpsRuntimeException(e);
      }
  }

  /**
   * Each perform method catches every Throwable from its hook and hands it to reportError, so a
   * failing hook never propagates back to the caller that triggered it.
   */
  private void performNext()
  {
    try
    {
      onNext();
    }
    catch (Throwable t)
    {
      handleError(t);
    }
  }

  private void performCancel()
  {
    try
    {
      // The event is passed as null, so overrides of onCancel must accept a null event.
      onCancel((ActionEvent) null);
    }
    catch (Throwable t)
    {
      handleError(t);
    }
  }

  private void performAcquireLock()
  {
    try
    {
      // Runs the apply and the conditional lock of acquireLockIfNew with the same error routing.
      acquireLockIfNew();
    }
    catch (Throwable t)
    {
      handleError(t);
    }
  }

  private void performHelp(ActionEvent event)
  {
    try
    {
      onHelp(event);
    }
    catch (Throwable t)
    {
      handleError(t);
    }
  }

  private void performOk()
  {
    try
    {
      // onOk also receives a null event from this path.
      onOk(null);
    }
    catch (Throwable t)
    {
      handleError(t);
    }
  }

  private void performPrevious()
  {
    try
    {
      onPrevious();
    }
    catch (Throwable t)
    {
      handleError(t);
    }
  }

  private void performNew(ActionEvent event)
  {
    try
    {
      onNew(event);
    }
    catch (Throwable t)
    {
      handleError(t);
    }
  }

  /**
   * Satisfies ContainerProvider with the frame itself, so the ComponentTreeManager searches this
   * frame's components.
   */
  public Container getContainer()
  {
    return this;
  }

  /**
   * Uses the object's security connection for both connection arguments, plus its token.
   */
  public Vector getContextPairs() throws Exception
  {
    Vector pairs = new Vector();
    DwgObject obj = (DwgObject) getObject();
    Vector contexts = SnpContext.getObjectLst(null, obj.getSecurityConnection(),
        obj.getSecurityConnection(), obj.getSecurityToken(),
        decode(""));
    // Each pair takes the context name as name and the context code as value, which is the layout
    // lookupNameOr matches against; order follows the returned list.
    for (int i = 0; i < contexts.size(); i++)
      pairs.addElement(new SnpsStringPair(
          ((SnpContext) contexts.elementAt(i)).getContextName(),
          ((SnpContext) contexts.elementAt(i)).getContextCode()));
    return pairs;
  }

  /**
   * The enabled state of this button is the frame's pending-changes flag read by isApplyEnabled.
   */
  public JButton getApplyButton()
  {
    if (applyButton == null)
    {
      try
      {
        applyButton = new JButton();
        applyButton.setName(decode(""));
        applyButton.setText(labels.getString(decode("")));
        // Preferred and minimum width are 71 and maximum 91, so the BoxLayout of the button row
        // can widen each button by up to 20 pixels.
        applyButton.setMaximumSize(new Dimension(91, 23));
        applyButton.setPreferredSize(new Dimension(71, 23));
        // disable by default
        applyButton.setEnabled(false);
        applyButton.setMinimumSize(new Dimension(71, 23));
        applyButton.setMargin(new Insets(1, 2, 1, 2));
      }
      catch (java.lang.Throwable ivjExc)
      {
        // On failure the partially configured button is still returned.
        handleError(ivjExc);
      }
    }
    return applyButton;
  }

  public JButton getCancelButton()
  {
    if (cancelButton == null)
    {
      try
      {
        cancelButton = new JButton();
        cancelButton.setName(decode(""));
        cancelButton.setOpaque(true);
        // Alt+C triggers Cancel; OK, Help and New get their own mnemonics below.
        cancelButton.setMnemonic('C');
        cancelButton.setText(labels.getString(decode("")));
        cancelButton.setMaximumSize(new Dimension(91, 23));
        cancelButton.setSelected(false);
        cancelButton.setPreferredSize(new Dimension(71, 23));
        cancelButton.setMinimumSize(new Dimension(71, 23));
        cancelButton.setMargin(new Insets(1, 2, 1, 2));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return cancelButton;
  }

  public JButton getHelpButton()
  {
    if (helpButton == null)
    {
      try
      {
        helpButton = new JButton();
        helpButton.setName(decode(""));
        helpButton.setMnemonic('H');
        helpButton.setText(labels.getString(decode("")));
        helpButton.setMaximumSize(new Dimension(91, 23));
        helpButton.setPreferredSize(new Dimension(71, 23));
        helpButton.setMinimumSize(new Dimension(71, 23));
        helpButton.setMargin(new Insets(1, 2, 1, 2));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return helpButton;
  }

  public JButton getNewButton()
  {
    if (newButton == null)
    {
      try
      {
        newButton = new JButton();
        newButton.setName(decode(""));
        newButton.setMnemonic('N');
        newButton.setText(messages.getString(decode("")));
        newButton.setMaximumSize(new Dimension(91, 23));
        // Hidden by default, like Next and Previous; subclasses that need these buttons must make
        // them visible.
        newButton.setVisible(false);
        newButton.setPreferredSize(new Dimension(71, 23));
        newButton.setMinimumSize(new Dimension(71, 23));
        newButton.setMargin(new Insets(1, 2, 1, 2));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return newButton;
  }

  public JButton getOkButton()
  {
    if (okButton == null)
    {
      try
      {
        okButton = new JButton();
        okButton.setName(decode(""));
        okButton.setText(labels.getString(decode("")));
        okButton.setMaximumSize(new Dimension(91, 23));
        okButton.setPreferredSize(new Dimension(71, 23));
        okButton.setMinimumSize(new Dimension(71, 23));
        okButton.setMargin(new Insets(1, 2, 1, 2));
        okButton.setMnemonic('O');
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return okButton;
  }

  public JButton getNextButton()
  {
    if (nextButton == null)
    {
      try
      {
        nextButton = new JButton();
        nextButton.setName(decode(""));
        nextButton.setText(messages.getString(decode("")));
        nextButton.setVisible(false);
        nextButton.setMaximumSize(new Dimension(91, 23));
        nextButton.setPreferredSize(new Dimension(71, 23));
        nextButton.setMargin(new Insets(1, 2, 1, 2));
        nextButton.setMinimumSize(new Dimension(71, 23));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return nextButton;
  }

  public JButton getPrevButton()
  {
    if (prevButton == null)
    {
      try
      {
        prevButton = new JButton();
        prevButton.setName(decode(""));
        prevButton.setText(messages.getString(decode("")));
        prevButton.setVisible(false);
        prevButton.setMaximumSize(new Dimension(91, 23));
        prevButton.setPreferredSize(new Dimension(71, 23));
        prevButton.setMargin(new Insets(1, 2, 1, 2));
        prevButton.setMinimumSize(new Dimension(71, 23));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return prevButton;
  }

  /**
   * The nested createMainPanel calls return the panel just assigned, because the field is already
   * non-null, so they do not recurse further.
   */
  private JPanel createMainPanel()
  {
    if (mainPanel == null)
    {
      try
      {
        mainPanel = new JPanel();
        mainPanel.setName(decode(""));
        mainPanel.setLayout(createMainLayout());
        // Center panel and button panel are placed by the BorderLayout constraint strings given.
        createMainPanel().add(getCenterPanel(), decode(""));
        createMainPanel().add(getButtonPanel(), decode(""));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return mainPanel;
  }

  private BorderLayout createMainLayout()
  {
    BorderLayout mainLayout = null;
    try
    {
      mainLayout = new BorderLayout();
      mainLayout.setVgap(0);
      mainLayout.setHgap(0);
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    return mainLayout;
  }

  private JLabel getLeftLabel()
  {
    if (leftLabel == null)
    {
      try
      {
        // Returned to subclasses by getStatusLabel; starts with the EMPTY text.
        leftLabel = new JLabel();
        leftLabel.setName(decode(""));
        leftLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        leftLabel.setText(EMPTY);
        leftLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        leftLabel.setMaximumSize(new Dimension(70, 15));
        leftLabel.setPreferredSize(new Dimension(50, 15));
        leftLabel.setMinimumSize(new Dimension(70, 15));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return leftLabel;
  }

  private JLabel getSizeLabel()
  {
    if (sizeLabel == null)
    {
      try
      {
        sizeLabel = new JLabel();
        sizeLabel.setName(decode(""));
        sizeLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        sizeLabel.setText("");
        sizeLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        sizeLabel.setMaximumSize(new Dimension(100, 15));
        sizeLabel.setPreferredSize(new Dimension(100, 15));
        sizeLabel.setMinimumSize(new Dimension(80, 15));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return sizeLabel;
  }

  private JLabel getFooterLabel()
  {
    if (footerLabel == null)
    {
      try
      {
        footerLabel = new JLabel();
        footerLabel.setName(decode(""));
        footerLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        footerLabel.setText("");
        footerLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        footerLabel.setMaximumSize(new Dimension(200, 15));
        footerLabel.setPreferredSize(new Dimension(200, 15));
        footerLabel.setBounds(729, 616, 127, 18);
        footerLabel.setMinimumSize(new Dimension(80, 15));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return footerLabel;
  }

  private JLabel getInfoLabel()
  {
    if (infoLabel == null)
    {
      try
      {
        infoLabel = new JLabel();
        infoLabel.setName(decode(""));
        infoLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        infoLabel.setText("");
        infoLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        infoLabel.setMaximumSize(new Dimension(160, 15));
        infoLabel.setPreferredSize(new Dimension(140, 15));
        infoLabel.setMinimumSize(new Dimension(80, 15));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return infoLabel;
  }

  /**
   * Added to the button row between New and the extra button; its BorderLayout gives it an
   * unbounded maximum size, so it takes most of the spare width in the row.
   */
  private JPanel getNoticePanel()
  {
    if (noticePanel == null)
    {
      try
      {
        noticePanel = new JPanel();
        noticePanel.setName(decode(""));
        noticePanel.setLayout(new BorderLayout());
        noticePanel.setVisible(true);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return noticePanel;
  }

  /**
   * Also builds the extra button, so setExtraButtonVisible and addExtraButtonListener need this
   * panel built first, which initFrame does through createMainPanel.
   */
  public JPanel getButtonPanel()
  {
    if (buttonPanel == null)
    {
      try
      {
        buttonPanel = new JPanel();
        buttonPanel.setName(decode(""));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        // align the buttons horizontally
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // Order left to right: OK, Cancel, Apply, Help, Previous, Next, New, each pair split by a
        // 4-pixel separator, then the notice panel and the extra button.
        buttonPanel.add(getOkButton(), null);
        buttonPanel.add(createSeparator(), null);
        buttonPanel.add(getCancelButton(), null);
        buttonPanel.add(createSeparator(), null);
        buttonPanel.add(getApplyButton(), null);
        buttonPanel.add(createSeparator(), null);
        buttonPanel.add(getHelpButton(), null);
        buttonPanel.add(createSeparator(), null);
        buttonPanel.add(getPrevButton(), null);
        buttonPanel.add(createSeparator(), null);
        buttonPanel.add(getNextButton(), null);
        buttonPanel.add(createSeparator(), null);
        buttonPanel.add(getNewButton(), null);
        //Add notice panel for buttons
        buttonPanel.add(getNoticePanel(), null);
        //Add extra button, hidden by default
        buttonPanel.add(createExtraButton(), null);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return buttonPanel;
  }

  /**
   * A new separator is made for each gap because one component can sit in only one parent.
   */
  private JSeparator createSeparator()
  {
    JSeparator separator = new JSeparator();
    separator.setPreferredSize(new Dimension(4, 0));
    separator.setMaximumSize(new Dimension(4, 0));
    separator.setMinimumSize(new Dimension(4, 0));
    return separator;
  }

  /**
   * A CardLayout panel with the left label as its only card, named by the label's name; the size
   * and info panels follow the same pattern.
   */
  private JPanel getLabelPanel()
  {
    if (labelPanel == null)
    {
      try
      {
        labelPanel = new JPanel();
        labelPanel.setName(decode(""));
        labelPanel.setPreferredSize(new Dimension(50, 15));
        labelPanel.setLayout(createLabelLayout());
        labelPanel.setMaximumSize(new Dimension(java.lang.Integer.MAX_VALUE,
            java.lang.Integer.MAX_VALUE));
        getLabelPanel().add(getLeftLabel(), getLeftLabel().getName());
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return labelPanel;
  }

  private CardLayout createLabelLayout()
  {
    CardLayout labelLayout = null;
    try
    {
      labelLayout = new CardLayout();
      labelLayout.setVgap(2);
      labelLayout.setHgap(2);
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    return labelLayout;
  }

  private JPanel getSizePanel()
  {
    if (sizePanel == null)
    {
      try
      {
        sizePanel = new JPanel();
        sizePanel.setName(decode(""));
        sizePanel.setPreferredSize(new Dimension(100, 15));
        sizePanel.setLayout(createSizeLayout());
        sizePanel.setMaximumSize(new Dimension(java.lang.Integer.MAX_VALUE,
            java.lang.Integer.MAX_VALUE));
        sizePanel.setMinimumSize(new Dimension(84,15));
        getSizePanel().add(getSizeLabel(), getSizeLabel().getName());
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return sizePanel;
  }

  private CardLayout createSizeLayout()
  {
    CardLayout sizeLayout = null;
    try
    {
      sizeLayout = new CardLayout();
      sizeLayout.setVgap(2);
      sizeLayout.setHgap(2);
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    return sizeLayout;
  }

  /**
   * Unlike its siblings, no card is added here.
   */
  private JPanel getMiddlePanel()
  {
    if (middlePanel == null)
    {
      try
      {
        middlePanel = new JPanel();
        middlePanel.setName(decode(""));
        middlePanel.setPreferredSize(new Dimension(200, 15));
        middlePanel.setLayout(createMiddleLayout());
        middlePanel.setMaximumSize(new Dimension(java.lang.Integer.MAX_VALUE,
            java.lang.Integer.MAX_VALUE));
        middlePanel.setMinimumSize(new Dimension(84,15));
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return middlePanel;
  }

  private CardLayout createMiddleLayout()
  {
    CardLayout middleLayout = null;
    try
    {
      middleLayout = new CardLayout();
      middleLayout.setVgap(2);
      middleLayout.setHgap(2);
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    return middleLayout;
  }

  private JPanel getInfoPanel()
  {
    if (infoPanel == null)
    {
      try
      {
        infoPanel = new JPanel();
        infoPanel.setName(decode(""));
        infoPanel.setPreferredSize(new Dimension(140, 15));
        infoPanel.setLayout(createInfoLayout());
        infoPanel.setMinimumSize(new Dimension(80, 15));
        getInfoPanel().add(getInfoLabel(), getInfoLabel().getName());
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return infoPanel;
  }

  private CardLayout createInfoLayout()
  {
    CardLayout infoLayout = null;
    try
    {
      infoLayout = new CardLayout();
      infoLayout.setVgap(2);
      infoLayout.setHgap(2);
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    return infoLayout;
  }

  public JPanel getCenterPanel()
  {
    if (centerPanel == null)
    {
      try
      {
        centerPanel = new JPanel();
        centerPanel.setName(decode(""));
        centerPanel.setBorder(new EmptyBorder(4, 4, 2, 4));
        centerPanel.setLayout(createCenterLayout());
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return centerPanel;
  }

  private BorderLayout createCenterLayout()
  {
    BorderLayout centerLayout = null;
    try
    {
      centerLayout = new BorderLayout();
      centerLayout.setVgap(0);
      centerLayout.setHgap(0);
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    return centerLayout;
  }

  /**
   * Lays out the label, size, middle and info panels left to right; the nested getToolbar calls
   * return the field just assigned.
   */
  private JPanel getToolbar()
  {
    if (toolbar == null)
    {
      try
      {
        toolbar = new JPanel();
        toolbar.setName(decode(""));
        toolbar.setLayout(new BoxLayout(getToolbar(), BoxLayout.X_AXIS));
        toolbar.setBounds(562, 19, 390, 22);
        getToolbar().add(getLabelPanel(), getLabelPanel().getName());
        toolbar.add(getSizePanel());
        toolbar.add(getMiddlePanel());
        toolbar.add(getInfoPanel());
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return toolbar;
  }

  public SnpsSplitFrame getParentSplitFrame()
  {
    return getSplitFrame();
  }

  public HelpProvider getHostContext()
  {
    return hostContext;
  }

  public String lookupName(String dbCode, List valueNames)
  {
    return lookupNameOr(dbCode, valueNames, EMPTY);
  }

  /**
   * Returns the name of the pair whose value is the given code, or the
   * default name when no pair matches.
   */
  public String lookupNameOr(String dbCode, List valueNames, String defaultName)
  {
    // First match wins, so with duplicate codes the earlier pair is used. Example: pairs (Alpha,
    // "A") and (Beta, "B") with code "B" give Beta, and code "C" gives defaultName.
    for (int i = 0; i < valueNames.size(); i++)
    {
      SnpsStringPair pair = (SnpsStringPair) valueNames.get(i);
      // The pair's value must be non-null; a null dbCode never matches and yields the default.
      if (pair.getValue().equals(dbCode))
      {
        return pair.getName();
      }
    }
    return defaultName;
  }

  /**
   * Returns the object being managed by the frame.
   * @return the target object
   */
  public Object getObject()
  {
    return object;
  }

  /**
   * Returns the property change listeners registered in the listener list
   * of the frame.
   */
  public PropertyChangeListener[] getPropertyChangeListeners()
  {
    List listenerV = new ArrayList();
    Object[] registerL = listenerList.getListenerList();
    // Starts at the last class slot and steps back by two; with three registered pairs the length
    // is 6 and slots 4, 2 and 0 are checked, so listeners come out in reverse order of adding.
    for (int i = registerL.length - 2; i >= 0; i = i - 2)
    {
      Class listenerClass = ObjectEditFrame.propertyChangeListenerClass;
      if (listenerClass == null) {
          try {
              listenerClass = Class.forName(decode(""));
          } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
          }
          ObjectEditFrame.propertyChangeListenerClass = listenerClass;
      }
      // Classes are compared by identity with the class loaded by name.
      if (registerL[i] == listenerClass)
      {
        listenerV.add(registerL[i + 1]);
      }
    }
    return (PropertyChangeListener[]) listenerV.toArray(new 
        PropertyChangeListener[0]);
  }

  /**
   * These protected views give subclasses the private lazily built labels.
   */
  protected JLabel getStatusLabel()
  {
    return getLeftLabel();
  }

  protected JLabel getSizeLabelView()
  {
    return getSizeLabel();
  }

  protected JLabel getFooterLabelView()
  {
    return getFooterLabel();
  }

  protected JLabel getInfoLabelView()
  {
    return getInfoLabel();
  }

  public SnpsSplitFrame getSplitFrame()
  {
    return splitFrame;
  }

  public void setSplitFrame(SnpsSplitFrame splitFrame)
  {
    this.splitFrame = splitFrame;
  }

  /**
   * reportError does nothing by default, so every error routed here is dropped unless a subclass
   * overrides it.
   */
  private void handleError(Throwable t)
  {
    reportError(t);
  }

  protected void reportError(Throwable t) {
  }

  private void registerListeners()
      throws Exception
  {
    // On a rebuild through loadObject the buttons are the same objects, so attaching actionHandler
    // again would run every button action twice.
    if (isUpdating())
      return;
    getCancelButton().addActionListener(actionHandler);
    getApplyButton().addActionListener(actionHandler);
    getHelpButton().addActionListener(actionHandler);
    getOkButton().addActionListener(actionHandler);
    getPrevButton().addActionListener(actionHandler);
    getNextButton().addActionListener(actionHandler);
    getNewButton().addActionListener(actionHandler);
  }

  private void initFrame()
  {
    try
    {
      setName(decode(""));
      setClosable(true);
      setIconifiable(true);
      // Preferred and minimum size are 400 by 400, while the initial size is 678 by 400.
      setPreferredSize(new Dimension(400, 400));
      setSize(678, 400);
      setMinimumSize(new Dimension(400, 400));
      setMaximizable(true);
      setResizable(true);
      // On a rebuild createMainPanel returns the existing panel, so the content pane is set to the
      // same component again.
      setContentPane(createMainPanel());
      // registers the button listeners
      registerListeners();
    }
    catch (java.lang.Throwable t)
    {
      handleError(t);
    }
    // Set outside the try, so it applies even when building the frame failed.
    setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
  }

  /**
   * Returns the close flag, <tt>false</tt> while the frame is closed quietly.
   *
   * @return <tt>true</tt> if the close is enabled
   */
  public boolean isCloseEnabled()
  {
    return closeEnabled;
  }

  /**
   * Returns the ready flag.
   * @return <tt>true</tt> if the frame is ready
   */
  public boolean isReady()
  {
    return ready;
  }

  /**
   * Returns the busy flag.
   * @return <tt>true</tt> if the frame is busy
   */
  public boolean isBusy()
  {
    return busy;
  }

  /**
   * Returns the dirty flag.
   * @return <tt>true</tt> if the frame is dirty
   */
  public boolean isDirty()
  {
    return dirty;
  }

  /**
   * Returns the locked flag, set once the frame content is loaded.
   *
   * @return <tt>true</tt> if the frame is locked
   */
  public boolean isLocked()
  {
    return locked;
  }

  /**
   * Returns the status of the apply button
   *
   * @return <tt>true</tt> the frame can be applied
   */
  public boolean isApplyEnabled()
  {
    // Calling this builds the Apply button if it does not exist yet.
    return getApplyButton().isEnabled();
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  /**
   * Returns the status of the update flag
   *
   * @return <tt>true</tt> the frame is updating
   */
  public boolean isUpdating()
  {
    return updating;
  }

  /**
   * Applies the changes, then locks the object if it is in its initial state.
   */
  public void acquireLockIfNew()
  {
    // The state is read before confirmClose applies changes, so the check uses the state from
    // before the apply; the object must be a DwgObject.
    int currentState = ((DwgObject)getObject()).getCurrentState();
    if (this.confirmClose() && currentState == 0)
    {
      acquireLock();
    }
  }

  public void onCancel(ActionEvent event)
  {
    // Closes without the unapplied-changes question and discards pending edits, then moves the
    // focus backward.
    closeQuietly();
    transferFocusBackward();
  }

  /**
   * The empty methods here and below are hooks for subclasses; the button wrappers call onHelp,
   * onNew, onPrevious and onNext.
   */
  public void beforeShow()
  {
  }

  protected void onHelp(ActionEvent event)
  {
  }

  public void onNew(ActionEvent event)
  {
  }

  public void onOk(ActionEvent event)
  {
    // The frame stays open when confirmClose fails.
    closeIfConfirmed();
  }

  public void onPrevious()
  {
  }

  protected void onNext()
  {
  }

  /**
   * Shows a bare frame built with the constructor without arguments inside a JFrame; failures are
   * printed to standard output.
   */
  public static void main(String[] args)
  {
    try
    {
      JFrame frame = new JFrame();
      ObjectEditFrame editFrame = new ObjectEditFrame();
      frame.setContentPane(editFrame);
      frame.setSize(editFrame.getSize());
      frame.addWindowListener(new ExitOnCloseListener());
      frame.setVisible(true);
    }
    catch (Throwable t)
    {
      t.printStackTrace(System.out);
    }
  }

  protected void rebuild()
  {
    // Reruns initFrame on the existing lazily built components; loadObject calls it while updating
    // is true.
    initFrame();
  }

  /**
   * Passes the focus to the first tab when the center panel holds a tabbed pane.
   */
  public void requestFocus()
  {
    super.requestFocus();
    // Requires the center panel's first child to be a JPanel; only when that panel's first child
    // is a JTabbedPane is the focus moved, and any failure in that step is reported.
    Component[] components = ((JPanel) getCenterPanel().getComponents()[0]).getComponents();
    if (components != null && components.length > 0 && components[0] instanceof JTabbedPane)
    {
      try
      {
        ((JTabbedPane) components[0]).getComponents()[0].transferFocus();
      }
      catch (Exception e)
      {
        handleError(e);
      }
    }
  }

  public void setCloseEnabled(boolean closeEnabled)
  {
    this.closeEnabled = closeEnabled;
  }

  public void setClosed(boolean closed) throws PropertyVetoException
  {
    // While FrameManager.closingAll is set, this call does nothing and the frame stays open.
    if (!FrameManager.closingAll)
    {
      try
      {
        super.setClosed(closed);
      }
      catch (NullPointerException e)
      {
        // A NullPointerException from the inherited close is swallowed only while the application
        // is exiting.
        if (!ApplicationState.isExiting())
        {
          throw e;
        }
      }
    }
  }

  protected void setReady(boolean ready)
  {
    this.ready = ready;
  }

  protected void setBusy(boolean busy)
  {
    this.busy = busy;
  }

  public void setDirty(boolean dirty)
  {
    this.dirty = dirty;
  }

  private void setLocked(boolean locked)
  {
    this.locked = locked;
  }

  public void setHostContext(HelpProvider hostContext)
  {
    this.hostContext = hostContext;
  }

  public void setApplyEnabled(boolean enabled)
  {
    // The only place that changes the pending-changes flag; confirmClose and checkPreconditions
    // clear it, onBeforeChange sets it.
    getApplyButton().setEnabled(enabled);
  }

  /**
   * Closes the tracked frames and rebuilds the frame for another object.
   */
  public void loadObject(Object object, boolean readOnly)
  {
    // Every tracked frame is closed before anything else; one veto stops the whole load, leaving
    // the frames closed before it closed.
    JInternalFrame[] frames = getTrackedFrames();
    try
    {
      for (int i = 0; i < getTrackedFrameCount(); i++)
      {
        frames[i].setClosed(true);
      }
    }
    catch (PropertyVetoException e)
    {
      return;
    }
    if (isApplyEnabled())
    {
      // YES applies the pending changes, CANCEL keeps the current object, and NO or dismissing the
      // dialog discards them.
      switch (JOptionPane.showConfirmDialog(this, message,
          SnpResEditFrame.getMessage(decode("")), JOptionPane.YES_NO_CANCEL_OPTION,
          JOptionPane.QUESTION_MESSAGE))
      {
        case JOptionPane.YES_OPTION:
          confirmClose();
          break;
        case JOptionPane.CANCEL_OPTION:
          return;
        default:
          break;
      }
    }
    // Held true during rebuild so button listeners are not attached again and no change enables
    // Apply; finally clears it even if the rebuild throws.
    setUpdating(true);
    try
    {
      this.object = object;
      this.readOnly = readOnly;
      setLocked(false);
      rebuild();
      // The flags are reset after the rebuild, so whatever it set is overwritten.
      ready = false;
      busy = false;
      // An iconified frame is restored so the new object is visible; a veto of that leaves it
      // iconified.
      if (isIcon())
      {
        try
        {
          setIcon(false);
        }
        catch (PropertyVetoException e)
        {
          // ignore this
        }
      }
    }
    finally
    {
      setUpdating(false);
    }
  }

  public void setReadOnly(boolean readOnly)
  {
    boolean oldReadOnly = this.readOnly;
    this.readOnly = readOnly;
    // No event reaches listeners when the value does not change; the components are not updated
    // here, only by disableFields during loadContent.
    firePropertyChange(decode(""), new Boolean(oldReadOnly), new Boolean(this.readOnly));
  }

  public void setUpdating(boolean updating)
  {
    this.updating = updating;
  }

  public void onBeforeChange()
  {
    // Any change reported while not updating enables Apply.
    if (!updating)
    {
      setApplyEnabled(true);
    }
  }

  public void closeOnDoubleClick(MouseEvent event)
  {
    // Only a click count of exactly 2 closes; a third click in the same sequence reports 3 and is
    // ignored.
    if (event.getClickCount() == 2)
    {
      try
      {
        setClosed(true);
      }
      catch (Exception e)
      {
        handleError(e);
      }
    }
  }

  public void onAfterChange()
  {
  }

  /**
   * Loads the frame content: checks, builds and fills the components and
   * sets the default button.
   */
  protected void loadContent() throws Exception
  {
    // checkPreconditions first disables Apply, so a freshly loaded frame starts without pending
    // changes; an exception from it or beforeLoad stops the load.
    checkPreconditions();
    beforeLoad();
    // disable editors for read-only
    disableFields();

    // The first load initializes the controller; later loads only push the object into the
    // existing components.
    if (!controller.isInitialized())
    {
      controller.initialize();
    } else {
      controller.setValue(object);
    }
    afterBuild();

    setDefaultTitle();
    // Runs after afterBuild so it sees every component the subclass added.
    stripScrollPanes();
    // Makes Enter trigger the OK button.
    this.getRootPane().setDefaultButton(getOkButton());
    this.addInternalFrameListener(new FocusTrackingListener(this));
    // Marks the frame as loaded for isLocked.
    this.setLocked(true);
  }

  /**
   * Replaces the scroll panes that hold only a searchable text area by the
   * text area with its search installed.
   */
  private void stripScrollPanes()
  {
    Class scClass = scrollPaneClass;
    if (scClass == null) {
        try {
            scClass = Class.forName(decode(""));
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        scrollPaneClass = scClass;
    }
    Object[] scrollPanes = ComponentUtil.findDescendants(this, scClass);

    if (scrollPanes != null) {
        for (int y = 0; y < scrollPanes.length; y++) {
            JScrollPane scrollPane = (JScrollPane) scrollPanes[y];

            // Only a scroll pane whose viewport holds exactly one SearchableTextArea is replaced.
            if (scrollPane.getViewport().getComponentCount() == 1
                    && scrollPane.getViewport().getComponent(0) instanceof SearchableTextArea) {
                SearchableTextArea textArea = (SearchableTextArea) scrollPane.getViewport().getComponent(0);
                Container parentPanel = scrollPane.getParent();
                // The parent must hold nothing but the scroll pane; a panel that also holds a
                // label is left unchanged, because removeAll would drop the label.
                if (parentPanel != null
                        && parentPanel.getComponentCount() == 1) {
                    parentPanel.removeAll();
                    parentPanel.setLayout(new BorderLayout());
                    parentPanel.add(
                            SearchableTextArea.installSearch(textArea),
                            decode(""));
                }
            }
        }
    }
  }

  protected void checkPreconditions()
      throws Exception,
          SecurityAccessException
  {
    // Overrides can throw to stop loadContent before anything is built.
    setApplyEnabled(false);
  }

  private void createHelper()
  {
    // The controller receives this frame as its container source and sends its notifications back
    // to it.
    controller = new ComponentTreeManager(this);
    controller.addListener(this);
  }

  protected void beforeLoad() throws Exception
  {
  }

  protected void afterBuild()
  {
  }

  protected void setDefaultTitle()
  {
    setTitle(labels.getString(decode("")));
  }

  /**
   * Stops the cell editing of the tables, then validates the edited values.
   */
  protected void commitEditors() throws Exception
  {
    // Editing is stopped first so values still in cell editors reach the table models before
    // validation.
    stopCellEditing();
    validateEdits();
  }

  /**
   * Stops the cell editing of the tables.
   */
  public void stopCellEditing()
  {
    Class tClass = tableClass;
    if (tClass == null) {
        try {
            tClass = Class.forName(decode(""));
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        tableClass = tClass;
    }
    List tables = ComponentUtil.toList((Component[]) ComponentUtil.findDescendants(this, tClass));

    for (Iterator it = tables.iterator(); it.hasNext();)
    {
      JTable table = ((JTable) it.next());
      CellEditor cellEditor = table.getCellEditor();
      // Only tables that are editing and have rows are stopped; an ArrayIndexOutOfBoundsException
      // from the editor is ignored.
      if (cellEditor != null
          && table.isEditing() 
          && table.getRowCount() > 0)
      {
        try
        {
          cellEditor.stopCellEditing();
        }
        catch (ArrayIndexOutOfBoundsException e1)
        {
          // ignored
        }
      }
    }
  }

  private void validateEdits() throws Exception, ComponentException
  {
    // All three lookups run before any check; the checks then go required, empty date, editable,
    // and the first hit ends the validation.
    Component component = controller.findFirstEditable();
    Component requiredComponent = controller.findFirstRequired();
    Component dateComponent = controller.findFirstEmptyDate();
    if (requiredComponent != null)
    {
      // A dialog result of 1 aborts the apply; any other result clears the required flag, so this
      // component is not asked about again.
      if (new KeyDismissDialog(this, 2, decode(""),
          new StringBuffer(String.valueOf(((FormComponent) requiredComponent).getTitle()))
          .append(messages.getString(decode("")))
          .toString(), 2468).showDialog() == 1)
      {
        throw new ComponentException();
      }
      ((FormComponent) requiredComponent).setRequired(false);
    }
    if (dateComponent != null)
    {
      // Components of neither date class give an empty text in the message.
      String dateString = "";
      if (dateComponent instanceof DateComboBox2)
      {
        dateString = ((DateComboBox2) dateComponent).getEditorText();
      }
      else if (dateComponent instanceof DateChooserField)
      {
        dateString = ((DateChooserField) dateComponent).getEditorText();
      }
      // The expected pattern is the default locale's date-time pattern in localized form.
      String format = ((SimpleDateFormat) DateFormat
              .getDateTimeInstance()).toLocalizedPattern();
      // The message is formatted with the entered text, the component name and the pattern, in
      // that order.
      Object [] args = new Object [] {dateString,
              ((FormComponent) dateComponent).getName(), format};
      new KeyDismissDialog(this, 0,
              labels.getString(decode("")),
              new SnpsPrintfFormat(labels.getString(decode(""))).
                  sprintf(args), 0);
      // The focus moves to the offending component before the apply is aborted.
      dateComponent.requestFocus();
      throw new ComponentException();
    }
    if (component != null)
    {
      // Formatted with the component name, then focus and abort as for the date case.
      new KeyDismissDialog(this, 0,
          labels.getString(decode("")),
          new SnpsPrintfFormat(
              labels.getString(decode("")))
          .sprintf(((FormComponent) component).getName()), 0);
      component.requestFocus();
      throw new ComponentException();
    }
  }

  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
  {
    // Only this frame's own event for the checked property turning true goes to checkVetoClose; a
    // veto thrown there skips the inherited handling.
    if (event.getSource() == this && event.getPropertyName().equals(decode(""))
        && event.getNewValue().equals(Boolean.TRUE))
    {
      checkVetoClose(event);
    }
    super.vetoableChange(event);
  }

  private JButton createExtraButton()
  {
    // registerListeners does not cover this button, so callers attach their own through
    // addExtraButtonListener; it is created hidden, with Alt+E as mnemonic.
    if (extraButton == null)
    {
      extraButton = new JButton();
      extraButton.setMaximumSize(new Dimension(91, 23));
      extraButton.setPreferredSize(new Dimension(71, 23));
      extraButton.setMinimumSize(new Dimension(71, 23));
      extraButton.setVisible(false);
      extraButton.setMargin(new Insets(1, 2, 1, 2));
      extraButton.setText(SnpResEditFrame.getMessage(decode("")));
      extraButton.setMnemonic('E');
    }
    return extraButton;
  }

  public void setExtraButtonVisible(boolean visible)
  {
    // Needs the button panel built, which initFrame does.
    extraButton.setVisible(visible);
  }

  public void addExtraButtonListener(ActionListener listener)
  {
    extraButton.addActionListener(listener);
  }

  /**
   * Makes the components of the center panel read-only when the frame is
   * read-only.
   */
  protected void disableFields()
  {
    // Nothing happens for an editable frame, and nothing here enables components again when
    // readOnly is later cleared.
    if (readOnly)
    {
      Class fieldClass = textFieldClass;
      if (fieldClass == null) {
          try {
              fieldClass = Class.forName(decode(""));
          } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
          }
          textFieldClass = fieldClass;
      }
      // Text fields stay enabled but not editable, so their text can still be selected.
      JComponent[] textFields = (JComponent[]) ComponentUtil.findDescendants(getCenterPanel(), fieldClass);
      if (textFields != null)
      {
        for (int i = 0; i < textFields.length; i++)
        {
          ((JTextField) textFields[i]).setEditable(false);
        }
      }

      Class disabledClass = readOnlyDisabledClass;
      if (disabledClass == null) {
          try {
              disabledClass = Class.forName(decode(""));
          } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
          }
          readOnlyDisabledClass = disabledClass;
      }
      // Components of the three classes loaded here and below are disabled outright.
      JComponent[] disabledComponents = (JComponent[]) ComponentUtil.findDescendants(getCenterPanel(), disabledClass);
      if (disabledComponents != null)
      {
        for (int i = 0; i < disabledComponents.length; i++)
        {
          disabledComponents[i].setEnabled(false);
        }
      }

      Class disabledOtherClass = readOnlyDisabledOtherClass;
      if (disabledOtherClass == null) {
          try {
              disabledOtherClass = Class.forName(decode(""));
          } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
          }
          readOnlyDisabledOtherClass = disabledOtherClass;
      }
      JComponent[] otherComponents = (JComponent[]) ComponentUtil.findDescendants(getCenterPanel(), disabledOtherClass);
      if (otherComponents != null)
      {
        for (int i = 0; i < otherComponents.length; i++)
        {
          otherComponents[i].setEnabled(false);
        }
      }

      Class disabledThirdClass = readOnlyDisabledThirdClass;
      if (disabledThirdClass == null) {
          try {
              disabledThirdClass = Class.forName(decode(""));
          } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
          }
          readOnlyDisabledThirdClass = disabledThirdClass;
      }
      JComponent[] thirdComponents = (JComponent[]) ComponentUtil.findDescendants(getCenterPanel(), disabledThirdClass);
      if (thirdComponents != null)
      {
        for (int i = 0; i < thirdComponents.length; i++)
        {
          thirdComponents[i].setEnabled(false);
        }
      }

      Class areaClass = textAreaClass;
      if (areaClass == null) {
          try {
              areaClass = Class.forName(decode(""));
          } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
          }
          textAreaClass = areaClass;
      }
      // Text areas, like text fields, are made non-editable rather than disabled.
      JComponent[] textAreas = (JComponent[]) ComponentUtil.findDescendants(getCenterPanel(), areaClass);
      if (textAreas != null)
      {
        for (int i = 0; i < textAreas.length; i++)
        {
          ((JTextArea) textAreas[i]).setEditable(false);
        }
      }

      Class tClass = tableClass;
      if (tClass == null) {
          try {
              tClass = Class.forName(decode(""));
          } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
          }
          tableClass = tClass;
      }
      JComponent[] tables = (JComponent[]) ComponentUtil.findDescendants(getCenterPanel(), tClass);
      if (tables != null)
      {
        for (int i = 0; i < tables.length; i++)
        {
          JComponent table = (JTable) tables[i];
          String name = table.getClass().getName();
          Class exemptClass = exemptTableClass;
          if (exemptClass == null) {
              try {
                  exemptClass = Class.forName(decode(""));
              } catch (ClassNotFoundException ex) {
                  throw new NoClassDefFoundError(ex.getMessage());
              }
              exemptTableClass = exemptClass;
          }
          // The check compares exact class names, so only tables of exactly the exempt class stay
          // enabled; its subclasses are still disabled.
          if (!name.equals(exemptClass.getName()))
          {
            table.setEnabled(false);
          }
        }
      }

      Class lClass = listClass;
      if (lClass == null) {
          try {
              lClass = Class.forName(decode(""));
          } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage());
          }
          listClass = lClass;
      }
      // Every list found is disabled, which also blocks selection.
      JComponent[] lists = (JComponent[]) ComponentUtil.findDescendants(getCenterPanel(), lClass);
      if (lists != null)
      {
        for (int i = 0; i < lists.length; i++)
        {
          ((JList) lists[i]).setEnabled(false);
        }
      }
    }
  }

  /**
   * Package-level static entry points to the private perform methods, one per button action.
   */
  static void accessCancel(ObjectEditFrame frame)
  {
    frame.performCancel();
  }

  static void accessAcquireLock(ObjectEditFrame frame)
  {
    frame.performAcquireLock();
  }

  static void accessHelp(ObjectEditFrame frame, ActionEvent event)
  {
    frame.performHelp(event);
  }

  static void accessOk(ObjectEditFrame frame)
  {
    frame.performOk();
  }

  static void accessNext(ObjectEditFrame frame)
  {
    frame.performNext();
  }

  static void accessPrevious(ObjectEditFrame frame)
  {
    frame.performPrevious();
  }

  static void accessNew(ObjectEditFrame frame, ActionEvent event)
  {
    frame.performNew(event);
  }

  /**
   * Decodes a string XORed with a five-character key.
   */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    // Each character is XORed with the key of its position modulo 5, so positions 0, 5 and 10
    // share one key; applying the method twice returns the input.
    for (int i = 0; i < length; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 89;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 122;
          break;
        case 3:
          key = 118;
          break;
        default:
          key = 5;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }

}
