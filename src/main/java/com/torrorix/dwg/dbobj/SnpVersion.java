/*
 * Stores one version of a repository object as gzip-compressed XML held in a linked SnpData row,
 * plus an optional comment kept in a separate text record. Static helpers and export, import and
 * lookup methods all follow the same path: they load the SnpData by the version's IData key,
 * gunzip its contents and then either parse them with DwgXmlObjectParser or copy them out
 * unchanged. Parsed lists are split into ordinary objects and SnpReferencedObject entries, and
 * import rebuilds them through DwgDuplicator. The last export summary found while parsing is kept
 * in a static field shared by all instances.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.DwgExportSummary;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSolElt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.dwg.Auditable;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class SnpVersion extends GeneratedSnpVersion implements Auditable {

    public static final DbInt I_OBJECT = new DbInt(7400L, false);

    /**
     * Text record holding the comment; it is set when the fields are initialised and replaced by
     * each saveText call.
     */
    private transient SnpMtxt MtxtVersionComment = null;

    /**
     * Comment text held in memory; saveText writes it to storage.
     */
    private transient String VersionComment = null;

    protected SnpLinkVersionTxt mLinkVersionTxt = new SnpLinkVersionTxt(this);

    protected SnpLinkVersionData mLinkVersionData = new SnpLinkVersionData(this);

    /**
     * Built from the two link objects that exist when the instance is constructed; the link
     * setters replace only the fields, so this array keeps those original objects.
     */
    protected DwgLink LinkLst[] = { mLinkVersionTxt, mLinkVersionData };

    private static final String FK_I_TXT_COMMENT = "";

    /**
     * Static, so it is shared by all versions and threads; getDwgObjectsListFromVersion overwrites
     * it whenever a parsed list ends with a summary.
     */
    private static DwgExportSummary ExportSummary = null;

    public static final String objectKeyDelimiter = "";

    // Lazily resolved class whose name is used for the foreign key statement
    static Class cachedClass;

    /**
     * Runs a query with two integer parameters taken from the object, its type ids and its
     * instance identifier, to list the stored versions of that object instance.
     */
    public static Vector getPreviousVersionVector(DwgObject dwgObject,
            DwgConnectConnection repositoryConnection,
            DwgConnectConnection securityConnection,
            DwgSecurityManager securityToken) throws SecurityAccessException,
            SQLException, Exception {

        return getObjectLst(
                new SnpsParam[] {
                        new SnpsParam(dwgObject.getThisIObjects(),
                                4,
                                decodeString("")),
                        new SnpsParam(dwgObject.getObjectInstanceIdentifier(),
                                4,
                                decodeString("")) },
                repositoryConnection,
                securityConnection,
                securityToken,
                decodeString(""));
    }

    public SnpVersion(DwgSecurityManager manager)
            throws SecurityAccessException {
        super(manager);
    }

    /**
     * Returns a two-element array: index 0 holds the parsed non-reference objects and index 1
     * holds the SnpReferencedObject entries. The data row is read through the single connection
     * given, which also supplies the security token.
     */
    public static List[] getDwgObjectsListFromVersion(SnpVersion sv,
            DwgConnectConnection connection) throws SQLException,
            SecurityAccessException, SnpsInexistantObjectException,
            IOException, ParserConfigurationException,
            SAXNotRecognizedException, SAXException, SAXNotSupportedException,
            Exception {
        SnpData sd = (SnpData) GeneratedSnpData.getObjectByIdent(
                new SnpsParam[] { new SnpsParam(sv.getIData(),
                        2,
                        decodeString("")) },
                connection,
                connection,
                connection.getSecurityToken());
        // The stored contents are gzip-compressed, so they are read through GZIPInputStream before
        // XML parsing.
        BufferedInputStream bis = new BufferedInputStream(
                new GZIPInputStream(new ByteArrayInputStream(
                        sd.getDataContents())));
        ObjectXmlReader xr = new DwgXmlObjectParser(
                connection.getSecurityToken());

        xr.setObjectFetchSize(10);
        InputSource inputSource = new InputSource(bis);
        inputSource.setEncoding(decodeString(""));
        xr.parseXmlFile(inputSource);
        bis.close();
        List myObjs = xr.getObjectLst();
        // A summary is expected only as the last parsed object; it is moved into the static field
        // and dropped from the list, so callers never see it among the objects.
        if (myObjs.get(myObjs.size() - 1) instanceof DwgExportSummary) {
            ExportSummary = (DwgExportSummary) myObjs.get(myObjs.size() - 1);
            myObjs.remove(myObjs.size() - 1);
        }
        // References are gathered first and removed in one step afterwards, which avoids changing
        // myObjs while it is being iterated.
        List references = new ArrayList();
        for (Iterator iter = myObjs.iterator(); iter.hasNext();) {
            DwgObject object = (DwgObject) iter.next();
            if (object instanceof SnpReferencedObject) {
                references.add(object);
            }
        }
        myObjs.removeAll(references);
        List[] ret = new List[] { myObjs, references };
        return ret;
    }

    /**
     * Writes this version to fileName. A solution version is parsed and re-exported through
     * SnpSolution; any other version is decompressed and copied to the file byte for byte.
     */
    public void exportVersionToXml(String fileName,
            boolean overwriteExistingFile,
            DwgConnectConnection repositoryConnection)
            throws SnpsInexistantObjectException, SecurityAccessException,
            SQLException, IOException, Exception {
        // Stops before any data is read when the target exists and overwriting was not allowed.
        if (!overwriteExistingFile && (new File(fileName)).exists()) {
            throw new SnpsSimpleMessageException(SnpResObject
                    .getString(decodeString("")));
        }

        // The version counts as a solution when its object type ids equal SnpSolution's.
        boolean solution = getIObjects().equals(
                SnpSolution.getSnpObjectIObject());
        if (solution) {
            SnpData sd = (SnpData) GeneratedSnpData.getObjectByIdent(
                    new SnpsParam[] { new SnpsParam(getIData(),
                            2,
                            decodeString("")) },
                    getSecurityConnection(),
                    getSecurityConnection(),
                    getSecurityToken());
            BufferedInputStream bis = new BufferedInputStream(
                    new GZIPInputStream(new ByteArrayInputStream(
                            sd.getDataContents())));
            ObjectXmlReader xr = new DwgXmlObjectParser(getSecurityToken());

            xr.setObjectFetchSize(10);
            InputSource inputSource = new InputSource(bis);
            inputSource.setEncoding(decodeString(""));
            xr.parseXmlFile(inputSource);
            bis.close();
            List myObjs = xr.getObjectLst();
            // Assumes the first parsed object is the solution. Parsed objects have no connections
            // of their own, so the solution and each element get this version's security settings
            // and the caller's repository connection before export.
            SnpSolution sol = (SnpSolution) myObjs.get(0);
            sol.setRepositoryConnection(repositoryConnection);
            sol.setSecurityConnection(getSecurityConnection());
            sol.setSecurityToken(getSecurityToken());
            Vector sol_elts = new Vector();
            // Starts at index 1 to skip the solution. Non-element objects are left out of the
            // export list.
            for (int i = 1; i < myObjs.size(); i++) {
                if (myObjs.get(i) instanceof SnpSolElt) {
                    ((SnpSolElt) myObjs.get(i))
                            .setRepositoryConnection(repositoryConnection);
                    ((SnpSolElt) myObjs.get(i))
                            .setSecurityConnection(getSecurityConnection());
                    ((SnpSolElt) myObjs.get(i))
                            .setSecurityToken(getSecurityToken());
                    sol_elts.add(myObjs.get(i));
                }
            }
            sol.exportToXmlFile(
                    fileName,
                    overwriteExistingFile,
                    true,
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    repositoryConnection,
                    sol_elts);
            return;
        }

        // For non-solution versions the data row is fetched through the repository connection, not
        // the security connection used above.
        SnpData sd = (SnpData) GeneratedSnpData.getObjectByIdent(
                new SnpsParam[] { new SnpsParam(getIData(),
                        2,
                        decodeString("")) },
                getRepositoryConnection(),
                getSecurityConnection(),
                getSecurityToken());
        BufferedInputStream bis = new BufferedInputStream(new GZIPInputStream(
                new ByteArrayInputStream(sd.getDataContents())));
        // Copies one byte at a time until read returns -1 at end of stream. The output is the
        // decompressed XML exactly as stored.
        FileOutputStream fos = new FileOutputStream(fileName);
        int d;
        while (true) {
            d = bis.read();
            if (d == -1) break;
            fos.write(d);
        }
        fos.flush();
        fos.close();
    }

    /**
     * Inserts parsed objects into the repository. Referenced objects are never duplicated; they go
     * only into the lookup map handed to DwgDuplicator. The objects list passed in is modified.
     */
    public static void importFromVersion(List objects,
            List references,
            String fileName,
            DwgConnectConnection repositoryConnection,
            DwgConnectConnection securityConnection,
            DwgSecurityManager securityToken,
            DwgExportSummary summary)
            throws SecurityAccessException, DwgMessageException,
            ScriptException, SQLException, Exception {
        DwgDuplicator m_duplicator = new DwgDuplicator(repositoryConnection,
                securityConnection,
                securityToken);
        // Referenced objects indexed by object type plus primary key and each alternate key
        Map map = new HashMap();
        for (Iterator iter = references.iterator(); iter.hasNext();) {
            SnpReferencedObject object = (SnpReferencedObject) iter.next();
            // Keys take the form type id, delimiter, key value. For example, a reference of type
            // 12 with primary key "5" and alternate keys "a" and "b" gets three keys: 12 +
            // delimiter + "5", 12 + delimiter + "a" and 12 + delimiter + "b". When two references
            // share a key, the later one wins.
            String objectKey = object.getIObject().toString();
            map.put(objectKey + objectKeyDelimiter
                    + object.getObjectPKasString(), object);
            // A null alternate key string counts as empty after replaceNVL, so references without
            // alternate keys add only their primary key.
            if (!SnpsStringTools.replaceNVL(object.getObjectAKasString())
                    .equals("")) {
                StringTokenizer st = new StringTokenizer(
                        object.getObjectAKasString(),
                        SnpReferencedObject.separator);
                while (st.hasMoreTokens()) {
                    String subAK = st.nextToken();
                    map.put(objectKey + objectKeyDelimiter + subAK, object);
                }
            }
        }
        // Removes references a second time in case the caller passed them inside objects as well.
        objects.removeAll(references);
        m_duplicator.duplicate(objects,
                true,
                map,
                true,
                true,
                true,
                false,
                false,
                summary);

    }

    /**
     * Returns the name of a solution containing this exact object, instance and version, or null
     * if none does. It checks live solution elements first, and only then every stored solution
     * version.
     */
    public String isUsedInSolutionOrInVersionOfSolution()
            throws SecurityAccessException, SQLException, Exception {
        Vector solutions = GeneratedSnpSolElt.getObjectLst(
                new SnpsParam[] {
                        new SnpsParam(getIObjects(), 2,
                                decodeString("")),
                        new SnpsParam(getIInstance(), 2,
                                decodeString("")),
                        new SnpsParam(getExtVersion(), 12,
                                decodeString("")) },
                SecurityConnection,
                SecurityConnection,
                SecurityToken,
                decodeString(""));
        // With several matches, only the solution of the first element returned is reported.
        if (solutions.size() > 0) {
            SnpSolution solution = (SnpSolution) ((SnpSolElt) (solutions.get(0))).getLinkSolEltSolution()
                    .getInstance();
            return solution.getSolName();
        }
        // Otherwise look inside the stored versions of every solution
        Iterator it = getObjectLst(
                new SnpsParam[] { new SnpsParam(SnpSolution
                        .getSnpObjectIObject(), 4,
                        decodeString("")) },
                SecurityConnection,
                SecurityConnection,
                SecurityToken,
                decodeString("")).iterator();
        // Each solution version is decompressed and parsed in full, so the cost grows with the
        // number and size of stored solution versions.
        while (it.hasNext()) {
            SnpVersion v = (SnpVersion) it.next();
            SnpData sd = (SnpData) GeneratedSnpData.getObjectByIdent(
                    new SnpsParam[] { new SnpsParam(v.getIData(),
                            2,
                            decodeString("")) },
                    SecurityConnection,
                    SecurityConnection,
                    SecurityToken);
            BufferedInputStream bis = new BufferedInputStream(
                    new GZIPInputStream(new ByteArrayInputStream(
                            sd.getDataContents())));
            ObjectXmlReader xr = new DwgXmlObjectParser(SecurityToken);

            xr.setObjectFetchSize(10);
            InputSource inputSource = new InputSource(bis);
            inputSource.setEncoding(decodeString(""));
            xr.parseXmlFile(inputSource);
            bis.close();
            List objectsInVersion = xr.getObjectLst();
            SnpSolution solution = null;
            boolean found = false;
            // Keeps the most recent SnpSolution seen while scanning. The loop stops at the first
            // element whose type, instance and version all match this one.
            for (Iterator itobs = objectsInVersion.iterator(); itobs.hasNext()
                    && !found;) {
                Object object = itobs.next();
                if (object instanceof SnpSolution) solution = (SnpSolution) object;
                else if (object instanceof SnpSolElt
                        && ((SnpSolElt) object).getIObjects().equals(
                                getIObjects())
                        && ((SnpSolElt) object).getIInstance().equals(
                                getIInstance())
                        && ((SnpSolElt) object).getExtVersion().equals(
                                getExtVersion())) found = true;

            }
            if (found) return solution.getSolName();
        }
        return null;
    }

    /**
     * Loads the comment only when a text key is set; otherwise both comment fields stay null.
     */
    protected void initializeNonPersistantFields()
            throws SecurityAccessException, Exception {
        if (!ITxtComment.isIsNull()) {
            MtxtVersionComment = (SnpMtxt) getLinkVersionTxt()
                    .getInstance();
            VersionComment = MtxtVersionComment.getTxt();
        }
        super.initializeNonPersistantFields();
    }

    public String getVersionComment() throws SecurityAccessException {
        getterSecurityControl();
        return
VersionComment;
    }

    /**
     * Changes only the in-memory text; nothing is stored until saveText runs.
     */
    public void setVersionComment(String i_cData)
            throws SecurityAccessException {
        setterSecurityControl();
        VersionComment = i_cData;
    }

    /**
     * Passes the current text record and comment to SnpMtxt.saveText and keeps the record it
     * returns for later calls.
     */
    public void saveText()
            throws SQLException, Exception {
        MtxtVersionComment = SnpMtxt.saveText(
                this,
                decodeString(""),
                MtxtVersionComment,
                getVersionComment(),
                9,
                getSecurityConnection(),
                getSecurityToken());
    }

    /**
     * Both insert and update persist the comment first, so the text record exists whenever the
     * version row is written.
     */
    protected void insertBeforeAction()
            throws Exception {
        saveText();
    }

    protected void updateBeforeAction()
            throws Exception {
        saveText();
    }

    public SnpLinkVersionTxt getLinkVersionTxt() {
        return mLinkVersionTxt;
    }

    public void setLinkVersionTxt(SnpLinkVersionTxt mLinkVersionTxt) {
        this.mLinkVersionTxt = mLinkVersionTxt;
    }

    public DwgLink[] getLinkLst() {
        return this.LinkLst;
    }

    /**
     * Builds the foreign key list only while the retrieve flag is set, then clears the flag, so
     * later calls return the same cached Vector. The single entry references the text comment key
     * as an integer parameter.
     */
    public java.util.Vector getForeignKeyLst() {
        if (this.isForeignKeyRetrieve()) {
            this.ForeignKeyLst = new Vector();
            StatementInfo si = new StatementInfo();
            // Resolves the class once and keeps it in a static field. A missing class raises
            // NoClassDefFoundError instead of a checked exception.
            if (cachedClass == null) {
                try {
                    cachedClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            si.setText(cachedClass.getName());
            si.setName(decodeString(""));
            StatementData sd = new StatementData();
            sd.setName(decodeString(""));
            sd.setSql(decodeString(""));
            sd.setParams(new SnpsParam[] { new SnpsParam(ITxtComment,
                    2) });
            si.setStatementData(sd);
            ForeignKeyLst.addElement(si);
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    /**
     * Accepts only one attribute name. A value that is not a single integer parameter is silently
     * ignored, and any other attribute name raises a RuntimeException.
     */
    public void setForeignKeyValue(String i_cAttributeName,
            SnpsParam[] i_aKeyValue) throws Exception {
        if (i_cAttributeName.equals(decodeString(""))) {
            if (i_aKeyValue.length != 1 || i_aKeyValue[0].getType() != 2) {
                return;
            }
            setITxtComment((DbInt) i_aKeyValue[0].getRawValue());
        } else {
            throw new RuntimeException(decodeString(""));
        }
    }

    public static DwgExportSummary getExportSummary() {
        return ExportSummary;
    }

    public static void setExportSummary(DwgExportSummary i_oExportSummary) {
        ExportSummary = i_oExportSummary;
    }

    protected String getExportFileNamePrefix() {
        return decodeString("");
    }

    /**
     * Resolves the linked data object before the version is deleted, then deletes that object with
     * force set to false once the version's own delete has finished.
     */
    protected void deleteAction(boolean force, boolean multisessionCheck)
            throws Exception {
        DwgObject objectInDb = (SnpData) getLinkVersionData().getInstance();
        super.deleteAction(force, multisessionCheck);
        objectInDb.delete(false);
    }

    public SnpLinkVersionData getLinkVersionData() {
        return mLinkVersionData;
    }

    public void setLinkVersionData(SnpLinkVersionData arg) {
        mLinkVersionData = arg;
    }

    /**
     * Returns a source over the decompressed stored contents without closing the stream; the
     * caller's parser consumes it. The parent and oObjType arguments do not affect the result.
     */
    protected InputSource retrieveInputSource(DwgObject parent,
            DwgConnectConnection connection, String oObjType)
            throws SQLException, SnpsInexistantObjectException,
            SecurityAccessException, IOException, Exception {
        SnpData sd = (SnpData) GeneratedSnpData.getObjectByIdent(
                new SnpsParam[] { new SnpsParam(getIData(),
                        2,
                        decodeString("")) },
                connection,
                connection,
                connection.getSecurityToken());
        BufferedInputStream bis = new BufferedInputStream(new GZIPInputStream(
                new ByteArrayInputStream(sd.getDataContents())));
        InputSource source = new InputSource(bis);
        source.setEncoding(decodeString(""));
        return source;
    }

    // Reverses the XOR obfuscation of string constants with a five-character rotating key
    private static String decodeString(String value) {
        char result[] = value.toCharArray();
        int len = result.length;
        for (int i = 0; i < len; i++) {
            result[i] = (char) (result[i] ^ ((i % 5 == 0 ? 'h'
                    : i % 5 == 1 ? '>'
                    : i % 5 == 2 ? 4
                    : i % 5 == 3 ? '5'
                    : 'D')));
        }
        return new String(result);
    }

}
