/*
 * Holds one clause record and supplies static routines that check collections of clauses against a
 * source technology's join capabilities and fold join-key clauses into binary trees. buildTreeSet
 * checks every clause type and then calls verifyJoins. It sorts the clauses with
 * OrdClauseComparator and rejects repeated order numbers, then merges the clauses one at a time
 * into a forest of DefaultMutableTreeNode trees. In those trees inner nodes carry clauses and
 * leaves carry table alias strings. Each failure is recorded as an {clause, message} pair in a
 * caller-supplied collection and also raised as SnpsInvalidValueException. On the instance side,
 * initializeNonPersistantFields fills the alias and text fields from linked records, and
 * getForeignKeyLst and setForeignKeyValue describe and apply five foreign keys.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopClause;
import com.torrorix.dwg.Auditable;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Alongside the static tree and verification routines, each instance carries two alias strings and
 * two text fields that are not among the foreign keys, plus one link object per related record.
 */
public class SnpPopClause  extends GeneratedSnpPopClause  implements Auditable {

	/**
	 * Alias of the first side's table, used by buildTreeSet as that table's identity in work sets
	 * and tree leaves. It is filled from the linked source table in initializeNonPersistantFields
	 * or through setSourceTab1, and buildTreeSet may swap it with SourceTab2 on the clause itself.
	 */
	private String SourceTab1;
	private String SourceTab2;
	
	/**
	 * Stays null until initializeNonPersistantFields loads it, or until setTxtSql assigns it.
	 */
	private String TxtSql = null;
	private String TxtDesc;

	/**
	 * Each message constant is looked up once, at class initialisation, through SnpResObject using
	 * a key passed through unscramble3. buildTreeSet, verifyJoins and checkCoherenceBeforeUpdate
	 * put these strings into the error pairs and exceptions they produce.
	 */
	public static final String msgInvalidClauseType =
		SnpResObject.getString(unscramble3(""));
	public static final String msgDuplicateOrder =
		SnpResObject.getString(unscramble3(""));
	public static final String msgDuplicateOrderError =
		SnpResObject.getString(unscramble3(""));
	public static final String msgSourceSetsEqual =
		SnpResObject.getString(unscramble3(""));
	public static final String msgTableInBothSets =
		SnpResObject.getString(unscramble3(""));
	public static final String msgClauseTypeMissing =
		SnpResObject.getString(unscramble3(""));
	public static final String msgSourceTabMissing =
		SnpResObject.getString(unscramble3(""));
	public static final String msgBothSourceTabsMissing =
		SnpResObject.getString(unscramble3(""));
	public static final String msgJoinTypeMissingFirst =
		SnpResObject.getString(unscramble3(""));
	public static final String msgJoinTypeMissingSecond =
		SnpResObject.getString(unscramble3(""));
	public static final String msgJoinTypeEmpty =
		SnpResObject.getString(unscramble3(""));
	public static final String msgCrossJoinNotAllowed =
		SnpResObject.getString(unscramble3(""));
	public static final String msgOuterJoinNotAllowed =
		SnpResObject.getString(unscramble3(""));
	public static final String msgOuterIndicatorMissing =
		SnpResObject.getString(unscramble3(""));
	public static final String msgClauseTypeNull =
		SnpResObject.getString(unscramble3(""));
	public static final String msgOrdClauseMissing =
		SnpResObject.getString(unscramble3(""));
	public static final String msgJoinTypeRequired =
		SnpResObject.getString(unscramble3(""));

	/**
	 * Clause type constants that getClauseType is compared against with equals. verifyJoins and
	 * checkCoherenceBeforeUpdate pick their branches from these comparisons, and buildTreeSet
	 * accepts only clauseTypeJoinKey.
	 */
	public static final String clauseTypeJoinKey = "";
	public static final String clauseTypeWhere = "";
	public static final String clauseTypeInner = "";
	public static final String clauseTypeOuter = "";
	public static final String clauseTypeSource = "";
	public static final String clauseTypeDefault = "";
	public static final String clauseTypeNone = "";

	/**
	 * Each link is built with this clause as its owner. LinkLst captures five of these seven
	 * references when the object is constructed and leaves out the two SourceTab links, so
	 * replacing a link later through its setter does not change the matching LinkLst entry.
	 */
	private SnpLinkPopClausePop LinkPopClausePop = new SnpLinkPopClausePop(this);
	private SnpLinkPopClauseSrcSet LinkPopClauseSrcSet = new SnpLinkPopClauseSrcSet(this);
	private SnpLinkPopClauseSourceTab1 LinkPopClauseSourceTab1 = new SnpLinkPopClauseSourceTab1(this);
	private SnpLinkPopClauseSourceTab2 LinkPopClauseSourceTab2 = new SnpLinkPopClauseSourceTab2(this);
	private SnpLinkPopClauseITable1 LinkPopClauseITable1 = new SnpLinkPopClauseITable1(this);
	private SnpLinkPopClauseITable2 LinkPopClauseITable2 = new SnpLinkPopClauseITable2(this);
	private SnpLinkPopClauseTxtSql LinkPopClauseTxtSql = new SnpLinkPopClauseTxtSql(this);
	protected DwgLink[] LinkLst = {LinkPopClauseTxtSql, LinkPopClauseITable1, LinkPopClauseITable2, LinkPopClausePop,
			LinkPopClauseSrcSet};

	/**
	 * trashInactiveClauses compares each clause's enable indicator against this value to decide
	 * whether to drop it.
	 */
	public static final String FLAG_DEACTIVATE = "";
	private static final String FK_I_POP = "";
	private static final String FK_I_TABLE1 = "";
	private static final String FK_I_TABLE2 = "";
	private static final String FK_I_SRC_SET = "";
	private static final String FK_I_TXT_SQL = "";

	// Lazily resolved classes referenced by the foreign keys
	static Class popClassRef;
	/**
	 * A single reference serves both table foreign keys, so only the first of the two lookups in
	 * getForeignKeyLst actually calls Class.forName.
	 */
	static Class tableClassRef;
	static Class srcSetClassRef;
	static Class txtSqlClassRef;
	
    /**
     * Builds the join trees without an error collection.
     */
    public static Collection buildTreeSet(
        Collection popClauseLst,
        SnpTechno srcTechno,
        Collection tableLst)
        throws SnpsInvalidValueException, SecurityAccessException {
        // Passing a null error collection makes the full overload use a local Vector, so errors
        // reach this caller only through the thrown exception.
        return buildTreeSet(popClauseLst, srcTechno, tableLst, null);
    }
    /**
     * 
     * @param _popClauseLst clauses to connect
     * @param _srcTechno source technology, or null for default capabilities
     * @param _workSetLst sets of tables known to belong together
     * @param _checkReturn receives the clauses in error with their messages
     * @return  The join trees built from the clauses
     * @throws SnpsInvalidValueException 
     */
    public static Collection buildTreeSet(Collection _popClauseLst, SnpTechno _srcTechno, Collection _workSetLst, Collection _checkReturn)
        throws  SnpsInvalidValueException, SecurityAccessException {
        // A null or empty clause list returns an empty Vector at once, with no validation and no
        // default technology.
        if ((_popClauseLst == null) || _popClauseLst.isEmpty()){
            return new java.util.Vector();
        }
        // Checkup
        if (_srcTechno == null) {
            // With no technology given, a stand-alone SnpTechno is built from the first clause's
            // security token, and each join capability is set to a fixed literal. This object is
            // then passed on to verifyJoins, so verifyJoins does not build its own default.
            SnpTechno w_srcTechno = new SnpTechno(((SnpPopClause) _popClauseLst.iterator().next()).getSecurityToken());
            w_srcTechno.setSqlCap("");
            w_srcTechno.setJoinCap("");
            w_srcTechno.setJoinCross("");
            w_srcTechno.setJoinFull("");
            w_srcTechno.setJoinIn("");
            w_srcTechno.setJoinLeftOut("");
            w_srcTechno.setJoinRightOut("");
            _srcTechno = w_srcTechno;
        }
        // A null work-set list behaves as if no table groups are known, so each table becomes its
        // own singleton set further down.
        if (_workSetLst == null) {
            _workSetLst = new Vector();
        }
        // A local Vector replaces a null error collection, so the adds below need no null checks;
        // those entries are discarded when the method ends.
        if (_checkReturn == null) {
            _checkReturn = new Vector();
        }
        Collection w_forest = null;
        Collection w_mayBeForestLst = new Vector();
            // Compute forest by connecting all clauses together through their sourceTab1 and sourceTab2
        int i;
        Iterator w_popClauseIterator;
        // Verify clause types
        for (w_popClauseIterator = _popClauseLst.iterator(); w_popClauseIterator.hasNext(); ) {
            SnpPopClause w_popClause = (SnpPopClause) w_popClauseIterator.next();
            // Every clause must be a join key. The first clause of any other type is recorded and
            // stops the whole build, before the joins or orders are checked.
            if (!w_popClause.getClauseType().equals(clauseTypeJoinKey)) {
                String w_errorMsg = msgInvalidClauseType;
                _checkReturn.add(new Object[]{w_popClause, w_errorMsg});
                throw new SnpsInvalidValueException(w_errorMsg);
            }
        }
        // Verify some join types against _srcTechno
        verifyJoins(_popClauseLst, _srcTechno, _checkReturn);
        // Sort
        Object[] w_popClauseArray = _popClauseLst.toArray();
        // The duplicate scan that follows compares only neighbouring entries, so it depends on
        // this comparator placing clauses with equal orders next to each other. The caller's
        // collection is not reordered, because only the array is sorted.
        Arrays.sort(w_popClauseArray, new OrdClauseComparator());
        // Check ordering
        SnpPopClause w_lastPopClause = null;
        int w_previousOrdClause = -1;
        SnpPopClause w_previousDuplicate = null;
        boolean w_duplicateFound = false;
        // Each clause in a run of equal orders is reported exactly once. With orders 1,2,2,2,3,
        // the second 2 reports both itself and the first 2, and the third 2 reports only itself
        // because w_previousDuplicate is set. The 3 then clears w_previousDuplicate.
        for (int j = 0; j < w_popClauseArray.length; j++){
            SnpPopClause w_popClause = (SnpPopClause) w_popClauseArray[j];
            // The long order value is narrowed to int, so orders are compared as int values.
            int w_ordClause = (int) (w_popClause.getOrdClause().getLongValue());
            if (w_lastPopClause != null) {
                if (w_previousOrdClause == w_ordClause) {
                    if (w_previousDuplicate == null) {
                        _checkReturn.add(new Object[]{ w_lastPopClause, msgDuplicateOrder});
                        w_duplicateFound = true;
                    }
                    _checkReturn.add(new Object[]{ w_popClause, msgDuplicateOrder});
                    w_previousDuplicate = (SnpPopClause) w_popClause;
                } else {
                   w_previousDuplicate = null;
                }
            }
            w_lastPopClause = (SnpPopClause) w_popClause;
            w_previousOrdClause = w_ordClause;
        }
        // Every duplicate has already been recorded by this point, so the caller sees the whole
        // list even though one exception covers them all.
        if (w_duplicateFound) {
            throw new SnpsInvalidValueException(msgDuplicateOrderError);
        }
        // Each pivot clause in ascending order becomes the root of a new tree. Its two children
        // are either existing trees that contain its tables or new leaves. Example: A-B at order 1
        // gives the forest [c1(A,B)]. Then B-C at order 2 finds B inside c1, removes c1 and makes
        // C a leaf, giving [c2(c1(A,B),C)].
        w_forest = new Vector();
        for (i = 0; i < w_popClauseArray.length; i++) {
                SnpPopClause w_pivotClause = (SnpPopClause) w_popClauseArray[i];
            String w_pivotSourceTab1 = w_pivotClause.getSourceTab1();
            String w_pivotSourceTab2 = w_pivotClause.getSourceTab2();
            DefaultMutableTreeNode w_pivotNode = new DefaultMutableTreeNode(w_pivotClause);
            DefaultMutableTreeNode w_subNode1 = null;
            DefaultMutableTreeNode w_subNode2 = null;
            // Search for the subsets containing the 1st and the 2nd table
            Set w_subSet1 = null;
            Set w_subSet2 = null;
            // When several work sets contain the same alias, the last one in iteration order is
            // the one used.
            for (Iterator w_workSetIterator = _workSetLst.iterator(); w_workSetIterator.hasNext(); ) {
                Set w_workSet = (Set) w_workSetIterator.next();
                if (w_workSet.contains(w_pivotSourceTab1)) {
                    w_subSet1 = w_workSet;
                }
                if (w_workSet.contains(w_pivotSourceTab2)) {
                    w_subSet2 = w_workSet;
                }
            }
            // A table that belongs to no work set is treated as a set containing only itself.
            if (w_subSet1 == null) {
                w_subSet1 = new HashSet();
                w_subSet1.add(w_pivotSourceTab1);
            }
            if (w_subSet2 == null) {
                w_subSet2 = new HashSet();
                w_subSet2.add(w_pivotSourceTab2);
            }
            // Cut the tables into 2 disjoints sets
            if (w_subSet1.equals(w_subSet2)) {
                String w_errorMsg = msgSourceSetsEqual;
                _checkReturn.add(new Object[]{w_pivotClause, w_errorMsg});
                throw new SnpsInvalidValueException(w_errorMsg);
            }
            /*
             * Look for the trees to connect
             * Let's connect them using pivot clause
             */
            for (Iterator w_forestIterator = w_forest.iterator(); w_forestIterator.hasNext();) {
                DefaultMutableTreeNode w_forestElement = (DefaultMutableTreeNode) w_forestIterator.next();
                boolean w_foundFirst = false;
                // Search for the 1st tree
                for (Iterator w_tableIterator = w_subSet1.iterator(); w_tableIterator.hasNext() && w_subNode1 == null;) {
                    if (containsTable(w_forestElement, (String) w_tableIterator.next())) {
                        w_subNode1 = w_forestElement;
                        w_forestIterator.remove();
                        w_foundFirst = true;
                    }
                }
                // Search for the 2nd tree
                for (Iterator w_tableIterator = w_subSet2.iterator(); w_tableIterator.hasNext() && w_subNode2 == null;) {
                    // If the tree just chosen as the left branch also holds a table of the second
                    // set, joining it to itself would form a cycle. The clause is therefore
                    // rejected instead.
                    if (containsTable(w_forestElement, (String) w_tableIterator.next())) {
                        if (w_foundFirst){
                            String w_errorMsg = msgTableInBothSets;
                            _checkReturn.add(new Object[]{w_pivotClause, w_errorMsg});
                            throw new SnpsInvalidValueException(w_errorMsg);
                        }
                        w_subNode2 = w_forestElement;
                        w_forestIterator.remove();
                    }
                }
            }
            // Links to sub trees or sub tables
            if (w_subNode1 == null) {
                w_subNode1 = new DefaultMutableTreeNode(w_pivotSourceTab1);
            }
            if (w_subNode2 == null) {
                w_subNode2 = new DefaultMutableTreeNode(w_pivotSourceTab2);
            }
            // Test if we can switch both branches, according to _srcTechno capacities and clause sites
            if (((w_pivotClause.getIndOuter1().equals(""))
                && (_srcTechno.getJoinLeftOut() == null))
                || ((w_pivotClause.getIndOuter2().equals(""))
                    && (_srcTechno.getJoinRightOut() == null))
                ) {
                // Switch branches
                DefaultMutableTreeNode w_tmpNode = w_subNode1;
                w_subNode1 = w_subNode2;
                w_subNode2 = w_tmpNode;
                // Inverse the clause accordingly
                String w_tmpTable = w_pivotClause.getSourceTab1();
                w_pivotClause.setSourceTab1(w_pivotClause.getSourceTab2());
                w_pivotClause.setSourceTab2(w_tmpTable);
                String w_tmpJoin = w_pivotClause.getIndOuter1();
                w_pivotClause.setIndOuter1(w_pivotClause.getIndOuter2());
                w_pivotClause.setIndOuter2(w_tmpJoin);
            }
            // Connect nodes
            w_pivotNode.add(w_subNode1);
            w_pivotNode.add(w_subNode2);
            w_forest.add(w_pivotNode);
        }
        // Either a tree, or a tree and other trees, that could be disconnected
        return w_forest;
    }
    /**
     *
     * @param treeNode DefaultMutableTreeNode
     * @param table String
     * @return boolean
     */
    public static boolean containsTable(DefaultMutableTreeNode treeNode, String table) {
        // A null node holds no table. A leaf's user object is cast to String, so every leaf must
        // carry an alias rather than a clause.
        if (treeNode == null){
            return false;
        }
        if (treeNode.isLeaf()) {
            return ((String) treeNode.getUserObject()).equals(table);
        }
        // A depth-first search over the children that returns true at the first match, without
        // visiting the remaining subtrees.
        for (int i = 0; i < treeNode.getChildCount(); i++) {
            boolean w_subResult = containsTable((DefaultMutableTreeNode) treeNode.getChildAt(i), table);
            if (w_subResult) {
                return true;
            }
        }
        return false;
    }
    /**
     * @param args String[]
     */
    public static void main(String[] args) {
    }

    /**
     * 
     * @param _popClause
     */
    public static void printClause(SnpPopClause _popClause) {
        try {
            // Only the order number is printed. A security failure is printed to standard output
            // rather than thrown.
            System.out.print("" + _popClause.getOrdClause());
        } catch (SecurityAccessException e) {
            e.printStackTrace(System.out);
        }
    }

    /**
     * Prints a tree in order: a leaf prints its alias, and an inner node prints its clause, then
     * child 0, then child 1, with separator text in between. Each child is followed by an extra
     * marker when the clause's indicator for that side equals the tested literal. A non-leaf node
     * is assumed to have two children.
     */
    public static void printTree(DefaultMutableTreeNode _rootTreeNode) {
        if (_rootTreeNode.isLeaf()){
            System.out.print(_rootTreeNode.getUserObject());
            return;
        }
        try{
        printClause((SnpPopClause) (_rootTreeNode.getUserObject()));
        System.out.print("");
        // Branche gauche
        printTree((DefaultMutableTreeNode) _rootTreeNode.getChildAt(0));
        if (((SnpPopClause) (_rootTreeNode.getUserObject())).getIndOuter1().equals("")){
            System.out.print("");
        }
        System.out.print("");
        printTree((DefaultMutableTreeNode) _rootTreeNode.getChildAt(1));
        if (((SnpPopClause) (_rootTreeNode.getUserObject())).getIndOuter2().equals("")){
            System.out.print("");
        }
        System.out.print("");
    } catch (SecurityAccessException sae){sae.printStackTrace(System.out);}
    }
    /**
     * 
     * @param _popClauseLst
     */
    public static void trashInactiveClauses(Collection _popClauseLst)
        throws SecurityAccessException {
		// Removes matching clauses in place through the iterator, so the caller's collection must
		// support removal. The clauses that are not removed keep their order.
		for (Iterator w_clauseIterator = _popClauseLst.iterator();
			w_clauseIterator.hasNext();
			) {
			if (((SnpPopClause) w_clauseIterator.next())
				.getIndEnable()
				.equals(SnpPopClause.FLAG_DEACTIVATE)) {
				w_clauseIterator.remove();
			}
		}
	}
	/**
	 * 
	 * @param _popClauseLst clauses to verify
	 * @param _srcTechno source technology, or null for default capabilities
	 * @param _checkReturn receives the clauses in error with their messages
	 */
    public static void verifyJoins(Collection _popClauseLst, SnpTechno _srcTechno, Collection _checkReturn)
        throws SnpsInvalidValueException, SecurityAccessException {
        // A null or empty list passes with nothing recorded.
        if ((_popClauseLst == null) || _popClauseLst.isEmpty()) {
            return;
        }
        
        // A HashSet stands in for a null error collection. Its Object[] pairs use identity
        // hashing, so no entry is merged with another. The exception at the end then takes its
        // message from whichever entry the set iterates last.
        if (_checkReturn == null){
            _checkReturn = new HashSet();
        }

        // Only errors added during this call trigger the exception, so entries the caller already
        // had, such as ones from an earlier call, do not.
        int w_errorCount = _checkReturn.size();
        
        // The default technology sets the where capability as well as the join capabilities. A
        // technology passed in only has null SQL or join capabilities replaced, and that is done
        // on the caller's object.
        if (_srcTechno == null) {
            SnpTechno w_srcTechno = new SnpTechno(((SnpPopClause) _popClauseLst.iterator().next()).getSecurityToken());
            w_srcTechno.setSqlCap("");
            w_srcTechno.setWhereCap("");
            w_srcTechno.setJoinCap("");
            w_srcTechno.setJoinCross("");
            w_srcTechno.setJoinFull("");
            w_srcTechno.setJoinIn("");
            w_srcTechno.setJoinLeftOut("");
            w_srcTechno.setJoinRightOut("");
            _srcTechno = w_srcTechno;
        } else {
            if (_srcTechno.getSqlCap() == null) {
                _srcTechno.setSqlCap("");
            }
            if (_srcTechno.getJoinCap() == null) {
                _srcTechno.setJoinCap("");
            }
        }
		// The capability flags are computed once from the technology's strings and then applied to
		// every clause. Inner and outer clauses need w_sqlAllowed, and where clauses need
		// w_whereAllowed. The other four flags control the checks made when the join type is or is
		// not the tested literal.
		boolean w_sqlAllowed = !_srcTechno.getJoinCap().equals("")
            && _srcTechno.getSqlCap().equals("");
		boolean w_whereAllowed = !_srcTechno.getWhereCap().equals("")
            && _srcTechno.getSqlCap().equals("");
		boolean w_joinCapMatch = _srcTechno.getJoinCap().equals("");
		boolean w_fullAllowed = _srcTechno.getJoinFull() != null;
        boolean w_crossNotAllowed = 
            (w_joinCapMatch
                && (_srcTechno.getJoinCross() != null)) || (_srcTechno.getJoinCap().equals(""));
		boolean w_outerNotAllowed = 
            (w_joinCapMatch
                && (_srcTechno.getJoinLeftOut() != null))
                || (_srcTechno.getJoinRightOut() != null)
                || (_srcTechno.getJoinCap().equals("") && _srcTechno.getJoinOuter() != null);
        // Clause verifications
		for (
			Iterator w_popClauseIterator = _popClauseLst.iterator();
	         w_popClauseIterator.hasNext(); ) {
			// Each structural and capability check that fails records one message and moves to the
			// next clause with continue. The join-type checks at the end do not continue, so one
			// clause can collect up to three messages there.
			SnpPopClause w_clauseToVerify = (SnpPopClause) w_popClauseIterator.next();
            // Clause type
			if ((w_clauseToVerify.getOrdClause().isIsNull() && w_clauseToVerify.getClauseType().equals(clauseTypeJoinKey))
                || (w_clauseToVerify.getClauseType() == null)
                || (w_clauseToVerify.getClauseType().equals(clauseTypeNone))){
                _checkReturn.add(new Object[]{ w_clauseToVerify, msgClauseTypeMissing});
                continue;
			}
            // Source tables
			if (((!w_clauseToVerify.getClauseType().equals(clauseTypeNone))
                && (!w_clauseToVerify.getClauseType().equals(clauseTypeSource)))
				&& ((w_clauseToVerify.getSourceTab1() == null)
					|| (w_clauseToVerify.getSourceTab2() == null))) {
                _checkReturn.add(new Object[]{w_clauseToVerify, msgSourceTabMissing});
                continue;
			}
			// This check fires only when neither table is set.
			if (((w_clauseToVerify.getClauseType().equals(clauseTypeNone))
				|| (w_clauseToVerify.getClauseType().equals(clauseTypeWhere)))
				&& ((w_clauseToVerify.getSourceTab1() == null)
					&& (w_clauseToVerify.getSourceTab2() == null))) {
                _checkReturn.add(new Object[]{w_clauseToVerify, msgBothSourceTabsMissing});
                continue;
			}
			// Null indicators and a null join type are replaced with literals on the clause
			// itself. This keeps the equals calls below, and those in buildTreeSet, from failing
			// on null.
			if (w_clauseToVerify.getIndOuter1() == null) {
				w_clauseToVerify.setIndOuter1("");
			}
			if (w_clauseToVerify.getIndOuter2() == null) {
				w_clauseToVerify.setIndOuter2("");
			}
			if (w_clauseToVerify.getJoinType() == null) {
				w_clauseToVerify.setJoinType("");
			}
            // Techno capacity
			if ((w_clauseToVerify.getClauseType().equals(clauseTypeInner))
				|| (w_clauseToVerify.getClauseType().equals(clauseTypeOuter))) {
				if (!w_sqlAllowed) {
                    _checkReturn.add(new Object[]{
						w_clauseToVerify,
						msgJoinTypeMissingFirst });
                    continue;
				}
			}
            // Where caps
			if ((w_clauseToVerify.getClauseType().equals(clauseTypeWhere))
                || (w_clauseToVerify.getClauseType().equals(clauseTypeNone))) {
				if (!w_whereAllowed) {
                    _checkReturn.add( new Object[]{
						w_clauseToVerify,
						msgJoinTypeMissingSecond });
                    continue;
				}
			}

            // Join type
			if (w_clauseToVerify.getJoinType().equals("")) {
                w_clauseToVerify.setIndOuter1("");
                w_clauseToVerify.setIndOuter2("");
                if (w_crossNotAllowed){
                    continue;
                }
                _checkReturn.add(new Object[]{ w_clauseToVerify,
                    msgJoinTypeEmpty });
            } else {

                // These three checks are independent, so a single clause may add the cross, outer
                // and indicator messages together.
                if ((!w_joinCapMatch)
                    && w_clauseToVerify.getClauseType().equals(
                        clauseTypeNone)) {
                    _checkReturn.add(new Object[]{ w_clauseToVerify,
                        msgCrossJoinNotAllowed });
                }
                // Check oterisks
                if (!w_outerNotAllowed) {
                    // When w_outerNotAllowed is false, a clause whose first or second indicator
                    // equals the tested literal is recorded with msgOuterJoinNotAllowed.
                    if ((w_clauseToVerify.getIndOuter1().equals(""))
                        || (w_clauseToVerify.getIndOuter2().equals(""))) {
                        _checkReturn.add

                            (new Object[] {
                                w_clauseToVerify, msgOuterJoinNotAllowed});
                    }
                }

                // Both sides outer need full join capability
                if (!w_fullAllowed) {
                    // When the technology has no full join capability, a clause whose two
                    // indicators both equal the tested literal is recorded with
                    // msgOuterIndicatorMissing.
                    if (w_clauseToVerify.getIndOuter1().equals("")) {
                        if (w_clauseToVerify.getIndOuter2().equals("")) {
                            _checkReturn.add(new Object[]{w_clauseToVerify,
                                msgOuterIndicatorMissing });
                        }
                    }
                }
            }
        }
        // The message of the entry at the last position of toArray becomes the exception text. For
        // a Vector that is the most recently added error. Every entry in the collection must be an
        // Object[] whose second element is a String.
        if (w_errorCount != _checkReturn.size()) {
            throw
                new
                SnpsInvalidValueException
                ((String) ((Object[]) ((Object[]) _checkReturn.toArray())[_checkReturn.size() - 1])[1]);
        }
    }
    /**
     * 
     * @param _secMan
     */
    public SnpPopClause(DwgSecurityManager _secMan)
        throws SecurityAccessException {
		// Only passes the security manager to the generated base. Type, order and tables stay
		// unset until the setters are called.
		super(_secMan);
	}
	/**
	 * With a given order number
	 * @throws SecurityAccessException
	 */
    private SnpPopClause(
		DwgSecurityManager _secMan,
		String _table1,
		String _outer1,
		String _table2,
		String _outer2,
		int _order)
        throws SecurityAccessException {
		// Builds a join-key clause in a single step, with the given tables, indicators and order.
		super(_secMan);
		initClause(_table1, _outer1, _table2, _outer2, _order);
	}
	/**
	 * 
	 */
	public void checkCoherenceBeforeUpdate() 
		throws SecurityAccessException, SnpsInvalidValueException {
		// Throwing here also protects the equals calls that follow from a null type.
		if (getClauseType() == null){
			throw new SnpsInvalidValueException(msgClauseTypeNull);
		}
		// Key clauses must be ordered
		if (getClauseType().equals(clauseTypeJoinKey)){
			if (getOrdClause() == null || getOrdClause().isIsNull()){	
				throw new SnpsInvalidValueException(msgOrdClauseMissing);
			}
		}
		// Join types are required for all clauses but "where" and default clauses
		if (!getClauseType().equals(clauseTypeWhere)
			&& !getClauseType().equals(clauseTypeDefault)){
			if (getJoinType() == null){
				throw new SnpsInvalidValueException(msgJoinTypeRequired);
			}
		}
	}
    /**
     *  @param countFKs int
     *  @param srcData DwgConnectConnection
     *  @param tgtData DwgConnectConnection
     *  @param _secMan DwgSecurityManager
     *  @return SnpsParam[]
     *  @exception SQLException
     *  @exception Exception
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(
        int countFKs,
        DwgConnectConnection srcData,
        DwgConnectConnection tgtData,
        DwgSecurityManager _secMan)
        throws SQLException, Exception {
            // The new key is a single parameter from computeNextId with type code 2, the same code
            // setForeignKeyValue accepts for key values.
            SnpsParam[] returnValue =
                new SnpsParam[] {
                    new SnpsParam(
                        computeNextId(srcData, tgtData, _secMan),
                        2)};
            return returnValue;
            
        }
	
    public java.util.Vector getForeignKeyLst() {
        // The list is rebuilt only while the retrieve flag is set, and the flag is cleared at the
        // end. Later calls return the cached Vector until the flag is set again. The five entries
        // are always in the order IPop, ITable1, ITable2, ISrcSet, ITxtSql.
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();
            StatementInfo w_statement_ForeignKey;
            StatementData w_sqlData_ForeignKey;
            w_statement_ForeignKey = new StatementInfo();
            Class w_class = popClassRef;
            // The class is loaded by name only the first time and then reused through the static
            // field. A failed lookup is rethrown as NoClassDefFoundError, which callers are not
            // forced to catch.
            if(w_class == null){
                try {
                    w_class = Class.forName(unscramble3(""));
                } catch (ClassNotFoundException w_cnfe) {
                    throw new NoClassDefFoundError(w_cnfe.getMessage());
                }
                popClassRef = w_class;
            }
            
            // The entry's text is the class name of the related record, and its statement data
            // carries the current key value as its only parameter.
            w_statement_ForeignKey.setText(w_class.getName());
            w_statement_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey = new StatementData();
            w_sqlData_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey.setSql(
                unscramble3(""));
            w_sqlData_ForeignKey.setParams(
                new SnpsParam[] { new SnpsParam(IPop, 2)});
            w_statement_ForeignKey.setStatementData(w_sqlData_ForeignKey);
            ForeignKeyLst.addElement(w_statement_ForeignKey);
            w_statement_ForeignKey = new StatementInfo();
            w_class = tableClassRef;
            if(w_class == null){
                try {
                    w_class = Class.forName(unscramble3(""));
                } catch (ClassNotFoundException w_cnfe) {
                    throw new NoClassDefFoundError(w_cnfe.getMessage());
                }
                tableClassRef = w_class;
            }

            w_statement_ForeignKey.setText(w_class.getName());
            w_statement_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey = new StatementData();
            w_sqlData_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey.setSql(
                unscramble3(""));
            w_sqlData_ForeignKey.setParams(
                new SnpsParam[] {
                    new SnpsParam(ITable1, 2)});
            w_statement_ForeignKey.setStatementData(w_sqlData_ForeignKey);
            ForeignKeyLst.addElement(w_statement_ForeignKey);
            w_statement_ForeignKey = new StatementInfo();
            // By now the ITable1 block has filled tableClassRef, so this lookup normally reuses
            // it.
            w_class = tableClassRef;
            if(w_class == null){
                try {
                    w_class = Class.forName(unscramble3(""));
                } catch (ClassNotFoundException w_cnfe) {
                    throw new NoClassDefFoundError(w_cnfe.getMessage());
                }
                tableClassRef = w_class;
            }
            w_statement_ForeignKey.setText(w_class.getName());
            w_statement_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey = new StatementData();
            w_sqlData_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey.setSql(
                unscramble3(""));
            w_sqlData_ForeignKey.setParams(
                new SnpsParam[] {
                    new SnpsParam(ITable2, 2)});
            w_statement_ForeignKey.setStatementData(w_sqlData_ForeignKey);
            ForeignKeyLst.addElement(w_statement_ForeignKey);
            w_statement_ForeignKey = new StatementInfo();
            w_class = srcSetClassRef;
            if(w_class == null){
                try {
                    w_class = Class.forName(unscramble3(""));
                } catch (ClassNotFoundException w_cnfe) {
                    throw new NoClassDefFoundError(w_cnfe.getMessage());
                }
                srcSetClassRef = w_class;
            }
            w_statement_ForeignKey.setText(w_class.getName());
            w_statement_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey = new StatementData();
            w_sqlData_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey.setSql(
                unscramble3(""));
            w_sqlData_ForeignKey.setParams(
                new SnpsParam[] {
                    new SnpsParam(ISrcSet, 2)});
            w_statement_ForeignKey.setStatementData(w_sqlData_ForeignKey);
            ForeignKeyLst.addElement(w_statement_ForeignKey);
            w_statement_ForeignKey = new StatementInfo();
            w_class = txtSqlClassRef;
            if(w_class == null){
                try {
                    w_class = Class.forName(unscramble3(""));
                } catch (ClassNotFoundException w_cnfe) {
                    throw new NoClassDefFoundError(w_cnfe.getMessage());
                }
                txtSqlClassRef = w_class;
            }
            w_statement_ForeignKey.setText(w_class.getName());
            w_statement_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey = new StatementData();
            w_sqlData_ForeignKey.setName(
                unscramble3(""));
            w_sqlData_ForeignKey.setSql(
                unscramble3(""));
            w_sqlData_ForeignKey.setParams(
                new SnpsParam[] {
                    new SnpsParam(ITxtSql, 2)});
            w_statement_ForeignKey.setStatementData(w_sqlData_ForeignKey);
            ForeignKeyLst.addElement(w_statement_ForeignKey);
            // Clearing the flag after all five entries are added means a failed class lookup
            // leaves the flag set, so the next call rebuilds the whole list.
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    
    /**
     * Returns the array held in the field, so callers share it with this object.
     */
    public DwgLink[] getLinkLst() {
        return LinkLst;
    }
    /**
     * @return com.torrorix.dwg.dbobj.SnpLinkPopClauseITable1
     */
    public SnpLinkPopClauseITable1 getLinkPopClauseITable1() {
        return LinkPopClauseITable1;
    }
    /**
     * @return com.torrorix.dwg.dbobj.SnpLinkPopClauseITable2
     */
    public SnpLinkPopClauseITable2 getLinkPopClauseITable2() {
        return LinkPopClauseITable2;
    }
    /**
     * @return com.torrorix.dwg.dbobj.SnpLinkPopClausePop
     */
    public SnpLinkPopClausePop getLinkPopClausePop() {
        return LinkPopClausePop;
    }
    /**
     * @return com.torrorix.dwg.dbobj.SnpLinkPopClauseSourceTab1
     */
    public SnpLinkPopClauseSourceTab1 getLinkPopClauseSourceTab1() {
        return LinkPopClauseSourceTab1;
    }
    /**
     * @return com.torrorix.dwg.dbobj.SnpLinkPopClauseSourceTab2
     */
    public SnpLinkPopClauseSourceTab2 getLinkPopClauseSourceTab2() {
        return LinkPopClauseSourceTab2;
    }
    /**
     * @return com.torrorix.dwg.dbobj.SnpLinkPopClauseSrcSet
     */
    public SnpLinkPopClauseSrcSet getLinkPopClauseSrcSet() {
        return LinkPopClauseSrcSet;
    }
    /**
     * @return com.torrorix.dwg.dbobj.SnpLinkPopClauseTxtSql
     */
    public SnpLinkPopClauseTxtSql getLinkPopClauseTxtSql() {
        return LinkPopClauseTxtSql;
    }
    /**
     *  @throws SecurityAccessException
     */
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        // The identifier is the IPopClause key field from the generated base.
        return IPopClause;
    }

    /**
     * @return java.lang.String
     * @throws SecurityAccessException
     */
    public String getSourceTab1() throws SecurityAccessException {
    	// The inherited security hook runs before the field is read, and any
    	// SecurityAccessException it raises reaches the caller.
    	getterSecurityControl();
        return SourceTab1;
    }
    /**
     * @return java.lang.String
     * @throws SecurityAccessException
     */
    public String getSourceTab2() throws SecurityAccessException {
    	getterSecurityControl();
        return SourceTab2;
    }
    /**
     * Accesseur sur la zone TxtSql.
     */
    public String getTxtSql() throws SecurityAccessException {
    	// Read through the same security hook as the aliases.
    	getterSecurityControl();
        return TxtSql;
    }
    

    /**
     *  @exception Exception
     */
    protected void initializeNonPersistantFields() throws Exception {
        // The alias is resolved only when the ITable1 key is present. A security failure on the
        // linked table sets the alias to null instead of stopping the load.
        if(ITable1 !=null && ! ITable1.isIsNull()){
            try {
                SnpSourceTab tab1 = (SnpSourceTab) getLinkPopClauseITable1().getInstance();
                setSourceTab1(tab1.getSrcTabAlias());
            } catch (SecurityAccessException sae) {
                setSourceTab1(null);
            }
        }
        // The ITable2 key is handled the same way as ITable1, so each side can end up null
        // independently of the other.
        if(ITable2 !=null && ! ITable2.isIsNull()){
            try {
                SnpSourceTab tab2 = (SnpSourceTab) getLinkPopClauseITable2().getInstance();
                setSourceTab2(tab2.getSrcTabAlias());
            } catch (SecurityAccessException sae) {
                setSourceTab2(null);
            }
        }
        // Text charg du sql
        TxtSql =
            SnpTxt.getString(
                ITxtSql,
                getRepositoryConnection(),
                getSecurityConnection(),
                getSecurityToken())[0];
        TxtDesc =
        SnpTxt.getString(
            ITxtDesc,
            getRepositoryConnection(),
            getSecurityConnection(),
            getSecurityToken())[0];
    }


    /**
     *
     * @param fkName String
     * @param fkColumnValueArray SnpsParam[]
     * @exception Exception
     */
    public void setForeignKeyValue(String fkName, SnpsParam[] fkColumnValueArray) throws Exception {
        // The name is matched against five keys, each passed through unscramble3. A value array
        // that is not exactly one parameter of type code 2 is ignored without an error, and so is
        // a name that matches none of the keys.
        if(fkName.equals(unscramble3(""))){
            if (fkColumnValueArray.length != 1 || fkColumnValueArray[0].getType() != 2){
                return;
            }
            setIPop((DbInt) fkColumnValueArray[0].getRawValue());
            return;
        }
        if(fkName.equals(unscramble3(""))){
            if (fkColumnValueArray.length != 1 || fkColumnValueArray[0].getType() != 2){
                return;
            }
            setITable1((DbInt) fkColumnValueArray[0].getRawValue());
            return;
        }
        if(fkName.equals(unscramble3(""))){
            if (fkColumnValueArray.length != 1 || fkColumnValueArray[0].getType() != 2){
                return;
            }
            setITable2((DbInt) fkColumnValueArray[0].getRawValue());
            return;
        }
        if(fkName.equals(unscramble3(""))){
            if (fkColumnValueArray.length != 1 || fkColumnValueArray[0].getType() != 2){
                return;
            }
            setISrcSet((DbInt) fkColumnValueArray[0].getRawValue());
            return;
        }
        if(fkName.equals(unscramble3(""))){
            if (fkColumnValueArray.length != 1 || fkColumnValueArray[0].getType() != 2){
                return;
            }
            setITxtSql((DbInt) fkColumnValueArray[0].getRawValue());
            return;
        }
    }
    /**
     * Initializes a join key clause between two tables.
     * @param table1
     * @param tableOuter1
     * @param table2
     * @param tableOuter2
     * @param order
     * @throws SecurityAccessException
     */
    private void initClause(
        String table1,
        String tableOuter1,
        String table2,
        String tableOuter2,
        int order)
        throws SecurityAccessException {
		// Sets the type, join type, tables, indicators and order that buildTreeSet and
		// checkCoherenceBeforeUpdate read. Every setter goes through the security hook.
		this.setClauseType(clauseTypeJoinKey);
		this.setJoinType(clauseTypeDefault);
		this.setSourceTab1(table1);
		this.setSourceTab2(table2);
		this.setIndOuter1(tableOuter1);
		this.setIndOuter2(tableOuter2);
		// Supplying an order satisfies the check in checkCoherenceBeforeUpdate that join keys
		// carry a non-null order.
		setOrdClause(new DbInt(order, false));
	}

    /**
     * @param newLinkLst
     */
    public void setLinkLst(DwgLink[] newLinkLst) {
        // Replaces only the array. The individual link fields keep their current objects.
        LinkLst = newLinkLst;
    }
    /**
     * @param newLinkITable1 com.torrorix.dwg.dbobj.SnpLinkPopClauseITable1
     */
    public void setLinkPopClauseITable1(SnpLinkPopClauseITable1 newLinkITable1) {
        // Only the field changes. LinkLst still holds the previous link object.
        LinkPopClauseITable1 = newLinkITable1;
    }
    /**
     * @param newLinkITable2 com.torrorix.dwg.dbobj.SnpLinkPopClauseITable2
     */
    public void setLinkPopClauseITable2(SnpLinkPopClauseITable2 newLinkITable2) {
        LinkPopClauseITable2 = newLinkITable2;
    }
    /**
     * @param newLinkPop com.torrorix.dwg.dbobj.SnpLinkPopClausePop
     */
    public void setLinkPopClausePop(SnpLinkPopClausePop newLinkPop) {
        LinkPopClausePop = newLinkPop;
    }
    /**
     * @param newLinkSourceTab1 com.torrorix.dwg.dbobj.SnpLinkPopClauseSourceTab1
     */
    public void setLinkPopClauseSourceTab1(SnpLinkPopClauseSourceTab1 newLinkSourceTab1) {
        LinkPopClauseSourceTab1 = newLinkSourceTab1;
    }
    /**
     * @param newLinkSourceTab2 com.torrorix.dwg.dbobj.SnpLinkPopClauseSourceTab2
     */
    public void setLinkPopClauseSourceTab2(SnpLinkPopClauseSourceTab2 newLinkSourceTab2) {
        LinkPopClauseSourceTab2 = newLinkSourceTab2;
    }
    /**
     * @param newLinkSrcSet com.torrorix.dwg.dbobj.SnpLinkPopClauseSrcSet
     */
    public void setLinkPopClauseSrcSet(SnpLinkPopClauseSrcSet newLinkSrcSet) {
        LinkPopClauseSrcSet = newLinkSrcSet;
    }
    /**
     * @param newLinkTxtSql com.torrorix.dwg.dbobj.SnpLinkPopClauseTxtSql
     */
    public void setLinkPopClauseTxtSql(SnpLinkPopClauseTxtSql newLinkTxtSql) {
        LinkPopClauseTxtSql = newLinkTxtSql;
    }
    /**
     * @param newSourceTab1
     * @throws SecurityAccessException
     */
    public void setSourceTab1(String newSourceTab1) throws SecurityAccessException {
    	// Goes through the security hook before assigning, so the branch swap in buildTreeSet can
    	// fail with SecurityAccessException.
    	setterSecurityControl();
        SourceTab1 = newSourceTab1;
    }
    /**
     * @param newSourceTab2
     * @throws SecurityAccessException
     */
    public void setSourceTab2(String newSourceTab2) throws SecurityAccessException {
    	setterSecurityControl();
        SourceTab2 = newSourceTab2;
    }
    /**
     * Mutateur sur la zone TxtSql.
     */
    public void setTxtSql(String txtSql) throws SecurityAccessException {
    	// Goes through the same security hook as the alias setters.
    	setterSecurityControl();
        TxtSql = txtSql;
    }
       /**
        * @return the description text
        */
    public String getTxtDesc() {
        // Reads the field directly, without the getter security hook that getTxtSql calls.
        return TxtDesc;
    }

       /**
        * @param txtDesc
        */
       public void setTxtDesc(String txtDesc) {
           // Assigns directly, without the setter security hook that setTxtSql calls.
           TxtDesc = txtDesc;
       }

    /**
     * Each character is XORed with one of five fixed values picked by its position modulo 5.
     * Because XOR undoes itself, applying the method twice returns the input. The array comes from
     * toCharArray, so the input String is not changed.
     */
    private static String unscramble3(String _str) {
        char[] w_chars = _str.toCharArray();
        int w_len= w_chars.length;
        for (int i = 0; i<w_len; i++) {
            char w_b = w_chars[i];
            switch (i%5){
                case 0: w_b = (char) (w_b ^ 38);
                        break;
                case 1: w_b = (char) (w_b ^ 87);
                        break;
                case 2: w_b = (char) (w_b ^ 79);
                        break;
                case 3: w_b = (char) (w_b ^ 22);
                        break;
                default: w_b = (char) (w_b ^ 57);
                        break;
            }
            w_chars[i] = w_b;
        }
        return new String(w_chars);
    }
}
