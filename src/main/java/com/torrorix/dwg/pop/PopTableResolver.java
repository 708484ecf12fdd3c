/*
 * Finds the tables a POP depends on by trying four strategies in turn and keeping the first
 * non-empty result: the enabled columns, the table columns, the columns of typed keys, and finally
 * the source tables of all columns. When several source tables come into question, orderTables
 * scores them in a TableCountMap. Each clause adjusts the counts of the tables it uses, and only
 * the tables with the highest remaining count are returned. Every method rethrows
 * SecurityAccessException and runtime exceptions unchanged and wraps other exceptions in a
 * RuntimeException.
 */
package com.torrorix.dwg.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpSourceTab;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Ermittelt die Tabellen eines Pop anhand seiner Spalten. Führt dies zu keinem
 * Ergebnis, dann Auflösung aufgrund von Keys. Versagt dies auch, dann
 * Bestimmung aufgrund der Verwendung der Tabellen in den Filtern.
 */
public class PopTableResolver implements TableFinder {

	@Override
	public Collection findTables(SnpPop pop)
			throws SecurityAccessException {
		// Two guards throw IllegalArgumentException before any lookup: first for a null pop, then
		// for a pop whose getITable() reports isIsNull.
		if (null == pop) {
			throw new IllegalArgumentException(decode(""));
		}
		if (pop.getITable().isIsNull()) {
			throw new IllegalArgumentException(decode(""));
		}	

		// Each later strategy runs only when every earlier one returned an empty collection, so an
		// empty return value means all four failed.
		Collection tableCollection = resolveFromLinks(pop);

		try {
			if (tableCollection.isEmpty()) {
				tableCollection = resolveFromAltCols(pop);

				if (tableCollection.isEmpty()) {
					tableCollection = resolveFromKeys(pop);

					if (tableCollection.isEmpty()) {
						// Last resort: takes the source tables of every column linked to the pop
						// and lets orderTables choose among them.
						Collection popCols = pop.getLinkPopPopCol()
								.getInstanceLst();
						SnpPopCol[] colsArray = (SnpPopCol[]) popCols
								.toArray(new SnpPopCol[popCols.size()]);
						SnpSourceTab[] sourceTables = PopUtils
								.getSourceTabs(colsArray);

						tableCollection = orderTables(pop, Arrays
								.asList(sourceTables));
					}
				}
			}

			return tableCollection;

		} catch (SecurityAccessException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			// Only the message is carried over, so the original exception's type and stack trace
			// are not kept.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Zähler anlegen: die übergebenen Tabellen beginnen mit 0, alle übrigen
	 * Quelltabellen des Pop werden mit Integer.MIN_VALUE ausgeschlossen.
	 */
	private TableCountMap createCounter(SnpPop pop, Collection tables)
			throws SecurityAccessException {
		try {
			Map mapping = new HashMap();
			// The pop's source tables are copied into a new Vector, so removing the given tables
			// does not alter the pop's link list. A given table that is not a source table of the
			// pop still gets a 0 entry.
			Collection sourceTables = new Vector(pop.getLinkPopSourceTab().getInstanceLst());
			for (Iterator itSourceTab = tables.iterator(); itSourceTab.hasNext();) {
				SnpSourceTab sourceTab = (SnpSourceTab)itSourceTab.next();

				mapping.put(sourceTab, new Integer(0));
				sourceTables.remove(sourceTab);
			}

			for (Iterator itSourceTab = sourceTables.iterator(); itSourceTab.hasNext();) {
				SnpSourceTab sourceTab = (SnpSourceTab)itSourceTab.next();

				// increment and decrement skip MIN_VALUE entries, and copyPruned later drops them.
				mapping.put(sourceTab, new Integer(Integer.MIN_VALUE));
			}

			return new TableCountMap(this, mapping);

		} catch (SecurityAccessException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	protected Collection resolveFromLinks(SnpPop pop)
			throws SecurityAccessException {
		try {
			// A null array from PopUtils yields an empty Vector, which sends findTables on to the
			// next strategy.
			SnpPopCol[] cols = PopUtils.getEnabledPopCols(pop);

			if (null != cols) {
				return resolveTablesFromCols(pop, cols);
			}

			return new Vector();

		} catch (SecurityAccessException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	protected Collection resolveFromAltCols(SnpPop pop)
			throws SecurityAccessException {
		try {
			SnpPopCol[] cols = PopUtils.getTablePopCols(pop);

			if (null != cols) {
				return resolveTablesFromCols(pop, cols);
			}

			return new Vector();

		} catch (SecurityAccessException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	protected Collection resolveFromKeys(SnpPop pop)
			throws SecurityAccessException {
		try {
			Vector tables = new Vector();
			// Tables found for each key are appended, so a table reached through several keys can
			// appear more than once.
			SnpKey[] keys = PopUtils.getKeysWithType(pop);

			for (int i = 0; i < keys.length; i++) {
				SnpPopCol[] cols = PopUtils.getPopColsForKey(pop, keys[i]);

				if (null != cols) {
					tables.addAll(resolveTablesFromCols(pop, cols));
				}
			}

			return tables;

		} catch (SecurityAccessException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	private Collection resolveTablesFromCols(SnpPop pop, SnpPopCol[] cols)
			throws SecurityAccessException {
		try {
			// With zero or several source tables, all of them go to orderTables. With zero, every
			// pop source table is seeded with MIN_VALUE and pruned, so the result is empty.
			SnpSourceTab[] tables = PopUtils.getSourceTabs(cols);

			/*
			 * Nur eine Tabelle für die Spalten verantwortlich, so wird nur 
			 * diese Tabelle als Abhängigkeit aufgelöst. Enthält diese
			 * Tabelle einen Filter, so ist das Ergebnis leer
			 */
			if (tables.length == 1) {
				boolean hasClause = PopUtils.hasFilterClause(tables[0]);

				if (!hasClause && !tables[0].getITable().isIsNull()) {
					return new Vector(Arrays.asList(tables[0].getLinkSrcTableTable().getInstance()));
				}

				return new Vector();
			}

			return orderTables(pop, new Vector(Arrays.asList(tables)));

		} catch (SecurityAccessException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Alle Klauseln durchlaufen und bei einer Tabellen-Verwendung ihre
	 * Abhängigkeiten berücksichtigen.
	 */
	protected Collection orderTables(SnpPop pop, Collection tables)
			throws SecurityAccessException {
		try {
			// Candidate tables start at 0, and the pop's other source tables are seeded so that
			// they are never scored.
			TableCountMap mapping = createCounter(pop, tables);

			Collection clauses = pop.getLinkPopPopClause()
					.getInstanceLst(decode(""), null);

			for (Iterator itClause = clauses.iterator(); itClause.hasNext();) {
				SnpPopClause clause = (SnpPopClause) itClause.next();

				if (!"".equals(clause.getClauseType())
						&& !"".equals(clause.getClauseType())) {
					continue;
				}

				SnpSourceTab[] clauseTables = PopUtils.getClauseSourceTabs(clause);

				if (null == clauseTables) {
					continue;
				}

				for (int i = 0; i < clauseTables.length; i++) {
					SnpSourceTab clauseTable = clauseTables[i];

					// Only candidate tables whose ITable is not null drive the scoring. The
					// adjustment then goes to all other tables of the clause: non-candidates hold
					// MIN_VALUE and stay unchanged, and a table missing from the map makes
					// increment or decrement throw IllegalStateException.
					if (!tables.contains(clauseTable)
							|| clauseTables[i].getITable().isIsNull()) {
						continue;
					}

					boolean isExtern = false;
					boolean hasKey = false;

					/*
					 * Feststellen, ob es sich um eine externe, übergeordnete 
					 * Tabelle handelt: der erste passende Schlüssel der Tabelle
					 * wird mit der Klausel verglichen
					 */
					Collection keys = clauseTables[i].getTable().getLinkTableKey().getInstanceLst();

					for (Iterator itKey = keys.iterator(); itKey.hasNext();) {
						SnpKey key = (SnpKey) itKey.next();

						if (decode("").equals(key.getConsType())
								|| decode("").equals(key.getConsType())) {
							hasKey = true;

							if (PopUtils.matchesKey(clause, key)) {
								isExtern = true;
							}

							break;
						}
					}

					// Ohne passenden Schlüssel wird nichts gezählt
					if (!hasKey) {
						continue;
					}

					/*
					 * Ist es eine externe Tabelle, dann zählen die anderen
					 * Tabellen eine Abhängigkeit dazu
					 */
					if (isExtern) {
						// Example: if a clause uses A, B and C and A's key matches, B and C each
						// rise by 1.
						for (Iterator itOther = copyWithout(clauseTables[i], clauseTables).iterator(); itOther.hasNext();) {
							mapping.increment((SnpSourceTab) itOther.next(), 1);
						}
					/*
					 * Ist es eine interne Tabelle, so wird bei allen anderen
					 * die Anzahl der Klauseln abgezogen
					 */
					} else {
						for (Iterator itOther = copyWithout(clauseTables[i], clauseTables).iterator(); itOther.hasNext();) {
							// The decrement is the total number of clauses, not 1. With four
							// clauses, a table at 1 drops to -3 from a single such clause.
							mapping.decrement((SnpSourceTab) itOther.next(), clauses.size());
						}
					}
				}
			}

			// copy removes tables that carry a filter clause, and copyPruned removes the MIN_VALUE
			// entries. The maximum is therefore taken only over scored, unfiltered candidates.
			mapping = mapping.copy().copyPruned();

			// Ties are all kept: counts A=2, B=2 and C=-1 return A and B. If no entries remain,
			// maxCount gives MIN_VALUE over an empty map and the result is empty.
			Collection result = mapping.tablesWithCount(mapping.maxCount());

			for (Iterator iterator = result.iterator(); iterator.hasNext();) {
				SnpSourceTab sourceTable = (SnpSourceTab)iterator.next();

				while (sourceTable.getITable().isIsNull()) {
					iterator.remove();
					break;
				}
			}

			Collection resultTables = new Vector();

			for (Iterator itSrcTab = result.iterator(); itSrcTab.hasNext();) {
				// The source-table entries are turned into their tables through getTable() before
				// they are returned.
				resultTables.add(((SnpSourceTab) itSrcTab.next()).getTable());
			}

			return resultTables;

		} catch (SecurityAccessException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Vector.remove takes out only the first equal element, so a table that appears twice in the
	 * array keeps one copy.
	 */
	private static Collection copyWithout(Object object, Object[] array) {
		Collection collection = new Vector(Arrays.asList(array));

		collection.remove(object);

		return collection;
	}

	/**
	 * Verschleierten Text entschlüsseln.
	 */
	private static String decode(String text) {
		// Each character is XORed with a key chosen by its position modulo 5, so applying the
		// method twice returns the input.
		char[] chars = text.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			int key;

			switch (i % 5) {
			case 0:
				key = 34;
				break;
			case 1:
				key = 47;
				break;
			case 2:
				key = 61;
				break;
			case 3:
				key = 67;
				break;
			default:
				key = 14;
				break;
			}

			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars);
	}
}
