/*
 * Ordered, growable list of CDCManagedEntity objects, filled either one by one or from a JDBC
 * ResultSet through createFromResultSet.
 */
package oracle.odi.dataservices.fwk;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CDCManagedEntityList {

    private List mManagedEntities = new ArrayList();

    public void addCDCManagedEntity(CDCManagedEntity aCDCManagedEntity) {
        mManagedEntities.add(aCDCManagedEntity);
    }

    public int size() {
        return mManagedEntities.size();
    }

    public CDCManagedEntity getCDCManagedEntity(int i) {
        return (CDCManagedEntity) mManagedEntities.get(i);
    }

    public static CDCManagedEntityList createFromResultSet(ResultSet resultSet, List columns, Integer maxRecords) throws SQLException {
        CDCManagedEntityList result = new CDCManagedEntityList();
        CDCManagedEntity aCDCManagedEntity = null;
        int i = 0;
        // The limit is tested before each read, so reading stops without taking another row once
        // the limit is reached; with maxRecords 2 and five rows, two are read and the rest stay
        // unread. A null limit reads until createFromResultSet returns null, and a zero or
        // negative limit gives an empty list.
        while (((maxRecords == null) || (i < maxRecords.intValue())) && ((aCDCManagedEntity = CDCManagedEntity.createFromResultSet(resultSet, columns)) != null)) {
            i++;
            result.addCDCManagedEntity(aCDCManagedEntity);
        }
        return result;
    }

}
