/*
 * Lets the user pick a context, an agent and a level, and then runs the chosen repository object
 * (table, model, sub-model, package, step, scenario, procedure object, variable or pop) through a
 * session. Each constructor stores its arguments and calls initialize, which wires listeners,
 * loads contexts and agents from the repository, fills the level list, builds the Swing panels and
 * shows the dialog. execute picks a per-type method by the runtime class of m_oObject4Execution.
 * Most of those methods follow one pattern: build a session generator, create the session, commit
 * the repository connection, then run the session locally or on the selected remote agent. The
 * shared OptionDialogBase.branchFlag decides whether each step returns early or falls through to
 * later ones, and any exception triggers a rollback and showError.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.codeinterpretor.ModelSessionInterpreter;
import com.torrorix.dwg.codeinterpretor.SessionBuilder;
import com.torrorix.dwg.codeinterpretor.SessionLauncher;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorSQLCIT;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpAllocAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAllocAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.graphical.interactor.DefaultInteractor;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResLogin;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

// -- Class Declaration ----------------------------------------------------------
public class ExecuteDialog extends OptionDialogBase
{
  // --[Instance Variables]----------------------------------------------------
  private DwgObject m_oObject4Execution;
  /**
   * Final, so every constructor must assign all four message strings itself before calling
   * initialize.
   */
  private final String         s_LocalSuccessMessage;
  private final String         s_RemoteSuccessMessage;
  private final String         s_LocalAgent;
  private final String         s_NoPrompt;

  // --[Constants]-------------------------------------------------------------
  public static final String EMPTY = "";

  // --[Components]------------------------------------------------------------
  private  JButton  cancelButton  = null;
  private  JButton  okButton      = null;

  // --[Panels]----------------------------------------------------------------
  private  JPanel             mainPanel           = null;
  private  JPanel             buttonPanel         = null;
  private  FlowLayout         buttonFlowLayout    = null;
  // --[Event Handlers]--------------------------------------------------------
  ActionHandler2 actionHandler = new ActionHandler2(this);  
  /**
   * Combo entries line up by index with agentsVector: index 0 is the local agent, and the other
   * indexes are the logical agents loaded in loadAgentsAndContexts.
   */
  private  JComboBox  agentsComboBox    = null;
  private  JComboBox  contextsComboBox  = null;
  /**
   * Parallel to the agent combo. Slot 0 holds an empty DbInt for the local agent, and the other
   * slots hold logical agent ids, so getRemoteAgent can look up an id by combo index.
   */
  private  Vector     agentsVector      = null;
  /**
   * Context codes stored in the same order as the context names in the combo, so
   * getSelectedContext turns the selected index into a code.
   */
  private  Vector     contextsVector    = null;
  /**
   * Reset to a new empty Vector on every load; nothing in this class adds to it.
   */
  private  Vector     subModelsVector   = null;
  private  JLabel     agentsLabel    = null;
  private  JLabel     contextLabel    = null;
  private  JPanel     optionsPanel          = null;
  /**
   * Set to EMPTY on each load and otherwise changed only through setSelectionText.
   */
  private  String     selectionText;
  private  JComboBox  levelComboBox = null;
  private  JLabel     levelLabel = null;
  /**
   * When non-null, setupDialog selects this value in the agent combo and locks it, and execute
   * routes an SnpModel to executeRevModel.
   */
  private  Object oSubModel = null;
  /**
   * When non-null, setupDialog selects this value in the context combo and locks it; it also sends
   * an SnpModel to executeRevModel.
   */
  private  Object oContext= null;
  /**
   * Created selected and hidden, and nothing in this class deselects it, so the execute branches
   * of the run methods are the ones taken.
   */
  private  JCheckBox  executeCheckBox     = null;
  private  Component     m_oOwnerComponent = null;  
  
  // --[Execution Modes]-------------------------------------------------------
  public static final int MODE_DEFAULT = 0;
  public static final int MODE_SINGLE = 1;
  public static final int MODE_DEPENDENT = 2;
  public static final int MODE_FILTERED = 3;
  public static final int MODE_FORCED = 4;
  public static final int MODE_NO_DEPENDENCIES = 5;
  public static final int MODE_SKIP = 6;
  public static final int MODE_ALL = 7;
  public static final int MODE_LOOP = 8;
  public static final int MODE_DEBUG = 9;
  
  private  JCheckBox  debugCheckBox     = null;  

  /**
   * User parameters loaded in loadAgentsAndContexts that preselect the agent and context, and that
   * onOk writes back. Both stay null when branchFlag is nonzero.
   */
  private SnpsUserParam agentParam = null; 
  private SnpsUserParam contextParam = null; 
  // --[Optional]--------------------------------------------------------------
  private       	boolean chooseOption = false;
  private JPanel spacerPanel = null;
  private JCheckBox noPromptCheckbox = null;

  // -- Constructors ----------------------------------------------------------
  public ExecuteDialog()
  {
    // Without an execution object, loadAgentsAndContexts fails inside its try block and the
    // failure goes to showError.
    super();
    s_LocalSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_RemoteSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_LocalAgent = SnpResEditFrame.a( decodeText("") );
    s_NoPrompt = SnpResEditFrame.a( decodeText("") );
    initialize();
  }//end ExecuteDialog()

  /**
   * Behaves exactly like the no-argument constructor; the combo argument is not stored.
   */
  public ExecuteDialog(ListComboBox2 c2)
  {
    super();
    s_LocalSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_RemoteSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_LocalAgent = SnpResEditFrame.a( decodeText("") );
    s_NoPrompt = SnpResEditFrame.a( decodeText("") );	
    initialize();
  }//end ExecuteDialog()


  /**
   * The object and owner must be assigned before initialize, because initialize loads repository
   * lists through m_oObject4Execution and shows the dialog.
   */
  public ExecuteDialog(Component owner, DwgObject object4Execution, String stCmd)
  throws Exception
  {
    super(owner, -1, stCmd, EMPTY);
    s_LocalSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_RemoteSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_LocalAgent = SnpResEditFrame.a( decodeText("") );
    s_NoPrompt = SnpResEditFrame.a( decodeText("") );
    m_oObject4Execution = object4Execution;
    m_oOwnerComponent = owner;

    initialize();
  }//end ExecuteDialog()

  /**
   * The submodel and context values are stored before initialize so setupDialog can preselect and
   * disable the matching combos.
   */
  public ExecuteDialog(Component owner, DwgObject object4Execution, String stCmd, Object oSubModel, Object oContext)
  throws Exception
  {
    super(owner, -1, stCmd, EMPTY);
    s_LocalSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_RemoteSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_LocalAgent = SnpResEditFrame.a( decodeText("") );
    s_NoPrompt = SnpResEditFrame.a( decodeText("") );
    m_oObject4Execution = object4Execution;
    this.oSubModel = oSubModel;
    this.oContext = oContext;
    m_oOwnerComponent = owner;

    initialize();
  }//end ExecuteDialog()  
  
  /**
   * chooseOption is assigned just before initialize, which reads it to decide whether the
   * no-prompt checkbox is visible.
   */
  public ExecuteDialog(Component owner, DwgObject object4Execution, String stCmd, boolean chooseOption)
  throws Exception
  {
    super(owner, -1, stCmd, EMPTY);
    s_LocalSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_RemoteSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_LocalAgent = SnpResEditFrame.a( decodeText("") );
    s_NoPrompt = SnpResEditFrame.a( decodeText("") );
    m_oObject4Execution = object4Execution;
    m_oOwnerComponent = owner;
    this.chooseOption = chooseOption;
    initialize();
  }//end ExecuteDialog()

  /**
   * No execution object is stored, so the repository lookups in loadAgentsAndContexts raise an
   * error that is routed to showError.
   */
  public ExecuteDialog(Component owner, String stCmd)
  {
    super(owner, -1, stCmd, EMPTY);
    s_LocalSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_RemoteSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_LocalAgent = SnpResEditFrame.a( decodeText("") );
    s_NoPrompt = SnpResEditFrame.a( decodeText("") );
    m_oOwnerComponent = owner;
    initialize();
  }//end ExecuteDialog()

  /**
   * The help callback is registered before initialize so it is already in place when the dialog is
   * shown.
   */
  public ExecuteDialog(Component owner, String stCmd, HelpProvider helpChapter)
  {
    super(owner, -1, stCmd, EMPTY);
    s_LocalSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_RemoteSuccessMessage = SnpResEditFrame.a( decodeText("") );
    s_LocalAgent = SnpResEditFrame.a( decodeText("") );
    s_NoPrompt = SnpResEditFrame.a( decodeText("") );
    setCallback(helpChapter);
    m_oOwnerComponent = owner;
    initialize();
  }//end ExecuteDialog()

  // -- Local Support Methods -------------------------------------------------
  private void handleContextAction(ItemEvent itemEvent)
  {
    // Any Throwable from the context handler is caught here and reported, so listener failures
    // never reach the Swing event thread.
    try
    {
      onContextSelected(itemEvent);
    }
    catch (Throwable throwable)
    {
      showError(throwable);
    }
  }//end handleContextAction()


  /**
   * Reports failures from onOk through showError instead of letting them propagate to the event
   * dispatcher.
   */
  private void handleOkAction(ActionEvent event)
  {
    try
    {
      onOk(event);
    }
    catch (Throwable throwable)
    {
      showError(throwable);
    }
  }//end handleOkAction()

  /**
   * Same guard as the OK handler, applied to onCancel.
   */
  private void handleCancelAction(ActionEvent event)
  {
    try
    {
      onCancel(event);
    }
    catch (Throwable throwable)
    {
      showError(throwable);
    }
  }//end handleCancelAction()

  // -- [ Execute Methods ] ---------------------------------------------------  
  public void executeTable()
  {
    // Read once up front; zero makes each success dialog end the method, while nonzero lets
    // control continue into the later dialogs and calls.
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpTable table = (SnpTable) m_oObject4Execution;
    try
    {
      SessionBuilder sessionInt =
          new SessionBuilder(
            DefaultInteractor.getInteractor(m_oOwnerComponent),
            table.getSecurityToken(),
            table.getRepositoryConnection(),
            table.getSecurityConnection());

      // A null context skips session creation and shows only the final dialog, the one that passes
      // 0 instead of 1.
      if (getSelectedContext() != null)
      {
        SnpSession sess;
        // When a remote agent is chosen, that agent is probed before any session rows are written,
        // so an unreachable agent fails before the commit.
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }
        // The session has to be committed before execution, because the local or remote run reads
        // it from the repository.
        sess =
            sessionInt.createSession(getSelectedContext(), table, getLevel(), false);
        table
            .getRepositoryConnection()
            .getConnectConnection()
            .getdBConnection()
            .commit();
        if (getExecuteCheckBox().isSelected())
        {
          // Combo index 0 is the local-agent entry added first in loadAgentsAndContexts.
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            // With branchFlag nonzero the method goes on to the remote run and the further dialogs
            // after the local run.
            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          // Reached after a remote run; returning here skips the dialog meant for the case where
          // nothing was executed.
          if(requiresRoll == 0)
            return;
        }

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      // Only reached with no selected context, or when branchFlag is nonzero.
      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      // Undoes uncommitted session rows; a failed rollback is reported first, then the original
      // error.
      try
      {
        table
            .getRepositoryConnection()
            .getConnectConnection()
            .getdBConnection()
            .rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executeTable()

  /**
   * Same flow as executeTable, but a SessionLauncher builds the session, and nMode sets the
   * launcher's boolean options.
   */
  public void executeTableOption(String stOption, int nMode)
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpTable table = (SnpTable) m_oObject4Execution;
    try
    {
      SessionLauncher sessInt =
          new SessionLauncher(
            DefaultInteractor.getInteractor(m_oOwnerComponent),
            table.getSecurityToken(),
            table.getRepositoryConnection(),
            table.getSecurityConnection());

      if (getSelectedContext() != null)
      {
        SnpSession sess = null;
        
        // The remote agent is probed before the mode switch, so a bad agent stops the run before a
        // session is built.
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }
        
        // Modes with no case here, such as MODE_FORCED, MODE_ALL and MODE_LOOP, leave sess null.
        switch (nMode)
        {
	        // Sets only the second boolean after the level.
	        case MODE_DEFAULT :            
	          	sess = sessInt.startSessionForTable(getSelectedContext(), table, getLevel(), false, true, false, false, stOption, false, false, false, false, false, false);
	          	break;
	        case MODE_SINGLE :
	        	sess = sessInt.startSessionForTable(getSelectedContext(), table, getLevel(), true, false, false, false, stOption, false, false, false, false, false, false);
	        	break;
	        case MODE_DEPENDENT :            
	        	sess = sessInt.startSessionForTable(getSelectedContext(), table, getLevel(), false, false, true, false, stOption, false, false, false, false, false, false);
	        	break;
	        case MODE_NO_DEPENDENCIES :
	        	sess = sessInt.startSessionForTable(getSelectedContext(), table, getLevel(), false, false, false, false, stOption, true, false, false, false, false, false);
	        	break;
	        case MODE_FILTERED:
	        	sess = sessInt.startSessionForTable(getSelectedContext(), table, getLevel(), false, false, false, true, stOption, false, false, false, false, false, false);
	        	break;
	        case MODE_SKIP:
	        	sess = sessInt.startSessionForTable(getSelectedContext(), table, getLevel(), false, false, false, false, stOption, false, false, false, true, false, false);
	        	break;
	        case MODE_DEBUG:
	        	// Sets both the second and the third boolean, the union of the MODE_DEFAULT and
	        	// MODE_DEPENDENT flags.
	        	sess = sessInt.startSessionForTable(getSelectedContext(), table, getLevel(), false, true, true, false, stOption, false, false, false, false, false, false);
	        	break;           
        } 

        // Committing makes the new session visible to the local or remote runner.
        table.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        if (getExecuteCheckBox().isSelected())
        {          
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      // Shown when no context is selected, or reached by fall-through when branchFlag is nonzero.
      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      // Rolls back whatever the launcher wrote before the failure, then reports both errors.
      try
      {
        table
            .getRepositoryConnection()
            .getConnectConnection()
            .getdBConnection()
            .rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executeTableOption()
  
  /**
   * The generator is built outside the try block, so a failure while building it is not caught or
   * rolled back here.
   */
  public void executePop()
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpPop pop = (SnpPop) m_oObject4Execution;
    SnpGeneratorSQLCIT session =
        new SnpGeneratorSQLCIT(
          DefaultInteractor.getInteractor(m_oOwnerComponent),
          pop.getSecurityToken(),
          pop.getRepositoryConnection(),
          pop.getSecurityConnection());
    try
    {
      SnpSession sess;

      if (getSelectedContext() != null)
      {
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }        
        // startPopSession takes the context, the pop and the level, and returns a session that is
        // then committed.
        sess = session.startPopSession(getSelectedContext(), pop, getLevel());
        pop.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      // Unlike the sibling methods, these messages come from SnpResEditFrame rather than
      // SnpResLogin.
      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResEditFrame.a( decodeText("") ),
        SnpResEditFrame.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      // Rolls back on the pop's repository connection, the same one used for the commit above.
      try
      {
        pop.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executePop()

  /**
   * Clears the logical-schema cache before building a session, so the session is built from fresh
   * schema data.
   */
  public void executeModel()
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpModel model = (SnpModel) m_oObject4Execution;
    try
    {
      // Must run before createSession; a stale cache would feed old schema data into session
      // generation.
      SnpLschema.resetCache();
      SessionBuilder sessionInt =
        new SessionBuilder(
          DefaultInteractor.getInteractor(m_oOwnerComponent),
          model.getSecurityToken(),
          model.getRepositoryConnection(),
          model.getSecurityConnection());
      if (getSelectedContext() != null)
      {
        SnpSession sess;
        
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }          
        // The final false argument matches the value passed by the table and sub-model variants.
        sess =
            sessionInt.createSession(getSelectedContext(), model, getLevel(), false);

        model.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        // handle default case where Execute option is not selected

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      // With branchFlag zero, this is reached only when getSelectedContext returns null.
      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      // Rolls back anything createSession wrote before the failure.
      try
      {
        model.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executeModel()
  
  
  /**
   * Model counterpart of executeTableOption, with its own boolean pattern per mode; it also clears
   * the logical-schema cache first.
   */
  public void executeModelOption(String stOption, int nMode)
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpModel model = (SnpModel) m_oObject4Execution;
    try
    {
      SnpLschema.resetCache();
      SessionLauncher sessInt =
          new SessionLauncher(
            DefaultInteractor.getInteractor(m_oOwnerComponent),
            model.getSecurityToken(),
            model.getRepositoryConnection(),
            model.getSecurityConnection());
      if (getSelectedContext() != null)
      {
        
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }          
        
        SnpSession sess = null;

        // Only MODE_FORCED has no case here, and it leaves sess null.
        switch (nMode)
        {            
          // Sets the fifth boolean after stOption, whereas the table version sets the second
          // boolean before it.
          case MODE_DEFAULT :	            
	            sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, false, false, stOption, false, false, false, false, true, false);
	            break;
          case MODE_SINGLE :
        	  // Sets only the last boolean, which no other model mode sets.
        	  sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, false, false, stOption, false, false, false, false, false, true);
	          break;
          case MODE_DEPENDENT :	            
        	  sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, true, false, stOption, false, false, false, false, false, false);
	          break;
          case MODE_NO_DEPENDENCIES :
        	  sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, false, false, stOption, true, false, false, false, false, false);
	          break;
          case MODE_FILTERED:
        	  sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, false, true, stOption, false, false, false, false, false, false);
	          break;
          case MODE_SKIP:
        	  sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, false, false, stOption, false, false, false, true, false, false);
	          break;
          case MODE_ALL:
        	  sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, false, false, stOption, false, true, false, false, false, false);
	          break;
          case MODE_LOOP:
        	  sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, false, false, stOption, false, false, true, false, false, false);
    	      break;	      
          case MODE_DEBUG:
              // Combines the MODE_DEPENDENT flag (third boolean) with the MODE_DEFAULT flag (fifth
              // after stOption).
              sess = sessInt.startSessionForModel(getSelectedContext(),model, getLevel(), false, false, true, false, stOption, false, false, false, false, true, false);
    	      break;              
        } 

        // The session is committed before it runs, so the runner can see it.
        model.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        // handle default case where Execute option is not selected

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      // Rolls back work on the model's connection and reports both failures.
      try
      {
        model.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executeModelOption()
  

  /**
   * Runs a package: the generator starts a session with a null state, then the session is
   * committed and run like the others.
   */
  public void executePackage()
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpPackage pack = (SnpPackage) m_oObject4Execution;
    SnpGeneratorSQLCIT session =
        new SnpGeneratorSQLCIT(
          DefaultInteractor.getInteractor(m_oOwnerComponent),
          pack.getSecurityToken(),
          pack.getRepositoryConnection(),
          pack.getSecurityConnection());
    try
    {
      SnpSession sess;
      // Always null when passed to startSession below.
      SnpState state = null;

      if (getSelectedContext() != null)
      {
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }        
        // Casts m_oObject4Execution again; this is the same object as pack.
        sess = session.startSession(getSelectedContext(), (SnpPackage) m_oObject4Execution, state, getLevel());
        pack.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      try
      {
        // Rollback goes through the package's own repository connection.
        pack.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executePackage()

  /**
   * Used by execute for models opened with a preset submodel or context; it starts a session
   * through ModelSessionInterpreter.
   */
  public void executeRevModel()
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpModel model = (SnpModel) m_oObject4Execution;
    try
    {
      ModelSessionInterpreter sessInt =
        new ModelSessionInterpreter(
          DefaultInteractor.getInteractor(m_oOwnerComponent),
          model.getSecurityToken(),
          model.getRepositoryConnection(),
          model.getSecurityConnection());
      // Gated on the model's own rev context and the execute checkbox, but the session below still
      // uses the context chosen in the combo.
      if (model.getRevContext() != null && getExecuteCheckBox().isSelected())
      {
        SnpSession sess;
          
        // Here the remote probe is not tied to the checkbox, because the enclosing condition
        // already required it.
        if (getAgentCombo().getSelectedIndex() != 0)
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }            
        // The interpreter builds the session from the combo context, the model and the level.
        sess = sessInt.startSession(getSelectedContext(), model, getLevel());

        model.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);
            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      // Shown when the model has no rev context, or reached by fall-through.
      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      try
      {
        // Rolls back on the model's connection, then reports both errors.
        model.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executeRevModel()

  /**
   * Runs a scenario directly instead of generating a session, and first asks for values when the
   * scenario has linked variables.
   */
  public void executeScenario()
  {
    int flag = OptionDialogBase.branchFlag;
    // Cleared when the user dismisses the values dialog, so nothing runs.
    boolean executeScen = true;
    Vector vScenValues = null;

    try
    {
      if (getSelectedContext() != null)
      {
        String contextCode = getSelectedContext().getContextCode();
        SnpScen scen = (SnpScen) m_oObject4Execution;
        // The variable dialog is opened only when the linked-variable lookup returns at least one
        // instance.
        if (scen.getLinkScenVarScen().getInstanceLst(decodeText(""), null).size()
            > 0)
        {
          TooltipSet scenDlg = new TooltipSet(m_oOwnerComponent, SnpResEditFrame.a( decodeText("") ), scen, contextCode);
          // A response of 0 means the values were confirmed; any other response cancels the run
          // after a message.
          int dlgResponse = scenDlg.showDialog();

          if (dlgResponse != 0)
          {
            JOptionPane.showMessageDialog(
              m_oOwnerComponent,
              SnpResEditFrame.a( decodeText("") ),
              SnpResEditFrame.a( decodeText("") ),
              1);
            executeScen = false;
            // With branchFlag nonzero, the entered values are collected even after a cancel,
            // although executeScen is already false.
            if (flag != 0)
              vScenValues = scenDlg.getTableData();
          }
          else
            vScenValues = scenDlg.getTableData();
        }

        // This branch has no commit: a scenario runs as it is, and no session rows are generated
        // here.
        if (executeScen)
        {
          if (getExecuteCheckBox().isSelected())
          {

            // execute on agent
            if (getAgentCombo().getSelectedIndex() == 0)
            {
              // execute on local agent
              if (vScenValues == null)
              {
                // Without entered values the short overload is used; with branchFlag nonzero the
                // five-argument overload also runs, with null values.
                scen.localExecute(contextCode, getLevel());
                if(flag != 0)
                  scen.localExecute(contextCode, getLevel(), vScenValues, null, null);
              }
              else
              scen.localExecute(contextCode, getLevel(), vScenValues, null, null);

              new KeyDismissDialog(
                m_oOwnerComponent,
                1,
                SnpResLogin.a( decodeText("") ),
                s_LocalSuccessMessage,
                0);

              if(flag == 0)
                return;
            }

            // execute remotely
            scen.remoteExecute(getRemoteAgent(getSelectedContext()), contextCode, getLevel(), vScenValues);

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);
            if(flag == 0)
              return;
          }

          // Reached when the execute checkbox is off, or by fall-through; there is no early return
          // after it.
          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_RemoteSuccessMessage,
            0);
        }
      }
      else
      {
        // No selected context: only the dialog that passes 0 is shown.
        new KeyDismissDialog(
          m_oOwnerComponent,
          0,
          SnpResLogin.a( decodeText("") ),
          SnpResLogin.a( decodeText("") ),
          0);
      }

    }
    catch (Exception e)
    {
      try
      {
        // There is no typed local here, so the rollback goes through the base object's connection.
        m_oObject4Execution.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }

  }//end executeScenario()


  /**
   * Generates a session for a single package step, then commits and runs it like the other
   * generator-based methods.
   */
  public void executeStep()
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpStep step = (SnpStep) m_oObject4Execution;
    // Assigned but never read in this method.
    String        session = EMPTY;
    SnpSession        sess;
    SnpGeneratorSQLCIT sessInt = new SnpGeneratorSQLCIT(
                                 DefaultInteractor.getInteractor(m_oOwnerComponent),
                                 step.getSecurityToken(),
                                 step.getRepositoryConnection(),
                                 step.getSecurityConnection());

    try
    {
      if (getSelectedContext() != null)
      {
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }        
        // generateStep takes the context, the step and the level, and returns the session to run.
        sess =
            sessInt.generateStep(
              getSelectedContext(),
              step, getLevel());
        // Commits through the base object, the same connection as step's.
        m_oObject4Execution.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        // Unlike most siblings, there is no early return after this dialog; the else branch covers
        // the null-context case instead.
        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
      }
      else
      {
        new KeyDismissDialog(
          m_oOwnerComponent,
          0,
          SnpResLogin.a( decodeText("") ),
          SnpResLogin.a( decodeText("") ),
          0);
      }
    }
    catch (Exception exception)
    {
      try
      {
        // Rolls back the step's connection before reporting.
        step.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(exception);
    }
  }//end executeStep()

  /**
   * Same flow as executeModel, applied to a sub-model through SessionBuilder, including the schema
   * cache reset.
   */
  public void executeSubModel()
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpSubModel subMdl = (SnpSubModel) m_oObject4Execution;
    try
    {      
      // Cache reset before session creation, as in the model methods.
      SnpLschema.resetCache();
      SessionBuilder sessionInt =
        new SessionBuilder(
          DefaultInteractor.getInteractor(m_oOwnerComponent),
          subMdl.getSecurityToken(),
          subMdl.getRepositoryConnection(),
          subMdl.getSecurityConnection());
      if (getSelectedContext() != null)
      {
        SnpSession sess;
        
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }          
        
        // The same createSession overload is used for tables and models.
        sess = sessionInt.createSession(getSelectedContext(), subMdl, getLevel(), false);

        subMdl.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        
        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);
            
            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          
          if(requiresRoll == 0)
            return;
        }
        
        // handle default case where Execute option is not selected

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      // Reached with no selected context, or by fall-through when branchFlag is nonzero.
      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      try
      {
        // Rolls back the sub-model's connection.
        subMdl.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executeSubModel()

  /**
   * Accepts an option and a mode but does nothing.
   */
  public void ignoredExecute(String stOption, int nMode)
  {
  }//end ignoredExecute()

  /**
   * The first matching instanceof wins, so if one listed type extends a later one, the earlier
   * branch takes it. An object that matches none of them does nothing.
   */
  public void execute()
  {
    if (m_oObject4Execution instanceof SnpStep)
      executeStep();
    else if (m_oObject4Execution instanceof SnpScen)
      executeScenario();
    else if (m_oObject4Execution instanceof SnpPackage)
      executePackage();
    else if (m_oObject4Execution instanceof SnpPop)
      executePop();
    else if (m_oObject4Execution instanceof SnpTrt)
      executeTrt();
    else if (m_oObject4Execution instanceof SnpVar)
      executeVariable();
    else if (m_oObject4Execution instanceof SnpSubModel)
      executeSubModel();
    else if (m_oObject4Execution instanceof SnpTable)
      executeTable();
    else if (m_oObject4Execution instanceof SnpModel && (oSubModel != null || oContext != null))
      executeRevModel();
    else if (m_oObject4Execution instanceof SnpModel)
      executeModel();
  }//end execute()

  
  /**
   * Generates a session for a procedure object through generateTrt, then commits and runs it.
   */
  public void executeTrt()
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpTrt trt = (SnpTrt) m_oObject4Execution;
    SnpGeneratorSQLCIT session =
        new SnpGeneratorSQLCIT(
          DefaultInteractor.getInteractor(m_oOwnerComponent),
          trt.getSecurityToken(),
          trt.getRepositoryConnection(),
          trt.getSecurityConnection());
    try
    {
      SnpSession sess;

      if (getSelectedContext() != null)
      {
        if (getAgentCombo().getSelectedIndex() != 0 && getExecuteCheckBox().isSelected())
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }
                
        // The generator receives the context, the object and the level.
        sess =
            session.generateTrt(
              getSelectedContext(),
              trt, getLevel());
        trt.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      // Shown when there is no context, or by fall-through.
      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      try
      {
        // Rolls back whatever generateTrt wrote before the failure.
        trt.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executeTrt()
  
  /**
   * Generates a variable-refresh session; the refresh action is read from a static on
   * DwgGBObjectVar before the try block.
   */
  public void executeVariable()
  {
    int requiresRoll = OptionDialogBase.branchFlag;
    SnpVar variable = (SnpVar) m_oObject4Execution;
    SnpGeneratorSQLCIT session =
        new SnpGeneratorSQLCIT(
          DefaultInteractor.getInteractor(m_oOwnerComponent),
          variable.getSecurityToken(),
          variable.getRepositoryConnection(),
          variable.getSecurityConnection());
    // Read outside the try block, so a failure here is neither rolled back nor reported by this
    // method.
    String refreshVar = DwgGBObjectVar.refreshAction.getValue();
    try
    {
      SnpSession sess;

      if (getSelectedContext() != null)
      {
        // Unlike most siblings, the remote probe here does not check the execute checkbox.
        if (getAgentCombo().getSelectedIndex() != 0)
        {
          SnpSession.remoteExecuteTest(getRemoteAgent(getSelectedContext()));
        }        

        // mainGenVar receives the refresh action text along with the context, the variable and the
        // level.
        sess =
            session.mainGenVar(
              getSelectedContext(),
              variable,
              refreshVar,
              getLevel());
        variable.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

        if (getExecuteCheckBox().isSelected())
        {
          if (getAgentCombo().getSelectedIndex() == 0)
          {
            // execute on local agent
            sess.localExecute();

            new KeyDismissDialog(
              m_oOwnerComponent,
              1,
              SnpResLogin.a( decodeText("") ),
              s_LocalSuccessMessage,
              0);

            if(requiresRoll == 0)
              return;
          }

          // execute remotely
          sess.remoteExecute(getRemoteAgent(getSelectedContext()));

          new KeyDismissDialog(
            m_oOwnerComponent,
            1,
            SnpResLogin.a( decodeText("") ),
            s_LocalSuccessMessage,
            0);
          if(requiresRoll == 0)
            return;
        }

        new KeyDismissDialog(
          m_oOwnerComponent,
          1,
          SnpResLogin.a( decodeText("") ),
          s_RemoteSuccessMessage,
          0);
        if(requiresRoll == 0)
          return;
      }

      // Final dialog for the no-context or fall-through case.
      new KeyDismissDialog(
        m_oOwnerComponent,
        0,
        SnpResLogin.a( decodeText("") ),
        SnpResLogin.a( decodeText("") ),
        0);
    }
    catch (Exception e)
    {
      try
      {
        // Rolls back the variable's connection, then reports.
        variable.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception e1)
      {
        showError(e1);
      }
      showError(e);
    }
  }//end executeVariable()

  // -- Local Support Methods -------------------------------------------------
  private SnpAgent getRemoteAgent(SnpContext selectedContext)
      throws Exception
  {
    // Looks up the allocation that links the selected logical agent to the context, and returns
    // the physical agent it points to.
    SnpAllocAgent allocAgent;
    SnpAgent snpAgent;
    // Picks the id by combo index. For example, combo index 2 reads agentsVector slot 2, the
    // second logical agent added during loading.
    DbInt id1 = (DbInt) agentsVector.elementAt(getAgentCombo().getSelectedIndex());
    DbInt id2 = selectedContext.getIContext();

    // Two filter parameters: the logical agent id and the context id. Both use type code 2.
    SnpsParam oParam[] = new SnpsParam[2];
    oParam[0] = new SnpsParam(id1, 2, decodeText(""));
    oParam[1] = new SnpsParam(id2, 2, decodeText(""));

    Collection clAllocAgent =
        GeneratedSnpAllocAgent.getObjectLst(
          oParam,
          m_oObject4Execution.getSecurityConnection(),
          m_oObject4Execution.getSecurityConnection(),
          m_oObject4Execution.getSecurityToken(),
          decodeText(""));
    // Takes the first match. When no allocation exists, next throws NoSuchElementException, which
    // showError reports with its own dialog.
    allocAgent = (SnpAllocAgent) clAllocAgent.iterator().next();
    // Follows the allocation's link to its agent instance.
    snpAgent = (SnpAgent) allocAgent.getLinkAllocAgentAgent().getInstance();

    return snpAgent;
  }//end getRemoteAgent()

  /**
   * Converts the combo's selected index into a context code through contextsVector, then loads
   * that context. An empty combo yields index -1, and elementAt throws.
   */
  private SnpContext getSelectedContext()
      throws Exception
  {
    return SnpContext.getContextByCode(
      contextsVector.elementAt(getContextCombo().getSelectedIndex()).toString(),
      m_oObject4Execution.getSecurityConnection(),
      m_oObject4Execution.getSecurityConnection(),
      m_oObject4Execution.getSecurityToken());
  }

  /**
   * Returns the text stored by setSelectionText, or EMPTY after a load.
   */
  public String getSelectionText()
  {
    return selectionText;
  }//end getSelectionText()

  /**
   * Built once on first call; later calls return the cached button. A construction error is
   * reported and the method may then return null.
   */
  private JButton getCancelButton()
  {
    if (cancelButton == null)
    {
      try
      {
        cancelButton = new JButton();
        cancelButton.setName(decodeText(""));
        // Fixed preferred size of 80 by 27, shared with the OK button so the two line up.
        cancelButton.setPreferredSize(new Dimension(80, 27));
        cancelButton.setText(SnpResLogin.a( decodeText("") ));
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return cancelButton;
  }//end getCancelButton()

  private JButton getOkButton()
  {
    if (okButton == null)
    {
      try
      {
        okButton = new JButton();
        okButton.setName(decodeText(""));
        okButton.setPreferredSize(new Dimension(80, 27));
        okButton.setText(SnpResLogin.a( decodeText("") ));
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return okButton;
  }//end getOkButton()

  
  /**
   * Created selected and hidden; the run methods read its state to decide whether to run sessions.
   */
  private JCheckBox getExecuteCheckBox()
  {
    if (executeCheckBox == null)
    {
      try
      {
        executeCheckBox = new JCheckBox();
        executeCheckBox.setName(decodeText(""));
        executeCheckBox.setSelected(true);
        executeCheckBox.setText(SnpResEditFrame.a( decodeText("") ));
        executeCheckBox.setVisible(false);
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return executeCheckBox;
  }//end getExecuteCheckBox()

  /**
   * Built lazily; it shows at most four rows before scrolling.
   */
  private JComboBox getAgentCombo()
  {
    if (agentsComboBox == null)
    {
      try
      {
        agentsComboBox = new JComboBox();
        agentsComboBox.setName(decodeText(""));
        agentsComboBox.setMaximumRowCount(4);
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return agentsComboBox;
  }//end getAgentCombo()
  
  /**
   * Same lazy pattern as the agent combo, with four visible rows.
   */
  private JComboBox getContextCombo()
  {
    if (contextsComboBox == null)
    {
      try
      {
        contextsComboBox = new JComboBox();
        contextsComboBox.setName(decodeText(""));
        contextsComboBox.setMaximumRowCount(4);
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return contextsComboBox;
  }//end getContextCombo()
  
  /**
   * Holds the level entries added by fillLevelCombo; getLevel parses the selected one.
   */
  private JComboBox getLevelCombo() {
	  if (levelComboBox == null) {
		  try {
			  levelComboBox = new JComboBox();
			  levelComboBox.setName(decodeText(""));
			  levelComboBox.setMaximumRowCount(4);
		  } 
		  catch (Throwable throwable) {
			  showError(throwable);
		  }
	  }
	  	return levelComboBox;
  }//end getLevelCombo()  

  /**
   * Options go in one BorderLayout region and buttons in another; the region names come from
   * decodeText.
   */
  private JPanel getMainPanel()
  {
    if (mainPanel == null)
    {
      try
      {
        mainPanel = new JPanel();
        mainPanel.setName(decodeText(""));
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBounds(31, 145, 364, 156);
        mainPanel.setMinimumSize(new Dimension(296, 141));
        mainPanel.add(getOptionsPanel(), decodeText(""));
        // This inner getMainPanel call returns the field just assigned, so it does not recurse
        // again.
        getMainPanel().add(getButtonPanel(), decodeText(""));
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return mainPanel;
  }//end getMainPanel()
  

  private JLabel getLevelLabel()
  {
    if (levelLabel == null)
    {
      try
      {
        levelLabel = new JLabel();
        levelLabel.setName(decodeText(""));
        levelLabel.setText(SnpResEditFrame.a( decodeText("") ));
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return levelLabel;
  }//end getLevelLabel()

  private JLabel getAgentLabel()
  {
    if (agentsLabel == null)
    {
      try
      {
        agentsLabel = new JLabel();
        agentsLabel.setName(decodeText(""));
        agentsLabel.setText(SnpResEditFrame.a( decodeText("") ));
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return agentsLabel;
  }//end getAgentLabel()

  private JLabel getContextLabel()
  {
    if (contextLabel == null)
    {
      try
      {
        contextLabel = new JLabel();
        contextLabel.setName(decodeText(""));
        contextLabel.setText(SnpResEditFrame.a( decodeText("") ));
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return contextLabel;
  }//end getContextLabel()

  /**
   * Lays out the options on a GridBag grid. Row 0 holds the context label (column 0) and agent
   * label (column 1), row 1 their combos, rows 2 and 3 the level label and combo, row 4 the
   * no-prompt box, and row 5 the execute box and spacer.
   */
  private JPanel getOptionsPanel()
  {
    if (optionsPanel == null)
    {
      try
      {
        GridBagConstraints gridConstraints8 = new GridBagConstraints();
        GridBagConstraints gridConstraints5 = new GridBagConstraints();
        optionsPanel = new JPanel();
        optionsPanel.setName(decodeText(""));
        optionsPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridConstraints1 = new GridBagConstraints();
        gridConstraints1.gridx = 1;
        gridConstraints1.gridy = 0;
        gridConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints1.insets = new Insets(8, 6, 0, 8);
        GridBagConstraints gridConstraints2 = new GridBagConstraints();
        gridConstraints2.gridx = 0;
        gridConstraints2.gridy = 0;
        gridConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints2.insets = new Insets(8, 12, 0, 8);
        GridBagConstraints gridConstraints3 = new GridBagConstraints();
        gridConstraints3.gridx = 0;
        gridConstraints3.gridy = 1;
        gridConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints3.anchor = GridBagConstraints.NORTHWEST;
        // A weight of 2.0 on both combos in row 1 shares extra width evenly between the context
        // and agent columns.
        gridConstraints3.weightx = 2.0;
        gridConstraints3.insets = new Insets(0, 12, 4, 6);
        GridBagConstraints gridConstraints4 = new GridBagConstraints();
        gridConstraints4.gridx = 1;
        gridConstraints4.gridy = 1;
        gridConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints4.weightx = 2.0;
        gridConstraints4.insets = new Insets(0, 6, 0, 6);
        GridBagConstraints gridConstraints6 = new GridBagConstraints();
        gridConstraints6.gridx = 0;
        gridConstraints6.gridy = 3;
        gridConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints6.weightx = 1.0;
        gridConstraints6.insets = new Insets(0, 12, 0, 6);
        GridBagConstraints gridConstraints7 = new GridBagConstraints();
        gridConstraints7.gridx = 0;
        gridConstraints7.gridy = 2;
        gridConstraints7.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints7.insets = new Insets(0, 12, 0, 12);
        GridBagConstraints gridConstraints9 = new GridBagConstraints();
        gridConstraints9.gridx = 0;
        gridConstraints9.gridy = 5;
        gridConstraints9.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints9.weighty = 1.0;
        gridConstraints9.insets = new Insets(2, 12, 4, 0);
        gridConstraints5.gridx = 0;
        gridConstraints5.gridy = 5;
        gridConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints5.weightx = 0.0;
        gridConstraints5.gridwidth = 3;
        // The spacer spans three columns with vertical weight 2.0, so it absorbs spare height and
        // the controls stay packed at the top.
        gridConstraints5.weighty = 2.0;
        gridConstraints2.weightx = 2.0;
        gridConstraints1.weightx = 2.0;
        gridConstraints7.weightx = 1.0;
        gridConstraints8.gridx = 0;
        gridConstraints8.gridy = 4;
        gridConstraints8.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints8.insets = new Insets(0, 12, 0, 6);
        gridConstraints8.fill = GridBagConstraints.HORIZONTAL;
        // The no-prompt checkbox spans both columns of row 4.
        gridConstraints8.gridwidth = 2;
        
        optionsPanel.add(getAgentLabel(), gridConstraints1);
        optionsPanel.add(getContextLabel(), gridConstraints2);
        optionsPanel.add(getContextCombo(), gridConstraints3);
        optionsPanel.add(getAgentCombo(), gridConstraints4);
        optionsPanel.add(getLevelCombo(), gridConstraints6);
        optionsPanel.add(getLevelLabel(), gridConstraints7);
        // optionsPanel is already assigned, so this call returns it rather than building a new
        // panel.
        getOptionsPanel().add(getExecuteCheckBox(), gridConstraints9);
        optionsPanel.add(getSpacerPanel(), gridConstraints5);
        optionsPanel.add(getNoPromptCheckBox(), gridConstraints8);
	  } 
      catch (Throwable throwable)
      {
        showError(throwable);
      }  
    }
    return optionsPanel;
  }//end getOptionsPanel()


  /**
   * Builds the button row lazily; each button is added with its own name as the constraint.
   */
  private JPanel getButtonPanel()
  {
    if (buttonPanel == null)
    {
      try
      {
        buttonPanel = new JPanel();
        buttonPanel.setName(decodeText(""));
        buttonPanel.setLayout(createButtonLayout());
        // The panel field is set above, so getButtonPanel returns it here without recursing.
        getButtonPanel().add(getOkButton(), getOkButton().getName());
        getButtonPanel().add(getCancelButton(), getCancelButton().getName());
      }
      catch (Throwable throwable)
      {
        showError(throwable);
      }
    }
    return buttonPanel;
  }//end getButtonPanel()


  /**
   * Right-aligned flow with 12 px between buttons and 4 px vertical gap. The local variable
   * shadows the buttonFlowLayout field, which stays null.
   */
  private FlowLayout createButtonLayout()
  {
    FlowLayout buttonFlowLayout = null;
    try
    {
      buttonFlowLayout = new FlowLayout();
      buttonFlowLayout.setAlignment(FlowLayout.RIGHT);
      buttonFlowLayout.setVgap(4);
      buttonFlowLayout.setHgap(12);
    }
    catch (Throwable throwable)
    {
      showError(throwable);
    }
    return buttonFlowLayout;
  }//end createButtonLayout()

  /**
   * Parses the selected level entry as an int. Entries that are not numeric throw
   * NumberFormatException, which the run methods catch, roll back and report.
   */
  private int getLevel(){
	  return (Integer.parseInt((String)getLevelCombo().getSelectedItem()));
	  
  }
  /**
   * Does not display anything; it returns the result last set by onOk, onCancel or setResult.
   */
  public int showDialog()
  {
    return closeResult;
  }//end showDialog()

  //[ Error Handling ]-------------------------------------------------------------------------------------------
  private void showError(Throwable throwable)
  {
    // Network and empty-lookup errors get their own dialog with the full stack trace. With
    // branchFlag nonzero, the generic error dialog is also shown afterwards.
    int requiresRoll = OptionDialogBase.branchFlag;
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    // Writes the whole stack trace into a string so the dialog can show it as text.
    throwable.printStackTrace(printWriter);
    String stExceptionText = stringWriter.toString();
    // Raised, for example, by getRemoteAgent when no allocation links the agent to the context.
    if(throwable instanceof NoSuchElementException)
    {
      new ErrorMessageDialog(
        m_oOwnerComponent,
        0,
        SnpResEditFrame.a( decodeText("") ),
        stExceptionText,
        new Dimension(200, 200));
      if(requiresRoll == 0)
        return;
    }
    if(throwable instanceof ConnectException)
    {
      new ErrorMessageDialog(
        m_oOwnerComponent,
        0,
        SnpResEditFrame.a( decodeText("") ),
        stExceptionText,
        new Dimension(200, 200));
      if(requiresRoll == 0)
        return;
    }
    if(throwable instanceof UnknownHostException)
    {
      new ErrorMessageDialog(
        m_oOwnerComponent,
        0,
        SnpResEditFrame.a( decodeText("") ),
        stExceptionText,
        new Dimension(200, 200));
      if(requiresRoll == 0)
        return;
    }
    // Generic handler for all other throwables, and also reached by fall-through when branchFlag
    // is nonzero.
    ErrorDialogs.showError(throwable, this, SnpResEditFrame.a( decodeText("") ));
  }//end showError()

  // --[ Initialization Methods ] ------------------------------------------------------
  private void addListeners() throws Exception
  {
    // --[ Add Listeners ] ---------------------------------------------------
    getOkButton().removeActionListener(actionHandler);
    // Removing before adding keeps exactly one registration; Swing delivers events once per
    // registration, so repeated calls would otherwise double-fire.
    getCancelButton().removeActionListener(actionHandler);
    getContextCombo().removeItemListener(actionHandler);
    // ------------------------------------
    getOkButton().addActionListener(actionHandler);
    getCancelButton().addActionListener(actionHandler);
    getContextCombo().addItemListener(actionHandler);
  }//end addListeners()

  /**
   * The two try blocks are separate, so a failure while wiring listeners is reported and setup
   * still goes on to build and show the dialog.
   */
  private void initialize()
  {
    try
    {
      setName(decodeText(""));
      // Initial size only; buildDialog2 packs the dialog to its preferred size later.
      setSize(262, 90);
      // --[ Add Listeners ] ---------------------------------------------------
      addListeners();
    }
    catch (Throwable throwable)
    {
      showError(throwable);
    }
    try
    {
      // --[Optional] -----------------------------------------------------------
      if (chooseOption)
      {
        getNoPromptCheckBox().setVisible(true);
        // Even when chooseOption is set, a nonzero branchFlag hides the no-prompt checkbox again.
        if (OptionDialogBase.branchFlag != 0)
          getNoPromptCheckBox().setVisible(false);
      }
      else
      {
        getNoPromptCheckBox().setVisible(false);
      }
      // ------------------------------------------------------------------------
      getRootPane().setDefaultButton(getOkButton());
      // Must run after the listeners are in place, because it selects combo items and then shows
      // the dialog.
      setupDialog();
    }
    catch (Exception exception)
    {
      showError(exception);
    }
  }//end initialize()

  private void loadAgentsAndContexts()
  {
    // Clears the lists first, so every call rebuilds the names and ids in matching order.
    int requiresRoll = OptionDialogBase.branchFlag;
    contextsVector = new Vector();
    agentsVector     = new Vector();
    subModelsVector = new Vector();
    Vector contextsVector2 = null;
    selectionText = EMPTY;
    try
    {
      // A null filter loads every context visible through the security connection.
      contextsVector2 =
      SnpContext.getObjectLst(
        null,
        m_oObject4Execution.getSecurityConnection (),
        m_oObject4Execution.getSecurityConnection(),
        m_oObject4Execution.getSecurityToken  (),
        decodeText(""));

      for (int i = 0; i < contextsVector2.size(); i++)
      {
        // Names are shown while codes are stored, at the same index, for getSelectedContext.
        getContextCombo().addItem(((SnpContext) contextsVector2.elementAt(i)).getContextName());
        contextsVector.add(((SnpContext) contextsVector2.elementAt(i)).getContextCode());
      }
      // The context listener is detached while the selection is set in code, so onContextSelected
      // does not fire for these changes.
      getContextCombo().removeItemListener(actionHandler);
      // With branchFlag nonzero, no agents are loaded and the user parameters stay null.
      if (requiresRoll == 0)
      {
        DefaultDwgSecurityManager dwgSecMgr = (DefaultDwgSecurityManager) m_oObject4Execution.getSecurityToken();
        // Preselects the session's current context when the security manager reports one.
        GeneratedSnpContext context = dwgSecMgr.getCurrentContext();
        if (context != null)
        {
          getContextCombo().setSelectedItem(context.getContextName());
        }
        getContextCombo().addItemListener(actionHandler);

        Collection clAgentCol = GeneratedSnpLagent.getObjectLst(
          null,
          m_oObject4Execution.getSecurityConnection(),
          m_oObject4Execution.getSecurityConnection(),
          m_oObject4Execution.getSecurityToken(),
          decodeText(""));

        // The local agent always takes combo index 0, matched by a placeholder DbInt in
        // agentsVector.
        getAgentCombo().addItem(s_LocalAgent);
        agentsVector.add(new DbInt());

        Iterator iter = clAgentCol.iterator();
        while (iter.hasNext()) {
          // Each logical agent adds its name to the combo and its id to agentsVector at the same
          // position.
          GeneratedSnpLagent lAgent = (SnpLagent) iter.next();
          getAgentCombo().addItem(lAgent.getLagentName());
          agentsVector.add(lAgent.getILagent());
        }
        agentParam = SnpsUserParamList.getInstance().getUserParam(decodeText(""));
        contextParam = SnpsUserParamList.getInstance().getUserParam(
                decodeText(""));
        // Restores the last-used agent. On a non-editable JComboBox, a value that is not in the
        // list leaves the selection unchanged.
        if (agentParam != null
                && agentParam.getValue() != null
                && !agentParam.getValue().equals(""))
          getAgentCombo().setSelectedItem(agentParam.getValue());
        // Detached again so that restoring the saved context does not trigger onContextSelected.
        getContextCombo().removeItemListener(actionHandler);
        if(contextParam!= null
                && contextParam.getValue()!= null
                && !contextParam.getValue().equals(""))
          getContextCombo().setSelectedItem(contextParam.getValue());
        getContextCombo().addItemListener(actionHandler);
      }

    }
    catch (Exception e)
    {
      showError(e);
    }
    
  }//end loadAgentsAndContexts()

  /**
   * Rebuilds the level list with six entries and selects the last one, index 5, as the default.
   */
  private void fillLevelCombo() {
	  getLevelCombo().removeAllItems();
	  
	  getLevelCombo().addItem("");
	  getLevelCombo().addItem("");
	  getLevelCombo().addItem("");
	  getLevelCombo().addItem("");
	  getLevelCombo().addItem("");
	  getLevelCombo().addItem("");
	  
	  getLevelCombo().setSelectedIndex(5);
  }

  // --[ Action Methods ] --------------------------------------------------------------------------------------------------------------
  public void onCancel(ActionEvent actionEvent)
  {
    // Result 1 marks a cancel; showDialog returns this value.
    closeResult = 1;
    dialog.setVisible(false);
  }//end onCancel()

  public void onOk(ActionEvent actionEvent)
  {
    // Saves the chosen agent and context names as user parameters so the next load preselects
    // them. EMPTY selections are not saved.
    if(!getAgentCombo().getSelectedItem().equals(EMPTY))
    	agentParam.setValue((String)getAgentCombo().getSelectedItem());
    
    if(!getContextCombo().getSelectedItem().equals(EMPTY))
    	contextParam.setValue((String)getContextCombo().getSelectedItem());
    
    // Result 0 marks confirmation.
    closeResult = 0;
    dialog.setVisible(false);
  }//end onOk()

  public void onContextSelected(ItemEvent itemEvent)
  {
    String connectName =(String) getContextCombo().getSelectedItem();

    // Ignores a null selection and the combo's null label, so clearing the combo does not trigger
    // a connection change.
    if (connectName != null && !connectName.equals(BoundComboBox.nullLabel))
    {
      ObjectVersionEditFrame.selectConnectionItem(this, itemEvent, m_oObject4Execution.getSecurityConnection(), m_oObject4Execution.getSecurityToken());
    }
  }//end onContextSelected()

  // --[ Main Method ] -----------------------------------------------
  public static void main(String[] args)
  {
    // Standalone launcher that puts a UrlChoiceDialog, not this dialog, into a frame sized to it.
    try
    {
      JFrame frame = new JFrame();
      UrlChoiceDialog executeDialog = new UrlChoiceDialog();
      frame.setContentPane(executeDialog);
      frame.setSize(executeDialog.getSize());
      frame.addWindowListener(new ExitOnClose6());
      frame.setVisible(true);
    }
    catch (Throwable throwable)
    {
      System.err.println(decodeText(""));
      throwable.printStackTrace(System.out);
    }
  }//end main()

  /**
   * Overrides the text reset during loading; getSelectionText returns it.
   */
  public void setSelectionText(String selectionText)
  {
    this.selectionText = selectionText;
  }//end setSelectionText()

  /**
   * Lets callers set the value that showDialog returns without closing the dialog.
   */
  public void setResult(int result)
  {
    this.closeResult = result;
  }//end setResult()

  // --[Optional] -------------------------------------------------------------------
  private void setupDialog() throws Exception
  {
    // Combos must be loaded before the preset submodel and context can select entries in them.
    loadAgentsAndContexts();
    // --[Optional] -----------------------------------------
    if (oSubModel!= null)
    {
      // The preset value is looked up in the agent combo and then locked, so the user cannot
      // change it.
      getAgentCombo().setSelectedItem(oSubModel);
      getAgentCombo().setEnabled(false);
    }
    // -----------------------------------------------------
    if (oContext!= null)
    {
      // Locks the context combo to the preset context.
      getContextCombo().setSelectedItem(oContext);
      getContextCombo().setEnabled(false);
    }
    
    // Fills the levels before the layout is packed, so the level combo is sized with its entries,
    // then shows the dialog.
    fillLevelCombo();
    buildDialog2();
    showDialog4();
  }//end setupDialog()
  

  private void showDialog4() throws Exception
  {
    dialog.setVisible(true);
  }//end showDialog4()
  
  /**
   * Clears the base class options, replaces the content pane with the main panel and packs it to
   * its preferred size.
   */
  private void buildDialog2() throws Exception
  {
    setOptions(new Object[0]);
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().removeAll();
    dialog.getContentPane().add(getMainPanel(), decodeText(""));
    dialog.pack();
  }//end buildDialog2()
  

  /**
   * Empty panel that only takes up spare space in the options grid.
   */
  private JPanel getSpacerPanel()
  {
    if (spacerPanel == null)
    {
      spacerPanel = new JPanel();
    }
    return spacerPanel;
  }

  /**
   * Built lazily, with no name set; initialize decides whether it is visible.
   */
  private JCheckBox getNoPromptCheckBox()
  {
    if (noPromptCheckbox == null)
    {
      noPromptCheckbox = new JCheckBox();
      noPromptCheckbox.setText(SnpResEditFrame.a( decodeText("") ));
    }
    return noPromptCheckbox;
  }

  // --[ Accessors for the event handler ] -------------------------------------------
  static JButton getOkButtonOf(ExecuteDialog dialog)
  {
    // Static package-level access to the private OK button, for code in this package that handles
    // events on it.
    return dialog.getOkButton();
  }

  static void dispatchOk(ExecuteDialog dialog, ActionEvent event)
  {
    // Routes an OK event into the guarded handler, so errors are reported rather than thrown.
    dialog.handleOkAction(event);
  }

  static JButton getCancelButtonOf(ExecuteDialog dialog)
  {
    // Package-level access to the private cancel button.
    return dialog.getCancelButton();
  }

  static void dispatchCancel(ExecuteDialog dialog, ActionEvent event)
  {
    // Routes a cancel event into the guarded handler.
    dialog.handleCancelAction(event);
  }

  static JComboBox getContextComboOf(ExecuteDialog dialog)
  {
    // Package-level access to the context combo.
    return dialog.getContextCombo();
  }

  static void dispatchContextChange(ExecuteDialog dialog, ItemEvent event)
  {
    // Routes an item event into the guarded context handler.
    dialog.handleContextAction(event);
  }
  
// XOR-decodes an obfuscated string with a repeating five-value key
private static String decodeText(String cipheredText) {
		// Works on a copy of the characters, so the input string is not changed, and the output
		// has the same length as the input.
		char[] clearChars = cipheredText.toCharArray();
		int n = clearChars.length;
		int x;

		for (int i = 0; i < n; i++) {
			// The character's position modulo 5 picks one of five key values, so positions 0, 5
			// and 10 share a key, as do 1, 6 and 11. Applying the same key twice returns the
			// original character.
			x = i % 5;
			if (x == 0) {
				x = 0x34;
			} else if (x == 1) {
				x = 0x7F;
			} else if (x == 2) {
				x = 0x24;
			} else if (x == 3) {
				x = 0x3D;
			} else {
				x = 0x70;
			}

			clearChars[i] = (char) (clearChars[i] ^ x);
		}
		return new String(clearChars);

	}// end decodeText()
}
