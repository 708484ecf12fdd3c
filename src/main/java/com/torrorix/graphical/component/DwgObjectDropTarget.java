/*
 * Acts as the drop target of a version manager window and turns a dropped tree object into a
 * version dialog. dragOver lets a drag continue only while it offers one of eleven object flavors.
 * drop asks the lazily built registry from getHandler which flavor to read, unwraps the
 * transferred graphical object into its business object, and opens a SetVersionDialog parented to
 * the table taken from the frame, then reapplies the frame's filter. getLabel builds a text label
 * from a resource prefix and an object's name, and decode turns each resource key with a
 * five-value repeating XOR.
 */
package com.torrorix.graphical.component;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.framework.dnd.DefaultFlavorRegistry;
import com.torrorix.graphical.framework.dnd.FlavorRegistry;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.dialog.SetVersionDialog;
import com.torrorix.graphical.dialog.VersionManagerFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectFolder;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectPackage;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectProject;
import com.torrorix.graphical.gbo.DwgGBObjectScen;
import com.torrorix.graphical.gbo.DwgGBObjectSequence;
import com.torrorix.graphical.gbo.DwgGBObjectSolution;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectUfunc;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

/**
 * File 				: com/torrorix/graphical/component/DwgObjectDropTarget.java
 * message 				: cible de recuperation d'objets metiers
 */
public class DwgObjectDropTarget implements DropTargetListener {  
	/**
	 * Built only by getHandler on first use, so it stays null until then; read it through
	 * getHandler rather than directly.
	 */
	protected FlavorRegistry handler = null;		
	/**
	 * Taken from the frame in the constructor and replaceable through setTable; it is the parent
	 * of the version dialog and of the error dialog shown by drop.
	 */
	protected ListenerTable table = null;
	private VersionManagerFrame frame = null;  
	/**
	 * Holds the event of the drop in progress, stored just before the version dialog opens.
	 */
	private DropTargetDropEvent dropEvent;
	private SolutionSynchronizer model = null;
	
  /**
   * The frame must be non-null, since its version table is read at once; the table is captured a
   * single time and does not follow later changes in the frame.
   */
  public DwgObjectDropTarget(VersionManagerFrame pFrame) {
	frame = pFrame;
	table = frame.getVersionTable();
  }
  
  //----------------------- DROPTARGETDRAGEVENT --------------------------------------
  public void dragEnter(DropTargetDragEvent e) {
  }  
  
  public void dragExit(DropTargetEvent e) {
  }  
  
  /**
   * Doing nothing accepts the drag. Any of the eleven flavors is enough, and this list matches
   * both the one registered in getHandler and the branches in drop, so a drag kept alive here can
   * be unwrapped on drop.
   */
  public void dragOver(DropTargetDragEvent e) {
    if(e.isDataFlavorSupported(DwgGBObjectProject.DATA_FLAVOR) ||
       e.isDataFlavorSupported(DwgGBObjectModel.objectFlavor) ||
       e.isDataFlavorSupported(DwgGBObjectVar.flavor) ||
       e.isDataFlavorSupported(DwgGBObjectSequence.sequenceFlavor) ||
       e.isDataFlavorSupported(DwgGBObjectUfunc.flavor) ||
       e.isDataFlavorSupported(DwgGBObjectScen.scenFlavor) ||
       e.isDataFlavorSupported(DwgGBObjectFolder.FOLDER_FLAVOR) ||
       e.isDataFlavorSupported(DwgGBObjectPackage.PACKAGE_FLAVOR) ||
       e.isDataFlavorSupported(DwgGBObjectPop.objectFlavor) ||
       e.isDataFlavorSupported(DwgGBObjectSolution.DATA_FLAVOR) ||
       e.isDataFlavorSupported(DwgGBObjectTrt.trtFlavor))
 	{}
      else {
    	e.rejectDrag();
      }
  }  
  
  /**
   * Creates the registry on the first call and fills it with the same eleven flavors dragOver
   * checks; later calls return that same instance unchanged.
   */
  public FlavorRegistry getHandler() {
    if(handler == null) {
      handler = new DefaultFlavorRegistry();	
      DataFlavor flavor[] =  {    	     
    	     DwgGBObjectProject.DATA_FLAVOR,
    	     DwgGBObjectModel.objectFlavor,
    	     DwgGBObjectVar.flavor,
    	     DwgGBObjectSequence.sequenceFlavor,
    	     DwgGBObjectUfunc.flavor,
    	     DwgGBObjectScen.scenFlavor,
    	     DwgGBObjectFolder.FOLDER_FLAVOR,
    	     DwgGBObjectPackage.PACKAGE_FLAVOR,
    	     DwgGBObjectPop.objectFlavor,
    	     DwgGBObjectSolution.DATA_FLAVOR,
    	     DwgGBObjectTrt.trtFlavor
      };	  
	  // Each flavor is registered once, in array order.
	  for(int i = 0; i < flavor.length; i++)
	     handler.addFlavor(flavor[i]);	    
    }
    return handler;
  }  
  
  /**
   * Follows a fixed order: pick the flavor, unwrap the object for that flavor, remember the event,
   * show the dialog, refresh the filter. Any exception along the way ends in an error dialog and
   * is not passed back to the drag-and-drop system.
   */
  public void drop(DropTargetDropEvent e) {
    try {    	                 
      Transferable transferable = e.getTransferable();	  	         	         	          
      // Asks the registry which of its registered flavors this event carries; null means none of
      // them.
      DataFlavor flavor = getHandler().findDropFlavor(e);
      if(flavor == null) {
        // Rejecting tells the drag source that no transfer took place.
        e.rejectDrop();
        if(PopupTextField.guardFlag == 0) {
          return;
        }
      }
      
      // Stays null if the chosen flavor matches none of the branches below, and is then handed to
      // the dialog as null.
      DwgObject obact = null;
      
      //1 - Projet
      if(flavor.equals(DwgGBObjectProject.DATA_FLAVOR)) {                   
      	 // Each branch follows the same pattern: read the transfer data with the flavor just
      	 // matched, cast it to the matching graphical class, and throw a NullPointerException with
      	 // a resource message when nothing came back. The catch at the end of drop turns that
      	 // exception into an error dialog instead of a silent failure.
      	 DwgBasicGBObject gbObject = (DwgGBObjectProject) transferable.getTransferData(DwgGBObjectProject.DATA_FLAVOR);
           if(gbObject == null) {
             throw new NullPointerException(SnpResEditFrame.getString(decode("")));
           }
           // getMainObject gives the business object behind the graphical one. The cast to the
           // matching type also checks its kind, and a mismatch throws a ClassCastException that
           // the same catch reports.
           obact = (SnpProject) gbObject.getMainObject();
                   	                  	
      } else if(flavor.equals(DwgGBObjectModel.objectFlavor)) {
//      		2 - Modele
      		DwgBasicGBObject gbObject = (DwgGBObjectModel) transferable.getTransferData(DwgGBObjectModel.objectFlavor);	    
           if(gbObject == null) {
             throw new NullPointerException(SnpResEditFrame.getString(decode("")));
           }
           obact = (SnpModel) gbObject.getMainObject();	         		         	    
      } else if(flavor.equals(DwgGBObjectVar.flavor)) {
//      		3 - Variable
	    DwgBasicGBObject gbObject = (DwgGBObjectVar) transferable.getTransferData(DwgGBObjectVar.flavor);	    
		if(gbObject == null) {
		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
		}
		obact = (SnpVar) gbObject.getMainObject();
      } else if(flavor.equals(DwgGBObjectSequence.sequenceFlavor)) {
//      		4 - sequence  	    
	    DwgBasicGBObject gbObject = (DwgGBObjectSequence) transferable.getTransferData(DwgGBObjectSequence.sequenceFlavor);	    
		if(gbObject == null) {
		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
		}
		obact = (SnpSequence) gbObject.getMainObject();
      } else if(flavor.equals(DwgGBObjectUfunc.flavor)) {
//      		5 - fonction utilisateur
  	    DwgBasicGBObject gbObject = (DwgGBObjectUfunc)transferable.getTransferData(DwgGBObjectUfunc.flavor);	    
  		if(gbObject == null) {
  		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
  		}
  		obact = (SnpUfunc)gbObject.getMainObject();
      } else if(flavor.equals(DwgGBObjectScen.scenFlavor)) {
//      		6 - Scenario
	      DwgBasicGBObject gbObject = (DwgGBObjectScen)transferable.getTransferData(DwgGBObjectScen.scenFlavor);	    
	      if(gbObject == null) {
    		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
    		}
	  	 obact = (SnpScen)gbObject.getMainObject();
      } else if(flavor.equals(DwgGBObjectFolder.FOLDER_FLAVOR)) {
//		7 - dossier    		
	      DwgBasicGBObject gbObject = (DwgGBObjectFolder)transferable.getTransferData(DwgGBObjectFolder.FOLDER_FLAVOR);	    
	      if(gbObject == null) {
    		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
    		}
	  	 obact = (SnpFolder)gbObject.getMainObject();
      } else if(flavor.equals(DwgGBObjectPackage.PACKAGE_FLAVOR)) {
//		8 - package   		
	      DwgBasicGBObject gbObject = (DwgGBObjectPackage)transferable.getTransferData(DwgGBObjectPackage.PACKAGE_FLAVOR);	    
	      if(gbObject == null) {
    		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
    		}
	  	 obact = (SnpPackage)gbObject.getMainObject();
      } else if(flavor.equals(DwgGBObjectPop.objectFlavor)) {
//		9 - POP
	      DwgBasicGBObject gbObject = (DwgGBObjectPop)transferable.getTransferData(DwgGBObjectPop.objectFlavor);	    
	      if(gbObject == null) {
    		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
    		}
	  	 obact = (SnpPop)gbObject.getMainObject();    		
      } else if(flavor.equals(DwgGBObjectSolution.DATA_FLAVOR)) {
//		10 - solution
	      DwgBasicGBObject gbObject = (DwgGBObjectSolution)transferable.getTransferData(DwgGBObjectSolution.DATA_FLAVOR);	    
	      if(gbObject == null) {
    		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
    		}
	  	 obact = (SnpSolution)gbObject.getMainObject();    		
      } else if(flavor.equals(DwgGBObjectTrt.trtFlavor)) {
//		11 - traitement
	      DwgBasicGBObject gbObject = (DwgGBObjectTrt)transferable.getTransferData(DwgGBObjectTrt.trtFlavor);	    
	      if(gbObject == null) {
    		   throw new NullPointerException(SnpResEditFrame.getString(decode("")));
    		}
	  	 // This is the last branch; a flavor not listed here leaves obact null.
	  	 obact = (SnpTrt)gbObject.getMainObject();    		
      }
      
      // Saved before showDialog, so the event is already recorded while the dialog is open.
      this.dropEvent = e; 
      // The dialog sits over the table and works on the unwrapped object; the other arguments are
      // passed as fixed values.
      SetVersionDialog dialog = new SetVersionDialog(
      			this.getTable(),
       			null,
       			obact,
       			SnpResEditFrame.getString(decode("")),
       			true);
       // showDialog returns an int, and 0 is the only value tested.
       int result = dialog.showDialog();
       if(result == 0) {
     	  SnpsStringTools.replaceNVL(dialog.getVersionField().getText()).equals("");
       }        	         	      	               
       // Runs whatever the dialog returned, so the version table is filtered again after every
       // drop that gets this far, including one that was cancelled.
       frame.applyFilter();
    } catch(Exception exc) {  		
      // Catches UnsupportedFlavorException and IOException from getTransferData, the
      // NullPointerExceptions thrown above and cast failures alike, and shows them over the table
      // with a resource title.
      ErrorDialogs.showError(exc, this.getTable(), SnpResEditFrame.getString(decode("")));        	    	
    }
  }  
  
  public void dropActionChanged(DropTargetDragEvent e) {
  }
  
  public ListenerTable getTable() {
	return table;
  }
  
  /**
   * Replacing the table changes the parent of later version and error dialogs; it does not touch
   * the frame.
   */
  public void setTable(ListenerTable table) {
	this.table = table;
  }
    
  /**
   * Checks types in a fixed instanceof chain and stops at the first match; the label is a resource
   * prefix followed by the object's name. It returns null for a null argument or for any type
   * missing from the chain, such as SnpSolution. The declared SecurityAccessException comes from
   * the calls inside and reaches the caller.
   */
  public String getLabel(DwgObject pDwgObject) throws SecurityAccessException {
  	String label = null;
  	
  	//1 - projet
  	if(pDwgObject instanceof SnpProject) {
  	      label = SnpResEditFrame.getString(decode("")) + ((SnpProject)pDwgObject).getProjectName();
  	//2 - modele
  	} else if(pDwgObject instanceof SnpModel) {
  		  label = SnpResEditFrame.getString(decode("")) + ((SnpModel)pDwgObject).getModName();
  	//3 - variable
  	} else if(pDwgObject instanceof SnpVar) {
  		  label = SnpResEditFrame.getString(decode("")) + ((SnpVar)pDwgObject).getVarName();
  	//4 - scenario
  	} else if(pDwgObject instanceof SnpScen) {
  		  label = SnpResEditFrame.getString(decode("")) + ((SnpScen)pDwgObject).getScenName();
  	//5 - function utilisateur
  	} else if(pDwgObject instanceof SnpUfunc) {
  		  label = SnpResEditFrame.getString(decode("")) + ((SnpUfunc)pDwgObject).getUfuncName();	  	
	//6 - sequence  	  	
  	} else if(pDwgObject instanceof SnpSequence) {
  		  label = SnpResEditFrame.getString(decode("")) + ((SnpSequence)pDwgObject).getSeqName();
  	//7 - traitement
  	} else if(pDwgObject instanceof SnpTrt) {
  		  label = SnpResEditFrame.getString(decode("")) + ((SnpTrt)pDwgObject).getTrtName();
  	//8 - dossier
  	} else if(pDwgObject instanceof SnpFolder) {
  		  label = SnpResEditFrame.getString(decode("")) + ((SnpFolder)pDwgObject).getFolderName();
  	//9 - table
  	} else if (pDwgObject instanceof SnpTable) {
  		  label = SnpResEditFrame.getString(decode("")) + ((SnpTable)pDwgObject).getTableName();
  	//10 - package
  	} else if (pDwgObject instanceof SnpPackage) {
	      label = SnpResEditFrame.getString(decode("")) + ((SnpPackage)pDwgObject).getPackName();  	
  	//11 - POP
  	} else if (pDwgObject instanceof SnpPop) {
	      label = SnpResEditFrame.getString(decode("")) + ((SnpPop)pDwgObject).getPopName();  	
  	//12 - sous modele
  	} else if (pDwgObject instanceof SnpSubModel) {
	      label = SnpResEditFrame.getString(decode("")) + ((SnpSubModel)pDwgObject).getSmodName();  	
  	}
	return label;
  }  

  /**
   * 
   * @param value Input string.
   * @return Decoded string.
   */
  private static String decode(String value) {
      // toCharArray gives a fresh array, so the input string is never changed, and the output has
      // the same length as the input. XOR with the same key twice restores a character, so the
      // same routine both encodes and decodes.
      final char chars[] = value.toCharArray();
      final int length = chars.length;
      for (int x = 0; x < length; x++) {
          final int index = x;
          final int current = chars[index];
          char key = ' ';
          // The position modulo 5 picks one of five keys, so the key pattern repeats every five
          // characters: position 7 gives 7 % 5 = 2 and uses the third key, the same as position 2.
          switch (x % 5) {
              case 0:  key = 48;
                       break;
              case 1:  key = 120;
                       break;
              case 2:  key = 42;
                       break;
              case 3:  key = 110;
                       break;
              default: key = 91;
          }
          // Each character is XORed with its key and cast back to char.
          chars[index] = (char)(current ^ key);
      }

      return new String(chars);
  }
}
