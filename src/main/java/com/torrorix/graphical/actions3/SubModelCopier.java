/*
 * Copies a table with its columns, keys, conditions and joins into a sub-model of a model diagram,
 * giving every copied object a fresh identifier and cleared creation and update fields.
 * copyTableToSubModel drives the work: it builds the table, picks a name not yet taken in the
 * target model, and copies columns first, because keys and joins find their new columns through
 * the source-column id each column copy records. Joins are rebuilt three ways: self references map
 * both sides into the new table, outgoing joins need primary-key columns already in the diagram,
 * and incoming joins need foreign-key columns there, and joins whose other side cannot be found
 * are dropped. Name clashes are settled by repeated existence queries on the repository
 * connection. Most loops read the shared ModelDiagram.controlFlag on entry and run only while it
 * is zero, and copyTableToSubModel raises that flag when SnpsObject.pendingCount is nonzero.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SubModelCopier {

	/**
	 * Resource text put in front of a name when a copy would clash with its source, both for table
	 * and condition names and for column and key names copied within their own table.
	 */
	private static final String copyPrefix = SnpResEditFrame.getString(decodeString(""));
	/**
	 * printf-style format that is given the retry counter (1, 2, ...) to build name prefixes once
	 * the plain copyPrefix form is itself taken.
	 */
	private static final String suffixFormat = SnpResEditFrame.getString(decodeString(""));
	/**
	 * Upper bound passed to SnpsStringTools.truncate for every generated table or condition name,
	 * so adding a prefix cannot push a name past 35 characters.
	 */
	private static final int maxNameLength = 35;
	
	/**
	 * Only static helpers are offered, so no instance is ever created.
	 */
	private SubModelCopier() {}
	
	/**
	 * Runs one existence query bound to the name and the model id, and reports whether it returned
	 * at least one row; the finally block closes the query on both the normal and the exception
	 * path.
	 */
	private static boolean tableNameExists(String p_tableName, DbInt p_integerMod, SnpsConnection p_connection) throws SQLException, SnpsQueryException {
		SnpsQuery query = new SnpsQuery();
		try {
			query.setDbConnection(p_connection);
			query.setSqlTxt(decodeString(""));
			Vector params = new Vector(); 
			params.add(new SnpsParam(p_tableName, Types.VARCHAR, decodeString("")));
			params.add(new SnpsParam(p_integerMod, Types.NUMERIC, decodeString("")));
			query.setParams(params);
			return query.executeQuery().next();
		} finally {
			query.close();
		}
	}
	
	/**
	 * Returns the first candidate name that the existence query does not find in the model.
	 * Candidates are the given name, then copyPrefix plus a space plus the original, then the
	 * suffixFormat output for 1, 2, ... plus a space plus the original. Each candidate is built
	 * from the original name, never from the previous candidate, so prefixes do not pile up; for
	 * example, if both "ORDERS" and the copyPrefix form are taken, the next try is the formatted 1
	 * followed by " ORDERS".
	 */
	private static String uniqueTableName(String p_tableName, DbInt p_integerMod, SnpsConnection p_connection) throws SQLException, SnpsQueryException {
		int controlFlag = ModelDiagram.controlFlag;
		SnpsQuery query = new SnpsQuery();
		try {
			String result = p_tableName;
	
			query.setDbConnection(p_connection);
			query.setSqlTxt(decodeString(""));
	
			int i = 0;
			do {
				// The parameters are bound again on every pass, so each query checks the newest
				// candidate together with the same model id.
				query.addParam(new SnpsParam[] {new SnpsParam(result, Types.VARCHAR, decodeString("")),
						new SnpsParam(p_integerMod, Types.NUMERIC, decodeString(""))});
				// No row for this candidate means the name is free, so the loop exits with result
				// holding it.
				if (!query.executeQuery().next()) break;
	
				// i is 0 only on the first clash, which picks the plain copyPrefix form; later
				// clashes use the counter, which starts at 1 because i is incremented after this
				// step.
				result  = (i == 0 ? SnpsStringTools.truncate(copyPrefix + " " + p_tableName, maxNameLength) 
					: SnpsStringTools.truncate(new SnpsPrintfFormat(suffixFormat).sprintf(i) + " " + p_tableName, maxNameLength));
				i++;
			} while(controlFlag == 0);
			return result;
		} finally {
			query.close();
		}
	}
	
	/**
	 * Same existence check as tableNameExists, run with its own query text on condition names;
	 * reports true when the query returns any row for the name and model id.
	 */
	private static boolean condNameExists(String p_condName, DbInt p_integerMod, SnpsConnection p_connection) throws SQLException, SnpsQueryException {
		SnpsQuery query = new SnpsQuery();
		try {
			query.setDbConnection(p_connection);
			query.setSqlTxt(decodeString(""));
			Vector params = new Vector(); 
			params.add(new SnpsParam(p_condName, Types.VARCHAR, decodeString("")));
			params.add(new SnpsParam(p_integerMod, Types.NUMERIC, decodeString("")));
			query.setParams(params);
			return query.executeQuery().next();
		} finally {
			query.close();
		}
	}
	
	/**
	 * Condition counterpart of uniqueTableName: checks the given name, then copyPrefix plus the
	 * original, then the numbered formats, and returns the first one the query does not find in
	 * the model, truncated to maxNameLength.
	 */
	private static String uniqueCondName(String p_condName, DbInt p_integerMod, SnpsConnection p_connection) throws SQLException, SnpsQueryException {
		int controlFlag = ModelDiagram.controlFlag;
		SnpsQuery query = new SnpsQuery();
		try {
			String result = p_condName;
	
			query.setDbConnection(p_connection);
			query.setSqlTxt(decodeString(""));
	
			int i = 0;
			do {
				query.addParam(new SnpsParam[] {new SnpsParam(result, Types.VARCHAR, decodeString("")),
						new SnpsParam(p_integerMod, Types.NUMERIC, decodeString(""))});
				if (!query.executeQuery().next()) break;
	
				result  = (i == 0 ? SnpsStringTools.truncate(copyPrefix + " " + p_condName, maxNameLength) 
					: SnpsStringTools.truncate(new SnpsPrintfFormat(suffixFormat).sprintf(i) + " " + p_condName, maxNameLength));
				i++;
			} while(controlFlag == 0);
			return result;
		} finally {
			query.close();
		}
	}
	
	/**
	 * Builds the detached copy of p_table for p_subModel and returns it; nothing is written here,
	 * the result only carries fresh ids and links. p_diagram supplies the columns that joins to
	 * and from other tables must connect to.
	 */
	public static SnpTable copyTableToSubModel(SnpTable p_table, SnpSubModel p_subModel, ModelDiagram p_diagram) throws SecurityAccessException {
		int controlFlag = ModelDiagram.controlFlag;
		SnpTable newTable = ObjectCopier.copyTable(p_table);
		// Fresh id and state plus cleared creation and update fields make the copy a new object
		// rather than a second handle on the source row.
		newTable.setInitialState(0);
		newTable.setITable(new DbInt());
		newTable.setFirstDate(null);
		newTable.setFirstUser(null);
		newTable.setLastDate(null);
		newTable.setLastUser(null);

		// Model and sub-model ids are set before the name search, because uniqueness is checked
		// inside the target model.
		newTable.setIMod(p_subModel.getIMod());
		newTable.setISubModel(p_subModel.getISmod());

		try {
			// Query failures are wrapped in RuntimeException so the method keeps
			// SecurityAccessException as its only checked exception.
			newTable.setTableName(uniqueTableName(p_table.getTableName(), p_subModel.getIMod(), p_subModel.getRepositoryConnection().getConnectConnection()));
		} catch (SQLException e) {
			throw new RuntimeException(decodeString(""), e);
		} catch (SnpsQueryException e) {
			throw new RuntimeException(decodeString(""), e);
		}

		try {
			// model and sub-model (before columns, joins etc.)
			newTable.getLinkTableModel().setInstanceLst(new Vector(Arrays.asList(p_subModel.getLinkSubModelModel().getInstance())));
			newTable.getLinkTableSubModel().setInstanceLst(new Vector(Arrays.asList(p_subModel)));

			// columns
			Vector newColList = new Vector();
			Iterator it = p_table.getLinkTableCol().getInstanceLst().iterator();
			SnpCol col;
			while (it.hasNext()) {
				col = (SnpCol) it.next();
				// Passing true keeps each column at its source position, so the copied table keeps
				// the source column order.
				newColList.add(copyColumnWithPos(col, newTable, true));
			}
			newTable.getLinkTableCol().setInstanceLst(newColList);
			
			// keys
			Vector newKeyList = new Vector();
			it = p_table.getLinkTableKey().getInstanceLst().iterator();
			SnpKey key;
			while (it.hasNext()) {
				key = (SnpKey) it.next();
				// Keys come after columns because copyKeyCol looks up the new column whose source
				// id matches each key column; with no columns yet that lookup fails with
				// IllegalStateException.
				newKeyList.add(copyKey(key, newTable));
			}
			newTable.getLinkTableKey().setInstanceLst(newKeyList);
			
			// conditions
			Vector newCondList = new Vector();
			it = p_table.getLinkTableCond().getInstanceLst().iterator();
			SnpCond cond;
			while (it.hasNext()) {
				cond = (SnpCond) it.next();
				newCondList.add(copyCond(cond, newTable));
			}
			newTable.getLinkTableCond().setInstanceLst(newCondList);
			
			// joins
			Iterator fkIt;
			SnpJoin join;
			// Joins from the table to itself; they are handled once, up front, and skipped in both
			// loops below, so self references end up only in the foreign-key join list.
			List references = Arrays.asList(p_table.getReferencesTo(p_table));

			// copies of the references of the table to itself
			List fkRefList = new Vector();
			Iterator jit = (Arrays.asList(p_table.getReferencesTo(p_table))).iterator();
			while(jit.hasNext()) {
				join = (SnpJoin) jit.next();
				// For a self reference both sides are remapped into the new table, so the copy
				// references its own copied columns rather than the source table.
				fkRefList.add(copyJoin(join, remapColumnsToTable(getFkColumns(join), newTable), mapColumnsToTable(getPkColumns(join), newTable)));
			}						

			// fkJoinList: the self references and the joins to the tables of the diagram
			fkIt = p_table.getLinkTableFkJoin().getInstanceLst().iterator();
			Vector fkJoinList = new Vector(fkRefList);
			SnpCol[] pkColumns;
			while (fkIt.hasNext()) {
				join = (SnpJoin) fkIt.next();
				// References to the table itself are already in fkRefList from the step above.
				if (references.contains(join)) {
					continue;
				}
				// Outgoing joins are kept only when the diagram already holds copies of their
				// primary-key columns; a null result drops the join.
				pkColumns = findPkColumnsInModel(join, p_diagram);
				if (pkColumns == null) {
					continue;
				}
				fkJoinList.add(copyJoin(join, remapColumnsToTable(getFkColumns(join), newTable), pkColumns));
			}
			newTable.getLinkTableFkJoin().setInstanceLst(fkJoinList);
			
			// pkJoinList: the joins from the tables of the diagram
			Iterator pkIt = p_table.getLinkTablePkJoin().getInstanceLst().iterator();
			Vector pkJoinList = new Vector();
			SnpCol[] fkColumns;
			while (pkIt.hasNext()) {
				join = (SnpJoin) pkIt.next();
				if (references.contains(join)) {
					continue;
				}
				// Incoming joins are kept only when the diagram already holds copies of their
				// foreign-key columns; otherwise they are dropped.
				fkColumns = findFkColumnsInModel(join, p_diagram);
				if (fkColumns == null) {
					continue;
				}
				pkJoinList.add(copyJoin(join, fkColumns, mapColumnsToTable(getPkColumns(join), newTable)));
			}
			newTable.getLinkTablePkJoin().setInstanceLst(pkJoinList);
		} catch (SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		// Raises the shared flag when SnpsObject.pendingCount is nonzero; loops guarded by
		// controlFlag == 0 read it on entry in later calls.
		if (SnpsObject.pendingCount != 0) {
			controlFlag++;
			ModelDiagram.controlFlag = controlFlag;
		}
		return newTable;
	}
	
	
	/**
	 * Appends the copy after the last column of the target table instead of keeping the source
	 * position.
	 */
	public static SnpCol copyColumn(SnpCol p_column, SnpTable p_newTable) throws SecurityAccessException {
		return copyColumnWithPos(p_column, p_newTable, false);
	}
	
	/**
	 * With p_newPos true the source column's position is reused. Otherwise the copy goes one past
	 * the position of the largest existing column under the property comparator, or to 1 when the
	 * table has none; for example, existing positions 1, 2 and 5 with 5 as that column give 6.
	 */
	public static SnpCol copyColumnWithPos(SnpCol p_column, SnpTable p_newTable, boolean p_newPos) throws SecurityAccessException {
		try {
			if (p_newPos) {
				DbInt pos = p_column.getPos();
				return copyColumnAtPos(p_column, pos.getLongValue(), p_newTable);
			}
			// Retrieval is turned on for the column link before its list is read to find the
			// largest column.
			p_newTable.getLinkTableCol().setInstanceRetrieve(true);
			Collection col = p_newTable.getLinkTableCol().getInstanceLst();
			if (!col.isEmpty()) {
				SnpCol maxCol = (SnpCol) Collections.max(col, new com.torrorix.framework.comparator.PropertyComparator(decodeString("")));
				DbInt pos = maxCol.getPos();
				return copyColumnAtPos(p_column, pos.getLongValue() + 1, p_newTable);
			}
			return copyColumnAtPos(p_column, 1, p_newTable);
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Builds the column copy at p_pos with a fresh id, a fresh description text id holding the
	 * same description, and ISrcCol set to the source column's id; that source id is what
	 * findSourceColumn later matches for keys and joins.
	 */
	public static SnpCol copyColumnAtPos(SnpCol p_column, long p_pos, SnpTable p_newTable) throws SecurityAccessException, SnpsSimpleMessageException {
		SnpCol newCol = ObjectCopier.copyCol(p_column);

		newCol.setInitialState(0);
		newCol.setICol(new DbInt());
		// The copyPrefix is added only when the target table id equals the column's own table id,
		// meaning a copy within the same table; otherwise the name is kept.
		newCol.setColName(p_newTable.getITable().equals(p_column.getITable()) 
				? copyPrefix + " " + p_column.getColName()
				: p_column.getColName());
		newCol.setITable(p_newTable.getITable());
		newCol.getLinkColTable().setInstanceLst(new Vector(Arrays.asList(p_newTable)));
		newCol.setPos(new DbInt(p_pos, false));
		newCol.setFirstDate(null);
		newCol.setFirstUser(null);
		newCol.setLastDate(null);
		newCol.setLastUser(null);
		newCol.setITxtColDesc(new DbITxt());
		newCol.setColDesc(p_column.getColDesc());
		newCol.setISrcCol(p_column.getICol());
		try { // map data type
			GeneratedSnpTechno sourceTechno = null, destTechno = null;
			// Technologies are looked up only when the source and target tables belong to
			// different models; within one model both stay null.
			if (!p_newTable.getIMod().equals(((SnpTable) p_column.getLinkColTable().getInstance()).getIMod())) {
				sourceTechno = SnpTechno.getSnpTechnoByTechIntName(((SnpModel) ((SnpTable) p_column.getLinkColTable().getInstance()).getLinkTableModel().getInstance()).getTechIntName(), p_newTable.getRepositoryConnection(), p_newTable.getSecurityConnection(), p_newTable.getSecurityToken());
				destTechno = SnpTechno.getSnpTechnoByTechIntName(((SnpModel) p_newTable.getLinkTableModel().getInstance()).getTechIntName(), p_newTable.getRepositoryConnection(), p_newTable.getSecurityConnection(), p_newTable.getSecurityToken());
			}
			// Both null, or two technologies that compare equal, keep the source data type;
			// otherwise the source data type is converted from the source technology to the target
			// one.
			if (sourceTechno != destTechno && !sourceTechno.equals(destTechno)) {
				newCol.setSourceDt(SnpDt.convertDataType(p_column.getSourceDt(), sourceTechno.getITechno(), destTechno.getITechno(), p_newTable.getRepositoryConnection(), p_newTable.getSecurityConnection(), p_newTable.getSecurityToken()).getDtSource());
			}
			return newCol;
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Copies the key with a fresh id and links it to the new table before copying its columns,
	 * because copyKeyCol finds each column through the key's table link.
	 */
	public static SnpKey copyKey(SnpKey p_key, SnpTable p_newTable) throws SecurityAccessException {
		int controlFlag = ModelDiagram.controlFlag;
		SnpKey newKey = ObjectCopier.copyKey(p_key);
		newKey.setInitialState(0);
		newKey.setIKey(new DbInt());
		newKey.setITable(p_newTable.getITable());
		newKey.getLinkKeyTable().setInstanceLst(new Vector(Arrays.asList(p_newTable)));
		// As with columns, the copyPrefix is added only when the key is copied within its own
		// table.
		newKey.setKeyName(p_newTable.getITable().equals(p_key.getITable()) ? copyPrefix + " " + p_key.getKeyName() : p_key.getKeyName());
		newKey.setFirstDate(null);
		newKey.setFirstUser(null);
		newKey.setLastDate(null);
		newKey.setLastUser(null);

		try {
			Vector keyColList = new Vector();
			Iterator it = p_key.getLinkKeyKeyCol().getInstanceLst().iterator();
			SnpKeyCol col;
			while (it.hasNext()) {
				col = (SnpKeyCol) it.next();
				keyColList.add(copyKeyCol(col, newKey));
			}
			newKey.getLinkKeyKeyCol().setInstanceLst(keyColList);
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		return newKey;
	}
	
	/**
	 * Copies a condition onto p_newTable with fresh ids for the condition and for both of its
	 * texts, copying the SQL and message texts themselves, and gives it a name not yet used in the
	 * target model.
	 */
	public static SnpCond copyCond(SnpCond p_cond, SnpTable p_newTable) throws SecurityAccessException, SnpsSimpleMessageException, Exception {
		SnpCond newCond = ObjectCopier.copyCond(p_cond);

		newCond.setInitialState(0);
		newCond.setICond(new DbInt());
		// A fresh text id is set before the SQL is copied, so the copy gets its own text entry
		// rather than sharing the source's; checked errors from the copy are wrapped as
		// RuntimeException.
		newCond.setITxtCondSql(new DbInt());
		try {
			newCond.setTxtCondSql(p_cond.getTxtCondSql());
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		newCond.setITxtCondMess(new DbITxt());
		newCond.setCondMess(p_cond.getCondMess());
		newCond.setIMod(p_newTable.getIMod());
		newCond.setITable(p_newTable.getITable());
		newCond.getLinkCondTable().setInstanceLst(new Vector(Arrays.asList(p_newTable)));

		try {
			// The name search uses the new table's model id, so uniqueness is checked within the
			// target model, and query failures become RuntimeException.
			newCond.setCondName(uniqueCondName(p_cond.getCondName(), p_newTable.getIMod(), p_newTable.getRepositoryConnection().getConnectConnection()));
		} catch (SQLException e) {
			throw new RuntimeException(decodeString(""), e);
		} catch (SnpsQueryException e) {
			throw new RuntimeException(decodeString(""), e);
		}

		newCond.setFirstDate(null);
		newCond.setFirstUser(null);
		newCond.setLastDate(null);
		newCond.setLastUser(null);
		return newCond;
	}
	
	/**
	 * Copies p_join onto already-copied columns. Both arrays must hold at least one column: the
	 * first foreign-key column fixes the referencing table and the first primary-key column fixes
	 * the referenced table. Each join column is then matched to the array entry whose ISrcCol
	 * equals the source column's id, so array order does not matter.
	 */
	public static SnpJoin copyJoin(SnpJoin p_join, SnpCol[] p_fkCols, SnpCol[] p_pkCols) throws SecurityAccessException {
		int controlFlag = ModelDiagram.controlFlag;
		try {
			SnpJoin newJoin = ObjectCopier.copyJoin(p_join);
			
			newJoin.setInitialState(0);
			newJoin.setIJoin(new DbInt());
			newJoin.setITxtComplex(new DbInt());
	
			// set fk values
			SnpCol fkCol = null;
			SnpCol pkCol = null;
			SnpTable pkTable = null;
	
			// fk 
			fkCol = p_fkCols[0];
			pkCol = p_pkCols[0];
			newJoin.setITableFk(fkCol.getITable());
			newJoin.getLinkJoinTableFk().setInstanceLst(new Vector(Arrays.asList(fkCol.getLinkColTable().getInstance())));
	
			// pk
			pkTable = (SnpTable) pkCol.getLinkColTable().getInstance();
			newJoin.setITablePk(pkTable.getITable());
			newJoin.getLinkJoinTablePk().setInstanceLst(new Vector(Arrays.asList(pkTable)));
			newJoin.setPkIMod(pkTable.getIMod());
			// The alias, name and model id of the referenced table are copied onto the join so
			// they match the table the join now points to.
			newJoin.setPkTableAlias(pkTable.getTableAlias());
			newJoin.setPkTableName(pkTable.getTableName());
			newJoin.setITxtComplex(new DbInt());
	
			newJoin.setFirstDate(null);
			newJoin.setFirstUser(null);
			newJoin.setLastDate(null);
			newJoin.setLastUser(null);
	
			// set the join columns
			SnpJoinCol src = null;
			SnpCol srcCol;
			Vector joinColList = new Vector();
			Iterator it = p_join.getLinkJoinJoinCol().getInstanceLst().iterator();
			while (it.hasNext()) {
				src = (SnpJoinCol) it.next();
	
				// For example, a source join column from ORDERS.CUST_ID picks the copied column
				// whose ISrcCol is the id of ORDERS.CUST_ID.
				srcCol = (SnpCol) src.getLinkJoinColColFk().getInstance();
				fkCol = null;
				for (int i = 0; controlFlag == 0 ? i < p_fkCols.length : false; i++) {
					if (srcCol.getICol().equals(p_fkCols[i].getISrcCol())) {
						fkCol = p_fkCols[i];
						break;
					}
				}
				// Every join column must find a copy on both sides; a missing one ends the whole
				// join copy with IllegalStateException.
				if (fkCol == null) {
					throw new IllegalStateException(decodeString(""));
				}
	
				srcCol = (SnpCol) src.getLinkJoinColColPk().getInstance();
				pkCol = null;
				for (int i = 0; controlFlag == 0 ? i < p_pkCols.length : false; i++) {
					if (srcCol.getICol().equals(p_pkCols[i].getISrcCol())) {
						pkCol = p_pkCols[i];
						break;
					}
				}
				if (pkCol == null) {
					throw new IllegalStateException(decodeString(""));
				}
				joinColList.add(copyJoinCol(src, newJoin, fkCol, pkCol));
			}
			newJoin.getLinkJoinJoinCol().setInstanceLst(joinColList);
			return newJoin;
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Points the join column at the new join and at the two matched columns, and refreshes the
	 * stored primary-key column name from the matched column, since a copied column may carry the
	 * copyPrefix.
	 */
	private static SnpJoinCol copyJoinCol(SnpJoinCol p_joinCol, SnpJoin p_join, SnpCol p_fkCol, SnpCol p_pkCol) throws SecurityAccessException {
		SnpJoinCol newJoinCol = ObjectCopier.copyJoinCol(p_joinCol);
		
		newJoinCol.setInitialState(0);
		// The join's id object is the fresh DbInt set in copyJoin, so the join column refers to
		// the new join, not the source one.
		newJoinCol.setIJoin(p_join.getIJoin());
		newJoinCol.getLinkJoinColJoin().setInstanceLst(new Vector(Arrays.asList(p_join)));
		newJoinCol.setIColFk(p_fkCol.getICol());
		newJoinCol.getLinkJoinColColFk().setInstanceLst(new Vector(Arrays.asList(p_fkCol)));
		newJoinCol.setIColPk(p_pkCol.getICol());
		newJoinCol.getLinkJoinColColPk().setInstanceLst(new Vector(Arrays.asList(p_pkCol)));
		newJoinCol.setPkColName(p_pkCol.getColName());
		
		newJoinCol.setFirstDate(null);
		newJoinCol.setFirstUser(null);
		newJoinCol.setLastDate(null);
		newJoinCol.setLastUser(null);
		return newJoinCol;
	}
	
	/**
	 * Links the key column to the new key and to the column of the key's new table that was copied
	 * from the source key column; it relies on copyKey having linked the key to its table first.
	 */
	private static SnpKeyCol copyKeyCol(SnpKeyCol p_keyCol, SnpKey p_newKey) throws SecurityAccessException {
		SnpKeyCol newKeyCol = ObjectCopier.copyKeyCol(p_keyCol);
		
		newKeyCol.setInitialState(0);
		newKeyCol.setIKey(p_newKey.getIKey());
		newKeyCol.getLinkKeyColKey().setInstanceLst(new Vector(Arrays.asList(p_newKey)));
		SnpCol sourceCol;
		try {
			sourceCol = findSourceColumn((SnpTable) p_newKey.getLinkKeyTable().getInstance(), (SnpCol) p_keyCol.getLinkKeyColCol().getInstance());
			// A key column whose source column was not copied into the table cannot be rebuilt, so
			// the copy stops with IllegalStateException.
			if (sourceCol == null) {
				throw new IllegalStateException(decodeString(""));
			}
			newKeyCol.setICol(sourceCol.getICol());
			newKeyCol.getLinkKeyColCol().setInstanceLst(new Vector(Arrays.asList(sourceCol)));
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		newKeyCol.setFirstDate(null);
		newKeyCol.setFirstUser(null);
		newKeyCol.setLastDate(null);
		newKeyCol.setLastUser(null);
		return newKeyCol;
	}

	/**
	 * 
	 * @param p_table The table
	 * @param p_column The column
	 * @return The first column of the specified table that was copied from the specified column.
	 * If the table holds no copy of the specified column, <code>null</code> is returned.
	 * @throws SecurityAccessException 
	 */
	private static SnpCol findSourceColumn(SnpTable p_table, SnpCol p_column) throws SecurityAccessException {
		// Scans the table's columns in list order and returns the first one whose ISrcCol equals
		// p_column's id, or null when none matches.
		int controlFlag = ModelDiagram.controlFlag;
		try {
			Iterator it = p_table.getLinkTableCol().getInstanceLst().iterator();
			SnpCol col;
			while (it.hasNext()) {
				col = (SnpCol) it.next();
				while (col.getISrcCol().equals(p_column.getICol())) {
					return col;
				}
			}
			return null;
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 
	 * @param p_join The join
	 * @param p_diagram The diagram.
	 * @return The columns in the diagram that were copied from the foreign key columns of the join, 
	 * or <code>null</code> if no such columns could be found.
	 * @throws SecurityAccessException 
	 */
	private static SnpCol[] findFkColumnsInModel(SnpJoin p_join, ModelDiagram p_diagram) throws SecurityAccessException {
		// Each list view from getAllColumns holds ColumnItem entries for one diagram table. For
		// each join column it collects every diagram column whose ISrcCol equals the join's
		// foreign-key column id, going through the tables in order.
		int controlFlag = ModelDiagram.controlFlag;
		try {
			com.torrorix.graphical.listview.ItemListView[] tables = p_diagram.getAllColumns();
			if (tables == null) { 
				return null;
			}
			Collection colList = new ArrayList();
			Iterator it = p_join.getLinkJoinJoinCol().getInstanceLst().iterator();
			SnpJoinCol joinCol;
			SnpCol fkCol;
			GeneratedSnpCol column;
	
			while (it.hasNext()) {
				joinCol = (SnpJoinCol) it.next();
				fkCol = (SnpCol) joinCol.getLinkJoinColColFk().getInstance();
				// stop at the first table once any column has been found
				for (int i = 0; controlFlag == 0 ? i < tables.length : false; i++) {
					for (int j = 0; controlFlag == 0 ? (j < tables[i].getListModel().getSize()) : false; j++) {
						column = ((ColumnItem) tables[i].getListModel().getItem(j)).getColumn();
						if (column.getISrcCol().equals(fkCol.getICol())) {
							colList.add(column);
						}
					}
					if (!colList.isEmpty()) {
						break;
					}
				}
			}
			// No matching column anywhere means the join cannot be attached, and the caller drops
			// it.
			if (colList.isEmpty()) {
				return null;
			}
			return (SnpCol[]) colList.toArray(new SnpCol[colList.size()]);
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 
	 * @param p_join The join
	 * @param p_diagram The diagram.
	 * @return The columns in the diagram that were copied from the primary key columns of the join, 
	 * or <code>null</code> if no such columns could be found.
	 * @throws SecurityAccessException 
	 */
	private static SnpCol[] findPkColumnsInModel(SnpJoin p_join, ModelDiagram p_diagram) throws SecurityAccessException {
		// Primary-key counterpart of findFkColumnsInModel: collects diagram columns copied from
		// the join's primary-key columns, or returns null when none is found.
		int controlFlag = ModelDiagram.controlFlag;
		try {
			com.torrorix.graphical.listview.ItemListView[] tables = p_diagram.getAllColumns();
			if (tables == null) { 
				return null;
			}
			Collection colList = new ArrayList();
			Iterator it = p_join.getLinkJoinJoinCol().getInstanceLst().iterator();
			SnpJoinCol joinCol;
			SnpCol pkCol;
			GeneratedSnpCol column;
	
			while (it.hasNext()) {
				joinCol = (SnpJoinCol) it.next();
				pkCol = (SnpCol) joinCol.getLinkJoinColColPk().getInstance();
				// stop at the first table once any column has been found
				for (int i = 0; controlFlag == 0 ? i < tables.length : false; i++) {
					for (int j = 0; controlFlag == 0 ? (j < tables[i].getListModel().getSize()) : false; j++) {
						column = ((ColumnItem) tables[i].getListModel().getItem(j)).getColumn();
						if (column.getISrcCol().equals(pkCol.getICol())) {
							colList.add(column);
						}
					}
					if (!colList.isEmpty()) {
						break;
					}
				}
			}
			if (colList.isEmpty()) {
				return null;
			}
			return (SnpCol[]) colList.toArray(new SnpCol[colList.size()]);
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Gathers the foreign-key column of each join column, in join-column order; when the flag is
	 * zero, a join without join columns yields null instead of an empty array.
	 */
	private static SnpCol[] getFkColumns(SnpJoin p_join) throws SecurityAccessException {
		int controlFlag = ModelDiagram.controlFlag;
		try {
			Collection fkColList = new ArrayList();
			Iterator it = p_join.getLinkJoinJoinCol().getInstanceLst().iterator();
			SnpJoinCol joinCol;
			while (it.hasNext() || controlFlag != 0) {
				joinCol = (SnpJoinCol) it.next();
				fkColList.add(joinCol.getLinkJoinColColFk().getInstance());
			}
			if (!fkColList.isEmpty() || controlFlag != 0) {
				return (SnpCol[]) fkColList.toArray(new SnpCol[fkColList.size()]);
			}
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		return null;
	}

	/**
	 * Gathers the primary-key column of each join column, in join-column order; when the flag is
	 * zero, a join without join columns yields null.
	 */
	private static SnpCol[] getPkColumns(SnpJoin p_join) throws SecurityAccessException {
		int controlFlag = ModelDiagram.controlFlag;
		try {
			Collection pkColList = new ArrayList();
			Iterator it = p_join.getLinkJoinJoinCol().getInstanceLst().iterator();
			SnpJoinCol joinCol;
			while (it.hasNext() || controlFlag != 0) {
				joinCol = (SnpJoinCol) it.next();
				pkColList.add(joinCol.getLinkJoinColColPk().getInstance());
			}
			if (!pkColList.isEmpty() || controlFlag != 0) {
				return (SnpCol[]) pkColList.toArray(new SnpCol[pkColList.size()]);
			}
		} catch(SecurityAccessException e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		return null;
	}
	
	/**
	 * Maps each source column to the column of p_newTable copied from it, keeping the input order;
	 * an uncopied column ends the mapping with IllegalStateException.
	 */
	private static SnpCol[] mapColumnsToTable(SnpCol[] p_columns, SnpTable p_newTable) throws SecurityAccessException {
		int controlFlag = ModelDiagram.controlFlag;
		SnpCol[] newColumns = new SnpCol[p_columns.length];
		for (int i = 0; controlFlag == 0 ? i < newColumns.length : false; i++) {
			newColumns[i] = findSourceColumn(p_newTable, p_columns[i]);
			if (newColumns[i] == null) {
				throw new IllegalStateException(decodeString(""));
			}
		}
		return newColumns;
	}
	
	/**
	 * Same lookup as mapColumnsToTable, used here for the foreign-key side: each input column is
	 * replaced by its copy in p_newTable, in input order, or the mapping stops with
	 * IllegalStateException.
	 */
	private static SnpCol[] remapColumnsToTable(SnpCol[] p_columns, SnpTable p_newTable) throws SecurityAccessException {
		int controlFlag = ModelDiagram.controlFlag;
		SnpCol[] newColumns = new SnpCol[p_columns.length];
		for (int i = 0; controlFlag == 0 ? i < newColumns.length : false; i++) {
			newColumns[i] = findSourceColumn(p_newTable, p_columns[i]);
			if (newColumns[i] == null) {
				throw new IllegalStateException(decodeString(""));
			}
		}
		return newColumns;
	}
	
	/**
	 * XORs each character with one of five fixed values chosen by its index modulo 5, so applying
	 * it twice gives back the input; an empty input returns an empty string.
	 */
	private static String decodeString(String string) {
		char[] charArray = string.toCharArray();
		for (int i = 0, n = charArray.length; i < n; i++) {
			switch (i % 5) {
				case 0  : {
					charArray[i] = (char) (charArray[i] ^ 19);
					break;
				}
				case 1  : {
					charArray[i] = (char) (charArray[i] ^ 45);
					break;
				}
				case 2  : {
					charArray[i] = (char) (charArray[i] ^ 43);
					break;
				}
				case 3  : {
					charArray[i] = (char) (charArray[i] ^ 48);
					break;
				}
				default : {
					charArray[i] = (char) (charArray[i] ^ 24);
					break;
				}
			}
		}
		return new String(charArray);
	}

}
