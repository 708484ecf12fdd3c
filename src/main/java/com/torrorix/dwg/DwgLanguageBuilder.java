/*
 * Builds SnpsLanguage objects from repository language records, optionally adjusted by a
 * technology, and collects expression tags from variables, sequences and user functions.
 * getLanguage resolves the language and technology, then checks SnpsLanguageCache under a key of
 * the two names and builds only on a miss. A build goes from language to sub-languages to
 * elements, then attaches dead zones from createDeadZones. The techno path swaps in per-technology
 * overrides and filters elements. The tag methods simply concatenate the collections returned by
 * SnpVar, SnpSequence and SnpUfunc.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLang;
import com.torrorix.dwg.dbobj.SnpLangElt;
import com.torrorix.dwg.dbobj.SnpLangTechno;
import com.torrorix.dwg.dbobj.SnpLeTechno;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSubLang;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLangTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLeTechno;
import com.torrorix.dwg.snpreference.language.SnpsLanguageFactoryFromSnpRef;
import com.torrorix.dwg.snpreference.language.LanguageFactoryLegacy;
import com.torrorix.dwg.tools.language.SnpsLanguageFactoryFromSnpsAPIs;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.language.SnpsLanguageKey;
import com.torrorix.language.SnpsSubLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class encapsulate all logic for getting reserved words and common tags from Dw-Snps layer.
 */
public class DwgLanguageBuilder {

	/**
	 * Sentinel compared against repository flag columns throughout; each boolean passed to the
	 * Snps constructors is the result of such an equals test.
	 */
	private static final String EMPTY_VALUE = "";
	private static final String EMPTY_STRING = "";

	/**
	 * Maps one repository element to an SnpsLangElt using only the element's own columns. Any
	 * exception, including SecurityAccessException, ends in the null return, so a caller's array
	 * can hold null entries.
	 */
	private static SnpsLangElt createLangElt(SnpLangElt langelt) {

		try {

			// The same flag is passed twice: once as is and once negated as the last constructor
			// argument.
			boolean isKeyword =  langelt.getLeSqlGrp().equals(EMPTY_VALUE);

			// The name is passed both as identifier and as display name, because the base element
			// has no alternate name.
			return new SnpsLangElt(langelt.getLeName(),
					langelt.getLeName(),
					langelt.getLeTxt(),
					langelt.getLeHelp(),
					isKeyword,
					langelt.getLeStd().equals(EMPTY_VALUE),
					langelt.getLeUniversal().equals(EMPTY_VALUE),
					true,
					!isKeyword);

		} catch (SecurityAccessException DESIGNER) {

		} catch (Exception DESIGNER) {

		}

		return null;
	}

		/**
		 * Like createLangElt, but the display name, text and help come from the technology row. A
		 * null name or help falls back to the element's own value; the text is taken from the
		 * technology row with no fallback. The eighth argument is false here, where createLangElt
		 * passes true.
		 */
		private static SnpsLangElt createTechnoLangElt(SnpLangElt langelt, SnpLeTechno langelttech) {

			try {

				boolean isKeyword = langelt.getLeSqlGrp().equals(EMPTY_VALUE);

				return new SnpsLangElt(langelt.getLeName(),
						langelttech.getLtName() != null ? langelttech.getLtName() : langelt.getLeName(),
						langelttech.getLtTxt(),
						langelttech.getLtHelp() != null ? langelttech.getLtHelp() : langelt.getLeHelp(),
								isKeyword,
								langelt.getLeStd().equals(EMPTY_VALUE),
								langelt.getLeUniversal().equals(EMPTY_VALUE),
								false,
								!isKeyword);

			} catch (SecurityAccessException DESIGNER) {

			} catch (Exception DESIGNER) {

			}

			return null;
		}

		/**
		 * Builds the technology-neutral language. Sub-languages keep the order in which
		 * getInstanceLst returns them, and separators and delimiters come straight from the
		 * SnpLang row.
		 */
		private static SnpsLanguage createLanguage(SnpLang lang, boolean outOfDatabase) throws SecurityAccessException, SQLException, Exception {

			Vector snpsublangs = lang.getLinkLangSubLang().getInstanceLst();
			SnpsSubLanguage[] langs = new SnpsSubLanguage[snpsublangs.size()];

			int i = 0;
			// One slot per sub-language, filled in iteration order; createSubLanguage may throw,
			// which aborts the whole build.
			for (Iterator iterator = snpsublangs.iterator(); iterator.hasNext(); ) {
				SnpSubLang snpsublang = (SnpSubLang) iterator.next();
				langs[i++] = createSubLanguage(snpsublang);
			}

			// Clearing empties the list object returned by the link getter; the array already
			// holds everything the language needs.
			snpsublangs.clear();

			snpsublangs = null;

			// An empty Vector is passed where createDefaultLanguage passes null.
			SnpsLanguage result = new SnpsLanguage(lang.getLangName(),
					EMPTY_VALUE,
					true,
					langs,
					lang.getWordCaseSens().equals(EMPTY_VALUE),
					lang.getObjCaseSens().equals(EMPTY_VALUE),
					new <String>Vector(),
					lang.getWordSep(),
					lang.getLitDel(),
					lang.getObjDel());


			// Dead zones need the finished language object, so they are attached only after
			// construction.
			result.setDeadZones(createDeadZones(lang.getWordSep(), lang.getLitDel(), lang.getObjDel(), result, outOfDatabase));
			langs = null;
			return result;
		}

		/**
		 * Builds a language as specialised by one lang-techno row. Each override (literal
		 * delimiter, object delimiter, word separator) counts only when non-null and not blank
		 * after trim; otherwise the SnpLang value applies. Example: a techno literal delimiter of
		 * three spaces trims to length 0, so snplang.getLitDel() is used.
		 */
		private static SnpsLanguage createTechnoLanguage(SnpLangTechno langtech, boolean outOfDatabase) throws SecurityAccessException, SQLException, Exception {

			SnpLang snplang = (SnpLang) langtech.getLinkLangTechnoLang().getInstance();

			Vector snpsublangs = snplang.getLinkLangSubLang().getInstanceLst();
			SnpsSubLanguage[] langs = new SnpsSubLanguage[snpsublangs.size()];

			int i = 0;
			for (Iterator iterator = snpsublangs.iterator(); iterator.hasNext(); ) {
				SnpSubLang snpsublang = (SnpSubLang) iterator.next();
				langs[i++] = createTechnoSubLanguage(snpsublang, langtech);
			}

			snpsublangs.clear();

			snpsublangs = null;

			// The chosen delimiters are kept in locals so the same values reach both the
			// constructor and createDeadZones.
			String litDel = langtech.getLitDel() != null && langtech.getLitDel().trim().length() > 0 ? langtech.getLitDel() : snplang.getLitDel();
			String comDel = langtech.getObjDel() != null && langtech.getObjDel().trim().length() > 0 ? langtech.getObjDel() : snplang.getObjDel();

			// The case-sensitivity overrides only need to be non-null, unlike the string
			// overrides, which must also be non-blank.
			SnpsLanguage result = new SnpsLanguage(snplang.getLangName(),
					((SnpTechno) langtech.getLinkLangTechnoTechno().getInstance()).getTechIntName(),
					false,
					langs,
					langtech.getWordCaseSens() != null ? langtech.getWordCaseSens().equals(EMPTY_VALUE) : snplang.getWordCaseSens().equals(EMPTY_VALUE),
					langtech.getObjCaseSens() != null ? langtech.getObjCaseSens().equals(EMPTY_VALUE) : snplang.getObjCaseSens().equals(EMPTY_VALUE),
					new <String>Vector(),
					langtech.getWordSep() != null && langtech.getWordSep().trim().length() > 0 ? langtech.getWordSep() : snplang.getWordSep(),
					litDel,
					comDel);

			langs = null;

			// The word separator is read back from result, so the overridden value is used here
			// too.
			result.setDeadZones(createDeadZones(result.getWordSep(), litDel, comDel, result, outOfDatabase));
			return result;
		}


		/**
		 * Converts every element of the sub-language with no filtering. Elements that fail to
		 * convert stay in the array as null.
		 */
		private static SnpsSubLanguage createSubLanguage(SnpSubLang snpsublang) throws SecurityAccessException, Exception {

			Vector snplangelt = snpsublang.getLinkSubLangLangElt().getInstanceLst();

			SnpsLangElt[] langelts = new SnpsLangElt[snplangelt.size()];
			int i = 0;
			for (Iterator iterator = snplangelt.iterator(); iterator.hasNext(); ) {
				SnpLangElt lelt = (SnpLangElt) iterator.next();
				langelts[i++] = createLangElt(lelt);
			}

			snplangelt.clear();

			snplangelt = null;

			// The edit colour is the repository long narrowed to int, so only its low 32 bits
			// reach java.awt.Color.
			return new SnpsSubLanguage(snpsublang.getSlName(),
					langelts,
					new java.awt.Color((int) snpsublang.getEditColor().getLongValue()),
					snpsublang.getUsFilter().equals(EMPTY_VALUE),
					snpsublang.getUsFrom().equals(EMPTY_VALUE),
					snpsublang.getUsMapping().equals(EMPTY_VALUE));

		}

		/**
		 * Unlike createSubLanguage, this filters elements, so the array may be shorter than the
		 * repository list. Each element costs one query for its element/technology rows.
		 */
		private static SnpsSubLanguage createTechnoSubLanguage(SnpSubLang snpsublang, SnpLangTechno langtech) throws SecurityAccessException, SQLException, Exception {

			Vector snplangelts = snpsublang.getLinkSubLangLangElt().getInstanceLst();
			Vector result = new Vector();
			for (Iterator iterator = snplangelts.iterator(); iterator.hasNext(); ) {

				SnpLangElt langelt = (SnpLangElt) iterator.next();

				// Looks up rows matching both the element id and the technology id, using the
				// element's own connections and token.
				Vector snpleltechno = GeneratedSnpLeTechno.getObjectLst(new SnpsParam[]{new SnpsParam(langelt.getILangElt(),
						2,
						unscramble("")),
						new SnpsParam(langtech.getITechno(), 2, unscramble(""))}, langelt.getSecurityConnection(), langelt.getSecurityConnection(), langelt.getSecurityToken(), unscramble(""));
				// Exactly one match means a technology-specific version exists. Zero or several
				// matches fall back to the generic element under the same
				// universal/full-compatibility rule.
				switch (snpleltechno.size()) {
				case 1:
					SnpLeTechno lelttech = (SnpLeTechno) snpleltechno.get(0);
					// With a single match, the element is added only when its exception flag
					// differs from EMPTY_VALUE; otherwise it is dropped with no fallback.
					if (!lelttech.getLtException().equals(EMPTY_VALUE)) {
						result.add(createTechnoLangElt(langelt, lelttech));
					}
					break;
				// The element is kept if it is universal-flagged, or if the technology's
				// full-compatibility flag and the element's standard flag are both set.
				case 0:
					if ((langelt.getLeUniversal().equals(EMPTY_VALUE)) ||
							(langtech.getFullComp().equals(EMPTY_VALUE) &&
									langelt.getLeStd().equals(EMPTY_VALUE))) {
						result.add(createLangElt(langelt));
					}
					break;
				default:
					if ((langelt.getLeUniversal().equals(EMPTY_VALUE)) ||
							(langtech.getFullComp().equals(EMPTY_VALUE) &&
									langelt.getLeStd().equals(EMPTY_VALUE))) {
						result.add(createLangElt(langelt));
					}
				}
			}
			snplangelts.clear();
			snplangelts = null;
			// Copies the filtered Vector into a typed array, keeping insertion order.
			SnpsLangElt[] langelts = new SnpsLangElt[result.size()];
			int i = 0;
			for (Iterator iterator = result.iterator(); iterator.hasNext(); ) {
				SnpsLangElt lelt = (SnpsLangElt) iterator.next();
				langelts[i++] = lelt;
			}

			result.clear();
			result = null;

			return new SnpsSubLanguage(snpsublang.getSlName(),
					langelts,
					new java.awt.Color((int) snpsublang.getEditColor().getLongValue()),
					snpsublang.getUsFilter().equals(EMPTY_VALUE),
					snpsublang.getUsFrom().equals(EMPTY_VALUE),
					snpsublang.getUsMapping().equals(EMPTY_VALUE));

		}

		/**
		 * Minimal language with no sub-languages, named after
		 * SnpsLanguageFactoryBasic.commentName. createDeadZones rebuilds one on every call to
		 * anchor the comment dead zone.
		 */
		static SnpsLanguage createDefaultLanguage(boolean outOfDatabase) {

			SnpsLanguage result = new SnpsLanguage(SnpsLanguageFactoryBasic.commentName,
					EMPTY_VALUE,
					true,
					new SnpsSubLanguage[0],
					true,
					true,
					null,
					unscramble(""),
					EMPTY_VALUE,
					EMPTY_VALUE);

			// Base dead zones come first, then the source-specific defaults are appended to the
			// same collection.
			result.setDeadZones(SnpsLanguageFactoryBasic.getAllDeadZones(unscramble(""), EMPTY_VALUE, EMPTY_VALUE, result));

			// outOfDatabase selects the legacy default dead zones over those from
			// SnpsLanguageFactoryFromSnpRef.
			if (outOfDatabase) {
				result.getDeadZones().addAll(LanguageFactoryLegacy.defaultDeadZones());
			} else {
				result.getDeadZones().addAll(SnpsLanguageFactoryFromSnpRef.getDeadZones());
			}

			return result;
		}

	/**
	 * Adds to the collection returned by getAllDeadZones in three steps: base zones for the given
	 * separators, source-specific defaults, then one comment dead zone.
	 */
	private static Collection createDeadZones(String wordSep, String litDel, String comDel, SnpsLanguage lang, boolean outOfDatabase) {

		Collection result = SnpsLanguageFactoryBasic.getAllDeadZones(wordSep, litDel, comDel, lang);

		if (outOfDatabase) {
			result.addAll(LanguageFactoryLegacy.defaultDeadZones());
		} else {
			result.addAll(SnpsLanguageFactoryFromSnpRef.getDeadZones());
		}

		// The comment zone is built with a fresh default language, so every call constructs one
		// more SnpsLanguage.
		result.add(SnpsLanguageFactoryBasic.getCommentDeadZone(unscramble(""), unscramble(""), createDefaultLanguage(outOfDatabase)));

		return result;
	}


	/**
	 * Main entry point. Either argument may be null. A null snplang with a technology is resolved
	 * from the technology's links, and a null technology gives an empty technology name in the
	 * cache key. The result is always the instance stored in SnpsLanguageCache, so later calls
	 * with the same names reuse it.
	 */
	public static SnpsLanguage getLanguage(SnpLang snplang, SnpTechno tech, boolean outOfDatabase) throws SecurityAccessException, SQLException, Exception {

		// When the technology's execution channel, after replaceNVL, equals EMPTY_VALUE ignoring
		// case, the shared API language is returned and the cache is bypassed.
		if (tech != null && SnpsStringTools.replaceNVL(tech.getExeChanel()).equalsIgnoreCase(EMPTY_VALUE)) {
			return SnpsLanguageFactoryFromSnpsAPIs.getSnpsAPIsLanguage();
		} else {
			String techname = EMPTY_STRING;

			if (tech != null) {
				techname = tech.getTechIntName();
			}

			// Takes the first linked language whose default flag matches and stops. If none
			// matches, the first language seen is kept, because later iterations do not overwrite
			// a non-null snplang.
			if (snplang == null && tech != null) {
				Vector ltechnos = tech.getLinkTechnoLangTechno().getInstanceLst();

				for (Iterator iterator = ltechnos.iterator(); iterator.hasNext(); ) {

					SnpLangTechno l2t = (SnpLangTechno) iterator.next();

					if (SnpsStringTools.replaceNVL(l2t.getDefLang()).equals(EMPTY_VALUE)) {
						snplang = (SnpLang) l2t.getLinkLangTechnoLang().getInstance();
						break;
					}

					if (snplang == null) {
						snplang = (SnpLang) l2t.getLinkLangTechnoLang().getInstance();
					}

				}
			}

			String snpLangName = EMPTY_STRING;
			if (snplang != null) {
				snpLangName = snplang.getLangName();
			}

			// Key order is language name then technology name. With no language and no technology
			// the key is two empty strings.
			SnpsLanguageKey key = new SnpsLanguageKey(new String[]{snpLangName, techname});

			// Building happens only on a cache miss. The contains/add pair is not synchronized
			// here.
			if (!SnpsLanguageCache.contains(key)) {
				SnpsLanguage language = null;

				if (snplang != null) {
					if (tech != null) {

						List lts = GeneratedSnpLangTechno.getObjectLst(new SnpsParam[]{new SnpsParam(snplang.getILang(), 2, unscramble("")),
								new SnpsParam(tech.getITechno(), 2, unscramble(""))}, tech.getSecurityConnection(), tech.getSecurityConnection(), tech.getSecurityToken(), unscramble(""));
						// Only exactly one lang-techno row triggers the technology variant; zero
						// or several rows fall back to the plain language.
						if (lts.size() == 1) {
							SnpLangTechno langtech = (SnpLangTechno) lts.get(0);
							language = createTechnoLanguage(langtech, outOfDatabase);
							lts = null;
						} else {
							language = createLanguage(snplang, outOfDatabase);
						}
						lts = null;
					} else {
						language = createLanguage(snplang, outOfDatabase);
					}
				} else {
					// Without any language, the basic factory default is cached under this key.
					language = SnpsLanguageFactoryBasic.getDefaultLanguage();
				}
				SnpsLanguageCache.addLanguage(key, language);
				language = null;
			}

			snplang = null;
			tech = null;

			// Reads back from the cache rather than returning the local, so a hit and a miss yield
			// the same object.
			return SnpsLanguageCache.getLanguage(key);
		}
	}

	/**
	 * Concatenates global variable, global sequence and project tags in that order; unlike
	 * getAllTags, it has no user-function tags.
	 */
	public static Collection getExpressionTags(DbInt Transaction, DwgObject dwgobj) throws SQLException, Exception {
		Collection result = new Vector();

		result.addAll(getGlobalVarTags(dwgobj.getRepositoryConnection(), dwgobj.getSecurityConnection(), dwgobj.getSecurityToken()));
		result.addAll(getGlobalSeqTags(dwgobj.getRepositoryConnection(), dwgobj.getSecurityConnection(), dwgobj.getSecurityToken()));
		result.addAll(getProjectTags(Transaction, dwgobj));
		return result;
	}

	public static Collection getGlobalVarTags(DwgConnectConnection localRepositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager authenticatedSession) throws SQLException, Exception {
		return SnpVar.getSnpsExpressionTagLstGlobalVar(localRepositoryConnection, securityConnection, authenticatedSession);
	}

	public static Collection getGlobalSeqTags(DwgConnectConnection localRepositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager authenticatedSession) throws SQLException, Exception {
		return SnpSequence.getSnpsExpressionTagLstGlobalSeq(localRepositoryConnection, securityConnection, authenticatedSession);
	}

	/**
	 * Project-level variable tags followed by sequence tags, both read within the given
	 * Transaction.
	 */
	public static Collection getProjectTags(DbInt Transaction, DwgObject dwgobj) throws SQLException, Exception {
		Collection result = new Vector();
		result.addAll(SnpVar.getSnpsExpressionTagLstForProject(Transaction, dwgobj.getRepositoryConnection(), dwgobj.getSecurityConnection(), dwgobj.getSecurityToken()));
		result.addAll(SnpSequence.getSnpsExpressionTagLstForProject(Transaction, dwgobj.getRepositoryConnection(), dwgobj.getSecurityConnection(), dwgobj.getSecurityToken()));
		return result;
	}

	/**
	 * Same as getExpressionTags followed by the user-function tags for the named technology.
	 */
	public static Collection getAllTags(DbInt Transaction, DwgObject dwgobj, String technologyInternalName) throws SQLException, Exception {
		Collection result = new Vector();
		result.addAll(getGlobalVarTags(dwgobj.getRepositoryConnection(), dwgobj.getSecurityConnection(), dwgobj.getSecurityToken()));
		result.addAll(getGlobalSeqTags(dwgobj.getRepositoryConnection(), dwgobj.getSecurityConnection(), dwgobj.getSecurityToken()));
		result.addAll(getProjectTags(Transaction, dwgobj));
		result.addAll(getUfuncTags(Transaction, dwgobj, technologyInternalName));
		return result;
	}

	/**
	 * Gathers user-function tags for the given Transaction. When Transaction is a non-null,
	 * non-null-valued id, it adds a second pass with a null transaction, so both sets are returned
	 * and may overlap.
	 */
	public static Collection getUfuncTags(DbInt Transaction, DwgObject dwgobj, String technologyInternalName) throws SQLException, SecurityAccessException, SnpsInvalidValueException, Exception {
		Collection result = new Vector();
		result.addAll(SnpUfunc.getAllExprTags(technologyInternalName, Transaction, dwgobj.getRepositoryConnection(), dwgobj.getSecurityConnection(), dwgobj.getSecurityToken()));
		if (Transaction != null && !Transaction.isIsNull()) {
			result.addAll(SnpUfunc.getAllExprTags(technologyInternalName, null, dwgobj.getRepositoryConnection(), dwgobj.getSecurityConnection(), dwgobj.getSecurityToken()));
		}

		return result;
	}

	/**
	 * Transforms a string by XOR-ing each char with a mask chosen by its index mod 5. Applying it
	 * twice returns the input, and an empty input gives an empty result.
	 */
	private static String unscramble(String string) {
		char[] chars = string.toCharArray();
		int len = chars.length;

		for (int i = 0; i < len; i++) {
			int pos = i;
			char c = chars[pos];

			int mask;
			// The five masks repeat cyclically: index 0 uses the case-0 mask, index 6 uses the
			// case-1 mask (6 % 5 = 1), and index 4 uses the default.
			switch (i % 5) {
			case 0:
				mask = 79;
				break;
			case 1:
				mask = 124;
				break;
			case 2:
				mask = 90;
				break;
			case 3:
				mask = 121;
				break;
			default:
				mask = 58;
			}

			// XOR works on the full 16-bit char, so characters outside ASCII keep their high bits.
			chars[pos] = (char) (c ^ mask);
		}

		return new String(chars);
	}

}
