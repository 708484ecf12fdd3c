/*
 * Displays a repository table's data in a grid through the inherited query data set. It builds the
 * query text with VariableScriptGenerator rather than running SQL directly. beforeLoad finds the
 * model, current context and connection from the SnpTable, tests the connection and stores the
 * returned JDBC handle on both the frame and the database, and resolves the table's physical name.
 * The generator then produces the script and transaction flag, after which the grid, toolbar and
 * status label are bound to one data set and technology-specific security is applied.
 * SqlTableDataFrame and WorkTableDataFrame replace beforeLoad but reuse this constructor.
 */
package com.torrorix.graphical.frame.listeners;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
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
import com.torrorix.security.DefaultDwgSecurityManager;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class TableDataFrame extends AbstractDataSetFrame
{
  /**
   * Loaded once per class; each frame class keeps its own bundle and its own key decoding.
   */
  private static ResourceBundle messages =
    ResourceBundle.getBundle(decode(""));

  public TableDataFrame(Icon navigationIcon, SnpTable anObject, boolean readOnly)
  {
    super(navigationIcon, anObject, readOnly);
    // Fixes the grid's locale to French whatever the JVM default is.
    getDataTable().setLocale(Locale.FRENCH);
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
      // Drops cached logical schema data before the lookups below.
      SnpLschema.resetCache();
      final SnpContext mtContext = ( (DefaultDwgSecurityManager) l_Table.getSecurityToken()).getCurrentContext();
      final GeneratedSnpModel mtModel = (SnpModel) l_Table.getLinkTableModel().getInstance();
      // Logical schema name plus context code select the physical connection; the same pair is
      // used again for the physical name lookup.
      final SnpConnect connect = SnpConnect.getSnpConnect(mtModel.getLschemaName(), mtContext.getContextCode(), l_Table.getRepositoryConnection(), l_Table.getSecurityConnection(), l_Table.getSecurityToken());
      SnpTechno mtTechno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
      DwgConnectConnection l_ddb = new DwgConnectConnection(connect, null);
      // The handle returned by testConnection is stored with setConnection and read back for the
      // database, so both refer to the same connection.
      Connection jdbcConnection = l_ddb.getConnectConnection().testConnection();
      setConnection(jdbcConnection);
      if (SnpsObject.VerboseLevel >= 4)
      {
        SnpsObject.log(messages.getString(decode("")) + l_ddb.toString());
      }
      getDataTable().setRowHeaderVisible(false);
      getDatabase().setJdbcConnection(getConnection());
      if (SnpsObject.VerboseLevel >= 4)
      {
        SnpsObject.log(messages.getString(decode("")));
      }
      // Looks up the physical name from the table's resource name, not from getTableName, in the
      // current context.
      String tableName = SnpLschema.getLocalObjectName(mtModel.getLschemaName(), l_Table.getResName(), mtContext.getContextCode(), l_Table.getSecurityConnection(), l_Table.getSecurityToken());
      // A null or empty name shows a message and leaves the grid unbound.
      if (tableName != null && tableName.length() > 0)
      {
        if (SnpsObject.VerboseLevel >= 4)
        {
          SnpsObject.log(messages.getString(decode("")) + tableName);
        }
        // subtitle is an inherited field; it keeps the untranslated text, which the later log line
        // reports.
        subtitle = decode("") + tableName;
        final String sql = translate(subtitle);
        final HashMap scriptHash = new HashMap();
        // On true, scriptHash holds the finished script and the transactional flag. On false,
        // nothing is bound, and the frame is marked dirty and disposed.
        if (VariableScriptGenerator.buildScript(sql, l_Table, null, mtModel.getLschemaName(), mtContext, connect, mtTechno, scriptHash, false, false))
        {
          String script = (String) scriptHash.get(decode(""));
          // The cast expects a Boolean under this key; any other type raises ClassCastException,
          // which the generic handler below reports.
          transactional = (Boolean) scriptHash.get(decode(""));
          // Substitutes model and context variables so the data set receives the final statement
          // text.
          String s2 = VariableScriptGenerator.replaceVariables(script, mtModel, null, mtContext.getContextCode());
          getQueryDataSet().setQuery(new QueryDescriptor(getDatabase(), s2, null, true, 2));
          if (SnpsObject.VerboseLevel >= 4)
          {
            SnpsObject.log(messages.getString(decode("")) + subtitle);
          }
          getDataTable().setDataSet(getQueryDataSet());
          getNavToolBar().setDataSet(getQueryDataSet());
          getStatusLabel().setDataSet(getQueryDataSet());
          // Reached only on the success path, after the views share the new data set.
          applySecurity(mtTechno);
          if (SnpsObject.VerboseLevel >= 4)
          {
            SnpsObject.log(messages.getString(decode("")));
          }
        }
        else
        {
          setDirty(true);
          dispose();
        }
      }
      else
      {
        new MessageDialog(this.getGlassPane(), 0, messages.getString(decode("")), messages.getString(decode("")), 0);
        setDirty(true);
      }
    }
    catch (SnpsInexistantObjectException eio)
    {
      // Handlers run from most to least specific; each shows a localized message and marks the
      // frame dirty, but none disposes it. Only a false result from buildScript does that.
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

  /**
   * The title is a localized prefix followed by the table name; WorkTableDataFrame inherits this,
   * and any exception leaves the title as it was.
   */
  protected void setDefaultTitle()
  {
    StringBuffer title = new StringBuffer();
    try
    {
      title.append(this.messages.getString(decode("")));
      title.append(((SnpTable) getObject()).getTableName());
      setTitle(title.toString());
    }
    catch (Exception e)
    {
    }
  }

  // Reverses the XOR masking applied to the class's string constants.
  private static String decode(String encoded)
  {
    // A character's key depends only on its index modulo 5, so each character is masked
    // independently of its neighbours and the length is kept.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 30;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 9;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
