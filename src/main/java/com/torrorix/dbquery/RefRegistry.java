/*
 * Keeps ForeignKeyRefs in memory in a two-level index, first by owner key and then by owner value
 * tuple. A tuple maps to one ref, or to a list once a second ref shares it. Refs arrive through
 * add2 or addAll, or are loaded per DwgObject by loadAllWithLevels; lookups return arrays, or null
 * when nothing matches. Text cross-references are stored a second time under a one-value tuple,
 * and collectAll and remove2 account for that copy. A deleted set stops removed refs from being
 * re-added, and index changes notify the registered listeners.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.ValueTuple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Indexed store for ForeignKeyRef objects supporting dual-key lookup:
 * by type key (child iObject) and by specific owner value.
 */
public class RefRegistry {

    /**
     * Maps each owner key to an inner map from owner value tuple to either a bare ForeignKeyRef or
     * a List of them. A List appears only when put adds a second ref under the same tuple.
     */
    private Map byTypeIndex = new HashMap();
    /**
     * Holds listeners called in registration order. The same listener can be added more than once
     * and is then called once per registration.
     */
    private List listeners = new ArrayList();
    /**
     * Holds refs passed to removeAndMark. put ignores any ref in this set until unmarkDeleted or
     * clearDeleted takes it out.
     */
    private Set deleted = new HashSet();

    // ================================================================
    // Lookup methods
    // ================================================================

    public ForeignKeyRef[] findByObject(DwgObject o) {
        // Returns null rather than an empty array when the object's type, its tuple or its type
        // key is missing.
        Map forType;
        try {
            // An object whose getThisIObjects throws NoSuchMethodException is treated as having no
            // refs.
            forType = (Map) byTypeIndex.get(o.getThisIObjects());
        } catch (NoSuchMethodException ex) {
            return null;
        }
        if (forType != null) {
            // For a text cross-reference this is a one-value tuple, so the lookup reaches the
            // extra one-value entries stored by add2.
            ValueTuple ownerValueTuple = buildKey(o);
            Object result = forType.get(ownerValueTuple);

            // No match
            if (result == null) {
                return null;

            // Single reference
            } else if (result instanceof ForeignKeyRef) {
                return (new ForeignKeyRef[]{(ForeignKeyRef) result});

            // Collection of references (sharing the same key)
            } else {
                Collection collection = (Collection) result;
                return (ForeignKeyRef[]) collection.toArray(new ForeignKeyRef[0]);
            }
        } else {
            return null;
        }
    }

    /**
     * Works like findByObject, but the owner key and tuple are given directly and must match a
     * stored key exactly.
     */
    public ForeignKeyRef[] findByKey(DbInt childKey, ValueTuple ownerValue) {
        Map forType = (Map) byTypeIndex.get(childKey);
        if (forType != null) {
            Object result = forType.get(ownerValue);

            // No match
            if (result == null) {
                return null;

            // Single reference
            } else if (result instanceof ForeignKeyRef) {
                return (new ForeignKeyRef[]{(ForeignKeyRef) result});

            // Collection of references (sharing the same key)
            } else {
                Collection collection = (Collection) result;
                return (ForeignKeyRef[]) collection.toArray(new ForeignKeyRef[0]);
            }
        } else {
            return null;
        }
    }

    /**
     * Narrows findByObject to refs whose target key equals parentKey, and returns null when none
     * remain. For example, target keys 3, 5, 3 with parentKey 3 give the first and third refs.
     */
    public ForeignKeyRef[] findByObjectAndType(DwgObject o, DbInt parentKey) {
        ForeignKeyRef[] refs = findByObject(o);
        if (refs == null) {
            return null;
        } else {
            Collection filteredList = new ArrayList();
            for (int i = 0; i < refs.length; i++) {
                if (refs[i].getTargetKey().equals(parentKey)) {
                    filteredList.add(refs[i]);
                }
            }
            if (filteredList.size() == 0) {
                return null;
            } else {
                return (ForeignKeyRef[]) filteredList.toArray(new ForeignKeyRef[0]);
            }
        }
    }

    /**
     * Gathers refs from every inner map and reports each text cross-reference once: its copies
     * under one-value tuples are dropped, and it is kept from its full owner value entry.
     */
    public ForeignKeyRef[] collectAll() {
        Collection allRefs = new ArrayList();
        for (Iterator it = byTypeIndex.values().iterator(); it.hasNext(); ) {
            Map refsByObject = (Map) it.next();
            for (Iterator it2 = refsByObject.keySet().iterator(); it2.hasNext(); ) {
                ValueTuple valueTuple = (ValueTuple) it2.next();
                Object result = refsByObject.get(valueTuple);
                List listForObject = new ArrayList();
                if (result instanceof ForeignKeyRef) {
                    listForObject.add(result);
                } else {
                    listForObject.addAll((Collection) result);
                }
                // Skip the extra one-value entries of text cross-references
                if (valueTuple.getValues().length == 1) {
                    for (Iterator it3 = listForObject.iterator(); it3.hasNext(); ) {
                        ForeignKeyRef ref = (ForeignKeyRef) it3.next();
                        // Refs of other owner types under one-value tuples are kept. Removing
                        // through this iterator edits only the local list, not the index.
                        if (ref.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())) {
                            it3.remove();
                        }
                    }
                }
                allRefs.addAll(listForObject);
            }
        }
        return (ForeignKeyRef[]) allRefs.toArray(new ForeignKeyRef[0]);
    }

    // ================================================================
    // Key building
    // ================================================================

    private ValueTuple buildKey(DwgObject o) {
        // A text cross-reference is keyed by a one-value tuple of its getITxt value, and any other
        // object by the raw values of its identifiers in order. An exception on either path yields
        // an empty tuple.
        SnpsParam[] idList;
        try {
            if (o instanceof SnpTxtCrossR) {
                SnpTxtCrossR objectr = (SnpTxtCrossR) o;
                return new ValueTuple(new Object[] { objectr.getITxt() });
            } else {
                idList = o.getObjectIdentfiers();
            }
        } catch (Exception e) {
            idList = new SnpsParam[0];
        }
        Object[] values = new Object[idList.length];
        for (int i = 0; i < idList.length; i++) {
            values[i] = idList[i].getRawValue();
        }
        return new ValueTuple(values);
    }

    // ================================================================
    // Add operations
    // ================================================================

    public void addAll(Collection coll) {
        Iterator it = coll.iterator();
        while (it.hasNext()) {
            // Each element must be a ForeignKeyRef. Each goes through add2, so one element can
            // trigger more than one notification.
            ForeignKeyRef item = (ForeignKeyRef) it.next();
            add2(item);
        }
    }

    public void add2(ForeignKeyRef ref) {
        // A text cross-reference is put twice, so its listeners receive two notifications.
        put(ref, ref.getOwnerValue());
        // Text cross-references are also indexed under a one-value key
        if (ref.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())) {
            put(ref, new ValueTuple(ref.getOwnerValue(), 1));
        }
    }

    private void put(ForeignKeyRef ref, ValueTuple ownerValue) {
        // A ref marked deleted is skipped silently, so a reload after removeAndMark does not bring
        // it back.
        if (deleted.contains(ref)) return;
        Map forType = (Map) byTypeIndex.get(ref.getOwnerKey());
        if (forType == null) {
            forType = new HashMap();
            byTypeIndex.put(ref.getOwnerKey(), forType);
        }
        // For example, the first ref for tuple (9) is stored bare, a second turns the entry into
        // the List [first, second], and a third is appended to that List.
        if (forType.containsKey(ownerValue)) {
            Object result = forType.get(ownerValue);
            if (result instanceof Collection) {
                ((Collection) result).add(ref);
            } else {
                // Convert single ref to collection
                List arr = new ArrayList();
                arr.add(result);
                arr.add(ref);
                forType.put(ownerValue, arr);
            }
        } else {
            forType.put(ownerValue, ref);
        }
        // Listeners run synchronously after every successful put, before control returns to the
        // caller.
        notifyListeners();
    }

    // ================================================================
    // Load operations
    // ================================================================

    public Collection loadAll(Collection collection) {
        // Loads one level down and one level up for each object.
        return loadAllWithLevels(collection, 1, 1);
    }

    public Collection loadAllWithLevel(Collection collection, int level) {
        return loadAllWithLevels(collection, 1, level);
    }

    public Collection loadAllWithLevels(Collection collection, int downLevels, int upLevels) {
        // Each object is fetched and added on its own; an object whose fetch or add throws is
        // recorded, and the loop moves on. The method returns null when every object succeeds, and
        // otherwise the list of failed objects.
        Collection failed = null;
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
            DwgObject o = (DwgObject) iterator.next();
            try {
                Collection refs = fetchRelated(o, downLevels, upLevels);
                addAll(refs);
            } catch (Exception e) {
                if (failed == null) {
                    failed = new ArrayList();
                }
                failed.add(o);
            }
        }
        return failed;
    }

    private Collection fetchRelated(DwgObject o, int downLevels, int upLevels) throws Exception {
        return DwgObjectLoader.loadObjects(o, downLevels, upLevels, true);
    }

    public boolean hasEntries() {
        // Stays true while any owner key still has an inner map. remove2 drops an inner map only
        // when it empties after a bare entry is removed.
        return !byTypeIndex.isEmpty();
    }

    // ================================================================
    // Clear operations
    // ================================================================

    public void clearAll() {
        // Clearing entries notifies listeners; clearing the deleted set afterwards does not.
        clearEntries();
        clearDeleted();
    }

    public void clearEntries() {
        // Deleted marks survive this call, so refs removed with removeAndMark stay blocked from
        // put.
        byTypeIndex.clear();
        notifyListeners();
    }

    // ================================================================
    // Remove operations
    // ================================================================

    public boolean remove2(ForeignKeyRef ref) {
        // Returns true whenever an entry exists under the ref's owner key and full owner value,
        // even if a List entry did not contain the ref, and then notifies. It returns false
        // without notifying when either key is missing.
        Map forType = (Map) byTypeIndex.get(ref.getOwnerKey());
        if (forType != null) {
            Object result = forType.get(ref.getOwnerValue());
            if (result == null) {
                return false;
            } else if (result instanceof ForeignKeyRef) {
                // A bare entry is removed outright. For a text cross-reference, the one-value copy
                // is taken out of its List when others share it, and otherwise its entry is
                // removed.
                forType.remove(ref.getOwnerValue());
                if (ref.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())) {
                    Object oneValue = forType.get(new ValueTuple(ref.getOwnerValue(), 1));
                    if (oneValue instanceof Collection && ((Collection) oneValue).size() > 1) {
                        ((Collection) oneValue).remove(ref);
                    } else {
                        forType.remove(new ValueTuple(ref.getOwnerValue(), 1));
                    }
                }
                // Dropping the empty inner map lets hasEntries turn false once the last entry of
                // that type is gone.
                if (forType.isEmpty()) {
                    byTypeIndex.remove(ref.getOwnerKey());
                }
            } else {
                Collection coll = (Collection) result;
                coll.remove(ref);
                // For example, [r1, r2] minus r1 leaves [r2], which is replaced by bare r2. A List
                // that still holds two or more refs stays a List.
                if (coll.size() == 1) {
                    forType.put(ref.getOwnerValue(), coll.iterator().next());
                }
                // The one-value entry of a text cross-reference holds every ref of its owner value
                if (ref.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())) {
                    Object oneValue = forType.get(new ValueTuple(ref.getOwnerValue(), 1));
                    if (oneValue instanceof Collection) {
                        ((Collection) oneValue).remove(ref);
                    }
                }
            }
            notifyListeners();
            return true;
        } else {
            return false;
        }
    }

    public void removeAndMark(ForeignKeyRef ref) {
        // Marking after removal makes later put calls ignore this ref, including those made during
        // loadAllWithLevels.
        remove2(ref);
        deleted.add(ref);
    }

    public void unmarkDeleted(ForeignKeyRef ref) {
        // Lets put accept the ref again; this call does not re-add it to the index.
        deleted.remove(ref);
    }

    // ================================================================
    // Deleted set
    // ================================================================

    public ForeignKeyRef[] getDeleted() {
        // Returns a fresh array in HashSet iteration order, which is unspecified.
        return (ForeignKeyRef[]) deleted.toArray(new ForeignKeyRef[0]);
    }

    public void clearDeleted() {
        deleted.clear();
    }

    // ================================================================
    // Remove-by-object
    // ================================================================

    public void removeByObject(DwgObject o) {
        // Each ref found under the object's lookup tuple is then removed by its own owner value,
        // which for a text cross-reference is the full tuple rather than the one-value lookup key.
        ForeignKeyRef[] toRemove = findByObject(o);
        if (toRemove == null) {
            return;
        }
        for (int i = 0; i < toRemove.length; i++) {
            remove2(toRemove[i]);
        }
    }

    // ================================================================
    // Change listeners
    // ================================================================

    public void addListener(ChangeListener2 listener) {
        listeners.add(listener);
    }

    public void removeListener(ChangeListener2 listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // Listeners run in the order they were added. An exception from one skips the rest and
        // propagates to the method that changed the index.
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            ChangeListener2 listener = (ChangeListener2) iterator.next();
            listener.onChanged();
        }
    }

}
