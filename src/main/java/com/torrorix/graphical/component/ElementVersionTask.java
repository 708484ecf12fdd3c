package com.torrorix.graphical.component;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.component.jtable.impl.SolutionTableModel;
import com.torrorix.graphical.dialog.SetVersionDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.progress.TextListener;

import edu.emory.mathcs.backport.java.util.concurrent.CancellationException;

import java.awt.dnd.DropTarget;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * keeps the event on drop to equal or older version of an element already in the solution
 */
public class ElementVersionTask
  extends MessageSwingWorker
{

  final SolutionDropListener owner;

  /** <p>keeps the textlistener of the worker</p> */
  private TextListener pm;

  /** <p>constructor for the worker</p> */
  public ElementVersionTask(SolutionDropListener owner,
                            ProgressStatusBar pw)
  {
    super(pw);
    this.owner = owner;
    pm = null;
  }

  /** <p>returns the textlistener of the worker</p> */
  public TextListener getProgressDialog()
  {
    return pm;
  }

  protected Object doInBackground()
    throws Exception
  {
    pm = getTextListener();//work with dialog
    pm.setText(SnpResEditFrame.getString(decode("")));
    //Creates a new SnpSolElt, fill with iObjects, iInstance,..
    SnpSolElt newSolElt = new SnpSolElt(owner.solution.getSecurityToken());
    newSolElt.setRepositoryConnection(owner.solution.getRepositoryConnection());
    newSolElt.setSecurityConnection(owner.solution.getSecurityConnection());
    newSolElt.setISolution(owner.solution.getISolution());
    newSolElt.setIObjects(owner.dropObject.getThisIObjects());
    newSolElt.setIInstance(owner.dropObject.getObjectInstanceIdentifier());
    //Display the instanceName
    newSolElt.setObjName(newSolElt.getEltInstanceName(owner.owner.getConnection()));

    //1. Handle version determination
    String newVersion = owner.dropObject.getExtVersion();

    //Check if version is not set
    if(SnpsStringTools.replaceNVL(newVersion).equals("")
       || !SnpsStringTools.replaceNVL(owner.dropObject.getIndChange()).equals(""))
    {
      //do not ask a question if the user has accepted for all objects
      if(!owner.confirmedAll )
      {
        SetVersionDialog sd = new SetVersionDialog(
          owner.owner,
          null,
          owner.dropObject,
          SnpResEditFrame.getString(decode("")),
          true);
        if(sd.showDialog()==0)
        {
          if(!SnpsStringTools.replaceNVL(sd.getVersionField().getText()).equals(""))
          {
            // apply to all objects the same version ?
            if(JOptionPane.showConfirmDialog(
              owner.owner,
              SnpResEditFrame.getString(decode("")),
              SnpResEditFrame.getString(decode("")),
              JOptionPane.YES_NO_OPTION)==0)
            {
              owner.confirmedAll = true; //No change any more
            }
          }
          newVersion = owner.dropObject.getExtVersion(); // Aktualisiere nur, falls OK
        }
        else
        {
          owner.cancelProgress();
          return null; //Set Version doesn't work
        }
      }
      else
      {
        // The risky user who don't care about versions, or need a new version.
        String nextVersion = owner.dropObject.getNextExtVersion();
        owner.dropObject.version(nextVersion,"");
        newVersion = owner.dropObject.getExtVersion();
      }
    }
    //The version is now decided do not touch any later!!!!!
    newSolElt.setExtVersion(newVersion);

    // Default EltType "" 
    newSolElt.setEltType("");

    //2. we have an active Object with a valid Version
    //Check if the object already exist in the sourcetable, else if in targettable
    List<SnpSolElt> sourceList = ((SolutionTableModel) owner.sourceTable.getModel()).getRows();

    if(!sourceList.contains(newSolElt))
    {
      //3. check if the source list contains a newer or older version;
      //and if this is the source what have we to do
      boolean sourceEmpty = true;
      for(int i = 0;i<sourceList.size();i++)
      {
        if(SnpSolElt.isSameObjectDifferentVersion(sourceList.get(i),newSolElt))
        {
          JOptionPane.showMessageDialog(
            owner.owner,
            SnpResEditFrame.getString(decode("")));
          sourceEmpty = false;
          break;
        }
        //4. When we have drag an object from source to source - this is no copy action!
        //4.1 check if we have an Element with the same iObjects AND iInstance in targetlist
        SnpSolElt existed = findMatchingElement(newSolElt);
        if(null!=existed)
        {
          //4.1 when yes - override - remove it from the targetlist
          ((SolutionTableModel) owner.targetTable.getModel()).getRows().remove(
            existed);
          break;
        }
      }

      if(sourceEmpty)
      {
        //First collect and check all child dependencies should transfer to the source for the new Object
        SolutionDropListener.collected = new HashSet<SnpSolElt>();
        Set<SnpSolElt> resultset = //Cascade check all with new Version
          owner.collectCascade(
            owner.dropObject,
            sourceList,
            false,
            owner.dropObject.getThisIObjects(),
            owner.dropObject.getObjectInstanceIdentifier(),
            false);
        //now check if we have equal or older version in targetlist
        //then add the new one to the sourcelist
        List<SnpSolElt> tlW = ((SolutionTableModel) owner.targetTable.getModel()).getRows();
        tlW.remove(newSolElt);//Now remove the object from the right sight Target
        ((SolutionTableModel) owner.targetTable.getModel()).fireTableDataChanged();
        if((((DropTarget) SolutionDropListener.getDropEvent(owner).getSource()).getComponent() instanceof JPanel))
        {
          //first concerned objects
          for(Iterator<SnpSolElt> k = resultset.iterator();k.hasNext();)
          {
            SnpSolElt newChild = k.next();
            // Has the version information in the Description Field??
            if(!newChild.getEltType().equals(""))
            {
              //5.1 no direct element:
              //check, is there an element at the right site, which contains a older version
              // scenario e.g.:
              //      A 2(left)==>B 1(right) B has a child C1
              // after the drop: A2 in the solution, B1 and C1 are in the depedency pool and not displayed
              // After the CTRL-right arrow: B1 and C1 are in the solution, but the child C has no objectversion information how
              // this C was used in reference to the solution of B1
              // Scenario e.g.: 
              //      A 2(left)==>B 1(right)
              //      A 2(left)==>C 1(right)
              // C is already in the solution and the right part is empty, if not the user is asked
              // what should happen.
              //
              if(!tlW.contains(newChild))
              {
                try
                {
                  newChild.getSnpVersionFromSnpElt();
                  //Check if the object in the left site is the same object in the right list?
                  for(Iterator<SnpSolElt> v = ((SolutionTableModel) owner.targetTable.getModel()).getRows().iterator();v.hasNext();)
                  {
                    SnpSolElt checkValue = v.next();
                    if(checkValue.getIObjects().equals(newChild.getIObjects()))
                    {
                      if(checkValue.getIInstance().equals(newChild.getIInstance()))                          
                      {
                        ((SolutionTableModel) owner.targetTable.getModel()).getRows().remove(checkValue);
                        break;
                      }
                    }
                  }
                  ((SolutionTableModel) owner.targetTable.getModel()).addRow(newChild);
                }
                catch(Exception v)
                {
                  JOptionPane.showMessageDialog(
                    owner.owner,
                    SolutionDropListener.getObjectDisplayName(newChild.getDwgObjectFromSnpSolElt(owner.owner.getConnection()))
                      + " "
                      + SnpResEditFrame.getString(decode("")),
                    SnpResEditFrame.getString(decode("")),
                    JOptionPane.YES_NO_OPTION);
                  DwgObject newObj =
                    newChild.getDwgObjectFromSnpSolElt(owner.dropObject.getRepositoryConnection());
                  SetVersionDialog sd =
                    new SetVersionDialog(
                      owner.owner,
                      null,
                      newObj,
                      SnpResEditFrame.getString(decode("")),
                      true);
                  if(sd.showDialog()==0
                     && !SnpsStringTools.replaceNVL(sd.getVersionField().getText()).equals(""))
                  {
                    //Update SnpSolElt with new Version
                    newChild.setExtVersion(sd.getVersionField().getText());
                    newChild.getSnpVersionFromSnpElt();
                    ((SolutionTableModel) owner.targetTable.getModel()).addRow(newChild);
                  }
                  else
                  {
                    return "";
                  }
                }
              }
              //should be already in the target table Solution
            }
            else
            //Or is it a direct element?
            {
              //Is it already in the left side?
              if(!sourceList.contains(newChild))
              {
                try
                {
                  newChild.getSnpVersionFromSnpElt();
                  ((SolutionTableModel) owner.sourceTable.getModel()).addRow(newChild);
                }
                catch(Exception v)
                {
                  JOptionPane.showMessageDialog(
                    owner.owner,
                    SolutionDropListener.getObjectDisplayName(newChild.getDwgObjectFromSnpSolElt(owner.owner.getConnection()))
                      + " "
                      + SnpResEditFrame.getString(decode("")),
                    SnpResEditFrame.getString(decode("")),
                    JOptionPane.YES_NO_OPTION);
                  break;
                }
              }
            }
          }
          //repaint both tables
          owner.sourceTable.repaint();
          owner.targetTable.repaint();
        }
        else
        { //no JPanel as target
          ((SolutionTableModel) ((ListenerTable) ((DropTarget) SolutionDropListener.getDropEvent(
            owner).getSource()).getComponent()).getModel()).addRow(newSolElt);
          for(Iterator<SnpSolElt> i = resultset.iterator();i.hasNext();)
          {
            SnpSolElt snpSolElt = i.next();
            if(snpSolElt.getEltType().equals(""))
            {
              // Is it another object?
              if(!sourceList.contains(snpSolElt))
              {
                try
                {
                  snpSolElt.getSnpVersionFromSnpElt();
                  ((SolutionTableModel) owner.sourceTable.getModel()).addRow(snpSolElt);
                }
                catch(Exception v)
                {
                  JOptionPane.showMessageDialog(
                    owner.owner,
                    SolutionDropListener.getObjectDisplayName(snpSolElt.getDwgObjectFromSnpSolElt(owner.owner.getConnection()))
                      + " "
                      + SnpResEditFrame.getString(decode("")),
                    SnpResEditFrame.getString(decode("")),
                    JOptionPane.YES_NO_OPTION);
                  break;
                }
              }
            }
            else
            {
              if(!tlW.contains(snpSolElt))
              {
                try
                {
                  snpSolElt.getSnpVersionFromSnpElt();
                  //fire table listener
                  ((SolutionTableModel) owner.targetTable.getModel()).addRow(snpSolElt);
                }
                catch(Exception v)
                {
                  JOptionPane.showMessageDialog(
                    owner.owner,
                    SolutionDropListener.getObjectDisplayName(snpSolElt.getDwgObjectFromSnpSolElt(owner.owner.getConnection()))
                      + " "
                      + SnpResEditFrame.getString(decode("")),
                    SnpResEditFrame.getString(decode("")),
                    JOptionPane.YES_NO_OPTION);
                  break;
                }
              }
            }
          }
          ((ListenerTable) ((DropTarget) SolutionDropListener.getDropEvent(owner).getSource()).getComponent()).repaint();
          owner.targetTable.repaint();
        }
        //reorder the Solutiontables by datatype
        List<SnpSolElt> allSolElt = ((SolutionTableModel) owner.sourceTable.getModel()).getRows();
        allSolElt.addAll(((SolutionTableModel) owner.targetTable.getModel()).getRows());
        Vector<SnpSolElt> p = new Vector<SnpSolElt>();
        Vector<SnpSolElt> m = new Vector<SnpSolElt>();
        Vector<SnpSolElt> v = new Vector<SnpSolElt>();
        //Sequenz
        Vector<SnpSolElt> sq = new Vector<SnpSolElt>();
        Vector<SnpSolElt> uf = new Vector<SnpSolElt>();
        Vector<SnpSolElt> pc = new Vector<SnpSolElt>();
        Vector<SnpSolElt> mf = new Vector<SnpSolElt>();
        Vector<SnpSolElt> rest = new Vector<SnpSolElt>();
        // and now sort for the needed datatypes

        for(int i = 0;i<allSolElt.size();i++)
        {
          SnpSolElt snpSolElt = allSolElt.get(i);
          if(snpSolElt.getIObjects().equals(
            SnpProject.getSnpObjectIObject()))
          {
            p.add(snpSolElt);
          }
          else
            if(snpSolElt.getIObjects().equals(
              SnpModel.getSnpObjectIObject()))
            {
              m.add(snpSolElt);
            }
            else
              if(snpSolElt.getIObjects().equals(
                SnpVar.getSnpObjectIObject()))
              {
                v.add(snpSolElt);
              }
              else
                if(snpSolElt.getIObjects().equals(
                  SnpSequence.getSnpObjectIObject()))
                {
                  sq.add(snpSolElt);
                }
                else
                  if(snpSolElt.getIObjects().equals(
                    SnpUfunc.getSnpObjectIObject()))
                  {
                    uf.add(snpSolElt);
                  }
                  else
                    if(snpSolElt.getIObjects().equals(
                      SnpScen.getSnpObjectIObject()))
                    {
                      pc.add(snpSolElt);
                    }
                    else
                      if(snpSolElt.getIObjects().equals(
                        SnpModFolder.getSnpObjectIObject()))
                      {
                        mf.add(snpSolElt);
                      }
                      else
                      {
                        //other data types
                        rest.add(snpSolElt);
                      }
        } //Reoder operations for any datatype
        Vector<SnpSolElt> finalList = new Vector<SnpSolElt>();
        finalList.addAll(p);
        finalList.addAll(m);
        finalList.addAll(v);
        finalList.addAll(sq);
        finalList.addAll(uf);
        finalList.addAll(pc);
        finalList.addAll(mf);
        finalList.addAll(rest);
        Vector<SnpSolElt> leftSide = new Vector<SnpSolElt>();
        Vector<SnpSolElt> rightSide = new Vector<SnpSolElt>();
        for(Iterator<SnpSolElt> roI = finalList.iterator();roI.hasNext();)
        {
          SnpSolElt nH = roI.next();
          String fH = SnpsStringTools.replaceNVL(nH.getEltType());
          if(fH.equals(""))
          {
            leftSide.add(nH);
          }
          else
          {
            rightSide.add(nH);
          }
        }
        ((SolutionTableModel) owner.sourceTable.getModel()).setRows(leftSide);
        ((SolutionTableModel) owner.targetTable.getModel()).setRows(rightSide);
        owner.owner.getLeftTable().repaint();
        owner.owner.getRightTable().repaint();
      } //source list is empty
    }
    return null;
  } //doInBackground

  private SnpSolElt findMatchingElement(SnpSolElt nS)
    throws SecurityAccessException
  {
    List<SnpSolElt> targetList = ((SolutionTableModel) owner.targetTable.getModel()).getRows();
    Iterator<SnpSolElt> targetIterator = targetList.iterator();
    while(targetIterator.hasNext())
    {
      SnpSolElt newElt = (SnpSolElt) targetIterator.next();
      if(newElt.getIObjects().equals(nS.getIObjects())
        && newElt.getIInstance().equals(nS.getIInstance()))
      {
        return newElt;
      }
    }
    return null;
  }


  /**
   * Catch the end of the worker thread.
   * <p>
   * Checks if an exception occured during the update
   * process and informs the user.<br>
   * If any error occurs all changes are rolled back
   * </p>
   */
  protected void done()
  {
    try
    {
      get();
    }
    catch(InterruptedException ignore)
    {}
    catch(Exception e)
    {
      //cancel was pressed
      if(e instanceof CancellationException)
      {
        JOptionPane.showMessageDialog(
          owner.owner,
          SnpResEditFrame.getString(decode("")),
          SnpResEditFrame.getString(decode("")),
          JOptionPane.ERROR_MESSAGE);
        //The Debug internal error at end
        if(PopupTextField.guardFlag!=0)
        {
          JOptionPane.showMessageDialog(
            owner.owner,
            e.getMessage(),//internal error description
            SnpResEditFrame.getString(decode("")),
            JOptionPane.ERROR_MESSAGE);
        }
      }
      else
      {
        //show the error message
        JOptionPane.showMessageDialog(
          owner.owner,
          e.getMessage(),
          SnpResEditFrame.getString(decode("")),
          JOptionPane.ERROR_MESSAGE);
      }
      //do a full rollback from table operations in the case of any error
      try
      {
        owner.solution.getSecurityConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch(Exception ignore)
      {}
    }
  }

  /** <p>decodes an encoded string literal</p> */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for(int i = 0;i<length;i++)
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 71;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 37;
          break;
        default:
          key = 102;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
