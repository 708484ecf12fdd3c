/*
 * Maps one row of a state table, keyed by its own id and by a group id plus state code, onto a
 * persisted object, and supplies the key metadata, links and duplication hooks that its generated
 * superclass and the duplicator call. Lookups go first through the state group and then through
 * the states of that group. Key statement lists are built lazily once and then cached behind
 * retrieve flags. The string constants all pass through decodeString before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState2;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpState2 extends GeneratedSnpState2 implements Auditable {

    private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));

    private static DbInt I_OBJECT = new DbInt(6600L, false);

    public static final String ALT_KEY_NAME = "";

    public static final String FK_NAME = "";

    public static final String FK_TARGET_NAME = "";

    private SnpLinkStateGrpState LinkStateGrpState = new SnpLinkStateGrpState(this);

    private SnpLinkStateObjState LinkStateObjState = new SnpLinkStateObjState(this);

    /**
     * Holds the same two link instances as the fields above, each built with this object, so
     * getLinkLst and getLinkStateGrpState return shared objects rather than copies.
     */
    private DwgLink[] Links = new DwgLink[] { LinkStateGrpState, LinkStateObjState };

    public static final String ALT_KEY_COLUMN = "";

    public static final String FK_COLUMN = "";

    private static final String FK_I_GRP_STATE = "";

    public static final String STATE_TYPE_NAME = "";

    static Class stateClass;

    /**
     * Resolves a state in two queries: first the group, matched by both its id and its group code,
     * then the state within that group's id by its state code; it returns null if either query
     * finds nothing, and takes the first row when several match.
     */
    public static SnpState2 getObjectByCode(DbInt pI_GRP_STATE, String pST_GRP_STATE_CODE, String pST_STATE_CODE, DwgConnectConnection pDwgConnectConnection, DwgConnectConnection pDwgConnectConnectionDuCatalogueDesRepositories, DwgSecurityManager pAuthentification) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        SnpState2 returnValue = null;
        List grpStateList = GeneratedSnpGrpState.getObjectLst(new SnpsParam[] { new SnpsParam(pI_GRP_STATE, Types.NUMERIC, decodeString("")), new SnpsParam(pST_GRP_STATE_CODE, Types.VARCHAR, decodeString("")) }, pDwgConnectConnection, pDwgConnectConnectionDuCatalogueDesRepositories, pAuthentification, decodeString(""));
        if (!grpStateList.isEmpty()) {
            // The group id used below comes from the found group, not from pI_GRP_STATE directly.
            SnpGrpState snpGrpState = (SnpGrpState) grpStateList.get(0);
            List stateList = GeneratedSnpState2.getObjectLst(new SnpsParam[] { new SnpsParam(snpGrpState.getIGrpState(), Types.NUMERIC, decodeString("")), new SnpsParam(pST_STATE_CODE, Types.VARCHAR, decodeString("")) }, pDwgConnectConnection, pDwgConnectConnectionDuCatalogueDesRepositories, pAuthentification, decodeString(""));
            if (!stateList.isEmpty()) {
                returnValue = (SnpState2) stateList.get(0);
            }
        }
        return returnValue;
    }

    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    public SnpState2(DwgSecurityManager pAuthentification) throws SecurityAccessException {
        // Field initializers, including both links, have already run when this body starts, so new
        // states start in use, showing their description and with no icon resource.
        super(pAuthentification);
        setInUse(true);
        setShowDesc(true);
        setIconRes(null);
    }

    /**
     * Builds the alternative key for a duplicated state; it answers only for the one recognized
     * key name, and any other name raises a ScriptException with a message from the resource
     * bundle.
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(String pKeyName, int pDuplicateLevel, DwgConnectConnection pDwgConnectConnection, DwgConnectConnection pDwgConnectConnectionDuCatalogueDesRepositories, DwgSecurityManager pAuthentification) throws SQLException, ScriptException, Exception {
        if (pKeyName.equals(decodeString(""))) {
            // Only a top-level duplicate (level 0) gets a new code; nested levels return null.
            if (pDuplicateLevel != 0) return null;
            String code = decodeString("");
            List siblingList = GeneratedSnpState2.getObjectLst(new SnpsParam[] { new SnpsParam(getIGrpState(), Types.NUMERIC, decodeString("")) }, pDwgConnectConnection, pDwgConnectConnectionDuCatalogueDesRepositories, pAuthentification, code);
            // Codes already used in the same group, so the copy gets a unique one
            List codeList = new Vector();
            for (Iterator i = siblingList.iterator(); i.hasNext(); ) {
                SnpState2 sibling = (SnpState2) i.next();
                codeList.add(sibling.getStateCode());
            }
            // If the group already holds codes A and A's variants, uniqueName derives a code for
            // the copy that is absent from codeList, with 35 passed as its length argument.
            Object newCode = DwgDuplicator.uniqueName(getStateCode(), codeList, 35);
            // The copy stays in the same group; only its state code changes.
            return new SnpsParam[] { new SnpsParam(getIGrpState(), Types.NUMERIC), new SnpsParam(newCode, Types.VARCHAR) };
        }
        throw new ScriptException(resobject.getString(decodeString("")));
    }

    protected SnpsParam[] duplicationComputeNewPrimaryKey(int pDuplicateLevel, DwgConnectConnection pDwgConnectConnection, DwgConnectConnection pDwgConnectConnectionDuCatalogueDesRepositories, DwgSecurityManager pAuthentification) throws SQLException, Exception {
        // The copy's primary key is a fresh id from getNextId, never the source's id.
        return new SnpsParam[] { new SnpsParam(getNextId(pDwgConnectConnection, pDwgConnectConnectionDuCatalogueDesRepositories, pAuthentification), Types.NUMERIC) };
    }

    /**
     * Builds the single alternative-key statement, bound to the current group id and state code,
     * only while the retrieve flag is set; clearing the flag makes later calls return the cached
     * Vector, so values changed afterward are not re-bound.
     */
    public Vector getAlternativeKeyLst() {
        if (isAlternativeKeyRetrieve()) {
            AlternativeKeyLst = new Vector();
            StatementData stmtData = new StatementData();
            stmtData.setName(decodeString(""));
            stmtData.setSql(decodeString(""));
            stmtData.setParams(new SnpsParam[] { new SnpsParam(IGrpState, Types.NUMERIC), new SnpsParam(StateCode, Types.VARCHAR) });
            AlternativeKeyLst.addElement(stmtData);
            setAlternativeKeyRetrieve(false);
        }
        return AlternativeKeyLst;
    }

    /**
     * Same lazy pattern as getAlternativeKeyLst, for the one foreign key on the group id.
     */
    public Vector getForeignKeyLst() {
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();
            StatementInfo stmt = new StatementInfo();
            try {
                Class cl;
                // The loaded Class is kept in the static stateClass, so Class.forName runs only on
                // the first build.
                if ((cl = stateClass) == null) {
                    cl = stateClass = Class.forName(decodeString(""));
                }
                stmt.setText(cl.getName());
            } catch (ClassNotFoundException cfne) {
                // Wraps the checked lookup failure in an unchecked error, since this method
                // declares no exceptions.
                throw new NoClassDefFoundError(cfne.getMessage());
            }
            stmt.setName(decodeString(""));
            StatementData stmtData = new StatementData();
            stmtData.setName(decodeString(""));
            stmtData.setSql(decodeString(""));
            stmtData.setParams(new SnpsParam[] { new SnpsParam(IGrpState, Types.NUMERIC) });
            stmt.setStatementData(stmtData);
            ForeignKeyLst.addElement(stmt);
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    public DwgLink[] getLinkLst() {
        return Links;
    }

    public SnpLinkStateGrpState getLinkStateGrpState() {
        return LinkStateGrpState;
    }

    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        // The audit identity is the state's own id, and its display name is the state name.
        return this.getIState();
    }

    public String getObjectInstanceName() throws SecurityAccessException {
        return this.getStateName();
    }

    public String getTorrorixExternalName() throws Exception {
        return decodeString("");
    }

    public boolean isInUse() throws SecurityAccessException {
        return !getInUse().equals("");
    }

    public boolean isShowDesc() throws SecurityAccessException {
        return !getShowDesc().equals("");
    }

    /**
     * Applies a two-part alternative key; a call with the wrong count or with types other than
     * NUMERIC then VARCHAR returns without changing anything.
     */
    public void setAlternativeKeyValue(String pKey, SnpsParam[] pValues) throws ScriptException, Exception {
        if (pKey.equals(decodeString(""))) {
            if (pValues.length != 2) return;
            if (pValues[0].getType() != Types.NUMERIC) return;
            if (pValues[1].getType() != Types.VARCHAR) return;
            setIGrpState((DbInt) pValues[0].getRawValue());
            setStateCode((String) pValues[1].getRawValue());
            // After the group id and code are set, the method returns normally only when
            // SnpConnect.sqlCheckFlag is false.
            if (!SnpConnect.sqlCheckFlag) return;
        }
        throw new ScriptException(resobject.getString(decodeString("")));
    }

    /**
     * Accepts exactly one NUMERIC value for the recognized key and stores it as the group id; any
     * other key or shape is ignored without an error.
     */
    public void setForeignKeyValue(String pKey, SnpsParam[] pValues) throws Exception {
        if (pKey.equals(decodeString(""))) {
            if (pValues.length != 1) return;
            if (pValues[0].getType() != Types.NUMERIC) return;
            setIGrpState((DbInt) pValues[0].getRawValue());
        }
    }

    public void setInUse(boolean pInUse) throws SecurityAccessException {
        this.setInUse(pInUse ? "" : "");
    }

    public void setShowDesc(boolean pShowDesc) throws SecurityAccessException {
        setShowDesc(pShowDesc ? "" : "");
    }

    // Reverses the XOR masking applied to the class's string constants
    private static String decodeString(String s) {
        char[] cb = s.toCharArray();
        // Each character is XORed with a mask picked by its index modulo 5, so index 0 uses 74,
        // index 4 falls to the default 8, and index 5 starts the cycle again at 74; an empty input
        // returns an empty string.
        for (int i = 0, max = cb.length; i < max; i++) {
            int mask = 8;
            switch(i%5) {
                case 0: mask = 74; break;
                case 1: mask = 17; break;
                case 2: mask = 75; break;
                case 3: mask = 117; break;
            }
            cb[i] ^= mask;
        }
        return new String(cb);
    }
}
