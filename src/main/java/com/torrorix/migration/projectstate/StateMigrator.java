/*
 * Rebuilds one project's state model in the repository. insertGroupStates creates four state
 * groups: one converted from the project's existing states and three more built by
 * StateTreeFactory. It inserts each group followed by its states. While converting, newGroupState
 * records in stateIds which new state id replaces each old one. insertObjStates then builds
 * object-state rows for SnpTrt, SnpPackage and SnpPop objects, taking their state ids from
 * stateIds, so it must run after insertGroupStates on the same instance.
 */
package com.torrorix.migration.projectstate;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StateMigrator
{
  private SnpProject project;
  /**
   * Maps each old project state id to the id of the SnpState2 that replaces it. It is filled by
   * newGroupState and read by the four collectors; an old id missing here gives a null state id on
   * the object state.
   */
  private Map stateIds = new HashMap();
  
  public StateMigrator(SnpProject project)
  {
    this.project = project;
  }
  
  /**
   * Builds, without inserting, a group holding one new SnpState2 for each state linked to the
   * project, and returns it; order is the group's display position. State order counts from 0 in
   * iteration order, codes are made unique within the group, and every old-to-new id pair is
   * stored in stateIds.
   */
  SnpGrpState newGroupState(int order)
    throws Exception
  {
    boolean flag = MigrationRunner.flag;
    
    SnpGrpState group = new SnpGrpState(project.getSecurityToken());
    group.setRepositoryConnection(project.getRepositoryConnection());
    group.setSecurityConnection(project.getSecurityConnection());
    group.setIGrpState(group.getNextId());
    group.setIProject(project.getIProject());
    group.setGrpStateName(SnpResEditFrame.getResourceString(decryptString("")));
    group.setGrpStateCode(SnpsStringTools.toCode(group.getGrpStateName()));
    group.setGrpOrderDisp(new DbInt(order, false));
    group.setTreeDisplay("");
    group.setIndAutoIncrement(DwgObject.strBooleanValue(true));
    
    int i = 0;
    int j = 0;
    Collection unique = new ArrayList();
    Iterator it = project.getLinkProjectState().getInstanceLst().iterator();
    int checkNext;
    // When flag is set, SnpsObject.pendingCount is bumped and the first element is taken without a
    // hasNext check.
    if (flag)
    {
      int pending = SnpsObject.pendingCount;
      pending++;
      SnpsObject.pendingCount = pending;
      checkNext = 0;
    }
    else
    {
      checkNext = 1;
    }
    for (;;)
    {
      Object current;
      if (checkNext != 0)
      {
        if (it.hasNext())
        {
          checkNext = 0;
          continue;
        }
        current = group;
        if (!flag) {
          return (SnpGrpState)current;
        }
      }
      else
      {
        current = it.next();
      }
      GeneratedSnpState base = (SnpState)current;
      SnpState2 state = new SnpState2(project.getSecurityToken());
      state.setRepositoryConnection(project.getRepositoryConnection());
      state.setSecurityConnection(project.getSecurityConnection());
      state.setIGrpState(group.getIGrpState());
      state.setIState(state.getNextId());
      // i++ gives the first state order 0, the second 1, and so on.
      state.setStateOrder(new DbInt(i++, false));
      state.setStateName(base.getStatName());
      
      state.setStateDatatype("");
      String code = SnpsStringTools.toCode(state.getStateName());
      
      int checkCode;
      if (flag) {
        checkCode = 0;
      } else {
        checkCode = 1;
      }
      // append a counter to the code until it is unique within the group
      for (;;)
      {
        String baseName;
        if (checkCode != 0)
        {
          // A clash builds a new candidate from the current code plus the counter j and tests it
          // again. j is shared across the whole group and never reset, so if the third clash in
          // the group happens on this state, the candidate ends in 2.
          if (unique.contains(code))
          {
            checkCode = 0;
            continue;
          }
          unique.add(code);
          state.setStateCode(code);
          
          baseName = base.getStatCode();
          if (!flag)
          {
            // A null stat code gives an icon name with no middle part; otherwise the upper-cased
            // code sits between a fixed prefix and suffix.
            String iconName = baseName == null ? "" : base.getStatCode().toUpperCase();
            state.setIconRes(new StringBuffer(decryptString("")).append(iconName).append(decryptString("")).toString());
            group.getLinkGrpStateState().getInstanceLst().add(state);
            // Recorded here so that later object-state rows still pointing at the old state can be
            // given the new id.
            this.stateIds.put(base.getIState(), state.getIState());
            checkNext = 1;
            break;
          }
        }
        else
        {
          // If a candidate also clashes, the next one is built from that candidate, not from the
          // original code.
          baseName = new StringBuffer(String.valueOf(code)).append("").append(j++).toString();
        }
        code = baseName;
        checkCode = 1;
      }
    }
  }
  
  /**
   * Runs a project-scoped query and makes one SnpObjState of the SnpPackage object type per row
   * whose first column is not SQL NULL. The first column is the key looked up in stateIds for the
   * new state id, and the second becomes the instance id.
   */
  Collection queryPackageStates()
    throws Exception
  {
    boolean flag = MigrationRunner.flag;
    
    Collection result = new ArrayList();
    String sql = decryptString("");
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(project.getRepositoryConnection().getConnectConnection());
    query.setSqlTxt(sql);
    query.addParam(project.getIProject(), 2, decryptString(""));
    ResultSet rset = query.executeQuery();
    int fetch;
    if (flag) {
      fetch = 0;
    } else {
      fetch = 1;
    }
    rows:
    for (;;)
    {
      if (fetch != 0)
      {
        if (!rset.next())
        {
          if (!flag) {
            return result;
          }
          fetch = 1;
          continue;
        }
        fetch = 0;
        continue;
      }
      // wasNull must be read right after each getLong, since a NULL column comes back from getLong
      // as 0.
      DbObj iPackage = new DbInt(rset.getLong(1), rset.wasNull());
      DbInt iState = new DbInt(rset.getLong(2), rset.wasNull());
      boolean p = iPackage.isIsNull();
      // Runs at most once per row: ArrayList.add returns true, which ends the loop, and with flag
      // clear the continue moves on to the next row first.
      while (!p)
      {
        SnpObjState state = new SnpObjState(project.getSecurityToken());
        state.setRepositoryConnection(project.getRepositoryConnection());
        state.setSecurityConnection(project.getSecurityConnection());
        state.setIObjState(state.getNextId());
        state.setIState((DbInt)this.stateIds.get(iPackage));
        state.setIObject(SnpPackage.getSnpObjectIObject());
        state.setIInstance(iState);
        p = result.add(state);
        if (!flag)
        {
          fetch = 1;
          continue rows;
        }
      }
      fetch = 1;
    }
  }
  
  /**
   * Makes one SnpObjState of the SnpTrt object type for each SnpTrt linked to the project, mapping
   * its old state id through stateIds and using its own id as the instance. It works from the
   * loaded link list and runs no query.
   */
  Collection collectTrtStates()
    throws Exception
  {
    boolean flag = MigrationRunner.flag;
    Collection result = new ArrayList();
    Iterator it = project.getLinkProjectTrt().getInstanceLst().iterator();
    int i;
    if (flag) {
      i = 0;
    } else {
      i = 1;
    }
    for (;;)
    {
      Object current;
      if (i != 0)
      {
        if (it.hasNext())
        {
          i = 0;
          continue;
        }
        current = result;
        if (!flag) {
          return (Collection)current;
        }
      }
      else
      {
        current = it.next();
      }
      GeneratedSnpTrt trt = (SnpTrt)current;
      SnpObjState state = new SnpObjState(project.getSecurityToken());
      state.setRepositoryConnection(project.getRepositoryConnection());
      state.setSecurityConnection(project.getSecurityConnection());
      state.setIObjState(state.getNextId());
      state.setIState((DbInt)this.stateIds.get(trt.getIState()));
      state.setIObject(SnpTrt.getSnpObjectIObject());
      state.setIInstance(trt.getITrt());
      result.add(state);
      i = 1;
    }
  }
  
  /**
   * Same row handling as queryPackageStates, with a different query and SnpPop as the object type.
   */
  Collection queryPopStates()
    throws Exception
  {
    boolean flag = MigrationRunner.flag;
    
    Collection result = new ArrayList();
    String sql = decryptString("");
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(project.getRepositoryConnection().getConnectConnection());
    query.setSqlTxt(sql);
    query.addParam(project.getIProject(), 2, decryptString(""));
    ResultSet rset = query.executeQuery();
    int fetch;
    if (flag) {
      fetch = 0;
    } else {
      fetch = 1;
    }
    rows:
    for (;;)
    {
      if (fetch != 0)
      {
        if (!rset.next())
        {
          if (!flag) {
            return result;
          }
          fetch = 1;
          continue;
        }
        fetch = 0;
        continue;
      }
      DbObj iPop = new DbInt(rset.getLong(1), rset.wasNull());
      DbInt iState = new DbInt(rset.getLong(2), rset.wasNull());
      boolean p = iPop.isIsNull();
      while (!p)
      {
        SnpObjState state = new SnpObjState(project.getSecurityToken());
        state.setRepositoryConnection(project.getRepositoryConnection());
        state.setSecurityConnection(project.getSecurityConnection());
        state.setIObjState(state.getNextId());
        state.setIState((DbInt)this.stateIds.get(iPop));
        state.setIObject(SnpPop.getSnpObjectIObject());
        state.setIInstance(iState);
        p = result.add(state);
        if (!flag)
        {
          fetch = 1;
          continue rows;
        }
      }
      fetch = 1;
    }
  }
  
  /**
   * Same row handling as queryPackageStates, with its own query and SnpTrt as the object type, so
   * these rows share the type of those from collectTrtStates.
   */
  Collection queryTrtStates()
    throws Exception
  {
    boolean flag = MigrationRunner.flag;
    
    Collection result = new ArrayList();
    String sql = decryptString("");
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(project.getRepositoryConnection().getConnectConnection());
    query.setSqlTxt(sql);
    query.addParam(project.getIProject(), 2, decryptString(""));
    ResultSet rset = query.executeQuery();
    int fetch;
    if (flag) {
      fetch = 0;
    } else {
      fetch = 1;
    }
    rows:
    for (;;)
    {
      if (fetch != 0)
      {
        if (!rset.next())
        {
          if (!flag) {
            return result;
          }
          fetch = 1;
          continue;
        }
        fetch = 0;
        continue;
      }
      DbObj iPop = new DbInt(rset.getLong(1), rset.wasNull());
      DbInt iState = new DbInt(rset.getLong(2), rset.wasNull());
      boolean p = iPop.isIsNull();
      while (!p)
      {
        SnpObjState state = new SnpObjState(project.getSecurityToken());
        state.setRepositoryConnection(project.getRepositoryConnection());
        state.setSecurityConnection(project.getSecurityConnection());
        state.setIObjState(state.getNextId());
        state.setIState((DbInt)this.stateIds.get(iPop));
        state.setIObject(SnpTrt.getSnpObjectIObject());
        state.setIInstance(iState);
        p = result.add(state);
        if (!flag)
        {
          fetch = 1;
          continue rows;
        }
      }
      fetch = 1;
    }
  }
  
  /**
   * All four collections are built first, so a failing query leaves nothing inserted by this call.
   * Inserts then run in collection order: linked SnpTrt rows, packages, pops, then queried SnpTrt
   * rows.
   */
  public void insertObjStates()
    throws Exception
  {
    Collection objStates = new ArrayList();
    objStates.addAll(collectTrtStates());
    objStates.addAll(queryPackageStates());
    objStates.addAll(queryPopStates());
    objStates.addAll(queryTrtStates());
    Iterator it = objStates.iterator();
    int i;
    if (MigrationRunner.flag) {
      i = 0;
    } else {
      i = 1;
    }
    for (;;)
    {
      if (i != 0)
      {
        if (!it.hasNext()) {
          return;
        }
        i = 0;
        continue;
      }
      ((SnpObjState)it.next()).insert();
      i = 1;
    }
  }
  
  public void insertGroupStates()
    throws Exception
  {
    boolean flag = MigrationRunner.flag;
    
    // Display orders 0 to 3 place the converted group first, and all four groups are built before
    // this loop inserts any of them.
    SnpGrpState[] groups = { newGroupState(0), StateTreeFactory.createNumberedStateGroup(project, 1), StateTreeFactory.createStandardGroup(project, 2), StateTreeFactory.createFiveStateGroup(project, 3) };
    int i = 0;
    int j;
    if (flag) {
      j = 0;
    } else {
      j = 1;
    }
    for (;;)
    {
      if (j != 0)
      {
        if (i < groups.length)
        {
          j = 0;
          continue;
        }
        if (!flag)
        {
          // With flag false here, a non-zero SnpsObject.pendingCount sets MigrationRunner.flag to
          // true, which every later StateMigrator call and the project loop read.
          if (SnpsObject.pendingCount != 0) {
            MigrationRunner.flag = !flag;
          }
          return;
        }
      }
      else
      {
        // Each group row goes in before its states, which carry the group's id.
        groups[i].insert();
      }
      Iterator it = groups[i].getLinkGrpStateState().getInstanceLst().iterator();
      int k;
      if (flag) {
        k = 0;
      } else {
        k = 1;
      }
      for (;;)
      {
        if (k != 0)
        {
          if (!it.hasNext())
          {
            i++;
            j = 1;
            break;
          }
          k = 0;
          continue;
        }
        ((SnpState2)it.next()).insert();
        k = 1;
      }
    }
  }
  
  // XOR with a repeating five-value key
  private static String decryptString(String encryptedString)
  {
    // Same scheme as MigrationRunner.decryptString but with its own five keys, so index 7 here
    // uses key 107.
    char[] chars = encryptedString.toCharArray();
    int l = chars.length;
    for (int i = 0; i < l; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 50;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 107;
          break;
        case 3:
          key = 39;
          break;
        default:
          key = 15;
          break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars);
  }
}
