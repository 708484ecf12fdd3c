/*
 * Hosts the edit frames for drawing objects in a Swing desktop pane that sits inside a
 * SnpsSplitFrame, which is reached by walking up the parent chain. The open methods share one
 * path: set the wait cursor, pass the object to existing frames through notifyFrames, then either
 * reuse a frame found by findFrame or build one through createFrame. createFrame instantiates the
 * frame class reflectively in a background task, may lock the object according to user parameters,
 * and wires help, refresh and key handling. Property listeners are then transferred, the frame is
 * added and possibly maximized, and the cursor is restored in a finally block. Dragging a graph
 * object onto the pane opens a frame at the drop point, and currentFrame holds whatever
 * createFrame built last.
 */
package com.torrorix.graphical.frame;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Consultable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.dialog.ChoiceReminderDialog;
import com.torrorix.graphical.frame.listeners.DiagramEditFrame;
import com.torrorix.graphical.frame.listeners.MainEditorFrame;
import com.torrorix.graphical.frame.listeners.MaximizableScriptFrame;
import com.torrorix.graphical.frame.listeners.PackageEditorFrame;
import com.torrorix.graphical.frame.listeners.SelectableRow;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.BackgroundTask;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.swing.DropDesktopPane;
import com.torrorix.tools.swing.TrackingInternalFrame;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bureau contenant les frames d'edition.
 */
public class SnpsEditorDesktop
  extends DropDesktopPane
{
  /**
   * Ressource du Desktop.
   */
  static ResourceBundle resourceBundle = ResourceBundle.getBundle(decryptString(""));
  
  /**
   * Ressource Outils.
   */
  static ResourceBundle toolBundle = ResourceBundle.getBundle(decryptString(""));
  
  /**
   * Instance logger, used by createFrame to record a failed background construction at debug
   * level.
   */
  private Log logger = LogFactory.getLog(getClass().getName());
  /**
   * Set by createFrame on every call and read back within that same call after the background task
   * ends, so its value is always the most recently built frame rather than the selected one.
   */
  protected ObjectVersionEditFrame currentFrame;
  private static Log classLogger;
  /**
   * loggerClass and dwgObjectClass are resolved by name through classForName on first use and
   * cached here, so later lookups skip Class.forName; a class that cannot be loaded surfaces as
   * NoClassDefFoundError.
   */
  static Class loggerClass;
  static Class dwgObjectClass;
  static Class editorFrameClass;

  static
  {
    // Runs at class initialization, so the named class must be loadable then; otherwise the whole
    // class fails to initialize.
    classLogger = LogFactory.getLog(loggerClass != null ? loggerClass : (loggerClass = classForName(decryptString(""))));
  }
  
  /**
   * Constructeur.
   */
  public SnpsEditorDesktop()
  {
    // Delegates with no background image; the popup mouse listener is attached only by this
    // no-argument constructor, not by the image constructor.
    this(null);
    addMouseListener(new DockableBarPopupListener(this));
  }
  
  /**
   * Constructeur.
   * @param pImage L'image.
   */
  public SnpsEditorDesktop(Image pImage)
  {
    super(pImage);
    // Registers an empty flavor array with the drop pane; drop compares the flavor it finds
    // against DwgBasicGBObject.dataFlavor itself.
    DataFlavor[] tDataFlavor = { };
    setDataFlavors(tDataFlavor);
  }
  
  /**
   * Rajoute une frame.
   * @param pInternalFrame JInternalFrame.
   */
  public void addFrame(JInternalFrame pInternalFrame)
  {
    // An ObjectEditFrame whose isDirty reports true is never added; any other frame, or a clean
    // edit frame while the bypass flag is clear, is added exactly once through the parent pane.
    if (pInternalFrame instanceof ObjectEditFrame)
    {
      if (((ObjectEditFrame)pInternalFrame).isDirty()) {
        return;
      }
      super.addFrame(pInternalFrame);
      if (!ObjectEditFrame.bypass) {
        return;
      }
    }
    super.addFrame(pInternalFrame);
  }
  
  /**
   * Valide les objets.
   * @param pObject L'objet.
   * @param pCurrentState L'etat courant.
   * @throws EditFrameException Exception
   */
  public void notifyFrames(DwgObject pObject, int pCurrentState)
    throws EditFrameException
  {
    // getAllFrames from JDesktopPane also returns iconified frames.
    JInternalFrame[] tFrames = getAllFrames();
    if (tFrames != null)
    {
      int i = 0;
      // bool : la borne est verifiee avant de traiter l'element suivant.
      boolean bool = !ObjectEditFrame.bypass;
      for (;;)
      {
        if (bool)
        {
          if (i >= tFrames.length) {
            break;
          }
          bool = false;
        }
        else
        {
          // Each ObjectEditFrame on the pane receives the object and state code through
          // validateTarget, and an EditFrameException from any of them stops the loop and reaches
          // the caller; other internal frames are skipped. The open methods call this with state
          // 10 before they show a frame.
          if ((tFrames[i] instanceof ObjectEditFrame)) {
            ((ObjectEditFrame)tFrames[i]).validateTarget(pObject, pCurrentState);
          }
          i++;
          bool = true;
        }
      }
    }
  }
  
  /**
   * Fermer toutes les frames.
   */
  public boolean closeAllFrames()
  {
    JInternalFrame[] tFrames = getFrames();
    // FrameManager.launched stays true while frames are being closed and is reset to false after
    // the last one closes.
    FrameManager.launched = true;
    if (tFrames != null)
    {
      int i = 0;
      boolean bool = !ObjectEditFrame.bypass;
      for (;;)
      {
        if (bool)
        {
          if (i >= tFrames.length) {
            break;
          }
          bool = false;
        }
        else
        {
          try
          {
            // In a designer split frame, each ObjectEditFrame is queued in
            // FrameManager.pendingFrames just before it is closed; in other split frames nothing
            // is queued.
            if ((getSplitFrame() instanceof SnpsSplitFrameDesigner)) {
              if ((tFrames[i] instanceof ObjectEditFrame)) {
                FrameManager.pendingFrames.add(tFrames[i]);
              }
            }
            // setClosed(true) fires the vetoable closed property, and a listener that vetoes
            // raises PropertyVetoException.
            tFrames[i].setClosed(true);
            i++;
          }
          catch (PropertyVetoException e)
          {
            // A veto ends the pass at once with false; frames before the vetoed one are already
            // closed and those after it stay open.
            return false;
          }
          bool = true;
        }
      }
    }

    FrameManager.launched = false;
    return true;
  }
    
    /**
     * Cree une frame d'edition.
     * @param pFrameClass La classe de la frame d'edition.
     * @param pObject L'objet.
     * @param pFrameIcon L'icone.
     * @param pCompare Indique si on fait une comparaison.
     * @param pSizeFromComponent Affecter la taille depuis un composant.
     * @return La frame.
     * @throws IllegalAccessException Reflexions exception.
     * @throws NoSuchMethodException Reflexions exception.
     * @throws InvocationTargetException Reflexions exception.
     * @throws InstantiationException Reflexions exception.            
     */
  private ObjectVersionEditFrame createFrame(Class pFrameClass, DwgObject pObject, Icon pFrameIcon, boolean pCompare, boolean pSizeFromComponent) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
  {
    // Read once here and tested further down to choose between the reminder dialog's answer and
    // the stored user parameter.
    boolean bool1 = ObjectEditFrame.bypass;
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(resourceBundle.getString(decryptString("")));
    }
    classLogger.trace(decryptString(""));

    // getConstructor matches parameter types exactly, so the frame class must declare a public
    // constructor taking (DwgObject, the runtime class of pObject, boolean); for an object of some
    // DwgObject subclass, the second parameter must be that exact subclass or
    // NoSuchMethodException reaches the caller.
    Constructor tConstructor = pFrameClass.getConstructor(new Class[] { dwgObjectClass != null ? dwgObjectClass : (dwgObjectClass = classForName(decryptString(""))), pObject.getClass(), Boolean.TYPE });

    // The frame is built inside a BackgroundTask that is handed the split frame's progress
    // component; waitForWorker blocks until the task ends, and get then yields the constructed
    // frame.
    BackgroundTask tTask = new CreateFrameTask(this, getSplitFrame().getProgress(), tConstructor, pFrameIcon, pObject, pCompare);
    try
    {
      SnpsSwingUtilities.waitForWorker(tTask, getSplitFrame());
      this.currentFrame = ((ObjectVersionEditFrame)tTask.get());
    }
    catch (ExecutionException localExecutionException)
    {
      // A failure inside the task arrives as ExecutionException; it is logged at debug level and
      // the method returns null instead of throwing.
      logger.debug(localExecutionException);
      return null;
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
    // With pSizeFromComponent set, the new frame takes the size of an open frame of the same
    // class, preferring one that shows an equal object; when none is found it keeps its own size.
    if (pSizeFromComponent)
    {
      ObjectVersionEditFrame tEF = findFrame(pFrameClass, pObject);
      if (tEF != null) {
        this.currentFrame.setSize(tEF.getSize());
      }
    }
    // Without a caller icon, the frame gets a default image loaded from a class-path resource.
    if (pFrameIcon == null) {
      this.currentFrame.setFrameIcon(new ImageIcon(getClass().getResource(decryptString(""))));
    }
    DwgObject tObject = (DwgObject)this.currentFrame.getObject();
    // Locking is considered only for object classes listed in SnpLockedObject.lockClassesA, and
    // never for SelectableRow frames.
    if ((SnpLockedObject.lockClassesA.contains(tObject.getClass())) && (!(this.currentFrame instanceof SelectableRow)))
    {
      try
      {
        // A lock is taken only for a writable frame whose object has a state other than 0 and
        // whose isObjectLocked returns null.
        if ((!this.currentFrame.isReadOnly()) && (tObject.getCurrentState() != 0) && (tObject.isObjectLocked() == null))
        {
          boolean bool3 = false;
          // The lock decision comes from a user parameter; when that parameter is missing, an
          // error is logged and no lock is created.
          SnpsUserParam tUserParam = SnpsUserParamList.getInstance().getUserParam(decryptString(""));
          if (tUserParam != null)
          {
            // bool4 is true when the parameter holds one particular text value, and in that case
            // the user is asked through a ChoiceReminderDialog; any other value is read as a
            // boolean by SnpsStringTools.isTrue and used directly.
            boolean bool4 = decryptString("").equalsIgnoreCase(tUserParam.getValue());
            boolean bool5 = SnpsStringTools.isTrue(tUserParam.getValue());
            if (bool4)
            {
              if (SnpLockedObject.lockClassesA.contains(this.currentFrame.getObject().getClass()))
              {
                ChoiceReminderDialog localChoiceReminderDialog = new ChoiceReminderDialog(getSplitFrame(), SnpResEditFrame.getString(decryptString("")), SnpResEditFrame.getString(decryptString("")), decryptString(""), 1, 1);

                // The dialog's remembered flag becomes the lock decision; it is replaced by the
                // parameter's boolean value only when the bypass flag is set.
                bool3 = localChoiceReminderDialog.isRemembered();
                if (bool1) {
                  bool3 = bool5;
                }
              }
            }
            else {
              // Outside the dialog case, the parameter's boolean reading decides alone; a value
              // that isTrue accepts leads straight to createLock.
              bool3 = bool5;
            }
            if (bool3)
            {
              // The lock is created on the frame's object. A second user parameter then decides
              // whether the split frame is refreshed; if that parameter is missing, the resulting
              // exception is rethrown below as SnpsRuntimeException.
              SnpLockedObject.createLock((DwgObject)this.currentFrame.getObject());
              if (SnpsStringTools.isTrue(SnpsUserParamList.getInstance().getUserParam(decryptString("")).getValue()))
              {
                getSplitFrame().refreshSplitFrame();
                if (bool1) {
                  classLogger.error(decryptString(""));
                }
              }
            }
          }
          else
          {
            classLogger.error(decryptString(""));
          }
        }
      }
      catch (Exception localException)
      {
        // Any failure in the lock handling, including a checked one from the dialog or createLock,
        // is rethrown unchecked; the open methods' catch-all blocks then wrap it in
        // WrappedFrameException.
        throw new SnpsRuntimeException(localException);
      }
    }
    // The split frame is cast to NodeRefreshListener here, so it must implement that interface or
    // a ClassCastException is thrown.
    this.currentFrame.addRefreshListener((NodeRefreshListener)getSplitFrame());
    this.currentFrame.setHostContext(getSplitFrame().getMainSnpsHelpListener());
    this.currentFrame.setSplitFrame(getSplitFrame());
    // Binds F1 to help and, only in an operator split frame, disables iconifying before the frame
    // is returned.
    setupKeyBindings(this.currentFrame);
    setNotIconifiable(this.currentFrame);
    classLogger.trace(decryptString(""));

    return this.currentFrame;
  }
  
  /**
   * Maps F1 (key code 112, KeyEvent.VK_F1, no modifiers) to a HelpAction in the root pane's input
   * map for condition 1, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the key works while focus is
   * anywhere inside the frame. The input map and the action map must use the same action key for
   * the binding to resolve.
   */
  private void setupKeyBindings(ObjectVersionEditFrame pEditFrame)
  {
    KeyStroke tKeyStrokeF1 = KeyStroke.getKeyStroke(112, 0);
    pEditFrame.getRootPane().getInputMap(1).put(tKeyStrokeF1, decryptString(""));
    pEditFrame.getRootPane().getActionMap().put(decryptString(""), new HelpAction(this, getSplitFrame(), pEditFrame));
  }
  
  /**
   * Transfert les ecouteurs.
   * @param pFrame La frame.
   * @param pListeners Les ecouteurs.
   */
  private static void transferListeners(ObjectVersionEditFrame pFrame, PropertyChangeListener[] pListeners)
  {
    // Each listener is registered only for the property named after the fully qualified class name
    // of the frame's object; a null array adds nothing.
    if (pListeners != null)
    {
      int i = 0;
      boolean bool = !ObjectEditFrame.bypass;
      for (;;)
      {
        if (bool)
        {
          if (i >= pListeners.length) {
            break;
          }
          bool = false;
        }
        else
        {
          pFrame.addPropertyChangeListener(pFrame.getObject().getClass().getName(), pListeners[i]);

          i++;
          bool = true;
        }
      }
    }
    // A frame that reports dirty once the listeners are attached is hidden and closed; a veto on
    // closing is ignored, and the frame stays hidden.
    if (pFrame.isDirty())
    {
      pFrame.setVisible(false);
      try
      {
        pFrame.setClosed(true);
      }
      catch (PropertyVetoException localPropertyVetoException) {}
    }
  }
  
  /**
   * Drop d'un element.
   * @param pE L'evenement a jeter.
   */
  public void drop(DropTargetDropEvent pE)
  {
    boolean bool = ObjectEditFrame.bypass;
    try
    {
      // isAcceptable and findSupportedFlavor come from the drop pane; only the DwgBasicGBObject
      // flavor is processed here.
      if (isAcceptable(pE))
      {
        DataFlavor tS = findSupportedFlavor(pE);
        if (tS.equals(DwgBasicGBObject.dataFlavor))
        {
          // The drop is accepted with its own action before the data is read, so later failures
          // finish with dropComplete(false) rather than rejectDrop.
          pE.acceptDrop(pE.getDropAction());
          Transferable tTransferable = pE.getTransferable();
          DwgBasicGBObject tObjCIU = (DwgBasicGBObject)tTransferable.getTransferData(DwgBasicGBObject.dataFlavor);
          if (tObjCIU != null)
          {
            if (tObjCIU.getMainObject() != null)
            {
              // consult is called on the main object before any frame opens; a
              // SecurityAccessException from here or from opening the frame gets its own error
              // dialog.
              tObjCIU.getMainObject().consult();
              tOpen:
              {
                // Editable objects open with pCompare false, and while the bypass flag is clear
                // the labelled block is left at once. Only objects that are not Editable but are
                // Consultable reach the second branch, which uses pCompare true. An object that is
                // neither still completes the drop without opening anything.
                if (tObjCIU.getMainObject() instanceof Editable)
                {
                  // The frame class is loaded by the name the graph object supplies, and the frame
                  // is placed at the drop location.
                  openFrameAt(pE.getLocation(), Class.forName(tObjCIU.getSnpsEditFrameName()), tObjCIU.getMainObject(), tObjCIU.getIconFrame(), false, null);
                  if (!bool) {
                    break tOpen;
                  }
                }
                if ((tObjCIU.getMainObject() instanceof Consultable))
                {
                  openFrameAt(pE.getLocation(), Class.forName(tObjCIU.getSnpsEditFrameName()), tObjCIU.getMainObject(), tObjCIU.getIconFrame(), true, null);
                }
              }
              pE.dropComplete(true);
              if (!bool) {
                return;
              }
            }
            // Reached when the graph object has no main object; this exception, like the one for a
            // null payload below, falls into the generic catch, which ends the drop with
            // dropComplete(false) and shows an error.
            throw new NullPointerException(decryptString(""));
          }
          throw new NullPointerException(decryptString(""));
        }
        // The flavor found is not the graph-object flavor, so the drop is refused.
        pE.rejectDrop();
        if (!bool) {
          return;
        }
      }
      // Reached when isAcceptable refuses the drop.
      pE.rejectDrop();
    }
    catch (SecurityAccessException localSecurityAccessException)
    {
      pE.dropComplete(false);
      ErrorDialogs.showError(localSecurityAccessException, this, decryptString(""));
    }
    catch (Exception localException)
    {
      pE.dropComplete(false);
      ErrorDialogs.showError(localException, this, SnpResEditFrame.getString(decryptString("")));
    }
  }
  
  /**
   * Obtient les frames.
   * @return ObjectVersionEditFrame[]
   */
  public ObjectVersionEditFrame[] getEditorFrames()
  {
    Collection localVector = new ArrayList();
    // Walks the pane's frames and keeps only ObjectVersionEditFrame instances.
    JInternalFrame[] tFrames = getFrames();
    if (tFrames != null)
    {
      int i = 0;
      boolean bool = !ObjectEditFrame.bypass;
      for (;;)
      {
        if (bool)
        {
          if (i >= tFrames.length) {
            break;
          }
          bool = false;
        }
        else
        {
          if ((tFrames[i] instanceof ObjectVersionEditFrame)) {
            localVector.add(tFrames[i]);
          }
          i++;
          bool = true;
        }
      }
    }
    // Returns null rather than an empty array when no edit frame is open; the two filters below
    // handle that null and return empty arrays themselves.
    if (localVector.isEmpty()) {
      return null;
    }
    return (ObjectVersionEditFrame[])localVector.toArray(new ObjectVersionEditFrame[0]);
  }
  
  /**
   * Obtient les frames d'une classe.
   * @param pClz La classe.
   * @return ObjectVersionEditFrame[]
   */
  private ObjectVersionEditFrame[] getFramesOfClass(Class pClz)
  {
    Collection localVector = new ArrayList();
    ObjectVersionEditFrame[] tFrames = getEditorFrames();
    if (tFrames != null)
    {
      int i = 0;
      boolean bool = !ObjectEditFrame.bypass;
      for (;;)
      {
        if (bool)
        {
          if (i >= tFrames.length) {
            break;
          }
          bool = false;
        }
        else
        {
          // isInstance also matches subclasses of pClz, so a request for a base frame class also
          // collects frames of its subclasses.
          if (pClz.isInstance(tFrames[i])) {
            localVector.add(tFrames[i]);
          }
          i++;
          bool = true;
        }
      }
    }
    return (ObjectVersionEditFrame[])localVector.toArray(new ObjectVersionEditFrame[0]);
  }

  /**
   * Obtient la frame de la classe et de l'objet.
   * @param pClz La classe.
   * @param pObj Objet DWG.
   * @return ObjectVersionEditFrame[]
   */
  private ObjectVersionEditFrame[] getFramesFor(Class pClz, DwgObject pObj)
  {
    Collection localVector = new ArrayList();
    ObjectVersionEditFrame[] tFrames = getEditorFrames();
    if (tFrames != null)
    {
      int i = 0;
      boolean bool = !ObjectEditFrame.bypass;
      for (;;)
      {
        if (bool)
        {
          if (i >= tFrames.length) {
            break;
          }
          bool = false;
        }
        else
        {
          // A frame matches when it is an instance of pClz and its object equals pObj by equals,
          // so an equal but distinct DwgObject instance still finds the frame.
          if ((pClz.isInstance(tFrames[i])) && (pObj.equals(tFrames[i].getObject()))) {
            localVector.add(tFrames[i]);
          }
          i++;
          bool = true;
        }
      }
    }
    // Returns an empty array, never null, when nothing matches.
    return (ObjectVersionEditFrame[])localVector.toArray(new ObjectVersionEditFrame[0]);
  }
  
  /**
   * Obtient le split frame.
   * @return SnpsSplitFrame.
   */
  SnpsSplitFrame getSplitFrame()
  {
    boolean bool = ObjectEditFrame.bypass;
    // Starts from the direct parent. The result is null when no ancestor is a SnpsSplitFrame, and
    // each caller in this class dereferences it, so the pane must sit inside a split frame before
    // any open, close or drop method runs.
    Component cComp = getParent();
    boolean tCheck = !bool;
    // Remonte la hierarchie des parents jusqu'au SnpsSplitFrame.
    for (;;)
    {
      if (tCheck)
      {
        if ((cComp != null) && (!bool) && (!(cComp instanceof SnpsSplitFrame)))
        {
          tCheck = false;
          continue;
        }
        return (SnpsSplitFrame)cComp;
      }
      cComp = cComp.getParent();
      tCheck = true;
    }
  }
  
  /**
   * Maximise la frame.
   * @param pFrame La frame a maximiser.
   */
  private static void maximizeFrame(JInternalFrame pFrame)
  {
    try
    {
      // Only package, maximizable script, diagram and main editor frames are maximized; a vetoed
      // maximize is ignored and the frame keeps its size.
      if (((pFrame instanceof PackageEditorFrame)) || ((pFrame instanceof MaximizableScriptFrame)) || ((pFrame instanceof DiagramEditFrame)) || ((pFrame instanceof MainEditorFrame)))
      {
        pFrame.setMaximum(true);
      }
    }
    catch (PropertyVetoException localPropertyVetoException) {}
  }
  
  /**
   * Ouvre une frame et la confie a une frame de suivi.
   * @param pFrame La frame de suivi.
   * @param pFrameClass Classe de la frame.
   * @param pObject L'objet.
   * @param pFrameIcon L'icone.
   * @param pCompare Comparaison ou non.
   * @param pListeners Ecouteurs.
   * @throws EditFrameException Exception
   * @throws WrappedFrameException Exception 
   * @return La frame.
   */
  public ObjectVersionEditFrame openFrame(TrackingInternalFrame pFrame, Class pFrameClass, DwgObject pObject, Icon pFrameIcon, boolean pCompare, PropertyChangeListener[] pListeners)
    throws EditFrameException, WrappedFrameException
  {
    ObjectVersionEditFrame tFrame;
    try
    {
      // Predefined cursor 3 is Cursor.WAIT_CURSOR; the finally block restores the default cursor
      // whether the frame opens or an exception escapes.
      getSplitFrame().setCursor(Cursor.getPredefinedCursor(3));
      try
      {
        // Always builds a new frame; it neither calls notifyFrames nor looks for a frame to reuse,
        // and it copies no size from another frame.
        tFrame = createFrame(pFrameClass, pObject, pFrameIcon, pCompare, false);
        tFrame.updateVersionTab();
        transferListeners(tFrame, pListeners);
        // The tracking frame receives the new frame before the frame is added to the desktop.
        pFrame.trackFrame(tFrame);
        addFrame(tFrame);
        // PALETTE_LAYER places this frame above frames in the default layer; it is then made
        // visible and not iconifiable, whatever the split frame kind.
        setLayer(tFrame, JLayeredPane.PALETTE_LAYER.intValue());
        tFrame.setVisible(true);
        tFrame.setIconifiable(false);
      }
      catch (InvocationTargetException localInvocationTargetException)
      {
        // Reflective constructor failures are unwrapped, so the WrappedFrameException carries the
        // frame's own exception; every other exception is wrapped as it is.
        throw new WrappedFrameException(localInvocationTargetException.getCause());
      }
      catch (Exception localException)
      {
        throw new WrappedFrameException(localException);
      }
    }
    finally
    {
      getSplitFrame().setCursor(Cursor.getDefaultCursor());
    }
    return tFrame;
  }
  
  /**
   * Affiche la frame de la classe.
   * @param pFrameClass La classe de la frame.
   * @param pObject L'objet.
   * @param pFrameIcon L'icone.
   * @param pCompare Comparaison ou non.
   * @param pListeners Les ecouteurs.
   * @return ObjectVersionEditFrame.
   * @throws EditFrameException EditFrameException
   * @throws WrappedFrameException WrappedFrameException
   */
  public ObjectVersionEditFrame openEditFrame(Class pFrameClass, DwgObject pObject, Icon pFrameIcon, boolean pCompare, PropertyChangeListener[] pListeners)
    
    throws EditFrameException, WrappedFrameException
  {
    ObjectVersionEditFrame oDatabaseStructureFrame = null;
    
    try
    {
      boolean bool = ObjectEditFrame.bypass;
      
      getSplitFrame().setCursor(Cursor.getPredefinedCursor(3));
      
      // Existing frames receive the object with state 10 before the lookup; an EditFrameException
      // from any of them is rethrown unchanged by the first catch below.
      notifyFrames(pObject, 10);
      
      // findFrame falls back to any frame of the requested class, so the frame found may show a
      // different object; such a frame is reused and reloaded with pObject.
      ObjectVersionEditFrame oOpenDBFrame = findFrame(pFrameClass, pObject);
      boolean tCreated = (oOpenDBFrame == null);
      if (tCreated)
      {
        // A new frame is created, added and, for the four maximizable kinds, maximized; listeners
        // are transferred further down for both new and reused frames.
        oOpenDBFrame = createFrame(pFrameClass, pObject, pFrameIcon, pCompare, false);
        oOpenDBFrame.updateVersionTab();
        addFrame(oOpenDBFrame);
        maximizeFrame(oOpenDBFrame);
      }
      // While the bypass flag is clear, only a reused frame is reloaded, because a freshly created
      // frame already holds pObject.
      if ((!tCreated) || (bool))
      {
        // Every listener on the frame is removed from the property named after the new object's
        // class, so listeners left by an earlier caller under that name are dropped before
        // pListeners are added.
        PropertyChangeListener[] tListenersToRemove = oOpenDBFrame.getPropertyChangeListeners();
        if (tListenersToRemove != null)
        {
          int tListenerNo = 0;
          boolean boolAux = !bool;
          for (;;)
          {
            if (boolAux)
            {
              if (tListenerNo >= tListenersToRemove.length) {
                break;
              }
              boolAux = false;
            }
            else
            {
              oOpenDBFrame.removePropertyChangeListener(pObject.getClass().getName(), tListenersToRemove[tListenerNo]);

              tListenerNo++;
              boolAux = true;
            }
          }
        }
        // The size is saved across loadObject and applied again afterwards, so reloading does not
        // change the frame's dimensions.
        java.awt.Dimension tDimension = oOpenDBFrame.getSize();
        
        oOpenDBFrame.loadObject(pObject, pCompare);
        
        oOpenDBFrame.setSize(tDimension);
        oOpenDBFrame.updateVersionTab();
        if (pFrameIcon != null) {
          oOpenDBFrame.setFrameIcon(pFrameIcon);
        }
      }
      oDatabaseStructureFrame = oOpenDBFrame;
      // A reused frame that reports dirty here is hidden and closed inside transferListeners, yet
      // it is still brought to front and returned.
      transferListeners(oDatabaseStructureFrame, pListeners);
      
      oDatabaseStructureFrame.toFront();
    }
    catch (EditFrameException localEditFrameException)
    {
      throw localEditFrameException;
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      throw new WrappedFrameException(localInvocationTargetException.getCause());
    }
    catch (Exception localException)
    {
      // If both arguments are null, the user sees an information message (type 1,
      // JOptionPane.INFORMATION_MESSAGE) and null is returned; any other failure becomes a
      // WrappedFrameException.
      if ((pFrameClass == null) && (pObject == null))
      {
        JOptionPane.showMessageDialog(this, SnpResEditFrame.getString(decryptString("")), SnpResEditFrame.getString(decryptString("")), 1);

        oDatabaseStructureFrame = null;
      }
      else
      {
        throw new WrappedFrameException(localException);
      }
    }
    finally
    {
      getSplitFrame().setCursor(Cursor.getDefaultCursor());
    }
    return oDatabaseStructureFrame;
  }


  /**
   * Like openEditFrame, except that a found frame showing another object is not reloaded: it is
   * closed and replaced by a new frame that takes over its size, location, maximized state and
   * selected tab. Listeners are transferred only to frames this method creates, and a found frame
   * already showing an equal object is just focused and brought to front.
   */
  public ObjectVersionEditFrame reuseOrShowFrame(Class pFrameClass, DwgObject pObject, Icon pFrameIcon, boolean pCompare, PropertyChangeListener[] pListeners)
    throws EditFrameException, WrappedFrameException
  {
    ObjectVersionEditFrame oDatabaseStructureFrame = null;
    
    try
    {
      boolean bool = ObjectEditFrame.bypass;
      getSplitFrame().setCursor(Cursor.getPredefinedCursor(3));
      
      notifyFrames(pObject, 10);
      ObjectVersionEditFrame oOpenDBFrame = findFrame(pFrameClass, pObject);
      boolean tCreated = (oOpenDBFrame == null);
      
      if (tCreated)
      {
        oOpenDBFrame = createFrame(pFrameClass, pObject, pFrameIcon, pCompare, false);
        oOpenDBFrame.updateVersionTab();
        addFrame(oOpenDBFrame);
        maximizeFrame(oOpenDBFrame);
        // A new frame receives the listeners here; while the bypass flag is clear it then skips
        // the replacement block, since its object already equals pObject.
        transferListeners(oOpenDBFrame, pListeners);
      }
      // Replacement happens only when the found frame's object differs from pObject by equals.
      if (((!tCreated) || (bool)) && (!pObject.equals(oOpenDBFrame.getObject())))
      {
        // Size, location, maximized state and the selected tab's title are captured before
        // closing. For example, a maximized frame showing a tab titled X is replaced by a
        // maximized frame with the tab titled X selected, if that title exists.
        Dimension duplicateSize = oOpenDBFrame.getSize();
        Point duplicateLocation = oOpenDBFrame.getLocation();
        boolean maximized = oOpenDBFrame.isMaximum();
        JTabbedPane tabPane = oOpenDBFrame.getTabbedPane();
        String titleTab = null;
        if (tabPane != null)
        {
          int index = tabPane.getSelectedIndex();
          if (index > -1) {
            titleTab = tabPane.getTitleAt(index);
          }
        }
        try
        {
          // A vetoed close throws PropertyVetoException, which the empty catch below absorbs; the
          // old frame then stays open and is the one returned.
          oOpenDBFrame.setClosed(true);
          oOpenDBFrame = createFrame(pFrameClass, pObject, pFrameIcon, pCompare, false);
          oOpenDBFrame.updateVersionTab();
          // The tab is chosen by title before the frame is added; if the new frame has no tab with
          // that title, its default tab stays selected.
          selectTab(oOpenDBFrame, titleTab);
          addFrame(oOpenDBFrame);
          // While the bypass flag is clear, a maximized frame is maximized again without the old
          // size being set; otherwise the old size is applied. The old location is set in both
          // cases.
          if (maximized)
          {
            oOpenDBFrame.setMaximum(true);
            if (bool) {
              oOpenDBFrame.setSize(duplicateSize);
            }
          }
          else
          {
            oOpenDBFrame.setSize(duplicateSize);
          }
          oOpenDBFrame.setLocation(duplicateLocation);
          transferListeners(oOpenDBFrame, pListeners);
        }
        catch (PropertyVetoException localPropertyVetoException) {}
      }
      oDatabaseStructureFrame = oOpenDBFrame;
      oDatabaseStructureFrame.requestFocus();
      oDatabaseStructureFrame.toFront();
    }
    catch (EditFrameException localEditFrameException)
    {
      throw localEditFrameException;
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      throw new WrappedFrameException(localInvocationTargetException.getCause());
    }
    catch (Exception localException)
    {
      if ((pFrameClass == null) && (pObject == null))
      {
        JOptionPane.showMessageDialog(this, SnpResEditFrame.getString(decryptString("")), SnpResEditFrame.getString(decryptString("")), 1);

        oDatabaseStructureFrame = null;
      }
      else
      {
        throw new WrappedFrameException(localException);
      }
    }
    finally
    {
      getSplitFrame().setCursor(Cursor.getDefaultCursor());
    }
    return oDatabaseStructureFrame;
  }
    
   
    /**
     * Selects the first tab whose title equals pTitle exactly; a null title, a frame without a
     * tabbed pane, or no matching title leaves the selection unchanged.
     */
    private void selectTab(ObjectVersionEditFrame pFrame, String pTitle)
    {
        boolean bool1 = ObjectEditFrame.bypass;
        if (pTitle != null)
        {
            JTabbedPane tTabbedPane = pFrame.getTabbedPane();
            if (tTabbedPane != null)
            {
                int tCount = tTabbedPane.getTabCount();
                int i = 0;
                boolean bool2 = !bool1;
                for (;;)
                {
                    if (bool2)
                    {
                        if (i >= tCount) {
                            return;
                        }
                        bool2 = false;
                    }
                    else
                    {
                        if (tTabbedPane.getTitleAt(i).equals(pTitle))
                        {
                            tTabbedPane.setSelectedIndex(i);
                            if (!bool1) {
                                return;
                            }
                        }
                        i++;
                        bool2 = true;
                    }
                }
            }
        }
    }
    
    
    /**
     * Ouvre la frame et la positionne.
     *
     * @param pLocation Le point d'emplacement.
     * @param pFrameClass La classe de la Fenetre.
     * @param pObject L'objet associe.
     * @param pFrameIcon L'icone de la Fenetre.
     * @param pCompare Indique si on compare.
     * @param pListeners Les ecouteurs.
     * @throws EditFrameException EditFrameException
     * @throws WrappedFrameException WrappedFrameException
     * @return ObjectVersionEditFrame
     */
    public ObjectVersionEditFrame openFrameAt(Point pLocation, Class pFrameClass, DwgObject pObject, Icon pFrameIcon, boolean pCompare, PropertyChangeListener[] pListeners)
            throws EditFrameException, WrappedFrameException
    {
        ObjectVersionEditFrame tDatabaseStructureFrame;
        try
        {
            getSplitFrame().setCursor(Cursor.getPredefinedCursor(3));

            // Existing frames receive state 10 as in openEditFrame, but no frame is reused here.
            notifyFrames(pObject, 10);

            try
            {
                // pSizeFromComponent is true, so the new frame copies the size of an open frame of
                // the same class, preferring one that shows an equal object.
                tDatabaseStructureFrame = createFrame(pFrameClass, pObject, pFrameIcon, pCompare, true);
                tDatabaseStructureFrame.updateVersionTab();
                // Listeners are attached before the frame is added to the desktop, so a frame that
                // already reports dirty is hidden and closed here.
                transferListeners(tDatabaseStructureFrame, pListeners);
                addFrame(tDatabaseStructureFrame);
                // The location is set before maximizeFrame, so for the four maximizable kinds the
                // maximized frame covers the desktop whatever the drop point.
                tDatabaseStructureFrame.setLocation(pLocation);
                maximizeFrame(tDatabaseStructureFrame);
                tDatabaseStructureFrame.requestFocus();
            }
            catch (InvocationTargetException localInvocationTargetException)
            {
                throw new WrappedFrameException(localInvocationTargetException.getCause());
            }
            catch (Exception localException)
            {
                throw new WrappedFrameException(localException);
            }
        }
        finally
        {
            getSplitFrame().setCursor(Cursor.getDefaultCursor());
        }
        return tDatabaseStructureFrame;
    }    
    
    /**
   * Ouvre une nouvelle frame.
   * @param pFrameClass La classe.
   * @param pObject L'objet.
   * @param pFrameIcon L'icone.
   * @param pCompare Comparaison ou non.
   * @param pListeners Ecouteurs.
   * @return La frame.
   * @throws EditFrameException Exception
   * @throws WrappedFrameException Exception 
   */
  public ObjectVersionEditFrame openSingleFrame(Class pFrameClass, DwgObject pObject, Icon pFrameIcon, boolean pCompare, PropertyChangeListener[] pListeners)

    throws EditFrameException, WrappedFrameException
  {
    ObjectVersionEditFrame oDatabaseStructureFrame;
    try
    {
      getSplitFrame().setCursor(Cursor.getPredefinedCursor(3));
      
      notifyFrames(pObject, 10);
      
      try
      {
        // Always builds a new frame, sized from an open frame of the same class as in openFrameAt,
        // but left at its default location.
        oDatabaseStructureFrame = createFrame(pFrameClass, pObject, pFrameIcon, pCompare, true);
        oDatabaseStructureFrame.updateVersionTab();
        transferListeners(oDatabaseStructureFrame, pListeners);
        addFrame(oDatabaseStructureFrame);
        maximizeFrame(oDatabaseStructureFrame);
        oDatabaseStructureFrame.requestFocus();
      }
      catch (InvocationTargetException localInvocationTargetException)
      {
        throw new WrappedFrameException(localInvocationTargetException.getCause());
      }
      catch (Exception localException)
      {
        throw new WrappedFrameException(localException);
      }
    }
    finally
    {
      getSplitFrame().setCursor(Cursor.getDefaultCursor());
    }
    return oDatabaseStructureFrame;
  }
  
  /**
   * Trouve une frame.
   * @param pFrameClass Classe de la frame.
   * @param pObject L'objet.
   * @return La frame.
   */
  private ObjectVersionEditFrame findFrame(Class pFrameClass, DwgObject pObject)
  {
    boolean bool = ObjectEditFrame.bypass;
    // Frames showing an equal object are preferred; only when there are none does the search widen
    // to every frame of the class, which may show other objects.
    ObjectVersionEditFrame[] tFrames = getFramesFor(pFrameClass, pObject);
    if ((tFrames == null) || (tFrames.length <= 0)) {
      tFrames = getFramesOfClass(pFrameClass);
    }
    // While the bypass flag is clear, the loop returns the first candidate whose isSelected is
    // true. With three candidates where the second is selected, tFrames[1] is returned; with none
    // selected, tFrames[2] is returned.
    if ((tFrames != null) && (tFrames.length > 0))
    {
      int i = 0;
      boolean tCheck = !bool;
      for (;;)
      {
        ObjectVersionEditFrame oDatabaseStructureFrame;
        if (tCheck)
        {
          if (i < tFrames.length)
          {
            tCheck = false;
            continue;
          }
          // Aucune frame selectionnee : on prend la derniere.
          oDatabaseStructureFrame = tFrames[(tFrames.length - 1)];
          if (!bool) {
            return oDatabaseStructureFrame;
          }
        }
        else
        {
          // At verbose level 4 or more, a message is logged for each candidate inspected.
          if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(resourceBundle.getString(decryptString("")));
          }
          oDatabaseStructureFrame = tFrames[i];
        }
        if (oDatabaseStructureFrame.isSelected()) {
          return tFrames[i];
        }
        i++;
        tCheck = true;
      }
    }
    // Reached only when no frame of the class is open.
    return null;
  }
  
  /**
   * Definit si la frame est iconifiable ou pas.
   * @param pFrame La frame.
   */
  private void setNotIconifiable(ObjectVersionEditFrame pFrame)
  {
    // Only an operator split frame disables iconifying here; other split frame kinds keep the
    // frame's own setting.
    if ((getSplitFrame() instanceof SnpsSplitFrameOperator)) {
      pFrame.setIconifiable(false);
    }
  }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError carrying the same message, so the
     * static lookups can run inside expressions and the static initializer without a checked
     * exception.
     */
    private static Class classForName(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Each character is XORed with one of five constant keys chosen by its index modulo 5, so
     * index 5 uses the same key as index 0. The output has the input's length, and passing it
     * through again restores the input, because XOR with the same key undoes itself.
     */
    private static String decryptString(String pStr) {
        char[] tCharArray = pStr.toCharArray();
        for (int i = 0, tCharArrayLength = tCharArray.length; i < tCharArrayLength; tCharArray[i] = ((char) (tCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 88 : 5 : 80 : 12 : 81))), i++);
        return new String(tCharArray);
    }

}
