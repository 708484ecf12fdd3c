/*
 * Looks up and memoizes repository metadata around SnpPop objects: folder projects, alias lists
 * per language, technology identifiers of tables and pops, SnpTechno objects and tag collections.
 * Each getter checks its own map first. On a miss it loads the object through getObjectByIdent
 * with the stored connections and security manager, then stores the result under the same key.
 * Lookups chain: loadPopObjects uses getProject and getTechno, and resolveSourceTechno dispatches
 * to getTableTechno or getPopTechno. getPopTechno in turn relies on getPop and may use
 * getPopTechnoFromSchema. Because a null map value means a miss, a lookup whose result is null is
 * repeated on every call.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class PopMetadataCache {
    /**
     * WeakHashMap: entries can disappear once a DbInt key is no longer referenced elsewhere. They
     * are then reloaded on the next call.
     */
    private Map projectByFolder = new WeakHashMap();
    /**
     * Keyed by the pop's IPop; each value is a map from language code to the alias list.
     */
    private Map aliasesByPop = new WeakHashMap();
    private Map popCache = new WeakHashMap();
    private Map schemaByPop = new WeakHashMap();
    private Map technoByPop = new WeakHashMap();
    /**
     * Two-level map from project to DbInt to tag collection. Being a plain HashMap, it keeps
     * entries for the life of this cache.
     */
    private Map objectsByFolder = new HashMap();
    /**
     * Plain HashMap keyed by techno identifier, so loaded SnpTechno objects are never released
     * while the cache lives.
     */
    private Map technoCache = new HashMap();
    private DwgConnectConnection connection;
    private DwgConnectConnection techConnection;
    private DwgSecurityManager securityManager;
    /**
     * Table identifier to the ITechno of the logical schema reached through the table's model.
     */
    private Map tableTechnoCache = new WeakHashMap();

    PopMetadataCache(DwgConnectConnection connection,
                     DwgConnectConnection techConnection,
                     DwgSecurityManager dwgSecurityManager) {
        this.techConnection = techConnection;
        this.securityManager = dwgSecurityManager;
        this.connection = connection;
    }

    /**
     * Lists are kept separately for each pop and each language code, so languages with different
     * case rules never share a list. Case sensitivity is passed as the negation of isIgnoreCase,
     * and only element 0 of the getAllAliasAndCol result is kept.
     */
    protected List getAliasList(SnpPop pop, SnpsLanguage snpsLanguage) throws SecurityAccessException, Exception {
        Map cache = (Map) this.aliasesByPop.get(pop.getIPop());
        if (cache == null) {
            this.aliasesByPop.put(pop.getIPop(), cache = new HashMap());
        }
        List lst = (List) cache.get(snpsLanguage.getCode());
        if (lst == null) {
            cache.put(snpsLanguage.getCode(), lst = pop.getAllAliasAndCol(!snpsLanguage.isIgnoreCase(),
                                                                           pop.getLinkPopSourceTab().getInstanceLst(),
                                                                           true, false)[0]);
        }
        return lst;
    }

    /**
     * Tags are grouped first by the project of the pop's folder and then by dbInt. Pops from
     * different folders of one project therefore share entries. The same dbInt is used as the
     * techno identifier whose getTechIntName is passed to getAllTags.
     */
    protected Collection loadPopObjects(DbInt dbInt, SnpPop pop) throws SecurityAccessException,
                                                                        SnpsInexistantObjectException, SQLException,
                                                                        Exception {
        DbInt project = getProject(pop.getIFolder());
        Map cache = (Map) this.objectsByFolder.get(project);
        if (cache == null) {
            this.objectsByFolder.put(project, cache = new HashMap());
        }
        Collection tags = (Collection) cache.get(dbInt);
        if (tags == null) {
            cache.put(dbInt, tags = DwgLanguageBuilder.getAllTags(project, pop, getTechno(dbInt).getTechIntName()));
        }
        return tags;
    }

    /**
     * Loads the SnpFolder for the folder identifier and caches its IProject.
     */
    private DbInt getProject(DbInt dbInt) throws SnpsInexistantObjectException, SecurityAccessException, SQLException,
                                                 Exception {
        DbInt project = (DbInt) this.projectByFolder.get(dbInt);
        if (project == null) {
            project = ((SnpFolder) GeneratedSnpFolder.getObjectByIdent(new SnpsParam[] { new SnpsParam(dbInt, 2) },
                                                                      this.connection, this.techConnection,
                                                                      this.securityManager))
                    .getIProject();
            this.projectByFolder.put(dbInt, project);
        }
        return project;
    }

    /**
     * A set table wins: when ITable is non-null and not SQL-null, the sub-pop is not consulted.
     * When neither is set, the result is null and callers must handle it.
     */
    protected DbInt resolveSourceTechno(SnpSourceTab snpSourceTab) throws SecurityAccessException,
                                                                          SnpsInexistantObjectException, SQLException,
                                                                          Exception {
        if (snpSourceTab.getITable() != null && !snpSourceTab.getITable().isIsNull()) {
            return getTableTechno(snpSourceTab.getITable());
        }
        if (snpSourceTab.getIPopSub() == null || snpSourceTab.getIPopSub().isIsNull()) {
            return null;
        }
        return getPopTechno(snpSourceTab.getIPopSub());
    }

    /**
     * Walks table, then its model, then the model's logical schema, and returns that schema's
     * ITechno.
     */
    private DbInt getTableTechno(DbInt dbInt) throws SnpsInexistantObjectException, SecurityAccessException, SQLException,
                                                     Exception {
        DbInt techno = (DbInt) this.tableTechnoCache.get(dbInt);
        if (techno == null) {
            techno = ((SnpLschema) ((SnpModel) ((SnpTable) GeneratedSnpTable.getObjectByIdent(
                    new SnpsParam[] { new SnpsParam(dbInt, 2) }, this.connection, this.techConnection,
                    this.securityManager)).getLinkTableModel().getInstance()).getLinkModelLSchema().getInstance())
                    .getITechno();
            this.tableTechnoCache.put(dbInt, techno);
        }
        return techno;
    }

    /**
     * Shared by getPopTechno and getPopTechnoFromSchema, so a pop is loaded once while its key
     * stays referenced.
     */
    protected SnpPop getPop(DbInt dbInt) throws SecurityAccessException, SnpsInexistantObjectException, SQLException,
                                                Exception {
        SnpPop snpPop = (SnpPop) this.popCache.get(dbInt);
        if (snpPop == null) {
            snpPop = (SnpPop) GeneratedSnpPop.getObjectByIdent(new SnpsParam[] { new SnpsParam(dbInt, 2) },
                                                               this.connection, this.techConnection,
                                                               this.securityManager);
            this.popCache.put(dbInt, snpPop);
        }
        return snpPop;
    }

    /**
     * A pop bound to a table takes that table's techno. A pop whose ITable is SQL-null instead
     * takes the techno of its logical schema.
     */
    protected DbInt getPopTechno(DbInt dbInt) throws SecurityAccessException, SnpsInexistantObjectException,
                                                     SQLException, Exception {
        DbInt techno = (DbInt) this.schemaByPop.get(dbInt);
        if (techno == null) {
            GeneratedSnpPop snpPop = getPop(dbInt);
            if (snpPop.getITable().isIsNull()) {
                techno = getPopTechnoFromSchema(dbInt);
                if (SnpConnect.sqlCheckFlag) {
                    techno = getTableTechno(snpPop.getITable());
                }
            } else {
                techno = getTableTechno(snpPop.getITable());
            }
            this.schemaByPop.put(dbInt, techno);
        }
        return techno;
    }

    /**
     * Unlike the other loaders, this one passes techConnection for both connection arguments.
     */
    protected SnpTechno getTechno(DbInt dbInt) throws SnpsInexistantObjectException, SecurityAccessException,
                                                      SQLException, Exception {
        SnpTechno snpTechno = (SnpTechno) this.technoCache.get(dbInt);
        if (snpTechno == null) {
            snpTechno = (SnpTechno) GeneratedSnpTechno
                    .getObjectByIdent(new SnpsParam[] { new SnpsParam(dbInt, 2) }, this.techConnection,
                                      this.techConnection, this.securityManager);
            this.technoCache.put(dbInt, snpTechno);
        }
        return snpTechno;
    }

    /**
     * Fills technoByPop, which is separate from schemaByPop, where getPopTechno stores whatever
     * techno it finally resolved.
     */
    protected DbInt getPopTechnoFromSchema(DbInt dbInt) throws SecurityAccessException, SnpsInexistantObjectException,
                                                               SQLException, Exception {
        DbInt techno = (DbInt) this.technoByPop.get(dbInt);
        if (techno == null) {
            SnpPop pop = getPop(dbInt);
            // The link is given retrieval mode and this pop as its source before getInstance is
            // read.
            pop.getLinkPopLSchema().setInstanceRetrieve(true);
            pop.getLinkPopLSchema().setLinkSource(pop);
            // A pop without a logical schema raises SnpsInexistantObjectException instead of
            // yielding a null techno.
            if (((SnpLschema) pop.getLinkPopLSchema().getInstance()) == null) {
                throw new SnpsInexistantObjectException(SnpResObject.getString(decodeString("")));
            }
            techno = ((SnpLschema) pop.getLinkPopLSchema().getInstance()).getITechno();
            this.technoByPop.put(dbInt, techno);
        }
        return techno;
    }

    // XOR-decodes an obfuscated resource key with a repeating five-value key
    private static String decodeString(String str) {
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 102;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return new String(charArray);
    }
}
