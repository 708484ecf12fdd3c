package oracle.odi.dataservices.fwk;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Abtracts the Managed Entity for a Change Data Capture operation.
 * This Managed Entity contains a reference to a Managed Entity and special 
 * CDC attributes (Date of change, Kind of Change)
 */
public class CDCManagedEntity {

    /** Reference to the Managed Entity, containing the data */
    private ManagedEntity mManagedEntity;
    /** Date of the Change */
    private Date mJrnDate;
    /** Kind of Change */
    private String mJrnFlag;

    /**
     * Get the Date of the change where this Managed Entity has been modified.
     * @return Date of the Change.
     */
    public Date getJrnDate() {
        return mJrnDate;
    }

    /**
     * Set the Date of the Change.
     * @param pJrnDate Date of the change.
     */
    public void setJrnDate(Date pJrnDate) {
        mJrnDate = pJrnDate;
    }

    /**
     * Get the Journalizing code of the Change.
     * @return Journalizing code of the Change.
     */
    public String getJrnFlag() {
        return mJrnFlag;
    }

    /**
     * Set the Journalizing Code of the change.
     * @param pJrnFlag Journalizing code of the Change.
     */
    public void setJrnFlag(String pJrnFlag) {
        mJrnFlag = pJrnFlag;
    }

    /**
     * Get the Managed Entity that has been modified.
     * @return Managed Entity containing the data.
     */
    public ManagedEntity getManagedEntity() {
        return mManagedEntity;
    }

    /**
     * Set the Managed Entity that contains the Data (or the subset of the data modified)
     * @param pManagedEntity the Data.
     */
    public void setManagedEntity(ManagedEntity pManagedEntity) {
        mManagedEntity = pManagedEntity;
    }

    /**
     * Builds a Change Data Capture Entity from the resultset of a select query
     * @param resultSet SQL SELECT Query Resultset.
     * @param columns Columns meta-data.
     * @return Change Data Capture Managed Entity.
     * @throws java.sql.SQLException If an error occurs retrieving the data from the ResultSet.
     */

    public static CDCManagedEntity createFromResultSet(ResultSet resultSet, List columns) throws SQLException {
        // Stays null when ManagedEntity.createFromResultSet returns null, and that null is what
        // ends the loops in the list builders. JRN_DATE and JRN_FLAG are read from whatever row
        // the result set is on after the entity is built, so both columns must be in the query. A
        // java.sql.Timestamp or java.sql.Date passes the Date cast because both extend
        // java.util.Date. Any other type throws ClassCastException.
        CDCManagedEntity lCDCManagedEntity = null;

        // Creates the Managed Entity
        ManagedEntity lManagedEntity = ManagedEntity.createFromResultSet(resultSet, columns);
        // If data exists for this Entity
        if (lManagedEntity != null) {
            // Creates the CDC Managed Entity as wrapper for this Managed Entity
            lCDCManagedEntity = new CDCManagedEntity();
            // Sets the Managed Entity
            lCDCManagedEntity.setManagedEntity(lManagedEntity);
            // Sets the Journalizing date
            lCDCManagedEntity.setJrnDate((Date) resultSet.getObject("JRN_DATE"));
            // Sets the Kind of change
            lCDCManagedEntity.setJrnFlag((String) resultSet.getObject("JRN_FLAG"));

        }
        return lCDCManagedEntity;
    }
}
