/*
 * Copies an exported group of artefacts onto an existing repository object, overwriting its
 * attributes and replacing the rows that depend on it. The constructor takes the target and the
 * export list, and classify sorts that list: the first element becomes the source and the others
 * go into one list per row type. copy then picks one routine from the source's type (treatment,
 * action, action group or scenario). That routine reads the lists and rebinds exported rows to the
 * target's repository connection, security connection and security token. It also rewrites their
 * foreign keys to point at the target, and inserts them after deleting or updating the target's
 * existing rows. copy changes the listed row objects and the userExits list in place.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpMorigTxt;
import com.torrorix.dwg.dbobj.SnpMtxt;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpScenStep;
import com.torrorix.dwg.dbobj.SnpScenTask;
import com.torrorix.dwg.dbobj.SnpScenTxt;
import com.torrorix.dwg.dbobj.SnpSeqScen;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.SnpVarPlanAgent;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.framework.util.Assertions;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *         Helper em charge de la copie d'artefacts.
 */
public class DwgObjectCopier {


  /**
   * Objet source (le premier de la liste passe en parametre) 
   */
  DwgObject source = null;
  /**
   * Liste des sous-traitements
   */
  List lineTrts = new ArrayList();
  /**
   * Liste des user-exits
   */
  List userExits = new ArrayList();
  /**
   * Liste des user-exits associes aux sous-traitements
   */
  List lineTrtUes = new ArrayList();
  /**
   * Liste des textes (resultat de l'export)
   */
  List txts = new ArrayList();
  /**
   * Liste des textes d'origine (resultat de l'export)
   */
  List origTxts = new ArrayList();
  /**
   * Liste des actions
   */
  List actions = new ArrayList();
  /**
   * Liste des lignes d'actions
   */
  List lineActions = new ArrayList();
  /**
   * Liste des steps de scenarios
   */
  List scenSteps = new ArrayList();
  /**
   * Liste des scentasks
   */
  List scenTasks = new ArrayList();
  /**
   * Liste des variables de scenario
   */
  List varScens = new ArrayList();
  /**
   * Liste des sequences de scenario
   */
  List seqScens = new ArrayList();
  /**
   * Liste des textes de scenario
   */
  List scenTxts = new ArrayList();
  /**
   * Liste des memo texts executables
   */
  List mtxts = new ArrayList();
  /**
   * Liste des exptxt
   */
  List expTxts = new ArrayList();
  /**
   * Liste des morigTxts
   */
  List morigTxts = new ArrayList();
  /**
   * Liste des ObjStates
   */
  List objStates = new ArrayList();
  /**
   * Objet cible de la copie
   */
  DwgObject target = null;

  /**
   * Constructeur.
   * @param pTarget Cible de l'operation de copie
   * @param pArtefacts Artefacts a copier
   */
  public DwgObjectCopier(final DwgObject pTarget, final List pArtefacts) {
    // Both arguments must be non-null and the list must hold at least one element. The target is
    // stored only after these checks pass.
    Assertions.checkNotNull(pTarget, decodeString(""));
    Assertions.checkNotNull((Object) pArtefacts, decodeString(""));
    Assertions.checkNotEmpty(pArtefacts);
    target = pTarget;
    // classify also shortens pArtefacts, so the caller's list loses a trailing DwgExportSummary.
    // If the list held only that summary, source stays null and copy does nothing.
    classify(pArtefacts);
  }

  /**
   * Effectue la copie.
   * @throws SecurityAccessException si acces pas OK
   * @throws DwgMessageException En cas d'erreur de remplacement automatique
   * @throws SQLException en cas d'exception liee a la base
   * @throws SnpsInexistantObjectException En cas de probleme de rechargement d'instance
   * @throws Exception En cas d'erreur de tretement..
   */
  public void copy() throws SecurityAccessException, DwgMessageException, SQLException, SnpsInexistantObjectException, Exception {
    // The runtime type of the first exported object picks the routine. Each routine casts target
    // to the same type, so a target of another type fails with ClassCastException. The one
    // exception is copyAction, which first rejects an action-group target with its own message.
    if (source instanceof SnpTrt) {
      copyTrt();
      // With DwgObject.branchFlag at zero, only the first matching routine runs and copy returns
      // right after it.
      if (DwgObject.branchFlag == 0) {
        return;
      }
    }
    if (source instanceof SnpAction) {
      copyAction();
      if (DwgObject.branchFlag == 0) {
        return;
      }
    }
    
    if (source instanceof SnpGrpAction) {
      copyGrpAction();
      if (DwgObject.branchFlag == 0) {
        return;
      }
    }
    // When source is null or of none of the four types, no branch matches and copy returns without
    // touching the repository.
    if (source instanceof SnpScen) {
      copyScen();
    }
  }

  /**
   * Analyse le résultat de l'export pour le stocker dans les variables correspondantes.
   * @param pArtefacts
   */
  private void classify(final List pArtefacts) {
    /*
     * Suppression du summary le cas echeant
     */
    if (pArtefacts.get(pArtefacts.size() - 1) instanceof DwgExportSummary) {
      // The export may end with a DwgExportSummary. Dropping it here keeps it away from the type
      // checks below, which would reject it with IllegalStateException. get(size - 1) needs a
      // non-empty list, which the constructor ensures.
      pArtefacts.remove(pArtefacts.size() - 1);
    }
    /*
     * Classification
     */
    for (int i = 0, n = pArtefacts.size(); i < n; i++) {
      final Object lObj = pArtefacts.get(i);
      if (i == 0) {
        // The first element becomes the source whatever its row type, but it must be a DwgObject
        // or the cast throws ClassCastException. With branchFlag at zero it is not also filed into
        // any list.
        source = (DwgObject) lObj;
        if (DwgObject.branchFlag == 0) continue;
      }
      // Each check adds the object to its own list. With branchFlag at zero, the first matching
      // type wins and the later checks are skipped, so an object matching several types is stored
      // once.
      if (lObj instanceof SnpLineTrt) {
        lineTrts.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpUserExit) {
        userExits.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpLineTrtUe) {
        lineTrtUes.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpTxt) {
        txts.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpOrigTxt) {
        origTxts.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpAction) {
        actions.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }      
      if (lObj instanceof SnpLineAction) {
        lineActions.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpScenStep) {
        scenSteps.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpScenTask) {
        scenTasks.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpScenTxt) {
        scenTxts.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpVarScen) {
        varScens.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpSeqScen) {
        seqScens.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpMtxt) {
        mtxts.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpExpTxt) {
        expTxts.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpMorigTxt) {
        morigTxts.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      if (lObj instanceof SnpObjState) {
        objStates.add(lObj);
        if (DwgObject.branchFlag == 0) continue;
      }
      // Plan agents and their variables are accepted but kept in no list, so none of the copy
      // routines touches them.
      if (lObj instanceof SnpPlanAgent) {
        continue;
      }
      if (lObj instanceof SnpVarPlanAgent) {
        continue;
      }
      
      // Any other type stops classification with IllegalStateException naming the class. Because
      // this runs inside the constructor, no copier is returned for such an export.
      throw new IllegalStateException(decodeString("")
          + lObj.getClass().getName()
          + decodeString(""));
    }
  }

  /**
   * Copie d'une connaissance.
   * @throws SecurityAccessException si acces pas OK
   * @throws DwgMessageException En cas d'erreur de remplacement automatique
   * @throws SQLException en cas d'exception liee a la base
   * @throws SnpsInexistantObjectException En cas de probleme de rechargement d'instance
   * @throws Exception En cas d'erreur de tretement..
   */
  private void copyTrt() throws SecurityAccessException, DwgMessageException, SQLException, SnpsInexistantObjectException, Exception {
    // Both casts assume a treatment source paired with a treatment target; any other target throws
    // ClassCastException here.
    final SnpTrt lSrcTrt = (SnpTrt) source;
    final SnpTrt lTgtTrt = (SnpTrt) target;
    //
    // Construction de la liste des textes
    //
    final Map lTxtLst = new HashMap();
    // Texts are indexed by their ITxt key so the source's text references can be resolved:
    // description, user-exit help and value, line definition and line column. With a duplicate
    // key, the last text in the list is kept.
    for (int i = 0, n = txts.size(); i < n; i++) {
      final SnpTxt lTxt = (SnpTxt) txts.get(i);
      lTxtLst.put(lTxt.getITxt(), lTxt);
    }
    //
    // Traitement du texte descripteur
    //
    DbInt lTxtDescId = null;
    // The description is copied only when the source references a non-null text. That text must be
    // among the exported texts, otherwise the map lookup yields null and getTxt is called on it.
    if (lSrcTrt.getITxtTrtTxt() != null && ! lSrcTrt.getITxtTrtTxt().isIsNull()) {
      SnpOrigTxt.getSnpTrtDescOrig(
          lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
          lTgtTrt.getSecurityToken());
      lTgtTrt.setTxtDesc(((SnpTxt) lTxtLst.get(lSrcTrt.getITxtTrtTxt())).getTxt());  
    }
    
    //
    // Copie des attributs
    //
    lTgtTrt.setTrtName(lSrcTrt.getTrtName());
    lTgtTrt.setTrtType(lSrcTrt.getTrtType());
    lTgtTrt.setKmSrcTechno(lSrcTrt.getKmSrcTechno());
    lTgtTrt.setKmTechno(lSrcTrt.getKmTechno());
    lTgtTrt.setKmDefault(lSrcTrt.getKmDefault());
    lTgtTrt.setKimMultiDserver(lSrcTrt.getKimMultiDserver());
    if (lTxtDescId != null) {
      lTgtTrt.setITxtTrtTxt(lTxtDescId);
    }
    lTgtTrt.saveTxt();
    lTgtTrt.update();


    //
    // Construction de la liste des UserExits
    //
    final Map lUeLst = new HashMap();
    // User exits are matched by name rather than by key, because the source and target keys
    // differ. With a duplicate name, the last exit in the list is kept.
    for (int i = 0, n = userExits.size(); i < n; i++) {
      final SnpUserExit lUe = (SnpUserExit) userExits.get(i);
      lUeLst.put(lUe.getUeName(), lUe);
    }
    // Maps each exported user-exit key to the key it has on the target. It is filled both for
    // merged exits and for newly inserted ones, and the line user-exit loop later uses it to rekey
    // its rows.
    final Map lUeDstKeyByUeSrcKey = new HashMap();
    //
    // Traitement des ue du target
    //
    for (Iterator lI = lTgtTrt.getLinkTrtUserExit().getInstanceLst().iterator(); lI.hasNext();) {
      final SnpUserExit lTgtUe = (SnpUserExit) lI.next();
      final SnpUserExit lSrcUe = (SnpUserExit) lUeLst.get(lTgtUe.getUeName());
      if (lSrcUe != null) {
        // Removing the matched exit from userExits leaves only unmatched exits for the insertion
        // loop below, so a matched exit is not inserted again.
        userExits.remove(lSrcUe);
        //
        // Suppression des used si le type de la ue change
        //
        if (!lSrcUe.getUeType().equals(lTgtUe.getUeType())) {
          Vector lUsedV = lTgtUe.getLinkUserExitUeUsed().getInstanceLst();
          for (int j = 0, p = lUsedV.size(); j < p; j++) {
            final SnpUeUsed lUed = (SnpUeUsed) lUsedV.elementAt(j);
            lUed.delete();
          }
        }
        //
        // La ue existe : transposition des attributs 
        //
        lUeDstKeyByUeSrcKey.put(lSrcUe.getIUserExit(), lTgtUe.getIUserExit());
        //
        // Traitement des textes
        //
        DbITxt lHelpId = null;
        DbITxt lValueId = null;
        // Help and value texts go through SnpTxt.setString onto the target exit's current text
        // keys, using the origin fetched for that kind of text. A null or null-valued source
        // reference leaves the id null, so the setters below clear the target's reference.
        if (lSrcUe.getITxtUeHelp() != null && ! lSrcUe.getITxtUeHelp().isIsNull()) {
          final SnpOrigTxt lOrigUeHelp = SnpOrigTxt.getSnpUserExitHelpOrig(
              lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
              lTgtTrt.getSecurityToken());
          final SnpTxt lTxtUeHelp = (SnpTxt) lTxtLst.get(lSrcUe.getITxtUeHelp());
          lHelpId =  SnpTxt.setString(lTgtUe.getITxtUeHelp(), 
            lTxtUeHelp.getTxt(), lOrigUeHelp,
            lTgtUe.getRepositoryConnection(), lTgtUe.getSecurityConnection(),
            lTgtUe.getSecurityToken());
        }
        if (lSrcUe.getITxtValue() != null && !lSrcUe.getITxtValue().isIsNull()) {
          final SnpOrigTxt lOrigUeValue = SnpOrigTxt.getSnpUserExitLongTxtValueOrig(
              lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
              lTgtTrt.getSecurityToken());
          final SnpTxt lTxtUeValue = (SnpTxt) lTxtLst.get(lSrcUe.getITxtValue());
          lValueId = SnpTxt.setString(lTgtUe.getITxtValue(), lTxtUeValue
              .getTxt(), lOrigUeValue, lTgtUe.getRepositoryConnection(),
              lTgtUe.getSecurityConnection(), lTgtUe.getSecurityToken());
        }
        
        // The attributes are set after the texts so that the single update writes the new text ids
        // together with them.
        lTgtUe.setUeType(lSrcUe.getUeType());
        lTgtUe.setUeName(lSrcUe.getUeName());
        lTgtUe.setUeSdesc(lSrcUe.getUeSdesc());
        lTgtUe.setShortValue(lSrcUe.getShortValue());
        lTgtUe.setITxtUeHelp((DbInt) lHelpId);
        lTgtUe.setITxtValue((DbInt) lValueId);
        lTgtUe.update();
        if (DwgObject.branchFlag != 0) {
          lTgtUe.delete();
        }
      } else {
        // A target exit whose name does not appear in the export is deleted.
        lTgtUe.delete();
      }
    }
    //
    // Insertion des ue manquantes
    //
    for (int i = 0, n = userExits.size(); i < n; i++) {
      // The exits still in userExits had no namesake on the target, so they are inserted as new
      // rows.
      final SnpUserExit lUe = (SnpUserExit) userExits.get(i);

      //
      // Traitement des textes 
      //
      DbITxt lHelpId = null;
      DbITxt lValueId = null;
      if (lUe.getITxtUeHelp() != null && ! lUe.getITxtUeHelp().isIsNull()) {
        final SnpOrigTxt lOrigUeHelp = SnpOrigTxt.getSnpUserExitHelpOrig(
            lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
            lTgtTrt.getSecurityToken());
        // The merge path passes the target exit's current text key; here null is passed instead,
        // because the new exit has no text row yet.
        lHelpId =  SnpTxt.setString(null, ((SnpTxt) lTxtLst.get(lUe.getITxtUeHelp())).getTxt(), 
            lOrigUeHelp,
            lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
            lTgtTrt.getSecurityToken());
      }
      if (lUe.getITxtValue() != null && !lUe.getITxtValue().isIsNull()) {
        final SnpOrigTxt lOrigUeValue = SnpOrigTxt.getSnpUserExitLongTxtValueOrig(
            lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
            lTgtTrt.getSecurityToken());
        lValueId = SnpTxt.setString(null, ((SnpTxt) lTxtLst.get(lUe.getITxtValue())).getTxt(), 
            lOrigUeValue,
            lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
            lTgtTrt.getSecurityToken());
      }


      // The exported object itself becomes the new row: it is rebound to the target's connections
      // and token and attached to the target treatment.
      lUe.setSecurityToken(lTgtTrt.getSecurityToken());
      lUe.setSecurityConnection(lTgtTrt.getSecurityConnection());
      lUe.setRepositoryConnection(lTgtTrt.getRepositoryConnection());
      lUe.setITxtUeHelp((DbInt) lHelpId);
      lUe.setITxtValue((DbInt) lValueId);
      lUe.setITrt(lTgtTrt.getITrt());
      //
      // Nouvelle cle, memorisee pour les user-exits des sous-traitements
      //
      final DbInt lDstUeId = lUe.getNextId();
      // The new key is recorded against the exported key before setIUserExit overwrites it.
      // Swapping these two steps would map the new key to itself and lose the link needed by the
      // line user exits.
      lUeDstKeyByUeSrcKey.put(lUe.getIUserExit(), lDstUeId);
      lUe.setIUserExit(lDstUeId);
        
      lUe.insert();
    }
    //
    // Suppression des LineTrt de la target
    //
    final Vector lLtDstV = lTgtTrt.getLinkTrtLineTrt().getInstanceLst();
    // Every existing line of the target treatment is deleted, so lines are replaced as a whole
    // rather than merged.
    for (int i = 0, n = lLtDstV.size(); i < n; i++) {
      SnpLineTrt lSrcLt = (SnpLineTrt) lLtDstV.elementAt(i);
      lSrcLt.delete();
    }
    //
    // Creation des sous traitement
    //
    for (int i = 0, n = lineTrts.size(); i < n; i++) {
      // Each exported line is rebound to the target treatment and inserted as a new row, with its
      // definition and column texts recreated first.
      final SnpLineTrt lSrcLt = (SnpLineTrt) lineTrts.get(i);
      lSrcLt.setRepositoryConnection(lTgtTrt.getRepositoryConnection());
      lSrcLt.setSecurityConnection(lTgtTrt.getSecurityConnection());
      lSrcLt.setSecurityToken(lTgtTrt.getSecurityToken());
      // Cle
      lSrcLt.setITrt(lTgtTrt.getITrt());
      // Traitement des textes
      DbITxt lColITxt = null, lDefITxt = null;
      // The definition text uses the line's destination language, for both computing and inserting
      // cross-references. The column text below uses the source language instead.
      if (lSrcLt.getDefITxt() != null && !lSrcLt.getDefITxt().isIsNull()) {
        final SnpOrigTxt lOrig = SnpOrigTxt.getSnpLineTrtDefOrig(
            lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
            lTgtTrt.getSecurityToken());
        // Expression tags come from the target's project, and the cross-references for the copied
        // text are computed against them.
        Collection vectorTxtSrc = DwgLanguageBuilder.getExpressionTags(lTgtTrt.getIProject(),lTgtTrt);
        final SnpTxt lTxt = (SnpTxt) lTxtLst.get(lSrcLt.getDefITxt());
        // When replaceNVL of the Enc value is empty, the text is decrypted with its decrypted key
        // and cross-references are computed on the clear value. The text is then stored again,
        // encrypted with the same key. Otherwise, setStringWithXRefs stores the text and its
        // cross-references in one call.
        if (SnpsStringTools.replaceNVL(lTxt.getEnc()).equals("")) {
        	
        	String lEncKey = lTxt.getEncKey();
        	String lTxtValueStr = Crypto.decryptWith(Crypto.decrypt(lEncKey), lTxt.getTxt());
        	Collection vectorNewCrossRef = SnpTxtCrossR.computeCrossRef(lTxtValueStr, vectorTxtSrc, lSrcLt.getDestLanguage());
        	
        	//
        	// Memo convertie
        	//
        	
	        lDefITxt = SnpTxt.setStringEncrypt(null, lTxtValueStr, lOrig,
		        lTgtTrt.getRepositoryConnection(), lTgtTrt
		            .getSecurityConnection(), lTgtTrt.getSecurityToken(),lEncKey);  
	        
	        // Cross-references are inserted only when storing produced a non-null text id.
	        if(!lDefITxt.isIsNull()) {
	        	//
	        	// CROSS REF copies
	        	//
	        	SnpTxtCrossR.crossRefInsertion(lDefITxt,lSrcLt.getDestLanguage(),vectorNewCrossRef);
	        }
        } else {
	        lDefITxt = SnpTxt.setStringWithXRefs(null, lTxt.getTxt(), lOrig,
	            lTgtTrt.getRepositoryConnection(), lTgtTrt
	                .getSecurityConnection(), lTgtTrt.getSecurityToken(),
	                vectorTxtSrc,lSrcLt.getDestLanguage());
        }
      }
      if (lSrcLt.getColITxt() != null && !lSrcLt.getColITxt().isIsNull()) {
        final SnpOrigTxt lOrig = SnpOrigTxt.getSnpLineTrtColOrig(
            lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
            lTgtTrt.getSecurityToken());
        Collection vectorTxtSrc = DwgLanguageBuilder.getExpressionTags(lTgtTrt.getIProject(),lTgtTrt);
        final SnpTxt lTxt = (SnpTxt) lTxtLst.get(lSrcLt.getColITxt());
        // Same two paths as for the definition text, but cross-references use the line's source
        // language.
        if (SnpsStringTools.replaceNVL(lTxt.getEnc()).equals("")) {
        	
        	String lEncKey = lTxt.getEncKey();
        	String lTxtValueStr = Crypto.decryptWith(Crypto.decrypt(lEncKey), lTxt.getTxt());
        	Collection vectorNewCrossRef = SnpTxtCrossR.computeCrossRef(lTxtValueStr, vectorTxtSrc, lSrcLt.getSrcLanguage());
        	
        	//
        	// Memo convertie
        	//
        	
	        lColITxt = SnpTxt.setStringEncrypt(null, lTxtValueStr, lOrig,
		        lTgtTrt.getRepositoryConnection(), lTgtTrt
		            .getSecurityConnection(), lTgtTrt.getSecurityToken(),lEncKey);  
	        
	        if(!lColITxt.isIsNull()) {
	        	//
	        	// CROSS REF copies
	        	//
	        	SnpTxtCrossR.crossRefInsertion(lColITxt,lSrcLt.getSrcLanguage(),vectorNewCrossRef);
	        }
        } else {
	        lColITxt = SnpTxt.setStringWithXRefs(null, lTxt.getTxt(), lOrig,
	            lTgtTrt.getRepositoryConnection(), lTgtTrt
	                .getSecurityConnection(), lTgtTrt.getSecurityToken(),
	                vectorTxtSrc,lSrcLt.getSrcLanguage());
        }
        	
      }
      // A line without a definition or column text gets a null reference, since both ids start as
      // null.
      lSrcLt.setColITxt((DbInt) lColITxt);
      lSrcLt.setDefITxt((DbInt) lDefITxt);
      lSrcLt.insert();
    }
    //
    // Creation des user-exits des sous-traitements
    //
    for (int i = 0, n = lineTrtUes.size(); i < n; i++) {
      // Line user exits must come after both user-exit loops, because their user-exit key is
      // looked up in the map those loops fill. A key missing from the map gives a null user exit.
      final SnpLineTrtUe lLtu = (SnpLineTrtUe) lineTrtUes.get(i);
      lLtu.setRepositoryConnection(lTgtTrt.getRepositoryConnection());
      lLtu.setSecurityConnection(lTgtTrt.getSecurityConnection());
      lLtu.setSecurityToken(lTgtTrt.getSecurityToken());
      lLtu.setIUserExit((DbInt) lUeDstKeyByUeSrcKey.get(lLtu.getIUserExit()));
      lLtu.setITrt(lTgtTrt.getITrt());
      lLtu.insert();
    }
    //
    // Copie des etats d'objet
    //
    for (int i = 0, n = objStates.size(); i < n; i++) {
      // Object states are rebound to the target treatment, and their memo is rebuilt from the
      // exported text pieces. The row is then inserted or updated depending on which instance it
      // was found under.
      final SnpObjState lState = (SnpObjState) objStates.get(i);
      lState.setRepositoryConnection(lTgtTrt.getRepositoryConnection());
      lState.setSecurityConnection(lTgtTrt.getSecurityConnection());
      lState.setSecurityToken(lTgtTrt.getSecurityToken());
      boolean lOtherInstance = false;
      // Whatever existInRepository returns is ignored. The instance comparison runs only if the
      // call returns normally; any exception leaves lOtherInstance false.
      try {
        lState.existInRepository();
        if (!lTgtTrt.getITrt().equals(lState.getIInstance())) {
          lOtherInstance = true;
        }
      } catch (Exception e) {
        // Les erreurs de verification sont ignorees
      }
      // The instance is overwritten only after the comparison above, which needs to see the
      // state's original instance.
      lState.setIInstance(lTgtTrt.getITrt());
      //
      // Recherche des textes du memo
      //
      final Vector lMemoTxts = new Vector();
      SnpOrigTxt lMemoOrig = null;
      // Memo pieces are the exported texts whose key equals the state's memo key. The origin of
      // the last matching piece is kept for the rewrite.
      for (Iterator lI = txts.iterator(); lI.hasNext();) {
        final SnpTxt lTxt = (SnpTxt) lI.next();
        if (lTxt.getITxt().equals(lState.getITxtMemo())) {
          lMemoOrig = SnpOrigTxt.getOrigTxtById(lTxt.getITxtOrig(),
              lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
              lTgtTrt.getSecurityToken());
          lTxt.setRepositoryConnection(lTgtTrt.getRepositoryConnection());
          lTxt.setSecurityConnection(lTgtTrt.getSecurityConnection());
          lTxt.setSecurityToken(lTgtTrt.getSecurityToken());
          lMemoTxts.add(lTxt);
        }
      }
      //
      // Concatenation des morceaux du memo dans l'ordre
      //
      String lMemo = null;
      // Pieces are joined by ordinal from 0 up to the piece count minus one, scanning every piece
      // for each ordinal. For example, pieces with ordinals 2, 0 and 1 give piece0 + piece1 +
      // piece2, while a piece whose ordinal is not below the count is never appended.
      for (long lOrd = 0L; lOrd < lMemoTxts.size(); lOrd++) {
        for (Iterator lI = lMemoTxts.iterator(); lI.hasNext();) {
          final SnpTxt lTxt = (SnpTxt) lI.next();
          if (lTxt.getTxtOrd().equals(new DbInt(lOrd))) {
            if (lOrd == 0L) {
              lMemo = lTxt.getTxt();
            } else {
              lMemo = String.valueOf(lMemo) + lTxt.getTxt();
            }
          }
        }
      }
      if (!SnpsStringTools.replaceNVL(lMemo).equals("")) {
        // A memo that is not empty after replaceNVL is written as one text under a key computed
        // from the first piece, and the state then points to it. Otherwise the memo key is left as
        // exported.
        lState.setITxtMemo(SnpTxt.setString(((SnpTxt) lMemoTxts.get(0)).computeNextId(), lMemo,
            lMemoOrig, lTgtTrt.getRepositoryConnection(), lTgtTrt.getSecurityConnection(),
            lTgtTrt.getSecurityToken()));
      }
      // For a state found under another instance, an insert with a fresh key and state value 0 is
      // tried first. If that insert throws, the original key is restored and the row is updated
      // with value 2 instead.
      if (lOtherInstance) {
        final DbInt lIObjState = lState.getIObjState();
        try {
          lState.setIObjState(lState.getNextId());
          lState.setCurrentState(0);
          lState.insert();
        } catch (Exception e) {
          lState.setIObjState(lIObjState);
          lState.setCurrentState(2);
          lState.update();
        }
      } else {
        // For a state not flagged as foreign, an update with state value 2 is tried first, and an
        // insert with value 0 is the fallback when the update throws.
        try {
          lState.setCurrentState(2);
          lState.update();
        } catch (Exception e) {
          lState.setCurrentState(0);
          lState.insert();
        }
      }
    }
  }

  /**
   * Copie d'un scenario.
   * @throws SecurityAccessException si acces pas OK
   * @throws Exception En cas d'erreur de tretement..
   */
  private void copyScen() throws SecurityAccessException, Exception {
    final SnpScen lSrcScen = (SnpScen) source;
    final SnpScen lTgtScen = (SnpScen) target;
    // Exported scenario texts are indexed by key, so the source scenario's text can be looked up.
    final Map lTxtLst = new HashMap();
    for (int i = 0, n = expTxts.size(); i < n; i++) {
      final SnpExpTxt lTxt = (SnpExpTxt) expTxts.get(i);
      lTxtLst.put(lTxt.getITxt(), lTxt);
    }
    //
    // Copie des attributs
    //
    lTgtScen.setExtVersion(lSrcScen.getExtVersion());
    lTgtScen.setIndPromptParam(lSrcScen.getIndPromptParam());
    lTgtScen.setScenName(lSrcScen.getScenName());
    lTgtScen.setScenVersion(lSrcScen.getScenVersion());
    // Traitement texte   
    final SnpExpTxt lScenTxt = (SnpExpTxt) lTgtScen.getLinkScenTxt().getInstance();
    final SnpExpTxt lTxtLstScen =  (SnpExpTxt) lTxtLst.get(lSrcScen
        .getITxtScen());
    // Three cases keep the target text in step with the source. If both exist, the target text
    // takes the source content. If only the target has one, it is deleted and the reference is
    // cleared. If only the source has one, it is inserted under a fresh key and linked.
    if (lScenTxt != null) {
      if (lTxtLstScen != null) {
        lScenTxt.setTxt(lTxtLstScen.getTxt());
        lScenTxt.update();
      } else {  
        lTgtScen.setITxtScen(null);
        lScenTxt.delete();
      }
    } else if (lTxtLstScen != null) {
      lTxtLstScen.setITxt(lTxtLstScen.computeNextId());
      lTxtLstScen.insert();
      lTgtScen.setITxtScen(lTxtLstScen.getITxt());
    }
    // The scenario row is updated after the text step, so it stores the new or cleared text key.
    lTgtScen.update();
    //
    // Suppression des variables tgt
    //
    Vector lVarV = lTgtScen.getLinkScenVarScen().getInstanceLst();
    // Variables, sequences and steps of the target are each deleted before the exported ones are
    // inserted under the target's scenario number, so these three collections end up matching the
    // export.
    for (int i = 0, n = lVarV.size(); i < n; i++) {
      final SnpVarScen lVar = (SnpVarScen) lVarV.elementAt(i);
      lVar.delete();
    }
    //
    // Insertion des nouvelles variables  
    //
    for (int i = 0, n = varScens.size(); i < n; i++) {
      final SnpVarScen lVar = (SnpVarScen) varScens.get(i);
      // Rebinding to the target's connections and token makes insert write into the target's
      // repository.
      lVar.setRepositoryConnection(lTgtScen.getRepositoryConnection());
      lVar.setSecurityConnection(lTgtScen.getSecurityConnection());
      lVar.setSecurityToken(lTgtScen.getSecurityToken());
      lVar.setScenNo(lTgtScen.getScenNo());
      lVar.insert();
    }
    //
    //Suppression des sequences tgt
    //
    lVarV = lTgtScen.getLinkScenSeqScen().getInstanceLst();
    for (int i = 0, n = lVarV.size(); i < n; i++) {
      final SnpSeqScen lVar = (SnpSeqScen) lVarV.elementAt(i);
      lVar.delete();
    }
    //
    // Insertion des nouvelles sequences
    //
    for (int i = 0, n = seqScens.size(); i < n; i++) {
      final SnpSeqScen lVar = (SnpSeqScen) seqScens.get(i);
      lVar.setRepositoryConnection(lTgtScen.getRepositoryConnection());
      lVar.setSecurityConnection(lTgtScen.getSecurityConnection());
      lVar.setSecurityToken(lTgtScen.getSecurityToken());
      lVar.setScenNo(lTgtScen.getScenNo());
      lVar.insert();
    }
    //
    // Suppression des steps
    //
    lVarV = lTgtScen.getLinkScenScenStep().getInstanceLst();
    for (int i = 0, n = lVarV.size(); i < n; i++) {
      final SnpScenStep lVar = (SnpScenStep) lVarV.elementAt(i);
      lVar.delete();
    }
    //
    // Insertion des nouveaux steps
    //
    for (int i = 0, n = scenSteps.size(); i < n; i++) {
      final SnpScenStep lVar = (SnpScenStep) scenSteps.get(i);
      lVar.setRepositoryConnection(lTgtScen.getRepositoryConnection());
      lVar.setSecurityConnection(lTgtScen.getSecurityConnection());
      lVar.setSecurityToken(lTgtScen.getSecurityToken());
      lVar.setScenNo(lTgtScen.getScenNo());
      lVar.insert();
    }
    //
    // Insertion des nouvelles Scentasks
    //
    for (int i = 0, n = scenTasks.size(); i < n; i++) {
      // Tasks and scenario texts are inserted the same way, keyed by the target scenario number.
      final SnpScenTask lVar = (SnpScenTask) scenTasks.get(i);
      lVar.setRepositoryConnection(lTgtScen.getRepositoryConnection());
      lVar.setSecurityConnection(lTgtScen.getSecurityConnection());
      lVar.setSecurityToken(lTgtScen.getSecurityToken());
      lVar.setScenNo(lTgtScen.getScenNo());
      lVar.insert();
    }
    //
    // Insertion des nouveaux textes de scenario
    //
    for (int i = 0, n = scenTxts.size(); i < n; i++) {
      final SnpScenTxt lVar = (SnpScenTxt) scenTxts.get(i);
      lVar.setRepositoryConnection(lTgtScen.getRepositoryConnection());
      lVar.setSecurityConnection(lTgtScen.getSecurityConnection());
      lVar.setSecurityToken(lTgtScen.getSecurityToken());
      lVar.setScenNo(lTgtScen.getScenNo());
      lVar.insert();
    }

  }

  /**
   * Copie d'une action.
   * @throws SecurityAccessException si acces pas OK
   * @throws Exception En cas d'erreur de tretement..
   */
  private void copyAction() throws SecurityAccessException, Exception {
    
    final SnpAction lSrcAction = (SnpAction) source;
    // An action cannot be copied onto an action group. The check comes before the cast, so the
    // caller gets a message instead of a ClassCastException.
    if (target instanceof SnpGrpAction) {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
    }
    final SnpAction lTgtAction = (SnpAction) target;
    //
    // Construction de la liste des textes
    //
    final Map txts = new HashMap();
    // The local map named txts hides the field of the same name; it indexes the exported memo
    // texts by key.
    for (int i = 0, n = mtxts.size(); i < n; i++) {
      final SnpMtxt lTxt = (SnpMtxt) mtxts.get(i);
      txts.put(lTxt.getITxt(), lTxt);
    }
    //
    // Copie des attributs
    //
    lTgtAction.setActionName(lSrcAction.getActionName());
    lTgtAction.setActionType(lSrcAction.getActionType());
    lTgtAction.setExtVersion(lSrcAction.getExtVersion());
    // The target action takes the source's group key along with its other attributes.
    lTgtAction.setIGrpAction(lSrcAction.getIGrpAction());
    
    final SnpMtxt lTgtActionTxt = (SnpMtxt) lTgtAction.getLinkActionMTxt().getInstance();
    final SnpMtxt lSrcActionTxt =  (SnpMtxt) txts.get(lSrcAction
        .getITxtDesc());
    // The exported description text is rebound to the target's connections, because it may be
    // inserted below.
    if (lSrcActionTxt != null) {
      lSrcActionTxt.setSecurityConnection(lTgtAction.getSecurityConnection());
      lSrcActionTxt.setRepositoryConnection(lTgtAction.getRepositoryConnection());
    }
    // Same three cases as for the scenario text, but Enc and EncKey are copied along with the
    // content.
    if (lTgtActionTxt != null) {
      if (lSrcActionTxt != null ) { 
        lTgtActionTxt.setTxt(lSrcActionTxt.getTxt());
        lTgtActionTxt.setEnc(lSrcActionTxt.getEnc());
        lTgtActionTxt.setEncKey(lSrcActionTxt.getEncKey());
        lTgtActionTxt.update();
      } else { 
        lTgtAction.setITxtDesc(null);
        lTgtActionTxt.delete();
      }
    } else if (lSrcActionTxt != null) {
      lSrcActionTxt.setITxt(lSrcActionTxt.computeNextId());
      lSrcActionTxt.insert();
      lTgtAction.setITxtDesc(lSrcActionTxt.getITxt());
    }
    lTgtAction.update();
    //
    // Suppression des lineAction de la cible
    //
    final Vector lLaV = lTgtAction.getLinkActionLineAction().getInstanceLst();
    // Every line action of the target is deleted and replaced by the exported ones.
    for (int i = 0, n = lLaV.size(); i < n; i++) {
      final SnpLineAction lLa = (SnpLineAction) lLaV.elementAt(i);
      lLa.delete();
    }
    //
    // Creation des nouveaux lineAction
    //
    for (int i = 0, n = lineActions.size(); i < n; i++) {      
      final SnpLineAction lLa = (SnpLineAction) lineActions.get(i);
      lLa.setRepositoryConnection(lTgtAction.getRepositoryConnection());
      lLa.setSecurityConnection(lTgtAction.getSecurityConnection());
      lLa.setSecurityToken(lTgtAction.getSecurityToken());
      lLa.setIAction(lTgtAction.getIAction());
      // When the line's text was exported, saveText stores it, and the resulting memo text takes
      // the source's Enc and EncKey before the line points to its key. Otherwise the line gets no
      // text reference.
      final SnpMtxt lMtxt = (SnpMtxt) txts.get(lLa.getITxtAction());
      if (lMtxt != null) {
        lLa.setTxtAction(lMtxt.getTxt());
        lLa.saveText();
        lLa.getMtxtAction().setEnc(lMtxt.getEnc());
        lLa.getMtxtAction().setEncKey(lMtxt.getEncKey());
        lLa.getMtxtAction().update();
        lLa.setITxtAction(lLa.getMtxtAction().getITxt());
        if (DwgObject.branchFlag != 0) {
          lLa.setITxtAction(null);
        }
      } else {
        lLa.setITxtAction(null);
      }
      lLa.insert();
    }
  }

  /**
   * Copie d'un groupe d'actions.
   * @throws Exception En cas d'erreur de tretement..
   */
  private void copyGrpAction() throws Exception {
    final SnpGrpAction lSrcGrp = (SnpGrpAction) source;
    final SnpGrpAction lTgtGrp = (SnpGrpAction) target;
    //
    // Construction de la liste des textes
    final Map mtxtLst = new HashMap();
    // Exported memo texts indexed by key. The group description, the action descriptions and the
    // line-action texts all share this map.
    for (int i = 0, n = mtxts.size(); i < n; i++) {
      final SnpMtxt lTxt = (SnpMtxt) mtxts.get(i);
      mtxtLst.put(lTxt.getITxt(), lTxt);
    }
    //
    // Copie des attributs
    //
    lTgtGrp.setGrpName(lSrcGrp.getGrpName());
    lTgtGrp.setGrpCode(lSrcGrp.getGrpCode());
    lTgtGrp.setIndDefault(lSrcGrp.getIndDefault());
    lTgtGrp.setITechno(lSrcGrp.getITechno());
    
    final SnpMtxt lTxtLstGrp = (SnpMtxt) lTgtGrp.getLinkGrpActionMTxt().getInstance();
    final SnpMtxt lTgtTxt =  (SnpMtxt) mtxtLst.get(lSrcGrp.getITxtDesc());
    
    // Same cases as the action description, except that the source text gets the target group's
    // connections and token before either branch runs.
    if (lTgtTxt != null) {
      lTgtTxt.setRepositoryConnection(lTgtGrp.getRepositoryConnection());
      lTgtTxt.setSecurityConnection(lTgtGrp.getSecurityConnection());
      lTgtTxt.setSecurityToken(lTgtGrp.getSecurityToken());
      if (lTxtLstGrp != null) {
        lTxtLstGrp.setTxt(lTgtTxt.getTxt());
        lTxtLstGrp.setEnc(lTgtTxt.getEnc());
        lTxtLstGrp.setEncKey(lTgtTxt.getEncKey());
        lTxtLstGrp.update();
      } else {
        lTgtTxt.setITxt(lTgtTxt.computeNextId());
        lTgtTxt.insert();
        lTgtGrp.setITxtDesc(lTgtTxt.getITxt());
      }
    } else if (lTxtLstGrp != null) {
        lTgtGrp.setITxtDesc(null);
        lTxtLstGrp.delete();
    }
    lTgtGrp.update();
    
    //
    // Ajout des actions
    //
    
    // Suppression
    final Vector lActionLst = lTgtGrp.getLinkGrpActionAction().getInstanceLst();
    // Every action of the target group is deleted before the exported actions are inserted.
    for (Iterator lI = lActionLst.iterator(); lI.hasNext();) {
      final SnpAction lAct = (SnpAction) lI.next();
      lAct.delete();
    }
    
    // Action
    for (int i = 0, n = actions.size(); i < n; i++) {
      final SnpAction lSrcAction = (SnpAction) actions.get(i);
      lSrcAction.setRepositoryConnection(lTgtGrp.getRepositoryConnection());
      lSrcAction.setSecurityConnection(lTgtGrp.getSecurityConnection());
      lSrcAction.setSecurityToken(lTgtGrp.getSecurityToken());
      // Each exported action is moved into the target group.
      lSrcAction.setIGrpAction(lTgtGrp.getIGrpAction());
      // The exported key is kept before a fresh key replaces it. Line actions in the export still
      // refer to the old key, and they are matched on it below.
      final DbInt lSrcActionId = lSrcAction.getIAction();
      final DbInt lTgtId = lSrcAction.computeNextId();
      lSrcAction.setIAction(lTgtId);
      final SnpMtxt lMtxt = (SnpMtxt) mtxtLst.get(lSrcAction.getITxtDesc());
      if (lMtxt != null) {
        lSrcAction.setTxtDesc(lMtxt.getTxt());
        lSrcAction.saveText();
        if (DwgObject.branchFlag != 0) {
          lSrcAction.setITxtDesc(null);
        }
      } else {
        lSrcAction.setITxtDesc(null);
      }
      lSrcAction.insert();
      //
      //Personnalisation presentation
      //
      SnpMtxt lMTxt =(SnpMtxt) lSrcAction.getLinkActionMTxt().getInstance();
      // lMTxt is the memo text now linked to the inserted action, while lMtxt is the exported
      // description. Enc and EncKey are copied only when both exist.
      if(lMTxt!=null && lMtxt!=null) {
	      lMTxt.setEnc(lMtxt.getEnc());
	      lMTxt.setEncKey(lMtxt.getEncKey());
	      lMTxt.update();
      }
      // Personnalisation des actionlines
      for (int j = 0, n2 = lineActions.size(); j < n2; j++) {
        final SnpLineAction lLA = (SnpLineAction) lineActions.get(j);
        // Only line actions of the current exported action are handled; rows without an action key
        // are skipped.
        if (lLA.getIAction() == null || ! lLA.getIAction().equals(lSrcActionId)) {
          continue;
        }
        //
        // Creation Lineaction 
        //
        lLA.setRepositoryConnection(lSrcAction.getRepositoryConnection());
        lLA.setSecurityConnection(lSrcAction.getSecurityConnection());
        lLA.setSecurityToken(lSrcAction.getSecurityToken());
        // The line is rekeyed to the action's new key, which is why this loop runs after
        // setIAction above.
        lLA.setIAction(lSrcAction.getIAction());
        final SnpMtxt lMtxtA = (SnpMtxt) mtxtLst.get(lLA.getITxtAction());
        if (lMtxtA != null) {
          lLA.setTxtAction(lMtxtA.getTxt());
          lLA.saveText();
          lLA.getMtxtAction().setEnc(lMtxtA.getEnc());
          lLA.getMtxtAction().setEncKey(lMtxtA.getEncKey());
          lLA.getMtxtAction().update();
          lLA.setITxtAction(lLA.getMtxtAction().getITxt());
          if (DwgObject.branchFlag != 0) {
            lLA.setITxtAction(null);
          }
        } else {
          lLA.setITxtAction(null);
        }
        lLA.insert();
      }
    }
  }


  /**
   * Decode une chaine obfusquee.
   * @param pStr chaine a decoder
   * @return chaine decodee
   */
  private static String decodeString(final String pStr) {
    // Each character is XORed with one of five fixed values picked by its position modulo 5. Since
    // XOR undoes itself, applying the method twice gives back the input.
    final char[] lChars = pStr.toCharArray();
    for (int i = 0, n = lChars.length; i < n; i++) {
      int lXor = 0;
      switch(i % 5) {
        case 0: lXor = 35; break;
        case 1: lXor = 48; break;
        case 2: lXor = 22; break;
        case 3: lXor = 36; break;
        default:lXor = 80; break;
        
      }
      lChars[i] = (char) (lChars[i] ^ lXor);
    }
    return new String(lChars);
  }


}
