package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import java.util.List;

public interface ColumnNameProvider {

    /**
     * @return a List with the column names of a record.
     */
    public List getColumnNames(ObjectModel curRecord);
}
