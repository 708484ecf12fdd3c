/*
 * Rewrites a query so that each colon followed by a listed parameter name becomes a JDBC "?"
 * placeholder, records every position each name took, and prepares the rewritten text on the
 * connection. setParameter binds one string value to all positions of a name, and setParameters
 * does that for each entry of a map. executeQuery runs the statement and then clears the bindings,
 * so values must be set again before each run. close releases the statement and drops the
 * reference to it.
 */
package com.torrorix.m.statement;

import com.torrorix.framework.util.Assertions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A wrapper for the <code>PreparedStatement</code> class that binds
 * parameters by name.
 *
 * @see PreparedStatement
 */
public class NamedParameterStatement {
  /**
   * Prepared from the rewritten query in the constructor and set to null by close.
   */
  private PreparedStatement statement;

  /*
   * Parameter name to its positions in the prepared statement.
   */
  private Map parameterIndexes;

  public NamedParameterStatement(final Connection connection, final String query, final String[] persistentOrder) throws SQLException {
    parameterIndexes = new HashMap();

    Assertions.notNull(connection);
    Assertions.notNull((Object) query);
    Assertions.notNull((Object) persistentOrder);
    // Every listed name gets an entry up front, so a name that never appears in the query keeps an
    // empty position list and later binds nothing.
    for (int i = 0; i < persistentOrder.length; i++) {
      parameterIndexes.put(persistentOrder[i], new ArrayList());
    }

    // JDBC parameter positions start at 1 and grow by one for each placeholder written.
    int allNames = 1; /* Next statement parameter position. */

    StringBuffer newQuery = new StringBuffer();
    if (query.indexOf(":") != -1) {
      int first = 0;
      int from = 0;
      int last;
      while ((last = query.indexOf(":", from)) != -1) {
        String test = query.substring(last + 1).toUpperCase();
        boolean isKnown = false;

        for (int i = 0; i < persistentOrder.length; i++) {
          // Matching is by prefix, ignoring case, and the first listed name that matches wins;
          // with the order id, idx the text ":idx" becomes a placeholder for id followed by a
          // literal x.
          if (test.startsWith(persistentOrder[i].toUpperCase())) {
            isKnown = true;
            ((List) parameterIndexes.get(persistentOrder[i])).add(new Integer(allNames));
            allNames++;
            newQuery.append(query.substring(first, last)).append("?");
            // Skips the colon and the name; for example ":name" found at index 10 resumes copying
            // and searching at index 15.
            first = last + persistentOrder[i].length() + 1;
            from = first;
            break;
          }
        }

        // The search resumes right after the colon, so the colon and any text up to the next match
        // are copied unchanged.
        if (!isKnown) {
          // not a parameter: the colon stays part of the text
          from = last + 1;
        }
      }
      // Appends the text after the last placeholder, or the whole query when no colon matched a
      // name.
      newQuery.append(query.substring(first));
    }
    else {
      newQuery.append(query);
    }

    // Walks a copy of the keys while each position list is replaced by an int array, whose
    // positions are ascending because the counter only grows.
    for (Iterator i = (new ArrayList(parameterIndexes.keySet())).iterator(); i.hasNext();) {
      String persistentName = (String) i.next();
      final List stringIndexes = (List) parameterIndexes.get(persistentName);
      final int[] intIndexes = new int[stringIndexes.size()];

      for (int j = 0; j < intIndexes.length; j++) {
        intIndexes[j] = ((Integer) stringIndexes.get(j)).intValue();
      }

      parameterIndexes.put(persistentName, intIndexes);
    }

    statement = connection.prepareStatement(newQuery.toString());
  }

  public void setParameters(final Map char2value) throws SQLException {
    for (Iterator i = char2value.keySet().iterator(); i.hasNext();) {
      String persistentName = (String) i.next();
      setParameter(persistentName, char2value.get(persistentName));
    }
  }

  public void setParameter(final String persistentName, final Object obj) throws SQLException {
    int[] stringIndexes = (int[]) parameterIndexes.get(persistentName);
    for (int j = 0; j < stringIndexes.length; j++) {
      // The value is cast to String and bound with setString at every position recorded for the
      // name.
      statement.setString(stringIndexes[j], (String) obj);
    }
  }

  public ResultSet executeQuery() throws SQLException {
    ResultSet res = statement.executeQuery();
    statement.clearParameters();
    return res;
  }

  public void close() throws SQLException {
    statement.close();
    statement = null;
  }
}
