/*
 * Shows the rows of a table's work object in an editable grid, loaded over a connection opened for
 * the table's logical schema and current context. beforeLoad finds the model, context and physical
 * connection from the SnpTable, opens that connection and keeps it in connectConnection, and runs
 * the SQL once through an SnpsQuery. It then gives the same SQL to the inherited query data set
 * and binds the grid, navigation toolbar and status label to it. commitChanges saves through the
 * toolbar's data set, so it depends on beforeLoad having bound one.
 */
package com.torrorix.graphical.frame.listeners;

import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class SqlTableDataFrame extends TableDataFrame
{

  /**
   * Loaded once when the class is initialised; if the bundle cannot be found, initialisation fails
   * with MissingResourceException.
   */
  private static ResourceBundle messages =
    ResourceBundle.getBundle(decode(""));
  private static final String WORK_PREFIX = "";
  /**
   * Set by beforeLoad; its JDBC connection is the one handed to the inherited database, so the
   * data set works on this connection.
   */
  private DwgConnectConnection connectConnection;

  public SqlTableDataFrame(Icon navigationIcon, SnpTable anObject, boolean readOnly) throws Exception
  {
    super(navigationIcon, anObject, readOnly);
  }

  /**
   * Writes pending grid edits through the navigation toolbar's data set, which beforeLoad points
   * at the query data set.
   */
  public void commitChanges()
  {
    getNavToolBar().getDataSet().saveChanges();
  }

  protected void beforeLoad()
  {
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(messages.getString(decode("")));
    }
    // Initialised before the try so the SQLException handler can format its message even when the
    // failure comes before the name is resolved.
    String tableName = "";
    final SnpTable l_Table = (SnpTable) getObject();
    final SnpsQuery stqQuerySession = new SnpsQuery();
    try
    {
      // Clears cached logical schema data before the name and connection lookups below.
      SnpLschema.resetCache();
      final GeneratedSnpContext mtContext = ( (DefaultDwgSecurityManager) l_Table.getSecurityToken()).getCurrentContext();
      final GeneratedSnpModel mtModel = (SnpModel) l_Table.getLinkTableModel().getInstance();
      // The model's logical schema name plus the current context code select the physical
      // connection; the same pair drives the work object name lookup next.
      final SnpConnect connect = SnpConnect.getSnpConnect(mtModel.getLschemaName(), mtContext.getContextCode(), l_Table.getRepositoryConnection(), l_Table.getSecurityConnection(), l_Table.getSecurityToken());
      tableName = SnpLschema.getLocalWorkObjectName(mtModel.getLschemaName(), decode("") + l_Table.getTableName(), mtContext.getContextCode(), l_Table.getSecurityConnection(), l_Table.getSecurityToken());
      this.connectConnection = new DwgConnectConnection(connect, null);
      // Must run before getdBConnection is read below, because that handle becomes the database's
      // JDBC connection.
      this.connectConnection.getConnectConnection().connect();
      if (SnpsObject.VerboseLevel >= 4)
      {
        SnpsObject.log(messages.getString(decode("")) + this.connectConnection.toString());
      }
      getDatabase().setJdbcConnection(this.connectConnection.getConnectConnection().getdBConnection());
      if (SnpsObject.VerboseLevel >= 4)
      {
        SnpsObject.log(messages.getString(decode("")));
      }
      // A null or empty resolved name skips the query and shows a message instead, leaving the
      // grid without a data set.
      if (tableName != null && !tableName.equals(""))
      {
        if (SnpsObject.VerboseLevel >= 4)
        {
          SnpsObject.log(messages.getString(decode("")) + tableName);
        }
        stqQuerySession.setDbConnection(this.connectConnection.getConnectConnection());
        String sqlString = decode("") + tableName;
        stqQuerySession.setSqlTxt(sqlString);
        // Executes the statement directly first, so an SQL error arrives here as SQLException and
        // is reported with the table name before the data set is given the same text.
        stqQuerySession.executeQuery();
        // The descriptor reuses the exact SQL just executed, with no parameter row and execution
        // on open enabled.
        getQueryDataSet().setQuery(new QueryDescriptor(getDatabase(), sqlString, null, true, 2));
        if (SnpsObject.VerboseLevel >= 4)
        {
          SnpsObject.log(messages.getString(decode("")) + decode("") + decode("") + tableName);
        }
        // All three views share one data set, so navigation, edits and the status text follow the
        // same rows.
        getDataTable().setDataSet(getQueryDataSet());
        getNavToolBar().setDataSet(getQueryDataSet());
        getStatusLabel().setDataSet(getQueryDataSet());
        if (SnpsObject.VerboseLevel >= 4)
        {
          SnpsObject.log(messages.getString(decode("")));
        }
      }
      else
      {
        new MessageDialog(this.getGlassPane(), 0, messages.getString(decode("")), messages.getString(decode("")), 0);
        setDirty(true);
      }
    }
    catch (SQLException sqle)
    {
      // SnpsPrintfFormat inserts the resolved name into the localized pattern, or the initial
      // value if the failure came before resolution.
      ErrorDialogs.showError(sqle, this, (new SnpsPrintfFormat(messages.getString(decode("")))).sprintf(tableName));
      setDirty(true);
    }
    catch (Exception e)
    {
      ErrorDialogs.showError(e, this, messages.getString(decode("")));
      setDirty(true);
    }
    finally
    {
      // Runs on every path, including the empty-name branch where no query ran; close errors are
      // discarded so they cannot hide the error already shown.
      try
      {
        stqQuerySession.close();
      }
      catch (Exception closeException)
      {
      }
    }
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(messages.getString(decode("")));
    }
  }

  /**
   * Builds the title from a localized prefix and the table name; any exception leaves the current
   * title unchanged.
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
    catch (Exception e) {}
  }

  // Reverses the XOR masking applied to the class's string constants.
  private static String decode(String encoded)
  {
    // Each character is XORed with one of five keys chosen by its index modulo 5, so index 7 takes
    // the case 2 key; because XOR is its own inverse, applying this twice returns the input.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 49;
          break;
        case 1:
          key = 48;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 80;
          break;
        default:
          key = 64;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
