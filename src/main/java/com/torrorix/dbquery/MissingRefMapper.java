/*
 * Converts a stored missing-reference record into a ForeignKeyRef. It copies the record's
 * description, key name and two object ids, then resolves the foreign-side and primary-side
 * object-id records into their iObject keys and value tuples. collectKeyValues builds each tuple
 * from the id's column records in list order, so tuple positions follow the order in which those
 * records are returned.
 */
package com.torrorix.dbquery;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.dbobj.SnpObjectId;
import com.torrorix.dwg.dbobj.SnpObjectIdCol;
import com.torrorix.tools.core.ValueTuple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps Missing References to ForeignKeyRef objects.
 */
public class MissingRefMapper {

    /**
     * Map a SnpMissingRef to a ForeignKeyRef.
     */
    public static ForeignKeyRef fromMissingRef(SnpMissingRef mref)
            throws SecurityAccessException, Exception {
        ForeignKeyRef ref = new ForeignKeyRef();

        ref.setTargetName(mref.getRefDescription());
        ref.setOwnerName(mref.getRefKeyName());
        // The foreign and primary object ids become the indirect sequence and indirect target, the
        // pair RefDeleter uses to select the rows it deletes.
        ref.setIndirectSeq(mref.getIdObjectFk());
        ref.setIndirectTarget(mref.getIdObjectPk());

        SnpObjectId objectIdFK = (SnpObjectId) mref.getLinkMissingRefObjectIdFK().getInstance();
        ref.setOwnerKey(objectIdFK.getThisIObjects());
        ref.setOwnerValue(collectKeyValues(objectIdFK));

        SnpObjectId objectIdPK = (SnpObjectId) mref.getLinkMissingRefObjectIdPK().getInstance();
        ref.setTargetKey(objectIdPK.getThisIObjects());
        ref.setTargetValue(collectKeyValues(objectIdPK));

        return ref;
    }

    private static ValueTuple collectKeyValues(SnpObjectId objectId)
            throws SecurityAccessException, Exception {
        List keyList = new ArrayList();
        Iterator colIterator = objectId.getLinkObjectIdObjectIdCol().getInstanceLst().iterator();
        while (colIterator.hasNext()) {
            SnpObjectIdCol objectIdCol = (SnpObjectIdCol) colIterator.next();
            // A column contributes its string value when its numeric value is null, and otherwise
            // the numeric value itself, so one tuple may mix strings and numbers.
            if (objectIdCol.getNumValue().isIsNull()) {
                keyList.add(objectIdCol.getStrValue());
            } else {
                keyList.add(objectIdCol.getNumValue());
            }
        }
        return new ValueTuple(keyList.toArray());
    }
}
