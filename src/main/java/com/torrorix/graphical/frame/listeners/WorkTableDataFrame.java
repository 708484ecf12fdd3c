/*
 * Displays and edits a table's work object, the physical object found with getLocalWorkObjectName.
 * Its changes can be rolled back on the frame's own connection. beforeLoad builds that connection
 * from the table's logical schema and context, keeps it in connectConnection, quotes the resolved
 * name in the connected technology's language, and asks VariableScriptGenerator for a script with
 * defaults. Whether or not the generator succeeds, the text goes through replaceVariables and is
 * loaded into the inherited query data set shared by the grid, toolbar and status label.
 * rollbackChanges later rolls back through connectConnection.
 */
package com.torrorix.graphical.frame.listeners;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.VariableScriptGenerator;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.security.DefaultDwgSecurityManager;

import java.sql.Connection;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class WorkTableDataFrame
  extends TableDataFrame
{
  private static ResourceBundle messages =
    ResourceBundle.getBundle(decode(""));

  private static final String WORK_PREFIX = "";

  /**
   * Assigned in beforeLoad once the SnpConnect is found; rollbackChanges dereferences it, so
   * rollback requires that assignment to have happened.
   */
  private DwgConnectConnection connectConnection;

  public WorkTableDataFrame(Icon navigationIcon, SnpTable anObject, boolean readOnly)
  {
    super(navigationIcon, anObject, readOnly);
  }

  /**
   * Rolls back on the JDBC connection, then calls onTransactionEnd; if rollback throws,
   * onTransactionEnd is skipped and the exception reaches the caller.
   */
  public void rollbackChanges()
    throws Exception
  {
    this.connectConnection.getConnectConnection().getdBConnection().rollback();
    onTransactionEnd();
  }

  protected void beforeLoad()
  {
    final SnpTable l_Table = (SnpTable) getObject();
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(messages.getString(decode("")));
    }
    try
    {
      SnpLschema.resetCache();
      final SnpContext mtContext = ( (DefaultDwgSecurityManager) l_Table.getSecurityToken()).getCurrentContext();
      final GeneratedSnpModel mtModel = (SnpModel) l_Table.getLinkTableModel().getInstance();
      final SnpConnect connect = SnpConnect.getSnpConnect(mtModel.getLschemaName(), mtContext.getContextCode(), l_Table.getRepositoryConnection(), l_Table.getSecurityConnection(), l_Table.getSecurityToken());
      SnpTechno mtTechno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
      // Kept in a field rather than a local so rollbackChanges can reach this connection later.
      this.connectConnection = new DwgConnectConnection(connect, null);

      // The handle returned by testConnection is the one the data set's database is given below.
      final Connection l_connection = this.connectConnection.getConnectConnection().testConnection();
      if (SnpsObject.VerboseLevel >= 4)
      {
        SnpsObject.log(messages.getString(decode("")) + this.connectConnection.toString());
      }
      getDatabase().setJdbcConnection(l_connection);
      if (SnpsObject.VerboseLevel >= 4)
      {
        SnpsObject.log(messages.getString(decode("")));
      }
      // Resolves the work object's physical name from a prefixed resource name, in the same schema
      // and context as the connection.
      String tableName = SnpLschema.getLocalWorkObjectName(mtModel.getLschemaName(), decode("") + l_Table.getResName(), mtContext.getContextCode(), l_Table.getSecurityConnection(), l_Table.getSecurityToken());
      if (tableName != null && !tableName.equals(""))
      {
        if (SnpsObject.VerboseLevel >= 4)
        {
          SnpsObject.log(messages.getString(decode("")) + tableName);
        }

        // The connection's technology supplies the language, so the name is quoted in that
        // database's syntax.
        SnpsLanguage language = DwgLanguageBuilder.getLanguage(null, (SnpTechno) connect.getLinkConnectTechno().getInstance(), false);
        String scriptTxt = decode("") + language.quoteText(tableName);
        HashMap scriptHash = new HashMap();

        // On true, the generated script and transactional flag replace the defaults. On false,
        // scriptTxt keeps the quoted-name text, transactional keeps its earlier value, and loading
        // continues.
        if (VariableScriptGenerator.buildScriptWithDefaults(scriptTxt, l_Table, null, mtModel.getLschemaName(), mtContext, connect, mtTechno, scriptHash))
        {
          scriptTxt = (String) scriptHash.get(decode(""));
          this.transactional = (Boolean) scriptHash.get(decode(""));
        }

        // Runs on both generator outcomes, so variables in the fallback text are substituted too.
        String s2 = VariableScriptGenerator.replaceVariables(scriptTxt, mtModel, null, mtContext.getContextCode());
        getQueryDataSet().setQuery(new QueryDescriptor(getDatabase(), s2, null, true, 2));
        if (SnpsObject.VerboseLevel >= 4)
        {
          // Logs the quoted name rather than the text actually loaded.
          SnpsObject.log(messages.getString(decode("")) + decode("") + decode("") + language.quoteText(tableName));
        }
        getDataTable().setDataSet(getQueryDataSet());
        getNavToolBar().setDataSet(getQueryDataSet());
        getStatusLabel().setDataSet(getQueryDataSet());

        // Receives the technology looked up at the start and runs only when a name was resolved.
        applySecurity(mtTechno);
        if (SnpsObject.VerboseLevel >= 4)
        {
          SnpsObject.log(messages.getString(decode("")));
        }
      }
      else
      {
        // A null or empty name gives a message only: no query runs and the frame is marked dirty.
        new MessageDialog(this.getGlassPane(), 0, messages.getString(decode("")), messages.getString(decode("")), 0);
        setDirty(true);
      }
    }
    catch (SnpsInexistantObjectException eio)
    {
      // Handlers are ordered most specific first; unlike the parent's false-generator path, none
      // of them disposes the frame.
      ErrorDialogs.showError(eio, this, messages.getString(decode("")));
      setDirty(true);
    }
    catch (DataSetException dse)
    {
      ErrorDialogs.showError(dse, this, messages.getString(decode("")));
      setDirty(true);
    }
    catch (Exception e)
    {
      ErrorDialogs.showError(e, this, messages.getString(decode("")));
      setDirty(true);
    }
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(messages.getString(decode("")));
    }
  }

  // Reverses the XOR masking applied to the class's string constants.
  private static String decode(String encoded)
  {
    // Keys repeat every five characters; with XOR, masking and unmasking are the same operation,
    // and the string keeps its length.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 35;
          break;
        case 1:
          key = 96;
          break;
        case 2:
          key = 61;
          break;
        case 3:
          key = 74;
          break;
        default:
          key = 111;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
