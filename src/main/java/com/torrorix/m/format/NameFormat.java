package com.torrorix.m.format;

import com.torrorix.db.sequence.SequenceSqlException;
import com.torrorix.metamodel.tree.Column2;

/**
 * @see com.torrorix.m.format.adapter.NameFormatAdapter
 */
public interface NameFormat {
  public String getCatalogName();

  public String getSchemaName();

  /**
   * Returns the corresponding column type name based on the column definition in
   * argument.
   *
   * @param column
   *        The column definition.
   * @return The SQL datatype name for the column.
   * @throws SequenceSqlException
   *         if the column type cannot be determined
   */
  public String getDataTypeName(Column2 column) throws SequenceSqlException;

  public String getPrefix();

  public String getSuffix();

  public boolean isCaseSensitive();

  public String getSeparator();

  public boolean isQuoted();
}
