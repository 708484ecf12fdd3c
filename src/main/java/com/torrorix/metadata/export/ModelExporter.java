/*
 * Converts a stored SnpModel into a ModelItem tree and collects warnings for foreign keys it
 * cannot represent. buildModel makes two passes over the model's tables. The first builds one
 * TableItem per table, with its columns, conditions of one type and recognized keys, and adds it
 * to the ModelItem. The second resolves each table's foreign-key joins against those TableItems,
 * so all tables are added before any join is linked. Problems are recorded in a per-instance
 * message list rather than stopping the build. main loads one model from the master repository
 * connection, prints the warnings to standard error and writes the tree to standard output.
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.m.d.writer.LineModelWriter;
import com.torrorix.res.SnpResAIH;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ModelExporter
{
  /**
   * Filled only by addMessage and never cleared, so an exporter reused for several models reports
   * all their warnings together.
   */
  private List messages = new ArrayList();

  /**
   * Exits with status 0 after writing the model, or with 1 after printing the stack trace of any
   * exception raised while loading, building or writing.
   */
  public static void main(String[] paramArrayOfString)
  {
    boolean bool = TableItem.inverted;
    try
    {
      // Loads and initializes a class by name before any connection is opened; a missing class
      // goes to the catch below.
      Class.forName(decode(""));

      // All three values passed to the lookup below (repository connection, security connection
      // and security token) come from this one master holder.
      DwgRepositoryConnectionsHolder localDwgRepositoryConnectionsHolder = ConnectionFactory2.createMasterHolder(ConnectionSpec2.create(0));
      // Looks up a single model by one fixed identifier parameter, and the cast assumes the result
      // is an SnpModel.
      SnpModel localSnpModel = (SnpModel)GeneratedSnpModel.getObjectByIdent(new SnpsParam[] { new SnpsParam(new DbInt(24502L, false), 2, decode("")) }, localDwgRepositoryConnectionsHolder.getRepositoryConnection(), localDwgRepositoryConnectionsHolder.getSecurityConnection(), localDwgRepositoryConnectionsHolder.getSecurityToken());

      ModelExporter localModelExporter = new ModelExporter();

      ModelItem localModelItem = localModelExporter.buildModel(localSnpModel, new ConsoleProgressListener());
      Iterator localIterator = localModelExporter.getMessages().iterator();
      // i set to 1 means the iterator must be tested for another message next; 0 means the message
      // just found is printed. The loops in buildModel use their counters (i, j, k, m, n, q) the
      // same way.
      int i = bool ? 0 : 1;
      while (true)
      {
        PrintStream localPrintStream;
        if (i != 0)
        {
          if (localIterator.hasNext())
          {
            i = 0;
            continue;
          }
          // Once the messages run out, standard error is flushed before the model is written, so
          // its buffered warnings are emitted before the model output starts.
          localPrintStream = System.err;
          if (!bool)
          {
            localPrintStream.flush();
            new LineModelWriter(System.out).write(localModelItem);
            System.exit(0);
            return;
          }
        }
        else
        {
          localPrintStream = System.err;
        }
        localPrintStream.println((String)localIterator.next());
        i = 1;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      System.exit(1);
    }
  }

  /**
   * Builds the tree for paramSnpModel and reports progress to the listener, adding one message per
   * foreign key it has to skip. Repository accessor failures propagate as the declared Exception.
   */
  public ModelItem buildModel(SnpModel paramSnpModel, SnpsProgressListener paramSnpsProgressListener)
    throws Exception
  {
    // This copy of TableItem.inverted, taken once on entry, guards most branches below; these
    // comments follow the path taken when it is false.
    boolean bool = TableItem.inverted;
    ModelItem localModelItem = new ModelItem(paramSnpModel);
    paramSnpsProgressListener.startTask(SnpResAIH.getString(decode("")));

    Vector localVector = paramSnpModel.getLinkModelAllTables().getInstanceLst();
    // Each table is worth 15 units: 2 counted up front, 10 in the first pass and 3 in the second.
    // For example, with 4 tables the total is 60, progress starts at 8, reaches 48 after the first
    // pass and 60 after the second.
    paramSnpsProgressListener.setTotal(localVector.size() * 15);
    paramSnpsProgressListener.setProgress(localVector.size() * 2);

    // first pass: one table item per table with its columns, conditions and keys;
    // second pass: the foreign key joins between those table items
    Iterator localTableIterator = localVector.iterator();
    int i;
    if (bool)
    {
      SnpsObject.pendingCount += 1;
      i = 0;
    }
    else
    {
      i = 1;
    }
    tableLoop: while (true)
    {
      Object localObject1;
      if (i != 0)
      {
        if (localTableIterator.hasNext())
        {
          i = 0;
          continue;
        }
        // The first pass has added every table, so the second pass walks the same vector again to
        // link the joins.
        localObject1 = localVector.iterator();
        if (!bool)
        {
          Object localObject2 = localObject1;
          int j = bool ? 0 : 1;
          while (true)
          {
            Object localObject3;
            if (j != 0)
            {
              if (((Iterator)localObject2).hasNext())
              {
                j = 0;
                continue;
              }
              // rebuildOrder runs only after every join is attached; complete then closes the
              // progress task started above.
              localModelItem.rebuildOrder();
              paramSnpsProgressListener.complete();
              localObject3 = localModelItem;
              if (!bool)
              {
                return (ModelItem)localObject3;
              }
            }
            else
            {
              localObject3 = ((Iterator)localObject2).next();
            }
            // The joins iterated here are the ones this table owns as the referencing side.
            Iterator localJoinIterator = ((SnpTable)localObject3).getLinkTableFkJoin().getInstanceLst().iterator();
            int k = bool ? 0 : 1;
            joinLoop: while (true)
            {
              Object localObject4;
              if (k != 0)
              {
                if (localJoinIterator.hasNext())
                {
                  k = 0;
                  continue;
                }
                // After a table's joins, 3 units are added whether or not any join was kept.
                localObject4 = paramSnpsProgressListener;
                if (!bool)
                {
                  ((SnpsProgressListener)localObject4).advanceBy(3);
                  j = 1;
                  break;
                }
              }
              else
              {
                localObject4 = localJoinIterator.next();
              }
              SnpJoin localSnpJoin = (SnpJoin)localObject4;
              // A join with no referenced table recorded cannot be linked, so it is reported under
              // its FK name and skipped.
              if (localSnpJoin.getITablePk().isIsNull())
              {
                addMessage(new SnpsPrintfFormat(SnpResAIH.getString(decode(""))).sprintf(localSnpJoin.getFkName()));
                if (!bool)
                {
                  k = 1;
                  continue;
                }
              }
              GeneratedSnpTable localGeneratedSnpTable = (SnpTable)localSnpJoin.getLinkJoinTablePk().getInstance();
              // A join whose referenced table belongs to a different model than paramSnpModel is
              // reported and skipped.
              if (!localGeneratedSnpTable.getIMod().equals(paramSnpModel.getIMod()))
              {
                addMessage(new SnpsPrintfFormat(SnpResAIH.getString(decode(""))).sprintf(localSnpJoin.getFkName()));
                if (!bool)
                {
                  k = 1;
                  continue;
                }
              }
              JoinItem localJoinItem = new JoinItem(localSnpJoin);
              // Parallel lists: entry n of the FK names pairs with entry n of the PK names, in
              // join-column order.
              List localList1 = new ArrayList();
              List localList2 = new ArrayList();
              // Set when a join column has no referenced column; the whole join is then dropped.
              boolean bool1 = false;
              Iterator localJoinColIterator = localSnpJoin.getLinkJoinJoinCol().getInstanceLst().iterator();
              int m = bool ? 0 : 1;
              while (true)
              {
                if (m == 0)
                {
                  SnpJoinCol localSnpJoinCol = (SnpJoinCol)localJoinColIterator.next();
                  if (!localSnpJoinCol.getIColPk().isIsNull())
                  {
                    localList1.add(((SnpCol)localSnpJoinCol.getLinkJoinColColFk().getInstance()).getColName());
                    localList2.add(((SnpCol)localSnpJoinCol.getLinkJoinColColPk().getInstance()).getColName());
                    m = 1;
                    continue;
                  }
                  // The first such column adds one message and ends the column scan, so a join
                  // gets at most one message from here and no JoinItem is built for it.
                  bool1 = true;
                  addMessage(new SnpsPrintfFormat(SnpResAIH.getString(decode(""))).sprintf(localSnpJoin.getFkName()));
                  if (bool)
                  {
                    localList1.add(((SnpCol)localSnpJoinCol.getLinkJoinColColFk().getInstance()).getColName());
                    localList2.add(((SnpCol)localSnpJoinCol.getLinkJoinColColPk().getInstance()).getColName());
                    m = 1;
                    continue;
                  }
                }
                else if (localJoinColIterator.hasNext())
                {
                  m = 0;
                  continue;
                }
                if ((bool1) && (!bool))
                {
                  k = 1;
                  break;
                }
                // The referencing TableItem is found by its table's resource name, which relies on
                // the first pass having added it.
                ObjectModel localFkTable = (TableItem)localModelItem.getEntry(((SnpTable)localSnpJoin.getLinkJoinTableFk().getInstance()).getResName());
                List localFkColumns = new ArrayList();
                Iterator localFkNameIterator = localList1.iterator();
                int n = bool ? 0 : 1;
                while (true)
                {
                  if (n != 0)
                  {
                    if (!localFkNameIterator.hasNext())
                    {
                      localJoinItem.setDefinition(localFkTable);
                      localJoinItem.setColumns((Column2[])localFkColumns.toArray(new Column2[0]));
                      ObjectModel localPkTable = (TableItem)localModelItem.getEntry(localGeneratedSnpTable.getResName());
                      // If the PK table already holds an entry set matching the PK column names,
                      // the join is hung under it and no member columns are set. Otherwise the
                      // join links to the PK table directly, with its PK columns listed in join
                      // order.
                      Group localGroup = localPkTable.findEntrySet(localList2);
                      pkColumns:
                      {
                        if (localGroup != null)
                        {
                          localJoinItem.setParent(localGroup);
                          if (!bool)
                          {
                            break pkColumns;
                          }
                        }
                        localJoinItem.setLinkedDefinition(localPkTable);
                        List localList3 = new ArrayList();
                        Iterator localPkNameIterator = localList2.iterator();
                        int q = bool ? 0 : 1;
                        while (true)
                        {
                          if (q != 0)
                          {
                            if (!localPkNameIterator.hasNext())
                            {
                              localJoinItem.setMembers((Column2[])localList3.toArray(new Column2[0]));
                              break;
                            }
                            q = 0;
                          }
                          else
                          {
                            localList3.add(localPkTable.getPage((String)localPkNameIterator.next()));
                            q = 1;
                          }
                        }
                      }
                      // In both cases the finished join goes into the referencing table's entries.
                      localFkTable.addEntry(localJoinItem);
                      k = 1;
                      continue joinLoop;
                    }
                    n = 0;
                    continue;
                  }
                  localFkColumns.add(localFkTable.getPage((String)localFkNameIterator.next()));
                  n = 1;
                }
              }
            }
          }
        }
      }
      else
      {
        localObject1 = localTableIterator.next();
      }
      SnpTable localSnpTable = (SnpTable)localObject1;
      // The table item is added to the model only after its columns, conditions and keys are in
      // place.
      TableItem localTableItem = new TableItem(localSnpTable);
      Iterator localColumnIterator = localSnpTable.getLinkTableCol().getInstanceLst().iterator();
      int j = bool ? 0 : 1;
      while (true)
      {
        Object localObject5;
        if (j != 0)
        {
          if (localColumnIterator.hasNext())
          {
            j = 0;
            continue;
          }
          // Conditions are processed after every column has been placed.
          localObject5 = localSnpTable.getLinkTableCond().getInstanceLst().iterator();
          if (!bool)
          {
            Object localObject6 = localObject5;
            int k = bool ? 0 : 1;
            while (true)
            {
              if (k != 0)
              {
                if (!((Iterator)localObject6).hasNext())
                {
                  // Keys are processed last.
                  localObject6 = localSnpTable.getLinkTableKey().getInstanceLst().iterator();
                  if (!bool)
                  {
                    int m = bool ? 0 : 1;
                    keyLoop: while (true)
                    {
                      Object localObject7;
                      if (m != 0)
                      {
                        if (((Iterator)localObject6).hasNext())
                        {
                          m = 0;
                          continue;
                        }
                        // The table is registered in the model only here, after its last key, and
                        // 10 units are added for it.
                        localModelItem.add(localTableItem);
                        localObject7 = paramSnpsProgressListener;
                        if (!bool)
                        {
                          ((SnpsProgressListener)localObject7).advanceBy(10);
                          i = 1;
                          continue tableLoop;
                        }
                      }
                      else
                      {
                        localObject7 = ((Iterator)localObject6).next();
                      }
                      while (true)
                      {
                        SnpKey localSnpKey = (SnpKey)localObject7;
                        List localColNames = new ArrayList();
                        // A key's column names are collected in key-column order and handed to the
                        // key item as an array.
                        Iterator localKeyColIterator = localSnpKey.getLinkKeyKeyCol().getInstanceLst().iterator();
                        int n = bool ? 0 : 1;
                        while (true)
                        {
                          Object localObject8;
                          if (n != 0)
                          {
                            if (localKeyColIterator.hasNext())
                            {
                              n = 0;
                              continue;
                            }
                            localObject8 = (String[])localColNames.toArray(new String[0]);
                            if (!bool)
                            {
                              String[] arrayOfString = (String[])localObject8;
                              // Each key's constraint type is compared with three fixed values in
                              // turn, giving a KeyItemFlagged, a KeyItem or a KeyItemPlain. A key
                              // of any other type is dropped without a message.
                              if (localSnpKey.getConsType().equals(decode("")))
                              {
                                localTableItem.addEntry(new KeyItemFlagged(localSnpKey, localTableItem, arrayOfString));
                                if (!bool)
                                {
                                  m = 1;
                                  continue keyLoop;
                                }
                              }
                              if (localSnpKey.getConsType().equals(decode("")))
                              {
                                localTableItem.addEntry(new KeyItem(localSnpKey, localTableItem, arrayOfString));
                                if (!bool)
                                {
                                  m = 1;
                                  continue keyLoop;
                                }
                              }
                              if (localSnpKey.getConsType().equals(""))
                              {
                                localObject7 = localTableItem;
                                if (!bool)
                                {
                                  ((ObjectModel)localObject7).addEntry(new KeyItemPlain(localSnpKey, localTableItem, arrayOfString));
                                  m = 1;
                                  continue keyLoop;
                                }
                                break;
                              }
                              m = 1;
                              continue keyLoop;
                            }
                          }
                          else
                          {
                            localObject8 = localKeyColIterator.next();
                          }
                          localColNames.add(((SnpCol)((SnpKeyCol)localObject8).getLinkKeyColCol().getInstance()).getColName());
                          n = 1;
                        }
                      }
                    }
                  }
                  k = 1;
                  continue;
                }
                k = 0;
                continue;
              }
              Object localObject9 = ((Iterator)localObject6).next();
              while (true)
              {
                SnpCond localSnpCond = (SnpCond)localObject9;
                // Only conditions of one fixed type become items; every other type is skipped
                // without a message.
                if (!"".equals(localSnpCond.getCondType()))
                {
                  k = 1;
                  break;
                }
                Property2 localProperty = new ConditionItem(localSnpCond);
                // replaceNVL is applied to the condition's SQL text before the alias substitution
                // below.
                String str = SnpsStringTools.replaceNVL(localSnpCond.getTxtCondSql());

                // The sorted list holds one pair, the table alias plus a fixed suffix mapped to a
                // fixed replacement, and replace applies it to the SQL text to produce the label.
                SnpsSortedVector localSnpsSortedVector = new SnpsSortedVector(new SnpsStringPairComparator());
                localSnpsSortedVector.add(new SnpsStringPair(new StringBuffer(String.valueOf(localSnpTable.getTableAlias())).append("").toString(), ""));

                localProperty.setLabel(SnpsStringTools.replace(localSnpsSortedVector, str));
                // The condition is enabled when its active indicator equals a fixed flag value.
                localProperty.setEnabled("".equals(localSnpCond.getIndActive()));
                localProperty.setDefinition(localTableItem);
                // Conditions go in through addLink, whereas keys and joins are added with
                // addEntry.
                localObject9 = localTableItem;
                if (!bool)
                {
                  ((ObjectModel)localObject9).addLink(localProperty);
                  k = 1;
                  break;
                }
              }
            }
          }
        }
        else
        {
          localObject5 = localColumnIterator.next();
        }
        SnpCol localSnpCol = (SnpCol)localObject5;
        // The alias is set from the column's source datatype.
        Column2 localColumn = new ColumnItem(localSnpCol);
        localColumn.setAlias(localSnpCol.getSourceDt());
        // Length and scale become -1 when the stored value is null. For example, a column with
        // length 20 and no scale gets length 20 and scale -1.
        localColumn.setLength((int)(localSnpCol.getLongc() == null ? -1L : localSnpCol.getLongc().getLongValue()));

        localColumn.setScale((int)(localSnpCol.getScalec() == null ? -1L : localSnpCol.getScalec().getLongValue()));

        localColumn.setValue(localSnpCol.getDefValue());
        // Nullable holds when the mandatory flag equals a fixed value.
        localColumn.setNullable(localSnpCol.getColMandatory().equals(""));
        localColumn.setCaption(localSnpCol.getColDesc());
        // Columns are placed by their stored position rather than by iteration order; a null
        // position fails here with a NullPointerException.
        localTableItem.addPageAt(localColumn, (int)localSnpCol.getPos().getLongValue());

        j = 1;
      }
    }
  }

  private void addMessage(String paramString)
  {
    this.messages.add(paramString);
  }

  /**
   * Returns the live list itself, so a caller holding it also sees messages added by later builds.
   */
  public List getMessages() {
    return this.messages;
  }

  /**
   * XORs each character with one of five fixed values picked by its index modulo 5. The output
   * keeps the input's length, and a second application restores the input.
   */
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();int i = arrayOfChar.length;
    for (int j = 0; j < i; j++) {
      arrayOfChar[j] = (char)(arrayOfChar[j] ^ (j % 5 == 0 ? 24 : j % 5 == 1 ? 112 : j % 5 == 2 ? 109 : j % 5 == 3 ? 108 : 8));
    }
    return new String(arrayOfChar);
  }
}
