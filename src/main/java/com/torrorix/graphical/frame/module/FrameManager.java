/*
 * Keeps the list of open workbench windows and drives their lifecycle. execute either brings a
 * matching open window forward or runs a login dialog. It then builds a ConnectionServices from
 * the chosen connections once, constructs the frame for the requested name and registers it
 * through addFrame. Closing works in reverse: onFrameClosing refuses a close by setting
 * DO_NOTHING_ON_CLOSE, and otherwise saves settings and layout and drops the frame. closeFrame
 * sends closing events to the frames from last to first until one refuses, then launches a
 * module's main by workbench name. The newest instance is published statically, and every resource
 * key and display string is produced at run time by decodeString.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.swing.SplashScreen;
import com.torrorix.callback.HelpProvider;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.graphical.SnpsGui;
import com.torrorix.graphical.action.TipOfTheDayAction;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.LoginDialog;
import com.torrorix.graphical.dialog.LoginDialog2;
import com.torrorix.graphical.dialog.UnlockObjectsDialog;
import com.torrorix.graphical.explorer.config.TableParamConfig;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.ScriptRunner;
import com.torrorix.graphical.objectselect.ObjectSelectionDialog;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResLogin;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.store.IBatchDataStore;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ActionMapUIResource;

public class FrameManager implements ScriptRunner {

  /**
   * Both bundles and dialogTitle are resolved during class initialisation, so a missing bundle or
   * key fails the first use of the class rather than a later dialog.
   */
  private static ResourceBundle messageBundle = ResourceBundle.getBundle(decodeString(""));

  private static ResourceBundle labelBundle = ResourceBundle.getBundle(decodeString(""));

  /**
   * closeFrame sets this so that onFrameClosing leaves the last frame off EXIT_ON_CLOSE, which
   * lets the process live on to launch a module afterwards; it is reset to false only when a frame
   * refuses to close.
   */
  public static boolean closingAll = false;

  /**
   * Holds frames in the order addFrame registered them; onFrameClosing removes them, and there a
   * size of one marks the last open window.
   */
  private Vector frames;

  private DwgConnectConnection repositoryConnection = null;

  private DwgConnectConnection securityConnection = null;

  private DwgSecurityManager securityManager = null;

  private HelpProvider session;

  /**
   * Hold the connections returned by the latest login dialog across calls, so showLoginDialog can
   * reassign them to the repository and security fields without showing a dialog again.
   */
  private DwgConnectConnection loginConnection = null;

  private DwgConnectConnection selectedConnection = null;

  /**
   * Replaced by every constructor call, so getInstance returns the most recently built manager.
   */
  private static FrameManager instance;

  /**
   * Created by the first execute that gets past the login and never rebuilt, so
   * currentModuleManager returns null before that, and connections chosen by later logins do not
   * reach it.
   */
  private ConnectionServices moduleManager;

  private static final String dialogTitle = FrameManager.labelBundle.getString(decodeString(""));

  private WindowAdapter windowListener;

  public static boolean launched = false;

  /**
   * onFrameClosing casts every element to ObjectVersionEditFrame, so anything else stored here
   * throws ClassCastException; the list is emptied once the unlock dialog has been shown.
   */
  public static Vector pendingFrames = new Vector();

  /**
   * Registers an array of ten values under one UIManager key and an ActionMap holding a cancel
   * action and two TabKeyAction variants. Both go into the look-and-feel defaults, which UIManager
   * replaces when the look and feel is switched.
   */
  private static void installUiDefaults() {
    UIManager.put(decodeString(""),
        new Object[] {decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString("")});

    ActionMap map = new ActionMapUIResource();
    map.put(decodeString(""), new CancelOptionAction());
    map.put(decodeString(""), new TabKeyAction(false));
    map.put(decodeString(""), new TabKeyAction(true));
    UIManager.getLookAndFeelDefaults().put(decodeString(""), map);
  }

  /**
   * Installs the UI defaults before storing the session, then publishes this object through
   * setInstance.
   */
  public FrameManager(HelpProvider session) throws Exception {
    super();
    installUiDefaults();

    this.session = session;
    frames = new Vector();
    setInstance(this);
  }

  public static void setInstance(FrameManager instance) {
    FrameManager.instance = instance;
  }

  /**
   * Throws instead of returning null when no FrameManager has been constructed yet.
   */
  public static FrameManager getInstance() {
    if (instance == null) {
      throw new RuntimeException(decodeString(""));
    }

    return instance;
  }

  public static ConnectionServices currentModuleManager() {
    return FrameManager.getInstance().getModuleManager();
  }

  public ConnectionServices getModuleManager() {
    return moduleManager;
  }

  /**
   * Registers the frame for closing events and hands it the session's help provider. Depending on
   * user parameters, it may open an ObjectSelectionDialog or the tip of the day over the new
   * frame. The windowListener field is overwritten on every call.
   */
  public void addFrame(SnpsSplitFrame frame) {
    windowListener = new WindowClosingListener(this);
    frame.addWindowListener(windowListener);
    // DISPOSE_ON_CLOSE is the starting point. onFrameClosing changes it to DO_NOTHING_ON_CLOSE to
    // refuse a close or to EXIT_ON_CLOSE to end the process, and closeFrame reads it back after
    // each event.
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    frames.addElement(frame);

    frame.setMainSnpsHelpListener(getSession());

    // For one frame name, a user parameter decides whether object selection opens at once. This
    // needs the security connection set by the login, since getSecurityToken is called on it
    // directly.
    if (frame.getName().equals(decodeString(""))) {
      SnpsUserParam up = SnpsUserParamList.getInstance()
          .getUserParam(decodeString(""));

      if ((up != null) && (up.getValue() != null) && (up.getValue().equals(""))) {
        new ObjectSelectionDialog(
            frame,
            getRepositoryConnection(),
            getSecurityConnection(),
            getSecurityConnection().getSecurityToken(),
            true).show();
      }
    }

    // In debug mode the tip of the day appears only when the parameter's value is the text "true".
    if (SnpsGui.debug) {
      SnpsUserParam up = SnpsUserParamList.getInstance()
          .getUserParam(decodeString(""));

      if ((up != null) &&
          (up.getValue() != null) &&
          (up.getValue().equals(Boolean.TRUE.toString()))) {
        TipOfTheDayAction.showTipOfTheDay(frame);
      }
    }

  }

  /**
   * Closes every registered frame and then relaunches a module chosen by the closing frame's
   * workbench name. If any frame refuses, nothing is relaunched and closingAll is cleared.
   */
  public void closeFrame(SnpsSplitFrame closingFrame) throws Exception {
    boolean controlFlag = SnpsSplitFrame.controlFlag;

    // The name is read first because closingFrame is itself closed inside the loop.
    String name = closingFrame.getWorkbenchName();
    closingAll = true;
    // Walks from the highest index down, so lower indexes stay valid if the closing handler
    // removes the current frame from the vector. A DO_NOTHING_ON_CLOSE operation after
    // WINDOW_CLOSING means the frame refused; otherwise WINDOW_CLOSED follows.
    int i = frames.size();
    boolean k = controlFlag == true;
    while (k || (i > 0)) {
      k = false;
      SnpsSplitFrame frame = (SnpsSplitFrame) frames.elementAt(--i);

      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));

      if (frame.getDefaultCloseOperation() == WindowConstants.DO_NOTHING_ON_CLOSE) {
        closingAll = false;

        return;
      }

      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSED));

      if (controlFlag == true) {
        break;
      }
    }

    // restart the module whose workbench requested the close
    if ((controlFlag == true) || name.equals(decodeString(""))) {
      com.torrorix.graphical.SnpsGui.main(null);

      if (controlFlag == true) {
        return;
      }
    }

    if ((controlFlag == true) || name.equals(decodeString(""))) {
      com.torrorix.graphical.SnpsJournal.main(null);

      if (controlFlag == true) {
        return;
      }
    }

    if ((controlFlag == true) || name.equals(decodeString(""))) {
      com.torrorix.graphical.SnpsSecurityManager.main(null);

      if (controlFlag == true) {
        return;
      }
    }

    if ((controlFlag == true) || name.equals(decodeString(""))) {
      com.torrorix.graphical.SnpsTopology.main(null);

      if (controlFlag == true) {
        return;
      }
    }

  }

  public HelpProvider getSession() {
    return session;
  }

  DwgConnectConnection getRepositoryConnection() {
    return repositoryConnection;
  }

  DwgConnectConnection getSecurityConnection() {
    return securityConnection;
  }

  DwgSecurityManager getSecurityManager() {
    return securityManager;
  }

  /**
   * Returns the live vector, so callers that change it change the manager's own list.
   */
  public Vector getFrames() {
    return frames;
  }

  /**
   * Scans the frames in order and returns the first whose name equals any entry of names. A
   * NamedModule is matched by getName, and any other SnpsSplitFrame by getWorkbenchName. Returns
   * null when nothing matches; for example, names {"A","B"} against frames named C and B returns
   * the second frame.
   */
  public SnpsSplitFrame findFrame(String[] names) {
    boolean controlFlag = SnpsSplitFrame.controlFlag;
    SnpsSplitFrame answer = null;
    int i = 0;
    boolean k = controlFlag == true;
    while (k || (i < frames.size())) {
      k = false;
      if (frames.elementAt(i) instanceof NamedModule) {
        int j = 0;
        boolean first = controlFlag == true;
        while (first || (j < names.length)) {
          first = false;
          String name = names[j];
          NamedModule frame = (NamedModule) frames.elementAt(i);
          if (frame.getName().equals(name)) {
            return (SnpsSplitFrame) frame;
          }

          j++;
          if (controlFlag == true) {
            break;
          }
        }
      } else if (frames.elementAt(i) instanceof SnpsSplitFrame) {
        int j = 0;
        boolean first = controlFlag == true;
        while (first || (j < names.length)) {
          first = false;
          String name = names[j];
          SnpsSplitFrame frame = (SnpsSplitFrame) frames.elementAt(i);
          if (frame.getWorkbenchName().equals(name)) {
            return frame;
          }

          j++;
          if (controlFlag == true) {
            break;
          }
        }
      }

      i++;
      if (controlFlag == true) {
        break;
      }
    }

    return answer;
  }

  /**
   * Only NamedModule frames are checked, by getName. The first match is made visible and true is
   * returned, which tells execute to skip login and construction.
   */
  private boolean activateFrame(String name) {
    boolean k = false;
    int j = 0;
    NamedModule frame = null;
    while (!k && (j < frames.size())) {
      if (frames.elementAt(j) instanceof NamedModule) {
        frame = (NamedModule) frames.elementAt(j);
        if (frame.getName().equals(name)) {
          k = true;
        }
      }

      if (!k) {
        j++;
      }
    }

    if (k) {
      ((Component) frame).setVisible(true);
    }

    return k;
  }

  /**
   * Interrupts the frame's updater thread and waits for it to end, so it stops before settings and
   * layout are saved. If the waiting thread is itself interrupted, closing goes on without waiting
   * further.
   */
  private void stopModuleUpdater(SnpsSplitFrame frame) {
    if (frame.getModuleUpdater() == null) {
      return;
    }
    frame.getModuleUpdater().interrupt();
    try {
      frame.getModuleUpdater().join();
    } catch (InterruptedException ignored) {
      // stop waiting and go on closing
    }

  }

  /**
   * The splash is hidden during login and shown again only after a successful login. Only a
   * LicenseValidationException is handled here; any other failure from frame construction
   * propagates to the caller.
   */
  public void execute(String name, boolean splash) throws Exception {
    boolean controlFlag = SnpsSplitFrame.controlFlag;
    boolean activated = activateFrame(name);
    if (activated) {
      return;
    }

    if (splash) {
      hideSplash();
    }

    // A refused login ends the process only when no other workbench is open; otherwise the open
    // windows keep running.
    if (showLoginDialog(name) == false) {
      if (hasOpenFrames()) {
        return;
      }

      System.exit(0);

      return;
    }

    if (splash) {
      showSplash();
    }

    if (moduleManager == null) {
      this.moduleManager = new ConnectionServices();
      moduleManager.setSecondaryConnection(getRepositoryConnection());
      moduleManager.setConnection(getSecurityConnection());
      moduleManager.setSecurityManager(getSecurityManager());
    }

    SnpsSplitFrame frame = null;
    try {

      // Each known name is tested in turn, and frame stays null when none of them matches.
      if (name.equals(decodeString(""))) {
        try {
          frame = new SnpsSplitFrameDesigner(this);
        } catch (SQLException exception) {
          try {
            SnpsParam[] params = new SnpsParam[1];

            params[0] = new SnpsParam(getRepositoryConnection().getIConnect(), 4, decodeString(""));

            Vector v = SnpRemRep.getObjectLst(
                params,
                getSecurityConnection(),
                getSecurityConnection(),
                getSecurityManager(),
                decodeString(""));

            SnpRemRep remoteRepository = (SnpRemRep) v.get(0);
            if (!remoteRepository.getRepType().equals("")) {
              throw exception;
            }

            JOptionPane.showMessageDialog(
                null,
                SnpResLogin.getString(decodeString("")),
                SnpResLogin.getString(decodeString("")),
                JOptionPane.ERROR_MESSAGE);

            if (controlFlag) {
              throw exception;
            }
          } catch (Exception lookupFailure) {
            throw exception;
          }

          System.exit(0);
        }
      }

      if (name.equals(decodeString(""))) {
        frame = new SnpsSplitFrameOperator(this);
      }

      if (name.equals(decodeString(""))) {
        frame = new SnpsSplitFrameSecurityManager(this);
      }

      if (name.equals(decodeString(""))) {
        frame = new SnpsSplitFrameTopology(this);
      }

      // The frame is registered before the splash is hidden, so any dialogs addFrame opens appear
      // while the splash is still up.
      addFrame(frame);

      if (splash) {
        hideSplash();
      }

    } catch (LicenseValidationException licExc) {
      ErrorDialogs.showError(licExc, null, messageBundle.getString(decodeString("")));
      if (hasOpenFrames() == false) {
        System.exit(0);

        return;
      }

      if (frame != null) {
        frame.dispose();
      }
      return;
    }
  }

  /**
   * Caches the class whose resources supply the splash image, so the Class.forName lookup runs
   * once.
   */
  static Class splashResourceClass;

  public static void showSplash() {
    Class resourceClass = splashResourceClass;
    if (resourceClass == null) {
      try {
        resourceClass = Class.forName(decodeString(""));
      } catch (ClassNotFoundException e) {
        // A missing class is turned into NoClassDefFoundError, an Error that ordinary Exception
        // handlers in callers do not catch.
        throw new NoClassDefFoundError(e.getMessage());
      }
      splashResourceClass = resourceClass;
    }

    URL url =
        resourceClass.getResource(decodeString(""));
    ImageIcon img = new ImageIcon(url);

    SplashScreen.create(img);
    SplashScreen.show();
  }

  public static void hideSplash() {
    SplashScreen.hide();
  }

  /**
   * Returns false to abort opening a module. Two names use LoginDialog, which supplies both a
   * repository and a security connection. Other modules use LoginDialog2, only when no frame is
   * open, and its security connection then serves as both connections.
   */
  private boolean showLoginDialog(String name) {
    boolean controlFlag = SnpsSplitFrame.controlFlag;

    if (isLoginFrame(name)) {

      if (getFirstFrame() == null) {
        LoginDialog loginDialog = new LoginDialog(session);

        Image img = null;
        if (name.equals(decodeString(""))) {
          img = (new ImageIcon(getClass().getResource(decodeString("")))).getImage();
        } else if (name.equals(decodeString(""))) {
          img = (new ImageIcon(getClass().getResource(decodeString("")))).getImage();
        }

        loginDialog.setFrameIcon(img);

        loginDialog.setVisible(true);
        // Any dialog result other than 0 aborts before any connection or security manager field is
        // touched.
        if (loginDialog.getDialogResult() != 0) {
          return false;
        }

        this.setSecurityManager(loginDialog.getSecurityManager());
        loginConnection = loginDialog.getRepositoryConnection();
        selectedConnection = loginDialog.getSecurityConnection();

        if (controlFlag) {
          return false;
        }
      }
      // Reached also without a dialog, in which case the connections cached by an earlier login
      // are reused.
      setRepositoryConnection(loginConnection);
      setSecurityConnection(selectedConnection);

      return true;
    }

    // For other modules, if one or more frames are already opened, assume the
    // connection is already established.
    if (hasOpenFrames() == false) {
      LoginDialog2 loginDialog = new LoginDialog2(session);

      Image img = null;
      if (name.equals(decodeString(""))) {
        img = (new ImageIcon(getClass().getResource(decodeString("")))).getImage();
      } else if (name.equals(decodeString(""))) {
        img = (new ImageIcon(getClass().getResource(decodeString("")))).getImage();
      }

      loginDialog.setFrameIcon(img);

      loginDialog.setVisible(true);
      if (loginDialog.getResult() != 0) {
        return false;
      }

      setSecurityManager(loginDialog.getSecurityManager());
      selectedConnection = loginDialog.getSecurityConnection();

      if (controlFlag) {
        return false;
      }
    }
    // With frames already open, no dialog is shown and the last selectedConnection is reused for
    // both roles.
    setSecurityConnection(selectedConnection);
    setRepositoryConnection(selectedConnection);

    return true;
  }

  private boolean hasOpenFrames() {
    return !frames.isEmpty();
  }

  private SnpsSplitFrame getFirstFrame() {
    return this.findFrame(new String[] {});
  }

  private boolean isLoginFrame(String name) {
    return name.equals(decodeString("")) || name.equals(decodeString(""));
  }

  /**
   * Reapplies the current look and feel to every frame and its docking and dockable bar managers.
   * A frame that throws is skipped so the rest still refresh.
   */
  public void updateFrameUi() {
    boolean controlFlag = SnpsSplitFrame.controlFlag;
    int i = 0;
    boolean k = controlFlag == true;
    while (k || (i < frames.size())) {
      k = false;
      SnpsSplitFrame frame = (SnpsSplitFrame) frames.elementAt(i);
      try {
        SwingUtilities.updateComponentTreeUI(frame);
        frame.getDockingManager().updateComponentTreeUI();
        frame.getDockableBarManager().updateComponentTreeUI();

      } catch (Exception ignored) {
        // a frame that fails to refresh keeps its old look
      }

      i++;
    }
  }

  public void setSession(HelpProvider value) {
    this.session = value;
  }

  void setRepositoryConnection(DwgConnectConnection value) {
    this.repositoryConnection = value;
  }

  void setSecurityConnection(DwgConnectConnection value) {
    this.securityConnection = value;
  }

  void setSecurityManager(DwgSecurityManager value) {
    this.securityManager = value;
  }

  /**
   * Decides whether a frame may close. It refuses by setting DO_NOTHING_ON_CLOSE and returning
   * early. When it accepts, it stops the updater, saves settings and layout, removes the frame and
   * calls clearUp. For the last window it also disconnects every SnpsConnection.
   */
  void onFrameClosing(WindowEvent e) {
    SnpsSplitFrame frame = (SnpsSplitFrame) e.getComponent();

    // Open inner windows that decline to close stop the whole frame from closing.
    if (!frame.getDesktop().closeAllFrames()) {
      frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

      return;
    }

    // A designer frame first counts the current user's locked objects and the pending editors
    // whose apply action is enabled, to decide whether to show the unlock dialog.
    if (frame instanceof SnpsSplitFrameDesigner) {
      int count = 0;

      Vector v = new Vector();
      try {
        SnpsParam[] params = new SnpsParam[1];

        params[0] = new SnpsParam(
            frame.getSecurityToken().getUserName(),
            12,
            decodeString(""));

        v = GeneratedSnpLockedObject.getObjectLst(
            params,
            frame.getRepositoryConnection(),
            frame.getSecurityConnection(),
            frame.getSecurityToken(),
            decodeString(""));
      } catch (Exception ignored) {
        // without the lock list, no locked objects are reported
      }

      // count the pending editors that still have unapplied changes
      Iterator it = pendingFrames.iterator();
      while (it.hasNext()) {
        ObjectEditFrame objFrame = (ObjectVersionEditFrame) it.next();
        if (objFrame.isApplyEnabled()) {
          count++;
        }
      }

      // Unlock dialog mode 2 refuses the close. If this is the last frame, the process is set to
      // exit and settings are saved, but the layout save and disconnectAll below are skipped.
      if (v.size() > 0 || count > 0) {
        UnlockObjectsDialog unlockObjectsDialog = new UnlockObjectsDialog(frame, true);
        unlockObjectsDialog.show(true);
        pendingFrames.clear();

        if (unlockObjectsDialog.getMode() == 2) {
          frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

          return;
        }

        if (frames.size() == 1) {
          frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
          try {
            saveSettings();
          } catch (Exception x) {
            throw new SnpsRuntimeException(x);
          }

          return;
        }
      } else if (frames.size() == 1) {
        KeyDismissDialog dlg = new KeyDismissDialog(
            frame,
            2,
            labelBundle.getString(decodeString("")),
            dialogTitle);
        if (dlg.showDialog() == 1) {
          frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

          return;
        }
      }

    }

    // Only the last window saves user parameters, writes its layout, and disconnects every
    // SnpsConnection.
    if (frames.size() == 1) {
      if (!(frame instanceof SnpsSplitFrameDesigner)) {
        KeyDismissDialog dlg = new KeyDismissDialog(
            frame,
            2,
            labelBundle.getString(decodeString("")),
            dialogTitle);
        if (dlg.showDialog() == 1) {
          frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

          return;
        }
      }

      try {
        if (closingAll == false) {
          frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        }

        stopModuleUpdater(frame);

        saveSettings();
      } catch (Exception x) {
        // A failed updater stop or settings save only produces a message; the close still goes
        // ahead.
        JOptionPane.showMessageDialog(
            frame,
            messageBundle.getString(decodeString("")),
            messageBundle.getString(decodeString("")),
            JOptionPane.ERROR_MESSAGE);
      }
      // The layout file name is the workbench name in lower case followed by a decoded suffix.
      frame.getLayoutPersistence().saveLayoutDataToFile(frame.getWorkbenchName().toLowerCase()
          + decodeString(""));
      try {
        SnpsConnection.disconnectAll();
      } catch (Exception x) {
        x.printStackTrace();
      }
    } else {
      // While other windows stay open, only table parameters are saved; user parameters wait for
      // the last window.
      stopModuleUpdater(frame);

      IBatchDataStore tableParamTree = TableParamConfig.getInstance();
      try {
        if (tableParamTree != null) {
          tableParamTree.save();
        }
      } catch (IOException x) {
        JOptionPane.showMessageDialog(
            frame,
            messageBundle.getString(decodeString("")),
            messageBundle.getString(decodeString("")),
            JOptionPane.ERROR_MESSAGE);

      }

      tableParamTree = null;
      frame.getLayoutPersistence().saveLayoutDataToFile(frame.getWorkbenchName().toLowerCase()
          + decodeString(""));
    }

    // The frame leaves the list only after all saving, so frames.size() above still counts it.
    frames.remove(frame);
    frame.removeWindowListener(windowListener);
    windowListener = null;
    frame.clearUp();
    frame = null;

  }

  /**
   * User parameters are written before table parameters, so an IOException from the first skips
   * the second. Either store may be absent and is then skipped.
   */
  private void saveSettings()
      throws IOException {
    SnpsUserParamList userParamList = SnpsUserParamList.getInstance();
    if (userParamList != null) {
      userParamList.toXml();
    }

    IBatchDataStore tableParamTree = TableParamConfig.getInstance();
    if (tableParamTree != null) {
      tableParamTree.save();
    }

  }

  /**
   * XORs each character with a key that cycles through five values by position. For example,
   * indexes 2 and 7 both use 95, because 7 % 5 is 2. Applying the same key twice restores a
   * character, so the function undoes its own output.
   */
  private static String decodeString(String value) {
    char[] chars = value.toCharArray();
    int length = chars.length;

    for (int g = 0; g < length; g++) {
      int key;
      switch (g % 5) {
      case 0:
        key = 97;
        break;
      case 1:
        key = 71;
        break;
      case 2:
        key = 95;
        break;
      case 3:
        key = 15;
        break;
      default:
        key = 83;
        break;
      }
      chars[g] = (char) (chars[g] ^ key);
    }

    return new String(chars);
  }
}
