/*
 * Static helpers for the JDBC side of the data services: one gets a connection from a DataSource
 * registered in JNDI, the others build SQL text and bind values. The query builders use
 * concatStrings for column lists, and createWhereClause yields WHERE text that the select, update
 * and delete builders take, where null means no WHERE. Placeholders follow column-list order, so
 * setParameters must get the same lists in the same order.
 */
package oracle.odi.dataservices.fwk;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class Utils {

  /**
   * Looks up dataSourceName in the default InitialContext, takes a connection and sets its
   * auto-commit mode only when it differs from the one requested. Every failure, including the
   * checks on the name and on null results, reaches the caller as one DataServiceException with
   * the generic message and the original as cause.
   */
  public static Connection getConnectionFromDataSource(String dataSourceName, boolean autoCommit)
    throws DataServiceException {

    Connection connection = null;

    try {

      if (dataSourceName == null || dataSourceName.equals("")) {
        throw new DataServiceException("DataSourceName should be defined");
      }

      // 1) Lookup for JNDI Name
      Context ic = new InitialContext();

      if (ic == null) {
        throw new DataServiceException("Can't create initial context !!!");
      }

      DataSource ds = (DataSource) ic.lookup(dataSourceName);

      if (ds == null) {
        throw new DataServiceException("JNDI Lookup for DataSource returned null");
      }

      connection = ds.getConnection();

      if (connection == null) {
        throw new DataServiceException("DataSource returned a null connection");
      }

      if (connection.getAutoCommit() != autoCommit) {
        connection.setAutoCommit(autoCommit);
      }

    } catch (Throwable e) {
      throw new DataServiceException(
        "Error While Creating JDBC Connection From Data Source", e);
    }

    return connection;
  }

  /**
   * Joins the strings, wrapping each in prefix and suffix when those are non-null and putting
   * separator only between items. For example, [A, B] with suffix "=?" and separator ", " gives
   * "A=?, B=?", and an empty list gives "". Elements must be Strings or the cast fails.
   */
  public static String concatStrings(List inputList, String prefix,
    String suffix, String separator) {

    StringBuffer result = new StringBuffer();

    Iterator iter = inputList.listIterator();
    while (iter.hasNext()) {
      String next = (String) iter.next();

      if (prefix != null) {
        result.append(prefix);
      }

      result.append(next);

      if (suffix != null) {
        result.append(suffix);
      }

      if (iter.hasNext()) {
        result.append(separator);
      }
    }

    return result.toString();
  }

  /**
   * Build and return a string of all question marks, separates by comma
   * 
   * @param numOfQuestionMarks
   *            The number of question marks
   * @return String with all "?" needed
   */
  public static String buildQuestionMarksString(int numOfQuestionMarks) {

    StringBuffer result = new StringBuffer();

    // The separator goes after every mark but the last: 3 gives "?, ?, ?", and 0 or less gives "".
    for (int i = 0; i < numOfQuestionMarks; i++) {
      result.append("?");
      if (i != (numOfQuestionMarks - 1)) {
        result.append(", ");
      }
    }

    return result.toString();

  }

  /**
   * Binds the entity's value for each listed column, with the JDBC type from cm, at consecutive
   * positions starting at startSetParamIndex. A later start lets a second list follow earlier
   * placeholders: after two SET columns, WHERE columns start at 3.
   */
  public static void setParameters(ColumnsMeta cm,
    PreparedStatement pstmt, ManagedEntity me, List inputColumns,
    int startSetParamIndex) throws SQLException {

    for (int i = 0; i < inputColumns.size(); i++) {
      String currentColName = (String) inputColumns.get(i);

      pstmt.setObject(i + startSetParamIndex, me
        .getColumnValue(currentColName), cm.getJDBCType(currentColName));
    }
  }

  public static void setParameters(ColumnsMeta cm,
    PreparedStatement pstmt, ManagedEntity me, List inputColumns)
    throws SQLException {
    setParameters(cm, pstmt, me, inputColumns, 1);
  }

  /**
   * Columns [A, B], from "T", where "X=?" and a null orderBy give "SELECT A, B FROM T WHERE X=?";
   * where and orderBy are inserted verbatim.
   */
  public static String createSelectQuery(List selectColumns, String from,
    String where, String orderBy) throws DataServiceException {

    if (selectColumns == null || selectColumns.size() == 0) {
      throw new DataServiceException("No columns to select");
    }

    StringBuffer sbSelect = new StringBuffer();

    // "SELECT ";

    sbSelect.append("SELECT ");

    // "COL1, COL2, ... COLN";
    sbSelect.append(concatStrings(selectColumns, null, null, ", "));

    // "SELECT "+"COL1, COL2, ... COLN";
    sbSelect.append(" FROM ");

    // "SELECT "+"COL1, COL2, ... COLN"+ " FROM ";
    sbSelect.append(from);

    if (where != null) {

      sbSelect.append(" WHERE ");

      sbSelect.append(where);
    }

    if (orderBy != null) {

      sbSelect.append(" ORDER BY ");

      sbSelect.append(orderBy);
    }

    return sbSelect.toString();
  }

  /**
   * Fields [A, B] and table "T" give "INSERT INTO T (A, B) VALUES (?, ?)", with one placeholder
   * per field.
   */
  public static String createInsertQuery(List fields, String table)
    throws DataServiceException {

    if (fields == null || fields.size() == 0) {
      throw new DataServiceException("No columns to insert");
    }

    StringBuffer sbInsert = new StringBuffer();

    // "INSERT INTO "
    sbInsert.append("INSERT INTO ");

    // "INSERT INTO " + table_name
    sbInsert.append(table);

    // "INSERT INTO " + table_name + " ("
    sbInsert.append(" (");

    // "INSERT INTO " + table_name + " (" + column1, column2, ... columnN
    sbInsert.append(concatStrings(fields, null, null, ", "));

    // "INSERT INTO table_name (column1, column2, ... columnN) VALUES ("
    sbInsert.append(") VALUES (");

    // "INSERT INTO table_name (column1, column2, ... columnN) VALUES ("
    // +"?, ?, ..."
    sbInsert.append(Utils.buildQuestionMarksString(fields.size()));

    sbInsert.append(")");

    return sbInsert.toString();
  }

  /**
   * Fields [A, B], table "T" and where "ID=?" give "UPDATE T SET A=?, B=? WHERE ID=?", so WHERE
   * values are bound after the SET ones.
   */
  public static String createUpdateQuery(List fields, String table,
    String whereColsTokens) throws DataServiceException {

    if (fields.size() == 0) {
      throw new DataServiceException("No columns to update");
    }

    StringBuffer update = new StringBuffer();

    // "UPDATE"
    update.append("UPDATE ");

    // "UPDATE" + " foo"
    update.append(table);

    // "UPDATE" + " foo" + " SET "
    update.append(" SET ");

    // "UPDATE" + " foo" + " SET " + "col1=?, col2=?"
    update.append(concatStrings(fields, null, "=?", ", "));

    // "UPDATE" + " foo" + " SET " + "col1=?, col2=?," + "WHERE"
    if (whereColsTokens != null) {
      update.append(" WHERE ");
      update.append(whereColsTokens);
    }

    return update.toString();
  }

  /**
   * Without a where string the statement applies to every row of the table.
   */
  public static String createDeleteQuery(String table, String whereColsTokens) {

    StringBuffer deleteQuery = new StringBuffer();

    deleteQuery.append("DELETE FROM ");
    deleteQuery.append(table);

    if (whereColsTokens != null) {
      deleteQuery.append(" WHERE ");

      deleteQuery.append(whereColsTokens);
    }

    return deleteQuery.toString();

  }

  /**
   * Joins the filter's defined columns as "col=?" with AND, then adds the optional extra
   * expression. Columns [C1, C2] and "C3 LIKE '%x%'" give "C1=? AND C2=? AND (C3 LIKE '%x%')".
   * With no columns, the expression stands alone without parentheses; with neither, the result is
   * null.
   */
  public static String createWhereClause(QueryFilter qf) {

    StringBuffer sbWhere = new StringBuffer();

    // An Example where condition is:
    // column_1 = ? AND column_2 = ? AND (column_3 LIKE '%toto%')

    // 1) From the whereEntity, add ['column_name'=?] AND [column_name=?] ...
    sbWhere
      .append(concatStrings(qf.getWhereEntity().getDefinedColumns(), null,
        "=?", " AND "));

    if (qf.getAdditionalWhereExpression() != null) {

      // If there are more conditions than use an '(' ')' delimiter

      boolean needParenthesis = (sbWhere.length() != 0);

      if (needParenthesis) {
        sbWhere.append(" AND (");
      }

      // 2) Finally (optionally) concat the Additional Where Expression
      sbWhere.append(qf.getAdditionalWhereExpression());

      if (needParenthesis) {
        sbWhere.append(")");
      }

    }

    if (sbWhere.length() == 0)
      return null;
    else {
      return sbWhere.toString();
    }

  }

}
