package oracle.odi.dataservices.fwk;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of Managed Entities.
 */
public class ManagedEntityList {
    /** Internally all managed entities are stored in a ArrayList */
    private List mManagedEntities = new ArrayList();

    /**
    * Adds a Managed Entity to the List
     * @param aManagedEntity ManagedEntity to add.
     */
    public void addManagedEntity(ManagedEntity aManagedEntity) {
        // Entries are not checked for null. A null entry would make assertColsDefined throw
        // NullPointerException.
        mManagedEntities.add(aManagedEntity);
    }

    /**
    * Get the size of this ManagedEntity list
     * @return list size.
     */
    public int size() {
        return mManagedEntities.size();
    }

    /**
    * Get one element of this list.
     * @param i index of the request managed entity
     * @return Managed entity at position i in the list.
     */
    public ManagedEntity getManagedEntity(int i) {
        // Throws IndexOutOfBoundsException unless i is in 0 to size() - 1.
        return (ManagedEntity) mManagedEntities.get(i);
    }

    /**
    * Checks if the Columns passed in parameters do exist in this ManagedEntityList
     * @param pColumnsMeta Columns to be present in the ManagedEntityList
     * @throws InvalidInputMessageException if one of the columns or more does not exist
     */
    public void assertColsDefined(List pColumnsMeta) throws InvalidInputMessageException {
        // Stops at the first entity missing a column, so later entities go unchecked. An empty
        // list always passes.
        for (Iterator i = mManagedEntities.listIterator(); i.hasNext();) {
            ((ManagedEntity) i.next()).assertColsDefined(pColumnsMeta);
        } 
    }

    /**
    * Creates a Managed Entity List from data coming from SQL Query ResultSet
     * @param resultSet SQL Query ResultSet.
     * @param columns Column meta-data for this Query.
     * @param maxRecords Max records limit.
     *  The null value means no max limit.
     * @return ManagedEntityList representing the query result set
     * @throws java.sql.SQLException In case of data retrieval error from the ResultSet.
     */
    public static ManagedEntityList createFromResultSet(ResultSet resultSet, List columns, Integer maxRecords) throws SQLException {
        // Creating result
        ManagedEntityList result = new ManagedEntityList();

        // Loop on each managed entity
        ManagedEntity aManagedEntity = null;
        int i = 0;
        // The limit is tested before a row is read, so with maxRecords 3 no fourth row is
        // consumed. A null limit reads until null. A limit of zero or below gives an empty list.
        while (((maxRecords == null) || (i < maxRecords.intValue())) && ((aManagedEntity = ManagedEntity.createFromResultSet(resultSet, columns)) != null)) {
            i++;
            result.addManagedEntity(aManagedEntity);
        } 
        return result;
    }

}
