/*
 * Keeps a solution's element list in step with the repository objects it points to. The
 * constructor loads the solution from the frame and its element instances into `elements`, the
 * in-memory list that every lookup, collect and apply method reads or edits. collectChanges and
 * collectOrphans build ItemVersionInfo lists that describe version drift and elements no longer
 * reachable. runMerge hands such lists to a selection dialog together with this synchronizer.
 * applyAll and applyAcceptedChanges turn accepted entries into removals or replacement SnpSolElt
 * rows and then rebuild the frame's table models. collectOrphans must reset `visited` and
 * `pending` before containsElement relies on them.
 */
package com.torrorix.graphical.component;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSolElt;
import com.torrorix.graphical.component.jtable.impl.SolutionTableModel;
import com.torrorix.graphical.dialog.SetVersionDialog;
import com.torrorix.graphical.dialog.SolutionDialog;
import com.torrorix.graphical.dialog.SolutionSelectionDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.listeners.MainEditorFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.BackgroundTask;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Holds the state of one synchronisation pass for the solution shown in a MainEditorFrame; an
 * instance is meant to be used on that frame's solution only.
 */
public class SolutionSynchronizer {

	/**
	 * Matches the nature code 1 accepted by collectChanges, which walks each solution element's
	 * collected dependencies.
	 */
	public static final int ONE_KIND = 1;
	
	/**
	 * Matches the nature code 0 accepted by collectChanges, which compares each solution element
	 * with its own repository object.
	 */
	public static final int ZERO_KIND = 0;
	
	/**
	 * Resource text used as a marker in ItemVersionInfo for a version that has to be asked from
	 * the user; applyChange compares against it to decide when to show a SetVersionDialog.
	 */
	public final static String NO_VERSION = SnpResEditFrame.getString(xorDecode(""));

	// Frame donnant l'acces aux tables
	MainEditorFrame frame = null;
	
	/**
	 * Background task created by start; a new one replaces it on each call.
	 */
	BackgroundTask worker = null;
	
	private DwgConnectConnection connection = null;
	
	/**
	 * Taken from the frame in loadSolution; the apply methods return at once while it is null.
	 */
	private SnpSolution solution = null;
	
	private List pendingChanges = null;
	
	private List selectedItems = null;
	
	//merger
	private SolutionSelectionDialog merger = null;
	
	//dialog
	private SolutionDialog dialog = null;
	
	//table changed
	private boolean changed = false;
	
	/**
	 * Working copy of the solution's elements; lookups scan it linearly and applied changes remove
	 * or append rows here before the tables are rebuilt from it.
	 */
	private List elements = null;
	
	/**
	 * Replaced by a fresh empty set at the start of collectChanges(1), at the start of
	 * collectOrphans, and again before each fallback scan for an element.
	 */
	Set resultSet = null;
	
	/**
	 * Parents whose dependencies containsElement has already collected in the current
	 * collectOrphans run.
	 */
	private Vector visited = null;
	
	/**
	 * Union of the elements collected for every visited parent; it is not cleared between parents,
	 * so a later search can also match children of an earlier parent.
	 */
	private Set pending = null;

	
	/**
	 * Loads immediately, so the frame's current object must already be a SnpSolution when this
	 * runs.
	 */
	public SolutionSynchronizer(DwgConnectConnection repositoryConnection, MainEditorFrame editFrame) {
		super();
		this.connection = repositoryConnection;
		this.frame = editFrame;
		this.loadSolution();
	}
	
	//Chargement de la solution
	private void loadSolution(){
		// Cast fails with ClassCastException if the frame holds another kind of object.
		this.solution = (SnpSolution) this.frame.getObject();		
		
		try {
			//Chargement des elements
			this.solution.getLinkSolutionSolElt().setInstanceRetrieve(true);
			this.elements = this.solution.getLinkSolutionSolElt().getInstanceLst();

		} catch (Exception e) {			
			// On failure `elements` stays null and only an error dialog is shown; later methods
			// that iterate it would then fail.
			showError(e);
		}
		
	}
	//lancement de la verification
	public void start(){
		// The task reports to the progress bar of the split frame that contains this editor.
		this.worker = new RefreshTask2(this, this.frame.getSplitFrame().getProgress());
		// The glass pane keeps the parent frame from taking input while the task runs.
		SnpsSwingUtilities.executeWithGlassPane(this.worker, this.frame.getParentSplitFrame());		
	}

	//Merge
	void runMerge(List list1, List list2,
			List list3
	) throws SecurityAccessException{
		// The title is a resource prefix followed by the solution name; the three lists go to the
		// dialog unchanged, and this synchronizer is passed so the dialog can reach the apply
		// methods.
		this.merger = new SolutionSelectionDialog(this.frame, this.solution, SnpResEditFrame.getString(xorDecode("")) + this.solution.getSolName(), 
				this.connection, list1, list2, list3, this);
		this.merger.showDialog();
		// The reference is held only while showDialog has not yet returned.
		this.merger = null;		
	}
	
	/**
	 * Handles each accepted entry without prompting. With a current version it looks up the
	 * matching row: a needed version replaces that row with a copy carrying the new ext version,
	 * and no needed version just removes it. Without a current version it appends a new free row
	 * (eltType empty). Example: entry current 3, needed 4 → the row is removed and a copy with ext
	 * version 4 is appended at the end. Only the left table is rebuilt, from the whole list.
	 */
	public void applyAcceptedChanges(List changes)
		throws SecurityAccessException, SQLException, SnpsInexistantObjectException, Exception {
		if (this.solution==null) return;
		for (int i=0; i<changes.size(); i++) {
			ItemVersionInfo obj=(ItemVersionInfo)changes.get(i);
			if (obj.isAcceptChange()) {
				this.changed=true;
				//Enlever l'element de la solution
				if(!SnpsStringTools.replaceNVL(obj.getItemCurrentVersion()).equals("")){
					GeneratedSnpSolElt eltToRemove = this.findElement(this.solution.getISolution(), obj.getItemIObjects(), obj.getItemIInstance());
					if(!SnpsStringTools.replaceNVL(obj.getNeededVersion()).equals("")){
						// A missing row is skipped silently and the remaining entries are still
						// processed.
						if(eltToRemove==null) continue;
						//Si il y a une version ...creer un nouvel objet osElementSolution et lui affecter aussi la nouvelle version
						//acceptee
						SnpSolElt newSnpSolElt = new SnpSolElt(this.solution.getSecurityToken());
						newSnpSolElt.setRepositoryConnection(this.solution.getSecurityConnection());
						newSnpSolElt.setSecurityConnection(this.solution.getSecurityConnection());
						newSnpSolElt.setISolution(this.solution.getISolution());
						newSnpSolElt.setIObjects(eltToRemove.getIObjects());
						newSnpSolElt.setIInstance(eltToRemove.getIInstance());
						newSnpSolElt.setExtVersion(obj.getNeededVersion());
						newSnpSolElt.setEltType(eltToRemove.getEltType());
						newSnpSolElt.setParentIInstance(eltToRemove.getParentIInstance());
						newSnpSolElt.setParentIObject(eltToRemove.getParentIObjects());	
						newSnpSolElt.setObjName(eltToRemove.getObjName());
						// Removal and append together move the replacement to the end of
						// `elements`.
						this.elements.remove(eltToRemove);
						this.elements.add(newSnpSolElt);
					}else{
						//Sans version demandee, l'element est seulement enleve
						this.elements.remove(eltToRemove);
					}
					
				}else{
										
					SnpSolElt newSnpSolElt = new SnpSolElt(this.solution.getSecurityToken());
					newSnpSolElt.setRepositoryConnection(this.solution.getSecurityConnection());
					newSnpSolElt.setSecurityConnection(this.solution.getSecurityConnection());
					newSnpSolElt.setISolution(this.solution.getISolution());
					newSnpSolElt.setIObjects(obj.getItemIObjects());
					newSnpSolElt.setIInstance(obj.getItemIInstance());
					newSnpSolElt.setExtVersion(obj.getNeededVersion());
					newSnpSolElt.setEltType("");
					newSnpSolElt.setParentIInstance(obj.getParentIInstance());
					newSnpSolElt.setParentIObject(obj.getParentIIObject());
					
					// The display name is read through the repository connection, so this step can
					// throw for an object that no longer exists.
					newSnpSolElt.setObjName(newSnpSolElt.getEltInstanceName(this.connection));
					this.elements.add(newSnpSolElt);
				}
			}
		}
		if (this.changed) {
			SolutionTableModel szModeleTableSource = new
			SolutionTableModel(this.elements, false, this.solution);
			frame.getLeftTable().setModel(szModeleTableSource);
			frame.getLeftTable();
			// Reset so that a later call rebuilds the table only if it accepts something new.
			this.changed=false;
		}
		
	}
	/**
	 * Removes the row matching an accepted entry's object and instance; a row that is not found is
	 * ignored. It does not rebuild the tables; applyAll does that afterwards.
	 */
	private void discardChange(ItemVersionInfo obj) 
		throws SecurityAccessException, SQLException, SnpsInexistantObjectException, Exception{
		if (obj.isAcceptChange()) {
			this.changed=true;
			//Chercher l'element ds la solution
			SnpSolElt eltToRemove = this.findElement(this.solution.getISolution(), obj.getItemIObjects(), obj.getItemIInstance());
			//l'enlever
			if(eltToRemove!=null) this.elements.remove(eltToRemove);			
		}
	}
	/**
	 * Returns true only when the user cancels a version prompt, which tells applyAll to stop; a
	 * row that is not found returns false. With a known current version the row is rebuilt with
	 * the needed version, otherwise a new free row is appended. A needed version equal to
	 * NO_VERSION first opens SetVersionDialog, where result 0 means confirmed. Then
	 * getSnpVersionFromSnpElt is used as a probe; if it throws, a message and a second prompt
	 * follow. `changed` is set even when the method ends by cancelling.
	 */
	private boolean applyChange(ItemVersionInfo obj) throws SecurityAccessException,
		SQLException, SnpsInexistantObjectException, Exception{
			boolean failed =false;
			if (obj.isAcceptChange()) {
				this.changed=true;
				//Enlever l'element de la solution
				if(!SnpsStringTools.replaceNVL(obj.getItemCurrentVersion()).equals(NO_VERSION)){
					GeneratedSnpSolElt eltToRemove = this.findElement(this.solution.getISolution(), obj.getItemIObjects(), obj.getItemIInstance());
					// Returns false here, so applyAll goes on with the next entry.
					if(eltToRemove==null) return failed;
					//Si il y a une version ...creer un nouvel objet osElementSolution et lui affecter aussi la nouvelle version
					//acceptee
					SnpSolElt newSnpSolElt = new SnpSolElt(this.solution.getSecurityToken());
					newSnpSolElt.setRepositoryConnection(this.solution.getSecurityConnection());
					newSnpSolElt.setSecurityConnection(this.solution.getSecurityConnection());
					newSnpSolElt.setISolution(this.solution.getISolution());
					newSnpSolElt.setIObjects(eltToRemove.getIObjects());
					newSnpSolElt.setIInstance(eltToRemove.getIInstance());
					//Analyser s'il n'y a pas de version correspondante
					if(SnpsStringTools.replaceNVL(obj.getNeededVersion()).equals(NO_VERSION)){
						
						//POPUP
						SetVersionDialog dialog = new SetVersionDialog(this.frame, null, newSnpSolElt.getDwgObjectFromSnpSolElt(this.connection),
								 SnpResEditFrame.getString(xorDecode("")), true);
						if(dialog.showDialog()==0){
							obj.setNeededVersion(dialog.getVersionField().getText());
						}else{
							//si on ne quitte pas sans valider
							JOptionPane.showMessageDialog(this.frame, SnpResEditFrame.getString(xorDecode("")), SnpResEditFrame.getString(xorDecode("")), JOptionPane.OK_OPTION);
							failed = true;
						}				
					}
					if(failed) return failed;
					newSnpSolElt.setExtVersion(obj.getNeededVersion());
					newSnpSolElt.setEltType(eltToRemove.getEltType());
					newSnpSolElt.setParentIInstance(eltToRemove.getParentIInstance());
					newSnpSolElt.setParentIObject(eltToRemove.getParentIObjects());	
						  
					// Unlike applyAcceptedChanges, the name comes from the resolved repository
					// object rather than from the old row.
					newSnpSolElt.setObjName(newSnpSolElt.getDwgObjectFromSnpSolElt(this.connection).getObjectInstanceName());

					try{
						// The result is discarded; an exception is taken to mean the chosen
						// version cannot be resolved.
						newSnpSolElt.getSnpVersionFromSnpElt();
					}
					catch (Exception e) {
						JOptionPane.showMessageDialog(this.frame, SolutionDropListener.getObjectDisplayName(newSnpSolElt.getDwgObjectFromSnpSolElt(this.frame.getConnection())) + " " +
								SnpResEditFrame.getString(xorDecode("")), 
								SnpResEditFrame.getString(xorDecode("")), JOptionPane.OK_OPTION);
						//POPUP
						SetVersionDialog dialog = new SetVersionDialog(this.frame, null, newSnpSolElt.getDwgObjectFromSnpSolElt(this.connection),
								 SnpResEditFrame.getString(xorDecode("")), true);
						if(dialog.showDialog()==0){
							// A confirmed but blank entry keeps the version already set on the new
							// row.
							if(!(SnpsStringTools.replaceNVL(dialog.getVersionField().getText()).equals(""))){
								newSnpSolElt.setExtVersion(dialog.getVersionField().getText());
							}
						}else{
							//si on ne quitte pas sans valider
							JOptionPane.showMessageDialog(this.frame, SnpResEditFrame.getString(xorDecode("")), SnpResEditFrame.getString(xorDecode("")), JOptionPane.OK_OPTION);
							failed = true;
						}			
					}
					if(failed) return failed;
					// `elements` is touched only after both prompts succeed, so a cancel leaves
					// the list as it was for this entry.
					this.elements.remove(eltToRemove);
					this.elements.add(newSnpSolElt);
				}else{
					// Adding a row that the solution lacks; the parent ids come from the entry,
					// not from an existing row.
					SnpSolElt newSnpSolElt = new SnpSolElt(this.solution.getSecurityToken());
					newSnpSolElt.setRepositoryConnection(this.solution.getSecurityConnection());
					newSnpSolElt.setSecurityConnection(this.solution.getSecurityConnection());
					newSnpSolElt.setISolution(this.solution.getISolution());
					newSnpSolElt.setIObjects(obj.getItemIObjects());
					newSnpSolElt.setIInstance(obj.getItemIInstance());
					//Ajout
					//Analyser s'il n'y a pas de version correspondante
					if(SnpsStringTools.replaceNVL(obj.getNeededVersion()).equals(NO_VERSION)){
						
						//POPUP
						SetVersionDialog dialog = new SetVersionDialog(this.frame, null, newSnpSolElt.getDwgObjectFromSnpSolElt(this.connection),
								 SnpResEditFrame.getString(xorDecode("")), true);
						if(dialog.showDialog()==0){
							obj.setNeededVersion(dialog.getVersionField().getText());
						}else{
							//si on ne quitte pas sans valider
							JOptionPane.showMessageDialog(this.frame, SnpResEditFrame.getString(xorDecode("")), SnpResEditFrame.getString(xorDecode("")), JOptionPane.OK_OPTION);
							failed = true;

						}				
					}
					if(!failed){
						newSnpSolElt.setExtVersion(obj.getNeededVersion());
						newSnpSolElt.setEltType("");
						newSnpSolElt.setParentIInstance(obj.getParentIInstance());
						newSnpSolElt.setParentIObject(obj.getParentIIObject());
						newSnpSolElt.setObjName(newSnpSolElt.getEltInstanceName(this.connection));
						//Essai de verification de la version
						try{
							newSnpSolElt.getSnpVersionFromSnpElt();
						}
						catch (Exception e) {
							JOptionPane.showMessageDialog(this.frame, SolutionDropListener.getObjectDisplayName(newSnpSolElt.getDwgObjectFromSnpSolElt(this.frame.getConnection())) + " " +
									SnpResEditFrame.getString(xorDecode("")), 
									SnpResEditFrame.getString(xorDecode("")), JOptionPane.OK_OPTION);
							//POPUP
							SetVersionDialog dialog = new SetVersionDialog(this.frame, null, newSnpSolElt.getDwgObjectFromSnpSolElt(this.connection),
									 SnpResEditFrame.getString(xorDecode("")), true);
							if(dialog.showDialog()==0){
								if(!(SnpsStringTools.replaceNVL(dialog.getVersionField().getText()).equals(""))){
									newSnpSolElt.setExtVersion(dialog.getVersionField().getText());
								}
							}else{
								//si on ne quitte pas sans valider
								JOptionPane.showMessageDialog(this.frame, SnpResEditFrame.getString(xorDecode("")), SnpResEditFrame.getString(xorDecode("")), JOptionPane.OK_OPTION);
								failed = true;
							}			
						}
						// Appended only when neither prompt was cancelled.
						if(!failed)this.elements.add(newSnpSolElt);
					}
				}
			}
			return failed;
	}
	/**
	 * Applies list then list2 through applyChange and discards list3, in that order. The first
	 * cancel stops the remaining applies and skips every discard, but rows changed before it stay
	 * changed. Example: list has three entries and the second is cancelled → the first is applied,
	 * and the third, list2 and list3 are left alone. The tables are still rebuilt when anything
	 * was marked changed.
	 */
	public void applyAll(
			List list,
			List list2,
			List list3
	) throws SecurityAccessException, SQLException, SnpsInexistantObjectException, Exception{
		boolean failed =false;
		if (this.solution==null) return;
		//list
		for (int i=0; i<list.size(); i++) {
			failed = applyChange((ItemVersionInfo)list.get(i));
			if(failed) break;
		}
		//list2
		if (!failed) {
			for (int i2=0; i2<list2.size(); i2++) {
				failed = applyChange((ItemVersionInfo)list2.get(i2));
				if(failed) break;
			}
		}
		//list3
		if (!failed) {
			for (int i3=0; i3<list3.size(); i3++) {
				discardChange((ItemVersionInfo)list3.get(i3));
			}
		}
		
		if (this.changed) {
			// Free rows (empty eltType) go to the right table and all others to the left, both
			// built from the updated `elements`.
			Vector elemsLibre = new Vector();
			Vector elemsNonLibre = new Vector();
			Iterator listeElement=this.elements.iterator();
			while (listeElement.hasNext()) {
				SnpSolElt elementASolution = (SnpSolElt)listeElement.next();
				if(elementASolution.getEltType().equals("")){
					elemsLibre.add(elementASolution);
				}else{
					elemsNonLibre.add(elementASolution);
				}
			}
			this.frame.getLeftTable().setModel(new SolutionTableModel(elemsNonLibre, false, this.solution));
			this.frame.getLeftTable();
			this.frame.getRightTable().setModel(new SolutionTableModel(elemsLibre, false, this.solution));
			this.frame.getRightTable();
		}
	
	}
	
	/**
	 * On the first visit to a parent, collects its dependencies into `pending`; on later visits it
	 * only searches `pending`. A match needs equal instance and object ids. A parent without a
	 * repository object returns false but is still marked visited, so the next call for it only
	 * searches `pending`.
	 */
	private boolean containsElement(SnpSolElt parent, SnpSolElt element, SolutionDropListener createur)
	throws SecurityAccessException, 
	SQLException, SnpsInexistantObjectException, Exception{
		if(!this.visited.contains(parent)){
			this.visited.add(parent);
			DwgObject dwgObjToAdd = parent.getDwgObjectFromSnpSolElt(this.connection);
			if (dwgObjToAdd == null)
				return false;
			this.pending.addAll(createur.collectWithSolution( dwgObjToAdd, new Vector(), this.solution, true, parent.getIObjects(), parent.getIInstance(), true));
			Iterator it = this.pending.iterator();
			while (it.hasNext()) {
				SnpSolElt elt = (SnpSolElt)it.next();
				boolean instanceEqual =elt.getIInstance().equals(element.getIInstance());
				if(instanceEqual){
					instanceEqual = elt.getIObjects().equals(element.getIObjects());
					if(instanceEqual){
						return true;
					}
				}
			}
			return false;
		}else{
			Iterator it = this.pending.iterator();
			while (it.hasNext()) {
				SnpSolElt elt = (SnpSolElt)it.next();
				boolean instanceEqual = elt.getIInstance().equals(element.getIInstance());
				if(instanceEqual){
					instanceEqual = elt.getIObjects().equals(element.getIObjects());
					if(instanceEqual){
						return true;
					}
				}
			}
			
			return false;
		}
	}


	/**
	 * Climbs parent ids inside `elements` until it reaches a free row (empty eltType) and returns
	 * it. It returns null if any id is null or a parent row is absent. Example: A's parent B is
	 * typed and B's parent C is free → C is returned.
	 */
	private SnpSolElt findParent(
			SnpSolElt element)
		throws SecurityAccessException, 
		SQLException, SnpsInexistantObjectException, Exception{
	
	if(element.getISolution() != null && element.getParentIObjects() != null && element.getParentIInstance() != null){
		GeneratedSnpSolElt parent =  this.findElement(element.getISolution(), element.getParentIObjects(), element.getParentIInstance());
		if(parent != null){
			if(((SnpSolElt)parent).getEltType().equals("")){
				return ((SnpSolElt)parent);
			}else{
				return this.findParent(((SnpSolElt)parent));
			}
		}else{
			return null;
		}
	}else{
		return null;
	}
	}

	public Set getResultSet() {
		return this.resultSet;
	}

	
	public void setResultSet(Set resultSet) {
		this.resultSet = resultSet;
	}
	
	/**
	 * Shows the error with the frame as owner and a resource text as title.
	 */
	private void showError(Throwable t) {
    	ErrorDialogs.showError(t, this.frame, SnpResEditFrame.getString(xorDecode("")));
    }
	
	/**
	 * Returns the ext version of the first row in `elements` with the same object and instance
	 * ids, whatever its solution id; returns null if none matches.
	 */
	private String findExtVersion(SnpSolElt elt)
		throws SecurityAccessException, Exception{
		int i=0;
		while (i<this.elements.size()) {
			SnpSolElt elt2 = (SnpSolElt)this.elements.get(i);
			if(elt2.getIObjects().equals(elt.getIObjects()) && elt2.getIInstance().equals(elt.getIInstance())){
				return elt2.getExtVersion();
			}
			i++;
		}
		return null;
	}
	/**
	 * Linear scan that needs all three ids to match; it returns the instance held in `elements`,
	 * so passing it to remove takes out that row.
	 */
	private SnpSolElt findElement(DbInt solution, DbInt objects, DbInt instance)
		throws SecurityAccessException {
		int i=0;
		while (i<this.elements.size()) {
			SnpSolElt elt2 = (SnpSolElt)this.elements.get(i);
			if (elt2.getIObjects().equals(objects) && elt2.getIInstance().equals(instance) && elt2.getISolution().equals(solution)) {
				return elt2;
			}
			i++;
		}
		return null;
	}
	
	/**
	 * Any nature other than 0 or 1 throws IllegalArgumentException. Nature 0 reads the solution's
	 * stored rows, refreshes each stale name with an immediate commit, and reports rows whose ext
	 * version differs from the object's or whose object has a change indicator. Nature 1 merges
	 * the collectVersions results of every row, skipping entries the result already contains (by
	 * ItemVersionInfo equality).
	 */
	List collectChanges(int nature) throws SecurityAccessException, SQLException, Exception{
		if(nature != 0 && nature!=1){
			throw new IllegalArgumentException(xorDecode(""));
		}
		
		Vector result = new Vector();
		
		if(nature == 0){
			
			Iterator iElt = GeneratedSnpSolElt.getObjectLst(
					new SnpsParam[] { 
							new SnpsParam(this.solution.getISolution(), 4, 
					xorDecode("")), 
					new SnpsParam("", 12, 
							xorDecode(""))}, 
					this.connection, 
					this.solution.getSecurityConnection(), this.solution.getSecurityToken(), 
																	xorDecode("")).iterator();
			while(iElt.hasNext()){
				SnpSolElt elt = (SnpSolElt) iElt.next();
				//Ds ce cas compare la version de l'element avec celle de l'objet
				//Si differente => creer un snpVersionChange
				DwgObject dwgObject = elt.getDwgObjectFromSnpSolElt(this.connection);
				// Rows whose repository object cannot be resolved produce no entry.
				if(dwgObject == null) continue;
				String name = elt.getObjName();
				if(!name.equals(dwgObject.getObjectInstanceName())){
					elt.setObjName(dwgObject.getObjectInstanceName());
					elt.update();
					// The rename is committed per row, so it persists even if a later row fails.
					elt.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
				}
				String currentVersion = elt.getExtVersion();
				String neededVersion =dwgObject.getExtVersion();
				if(!SnpsStringTools.replaceNVL(currentVersion).equals(neededVersion)){
					ItemVersionInfo snpVersionChange;
					// When the object carries a change indicator, the needed version is set to
					// NO_VERSION so that applying it will prompt. Example: row 3, object 4, no
					// indicator → entry 3 → 4.
					if(!(SnpsStringTools.replaceNVL(dwgObject.getIndChange()).equals(""))){
					 snpVersionChange =new ItemVersionInfo( elt.getObjectClass(), elt.getIObjects(), elt.getIInstance(), elt.getExtVersion(), NO_VERSION, true);
					}else{
					 snpVersionChange =new ItemVersionInfo( elt.getObjectClass(), elt.getIObjects(), elt.getIInstance(), elt.getExtVersion(), dwgObject.getExtVersion(), true);
					}
					result.add(snpVersionChange);
					continue;
				}
				// Versions equal and no change indicator → nothing to report for this row.
				if(SnpsStringTools.replaceNVL(dwgObject.getIndChange()).equals("")) continue;
				ItemVersionInfo snpVersionChange =new ItemVersionInfo( elt.getObjectClass(), elt.getIObjects(), elt.getIInstance(), elt.getExtVersion(), NO_VERSION, true);
				result.add(snpVersionChange);
			}
		}else 
			if(nature == 1){
			
			System.gc();
			this.setResultSet(new HashSet());
			SolutionDropListener verifier = new SolutionDropListener(this.frame);
			SnpSolElt sszSnpSolutionRow = null;
			Iterator iElt = GeneratedSnpSolElt.getObjectLst(
					new SnpsParam[] { 
							new SnpsParam(this.solution.getISolution(), 4, 
					xorDecode("")), 
					new SnpsParam("", 12, 
							xorDecode(""))}, 
					this.connection, 
					this.solution.getSecurityConnection(), this.solution.getSecurityToken(), 
																	xorDecode("")).iterator();
			while(iElt.hasNext()){
				sszSnpSolutionRow = (SnpSolElt) iElt.next();
				List versionInfosForSszSnpSolutionRow = this.collectVersions(sszSnpSolutionRow, verifier);
				if (versionInfosForSszSnpSolutionRow == null){
					continue;
				}
				Iterator it = versionInfosForSszSnpSolutionRow.iterator();
				while(it.hasNext()){
					ItemVersionInfo currentInfo = (ItemVersionInfo) it.next();
					boolean exists = result.contains(currentInfo);
					if(!exists){
						 result.add(currentInfo);
					}
				}
			}
		}
		return result;
	}
	/**
	 * Collects everything the element's repository object depends on within the solution and
	 * compares the version of each typed dependency with the one held in `elements`. A differing
	 * version yields an entry that carries the element as parent and also refreshes the stored
	 * row's name. A dependency absent from `elements` yields an entry whose current version is
	 * NO_VERSION.
	 */
	private List collectVersions(SnpSolElt element, SolutionDropListener createur)
		throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception{
		Vector result = new Vector();		
	
		// Thread.interrupted clears the flag and turns a cancel of the background task into an
		// InterruptedException that goes up to the caller.
		if(Thread.interrupted()){
			throw new InterruptedException();
		}
		
		DwgObject dwgObject = element.getDwgObjectFromSnpSolElt(connection);
		if(dwgObject != null){
			
			Set elementsSource = new HashSet();
			try {
				elementsSource = createur.collectWithSolution(dwgObject, new Vector(), this.solution, true, element.getIObjects(), element.getIInstance(), true);
			} catch (InterruptedException e) {
				// The commit button is reset from the frame's apply state before the interruption
				// is rethrown.
				this.frame.getCommitButton().setEnabled(!this.frame.isApplyEnabled());
				throw e;
			}
			Iterator it = elementsSource.iterator();
			while(it.hasNext()){
				SnpSolElt element2 = (SnpSolElt) it.next();
				//test si libre ou pas
				if(SnpsStringTools.replaceNVL(element2.getEltType()).equals("")) continue;
				String testExtVersion = this.findExtVersion(element2);
				String oldExtVersion = element2.getExtVersion();
				if(!SnpsStringTools.replaceNVL(testExtVersion).equals("")){
					// Equal versions produce no entry.
					if(testExtVersion.equals(oldExtVersion)) continue;
					ItemVersionInfo info = new ItemVersionInfo(element2.getObjectClass(), element2.getIObjects(), element2.getIInstance(), testExtVersion, oldExtVersion);
					info.setParentIInstance( element.getIInstance());
					info.setParentIIObject( element.getIObjects());
					if(!result.contains(info)){
						result.add(info);
					}
					SnpSolElt el = null;
					// Loads the stored row by object, instance, solution and the version found in
					// `elements`, then renames it and commits if its name is stale.
					el = ((SnpSolElt)GeneratedSnpSolElt.getObjectByIdent(new SnpsParam[]{new SnpsParam(element2.getIObjects(), 4, xorDecode("")),
							new SnpsParam(element2.getIInstance(), 4, xorDecode("")),
							new SnpsParam(this.solution.getISolution(), 4, xorDecode("")),
							new SnpsParam(testExtVersion, 12, xorDecode(""))}, this.solution.getRepositoryConnection(), this.solution.getSecurityConnection(), this.solution.getSecurityToken()));
					if(!el.getObjName().equals(element2.getObjectInstanceName())){
						el.setObjName(element2.getDwgObjectFromSnpSolElt(this.connection).getObjectInstanceName());
						el.update();
						el.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
					}
				}else{
					ItemVersionInfo info = new ItemVersionInfo(element2.getObjectClass(), element2.getIObjects(), element2.getIInstance(), null, oldExtVersion);
					info.setParentIInstance( element.getIInstance());
					info.setParentIIObject( element.getIObjects());
					info.setItemCurrentVersion(NO_VERSION);
					if(!result.contains(info)){
						result.add(info);
					}
				}
			}
			// Emptied to drop references to the collected rows once they have been compared.
			elementsSource.clear();
			elementsSource = null;
		}
		return result;
	}
	
	/**
	 * For each free row, finds its nearest free ancestor and checks whether that ancestor's
	 * dependencies include the row. If not, every free row's collection is searched before the row
	 * is declared an orphan; an SnpsInexistantObjectException also makes it one. Each orphan is
	 * returned as an ItemVersionInfo with no needed version and with the row's name.
	 */
	List collectOrphans() throws SecurityAccessException, Exception{
		List orphans = new Vector();
		this.resultSet = new HashSet();
		// A fresh `visited` and `pending` per run keep containsElement from reusing results of an
		// earlier run.
		this.visited = new Vector();
		this.pending = new HashSet();
		List orphanInfos = new Vector();
		SolutionDropListener createur = new SolutionDropListener(this.frame);
		//Pour chaque elt de la solution
		if(this.solution !=null){
			try {
				int size = this.elements.size();
				for(int i =0; i<size; i++){
					SnpSolElt element = (SnpSolElt)this.elements.get(i);
					if(element.getEltType().equals("")){
						boolean verdict = false;
						try {
							//Tester si le parent est present (parent notion Arbre)
							SnpSolElt parent = this.findParent(element);
							//Si oui, verifier si l'element fait partie des enfants
							if(parent !=null){
								verdict = this.containsElement(parent, element, createur);
							}
							//Si pas trouvé, recommencer l'algo pour toute la solution
							if(verdict == false){
								this.setResultSet(new HashSet());
								// The scan stops at the first free row whose collection contains
								// the element, which relies on SnpSolElt equality.
								for(int j =0; j<size; j++){
									SnpSolElt element2 = (SnpSolElt)this.elements.get(j);
									if(element2.getEltType().equals("")){
										DwgObject dwgObject =  element2.getDwgObjectFromSnpSolElt(this.connection);
										if(dwgObject != null && createur.collectWithSolution(dwgObject, new Vector(), this.solution, true, element.getIObjects(), element.getIInstance(), true).contains(element)){
											verdict = true;
											break;
										}
									}
								}
								//Si absent de la solution => c'est un vilain orphelin...l'ajouter à la liste
								if(verdict == false){
									orphans.add(element);
								}
							}
						} catch (SnpsInexistantObjectException e) {
							orphans.add(element);
						}
					}
					else if(element.getEltType().equals("")){
						try {
							DwgObject dwgObject =  element.getDwgObjectFromSnpSolElt(this.connection);
							if(dwgObject == null){
								orphans.add(element);
							}
						} catch (SnpsInexistantObjectException e) {
							orphans.add(element);
						}
					}
				}
			} catch (InterruptedException e) {
				// As in collectVersions, the commit button is reset before the interruption is
				// passed on.
				this.frame.getCommitButton().setEnabled(!this.frame.isApplyEnabled());
				throw e;
			}
			//puis créer une liste d'ItemVersionInfo à partir de la liste des elements orphelins puis la renvoyer
			Iterator it = orphans.iterator();
			while(it.hasNext()){
				SnpSolElt element = (SnpSolElt)it.next();
				ItemVersionInfo orphan = new ItemVersionInfo(element.getObjectClass(), element.getIObjects(), element.getIInstance(), element.getExtVersion(), null, true);
				orphan.setItemObjName(element.getObjName());
				orphanInfos.add(orphan);
			}
		}
		// Releases the collected set held by the helper once the orphan list is built.
		if(createur!=null){
			createur.getCollected().clear();
			createur.setCollected(null);
			createur = null;
		}
		
		return orphanInfos;
	}
	
	public SnpSolution getSolution() {
		return this.solution;
	}
	/**
	 * XORs each character with one of five fixed values chosen by its index mod 5, so applying it
	 * twice gives back the input.
	 */
	private static String xorDecode(String string) {
        char[] chars = string.toCharArray();
        int modder = 0;
        int length = chars.length;
        while(modder < length){
            switch (modder%5){
                case 0:
                    chars[modder] ^= 30;
                    break;
                case 1:
                    chars[modder] ^= 113;
                    break;
                case 2:
                    chars[modder] ^= 78;
                    break;
                case 3:
                    chars[modder] ^= 14;
                    break;
                case 4:
                    chars[modder] ^= 55;
                    break;
            }
            ++modder;
        }
        return new String(chars);
    }

}
