/*
 * Overwrites an existing treatment in the repository with the contents of a set of incoming
 * objects. The constructor splits the incoming items by type into the header, lines, user exits,
 * line-to-exit links and texts. applyChanges then writes them onto the target in a fixed order. It
 * copies the header fields and text, then merges the user exits by name, then deletes and
 * recreates every line, and last inserts the links. The links use an old-to-new user exit id map
 * built during the merge, so they must come after it.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StringTools;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

public class TrtUpdater {
	/**
	 * Holds the last SnpTrt seen by sortItems; applyChanges reads every header field from it.
	 */
	SnpTrt trtHeader = null;
	Vector lineTrts = new Vector();
	Vector userExits = new Vector();
	Vector lineTrtUes = new Vector();
	Vector texts = new Vector();
	/**
	 * The treatment being updated; its connections and security token are given to every record
	 * that is written.
	 */
	SnpTrt targetTrt = null;

	/**
	 * Sorting happens here, so the item vector is read once and later changes to it have no
	 * effect.
	 */
	public TrtUpdater(SnpTrt target, Vector items) {
		targetTrt = target;
		sortItems(items);
	}

	public void applyChanges()
			throws SecurityAccessException, DwgMessageException, SQLException,
			SnpsInexistantObjectException, Exception {

		// Texts are looked up by their I_TXT id, because the other objects refer to their texts
		// only by that id.
		HashMap hotexts = new HashMap();
		// On classe les textes par I_TXT
		for (int i = 0, len = texts.size(); i < len; i++) {
			SnpTxt text = (SnpTxt) texts.elementAt(i);
			hotexts.put(text.getITxt(), text);
		}

		// On recopie le texte du traitement
		SnpTxt trtTxt = null, snpTxtTmp2;
		// Holds the text id returned by SnpTxt.setString; it stays null when the header has no
		// text, and then the target's text reference and description are left unchanged.
		DbITxt careless = null;
		if ((trtHeader.getITxtTrtTxt() == null)
				|| (trtHeader.getITxtTrtTxt().isIsNull())) {
		} else {
			SnpOrigTxt origTxt = SnpOrigTxt.getSnpTrtDescOrig(targetTrt
					.getRepositoryConnection(), targetTrt
					.getSecurityConnection(), targetTrt.getSecurityToken());
			trtTxt = (SnpTxt) hotexts.get(trtHeader.getITxtTrtTxt());
			careless = SnpTxt.setString(targetTrt.getITxtTrtTxt(), trtTxt
					.getTxt(), origTxt, targetTrt.getRepositoryConnection(),
					targetTrt.getSecurityConnection(), targetTrt
							.getSecurityToken());
		}

		// On applique les modifications sur le trt
		targetTrt.setTrtName(trtHeader.getTrtName());
		// On copie le type
		targetTrt.setTrtType(trtHeader.getTrtType());
		// On copie la technologie source
		targetTrt.setKmSrcTechno(trtHeader.getKmSrcTechno());
		// On copie la technologie de travail
		targetTrt.setKmTechno(trtHeader.getKmTechno());
		// On copie la valeur KmDefault
		targetTrt.setKmDefault(trtHeader.getKmDefault());
		// On copie l'indicateur de déploiement multiserveur
		targetTrt.setKimMultiDserver(trtHeader.getKimMultiDserver());
		if (careless != null) {
			targetTrt.setITxtTrtTxt((DbInt) careless);
			targetTrt.setTxtDesc(trtTxt.getTxt());
		}
		// Header fields are saved before any child records are touched.
		targetTrt.update();

		// mapping des ES entre le travail et meta
		HashMap mapUe = new HashMap();
		// If two incoming exits share a name, the later one replaces the earlier one in this map.
		for (int i = 0, len = userExits.size(); i < len; i++) {
			SnpUserExit ue = (SnpUserExit) userExits.elementAt(i);
			mapUe.put(ue.getUeName(), ue);
		}
		// update des ES dans le travail
		Vector instanceLst = targetTrt.getLinkTrtUserExit().getInstanceLst();
		HashMap mapUeid = new HashMap();
		for (int i = 0, len = instanceLst.size(); i < len; i++) {
			SnpUserExit ue = (SnpUserExit) instanceLst.elementAt(i);
			SnpUserExit ue2 = (SnpUserExit) mapUe.get(ue.getUeName());
			if (ue2 != null) {
				// Removing the match leaves userExits holding only the exits that are new, which
				// the creation loop further down inserts.
				userExits.remove(ue2);
				// When the exit type changes, its existing usage records are deleted rather than
				// carried over.
				if (!ue2.getUeType().equals(ue.getUeType())) {
					// Suppression des ue_used associé
					Vector instanceLst2 = ue.getLinkUserExitUeUsed()
							.getInstanceLst();
					for (int i2 = 0, len2 = instanceLst2.size(); i2 < len2; i2++) {
						((SnpUeUsed) instanceLst2.elementAt(i2)).delete();
					}
				}
				// Maps incoming id to the kept target id; for example, incoming exit 5 matched to
				// target exit 12 stores 5 to 12, so links referring to 5 are later inserted with
				// 12.
				mapUeid.put(ue2.getIUserExit(), ue.getIUserExit());
				// Composition de l'ESExit
				// Recherche de description d'ES
				snpTxtTmp2 = null;
				careless = null;
				// Stays null when the incoming exit has no value text, so the update below clears
				// the target's value reference.
				DbITxt careValue = null;
				// Modification du texte
				if ((ue2.getITxtUeHelp() != null)
						&& (!ue2.getITxtUeHelp().isIsNull())) {
					SnpOrigTxt origTxt = SnpOrigTxt.getSnpUserExitHelpOrig(targetTrt
							.getRepositoryConnection(), targetTrt
							.getSecurityConnection(), targetTrt.getSecurityToken());
					snpTxtTmp2 = (SnpTxt) hotexts.get(ue2.getITxtUeHelp());
					careless = SnpTxt.setString(ue.getITxtUeHelp(),
							snpTxtTmp2.getTxt(), origTxt, ue
									.getRepositoryConnection(), ue
									.getSecurityConnection(), ue
									.getSecurityToken());
				}
				// Reset so the value lookup does not reuse the help text.
				snpTxtTmp2 = null;
				// Recherche de valeur d'ES
				if ((ue2.getITxtValue() != null)
						&& (!ue2.getITxtValue().isIsNull())) {
					SnpOrigTxt origTxt = SnpOrigTxt
							.getSnpUserExitLongTxtValueOrig(targetTrt
									.getRepositoryConnection(), targetTrt
									.getSecurityConnection(), targetTrt
									.getSecurityToken());
					snpTxtTmp2 = (SnpTxt) hotexts.get(ue2.getITxtValue());
					careValue = SnpTxt.setString(ue.getITxtValue(), snpTxtTmp2
							.getTxt(), origTxt, ue.getRepositoryConnection(),
							ue.getSecurityConnection(), ue.getSecurityToken());
				}
				// Name and type are copied too, but the target keeps its own id, so existing
				// references to it stay valid.
				ue.setUeType(ue2.getUeType());
				ue.setUeName(ue2.getUeName());
				ue.setUeSdesc(ue2.getUeSdesc());
				ue.setShortValue(ue2.getShortValue());
				// The help text reference is set even when careless is null, which clears any help
				// text the target exit had.
				ue
						.setITxtUeHelp((com.torrorix.sql.DbInt) careless);
				ue
						.setITxtValue((com.torrorix.sql.DbInt) careValue);
				ue.update();
			} else {
				// ue qui n'est plus lié au traitement
				ue.delete();
			}
		}
		// reste des ES qu'il faut créer dans le travail
		for (int i = 0, len = userExits.size(); i < len; i++) {
			SnpUserExit ue = (SnpUserExit) userExits.elementAt(i);
			DbITxt care1 = null;
			DbITxt care2 = null;
			if ((ue.getITxtUeHelp() != null) && (!ue.getITxtUeHelp().isIsNull())) {
				// Recherche de description d'ES
				SnpOrigTxt origTxt = SnpOrigTxt
						.getSnpUserExitHelpOrig(targetTrt.getRepositoryConnection(),
								targetTrt.getSecurityConnection(), targetTrt
										.getSecurityToken());
				// Passing null as the existing text id makes a new text record instead of
				// overwriting one.
				care1 = SnpTxt.setString(null, ((SnpTxt) hotexts.get(ue
						.getITxtUeHelp())).getTxt(), origTxt, targetTrt
						.getRepositoryConnection(), targetTrt.getSecurityConnection(),
						targetTrt.getSecurityToken());
			}
			if ((ue.getITxtValue() != null) && (!ue.getITxtValue().isIsNull())) {
				// Recherche de valeur d'ES
				SnpOrigTxt origTxt = SnpOrigTxt
						.getSnpUserExitLongTxtValueOrig(targetTrt
								.getRepositoryConnection(), targetTrt
								.getSecurityConnection(), targetTrt.getSecurityToken());
				care2 = SnpTxt.setString(null, ((SnpTxt) hotexts.get(ue
						.getITxtValue())).getTxt(), origTxt, targetTrt
						.getRepositoryConnection(), targetTrt.getSecurityConnection(),
						targetTrt.getSecurityToken());
			}
			// Composition de SnpUserExit
			ue.setSecurityToken(targetTrt.getSecurityToken());
			ue.setSecurityConnection(targetTrt.getSecurityConnection());
			ue.setRepositoryConnection(targetTrt.getRepositoryConnection());
			ue.setITxtUeHelp((DbInt) care1);
			ue.setITxtValue((DbInt) care2);
			ue.setITrt(targetTrt.getITrt());
			// The old id is recorded before setIUserExit overwrites it; for example, incoming id 7
			// given new key 30 stores 7 to 30.
			DbInt nextKey = ue.getNextId();
			mapUeid.put(ue.getIUserExit(), nextKey);
			ue.setIUserExit(nextKey);
			ue.insert();
		}

		// On traite chaque ligne de traitement
		Vector vVec2 = targetTrt.getLinkTrtLineTrt().getInstanceLst();
		// Suppression des lignes du traitement sur la cible
		for (int lv = 0, lt = vVec2.size(); lv < lt; lv++) {
			((SnpLineTrt) vVec2.elementAt(lv)).delete();
		}
		// Recréation des lignes du traitement sur la cible
		for (int lv = 0, lt = lineTrts.size(); lv < lt; lv++) {
			SnpLineTrt tmp = (SnpLineTrt) lineTrts.elementAt(lv);
			tmp.setRepositoryConnection(targetTrt.getRepositoryConnection());
			tmp.setSecurityConnection(targetTrt.getSecurityConnection());
			tmp.setSecurityToken(targetTrt.getSecurityToken());

			// Each incoming line is attached to the target treatment before insertion.
			tmp.setITrt(targetTrt.getITrt());
			// Description de l'expression
			DbITxt isTxtDef = null;
			// Texte de la commande cible
			if ((tmp.getDefITxt() != null) && (!tmp.getDefITxt().isIsNull())) {
				SnpOrigTxt origTxt = SnpOrigTxt
						.getSnpLineTrtDefOrig(targetTrt
								.getRepositoryConnection(), targetTrt
								.getSecurityConnection(), targetTrt
								.getSecurityToken());
				// Tags are fetched from the target's project so that cross references are computed
				// against the destination context.
				Collection newExpressionTags = DwgLanguageBuilder
						.getExpressionTags(targetTrt.getIProject(), targetTrt);
				snpTxtTmp2 = (SnpTxt) hotexts.get(tmp.getDefITxt());

				// Only a flag equal to "1" takes the encrypted path. The stored key is decrypted
				// and used to recover the plain text, which is needed to compute cross references.
				// The text is then stored again encrypted with the same key.
				if (StringTools.replaceNVL(snpTxtTmp2.getEnc()).equals("1")) {
					String key = snpTxtTmp2.getEncKey();
					String realVal = Crypto.decryptWith(Crypto.decrypt(key),
							snpTxtTmp2.getTxt());
					Collection crossRefs = SnpTxtCrossR.computeCrossRef(realVal,
							newExpressionTags, tmp.getDestLanguage());
					isTxtDef = SnpTxt.setStringEncrypt(null, realVal, origTxt,
							targetTrt.getRepositoryConnection(), targetTrt
									.getSecurityConnection(), targetTrt
									.getSecurityToken(), key);
					// Cross references are inserted only when a text record was actually produced.
					if (!isTxtDef.isIsNull()) {
						SnpTxtCrossR.crossRefInsertion(isTxtDef, tmp
								.getDestLanguage(), crossRefs);
					}
				} else {
					// Unencrypted text is stored together with the expression tags and the
					// destination language.
					isTxtDef = SnpTxt.setStringWithXRefs(null, snpTxtTmp2
							.getTxt(), origTxt, targetTrt
							.getRepositoryConnection(), targetTrt
							.getSecurityConnection(), targetTrt
							.getSecurityToken(), newExpressionTags, tmp
							.getDestLanguage());
				}
			}

			// Description de l'expression
			DbITxt isTxtCol = null;
			// Texte de la commande source
			if ((tmp.getColITxt() != null) && (!tmp.getColITxt().isIsNull())) {
				// Same steps as the target command above, but using the source-command origin and
				// the source language.
				SnpOrigTxt origTxt = SnpOrigTxt.getSnpLineTrtColOrig(targetTrt
						.getRepositoryConnection(), targetTrt
						.getSecurityConnection(), targetTrt.getSecurityToken());
				Collection newExpressionTags = DwgLanguageBuilder
						.getExpressionTags(targetTrt.getIProject(), targetTrt);
				snpTxtTmp2 = (SnpTxt) hotexts.get(tmp.getColITxt());
				if (SnpsStringTools.replaceNVL(snpTxtTmp2.getEnc()).equals("1")) {
					String key = snpTxtTmp2.getEncKey();
					String realVal = Crypto.decryptWith(Crypto.decrypt(key),
							snpTxtTmp2.getTxt());
					Collection crossRefs = SnpTxtCrossR.computeCrossRef(realVal,
							newExpressionTags, tmp.getSrcLanguage());
					isTxtCol = SnpTxt.setStringEncrypt(null, realVal, origTxt,
							targetTrt.getRepositoryConnection(), targetTrt
									.getSecurityConnection(), targetTrt
									.getSecurityToken(), key);
					if (!isTxtCol.isIsNull()) {
						SnpTxtCrossR.crossRefInsertion(isTxtCol, tmp
								.getSrcLanguage(), crossRefs);
					}
				} else {
					isTxtCol = SnpTxt.setStringWithXRefs(null, snpTxtTmp2
							.getTxt(), origTxt, targetTrt
							.getRepositoryConnection(), targetTrt
							.getSecurityConnection(), targetTrt
							.getSecurityToken(), newExpressionTags, tmp
							.getSrcLanguage());
				}
			}
			// Both references are overwritten, so a missing text leaves the new line with a null
			// reference rather than the incoming id.
			tmp.setColITxt((DbInt) isTxtCol);
			tmp.setDefITxt((DbInt) isTxtDef);
			tmp.insert();
		}
		// Création des liens lignes / ES avec les nouveaux identifiants d'ES
		for (int i = 0, len = lineTrtUes.size(); i < len; i++) {
			SnpLineTrtUe ue = (SnpLineTrtUe) lineTrtUes.elementAt(i);
			ue.setRepositoryConnection(targetTrt.getRepositoryConnection());
			ue.setSecurityConnection(targetTrt.getSecurityConnection());
			ue.setSecurityToken(targetTrt.getSecurityToken());
			// Replaces the incoming exit id with the target-side id recorded during the merge or
			// the creation step.
			ue.setIUserExit((DbInt) mapUeid.get(ue.getIUserExit()));
			ue.setITrt(targetTrt.getITrt());
			ue.insert();
		}

	}

	/**
	 * Items of other types are ignored; for repeated SnpTrt items, the last one becomes the
	 * header.
	 */
	private void sortItems(Vector items) {
		for (int i = 0, len = items.size(); i < len; i++) {
			Object obj = items.elementAt(i);
			if (obj instanceof SnpTrt) {
				trtHeader = (SnpTrt) obj;
			} else if (obj instanceof SnpLineTrt) {
				lineTrts.addElement(obj);
			} else if (obj instanceof SnpUserExit) {
				userExits.addElement(obj);
			} else if (obj instanceof SnpLineTrtUe) {
				lineTrtUes.addElement(obj);
			} else if (obj instanceof SnpTxt) {
				texts.addElement(obj);
			}
		}
	}

}
