/*
 * Models the editing of the states attached to one drawing object. It loads the candidate state
 * groups from the project, or from the repository when there is no project. It wraps the object's
 * existing states as sorted StateItems in a Swing list model and caches each group's ordered
 * states. The add and remove actions and the EnabledUpdater listener work on the shared list model
 * and the pending collection, whose items save deletes. getAvailableGroups and getAvailableStates
 * filter the choices so that a single-state group and each state are used by at most one item.
 * save snapshots every record, deletes the pending items, inserts or updates each listed item, and
 * restores the snapshot if any step throws.
 */
package com.torrorix.graphical.state.model;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.framework.comparator.PropertyComparator;
import com.torrorix.graphical.state.GraphicalException;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.tools.core.SnpsStringTools;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;

public final class StateListEditor {
    private boolean readOnly;
    private SnpProject project;
    private DwgObject dwgObject;
    final DefaultListModel listModel = new DefaultListModel();
    final DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
    final PropertyChangeListener listener;
    private final Action addAction;
    private final Action removeAction;
    /**
     * Ordered by PropertyComparator on a named property; groups that compare equal under it are
     * kept only once.
     */
    private final SortedSet groups;
    /**
     * Maps each group to its ordered state vector; cacheGroupStates fills it and
     * getAvailableStates reads it.
     */
    private final Map groupStates;
    /**
     * Items that save must delete from the repository; the collection is cleared only after a save
     * succeeds.
     */
    final Collection pending;

    public StateListEditor(DwgObject dwgObject, SnpProject project0) throws Exception {
        listener = new EnabledUpdater(this);
        addAction =  new AddStateAction(this);
        removeAction = new MoveSelectedAction(this);
        groups = new TreeSet(new PropertyComparator(decodeString("")));
        groupStates = new HashMap();
        pending = new ArrayList();
        if (dwgObject == null) 
            throw new NullPointerException(decodeString(""));
        this.dwgObject = dwgObject;
        this.project = project0;
        loadGroups();
        // Only the object's existing records are wrapped here; new items come through the add
        // action.
        wrapStates(StateTreeFactory.getObjStates(this.dwgObject));
        cacheGroupStates( groups );
        // Computed last, because isSaveEnabled reads both the loaded groups and the listed items.
        getAddAction().setEnabled(isSaveEnabled());
    }

    private void loadGroups() throws Exception {
        groups.clear();
        
        // A project supplies its linked groups; without one, all groups are read through the
        // edited object's connections and security token.
        if (project != null) {
        	groups.addAll(project.getLinkProjectGrpState().getInstanceLst());
        	return;
        }
        groups.addAll(GeneratedSnpGrpState.getObjectLst(null, dwgObject.getRepositoryConnection(), dwgObject.getSecurityConnection(), dwgObject.getSecurityToken(), decodeString("")) );
    }

    public Action getAddAction() {return addAction;}

    public Action getRemoveAction() {return removeAction;}


    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean b) {
        readOnly = b;
        // Turning read-only on disables both actions. Turning it off enables neither; only a later
        // item property change can enable add again.
        if (readOnly) {
            if (getRemoveAction().isEnabled()) {
                getRemoveAction().setEnabled(false);
            }
            if (getAddAction().isEnabled()) {
                getAddAction().setEnabled(false);
            }
        }
    }

    public ListModel getListModel() {
        return listModel;
    }

    public DwgObject getDwgObject() {
        return dwgObject;
    }

    public  SnpProject getProject() {
        return project;
    }

    public void save() throws Exception {
        listModel.trimToSize();
        StateItem[] items  = new StateItem[ listModel.getSize() ];
        listModel.copyInto( items );
        Collection states = new ArrayList();
        // The pending and listed records are both snapshotted before any write, so a failure in
        // either step can restore all of them.
        states.addAll( snapshotStates((StateItem[]) pending.toArray(new StateItem[pending.size()])) );
        states.addAll( snapshotStates(items) );
        try {
            deleteRemoved();
            insertOrUpdate();
            pending.clear();
        } catch (Exception e) {
            restoreStates(states);
            // The original exception is rethrown after restoring, and pending is kept, so a later
            // save tries the deletions again.
            throw e;
        }
    }

    private Collection snapshotStates( StateItem[] items) {
        Collection snapshot = new ArrayList();
        for (int i = 0; i < items.length; i++ ) {
            SnpObjState state = items[i].getObjState();
            snapshot.add( state );
        }
       return DwgObject.saveStates(snapshot);
    }

    private void restoreStates(Collection states) {
        DwgObject.restoreStates(states);
    }

    private void deleteRemoved() throws Exception {
        Iterator i = pending.iterator();
        while (i.hasNext()) {
            StateItem item = ((StateItem) i.next());
            DwgObject os =  item.getObjState();
            // Only states that are not new (state 0) are deleted
            if (os.getCurrentState() != 0)
            {
                os = item.getObjState();
                os.delete();
            }
        }
    }

    private void insertOrUpdate() throws Exception {
        for (Enumeration e = listModel.elements(); e.hasMoreElements();) {
            StateItem item = (StateItem) e.nextElement();
            // Any item without a group or a state stops the save with a localized message; items
            // already written in this loop are covered by the snapshot that save restores.
            if (item.getGroup() == null)
                throw new GraphicalException(SnpResEditFrame.getString(decodeString("")));
            if (item.getState() == null)
                throw new GraphicalException(SnpResEditFrame.getString(decodeString("")));
            
            // Every record is tied to the edited object's current instance before it is written.
            item.getObjState().setIInstance(dwgObject.getObjectInstanceIdentifier());
            
            // Modified states (2) are updated, new ones (0) inserted
            if (item.getObjState().getCurrentState() == 2) {
                item.getObjState().update();
            } else if (item.getObjState().getCurrentState() == 0) {
                // A new record gets an id from getNextId only when it has none, so a retried save
                // reuses an id assigned earlier; records in any state other than 0 or 2 are not
                // written.
                if (item.getObjState().getIObjState().isIsNull()) {
                    item.getObjState().setIObjState(item.getObjState().getNextId());
                }
                item.getObjState().insert();
            }
        }
    }

    private void wrapStates(SnpObjState[] objStates) throws Exception {
        if (objStates != null) {
            StateItem[] items = new StateItem[objStates.length];
            for (int i = 0; i < objStates.length; i++) {
                items[i] = new StateItem(objStates[i]);
            }
            // 排序后放入model
            Arrays.sort(items);
            for (int i = 0; i < items.length; i++) {
                listModel.addElement(items[i]);
            }
        }
    }

    public DefaultListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Creates a new state for the edited object, or null when there is no state group. 
     */
    SnpObjState newObjState() throws Exception {
        try {
            // With no groups, the new item could never get a group, so null is returned.
            if(  groups.isEmpty() )
                return null;           
            SnpObjState objStates = new SnpObjState(dwgObject.getSecurityToken());
            objStates.setRepositoryConnection(this.dwgObject.getRepositoryConnection());
            objStates.setSecurityConnection(this.dwgObject.getSecurityConnection());
            // The record is linked to the edited object and its instance, but it stays unsaved
            // until save inserts it.
            objStates.setIObject(this.dwgObject.getThisIObjects());
            objStates.setIInstance(dwgObject.getObjectInstanceIdentifier());
            return objStates;
        } catch (SecurityAccessException e) {
            return null;
        }
     
    }

    /**
     * Caches the ordered states of each state group. 
     */
    private void cacheGroupStates(Collection groups) throws Exception {
        groupStates.clear();
        for (Iterator g = groups.iterator(); g.hasNext();) {
            SnpGrpState group = (SnpGrpState) g.next();
            // Each group's states are read in ascending order of a named column and stored back on
            // the group's link, so the link and the cache hold the same vector.
            Vector states = group.getLinkGrpStateState().getInstanceLst(decodeString(""), new SnpsOrderByDescriptor().add(decodeString(""), true));
            group.getLinkGrpStateState().setInstanceLst( states);
            groupStates.put(group, states);
        }
    }

    /**
     * A group is offered if it allows multiple states, if it is the item's own group, or if no
     * listed item uses it yet. For example, a single-state group held by another item is hidden
     * here but shown to the item that holds it.
     */
    public List getAvailableGroups(StateItem item) {
        List available = new ArrayList();
        try {
            for (Iterator i = groups.iterator(); i.hasNext();) {
                SnpGrpState group = (SnpGrpState) i.next();
                if (!available.contains(group)) {
                    if (SnpsStringTools.isTrue(group.getIndMultiStates())) {
                        available.add(group);
                    } else if (group.equals(item.getGroup())) {
                        available.add(group);
                    } else if (!containsGroup(group)) {
                        available.add(group);
                    }
                }
            }
        } catch (SecurityAccessException e) {
        }

        return available;
    }

    /**
     * Returns true, unless read-only, at the first group that allows multiple states or that no
     * listed item uses. For groups A (single-state, used) and B (single-state, unused), A is
     * skipped and B gives true. It returns false when there are no groups or every group is
     * single-state and in use.
     */
    boolean isSaveEnabled() {
        if(  groups.isEmpty() )
            return false;
        try {            
            for (Iterator g = groups.iterator(); g.hasNext();) {
                SnpGrpState group = (SnpGrpState) g.next();
                if (SnpsStringTools.isTrue(group.getIndMultiStates())) {
                    return !isReadOnly();
                }
                if (containsGroup(group)) {
                    continue;
                } else {
                    return !isReadOnly();
                }
            }
        } catch (SecurityAccessException e) {
        }
      
        return false;
    }

    /**
     * The item's group must be a key of groupStates. The result follows the cached order and keeps
     * states that no listed item holds, plus the item's own state.
     */
    public List getAvailableStates(StateItem item) {
        List availableStates = new ArrayList();
        for (Iterator k = ((List) groupStates.get(item.getGroup())).iterator(); k.hasNext();) {
            SnpState2 state = (SnpState2) k.next();
            if (! availableStates.contains(state)) {
                if (! containsState(state))
                    availableStates.add(state);
                else if (state.equals(item.getState()))
                    availableStates.add(state);
            }
        }
        return availableStates;
    }


    /**
     * Linear scan of the list by equals, so the cost grows with the number of items.
     */
    private boolean containsGroup(SnpGrpState group) {
        Enumeration e = listModel.elements();
        while (e.hasMoreElements()) {
            StateItem item = (StateItem) e.nextElement();
            if (group.equals(item.getGroup())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan by equals; the item being edited also counts, which is why getAvailableStates
     * adds its own state back.
     */
    private boolean containsState(SnpState2 state) {
        Enumeration e = listModel.elements();
        while (e.hasMoreElements()) {
            StateItem item = (StateItem) e.nextElement();
            if (state.equals(item.getState())) {
                return true;
            }
        }
        return false;
    }



    /**
     * XORs each character with one of five keys chosen by its index modulo 5; applying it twice
     * returns the input.
     */
    private static String decodeString(String s) {
    	char[] chars=s.toCharArray();
    	int length=chars.length;
    	for(int i=0;i<length;i++){
    		int key;
    		switch(i%5){
    			case 0:key = 84;break;
    			case 1:key = 31;break;
    			case 2:key = 127;break;
    			case 3:key = 39;break;
    			default:key = 84;break;
    		}
    		chars[i]^=key;
    	}
    	return new String(chars);
    }
}
