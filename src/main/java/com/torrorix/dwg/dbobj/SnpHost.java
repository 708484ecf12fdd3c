/*
 * Manages host records whose stored checksum is checked whenever a host is loaded here.
 * getObjectByIdent and getSnpHostForLocalHost throw LicenseValidationException when the stored
 * checksum differs from the one computeChecksum derives from the host id and name.
 * getSnpHostForLocalHost finds the local machine by host name, then either refreshes the IP
 * address on an existing row or inserts a new row with a fresh id, and commits in both cases.
 * insertAction stamps the checksum before the superclass insert, and delete(String) proceeds only
 * when given the key derived from id, name and IP address.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHost;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpHost extends GeneratedSnpHost {
    private static ResourceBundle resobject =
        ResourceBundle.getBundle(decodeString(""));
    private SnpLinkHostHostModule LinkHostHostModule =
        new SnpLinkHostHostModule(this);
    protected DwgLink[] LinkLst = new DwgLink[] { LinkHostHostModule };
    public static final String defaultHostText = "";
    public static final int defaultVersion = 1;
    /**
     * Joins the trimmed id string and trimmed host name, sums their char codes and reduces the sum
     * modulo 65535. For example, id 1 and name ab give 49+97+98 = 244, so the result is 244. The
     * IP address is not included, so changing it keeps the checksum valid.
     */
    public static String computeChecksum(SnpHost pHost) throws SecurityAccessException {
        String lString = new String(new StringBuffer(String.valueOf(pHost.getIHost().toString().trim())).append(pHost.getHostName().trim()).toString());
        int sum = 0;
        int iTmpLength = lString.length();
        for (int i = 0; i < iTmpLength;) {
            sum += lString.charAt(i);
            i++;
        }
        // Math.pow returns a double, so the modulo is computed in double arithmetic and cast back,
        // giving a value from 0 to 65534.
        sum = (int)(sum % (Math.pow(2D, 16D) - 1.0D));
        return String.valueOf(sum).trim();
    }
    /**
     * Synchronized on the class. It builds a select from the host's own clauses, binds pKeys and
     * reads only the first row; no row throws SnpsInexistantObjectException. The query is closed
     * in finally before the checksum is checked.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam pKeys[], DwgConnectConnection pType, DwgConnectConnection pSourceConnect, DwgSecurityManager pTargetConnect) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        SnpHost host = new SnpHost(pTargetConnect);
        host.setRepositoryConnection(pSourceConnect);
        host.setSecurityConnection(pSourceConnect);
        SnpsQuery sql = new SnpsQuery();
        sql.setDbConnection(pSourceConnect.getConnectConnection());
        String query = new StringBuffer(String.valueOf(host.getObjectDbGetStdSelectClause())).append(decodeString("")).append(host.getObjectDbGetStdFromClause()).append(decodeString("")).append(host.getObjectDbGetStdWhereClause()).toString();
        sql.setSqlTxt(query);
        sql.addParam(pKeys);
        ResultSet rs;
        rs = sql.executeQuery();
        try {
            if ((rs.next())) {
                host.getObjectFieldsFromDb(rs);
                host.setInitialState(1);
            } else {
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        } finally {
            sql.close();
        }
        if (!host.isChecksumValid()) throw new LicenseValidationException(resobject.getString(decodeString("")));
        // Logs the loaded host only when the verbose level is 4 or higher.
        if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decodeString("")).append(host).append("\n").toString());
        return host;
    }
    /**
     * Matches on host name only and takes the first row if several match. The same connection is
     * passed for both connection arguments of getObjectLst, and the commit goes through the
     * security connection.
     */
    public static SnpHost getSnpHostForLocalHost(DwgConnectConnection pType, DwgConnectConnection pSourceConnect, DwgSecurityManager pTargetConnect) throws SnpsInexistantObjectException, UnknownHostException, SQLException, SecurityAccessException, Exception {
        InetAddress addr = InetAddress.getLocalHost();
        String hostName = addr.getHostName();
        String address = addr.getHostAddress();
        SnpsParam[] prmList = { new SnpsParam(hostName, 12, decodeString("")) };
        String sLastSourceName = decodeString("");
        Vector objLst;
        objLst = GeneratedSnpHost.getObjectLst(prmList, pSourceConnect, pSourceConnect, pTargetConnect, sLastSourceName);
        SnpHost host;
        if (objLst.size() > 0) {
            host = (SnpHost)objLst.elementAt(0);
            // The checksum is checked before the IP address is replaced; since the IP is not part
            // of the checksum, the update needs no new checksum.
            if (!host.isChecksumValid()) throw new LicenseValidationException(resobject.getString(decodeString("")));
            host.setHostIpName(address);
            host.update();
            host.getSecurityConnection().getConnectConnection().getdBConnection().commit();
        } else {
            host = new SnpHost(pTargetConnect);
            host.setSecurityConnection(pSourceConnect);
            host.setRepositoryConnection(pSourceConnect);
            host.setHostName(hostName);
            host.setHostIpName(address);
            host.setIHost(host.getNextEntId());
            host.insert();
            host.getSecurityConnection().getConnectConnection().getdBConnection().commit();
        }
        return host;
    }
    /**
     * Resolves every address for one name and calls toString on each without keeping the result;
     * any failure is printed rather than rethrown.
     */
    public static void main(String[] args) {
        try {
            InetAddress[] ias = InetAddress.getAllByName(decodeString(""));
            int iTmpLength = ias.length;
            for (int i = 0; i < iTmpLength;) {
                InetAddress ia = ias[i];
                ia.toString();
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public SnpHost(DwgSecurityManager dwgSecurityManager) throws SecurityAccessException {
        super(dwgSecurityManager);
    }
    /**
     * A null stored checksum counts as invalid; otherwise the stored value must equal the
     * recomputed string exactly.
     */
    private boolean isChecksumValid() throws SecurityAccessException {
        if (getChecksum() != null) {
            String cs2 = computeChecksum(this);
            if (getChecksum().equals(cs2)) return true;
        }
        return false;
    }
    /**
     * Unlike the checksum, this key includes the IP address, left untrimmed, so changing the IP
     * also changes the key that delete(String) expects.
     */
    private String computeDeleteKey() throws SecurityAccessException {
        String[] param = new String[] { getIHost().toString().trim(), getHostName().trim(), getHostIpName() };
        return DwgObject.computeDelKey(param);
    }
    /**
     * Calls equals on pKey, so a null key throws NullPointerException; a wrong key throws
     * LicenseValidationException and deletes nothing.
     */
    public void delete(String pKey) throws SecurityAccessException, DwgMessageException, Exception {
        if ((pKey.equals(computeDeleteKey()))) {
            delete();
            return;
        }
        throw new LicenseValidationException("");
    }
    public SnpLinkHostHostModule getLinkHostHostModule() {
        return LinkHostHostModule;
    }
    public DwgLink[] getLinkLst() {
        return LinkLst;
    }
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        return IHost;
    }
    public void insertAction() throws Exception {
        // Setting the checksum before the superclass insert makes the inserted row carry a value
        // that the later load checks accept.
        setChecksum(computeChecksum(this));
        super.insertAction();
    }
    public void setLinkHostHostModule(SnpLinkHostHostModule pLinkHostHostModule) {
        // Only the field is replaced; LinkLst is not rebuilt, so getLinkLst keeps returning
        // whatever array it held before.
        LinkHostHostModule = pLinkHostHostModule;
    }
    public void setLinkLst(DwgLink[] pLinkLst) {
        LinkLst = pLinkLst;
    }
    public String getObjectInstanceName() throws SecurityAccessException {
        return HostName;
    }
    protected String getExportFileNamePrefix() {
        return decodeString("");
    }
    // Decodes a string literal XOR-ed with a five-value key
    private static String decodeString(String pass)
    {
        char[] data;
        int offset;
        data = pass.toCharArray();
        int dataLength = data.length;
        for (offset = 0; offset < dataLength; offset++) {
            int key;
            // Same position-cycled scheme as the other helpers, with this class's own key values;
            // a second pass restores the input.
            switch (offset % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 45;
                    break;
            }
            data[offset] = (char)(data[offset] ^ key);
        }
        return new String(data);
    }

}
