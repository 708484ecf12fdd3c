/*
 * Wraps a package record as a tree object that can be dragged out and can take drops, turning
 * dropped objects into steps of the package. A static initializer builds the package flavor and
 * three column descriptor arrays, with each name passed through decodeString. The constructor
 * calls the superclass first and then initDragDropSupport, which registers the move and copy
 * actions and the drag and drop flavors. Both drop handlers load the folder of this package and
 * compare its project with the project of the dropped object, showing an error dialog or throwing
 * when they differ. dropExecuteMove then renumbers an existing step or inserts a new one, and
 * commits.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Graphical Business Object of a Package.
 */
public class DwgGBObjectPackage extends DwgBasicGBObject {
	/**
	 * Assigned once in the static initializer from flavorClass. It is offered as a drag flavor,
	 * and getTransferData accepts it as one of the two flavors that return this object.
	 */
	public static final DataFlavor PACKAGE_FLAVOR;
	
	public static final String NAME_OF_TABLE = "";
	public static final String ID = "";

	/** Column descriptors of packages */
	public static final ObjectDescriptor[] PACKAGE_COLUMNS;
	/**
	 * Holds the same last four entries as PACKAGE_COLUMNS, but starts with three VARCHAR
	 * descriptors flagged true, false instead of one, for seven entries in all.
	 */
	public static final ObjectDescriptor[] PACKAGE_EXTENDED_COLUMNS;
	/**
	 * Starts like PACKAGE_COLUMNS, but its numbered tail has three VARCHAR descriptors numbered 1
	 * to 3, where the package arrays end with a VARCHAR numbered 1 and a TIMESTAMP numbered 2.
	 */
	public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;

	private static final String EMPTY_KEY = "";
	private static final String EMPTY_LABEL = "";
	private static final String EMPTY_TITLE = "";
	
	static Class flavorClass;

	static
	{
		if (flavorClass == null)
		{
			try
			{
				// Resolves the flavor class by reflection from a decoded name. A
				// ClassNotFoundException is rethrown as NoClassDefFoundError, so class
				// initialization fails and no package flavor can exist without it.
				flavorClass = Class.forName(decodeString(""));
			}
			catch(ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		// Must run after flavorClass is set, because the DataFlavor is built from that class
		// object.
		PACKAGE_FLAVOR  = new DataFlavor(flavorClass, decodeString(""));


		PACKAGE_COLUMNS =
			new ObjectDescriptor[] {
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
				new ObjectDescriptor("", Types.INTEGER, false, true),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(1)),
				new ObjectDescriptor(decodeString(""), Types.TIMESTAMP, false, false, new Integer(2))};
		PACKAGE_EXTENDED_COLUMNS =
			new ObjectDescriptor[] {
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
				new ObjectDescriptor("", Types.INTEGER, false, true),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(1)),
				new ObjectDescriptor(decodeString(""), Types.TIMESTAMP, false, false, new Integer(2))};
		OBJECT_TRACE_COLUMNS_LST =
			new ObjectDescriptor[] {
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
				new ObjectDescriptor("", Types.INTEGER, false, true),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(1)),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(2)),
				new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(3))};
	}

	/** Instance of default constructed Package business object */
	private static DwgGBObjectPackage DEFAULT_INSTANCE = null;

	public static final String ICON_OBJECT = "";
	
	public DwgGBObjectPackage(SnpsParam[] params, DwgSecurityManager manager, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection)
	{
		super(params,manager,repositoryConnection,securityConnection);
		// Runs after super so that the inherited drag and drop registration methods and the
		// dataFlavor field can be used on a constructed base.
		initDragDropSupport();
	}
	
	/**
	 * Checks that the dropped object belongs to the project of this package
	 * and shows an error message otherwise.
	 */
	public void dropExecuteCopy(Object dto) throws Exception
	{
		SnpPop  popObj = null;
		SnpTrt   trtObj = null;
		
		GeneratedSnpFolder newParentFolder;
		// Looks up the folder that contains this package by its folder id as a NUMERIC parameter.
		// Every project comparison below is made against this folder's project.
		newParentFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent( new SnpsParam[] {new SnpsParam( ((SnpPackage)getMainObject()).getIFolder() , Types.NUMERIC) },getRepositoryConnection(), getSecurityConnection(), getSecurityToken());

		//copy object from a project to another  (not allowed)		
		if(dto instanceof DwgGBObjectPop)
		{
			popObj = (SnpPop)((DwgGBObjectPop)dto).getMainObject();
			SnpFolder oldParentFolder;
			oldParentFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent( new SnpsParam[] {new SnpsParam( popObj.getIFolder() , Types.NUMERIC) },getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			// A process dropped from a folder of another project is rejected with a dialog, and
			// the method returns before the procedure check.
			if(!((GeneratedSnpFolder)oldParentFolder).getIProject().equals(((GeneratedSnpFolder)newParentFolder).getIProject()))
			{
				JOptionPane.showMessageDialog(mainFrame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("") ),JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		
		if(dto instanceof DwgGBObjectTrt)
		{
			trtObj = (SnpTrt)((DwgGBObjectTrt)dto).getMainObject();
			GeneratedSnpProject oldSnpProject = null;
			// The source project of a procedure is found in one of two ways, chosen by comparing
			// getTrtType with the literal. When they differ, it comes from the project link. When
			// they match, it comes from the procedure's own folder, fetched below.
			if(!trtObj.getTrtType().equals(""))
			{
				oldSnpProject = (SnpProject)(trtObj.getLinkTrtProject()).getInstance();
			}
			if(!trtObj.getTrtType().equals("") && !oldSnpProject.getIProject().equals(((GeneratedSnpFolder)newParentFolder).getIProject()))
			{
				JOptionPane.showMessageDialog(mainFrame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("") ),JOptionPane.ERROR_MESSAGE);
				return;
			}
			else
			{
				// Reached both for a project-linked procedure whose project matches and for a
				// folder-based one, so the folder is loaded in either case. Only the folder-based
				// kind is then compared with it. When every check passes, the method returns
				// without changing anything.
				GeneratedSnpFolder oldFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent( new SnpsParam[] {new SnpsParam( trtObj.getIFolder() , Types.NUMERIC) },getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
				if(trtObj.getTrtType().equals("") && !oldFolder.getIProject().equals(newParentFolder.getIProject()))
				{
					JOptionPane.showMessageDialog(mainFrame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("") ),JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
	}
	
	public void dropExecuteMove(Object dto)	throws Exception
	{
		SnpVar  varObj = null;
		SnpPop  popObj = null;
		SnpTable  tableObj = null;
		SnpTrt   trtObj = null;
		SnpPackage packageObj = null;
		SnpStep  stepObj = null;
		SnpModel modelObj = null;
		SnpSubModel submodelObj = null;
		SnpStep tmpStep = null;	
			
		GeneratedSnpFolder newParentFolder;
		// Same folder lookup as in dropExecuteCopy. The step branch below uses the package's
		// folder link instead, while the other branches compare against this folder.
		newParentFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent( new SnpsParam[] {new SnpsParam( ((SnpPackage)getMainObject()).getIFolder() , Types.NUMERIC) },getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		if(dto instanceof DwgGBObjectStep)
		{
			packageObj = ((SnpPackage)getMainObject());
			// For a dropped step, the source and target projects are reached through object links:
			// step to package to folder, and this package to folder.
			GeneratedSnpFolder targetFolder = (SnpFolder)packageObj.getLinkPackageFolder().getInstance();
			
			stepObj = (SnpStep)((DwgGBObjectStep)dto).getMainObject();
			
			SnpPackage sourPack = (SnpPackage)(stepObj.getLinkStepPackage().getInstance());
			GeneratedSnpFolder sourceFolder = (SnpFolder)sourPack.getLinkPackageFolder().getInstance();
			if (!sourceFolder.getIProject().equals(targetFolder.getIProject()))
			{
				JOptionPane.showMessageDialog(mainFrame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")),JOptionPane.ERROR_MESSAGE);
				return;
			}
			// a step can only be moved within its own package
			if (stepObj.getIPackage().equals(packageObj.getIPackage())){
				mainFrame.checkAction(stepObj , 60);
				// Gives the step the next sequence number within this package, then updates and
				// commits it. A step that is already in the package is thereby renumbered by
				// getNextNno rather than copied. checkAction is called before any change is made.
				stepObj.setNno(SnpStep.getNextNno(packageObj, packageObj.getRepositoryConnection(), packageObj.getSecurityConnection(), packageObj.getSecurityToken()));
				stepObj.update();
				stepObj.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
			}else{
				// A step from another package of the same project is refused by throwing, not with
				// a dialog.
				throw new Exception(SnpResEditFrame.getString(decodeString("")));
			}
			
			return;
		}
		packageObj = (SnpPackage)getMainObject();
		// Creates a template step bound to this package's token, connections and package id, with
		// fixed exit values. The branches below fill in its name, type and link to the dropped
		// object, or set it to null so that nothing is inserted.
		tmpStep = new SnpStep(packageObj.getSecurityToken());
		tmpStep.setRepositoryConnection(packageObj.getRepositoryConnection());
		tmpStep.setSecurityConnection(packageObj.getSecurityConnection());
		tmpStep.setIPackage(packageObj.getIPackage());
		tmpStep.setOkExitCode("");
		tmpStep.setOkExit("");
		tmpStep.setKoExit("");
		if(dto instanceof DwgGBObjectPop)
		{
		    popObj = (SnpPop)((DwgGBObjectPop)dto).getMainObject();
		    GeneratedSnpFolder oldFolder;
			oldFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent( new SnpsParam[] {new SnpsParam( popObj.getIFolder() , Types.NUMERIC) },getRepositoryConnection(), getSecurityConnection(), getSecurityToken());						

			if (!oldFolder.getIProject().equals(newParentFolder.getIProject()))
			{
				JOptionPane.showMessageDialog(mainFrame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")),JOptionPane.ERROR_MESSAGE);
				// On a project mismatch the process branch shows a dialog and clears tmpStep, so
				// the method ends normally without inserting.
				tmpStep = null;
			}
			else{
			    if (oldFolder.getIProject().equals(newParentFolder.getIProject()))
			    {
			    	// Step names are capped at 35 characters. A 50-character process name keeps
			    	// its first 35 characters, and a 10-character name is kept whole.
			    	tmpStep.setStepName(popObj.getPopName().substring(0,popObj.getPopName().length()<35?popObj.getPopName().length():35));
			        tmpStep.setStepType("");
			        tmpStep.setIPop(popObj.getIPop());
			    }else{
			        throw new Exception(SnpResEditFrame.getString(decodeString("")));
			    }
			}
		}	
		else if(dto instanceof DwgGBObjectTrt)
		{
		    trtObj = (SnpTrt)((DwgGBObjectTrt)dto).getMainObject();

			// source folder or project of the procedure
			GeneratedSnpFolder oldFolder = null;
			GeneratedSnpProject oldSnpProject = null;
			if(trtObj.getTrtType().equals(""))
			{
				oldFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent( new SnpsParam[] {new SnpsParam( trtObj.getIFolder() , Types.NUMERIC) },getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			}
			else
			{
				// Procedures whose type differs from the literal carry a project link instead of a
				// folder. oldFolder then stays null, which the existing comment before the final
				// check relies on.
				oldSnpProject = (SnpProject)(trtObj.getLinkTrtProject()).getInstance();
			}
			
			if(!trtObj.getTrtType().equals("") && !oldSnpProject.getIProject().equals(newParentFolder.getIProject()))
			{
				JOptionPane.showMessageDialog(mainFrame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")),JOptionPane.ERROR_MESSAGE);
				tmpStep = null;
			}
			else
			{
			    if(trtObj.getTrtType().equals("") && !oldFolder.getIProject().equals(newParentFolder.getIProject()))
			    {
					JOptionPane.showMessageDialog(mainFrame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("") ),JOptionPane.ERROR_MESSAGE);
					tmpStep = null;
			    }
			    else
			    {
			        // procedures without a folder were already checked against the project
			        if (oldFolder == null || oldFolder.getIProject().equals(newParentFolder.getIProject()))
			        {
						tmpStep.setStepName(trtObj.getTrtName().substring(0,trtObj.getTrtName().length()<35?trtObj.getTrtName().length():35));
						tmpStep.setStepType("");
						tmpStep.setITrt(trtObj.getITrt());
				    }else{
				        throw new Exception(SnpResEditFrame.getString(decodeString("")));
				    }
			    }
			}
		}
		else if(dto instanceof DwgGBObjectVar)
		{
		    varObj = (SnpVar)((DwgGBObjectVar)dto).getMainObject();

			// Only variables whose type equals the literal are checked against this package's
			// project, and a mismatch throws instead of showing a dialog. Other variables become
			// steps without any project check.
			if(varObj.getVarType().equals(""))
			{
			    GeneratedSnpProject oldProject = null;
			    oldProject = (SnpProject)GeneratedSnpProject.getObjectByIdent( new SnpsParam[] {new SnpsParam( varObj.getIProject() , Types.NUMERIC) },getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
					
				if (!oldProject.getIProject().equals(newParentFolder.getIProject()))
				{
					throw new Exception(SnpResEditFrame.getString(decodeString("")));
				}
		    }
				
			tmpStep.setStepName(varObj.getVarName().substring(0,varObj.getVarName().length()<35?varObj.getVarName().length():35));
			tmpStep.setStepType(decodeString(""));
			
			tmpStep.setIVar(varObj.getIVar());
		}
		else if(dto instanceof DwgGBObjectModel)
		{
			// Models, sub-models and tables are turned into steps without any project comparison.
			modelObj = (SnpModel)((DwgGBObjectModel)dto).getMainObject();
			
			tmpStep.setStepName(modelObj.getModName().substring(0,modelObj.getModName().length()<35?modelObj.getModName().length():35));
			tmpStep.setStepType(decodeString(""));
			tmpStep.setIMod(modelObj.getIMod());
		}
		else if(dto instanceof DwgGBObjectSubModel)
		{
			submodelObj = (SnpSubModel)((DwgGBObjectSubModel)dto).getMainObject();
			
			tmpStep.setStepName(submodelObj.getSmodName().substring(0,submodelObj.getSmodName().length()<35?submodelObj.getSmodName().length():35));
			tmpStep.setStepType(decodeString(""));
			tmpStep.setISmod(submodelObj.getISmod());
			// A sub-model step records both the sub-model id and the id of its parent model.
			tmpStep.setIMod(submodelObj.getIMod());
		}
		else if(dto instanceof DwgGBObjectTable)
		{
			tableObj = (SnpTable)((DwgGBObjectTable)dto).getMainObject();
			
			tmpStep.setStepName(tableObj.getTableName().substring(0,tableObj.getTableName().length()<35?tableObj.getTableName().length():35));
			tmpStep.setStepType(decodeString(""));
			tmpStep.setITable(tableObj.getITable());
		}
		else
		{
		    // Any other dropped object leaves no step to insert, so the drop does nothing.
		    tmpStep = null;
		}
		if(tmpStep !=null)
		{
			// checkAction is called first, then the step gets a fresh id from getNextId and the
			// next sequence number in the package. Both must be set before insert, which is
			// followed by a commit on the repository connection.
			mainFrame.checkAction(tmpStep , 40);
		    tmpStep.setIStep(tmpStep.getNextId());
		    tmpStep.setNno(SnpStep.getNextNno(packageObj, packageObj.getRepositoryConnection(), packageObj.getSecurityConnection(), packageObj.getSecurityToken()));
		    tmpStep.insert();
		    tmpStep.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
		}
	}
	
	
	/** @return Java-Object Name */	
	public String getBusinessObjectName()
	{
		return decodeString("");
	}
	
	/**
	 * returns the default package business object
	 * @return the default package business object
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		// Lazily creates one shared instance with every constructor argument null. The method is
		// synchronized, so concurrent first calls cannot create two instances.
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new DwgGBObjectPackage(null, null, null, null);
			return DEFAULT_INSTANCE;
		}
		else
		{
			return DEFAULT_INSTANCE;
		}
	}

	/**
	 * Creates a new package business object.
	 */
	public static synchronized DwgBasicGBObject	getDwgGBObject(SnpsParam[] params, DwgSecurityManager manager, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection)
	{
		// Unlike getDefaultDwgGBObject, this returns a new object on every call. Synchronization
		// is used even though no shared state is touched.
		return new DwgGBObjectPackage(params,manager,repositoryConnection,securityConnection);
	}
	
	
	/** @return Java-Object Name */
	public String getDwgObjClassName()
	{
	    return decodeString("");
	}
	
	/** @return Java-Object Name */
	public String getMainObjectClassName()
	{		
		return decodeString("");
	}
	
	/** @return Java-Object Name */	
	public String getSnpsEditFrameName()
	{
	    return decodeString("");
	}
	
	public Vector getSnpsIcons()
	{
		// Returns the two icons in a fixed order: the class-name icon first, then the status icon.
		Vector lReturn = new Vector();
		
		ClassNameIconLoader lNewIcon = new ClassNameIconLoader(decodeString(""), 3,  0, false);		
		lReturn.addElement(lNewIcon);		

		StatusIcon lNewStatusIcon = new StatusIcon(decodeString(""),3,1, true);
		lReturn.addElement(lNewStatusIcon);
				
		return lReturn;			
	}
	
	public Object getTransferData(DataFlavor paramFlavor)
	  throws IOException, UnsupportedFlavorException
	{
		// A plain-text request gets the main object's toString. A request for either object flavor
		// gets this business object itself, so the drop handlers can read getMainObject from it.
		if (paramFlavor.equals(DataFlavor.stringFlavor))
		{
		  return getMainObject().toString() ;
		}
		else if (paramFlavor.equals(dataFlavor) || paramFlavor.equals(PACKAGE_FLAVOR))
		{
		  return this ;
		}
		else
		{
			// Any other flavor is logged to standard output and then rejected with
			// UnsupportedFlavorException.
			System.out.println(decodeString(""));
			throw new UnsupportedFlavorException(paramFlavor);
		}
	}
	
	private void initDragDropSupport()
	{
		// The object can be both moved and copied, whether it is dragged or dropped on.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
	
		addAllowedDropAction(DnDConstants.ACTION_MOVE);
		addAllowedDropAction(DnDConstants.ACTION_COPY);	
	
		// Three drag flavors are offered: the flavor held in dataFlavor, PACKAGE_FLAVOR, and plain
		// text. getTransferData answers all three.
		addDragFlavor(dataFlavor);
		addDragFlavor(PACKAGE_FLAVOR);
		addDragFlavor(DataFlavor.stringFlavor);
	
		// Registers the drop flavors of the seven object kinds that dropExecuteMove turns into
		// steps or renumbers.
		addDropFlavor(DwgGBObjectPop.objectFlavor);
		addDropFlavor(DwgGBObjectTrt.trtFlavor);
		addDropFlavor(DwgGBObjectVar.flavor);
		addDropFlavor(DwgGBObjectStep.stepFlavor);
		addDropFlavor(DwgGBObjectTable.objectFlavor);
		addDropFlavor(DwgGBObjectSubModel.dataFlavor19);
		addDropFlavor(DwgGBObjectModel.objectFlavor);

	}
	
	public boolean isMarkable()
	{
		return true;
	}
	
	public Icon getGboIcon()
	{	
		// The resource is resolved through getClass, so a subclass would look it up relative to
		// its own class.
		return new ImageIcon(getClass().getResource(decodeString("")));
	}
	
	/**
	 * Applies XOR to each character with one of five constants, chosen by position modulo 5, so
	 * the key repeats every five characters. For example, index 7 gives 7 % 5 = 2 and uses 0x71.
	 * The same key is applied at each position, so applying the method twice returns the input.
	 */
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i=0,j=chars.length; i<j; i++) {
			int switchCase;
			switch (i % 5) {
			case 0: switchCase = 0x41; break;
			case 1: switchCase = 0x51; break;
			case 2: switchCase = 0x71; break;
			case 3: switchCase = 0x31; break;
			default: switchCase = 0x3d; break;
			}
			chars[i] = (char)(chars[i] ^ switchCase);
		}
		return new String(chars);
	}
}
