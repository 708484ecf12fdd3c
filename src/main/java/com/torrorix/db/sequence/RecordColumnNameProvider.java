/*
 * Lists the names of a record's root children in their iteration order, in a new Vector on each
 * call. Every child must be a Table or the cast throws, and a record with no children gives an
 * empty list.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class RecordColumnNameProvider implements ColumnNameProvider {

    public List getColumnNames(ObjectModel curRecord) {
        List result = new Vector();

        for (Iterator iter = curRecord.getRootChildren().iterator(); iter.hasNext();) {
            Table colNode = (Table) iter.next();

            result.add(colNode.getName());
        }

        return result;
    }

}
