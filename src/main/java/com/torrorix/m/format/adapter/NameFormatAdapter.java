/*
 * Adapts a SqlDialect to the NameFormat interface by forwarding each getter to a dialect method
 * that mostly has a different name. Catalog and schema names come from the statement prefix and
 * suffix, prefix and suffix from the not-null and null keywords, the separator from the identity
 * clause, and quoting from auto-increment support. getDataTypeName picks the plain, sized or
 * scaled dialect type by whether the column's scale and length are negative. Case sensitivity is a
 * flag computed once in the constructor from the dialect name and only read afterwards.
 */
package com.torrorix.m.format.adapter;

import com.torrorix.db.sequence.SequenceSqlException;
import com.torrorix.db.sequence.SqlDialect;
import com.torrorix.m.format.NameFormat;
import com.torrorix.metamodel.tree.Column2;

import java.sql.Types;

/**
 * Implementation of the <code>NameFormat</code> interface that delegates to a
 * <code>SqlDialect</code>.
 *
 * @see NameFormat
 */
public class NameFormatAdapter implements NameFormat {
  /**
   * Dialect the calls are delegated to.
   */
  private SqlDialect source;

  /**
   * Set when the upper-cased dialect name contains the marker text.
   */
  private boolean upperCaseMatch;

  /**
   * Creates a new <code>NameFormatAdapter</code> instance.
   *
   * @param out
   *        the dialect to delegate to.
   */
  public NameFormatAdapter(final SqlDialect out) {
    source = out;
    // The dialect name is upper-cased before the search, so the letter case of the dialect name
    // does not affect the match.
    upperCaseMatch = source.getDialectName().toUpperCase().indexOf(decode("")) != -1;
  }

  public String getCatalogName() {
    return source.getStatementPrefix();
  }

  public String getSchemaName() {
    return source.getStatementSuffix();
  }

  public String getDataTypeName(final Column2 column) throws SequenceSqlException {
    // A negative scale means the column has no scale, and a negative length as well selects the
    // plain type; for example scale -1 and length -1 asks getColumnType, while scale -1 and length
    // 40 asks for a sized type of 40.
    if (column.getScale() < 0) {
      if (column.getLength() < 0) {
        try {
          return source.getColumnType(column.getPrecision());
        }
        catch (SequenceSqlException e) {
          // fall back to a sized VARCHAR
          if (column.getPrecision() == Types.VARCHAR) {
            return source.getSizedColumnType(column.getPrecision(), 250);
          }
          else {
            throw e;
          }
        }
      }
      return source.getSizedColumnType(column.getPrecision(), column.getLength());
    }

    // Any scale of zero or more takes this path, even with a negative length, which is passed on
    // unchanged.
    return source.getScaledColumnType(column.getPrecision(), column.getLength(), column.getScale());
  }

  public String getPrefix() {
    return source.getNotNullKeyword();
  }

  public String getSuffix() {
    return source.getNullKeyword();
  }

  public boolean isCaseSensitive() {
    return upperCaseMatch;
  }

  public String getSeparator() {
    return source.getIdentityClause();
  }

  public boolean isQuoted() {
    return source.supportsAutoIncrement();
  }
  
  /**
   * XORs each char with a key chosen by its index modulo 5, so index 7 uses 121; applying the same
   * method twice returns the input.
   */
  private static String decode(String string) {
    char[] cha = string.toCharArray();
    int length = cha.length;

    for (int i = 0; i < length; i++) {
      int pos = i;
      char old = cha[pos];
      int nKey;
      switch (i % 5) {
        case 0:
          nKey = 81;
          break;
        case 1:
          nKey = 60;
          break;
        case 2:
          nKey = 121;
          break;
        case 3:
          nKey = 70;
          break;
        default:
          nKey = 113;
      }

      cha[pos] = (char)(old ^ nKey);
    }

    return new String(cha);
  }
}
