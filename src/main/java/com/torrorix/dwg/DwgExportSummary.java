/*
 * Tallies objects passed in during an export by type and renders the tallies as text.
 * actualizeCounters tests each object against a fixed sequence of types and raises the matching
 * DbInt counter. The static DwgObject.branchFlag decides whether the first match ends the test or
 * the remaining checks also run. getTotalNb sums the counters, and toXml writes them plus
 * originRepositoryID in a fixed order, with literal pieces passed through xorString. Counters are
 * mutable objects handed out by reference through the getters and replaceable through the setters,
 * so any read reflects changes made through either path.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpLinkDiag;
import com.torrorix.dwg.dbobj.SnpMorigTxt;
import com.torrorix.dwg.dbobj.SnpMtxt;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpScenTxt;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.dbobj.SnpVarPlanAgent;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

public class DwgExportSummary
{
  /**
   * Every counter starts at zero and rises by one per matching object passed to actualizeCounters.
   * This one counts objects that matched none of the type checks, or every object when branchFlag
   * is nonzero, since the final increment is then always reached.
   */
  private DbInt otherObjectsNb = new DbInt(0l);
  private DbInt origTxtNb = new DbInt(0l);
  private DbInt morigTxtNb = new DbInt(0l);
  private DbInt txtNb = new DbInt(0l);
  private DbInt expTxtNb = new DbInt(0l);
  private DbInt mtxtNb = new DbInt(0l);
  private DbInt stepNb = new DbInt(0l);
  private DbInt joinNb = new DbInt(0l);
  private DbInt joinColNb = new DbInt(0l);
  private DbInt instObjNb = new DbInt(0l);
  private DbInt ueOrigNb = new DbInt(0l);
  private DbInt ueUsedNb = new DbInt(0l);
  private DbInt keyColNb = new DbInt(0l);
  private DbInt keyNb = new DbInt(0l);
  private DbInt linkDiagNb = new DbInt(0l);
  private DbInt planAgentNb = new DbInt(0l);
  private DbInt varPlanAgentNb = new DbInt(0l);
  private DbInt scenTxtNb = new DbInt(0l); 
  /**
   * Stays null until setOriginRepositoryID is called. Until then toXml takes its null branch for
   * this value, and getTotalNb leaves it out.
   */
  private DbInt originRepositoryID = null;
  
  /**
   * Leaves every counter at zero and originRepositoryID null.
   */
  public DwgExportSummary()
  {
  }
  public DwgExportSummary(DwgSecurityManager pSecurityManager)
  {
  }

  /**
   * Checks the types in a fixed order and stops after the first match when branchFlag is zero. For
   * example, with flag 0 an SnpTxt object raises only txtNb. With a nonzero flag it raises txtNb,
   * any later counter whose type check it also passes, and finally otherObjectsNb.
   */
  public void actualizeCounters(DwgObject pDbObj)
  {
    // Read once into a local so every check in this call sees the same value, even if the static
    // field changes during the call.
    int branchFlag = DwgObject.branchFlag;
    if(pDbObj instanceof SnpOrigTxt)
    {
      countOrigTxt();
      if(branchFlag == 0)
      {
        // Returning here under a zero flag keeps the object out of the later checks and out of
        // otherObjectsNb. Every later branch follows the same pattern.
        return;
      }
    }
    if(pDbObj instanceof SnpMorigTxt)
    {
      countMorigTxt();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpTxt)
    {
      countTxt();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpExpTxt)
    {
      countExpTxt();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpMtxt)
    {
      countMtxt();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpStep)
    {
      countStep();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpJoin)
    {
      countJoin();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpJoinCol)
    {
      countJoinCol();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpInstObj)
    {
      countInstObj();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpUeOrig)
    {
      countUeOrig();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpUeUsed)
    {
      countUeUsed();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpKeyCol)
    {
      countKeyCol();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpKey)
    {
      countKey();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpLinkDiag)
    {
      countLinkDiag();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpPlanAgent)
    {
      countPlanAgent();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpVarPlanAgent)
    {
      countVarPlanAgent();
      if(branchFlag == 0)
      {
        return;
      }
    }
    if(pDbObj instanceof SnpScenTxt)
    {
      countScenTxt();
      if(branchFlag == 0)
      {
        return;
      }
    }
    // Reached when no check matched, or on every call when branchFlag is nonzero. A null argument
    // also ends up here, because instanceof is false for null.
    countOtherObjects();
  }

  /**
   * Like each count method below, this increments by reading the long value, adding one and
   * storing the result back into the same DbInt. Anyone holding that object from a getter
   * therefore sees the new value.
   */
  private void countOtherObjects()
  {
    otherObjectsNb.setValue(otherObjectsNb.getLongValue()+1);
  }

  private void countOrigTxt()
  {
    origTxtNb.setValue(origTxtNb.getLongValue()+1);
  }

  private void countMorigTxt()
  {
    morigTxtNb.setValue(morigTxtNb.getLongValue()+1);
  }

  private void countTxt()
  {
    txtNb.setValue(txtNb.getLongValue()+1);
  }

  private void countExpTxt()
  {
    expTxtNb.setValue(expTxtNb.getLongValue()+1);
  }

  private void countMtxt()
  {
    mtxtNb.setValue(mtxtNb.getLongValue()+1);
  }

  private void countStep()
  {
    stepNb.setValue(stepNb.getLongValue()+1);
  }

  private void countJoin()
  {
    joinNb.setValue(joinNb.getLongValue()+1);
  }

  private void countJoinCol()
  {
    joinColNb.setValue(joinColNb.getLongValue()+1);
  }

  private void countInstObj()
  {
    instObjNb.setValue(instObjNb.getLongValue()+1);
  }

  private void countUeOrig()
  {
    ueOrigNb.setValue(ueOrigNb.getLongValue()+1);
  }

  private void countUeUsed()
  {
    ueUsedNb.setValue(ueUsedNb.getLongValue()+1);
  }

  private void countKeyCol()
  {
    keyColNb.setValue(keyColNb.getLongValue()+1);
  }

  private void countKey()
  {
    keyNb.setValue(keyNb.getLongValue()+1);
  }

  private void countLinkDiag()
  {
    linkDiagNb.setValue(linkDiagNb.getLongValue()+1);
  }

  private void countPlanAgent()
  {
    planAgentNb.setValue(planAgentNb.getLongValue()+1);
  }

  private void countVarPlanAgent()
  {
    varPlanAgentNb.setValue(varPlanAgentNb.getLongValue()+1);
  }
  private void countScenTxt()
  {
    scenTxtNb.setValue(scenTxtNb.getLongValue()+1);
  }
  /**
   * Returns the live counter object, not a copy, so changing it through the returned reference
   * changes this summary and its total.
   */
  public DbInt getExpTxtNb()
  {
    return expTxtNb;
  }

  /**
   * Replaces the counter object, and later increments go to the new one. A null here makes
   * getTotalNb throw NullPointerException, while toXml writes its null form for that section
   * instead.
   */
  public void setExpTxtNb(DbInt expTxtNb)
  {
    this.expTxtNb = expTxtNb;
  }

  public DbInt getInstObjNb()
  {
    return instObjNb;
  }

  public void setInstObjNb(DbInt instObjNb)
  {
    this.instObjNb = instObjNb;
  }

  public DbInt getJoinColNb()
  {
    return joinColNb;
  }

  public void setJoinColNb(DbInt joinColNb)
  {
    this.joinColNb = joinColNb;
  }

  public DbInt getJoinNb()
  {
    return joinNb;
  }

  public void setJoinNb(DbInt joinNb)
  {
    this.joinNb = joinNb;
  }

  public DbInt getKeyColNb()
  {
    return keyColNb;
  }

  public void setKeyColNb(DbInt keyColNb)
  {
    this.keyColNb = keyColNb;
  }

  public DbInt getKeyNb()
  {
    return keyNb;
  }

  public void setKeyNb(DbInt keyNb)
  {
    this.keyNb = keyNb;
  }

  public DbInt getMorigTxtNb()
  {
    return morigTxtNb;
  }

  public void setMorigTxtNb(DbInt morigTxtNb)
  {
    this.morigTxtNb = morigTxtNb;
  }

  public DbInt getMtxtNb()
  {
    return mtxtNb;
  }

  public void setMtxtNb(DbInt mtxtNb)
  {
    this.mtxtNb = mtxtNb;
  }

  public DbInt getOtherObjectsNb()
  {
    return otherObjectsNb;
  }

  public void setOtherObjectsNb(DbInt otherObjectsNb)
  {
    this.otherObjectsNb = otherObjectsNb;
  }

  public DbInt getPlanAgentNb()
  {
    return planAgentNb;
  }

  public void setPlanAgentNb(DbInt planAgentNb)
  {
    this.planAgentNb = planAgentNb;
  }

  public DbInt getLinkDiagNb()
  {
    return linkDiagNb;
  }

  public void setLinkDiagNb(DbInt linkDiagNb)
  {
    this.linkDiagNb = linkDiagNb;
  }

  public DbInt getOrigTxtNb()
  {
    return origTxtNb;
  }

  public void setOrigTxtNb(DbInt origTxtNb)
  {
    this.origTxtNb = origTxtNb;
  }

  public DbInt getUeOrigNb()
  {
    return ueOrigNb;
  }

  public void setUeOrigNb(DbInt ueOrigNb)
  {
    this.ueOrigNb = ueOrigNb;
  }

  public DbInt getStepNb()
  {
    return stepNb;
  }

  public void setStepNb(DbInt stepNb)
  {
    this.stepNb = stepNb;
  }

  /**
   * Adds all eighteen counters as longs and casts the sum to int, so a total above
   * Integer.MAX_VALUE keeps only its low 32 bits. originRepositoryID is not included. For example,
   * 3 steps, 2 joins and 1 other object give 6.
   */
  public int getTotalNb()
  {
    return (int) (getExpTxtNb().getLongValue() +
                  getInstObjNb().getLongValue() +
                  getJoinColNb().getLongValue() +
                  getJoinNb().getLongValue() +
                  getKeyColNb().getLongValue() +
                  getKeyNb().getLongValue() +
                  getLinkDiagNb().getLongValue() +
                  getMorigTxtNb().getLongValue() +
                  getMtxtNb().getLongValue() +
                  getOrigTxtNb().getLongValue() +
                  getOtherObjectsNb().getLongValue() +
                  getPlanAgentNb().getLongValue() +
                  getStepNb().getLongValue() + 
                  getTxtNb().getLongValue() +
                  getUeOrigNb().getLongValue() +
                  getUeUsedNb().getLongValue() +
                  getVarPlanAgentNb().getLongValue() + 
                  getScenTxtNb().getLongValue());
  }

  public DbInt getTxtNb()
  {
    return txtNb;
  }

  public void setTxtNb(DbInt txtNb)
  {
    this.txtNb = txtNb;
  }

  public DbInt getUeUsedNb()
  {
    return ueUsedNb;
  }

  public void setUeUsedNb(DbInt ueUsedNb)
  {
    this.ueUsedNb = ueUsedNb;
  }

  public DbInt getVarPlanAgentNb()
  {
    return varPlanAgentNb;
  }

  public void setVarPlanAgentNb(DbInt varPlanAgentNb)
  {
    this.varPlanAgentNb = varPlanAgentNb;
  }
  public DbInt getScenTxtNb()
  {
    return scenTxtNb;
  }

  public void setScenTxtNb(DbInt scenTxtNb)
  {
    this.scenTxtNb = scenTxtNb;
  }  
  


  /**
   * Builds the text in one StringBuffer, section by section in this order: expTxt, instObj,
   * joinCol, join, keyCol, key, linkDiag, morigTxt, mtxt, origTxt, otherObjects, planAgent, step,
   * txt, ueOrig, ueUsed, varPlanAgent, scenTxt, then originRepositoryID. Each section has two
   * leading pieces, then either the value's toString framed by two pieces or, when the value is
   * null, one alternate piece. Every literal piece goes through xorString first, and reordering
   * sections changes the output.
   */
  public final String toXml()
  throws SecurityAccessException
  {
    // Copied once so every section makes the same choice. When nonzero, each non-null value is
    // followed by one extra piece.
    int branchFlag = DwgObject.branchFlag;
    StringBuffer lSb = new StringBuffer();
    // These two appends come before the first section.
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getExpTxtNb() != null)
    {
      lSb.append(xorString("") + getExpTxtNb().toString() + xorString(""));
      if (branchFlag != 0)
      {
        // Only this first section touches the shared static SnpsObject.pendingCount. It rises by
        // one per call whenever the flag is nonzero and expTxtNb is non-null, so each repeated
        // toXml call raises it again.
        ++SnpsObject.pendingCount;
        lSb.append(xorString(""));
      }
    }
    else
    {
      // Null branch: a single piece stands in for the value and its framing.
      lSb.append(xorString(""));
    }
    
    // From here each section repeats the expTxt shape, minus the pendingCount step.
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getInstObjNb() != null)
    {
      lSb.append(xorString("") + getInstObjNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getJoinColNb() != null)
    {
      lSb.append(xorString("") + getJoinColNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getJoinNb() != null)
    {
      lSb.append(xorString("") + getJoinNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getKeyColNb() != null)
    {
      lSb.append(xorString("") + getKeyColNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getKeyNb() != null)
    {
      lSb.append(xorString("") + getKeyNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getLinkDiagNb() != null)
    {
      lSb.append(xorString("") + getLinkDiagNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getMorigTxtNb() != null)
    {
      lSb.append(xorString("") + getMorigTxtNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getMtxtNb() != null)
    {
      lSb.append(xorString("") + getMtxtNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getOrigTxtNb() != null)
    {
      lSb.append(xorString("") + getOrigTxtNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    // Under a nonzero branchFlag this value equals the number of actualizeCounters calls made
    // before it.
    if (getOtherObjectsNb() != null)
    {
      lSb.append(xorString("") + getOtherObjectsNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getPlanAgentNb() != null)
    {
      lSb.append(xorString("") + getPlanAgentNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getStepNb() != null)
    {
      lSb.append(xorString("") + getStepNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getTxtNb() != null)
    {
      lSb.append(xorString("") + getTxtNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getUeOrigNb() != null)
    {
      lSb.append(xorString("") + getUeOrigNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getUeUsedNb() != null)
    {
      lSb.append(xorString("") + getUeUsedNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getVarPlanAgentNb() != null)
    {
      lSb.append(xorString("") + getVarPlanAgentNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    if (getScenTxtNb() != null)
    {
      lSb.append(xorString("") + getScenTxtNb().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    // This is the only value that is null by default, so unless setOriginRepositoryID was called,
    // this section takes the else branch.
    if (getOriginRepositoryID() != null)
    {
      lSb.append(xorString("") + getOriginRepositoryID().toString() + xorString(""));
      if (branchFlag != 0)
        lSb.append(xorString(""));
    }
    else
    {
      lSb.append(xorString(""));
    }
    // These appends close the output after the last section.
    lSb.append(xorString(""));
    lSb.append(xorString(""));
    return lSb.toString();
  }
  /**
   * @return the originRepositoryID
   */
  public DbInt getOriginRepositoryID()
  {
    return originRepositoryID;
  }
  /**
   * @param originRepositoryID the originRepositoryID to set
   */
  public void setOriginRepositoryID(DbInt originRepositoryID)
  {
    this.originRepositoryID = originRepositoryID;
  }
  // Decodes a string masked by XOR with a repeating five-character key.
  private static String xorString(String s) 
  { 
      // Each character is XORed with one of five key characters chosen by its index modulo 5. XOR
      // is its own inverse, so applying this twice restores the input, and the output always has
      // the same length as the input.
      char[] c = s.toCharArray();
      for (int i = 0, len = c.length; i < len; i++) {
          // For example, index 7 uses case 2 because 7 % 5 is 2. Index 4, and every index whose
          // remainder is 4, lands in default.
          switch(i % 5) {
          	  case 0: c[i] = (char) (c[i] ^ 'M'); break;
          	  case 1: c[i] = (char) (c[i] ^ '%'); break;
          	  case 2: c[i] = (char) (c[i] ^ ';'); break;
          	  case 3: c[i] = (char) (c[i] ^ 'O'); break;
           default: c[i] = (char) (c[i] ^ '='); break;
          } 
      } 
      // A new String is built from the array. The argument is left unchanged because toCharArray
      // returns a fresh array.
      return new String(c); 
  }
}
