/*
 * Deletes every stored record tied to one ForeignKeyRef, in this order: indirect missing-reference
 * rows, missing-reference rows, object-id column rows, then object-id rows. Each step fetches a
 * list through a generated finder, using the ref's indirect target and sequence (plus the owner
 * name for the first two steps), and then deletes each result. deleteAll and deleteArray repeat
 * deleteRef for each ref, passing the same two connections and security manager.
 */
package com.torrorix.dbquery;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpIndirectMref;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.dbobj.SnpObjectId;
import com.torrorix.dwg.dbobj.SnpObjectIdCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpIndirectMref;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMissingRef;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjectId;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjectIdCol;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Deletes MissingRef, IndirectMref and ObjectId/ObjectIdCol
 * for a given ForeignKeyRef.
 */
public class RefDeleter {

    /**
     * Delete all child records (IndirectMref, MissingRef, ObjectId, ObjectIdCol)
     * for the given reference.
     */
    public static void deleteRef(ForeignKeyRef ref,
                                 DwgConnectConnection con1,
                                 DwgConnectConnection con2,
                                 DwgSecurityManager _wscmgr)
            throws DwgMessageException, SecurityAccessException, SQLException, Exception {

        // 1. Delete IndirectMref
        Iterator it = GeneratedSnpIndirectMref.getObjectLst(
                        new SnpsParam[] {
                          new SnpsParam(ref.getIndirectTarget(), 4, decodeString("")),
                          new SnpsParam(ref.getIndirectSeq(), 4, decodeString("")),
                          new SnpsParam(ref.getOwnerName(), 12, decodeString(""))},
                        con1,
                        con2,
                        _wscmgr, decodeString(""))
                .iterator();
        // Rows are deleted one at a time. An exception from any delete ends the method, so rows
        // already deleted stay deleted and the later steps do not run.
        while (it.hasNext()) {
            SnpIndirectMref o = (SnpIndirectMref) it.next();
            o.delete(false, false);
        }

        // 2. Delete MissingRef
        Vector missingRefs = GeneratedSnpMissingRef.getObjectLst(
                        new SnpsParam[] {
                          new SnpsParam(ref.getIndirectTarget(), 4, decodeString("")),
                          new SnpsParam(ref.getIndirectSeq(), 4, decodeString("")),
                          new SnpsParam(ref.getOwnerName(), 12, decodeString(""))},
                        con1,
                        con2,
                        _wscmgr, decodeString(""));
        // MissingRef rows are matched by the same three values as the IndirectMref rows, so both
        // steps affect the same owner name.
        it = missingRefs.iterator();
        while (it.hasNext()) {
            SnpMissingRef o = (SnpMissingRef) it.next();
            o.delete(false, false);
        }
        // The list is emptied and released once its rows are gone, and the iterator variable is
        // reused by the next step.
        missingRefs.clear();
        missingRefs = null;

        // 3. Delete ObjectIdCol
        Vector objectIdCols = GeneratedSnpObjectIdCol.getObjectLst(
                        new SnpsParam[] {
                          new SnpsParam(ref.getIndirectTarget(), 4, decodeString("")),
                          new SnpsParam(ref.getIndirectSeq(), 4, decodeString(""))},
                        con1,
                        con2,
                        _wscmgr, decodeString(""));
        // Column rows are matched by target and sequence only, without the owner name, so rows for
        // every owner name that shares that pair are removed.
        it = objectIdCols.iterator();
        while (it.hasNext()) {
            SnpObjectIdCol objectIdCol = (SnpObjectIdCol) it.next();
            objectIdCol.delete(false, false);
        }
        objectIdCols.clear();
        objectIdCols = null;

        // 4. Delete ObjectId
        Vector objectIds = GeneratedSnpObjectId.getObjectLst(
                        new SnpsParam[] {
                          new SnpsParam(ref.getIndirectTarget(), 4, decodeString("")),
                          new SnpsParam(ref.getIndirectSeq(), 4, decodeString(""))},
                        con1,
                        con2,
                        _wscmgr, decodeString(""));
        // ObjectIdCol rows, which MissingRefMapper reaches through their ObjectId, are deleted in
        // the step before the ObjectId rows themselves.
        it = objectIds.iterator();
        while (it.hasNext()) {
            SnpObjectId v = (SnpObjectId) it.next();
            v.delete(false, false);
        }
        objectIds.clear();
        objectIds = null;
    }

    /**
     * Delete all child records for a collection of references.
     */
    public static void deleteAll(Collection refs,
                                 DwgConnectConnection con1,
                                 DwgConnectConnection con2,
                                 DwgSecurityManager _wscmgr)
            throws DwgMessageException, SecurityAccessException, SQLException, Exception {
        // Refs are processed in iteration order. An element that is not a ForeignKeyRef throws
        // ClassCastException, and any exception stops the loop after earlier refs have already
        // been deleted.
        Iterator it = refs.iterator();
        while (it.hasNext()) {
            ForeignKeyRef item = (ForeignKeyRef) it.next();
            deleteRef(item, con1, con2, _wscmgr);
        }
    }

    /**
     * Delete all child records for an array of references.
     */
    public static void deleteArray(ForeignKeyRef[] refs,
                                   DwgConnectConnection con1,
                                   DwgConnectConnection con2,
                                   DwgSecurityManager _wscmgr)
            throws DwgMessageException, SecurityAccessException, SQLException, Exception {
        // This works like deleteAll over an array. A null element fails inside deleteRef as soon
        // as its indirect target is read.
        for (int i=0;i<refs.length;i++)
        {
            deleteRef(refs[i], con1, con2, _wscmgr);
        }

    }
    /**
     * XORs each character with one of five fixed values chosen by its position modulo 5 and
     * returns a new string. For example, position 7 uses the case 2 value. toCharArray copies the
     * input first, and applying the method twice gives back the input.
     */
    private static String decodeString(String str) {
    	char[] chars = str.toCharArray();
    	int length = chars.length;
    	for (int i = 0; i < length; i++) {
    		char c = chars[i];
    		int delta;

    		switch (i % 5) {
    		case 0:
    			delta = 61;
    			break;
    		case 1:
    			delta = 116;
    			break;
    		case 2:
    			delta = 124;
    			break;
    		case 3:
    			delta = 62;
    			break;
    		default:
    			delta = 106;
    		}
    		chars[i] = (char) (c ^ delta);
    	}
    	return new String(chars);
    }

}
