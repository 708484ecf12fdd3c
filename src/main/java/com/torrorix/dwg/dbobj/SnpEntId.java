package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsQuery;

import java.sql.SQLException;

/**
 * Classe implementing an entity identifier sequence
 */
public class SnpEntId
    extends com.torrorix.dwg.dbobj.generated.GeneratedSnpEntId

{
    // *** Ressources **
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decryptString(""));
    /** ID_TABLE_NAME : name of SNP_ID table */
    public static final String ID_TABLE_NAME = "";
    /** ID_SEQUENCE_NAME : name of SNP_ID table Sequence */
    public static final String ID_SEQUENCE_NAME = "";

    /**
     * Constructor
     * @param p_rSecMgr A reference to the current security manager
     * @throws SecurityAccessException
     */
    public SnpEntId(DwgSecurityManager p_rSecMgr)
             throws SecurityAccessException
    {
        // Super class
        super(p_rSecMgr);
    }

    /**
     * @return prefix for name of file to export.
     */
    protected String getExportFileNamePrefix() {
        return decryptString("");
    }

    /**
     * Get the Object instance is also called "Object type" in the Dwg
     * @return Object instance indentifier
     * @throws SecurityAccessException
     */
    public String getObjectInstanceName() throws SecurityAccessException {
        return IdTbl.toString();
    }

    /**
     * Returns Torrorix external name (eye-pleasing), for use in the user interface.
     * @return Torrorix external name
     * @throws Exception if broad error happens
     */
    public String getTorrorixExternalName() throws Exception {
        return decryptString("");
    }

    /* (non-Javadoc)
    * @see com.torrorix.dwg.DwgObject#insertActionForDuplication(boolean, boolean)
    */
    protected void insertActionForDuplication(boolean p_bCrossDwgOperation, boolean p_bDonTCheckForExistence)
                                       throws Exception
    {
        try {
            existInRepository();
        } catch (SnpsInexistantObjectException ex) {
            // We can create
            if (p_bCrossDwgOperation) {
                try {
                    insertAction();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Set to correct level ...
                setCurrentState(computeNextState(2));
            }
        }
    }

    /**
     * Method used to get the next id for a specified entity
     * @return the id
     * @throws Exception
     * @throws SQLException
     */
    public int nextId() throws Exception {
        // SnpsQuery
        SnpsQuery rQry = new SnpsQuery();
        // DbConnection
        rQry.setDbConnection(getRepositoryConnection().getConnectConnection());
        // Disable auto-commit during the transaction
        boolean rAutoCommit = rQry.getDbConnection().getAutoCommit();
        if (rAutoCommit) {
            rQry.getDbConnection().setAutoCommit(false);
        }
        // ----------------
        // DEBUT TRANSACTION
        // ----------------
        // Sequence
        int rSeq = 0;
        try {
            // Increment the sequence
            rQry.setSqlTxt(decryptString(""));
            // Add parameters
            rQry.addParam(IdSeq, java.sql.Types.NUMERIC, decryptString(""));
            //
            rQry.addParam(IdTbl, java.sql.Types.VARCHAR, decryptString(""));
            // Execute it
            rQry.executeUpdate();
            // Close statement
            rQry.close();
            // Get the sequence value back
            rQry.setSqlTxt(decryptString(""));
            // Add parameters
            rQry.addParam(IdSeq, java.sql.Types.NUMERIC, decryptString(""));
            //
            rQry.addParam(IdTbl, java.sql.Types.VARCHAR, decryptString(""));
            // Execute it
            java.sql.ResultSet rRs = rQry.executeQuery();
            if (rRs.next()) {
                //
                rSeq = rRs.getInt(decryptString(""));
                // Commit
                rQry.getDbConnection().getdBConnection().commit();
            }
            // Close statement
            rQry.close();
        } catch (SQLException ex) {
            // Rollback
            rQry.getDbConnection().getdBConnection().rollback();
            //  throw exception
            throw ex;
        } finally {
            if (rAutoCommit) {
                rQry.getDbConnection().setAutoCommit(rAutoCommit);
            }
        }
        // Get masterlocrep by dbconnection and security token
        SnpLocRep rMstLoc =
            SnpLocRep.getMasterLocRep(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        // Compute the new OBJECT ID
        int rResu = (1000 * rSeq) + rMstLoc.getRepShortId().getValue();
        //
        return rResu;
    }

    /**
     * Decrypt a string (inner method)
     * @param p_strEncrypted The encrypted string
     * @return The decrypted string
     */
    private static String decryptString(String p_strEncrypted) {
        char[] decrypted = p_strEncrypted.toCharArray();
        int k = decrypted.length;
        for (int i=0; i<k; i++) {
            switch (i % 5) {
                case 0:
                    decrypted[i] ^= 55;
                    break;
                case 1:
                    decrypted[i] ^= 34;
                    break;
                case 2:
                    decrypted[i] ^= 37;
                    break;
                case 3:
                    decrypted[i] ^= 79;
                    break;
                default:
                    decrypted[i] ^= 38;
            }
        }
        return new String(decrypted);
    }

}
