/*
 * Extends the generated group-state record with duplication hooks, lazily built key-lookup
 * statement lists and parent-driven setup of the project reference. When a group state is copied,
 * the hooks get a primary key from getNextId and an alternative key made of the project id and a
 * code. They also rename the copy if its name clashes within its project. Both hooks fetch
 * existing objects through GeneratedSnpGrpState.getObjectLst, collect their codes or names, and
 * let DwgDuplicator.uniqueName pick a value outside that set. getAlternativeKeyLst and
 * getForeignKeyLst build their vectors only while the matching retrieve flag is set, then clear
 * it, so later calls return the same cached vector.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpGrpState extends GeneratedSnpGrpState implements Auditable {
    /**
     * Built once per class from 6500L and false, shared by every instance and handed out by
     * getSnpObjectIObject.
     */
    private static DbInt I_OBJECT =
        new DbInt(6500L, false);
    public static final String defaultTreeDisplay = "";
    public static final String defaultIndFlag = "";
    public static final String defaultChecksum = "";
    /**
     * Loaded during class initialisation; if the bundle cannot be found, getBundle throws
     * MissingResourceException and the class fails to initialise.
     */
    private static ResourceBundle resobject =
        ResourceBundle.getBundle(decodeString4(""));
    /**
     * Both links are created in field initialisers with this as owner, so they exist before the
     * constructor body runs its setters.
     */
    private SnpLinkGrpStateState LinkGrpStateState =
        new SnpLinkGrpStateState(this);
    private SnpLinkGrpStateProject LinkGrpStateProject =
        new SnpLinkGrpStateProject(this);
    /**
     * getLinkLst returns this array, which holds only the state link; the project link is reached
     * through getLinkGrpStateProject.
     */
    private DwgLink[] Links = new DwgLink[] { LinkGrpStateState };
    public static final String defaultExportPrefix = "";
    public static final String defaultStateText = "";
    private static final String FK_I_PROJECT = "";
    public static final String defaultQueryText = "";
    /**
     * Shared across instances and filled by the first getForeignKeyLst call that finds it null, so
     * later calls skip Class.forName.
     */
    static Class foreignKeyClass = null;
    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }
    /**
     * setIndMultiStates runs before setIndAutoIncrement, and each overridden setter can overwrite
     * the other flag field. The final pair of flags therefore depends on this order. The tree
     * display goes through the validating setter.
     */
    public SnpGrpState(DwgSecurityManager dwgSecurityManager) throws SecurityAccessException {
        super(dwgSecurityManager);
        setIndMultiStates(strBooleanValue(false));
        setIndAutoIncrement(strBooleanValue(false));
        setIndInternal(strBooleanValue(false));
        setTreeDisplay(defaultTreeDisplay);
    }
    /**
     * Accepts one statement key only; any other key throws ScriptException with a bundle message.
     * For op code 0 it returns the project id and a code that differs from every existing code.
     * Any other op code returns null.
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(String pStatementKey, int pOpCode, DwgConnectConnection pType, DwgConnectConnection pSourceConnect, DwgSecurityManager pTargetConnect) throws SQLException, ScriptException, Exception {
        if ((pStatementKey.equals(decodeString4("")))) {
            if ((pOpCode == 0)) {
                String sLastSourceName = decodeString4("");
                AbstractList iObjectList = GeneratedSnpGrpState.getObjectLst(null, pType, pSourceConnect, pTargetConnect, sLastSourceName);
                List neighbourList = new Vector();
                // Only the codes of the listed objects are kept, so uniqueName compares by code
                // alone; each element must be a SnpGrpState or the cast fails.
                for (Iterator neighbour = iObjectList.iterator(); neighbour.hasNext();) {
                    SnpGrpState iTmpDWGObj = (SnpGrpState)neighbour.next();
                    neighbourList.add(iTmpDWGObj.getGrpStateCode());
                }
                // Pick a code that does not clash with the existing ones
                String leLName = DwgDuplicator.uniqueName(getGrpStateCode(), neighbourList, 35);
                // The order project id then code, with type codes 2 and 12, matches the parameter
                // order of getAlternativeKeyLst and the checks in setAlternativeKeyValue.
                SnpsParam[] retParams = new SnpsParam[] { new SnpsParam(getIProject(), 2), new SnpsParam(leLName, 12) };
                return retParams;
            } else {
                return null;
            }
        } else throw new ScriptException(resobject.getString(decodeString4("")));
    }
    /**
     * Runs for every op code and wraps the id from getNextId as a single type-2 parameter.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(int pOpCode, DwgConnectConnection pType, DwgConnectConnection pSourceConnect, DwgSecurityManager pTargetConnect) throws SQLException, Exception {
        DbInt newPk = getNextId(pType, pSourceConnect, pTargetConnect);
        return new SnpsParam[] { new SnpsParam(newPk, 2) };
    }
    /**
     * Acts only for op code 0. It lists the group states filtered by this object's project and
     * renames this one only when its name already appears among them, so a name that is already
     * unique is kept.
     */
    protected void duplicationSpecificUpdate(int pOpCode, DwgConnectConnection pType, DwgConnectConnection pSourceConnect, DwgSecurityManager pTargetConnect) throws Exception {
        if ((pOpCode == 0)) {
            String neighbourName;
            // The null check on the project id only chooses which source name is passed; the
            // filter parameter on the next lines is built from getIProject in both cases.
            if (((getIProject() == null) || getIProject().isIsNull())) {
                neighbourName = decodeString4("");
            } else neighbourName = decodeString4("");
            SnpsParam[] neighbours = new SnpsParam[] { new SnpsParam(getIProject(), 2, decodeString4("")) };
            AbstractList iObjectList = GeneratedSnpGrpState.getObjectLst(neighbours, pType, pSourceConnect, pTargetConnect, neighbourName);
            List neighbourList = new Vector();
            for (Iterator neighbour = iObjectList.iterator(); neighbour.hasNext();) {
                SnpGrpState iTmpDWGObj = (SnpGrpState)neighbour.next();
                neighbourList.add(iTmpDWGObj.getGrpStateName());
            }
            if ((neighbourList.contains(getGrpStateName()))) setGrpStateName(DwgDuplicator.uniqueName(getGrpStateName(), neighbourList, 35));
        }
    }
    /**
     * The single statement binds IProject and GrpStateCode as they are when the list is built.
     * Because the flag is cleared afterwards, later changes to either field do not show up until
     * the retrieve flag is set true again.
     */
    public Vector getAlternativeKeyLst() {
        if (isAlternativeKeyRetrieve()) {
            AlternativeKeyLst = new Vector();
            StatementData stmtDat;
            stmtDat = new StatementData();
            stmtDat.setName(decodeString4(""));
            stmtDat.setSql(decodeString4(""));
            SnpsParam[] prms = new SnpsParam[] { new SnpsParam(IProject, 2), new SnpsParam(GrpStateCode, 12) };
            stmtDat.setParams(prms);
            AlternativeKeyLst.addElement(stmtDat);
            setAlternativeKeyRetrieve(false);
        }
        return AlternativeKeyLst;
    }
    protected String getExportFileNamePrefix() {
        return decodeString4("");
    }
    /**
     * Builds one StatementInfo whose text is the referenced class name and whose statement takes
     * IProject as its only parameter, then caches the vector by clearing the flag.
     */
    public Vector getForeignKeyLst() {
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();
            StatementInfo withData;
            withData = new StatementInfo();
            StatementData statementDataObject;
            Class me = foreignKeyClass;
            if ((me == null)) {
                try {
                    // A missing class is rethrown as NoClassDefFoundError, an Error, so callers
                    // that catch Exception will not see it.
                    me = Class.forName(decodeString4(""));
                } catch (ClassNotFoundException cnfe) {
                    throw new NoClassDefFoundError(cnfe.getMessage());
                }
                foreignKeyClass = me;
            }
            withData.setText(me.getName());
            withData.setName(decodeString4(""));
            statementDataObject = new StatementData();
            statementDataObject.setName(decodeString4(""));
            statementDataObject.setSql(decodeString4(""));
            SnpsParam[] prms = new SnpsParam[] { new SnpsParam(IProject, 2) };
            statementDataObject.setParams(prms);
            withData.setStatementData(statementDataObject);
            ForeignKeyLst.addElement(withData);
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }
    public SnpLinkGrpStateState getLinkGrpStateState() {
        return LinkGrpStateState;
    }
    public DwgLink[] getLinkLst() {
        return Links;
    }
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        return IGrpState;
    }
    public String getTorrorixExternalName() throws Exception {
        return decodeString4("");
    }
    /**
     * Copies the project id from a project parent or from a sibling group state, assigning the
     * field directly rather than through setIProject; any other parent type leaves IProject
     * unchanged.
     */
    public void initializeFromParent(DwgObject pParent) throws SecurityAccessException {
        if ((pParent instanceof SnpProject)) {
            IProject = ((SnpProject)pParent).getIProject();
            return;
        }
        if ((pParent instanceof SnpGrpState)) {
            IProject = ((SnpGrpState)pParent).getIProject();
        }
    }
    /**
     * Needs exactly two parameters typed 2 then 12; an array of another shape is ignored without
     * error, an unknown key throws ScriptException, and a null array fails on length.
     */
    public void setAlternativeKeyValue(String pAKKey, SnpsParam[] pValues) throws ScriptException, Exception {
        if ((pAKKey.equals(decodeString4("")))) {
            if ((((pValues.length == 2) && (pValues[0].getType() == 2)) && (pValues[1].getType() == 12))) {
                setIProject(((DbInt)pValues[0].getRawValue()));
                setGrpStateCode(((String)pValues[1].getRawValue()));
            }
        } else throw new ScriptException(resobject.getString(decodeString4("")));
    }
    /**
     * Unlike setAlternativeKeyValue, an unknown key or a mismatched array is ignored silently
     * here.
     */
    public void setForeignKeyValue(String pKey, SnpsParam[] pValues) throws Exception {
        if ((pKey.equals(decodeString4("")))) {
            if (((pValues.length == 1) && (pValues[0].getType() == 2))) setIProject(((DbInt)pValues[0].getRawValue()));
        }
    }
    public void setIndAutoIncrement(String indAutoIncrement) throws SecurityAccessException {
        super.setIndAutoIncrement(indAutoIncrement);
        // The other flag is written to the field directly, not through its setter, so the two
        // overrides cannot call each other in a loop. For example, passing defaultIndFlag leaves
        // both fields equal to defaultIndFlag.
        if (IndAutoIncrement.equals(defaultIndFlag)) IndMultiStates = defaultIndFlag;
    }
    public void setIndMultiStates(String indMultiStates) throws SecurityAccessException {
        super.setIndMultiStates(indMultiStates);
        // Mirror of setIndAutoIncrement: a default multi-states flag forces the auto-increment
        // field to the default as well.
        if (IndMultiStates.equals(defaultIndFlag)) IndAutoIncrement = defaultIndFlag;
    }
    public void setTreeDisplay(String treeDisplay) throws SecurityAccessException {
        // Null is rejected first because the equals calls below would otherwise throw
        // NullPointerException.
        if ((treeDisplay == null)) throw new IllegalArgumentException();
        // Any value outside the listed constants is rejected before reaching the superclass, so an
        // unaccepted tree display is never stored.
        if ((!treeDisplay.equals("") && !treeDisplay.equals("") && !treeDisplay.equals(""))) throw new IllegalArgumentException();
        super.setTreeDisplay(treeDisplay);
    }
    public String getObjectInstanceName() throws SecurityAccessException {
        return GrpStateName;
    }
    public SnpLinkGrpStateProject getLinkGrpStateProject() {
        return LinkGrpStateProject;
    }
    // Decodes a string literal XOR-ed with a five-value key
    private static String decodeString4(String pass)
    {
        char[] data;
        int offset;
        data = pass.toCharArray();
        int dataLength = data.length;
        for (offset = 0; offset < dataLength; offset++) {
            int key;
            // The position modulo 5 picks the key, so offsets 0, 5 and 10 share one value, and the
            // default branch covers remainder 4. XOR is its own inverse, so a second pass gives
            // back the input, and the output always has the input's length.
            switch (offset % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 25;
                    break;
            }
            data[offset] = (char)(data[offset] ^ key);
        }
        return new String(data);
    }

}
