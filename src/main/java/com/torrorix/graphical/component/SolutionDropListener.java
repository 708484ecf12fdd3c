/*
 * Acts as the drop target of a solution editor: it accepts drags carrying any of seven repository
 * object flavors and turns the dropped object into solution elements. drop reads the dragged
 * object, points the owner at that object's repository connection and hands the listener to an
 * ElementVersionTask through showProgress. collectCascade and collectWithSolution are the entry
 * points that build the element set: expandObject checks the object against the rows of the source
 * and target tables, visitObject calls resolveElement to build an SnpSolElt and version it, and
 * cascadeLinks follows child and reference links recursively. The fields solution, confirmedAll,
 * progressWorker and the static collected set are shared by these steps.
 */
package com.torrorix.graphical.component;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.framework.dnd.DefaultFlavorRegistry;
import com.torrorix.graphical.framework.dnd.FlavorRegistry;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.component.jtable.impl.SolutionTableModel;
import com.torrorix.graphical.dialog.SetVersionDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.listeners.MainEditorFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectModFolder;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectProject;
import com.torrorix.graphical.gbo.DwgGBObjectScen;
import com.torrorix.graphical.gbo.DwgGBObjectSequence;
import com.torrorix.graphical.gbo.DwgGBObjectUfunc;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

public class SolutionDropListener implements DropTargetListener
{
	/**
	 * Built lazily by getDropSupport and null until its first call.
	 */
	protected FlavorRegistry dropSupport = null;

	protected MainEditorFrame owner = null;

	/**
	 * Source of the repository and security connections and the ISolution copied into each new
	 * element; collectWithSolution replaces it before collecting.
	 */
	protected SnpSolution solution = null;

	/**
	 * The one-argument constructor leaves this and targetTable null, and expandObject reads both
	 * models' rows when mode is UNSET and forceReset is false.
	 */
	protected ListenerTable sourceTable = null;

	protected ListenerTable targetTable = null;

	/**
	 * Static, so every listener shares it; collectCascade replaces it with a new empty set on each
	 * call.
	 */
	static Set collected = null;

	/**
	 * Only UNSET is passed in the code here, and expandObject runs its conflict checks against the
	 * tables only in that mode.
	 */
	public static final int UNSET = -1;

	public static final int MODE_ALL = 0;

	public static final int MODE_SELECTED = 1;

	public static final int MODE_ANCESTORS = 2;

	/**
	 * Main object of the last accepted drop, set just before the background task starts.
	 */
	DwgObject dropObject = null;

	/**
	 * Kept so the static getDropEvent can hand the accepted drop event to other code in this
	 * package.
	 */
	private DropTargetDropEvent dropEvent = null;

	/**
	 * Created by showProgress; cancelProgress cancels it, and expandObject writes its progress
	 * messages to its dialog.
	 */
	private ElementVersionTask progressWorker = null;

	/**
	 * Reset at the start of each drop; once the user agrees to apply a version to everything,
	 * resolveElement versions the remaining elements without opening a dialog.
	 */
	public boolean confirmedAll = false;

	public SolutionDropListener(
		SnpSolution solution,
		ListenerTable sourceTable,
		ListenerTable targetTable,
		MainEditorFrame owner)
	{
		this.solution = solution;
		this.sourceTable = sourceTable;
		this.targetTable = targetTable;
		this.owner = owner;
	}

	/**
	 * Leaves solution and both tables null.
	 */
	public SolutionDropListener(MainEditorFrame owner)
	{
		this.owner = owner;
	}

	public void dragEnter(DropTargetDragEvent dtde)
	{}

	public void dragExit(DropTargetEvent dte)
	{}

	public void dragOver(DropTargetDragEvent dtde)
	{

		// While the owner is locked, every drag is rejected whatever its flavor.
		if (!owner.isLocked())
		{
			// Returning without calling rejectDrag lets the drag continue; these are the same
			// seven flavors that getDropSupport registers.
			if (dtde.isDataFlavorSupported(DwgGBObjectProject.DATA_FLAVOR)
				|| dtde.isDataFlavorSupported(DwgGBObjectModel.objectFlavor)
				|| dtde.isDataFlavorSupported(DwgGBObjectVar.flavor)
				|| dtde.isDataFlavorSupported(DwgGBObjectSequence.sequenceFlavor)
				|| dtde.isDataFlavorSupported(DwgGBObjectUfunc.flavor)
				|| dtde.isDataFlavorSupported(DwgGBObjectScen.scenFlavor)
				|| dtde.isDataFlavorSupported(DwgGBObjectModFolder.modFolderFlavor))
				return;
			dtde.rejectDrag();
			return;
		}
		dtde.rejectDrag();
	}

	public FlavorRegistry getDropSupport()
	{
		// Built once; later calls return the same registry with the same seven flavors.
		if (dropSupport == null)
		{
			dropSupport = new DefaultFlavorRegistry();
			DataFlavor flavors[] =
				{
					DwgGBObjectProject.DATA_FLAVOR,
					DwgGBObjectModel.objectFlavor,
					DwgGBObjectVar.flavor,
					DwgGBObjectSequence.sequenceFlavor,
					DwgGBObjectUfunc.flavor,
					DwgGBObjectScen.scenFlavor,
					DwgGBObjectModFolder.modFolderFlavor };
			for (int i = 0; i < flavors.length; i++)
				dropSupport.addFlavor(flavors[i]);
		}

		return dropSupport;
	}

	public void drop(DropTargetDropEvent dtde)
	{
		try
		{
			// Cleared so that a confirmation given during an earlier drop does not carry over to
			// this one.
			confirmedAll = false;
			Transferable tr = dtde.getTransferable();
			// Null when the drop offers none of the registered flavors, and the drop is then
			// rejected.
			DataFlavor actualFlavor = getDropSupport().findDropFlavor(dtde);
			if (actualFlavor == null)
			{
				dtde.rejectDrop();
				return;
			}
			DwgBasicGBObject gbObject = null;
			if (actualFlavor.equals(DwgGBObjectProject.DATA_FLAVOR))
			{
				gbObject = (DwgBasicGBObject) tr.getTransferData(DwgGBObjectProject.DATA_FLAVOR);
			}
			else if (actualFlavor.equals(DwgGBObjectModel.objectFlavor))
			{
				gbObject = (DwgBasicGBObject) tr.getTransferData(DwgGBObjectModel.objectFlavor);
			}
			else if (actualFlavor.equals(DwgGBObjectVar.flavor))
			{
				gbObject = (DwgBasicGBObject) tr.getTransferData(DwgGBObjectVar.flavor);
				// A variable whose type is the empty string is refused: the drop is rejected and
				// the thrown exception ends in the error dialog below.
				if (((SnpVar) gbObject.getMainObject()).getVarType().equals("")) //$NON-NLS-1$
				{
					dtde.rejectDrop();
					throw new Exception(SnpResEditFrame.translate(decode(""))); //$NON-NLS-1$
				}
			}
			else if (actualFlavor.equals(DwgGBObjectSequence.sequenceFlavor))
			{
				gbObject = (DwgBasicGBObject) tr.getTransferData(DwgGBObjectSequence.sequenceFlavor);
				// A sequence whose type is the empty string is refused in the same way.
				if (((SnpSequence) gbObject.getMainObject()).getSeqType().equals("")) //$NON-NLS-1$
				{
					dtde.rejectDrop();
					throw new Exception(SnpResEditFrame.translate(decode(""))); //$NON-NLS-1$
				}
			}
			else if (actualFlavor.equals(DwgGBObjectUfunc.flavor))
			{
				gbObject = (DwgBasicGBObject) tr.getTransferData(DwgGBObjectUfunc.flavor);
				// Only user functions whose project identifier is null are accepted; any other one
				// is rejected and reported.
				if (!((SnpUfunc) gbObject.getMainObject())
					.getIProject()
					.isIsNull())
				{
					dtde.rejectDrop();
					throw new Exception(SnpResEditFrame.translate(decode(""))); //$NON-NLS-1$  
				}

			}
			else if (actualFlavor.equals(DwgGBObjectScen.scenFlavor))
			{
				gbObject = (DwgBasicGBObject) tr.getTransferData(DwgGBObjectScen.scenFlavor);
			}
			else if (actualFlavor.equals(DwgGBObjectModFolder.modFolderFlavor))
			{
				gbObject = (DwgBasicGBObject) tr.getTransferData(DwgGBObjectModFolder.modFolderFlavor);
			}
			// Guards against transfer data that came back as null.
			if (gbObject == null)
			{
				throw new NullPointerException(SnpResEditFrame.translate(decode(""))); //$NON-NLS-1$
			}
			else
			{
				dropObject = gbObject.getMainObject();
				// The owner's connection is switched to the dropped object's repository before the
				// background task runs, and resolveElement and expandObject then use it through
				// owner.getConnection().
				owner.setConnection(dropObject.getRepositoryConnection());
				dropEvent = dtde;
				showProgress();
			}
		}
		catch (Exception ex)
		{
			// Every failure lands here, including the refusals thrown above after rejectDrop.
			ErrorDialogs.showError(
				ex,
				owner.getParent(),
				SnpResEditFrame.translate(decode("")));
		}
		finally
		{
			// Runs on success and on failure alike, so the commit button always ends up in the
			// opposite state to isApplyEnabled.
			owner.getCommitButton().setEnabled(!owner.isApplyEnabled());
		}
	}

	public void dropActionChanged(DropTargetDragEvent arg0)
	{}

	/**
	 * Fills a printf-style pattern with two values: the object name looked up from the object's
	 * IObjects, and the instance name, with null replaced through replaceNVL.
	 */
	public static String getObjectDisplayName(DwgObject object)
		throws SecurityAccessException,
			Exception
	{
		SnpsPrintfFormat format = new SnpsPrintfFormat(SnpResEditFrame.translate(decode(""))); //$NON-NLS-1$
		Object[] longs =
			{
				SnpObject.getObjectNameFromIObjects(
					object.getThisIObjects(),
					object.getRepositoryConnection(),
					object.getSecurityConnection(),
					object.getSecurityToken()),
				SnpsStringTools.replaceNVL(object.getObjectInstanceName())};
		String text = format.sprintf(longs);
		return text;
	}

	public Set collectCascade(
		DwgObject object,
		List residents,
		boolean initializeTime,
		DbInt ind_initializer,
		DbInt iInstance_initializer,
		boolean forceReset)
		throws SecurityAccessException,
			InvocationTargetException,
			Exception
	{

		// The static set is replaced here, so any earlier contents are lost for all instances.
		collected = new HashSet();
		Set moResidents = new HashSet();
		// Copying the residents into a set collapses duplicates and leaves the caller's list
		// untouched; expandObject adds to this copy and returns it.
		moResidents.addAll(residents);
		System.gc();
		Set moResultats =
			expandObject(
				object,
				moResidents,
				UNSET,
				initializeTime,
				ind_initializer,
				iInstance_initializer,
				forceReset);

		return moResultats;
	}

	public Set collectWithSolution(
		DwgObject object,
		List residents,
		SnpSolution solution,
		boolean initializeTime,
		DbInt ind_initializer,
		DbInt iInstance_initializer,
		boolean forceReset)
		throws SecurityAccessException,
			InvocationTargetException,
			Exception
	{
		// Must be set first, because resolveElement and expandObject read the solution's
		// connections and ISolution.
		this.solution = solution;
		return collectCascade(
			object,
			residents,
			initializeTime,
			ind_initializer,
			iInstance_initializer,
			forceReset);
	}

	/**
	 * Appelle resolveElement puis cascadeLinks sur l'objet retenu
	 */
	private void visitObject(
		Set newElements,
		DwgObject dwgObject,
		boolean utilitarian_initializer,
		DbInt ind_initializer,
		DbInt iInstance_initializer,
		boolean forceReset)
		throws Exception
	{

		DwgObject dwgObjectChecked =
			resolveElement(
				newElements,
				dwgObject,
				utilitarian_initializer,
				ind_initializer,
				iInstance_initializer,
				forceReset);
		// A null result means the element was already present or is covered by an ancestor
		// element, and its links are then not followed.
		if (dwgObjectChecked != null)
		{
			// A scenario dropped by the user is added without following its links; scenarios
			// reached by reference go on to cascadeLinks, which itself skips them.
			if (!(dwgObject instanceof SnpScen) || !utilitarian_initializer)
			{
				cascadeLinks(
					dwgObjectChecked,
					newElements,
					ind_initializer,
					iInstance_initializer,
					forceReset);
			}
		}
	}

	public void cascadeLinks(
		DwgObject dwgObject,
		Set newElements,
		DbInt ind_initializer,
		DbInt iInstance_initializer,
		boolean forceReset)
		throws SecurityAccessException,
			Exception
	{
		// Child links flagged for the solution cascade are walked recursively without creating
		// elements for the children, while consumed reference links send each target through
		// visitObject with false, so the target's high-level ancestor becomes an element.
		if (!(dwgObject instanceof SnpScen))
		{
			DwgLink[] links = dwgObject.getRealLinkLst();
			if (links == null)
				return;
			for (int i = 0; i < links.length; i++)
			{
				if (links[i] instanceof DwgToChildLink
					&& ((DwgToChildLink) links[i]).isOnSolutionCascade())
				{
					// Instance retrieval is switched on before the instance list is read.
					links[i].setInstanceRetrieve(true);
					for (Iterator it = links[i].getInstanceLst().iterator(); it.hasNext();)
						cascadeLinks(
							(DwgObject) it.next(),
							newElements,
							ind_initializer,
							iInstance_initializer,
							forceReset);
				}
				else if (links[i] instanceof DwgReferenceLink
					&& ((DwgReferenceLink) links[i]).isOnSolutionConsumed())
				{
					links[i].setInstanceRetrieve(true);
					for (Iterator it = links[i].getInstanceLst().iterator(); it.hasNext();)
					{
						visitObject(
							newElements,
							(DwgObject) it.next(),
							false,
							ind_initializer,
							iInstance_initializer,
							forceReset);
					}
				}
			}

		}
	}

	private DwgObject resolveElement(
		Set newElements,
		DwgObject dwgObject,
		boolean utilitarian_initializer,
		DbInt ind_initializer,
		DbInt iInstance_initializer,
		boolean forceReset)
		throws Exception
	{
		// Thread.interrupted clears the flag as it reads it, so an interrupt of the working thread
		// stops the walk at the next element with an InterruptedException.
		if (Thread.interrupted())
		{
			System.gc();
			throw new InterruptedException();
		}

		DwgObject ascendant = dwgObject.getSolutionHighLevelAncestor();
		SnpSolElt newSolElt =
			new SnpSolElt(solution.getSecurityToken());

		newSolElt.setRepositoryConnection(solution.getRepositoryConnection());
		newSolElt.setSecurityConnection(solution.getSecurityConnection());
		newSolElt.setISolution(solution.getISolution());
		// An object dropped by the user is stored as itself; a referenced object is stored as its
		// solution high-level ancestor.
		if (utilitarian_initializer)
		{
			newSolElt.setIObjects(dwgObject.getThisIObjects());
			newSolElt.setIInstance(dwgObject.getObjectInstanceIdentifier());
		}
		else
		{
			newSolElt.setIObjects(ascendant.getThisIObjects());
			newSolElt.setIInstance(ascendant.getObjectInstanceIdentifier());
		}
		newSolElt.setObjName(newSolElt.getEltInstanceName(owner.getConnection()));

		if (utilitarian_initializer)
		{
			newSolElt.setEltType("");
		}
		else
		{
			newSolElt.setEltType("");
		}
		// The parent identifiers passed to collectCascade are copied unchanged into every element.
		newSolElt.setParentIInstance(iInstance_initializer);
		newSolElt.setParentIObject(ind_initializer);
		String element_versions = null;
		String element_change = null;
		if (utilitarian_initializer)
		{
			element_versions = dwgObject.getExtVersion();
			element_change = dwgObject.getIndChange();
		}
		else
		{
			element_versions = ascendant.getExtVersion();
			element_change = ascendant.getIndChange();
		}
		// A version is needed when the external version is null or empty, or when a change
		// indicator is present; for example, a version of "3" with no change indicator goes
		// straight to the else branch and the element keeps "3".
		if ((SnpsStringTools.replaceNVL(element_versions).equals(""))
			|| !(SnpsStringTools.replaceNVL(element_change).equals("")))
		{
			// With forceReset the element gets SolutionSynchronizer.NO_VERSION, and no dialog is
			// shown.
			if (!forceReset)
			{
				if (!confirmedAll)
				{
					SetVersionDialog dl = null;
					if (utilitarian_initializer)
					{
						dl =
							new SetVersionDialog(
								owner,
								null,
								dwgObject,
								SnpResEditFrame.translate(decode(""))
									+ decode("")
									+ newSolElt.getEltInstanceName(owner.getConnection()),
								true);
					}
					else
					{
						dl =
							new SetVersionDialog(
								owner,
								null,
								ascendant,
								SnpResEditFrame.translate(decode(""))
									+ decode("")
									+ newSolElt.getEltInstanceName(owner.getConnection()),
								true);
					}
					int retour = dl.showDialog();
					// Any result other than 0 cancels the running task.
					if (retour != 0)
					{
						cancelProgress();
					}
					else
					{
						// When a version was typed, the user is asked once whether to apply it to
						// everything; answering yes sets confirmedAll for the rest of this drop.
						if (!SnpsStringTools
							.replaceNVL(dl.getVersionField().getText())
							.equals(""))
						{
							retour =
								JOptionPane.showConfirmDialog(
									owner,
									SnpResEditFrame.translate(decode("")),
									SnpResEditFrame.translate(decode("")),
									JOptionPane.YES_NO_OPTION);
							if (retour == JOptionPane.YES_OPTION)
							{
								confirmedAll = true;
							}
						}
						if (utilitarian_initializer)
						{
							// The version is read back from the object as it stands after the
							// dialog has closed.
							newSolElt.setExtVersion(dwgObject.getExtVersion());
						}
						else
						{
							newSolElt.setExtVersion(ascendant.getExtVersion());
						}
					}
				}
				else
				{
					if (utilitarian_initializer)
					{
						// Once confirmedAll is set, the object is moved to its next external
						// version with no dialog, and that version is copied into the element.
						dwgObject.version(dwgObject.getNextExtVersion(), "");
						newSolElt.setExtVersion(dwgObject.getExtVersion());
					}
					else
					{
						ascendant.version(ascendant.getNextExtVersion(), "");
						newSolElt.setExtVersion(ascendant.getExtVersion());
					}
				}
			}
			else
			{
				newSolElt.setExtVersion(SolutionSynchronizer.NO_VERSION);
			}
		}
		else
		{
			newSolElt.setExtVersion(element_versions);
		}
		// 1er Cas : il n'est pas contenu dans Elements
		if (!newElements.contains(newSolElt))
		{
			// Objet ajouté par l'utilisateur : on le retourne directement
			if (utilitarian_initializer)
			{
				// Elements for user-dropped objects are added without the ancestor check below.
				newElements.add(newSolElt);
				return dwgObject;
			}
			else
			{
				// 2eme cas : un des éléments déjà présents est un
				// ascendant de l'objet
				DwgObject o_obj = null;
				// If any existing element's object appears among the ancestor's ancestors, the new
				// element is dropped and null is returned, so its links are not cascaded.
				for (Iterator iterator = newElements.iterator(); iterator.hasNext();)
				{
					SnpSolElt other_element = (SnpSolElt) iterator.next();
					o_obj = other_element.getDwgObjectFromSnpSolElt(owner.getConnection());
					List listOflosDescendants = ascendant.getAncestors();
					if (listOflosDescendants.contains(o_obj))
					{
						return null;
					}

				}

				newElements.add(newSolElt);
				return ascendant;
			}
		}

		// 3eme cas : Il etait deja contenu dedans et il est retourné
		// avec null

		return null;
	}

	/**
	 * Cette methode fait les contrôles nécéssaires et ajoute l'élement au
	 * solution element qui va avec.
	 */

	private Set expandObject(
		DwgObject object,
		Set newElements,
		int mode,
		boolean utilitarian_initializer,
		DbInt ind_initializer,
		DbInt iInstance_initializer,
		boolean forceReset)
		throws SecurityAccessException,
			InvocationTargetException,
			Exception
	{
		// Same interrupt check as in resolveElement, made before any work on this object.
		if (Thread.interrupted())
		{
			System.gc();
			throw new InterruptedException();
		}
		// Fetched outside the try, so a failure here propagates; only the progress message update
		// below is caught and printed.
		String object_displayed_name = getObjectDisplayName(object);
		try
		{
			if (object_displayed_name != null)
			{
				if (owner != null)
				{
					if (progressWorker != null)
						if (progressWorker.getProgressDialog() != null)
						{
							progressWorker
								.getProgressDialog()
								.setMessage(
									SnpResEditFrame.translate(decode(""))
										+ object_displayed_name);
						}
				}
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		// Only solution high-level objects go through the table conflict checks.
		if (object.isSolutionHighLevelObject())
		{
			for (Iterator iterator = object.getAncestors().iterator(); iterator.hasNext();)
			{
				DwgObject ascendant = (DwgObject) iterator.next();
				if (!forceReset)
				{
					if (!object.equals(ascendant))
					{
						// si l'ascendant fait partie de la table source
						// ou destination
						if (mode == UNSET)
						{
							SnpSolElt sutitute_sol_elt =
								SnpSolElt.getSnpSolEltFromDwgObject(
									ascendant,
									solution.getISolution());
							if (((SolutionTableModel) sourceTable.getModel())
								.getRows()
								.contains(sutitute_sol_elt)
								|| ((SolutionTableModel) targetTable.getModel())
									.getRows()
									.contains(sutitute_sol_elt))
							{

								// Message comme quoi un ascendant de l'element
								// drop&ré est dans la table.
								SnpsPrintfFormat pf = new SnpsPrintfFormat(SnpResEditFrame.translate(decode("")));
								Object[] ls =
									{
										object.getObjectInstanceName(),
										object.getObjectInstanceName(),
										SnpObject.getObjectNameFromIObjects(
											ascendant.getThisIObjects(),
											solution.getRepositoryConnection(),
											solution.getSecurityConnection(),
											solution.getSecurityToken()),
										ascendant.getObjectInstanceName()};
								String message = pf.sprintf(ls);
								JOptionPane.showMessageDialog(
									owner,
									message,
									SnpResEditFrame.translate(decode("")),
									JOptionPane.ERROR_MESSAGE);
								// The whole set is emptied, residents included, so the caller gets
								// an empty result after the error message.
								newElements.clear();
								return newElements;
							}
						}
					}
				}
			}
			// Second check: the dropped object is itself an ancestor of an object already listed
			// in the source table.
			if (!forceReset && mode == UNSET)
			{

				for (Iterator iterator = ((SolutionTableModel) sourceTable.getModel()).getRows().iterator();
					iterator.hasNext();
					)
				{
					DwgObject comparedObject =
						((SnpSolElt) iterator.next()).getDwgObjectFromSnpSolElt(owner.getConnection());
					List l = comparedObject.getAncestors();
					for (Iterator iterator2 = l.iterator(); iterator2.hasNext();)
					{
						DwgObject ascendant = (DwgObject) iterator2.next();
						if (object.equals(ascendant))
						{
							SnpsPrintfFormat pf = new SnpsPrintfFormat(SnpResEditFrame.translate(decode("")));
							Object[] ls =
								{
									object.getObjectInstanceName(),
									object.getObjectInstanceName(),
									SnpObject.getObjectNameFromIObjects(
										comparedObject.getThisIObjects(),
										solution.getRepositoryConnection(),
										solution.getSecurityConnection(),
										solution.getSecurityToken()),
									comparedObject.getObjectInstanceName()};
							String message = pf.sprintf(ls);
							JOptionPane.showMessageDialog(
								owner,
								message,
								SnpResEditFrame.translate(decode("")),
								JOptionPane.ERROR_MESSAGE);
							newElements.clear();
							return newElements;
						}
					}
				}
			}

		}

		// Reached only when no conflict was found; the dropped object is visited as user-added,
		// which stores the object itself rather than its ancestor.
		visitObject(
			newElements,
			object,
			true,
			ind_initializer,
			iInstance_initializer,
			forceReset);

		return newElements;
	}

	public void showProgress() throws Exception
	{

		// The progress bar comes from the owner's split frame, and the task is run through
		// executeWithGlassPane on that frame.
		progressWorker = new ElementVersionTask(this, owner.getSplitFrame().getProgress());
		SnpsSwingUtilities.executeWithGlassPane(progressWorker, owner.getSplitFrame());

	}

	public void cancelProgress()
	{

		// Does nothing before showProgress has created a task.
		if (progressWorker != null)
			progressWorker.cancel(true);

	}

	public ListenerTable getSourceTable()
	{
		return sourceTable;
	}

	public ListenerTable getTargetTable()
	{
		return targetTable;
	}

	public void setOwner(MainEditorFrame owner)
	{
		this.owner = owner;
	}

	public Set getCollected()
	{
		return collected;
	}

	public void setCollected(Set set)
	{
		// Static field, so the set is seen by every listener.
		collected = set;
	}

	static DropTargetDropEvent getDropEvent(SolutionDropListener sdl)
	{
		// Static accessor that reads the private drop event of the given listener.
		return sdl.dropEvent;
	}

	// Décode les chaînes chiffrées par un XOR sur une clé de 5 caractères
	private static String decode(String s)
	{
		// Each character is XORed with one of five keys picked by its index modulo 5; for example,
		// index 7 takes the third key. The output has the same length as the input, and applying
		// the method twice gives back the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 123;
					break;
				case 1:
					key = 96;
					break;
				case 2:
					key = 112;
					break;
				case 3:
					key = 104;
					break;
				default:
					key = 94;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
