/*
 * Static helpers that answer questions about pops (SnpPop) by walking a repository model of their
 * pop columns, source tables, tables, keys, clauses and text cross-references, returning arrays or
 * yes/no answers. Data is reached in two ways: link collections read with getInstanceLst or
 * getInstance, and list queries built from SnpsParam filters that run on the repository
 * connection, security connection and token of the object passed in. Several methods build on one
 * another: getTablePopCols and getPopColsForKey reach getPopColsForCols, hasFilterClause combines
 * getTableCols, isPopColEnabled and hasClauseOfType, and matchesKey feeds containsCols, which uses
 * getClauseCols. Most methods read the shared static field state once on entry, and almost every
 * method rethrows SecurityAccessException and RuntimeException unchanged while wrapping other
 * checked exceptions in a RuntimeException that keeps only the message.
 */
package com.torrorix.dwg.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopClause;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTxtCrossR;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Has no instance state; every member is static, so calls share only the static field state.
 */
public class PopUtils {
   /**
    * Protected, so code outside the package cannot create instances unless it subclasses.
    */
   protected PopUtils() {
      super();
   }

   /**
    * Returns the tables behind the pop's source tabs, in source-tab order. The result is null when
    * the pop has no source tabs, and an empty array when source tabs exist but every one is
    * filtered out. For example, with three source tabs where one has no table and one has a null
    * ITable, excludeNullTables true gives one table and false gives two.
    */
   public static SnpTable[] getPopTables(SnpPop pop, boolean excludeNullTables) throws SecurityAccessException {
      // Read once per call, so a change to state made during the call does not change this call's
      // path.
      boolean altFlow = state != 0;
      try {
         // The null result comes from this emptiness test, before any filtering, so callers must
         // handle both null and an empty array.
         Collection col = pop.getLinkPopSourceTab().getInstanceLst();
         if (col.isEmpty()) {
            return null;
         } else {
            Collection tables = new ArrayList();
            Iterator it = col.iterator();

            while (true) {
               if ((altFlow || it.hasNext())) {
                  SnpSourceTab ss = (SnpSourceTab) it.next();
                  GeneratedSnpTable st = ss.getTable();

                  // A source tab with no resolved table is skipped whatever excludeNullTables
                  // says.
                  if (st != null) {
                     // With excludeNullTables false, the ITable null check is skipped and every
                     // resolved table is kept.
                     if (altFlow || !excludeNullTables || !st.getITable().isIsNull()) {
                        tables.add(st);
                     }
                  }
               } else {
                  return (SnpTable[]) tables.toArray(new SnpTable[tables.size()]);
               }
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Returns true as soon as a pop column's text mapping passes SnpsStringTools.x on its SQL
    * indicator group. Only the first text in each column's mapping list is examined. Columns with
    * no mapped text are passed over, and false is returned after the last column.
    */
   public static boolean hasIndGroup(SnpPop pop) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Collection popCols = pop.getLinkPopPopCol().getInstanceLst();
         Iterator it = popCols.iterator();

         while (true) {
            if (!altFlow && !it.hasNext()) {
               return false;
            }
            Vector txts = ((SnpPopCol) it.next()).getLinkPopColTxtMap().getInstanceLst();
            // The isEmpty test comes first, so get(0) is never called on an empty mapping list.
            if (!txts.isEmpty() && SnpsStringTools.x(((SnpTxt) txts.get(0)).getSqlIndGrp())) {
               return true;
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Tells whether any pop column, among those passing both the enable and key-update indicator
    * checks, maps to text that references a column of targetTable. Each candidate's text
    * cross-references are loaded, each referenced column is resolved by identifier, and its table
    * is compared with targetTable by ITable value through equals rather than by object identity.
    * The method returns on the first match and otherwise returns false after the last pop column.
    */
   public static boolean hasUpdatedColFor(SnpPop pop, SnpTable targetTable) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Collection popCols = pop.getLinkPopPopCol().getInstanceLst();
         Iterator it = popCols.iterator();

         while (true) {
            if (altFlow || it.hasNext()) {
               SnpPopCol pc = (SnpPopCol) it.next();
               // Both indicator checks must pass. These are the same two checks getEnabledPopCols
               // applies, so the columns examined here match that method's result.
               if (!altFlow && !SnpsStringTools.x(pc.getIndEnable())) {
                  continue;
               }
               if (!altFlow && !SnpsStringTools.x(pc.getIndKeyUpd())) {
                  continue;
               }

               // The query is keyed by the pop column's ITxtMap and runs with the pop's
               // connections and token.
               Iterator txts = SnpTxtCrossR
                     .getObjectLst(new SnpsParam[] { new SnpsParam(pc.getITxtMap(), 2, decrypt("")) },
                           pop.getRepositoryConnection(), pop.getSecurityConnection(), pop.getSecurityToken(), decrypt(""))
                     .iterator();
               while (true) {
                  if ((altFlow || txts.hasNext())) {
                     SnpTxtCrossR txt = (SnpTxtCrossR) txts.next();
                     if (altFlow || ("".equals(txt.getObjectType()))) {
                        // A cross-reference with a null column id cannot be resolved to a table,
                        // so it is skipped.
                        if (altFlow || (!txt.getICol().isIsNull())) {
                           SnpCol col = (SnpCol) SnpCol.getObjectByIdent(
                                 new SnpsParam[] { new SnpsParam(txt.getICol(), 2, decrypt("")) },
                                 pop.getRepositoryConnection(), pop.getSecurityConnection(), pop.getSecurityToken());
                           SnpTable table = (SnpTable) col.getLinkColTable().getInstance();
                           if (altFlow || (table.getITable().equals(targetTable.getITable()))) {
                              return true;
                           }
                        }
                     }
                  } else {
                     // Leaves only the inner loop, and the outer loop goes on to the next pop
                     // column.
                     break;
                  }
               }
            } else {
               return false;
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Works like hasUpdatedColFor but selects pop columns differently. A column needs only the
    * enable indicator, not the key-update one, and its underlying column must belong to a key
    * whose constraint type passes the filter. The table match is still tested on the columns
    * referenced by the column's mapping text, not on the key column itself.
    */
   public static boolean hasKeyColFor(SnpPop pop, SnpTable targetTable) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Collection popCols = pop.getLinkPopPopCol().getInstanceLst();
         Iterator it = popCols.iterator();

         while (true) {
            if (altFlow || it.hasNext()) {
               SnpPopCol pc = (SnpPopCol) it.next();
               if (!altFlow && !SnpsStringTools.x(pc.getIndEnable())) {
                  continue;
               }

               // The key-column list comes from the pop column's own SnpCol through its link, so a
               // column in several keys is examined once per key.
               Iterator kcs = ((SnpCol) pc.getLinkPopColCol().getInstance()).getLinkColKeyCol().getInstanceLst()
                     .iterator();
               while (true) {
                  if (altFlow || kcs.hasNext()) {
                     SnpKeyCol kc = (SnpKeyCol) kcs.next();
                     SnpKey key = (SnpKey) kc.getLinkKeyColKey().getInstance();
                     // A key is skipped only when its constraint type equals neither of the two
                     // compared values.
                     if (!altFlow && !decrypt("").equals(key.getConsType())
                           && !decrypt("").equals(key.getConsType())) {
                        continue;
                     }

                     // The cross-reference query is rebuilt for each qualifying key, even though
                     // it depends only on the pop column.
                     Iterator txts = SnpTxtCrossR
                           .getObjectLst(
                                 new SnpsParam[] { new SnpsParam(pc.getITxtMap(), 2, decrypt("")) },
                                 pop.getRepositoryConnection(), pop.getSecurityConnection(), pop.getSecurityToken(),
                                 decrypt(""))
                           .iterator();
                     while (true) {
                        if ((altFlow || txts.hasNext())) {
                           SnpTxtCrossR txt = (SnpTxtCrossR) txts.next();
                           if (altFlow || ("".equals(txt.getObjectType()))) {
                              if (altFlow || (!txt.getICol().isIsNull())) {
                                 SnpCol col = (SnpCol) SnpCol.getObjectByIdent(
                                       new SnpsParam[] { new SnpsParam(txt.getICol(), 2, decrypt("")) },
                                       pop.getRepositoryConnection(), pop.getSecurityConnection(),
                                       pop.getSecurityToken());
                                 SnpTable table = (SnpTable) col.getLinkColTable().getInstance();
                                 if (altFlow || (table.getITable().equals(targetTable.getITable()))) {
                                    return true;
                                 }
                              }
                           }
                        } else {
                           break;
                        }
                     }
                  } else {
                     // With no keys left for this column, control returns to the outer loop and
                     // the next pop column.
                     break;
                  }
               }
            } else {
               return false;
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Finds the pops tied to the table's ITable. It returns null, not an empty array, when there
    * are none.
    */
   public static SnpPop[] getPops(SnpTable table) throws SecurityAccessException {
      try {
         Collection col = GeneratedSnpPop.getObjectLst(new SnpsParam[] { new SnpsParam(table.getITable(), 2, decrypt("")) },
               table.getRepositoryConnection(), table.getSecurityConnection(), table.getSecurityToken(), decrypt(""));
         return col.isEmpty() ? null : (SnpPop[]) col.toArray(new SnpPop[col.size()]);
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Returns the columns of the first key on the table whose constraint type equals consType, in
    * key-column order. The result is null when no key matches. A null table or a null consType
    * raises IllegalArgumentException; the table is checked first.
    */
   public static SnpCol[] getKeyCols(SnpTable table, String consType) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         if (!(table == null)) {
            if (consType == null) {
               throw new IllegalArgumentException(decrypt(""));
            } else {
               Iterator it = table.getLinkTableKey().getInstanceLst().iterator();

               while (altFlow || it.hasNext()) {
                  SnpKey key = (SnpKey) it.next();
                  if (!altFlow && !(consType.equals(key.getConsType()))) {
                     continue;
                  }
                  Collection kcs = key.getLinkKeyKeyCol().getInstanceLst();
                  // The array is sized to the key's column count and index fills it in order, so
                  // every slot is written before the return.
                  int index = 0;
                  SnpCol[] cols = new SnpCol[kcs.size()];
                  Iterator it2 = kcs.iterator();
                  while (true) {
                     if ((altFlow || it2.hasNext())) {
                        SnpKeyCol kc = (SnpKeyCol) it2.next();
                        // Each column is fetched again by its ICol identifier instead of following
                        // a link from the key column.
                        cols[index++] = (SnpCol) SnpCol.getObjectByIdent(
                              new SnpsParam[] { new SnpsParam(kc.getICol(), 2, decrypt("")) },
                              table.getRepositoryConnection(), table.getSecurityConnection(),
                              table.getSecurityToken());
                     } else {
                        // Returns on the first matching key, so later keys with the same type are
                        // never read.
                        return cols;
                     }
                  }
               }
               return null;
            }
         } else {
            throw new IllegalArgumentException(decrypt(""));
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Resolves the pop's table key columns for one constraint type and maps them to this pop's
    * columns. It returns null when the table has no matching key. A pop with no table makes
    * getKeyCols throw IllegalArgumentException.
    */
   public static SnpPopCol[] getTablePopCols(SnpPop pop) throws SecurityAccessException {
      try {
         SnpCol[] cols = getKeyCols(pop.getTable(), decrypt(""));
         return cols == null ? null : getPopColsForCols(pop, cols);
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Same sequence as getTablePopCols: key columns from getKeyCols, then getPopColsForCols, with
    * null when no key matches.
    */
   public static SnpPopCol[] getTablePopColsAlt(SnpPop pop) throws SecurityAccessException {
      try {
         SnpCol[] cols = getKeyCols(pop.getTable(), decrypt(""));
         return cols == null ? null : getPopColsForCols(pop, cols);
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Returns the first key of the pop's table whose constraint type matches, or null if none does.
    * Only the first match is returned, even if several keys qualify.
    */
   public static SnpKey getPrimaryKey(SnpPop pop) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Iterator it = pop.getTable().getLinkTableKey().getInstanceLst().iterator();

         while (true) {
            if ((altFlow || it.hasNext())) {
               SnpKey key = (SnpKey) it.next();
               if (!altFlow && !(decrypt("").equals(key.getConsType()))) {
                  continue;
               }
               return key;
            } else {
               return null;
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Collects every key of the pop's table whose constraint type matches, in link order. The
    * result is an empty array, never null, when none match.
    */
   public static SnpKey[] getKeysWithType(SnpPop pop) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Collection keys = new Vector();
         Iterator it = pop.getTable().getLinkTableKey().getInstanceLst().iterator();

         while (true) {
            if ((altFlow || it.hasNext())) {
               SnpKey key = (SnpKey) it.next();
               if (!altFlow && (decrypt("").equals(key.getConsType()))) {
                  keys.add(key);
               }
            } else {
               return (SnpKey[]) keys.toArray(new SnpKey[keys.size()]);
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Gathers the key's columns through the key-column links and looks up the matching pop columns.
    * A key with no columns gives an empty array, which getPopColsForCols rejects with
    * IllegalArgumentException.
    */
   public static SnpPopCol[] getPopColsForKey(SnpPop pop, SnpKey key) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Collection col = new Vector();
         Iterator it = key.getLinkKeyKeyCol().getInstanceLst().iterator();

         while (true) {
            if ((altFlow || it.hasNext())) {
               SnpKeyCol kc = (SnpKeyCol) it.next();
               SnpCol cc = (SnpCol) kc.getLinkKeyColCol().getInstance();
               col.add(cc);
            } else {
               return getPopColsForCols(pop, (SnpCol[]) col.toArray(new SnpCol[col.size()]));
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Loads this pop's columns whose column ids appear in cols. It builds one filter string from
    * the ids and passes it, together with the pop id parameter, to a single query. The check for
    * empty cols comes before the null pop check, so an empty array with a null pop reports the
    * cols problem.
    */
   public static SnpPopCol[] getPopColsForCols(SnpPop pop, SnpCol[] cols) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         if (!(cols == null || cols.length == 0)) {
            if (pop == null) {
               throw new IllegalArgumentException(decrypt(""));
            } else {
               SnpsParam[] param = { new SnpsParam(pop.getIPop(), 2, decrypt("")) };
               // The buffer starts with a prefix literal, receives the ids in array order and ends
               // with a suffix literal. The finished text is passed as the last argument of
               // getObjectLst.
               StringBuffer sb = new StringBuffer(decrypt(""));
               if (altFlow) {
                  SnpsObject.flowCounter++;
               }

               for (int index = 0; altFlow || (index < cols.length); index++) {
                  // A null element in cols throws NullPointerException here, and it propagates
                  // unchanged as a RuntimeException.
                  sb.append(cols[index].getICol());
                  // The separator goes only between ids. For three columns, it follows index 0 and
                  // 1 (1 < 3, 2 < 3) but not index 2 (3 < 3 is false).
                  if (index + 1 < cols.length) {
                     sb.append("");
                  }
               }

               sb.append("");
               Collection col = SnpPopCol.getObjectLst(param, pop.getRepositoryConnection(),
                     pop.getSecurityConnection(), pop.getSecurityToken(), sb.toString());
               return (SnpPopCol[]) col.toArray(new SnpPopCol[col.size()]);
            }
         } else {
            throw new IllegalArgumentException(decrypt(""));
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Keeps, in link order, the pop columns that pass both the enable and key-update indicator
    * checks, returning an empty array when none do. The name mentions only enabling, but the
    * key-update check applies as well.
    */
   public static SnpPopCol[] getEnabledPopCols(SnpPop pop) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Collection col = new Vector();
         Iterator it = pop.getLinkPopPopCol().getInstanceLst().iterator();

         while (true) {
            if ((altFlow || it.hasNext())) {
               SnpPopCol pc = (SnpPopCol) it.next();
               if (!altFlow && !(SnpsStringTools.x(pc.getIndEnable()))) {
                  continue;
               }
               if (!altFlow && !(SnpsStringTools.x(pc.getIndKeyUpd()))) {
                  continue;
               }
               col.add(pc);
            } else {
               return (SnpPopCol[]) col.toArray(new SnpPopCol[col.size()]);
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * For each pop column, follows its mapping-text cross-references to the referenced columns, and
    * from each column's table finds the source tab linking that table to the column's pop. Results
    * go into a HashSet, so equal source tabs collapse according to SnpSourceTab equals and
    * hashCode, and the array order is not the input order. A null pcs array throws
    * NullPointerException.
    */
   public static SnpSourceTab[] getSourceTabs(SnpPopCol[] pcs) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Set set = new HashSet();

         for (int index = 0; altFlow || (index < pcs.length); index++) {
            Iterator it = SnpTxtCrossR
                  .getObjectLst(new SnpsParam[] { new SnpsParam(pcs[index].getITxtMap(), 2, decrypt("")) },
                        pcs[index].getRepositoryConnection(), pcs[index].getSecurityConnection(),
                        pcs[index].getSecurityToken(), decrypt(""))
                  .iterator();

            while (true) {
               if ((altFlow || it.hasNext())) {
                  SnpTxtCrossR txt = (SnpTxtCrossR) it.next();
                  if (altFlow || ("".equals(txt.getObjectType()))) {
                     if (altFlow || (!txt.getICol().isIsNull())) {
                        // This identifier parameter is built with two arguments, unlike the
                        // three-argument form used elsewhere.
                        SnpCol col = (SnpCol) SnpCol.getObjectByIdent(new SnpsParam[] { new SnpsParam(txt.getICol(), 2) },
                              txt.getRepositoryConnection(), txt.getSecurityConnection(), txt.getSecurityToken());
                        // Filters by both the pop column's IPop and the resolved column's ITable,
                        // so only source tabs of the same pop are returned.
                        List sts = GeneratedSnpSourceTab.getObjectLst(
                              new SnpsParam[] { new SnpsParam(pcs[index].getIPop(), 2, decrypt("")),
                                    new SnpsParam(col.getITable(), 2, decrypt("")) },
                              txt.getRepositoryConnection(), txt.getSecurityConnection(), txt.getSecurityToken(),
                              decrypt(""));
                        // Only the first source tab returned for a pop and table pair is kept;
                        // tables with none add nothing.
                        if (altFlow || (!sts.isEmpty())) {
                           set.add(sts.get(0));
                        }
                     }
                  }
                  continue;
               }
               break;
            }
         }

         return (SnpSourceTab[]) set.toArray(new SnpSourceTab[set.size()]);
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Returns the source tabs selected by the clause's two table ids, ITable1 and ITable2, in query
    * order. The result may be an empty array, never null.
    */
   public static SnpSourceTab[] getClauseSourceTabs(SnpPopClause clause) throws SecurityAccessException {
      try {
         Collection col = GeneratedSnpSourceTab.getObjectLst(new SnpsParam[] { new SnpsParam(clause.getITable1(), 2, decrypt("")),
               new SnpsParam(clause.getITable2(), 2, decrypt("")) }, clause.getRepositoryConnection(),
               clause.getSecurityConnection(), clause.getSecurityToken(), decrypt(""));
         return (SnpSourceTab[]) col.toArray(new SnpSourceTab[col.size()]);
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Tells whether any column of the source tab's table is referenced by text that, in this source
    * tab's pop, either belongs to an enabled pop column or has an enabled clause of a listed type,
    * and whose SQL indicator group passes SnpsStringTools.x. A source tab with a null ITable
    * returns false without querying anything.
    */
   public static boolean hasFilterClause(SnpSourceTab sourceTab) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         SnpCol[] cols = getTableCols(sourceTab);
         if (cols == null) {
            return false;
         } else {

            for (int index = 0; altFlow || (index < cols.length); index++) {
               Iterator it = SnpTxtCrossR
                     .getObjectLst(
                           new SnpsParam[] { new SnpsParam(cols[index].getICol(), 2, decrypt("")) },
                           sourceTab.getRepositoryConnection(), sourceTab.getSecurityConnection(),
                           sourceTab.getSecurityToken(), decrypt(""))
                     .iterator();

               while (true) {
                  if ((altFlow || it.hasNext())) {
                     SnpTxtCrossR t = (SnpTxtCrossR) it.next();
                     // isPopColEnabled is evaluated first, and the text is fetched only when it
                     // returns true. The text list is read with get(0), so a cross-reference whose
                     // text id matches no SnpTxt throws IndexOutOfBoundsException.
                     if (isPopColEnabled(t, sourceTab.getIPop()) && (SnpsStringTools.x(((SnpTxt) SnpTxt.getObjectLst(new SnpsParam[] { new SnpsParam(t.getITxt(), 2, decrypt("")) }, sourceTab.getRepositoryConnection(), sourceTab.getSecurityConnection(), sourceTab.getSecurityToken(), decrypt("")).get(0)).getSqlIndGrp()))) {
                        return true;
                     }
                     if (hasClauseOfType(t, sourceTab.getIPop(), new String[] {})) {
                        // Each text is fetched again here rather than reused from the
                        // enabled-column check.
                        if (SnpsStringTools.x(((SnpTxt) SnpTxt.getObjectLst(new SnpsParam[] { new SnpsParam(t.getITxt(), 2, decrypt("")) }, sourceTab.getRepositoryConnection(), sourceTab.getSecurityConnection(), sourceTab.getSecurityToken(), decrypt("")).get(0)).getSqlIndGrp())) {
                           return true;
                        }
                     }
                  } else {
                     break;
                  }
               }
            }

            return false;
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Looks up the first clause bound to the cross-reference's text within popId. It returns false
    * when there is none or when the clause's enable indicator fails SnpsStringTools.x, and
    * otherwise returns whether the clause type equals any entry of clauseTypes.
    */
   private static boolean hasClauseOfType(SnpTxtCrossR crossRef, DbInt popId, String[] clauseTypes) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         List lst = GeneratedSnpPopClause.getObjectLst(
               new SnpsParam[] { new SnpsParam(crossRef.getITxt(), 2, decrypt("")), new SnpsParam(popId, 2, decrypt("")) },
               crossRef.getRepositoryConnection(), crossRef.getSecurityConnection(),
               crossRef.getSecurityToken(), decrypt(""));
         if (!altFlow && (lst.isEmpty())) {
            return false;
         }
         // Only the first clause is considered, even if the query returns several.
         SnpPopClause clause = (SnpPopClause) lst.get(0);
         if (!altFlow && (!SnpsStringTools.x(clause.getIndEnable()))) {
            return false;
         }

         // Linear scan by equals; the first equal entry returns true. If getClauseType returns
         // null, the equals call throws NullPointerException.
         for (int index = 0; altFlow || (index < clauseTypes.length); index++) {
            if (clause.getClauseType().equals(clauseTypes[index])) {
               return true;
            }
         }

         return false;
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Returns the enable indicator, passed through SnpsStringTools.x, of the first pop column bound
    * to this text within popId. The result is false when no such pop column exists.
    */
   private static boolean isPopColEnabled(SnpTxtCrossR t, DbInt popId) throws SecurityAccessException {
      try {
         List cols = SnpPopCol.getObjectLst(
               new SnpsParam[] { new SnpsParam(t.getITxt(), 2, decrypt("")), new SnpsParam(popId, 2, decrypt("")) },
               t.getRepositoryConnection(), t.getSecurityConnection(), t.getSecurityToken(), decrypt(""));
         return cols.isEmpty() ? false : SnpsStringTools.x(((SnpPopCol) cols.get(0)).getIndEnable());
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Returns every column of the source tab's table through its link, or null when the source
    * tab's ITable is null. The null test comes first so getTable is not followed for a source tab
    * without a table.
    */
   public static SnpCol[] getTableCols(SnpSourceTab sourceTab) throws SecurityAccessException {
      try {
         if (sourceTab.getITable().isIsNull()) {
            return null;
         } else {
            Collection col = sourceTab.getTable().getLinkTableCol().getInstanceLst();
            return (SnpCol[]) col.toArray(new SnpCol[col.size()]);
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * True only when every element of cols is among the clause's columns, compared with equals
    * through List.containsAll. The result is false when the clause has no SQL text or cols is
    * null. An empty cols array yields true whenever the clause has SQL text. This method has no
    * try block, so any exception from getClauseCols reaches the caller unchanged.
    */
   public static boolean containsCols(SnpPopClause clause, SnpCol[] cols) throws SecurityAccessException {
      SnpCol[] cols2 = getClauseCols(clause);
      if (cols2 == null) {
         return false;
      } else {
         return cols == null ? false : Arrays.asList(cols2).containsAll(Arrays.asList(cols));
      }
   }

   /**
    * Collects the key's columns through the key-column links and asks containsCols whether the
    * clause covers all of them. A key with no columns gives an empty array, which matches any
    * clause that has SQL text.
    */
   public static boolean matchesKey(SnpPopClause clause, SnpKey key) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         Collection col = key.getLinkKeyKeyCol().getInstanceLst();
         int index = 0;
         SnpCol[] keyCols = new SnpCol[col.size()];
         Iterator it = col.iterator();

         while (true) {
            if ((altFlow || it.hasNext())) {
               SnpKeyCol kc = (SnpKeyCol) it.next();
               // The array is sized to the key-column count and filled in order, so it holds no
               // empty slots.
               keyCols[index++] = (SnpCol) kc.getLinkKeyColCol().getInstance();
            } else {
               return containsCols(clause, keyCols);
            }
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * Resolves the columns referenced by the clause's SQL text through its cross-references. The
    * result is null when ITxtSql is null.
    */
   public static SnpCol[] getClauseCols(SnpPopClause clause) throws SecurityAccessException {
      boolean altFlow = state != 0;
      try {
         if (clause.getITxtSql().isIsNull()) {
            return null;
         } else {
            Collection col = SnpTxtCrossR.getObjectLst(new SnpsParam[] { new SnpsParam(clause.getITxtSql(), 2, decrypt("")) },
                  clause.getRepositoryConnection(), clause.getSecurityConnection(), clause.getSecurityToken(), decrypt(""));
            int index = 0;
            // The array is sized to all cross-references, but only those passing both filters are
            // stored. Unused slots stay null at the end: four cross-references with three
            // qualifying give length 4 with the last element null.
            SnpCol[] cols = new SnpCol[col.size()];
            Iterator it = col.iterator();

            while (true) {
               if ((altFlow || it.hasNext())) {
                  GeneratedSnpTxtCrossR t = (SnpTxtCrossR) it.next();
                  if (altFlow || ("".equals(t.getObjectType()))) {
                     if (altFlow || (!t.getICol().isIsNull())) {
                        cols[index++] = (SnpCol) SnpCol.getObjectByIdent(
                              new SnpsParam[] { new SnpsParam(t.getICol(), 2, decrypt("")) },
                              clause.getRepositoryConnection(), clause.getSecurityConnection(),
                              clause.getSecurityToken());
                     }
                  }
                  continue;
               }
               break;
            }

            return cols;
         }
      } catch (SecurityAccessException se) {
         throw se;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   // Control-flow switch: any non-zero value selects the alternate paths above.
   public static int state;

   /**
    * Runs each character through a repeating five-step XOR cycle, where position modulo 5 picks
    * the mask. The length is unchanged. Because XOR undoes itself, applying the method twice
    * returns the input.
    */
   private static String decrypt(String string) {
      char[] chars = string.toCharArray();
      int pos = 0;
      int len = chars.length;
      while (pos < len) {
         // The initial -1 is always overwritten, because the switch's default branch covers the
         // case the other labels miss.
         int mask = -1;
         // For example, position 7 gives 7 % 5 = 2 and uses the third mask, and position 9 gives 4
         // and falls to the default branch.
         switch (pos % 5) {
            case 0:
               mask = 94;
               break;
            case 1:
               mask = 17;
               break;
            case 2:
               mask = 53;
               break;
            case 3:
               mask = 31;
               break;
            default:
               mask = 106;
               break;
         }
         // The cast keeps the result in the char range; the masks are all below 128, so only the
         // low bits of each character change.
         chars[pos] = (char) (chars[pos] ^ mask);
         pos += 1;
      }
      return new String(chars);
   }
}
