/*
 * Builds, reads and deletes the state groups and object states attached to repository objects, and
 * hands out Swing renderers and editors for showing them. Deletion starts from an object:
 * deleteStates takes its type id, instance id, connections and token, queryObjStates finds the
 * matching SnpObjState rows, and deleteObjStates removes those whose state group carries a project
 * id. deleteFolderContents repeats this through a folder's packages, pops, treatments and
 * subfolders. The create methods build an uninserted SnpGrpState with its SnpState2 children in
 * memory, and insertDefaultGroups builds three such groups and inserts each group before its
 * states.
 */
package com.torrorix.graphical.state;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.state.model.StateListEditor;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class StateTreeFactory {
   /**
    * Caches the Class resolved by loadIcon, so Class.forName runs only while this is still null.
    */
   static Class iconClass;
   /**
    * Shared mutable static read at the start of the deletion and insertion loops and by two create
    * methods; createSingleStateGroup can change it when SnpsObject.pendingCount is non-zero.
    */
   public static boolean flipFlag;

   private StateTreeFactory() {
   }

   public static TableModel createTableModel(ListModel model) {
      return null;
   }

   /**
    * Calls deleteStates on each element in iteration order; every element must be a DwgObject or
    * the cast throws ClassCastException, and an exception from one element stops the rest.
    */
   public static void deleteAllStates(Collection objects) throws Exception {
      Iterator iterator = objects.iterator();
      // while the flag is set, the first element is handled before the loop check
      boolean skipCheck = flipFlag;
      while(skipCheck || iterator.hasNext()) {
         skipCheck = false;
         deleteStates((DwgObject)iterator.next());
      }

   }

   /**
    * Takes every lookup key from the object itself: getThisIObjects as the type id, its instance
    * identifier, its two connections and its security token, then passes them to deleteObjStates.
    */
   public static void deleteStates(DwgObject object) throws Exception {
      DbInt instanceId = object.getObjectInstanceIdentifier();
      deleteObjStates(object.getThisIObjects(), instanceId, object.getRepositoryConnection(), object.getSecurityConnection(), object.getSecurityToken());
   }

   /**
    * queryObjStates returns null rather than an empty array when nothing matches, which is why the
    * loop condition tests objStates for null before reading its length.
    */
   public static void deleteObjStates(DbInt objectTypeId, DbInt instanceId, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager) throws Exception {
      SnpObjState[] objStates = queryObjStates(objectTypeId, instanceId, repositoryConnection, securityConnection, securityManager);
      int index = 0;
      // while the flag is set, the first element is handled before the loop check
      boolean skipCheck = flipFlag;
      while(skipCheck || (objStates != null && index < objStates.length)) {
         skipCheck = false;
         // only states whose group belongs to a project are deleted
         if(!((SnpGrpState)((SnpState2)objStates[index].getLinkObjStateState().getInstance()).getLinkStateGrpState().getInstance()).getIProject().isIsNull()) {
            objStates[index].delete();
         }

         // The index advances whether or not the current state was deleted, so each returned state
         // is examined exactly once.
         ++index;
      }

   }

   /**
    * The folder's own states go first, then those of its packages, pops and treatments, then each
    * subfolder recursively. The walk is depth-first: a subfolder and everything under it is
    * finished before the next sibling starts, and recursion depth equals folder nesting depth.
    */
   public static void deleteFolderContents(SnpFolder folder) throws Exception {
      deleteStates(folder);
      deleteAllStates(folder.getLinkFolderPackage().getInstanceLst());
      deleteAllStates(folder.getLinkFolderPop().getInstanceLst());
      deleteAllStates(folder.getLinkFolderTrt().getInstanceLst());
      Iterator iterator = folder.getLinkFolderSubFolder().getInstanceLst().iterator();
      // while the flag is set, the first element is handled before the loop check
      boolean skipCheck = flipFlag;
      while(skipCheck || iterator.hasNext()) {
         skipCheck = false;
         deleteFolderContents((SnpFolder)iterator.next());
      }

   }

   /**
    * Uses the same key derivation as deleteStates and returns queryObjStates' result as is, so a
    * caller gets null, not an empty array, when the object has no states.
    */
   public static SnpObjState[] getObjStates(DwgObject object) throws Exception {
      DbInt instanceId = object.getObjectInstanceIdentifier();
      return queryObjStates(object.getThisIObjects(), instanceId, object.getRepositoryConnection(), object.getSecurityConnection(), object.getSecurityToken());
   }

   /**
    * Returns the memo of the first matching object state only, or null when the object has none.
    */
   public static String getObjMemo(DwgObject object) throws Exception {
      DbInt instanceId = object.getObjectInstanceIdentifier();
      return queryObjMemo(object.getThisIObjects(), instanceId, object.getRepositoryConnection(), object.getSecurityConnection(), object.getSecurityToken());
   }

   /**
    * Filters GeneratedSnpObjState by two parameters, the type id and then the instance id, each
    * built with the same second argument 2. A non-empty list is copied into a typed array of
    * exactly its size, and an empty list gives null.
    */
   public static SnpObjState[] queryObjStates(DbInt objectTypeId, DbInt instanceId, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager) throws Exception {
      List objStates = GeneratedSnpObjState.getObjectLst(new SnpsParam[]{new SnpsParam(objectTypeId, 2, unscramble("")), new SnpsParam(instanceId, 2, unscramble(""))}, repositoryConnection, securityConnection, securityManager, unscramble(""));
      if(!objStates.isEmpty()) {
         return (SnpObjState[])objStates.toArray(new SnpObjState[objStates.size()]);
      } else {
         return null;
      }
   }

   /**
    * Runs the same query as queryObjStates but reads only element 0: its ITxtMemo id is resolved
    * through SnpTxt.getString and the first string of the returned array is used. With several
    * matches, the memo taken depends on the order of the returned list.
    */
   public static String queryObjMemo(DbInt objectTypeId, DbInt instanceId, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager) throws Exception {
      List objStates = GeneratedSnpObjState.getObjectLst(new SnpsParam[]{new SnpsParam(objectTypeId, 2, unscramble("")), new SnpsParam(instanceId, 2, unscramble(""))}, repositoryConnection, securityConnection, securityManager, unscramble(""));
      if(!objStates.isEmpty()) {
         return SnpTxt.getString(((SnpObjState)objStates.get(0)).getITxtMemo(), repositoryConnection, securityConnection, securityManager)[0];
      } else {
         return null;
      }
   }

   /**
    * Assertions first require a non-null object that reports hasStates. Each known kind is then
    * mapped to its owning project and that project's group list is returned: folders, treatments,
    * sequences, variables and user functions link straight to a project, pops and packages go
    * through their folder, and user exits go through their treatment.
    */
   public static Collection getGrpStates(DwgObject object) throws Exception {
      Assertions.checkNotNull(object);
      Assertions.checkTrue(object.hasStates());
      if(object instanceof SnpProject) {
         return ((SnpProject)object).getLinkProjectGrpState().getInstanceLst();
      } else if(object instanceof SnpFolder) {
         return ((SnpProject)((SnpFolder)object).getLinkFolderProject().getInstance()).getLinkProjectGrpState().getInstanceLst();
      } else if(object instanceof SnpTrt) {
         return ((SnpProject)((SnpTrt)object).getLinkTrtProject().getInstance()).getLinkProjectGrpState().getInstanceLst();
      } else if(object instanceof SnpSequence) {
         return ((SnpProject)((SnpSequence)object).getLinkSequenceProject().getInstance()).getLinkProjectGrpState().getInstanceLst();
      } else if(object instanceof SnpVar) {
         // Variables are the one branch that handles a missing project, returning the shared
         // immutable empty list instead of following the link.
         SnpProject project = (SnpProject)((SnpVar)object).getLinkVarProject().getInstance();
         return (Collection)(project != null?project.getLinkProjectGrpState().getInstanceLst():Collections.EMPTY_LIST);
      } else if(object instanceof SnpPop) {
         return ((SnpProject)((SnpFolder)((SnpPop)object).getLinkPopFolder().getInstance()).getLinkFolderProject().getInstance()).getLinkProjectGrpState().getInstanceLst();
      } else if(object instanceof SnpPackage) {
         return ((SnpProject)((SnpFolder)((SnpPackage)object).getLinkPackageFolder().getInstance()).getLinkFolderProject().getInstance()).getLinkProjectGrpState().getInstanceLst();
      } else if(object instanceof SnpUfunc) {
         return ((SnpProject)((SnpUfunc)object).getLinkUfuncProject().getInstance()).getLinkProjectGrpState().getInstanceLst();
      } else if(object instanceof SnpUserExit) {
         // User exits need two hops, from the exit to its treatment and from the treatment to its
         // project.
         return ((SnpProject)((SnpTrt)((SnpUserExit)object).getLinkUserExitTrt().getInstance()).getLinkTrtProject().getInstance()).getLinkProjectGrpState().getInstanceLst();
      } else {
         // Any other kind falls back to a GeneratedSnpGrpState query with a null parameter array
         // and the object's own connections, rather than following a project link.
         return GeneratedSnpGrpState.getObjectLst(null, object.getRepositoryConnection(), object.getSecurityConnection(), object.getSecurityToken(), unscramble(""));
      }
   }

   /**
    * Builds, without inserting, one group holding a single state with StateOrder 0. Group and
    * state codes are derived from their resource-string names with SnpsStringTools.toCode, and the
    * group's display order is the given displayOrder.
    */
   public static SnpGrpState createSingleStateGroup(SnpProject project, int displayOrder) throws Exception {
      boolean flag = flipFlag;
      SnpGrpState group = new SnpGrpState(project.getSecurityToken());
      group.setRepositoryConnection(project.getRepositoryConnection());
      group.setSecurityConnection(project.getSecurityConnection());
      // The group id must be assigned here, before the state is built, because the state copies it
      // as its IGrpState further down.
      group.setIGrpState(group.getNextId());
      group.setIProject(project.getIProject());
      group.setGrpStateName(SnpResEditFrame.getResourceString(unscramble("")));
      group.setGrpStateCode(SnpsStringTools.toCode(group.getGrpStateName()));
      group.setGrpOrderDisp(new DbInt((long)displayOrder, false));
      group.setTreeDisplay("");
      SnpState2 state = new SnpState2(group.getSecurityToken());
      state.setRepositoryConnection(group.getRepositoryConnection());
      state.setSecurityConnection(group.getSecurityConnection());
      state.setIGrpState(group.getIGrpState());
      state.setIState(state.getNextId());
      state.setStateOrder(new DbInt(0L, false));
      state.setStateName(SnpResEditFrame.getResourceString(unscramble("")));
      state.setStateCode(SnpsStringTools.toCode(state.getStateName()));
      state.setIconRes(unscramble(""));
      state.setStateDatatype("");
      Vector states = new Vector();
      states.add(state);
      // Only the in-memory link from the group to its states is set; no insert call is made in
      // this method, so a caller must insert the group and then each state.
      group.getLinkGrpStateState().setInstanceLst(states);
      if(SnpsObject.pendingCount != 0) {
         flipFlag = !flag;
      }

      return group;
   }

   /**
    * Same group setup as createSingleStateGroup, with five states whose StateOrder runs from 0 to
    * 4. For index 2 the name is the resource string followed by " 3", and the icon resource has 3
    * between its two resource parts, so display numbers start at 1 while StateOrder starts at 0.
    */
   public static SnpGrpState createFiveStateGroup(SnpProject project, int displayOrder) throws Exception {
      SnpGrpState group = new SnpGrpState(project.getSecurityToken());
      group.setRepositoryConnection(project.getRepositoryConnection());
      group.setSecurityConnection(project.getSecurityConnection());
      group.setIGrpState(group.getNextId());
      group.setIProject(project.getIProject());
      group.setGrpStateName(SnpResEditFrame.getResourceString(unscramble("")));
      group.setGrpStateCode(SnpsStringTools.toCode(group.getGrpStateName()));
      group.setGrpOrderDisp(new DbInt((long)displayOrder, false));
      group.setTreeDisplay("");
      Vector states = new Vector();
      long index = 0L;
      while(index < 5L) {
         SnpState2 state = new SnpState2(group.getSecurityToken());
         state.setRepositoryConnection(group.getRepositoryConnection());
         state.setSecurityConnection(group.getSecurityConnection());
         state.setIGrpState(group.getIGrpState());
         state.setIState(state.getNextId());
         state.setStateOrder(new DbInt(index, false));
         state.setStateName((new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + " " + (index + 1L)).toString());
         state.setStateCode(SnpsStringTools.toCode(state.getStateName()));
         state.setIconRes((new StringBuffer(unscramble(""))).append(index + 1L).append(unscramble("")).toString());
         state.setStateDatatype("");
         states.add(state);
         ++index;
      }

      group.getLinkGrpStateState().setInstanceLst(states);
      return group;
   }

   /**
    * Builds a group marked for auto increment with eight states made by createState, ordered 10,
    * 20 and so on up to 80. The first seven names join a resource string with a suffix; the eighth
    * uses a resource string alone.
    */
   public static SnpGrpState createStandardGroup(SnpProject project, int displayOrder) throws Exception {
      boolean flag = flipFlag;
      SnpGrpState group = new SnpGrpState(project.getSecurityToken());
      group.setRepositoryConnection(project.getRepositoryConnection());
      group.setSecurityConnection(project.getSecurityConnection());
      group.setIGrpState(group.getNextId());
      group.setIProject(project.getIProject());
      group.setGrpStateName(SnpResEditFrame.getResourceString(unscramble("")));
      group.setGrpStateCode(SnpsStringTools.toCode(group.getGrpStateName()));
      group.setGrpOrderDisp(new DbInt((long)displayOrder, false));
      group.setTreeDisplay("");
      // The flag is stored in its string form through DwgObject.strBooleanValue, not as a Java
      // boolean.
      group.setIndAutoIncrement(DwgObject.strBooleanValue(true));
      Vector states = new Vector();
      states.add(createState(group, (new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + unscramble("")).toString(), unscramble(""), 10));
      states.add(createState(group, (new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + unscramble("")).toString(), unscramble(""), 20));
      states.add(createState(group, (new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + unscramble("")).toString(), unscramble(""), 30));
      states.add(createState(group, (new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + unscramble("")).toString(), unscramble(""), 40));
      states.add(createState(group, (new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + unscramble("")).toString(), unscramble(""), 50));
      states.add(createState(group, (new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + unscramble("")).toString(), unscramble(""), 60));
      states.add(createState(group, (new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + unscramble("")).toString(), unscramble(""), 70));
      states.add(createState(group, SnpResEditFrame.getResourceString(unscramble("")), unscramble(""), 80));
      group.getLinkGrpStateState().setInstanceLst(states);
      if(flag) {
         int count = SnpsObject.pendingCount;
         ++count;
         SnpsObject.pendingCount = count;
      }

      return group;
   }

   /**
    * Builds one state for the given group: it copies the group's token, connections and id, so the
    * group must already have its id set. StateCode is derived from the name, and the icon resource
    * is a resource prefix followed by iconSuffix.
    */
   private static SnpState2 createState(SnpGrpState group, String name, String iconSuffix, int order) throws Exception {
      SnpState2 state = new SnpState2(group.getSecurityToken());
      state.setRepositoryConnection(group.getRepositoryConnection());
      state.setSecurityConnection(group.getSecurityConnection());
      state.setIGrpState(group.getIGrpState());
      state.setIState(state.getNextId());
      state.setStateOrder(new DbInt((long)order, false));
      state.setStateName(name);
      state.setStateCode(SnpsStringTools.toCode(state.getStateName()));
      state.setIconRes((new StringBuffer(unscramble("")) + iconSuffix).toString());
      state.setStateDatatype("");
      return state;
   }

   /**
    * Follows the same steps as createFiveStateGroup: five states with StateOrder 0 to 4 and
    * display numbers 1 to 5 in both name and icon resource.
    */
   public static SnpGrpState createNumberedStateGroup(SnpProject project, int displayOrder) throws Exception {
      SnpGrpState group = new SnpGrpState(project.getSecurityToken());
      group.setRepositoryConnection(project.getRepositoryConnection());
      group.setSecurityConnection(project.getSecurityConnection());
      group.setIGrpState(group.getNextId());
      group.setIProject(project.getIProject());
      group.setGrpStateName(SnpResEditFrame.getResourceString(unscramble("")));
      group.setGrpStateCode(SnpsStringTools.toCode(group.getGrpStateName()));
      group.setGrpOrderDisp(new DbInt((long)displayOrder, false));
      group.setTreeDisplay("");
      Vector states = new Vector();
      long index = 0L;
      while(index < 5L) {
         SnpState2 state = new SnpState2(group.getSecurityToken());
         state.setRepositoryConnection(group.getRepositoryConnection());
         state.setSecurityConnection(group.getSecurityConnection());
         state.setIGrpState(group.getIGrpState());
         state.setIState(state.getNextId());
         state.setStateOrder(new DbInt(index, false));
         state.setStateName((new StringBuffer(String.valueOf(SnpResEditFrame.getResourceString(unscramble("")))) + " " + (index + 1L)).toString());
         state.setStateCode(SnpsStringTools.toCode(state.getStateName()));
         state.setIconRes((new StringBuffer(unscramble(""))).append(index + 1L).append(unscramble("")).toString());
         state.setStateDatatype("");
         states.add(state);
         ++index;
      }

      group.getLinkGrpStateState().setInstanceLst(states);
      return group;
   }

   /**
    * Resolves the owning class lazily and caches it in iconClass, rethrowing a missing class as
    * NoClassDefFoundError. The image is found through that class's getResource, so a path without
    * a leading slash is resolved relative to that class's package.
    */
   public static Icon loadIcon() {
      Class iconOwner;
      if((iconOwner = iconClass) == null) {
         try {
            iconClass = iconOwner = Class.forName(unscramble(""));
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
      }

      return new ImageIcon(iconOwner.getResource(unscramble("")));
   }

   public static List getGrpStateList(SnpProject project) throws Exception {
      // A null project gives a new, mutable, empty ArrayList; otherwise the project's groups come
      // back sorted ascending on one column with no filter.
      return project == null?new ArrayList():project.getLinkProjectGrpState().getInstanceLst((String)null, (new SnpsOrderByDescriptor()).add(unscramble(""), true));
   }

   public static List getStateList(SnpGrpState group) throws Exception {
      // Same pattern for a group's states: a null group gives a new empty ArrayList, otherwise
      // states are read with a filter string and sorted ascending.
      return group == null?new ArrayList():group.getLinkGrpStateState().getInstanceLst(unscramble(""), (new SnpsOrderByDescriptor()).add(unscramble(""), true));
   }

   /**
    * Each renderer and editor factory below returns a new instance on every call; none is cached
    * or shared between tables.
    */
   public static TableCellRenderer createGrpStateRenderer() {
      return new GroupStateTableRenderer();
   }

   public static TableCellRenderer createStateRenderer() {
      return new StateTableRenderer();
   }

   public static ListCellRenderer createListRenderer() {
      return new GroupStateListRenderer();
   }

   public static ListCellRenderer createListIconRenderer() {
      return new StateListRenderer();
   }

   public static TableCellRenderer createIconRenderer() {
      return new ValueTableCellRenderer();
   }

   /**
    * The editor is bound to the given list model, which supplies the values it offers.
    */
   public static TableCellEditor createListModelEditor(ListModel model) {
      return new StateCellEditor(model);
   }

   /**
    * This method and createFormEditor take the same StateListEditor type but wrap it in different
    * editor classes, ComboCellEditor here and AltComboCellEditor there.
    */
   public static TableCellEditor createTreeEditor(StateListEditor editor) {
      return new ComboCellEditor(editor);
   }

   public static TableCellEditor createFormEditor(StateListEditor editor) {
      return new AltComboCellEditor(editor);
   }

   /**
    * Creates the numbered, standard and five-state groups with display orders 1, 2 and 3. It then
    * inserts each group before iterating and inserting its states, so a state row is written only
    * after its group row, and every insert passes false.
    */
   public static void insertDefaultGroups(SnpProject project) throws Exception {
      boolean startInside = flipFlag;
      ArrayList al = new ArrayList(Arrays.asList(createNumberedStateGroup(project, 1), createStandardGroup(project, 2), createFiveStateGroup(project, 3)));
      Iterator groupIterator = al.iterator();
      // while the flag is set, the first element is handled before the loop check
      boolean skipGroupCheck = startInside;
      while(skipGroupCheck || groupIterator.hasNext()) {
         skipGroupCheck = false;
         SnpGrpState group = (SnpGrpState)groupIterator.next();
         group.insert(false);
         Iterator stateIterator = group.getLinkGrpStateState().getInstanceLst().iterator();
         boolean skipStateCheck = startInside;
         while(skipStateCheck || stateIterator.hasNext()) {
            skipStateCheck = false;
            ((SnpState2)stateIterator.next()).insert(false);
         }
      }

   }

   // decodes a string by XOR with a repeating five-value key
   private static String unscramble(String data) {
       char[] data2 = data.toCharArray();
       int length = data2.length;
       for (int i=0; i<length; i++) {
           // The key position is i % 5, so characters 0 and 5 share a key value and index 7 uses
           // the value for position 2.
           int mutatorCode = i % 5;
           int mutatorValue = 0;

           switch (mutatorCode) {
               case 0: mutatorValue = 23; break;
               case 1: mutatorValue = 118; break;
               case 2: mutatorValue = 96; break;
               case 3: mutatorValue = 127; break;
               default: mutatorValue = 36; break;
           }

           // XOR with the same key value twice gives back the original character, and each key
           // value is below 128, so only the low seven bits of a character can change.
           data2[i] = (char)(data2[i] ^ mutatorValue);
       }
       return new String(data2);
   }
}
