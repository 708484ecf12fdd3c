/*
 * SnpSubModel models a repository sub-model: a node that belongs to one model (IMod) and,
 * optionally, to a parent sub-model (ISmodParent). Through link objects it reaches its tables,
 * steps, diagrams and child sub-models. It writes itself with insertAction and updateAction, whose
 * SQL text is assembled from decryptString results around the connection technology's date
 * function. It sets or clears journalizing on itself and, when asked, on its children recursively.
 * Duplication is supported by computing a new alternative key, a new primary key and a free name.
 * Paths are built by walking parent links up to the model, and descendant lists by walking child
 * links down. Foreign keys are checked through reflection. Most loops read SnpConnect.sqlCheckFlag
 * once at the start, and when that flag is set their bodies never run.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;

/**
 * Besides the generated persistence layer, the class answers ObjectPathNode through
 * getFullObjectPath and getFullObjectPathName, and Auditable through the altered-fields refresh
 * done after updates.
 */
public class SnpSubModel extends GeneratedSnpSubModel implements ObjectPathNode, Auditable
{
    /**
     * Loaded once, when the class is initialised. It supplies the messages used in ScriptException
     * and the patterns used to build duplicate names. If the bundle cannot be found, getBundle
     * throws MissingResourceException and the class fails to initialise.
     */
    private static ResourceBundle resobject =  ResourceBundle.getBundle(decryptString(""));

    /**
     * Each link is created with this instance as its owner, so every SnpSubModel holds its own
     * link objects.
     */
    private SnpLinkSubModelTable LinkSubModelTable =  new SnpLinkSubModelTable(this);
    private SnpLinkSubModelModel LinkSubModelModel =  new SnpLinkSubModelModel(this);
    private SnpLinkSubModelSubModel LinkSubModelSubModel =  new SnpLinkSubModelSubModel(this);
    private SnpLinkSubModelStep linkSubModelStep =  new SnpLinkSubModelStep(this);
    private SnpLinkSubModelDiagram LinkSubModelDiagram =  new SnpLinkSubModelDiagram(this);

    private static final String SQL_UPDATE_DATASTORE_SET_JRN_ORDER = "";
    private static final String SQL_UPDATE_DATASTORE_SET_IND_JRN =    "";
    private static final String SQL_UPDATE_DATASTORE_UNSET_IND_JRN =  "";

    private SnpLinkSubModelParentSubModel LinkSubModelParentSubModel =  new SnpLinkSubModelParentSubModel(this);

    /**
     * Java runs field initialisers in declaration order, so the links above must be declared
     * before this array; otherwise it would capture nulls. The parent sub-model link is not in
     * this array.
     */
    protected DwgLink[] LinkLst =  { LinkSubModelDiagram, LinkSubModelSubModel, LinkSubModelTable, LinkSubModelModel, linkSubModelStep };

    /**
     * A class-wide constant shared by every instance and returned by getSnpObjectIObject.
     */
    private static final DbInt I_OBJECT =  new DbInt(2300L, false);

    public static final String SQL_SELECT_SUBMODEL = "";

    private static final String FK_I_MOD =  "";
    private static final String FK_I_SMOD =  "";

    public static final String SQL_DELETE_SUBMODEL =  "";

    public static final String SQL_INSERT_SUBMODEL =  "";

    public static final String SQL_UPDATE_SUBMODEL =  "";

    public static final String SQL_JOURNAL_SUBMODEL =  "";
    public static final String SQL_UNJOURNAL_SUBMODEL =  "";

    /**
     * These static caches are filled lazily with Class.forName, by getForeignKeyLst and
     * checkForeignKey, the first time each class is needed.
     */
    static Class snpModelRefClass;
    static Class snpSubModelRefClass;
    static Class snpsParamArrayClass;
    static Class repositoryConnectionClass;
    static Class securityTokenClass;


    public static DbInt getSnpObjectIObject()
    {
        return I_OBJECT;
    }


    /**
     * Looks up by code within one model. Only a result list of exactly one element is returned;
     * zero or several matches both end in SnpsInexistantObjectException.
     */
    public static SnpSubModel getSubModelByCode( String codSObj, DbInt iModel, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager ) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        Object retour = null;
        List listObjet = GeneratedSnpSubModel.getObjectLst( new SnpsParam[] { new SnpsParam( codSObj, Types.VARCHAR, SnpSubModel.decryptString("")  ),
                                                      new SnpsParam( iModel, Types.NUMERIC, SnpSubModel.decryptString("")  ) },
                                              repositoryConnection, securityConnection, securityManager, SnpSubModel.decryptString("") );
        if ( listObjet.size() == 1 )
        {
            return ( ( SnpSubModel )listObjet.get( 0 ) );
        }

        throw new SnpsInexistantObjectException( SnpSubModel.decryptString("")  );
    }


    public static void main( String[] args )
    {
    }


    // CONSTRUCTOR

    public SnpSubModel( DwgSecurityManager securityManager ) throws SecurityAccessException
    {
        super( securityManager );
    }


    /**
     * Ajoute \u00e0 la liste la cha\u00eene des sous-mod\u00e8les parents, du plus haut au plus proche.
     *
     * @param listToBeCompleted
     * @throws SnpsSimpleMessageException
     * @throws Exception
     */
    private void addParentChain( List listToBeCompleted ) throws SnpsSimpleMessageException, Exception
    {
        Object retour = null;

        // The parent is null for a sub-model that hangs directly under its model, and that ends
        // the recursion.
        SnpSubModel parentSubmod = ( SnpSubModel )getLinkSubModelParentSubModel().getInstance();

        if ( parentSubmod != null )
        {
            // The recursion runs before the add, so ancestors are appended top-down. For the chain
            // A > B > C, calling on C recurses to B, then to A; A adds nothing, B adds A, and C
            // adds B, giving [A, B]. The object itself is never added.
            parentSubmod.addParentChain( listToBeCompleted );
        }

        if ( parentSubmod != null ) { (listToBeCompleted).add( parentSubmod ); }
    }


    /**
     * Convertit le type de donn\u00e9es des tables du sous-mod\u00e8le et de ses sous-mod\u00e8les.<br><br>
     * <b><u>Algorithme :</u></b><br>
     * m\u00e9thode r\u00e9cursive.
     * 
     * @param oldDataType Vieux type de colonne
     * @param newDataType Nouveau type de colonne
     */
    public void convertDataType( DbInt oldDataType, DbInt newDataType ) throws SecurityAccessException, Exception
    {
        // Read once; if it is true, both loops below are skipped and nothing is converted.
        boolean bYield = SnpConnect.sqlCheckFlag;

        // Boucle sur les tables du sous-mod\u00e8le
        getLinkSubModelTable().setInstanceRetrieve( true );
        // The tables of this sub-model are converted first.
        Iterator iterTab = getLinkSubModelTable().getInstanceLst().iterator();
        while ( bYield ? ( false ) : ( iterTab.hasNext() ) ) {
            ( ( SnpTable )iterTab.next() ).convertDataType( oldDataType, newDataType );
        }

        // Boucle sur les sous-mod\u00e8les
        getLinkSubModelSubModel().setInstanceRetrieve( true );
        Iterator iterSMod = getLinkSubModelSubModel().getInstanceLst().iterator();
        // The method then recurses into each child sub-model, so the whole subtree's tables are
        // converted depth-first with the same old and new type pair.
        while ( bYield ? ( false ) : ( iterSMod.hasNext() ) ) {
            ( ( SnpSubModel )iterSMod.next() ).convertDataType( oldDataType, newDataType );
        }
    }


    /**
     * G\u00e9n\u00e8re un couple IMod / CodSmod unique dans le mod\u00e8le (cl\u00e9 alternative).
     *
     * @return SnpsParam[] alternative key of  SnpSubModel, <code>null</code> si pindice n'est pas 0.
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey( String instanceCodeName, int pindice, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager ) throws SQLException, ScriptException, Exception
    {
        boolean bYield = SnpConnect.sqlCheckFlag;

        // Only one alternative key name is supported. Any other name throws ScriptException with a
        // bundle message instead of returning null.
        if ( instanceCodeName.equals( decryptString("") ) )
        {
            // Only index 0 produces a key. Any other index falls through to the final return null.
            if ( pindice == 0 )
            {
                String orderByClause =  decryptString("") ;
                // Loads every sub-model of the same model, so the new code is unique only within
                // that model.
                List   lObjects = GeneratedSnpSubModel.getObjectLst( new SnpsParam[] { new SnpsParam( getIMod(), Types.NUMERIC,  decryptString("")  ) }, repositoryConnection, securityConnection, securityManager, orderByClause );

                List  lUsedCodSmod = new Vector();
                Iterator iterObjects = lObjects.iterator();
                while ( bYield ? ( false ) : ( iterObjects.hasNext() ) ) 
                {
                    lUsedCodSmod.add( ( ( SnpSubModel )iterObjects.next() ).getCodSmod() );
                }

                // The existing codes are passed as the names to avoid, with 35 as the length
                // bound. The same bound is used when names are truncated in
                // duplicationSpecificUpdate.
                String uniqueCodSMod = DwgDuplicator.uniqueName( getCodSmod(), lUsedCodSmod, 35 );

                // The order is NUMERIC model id first, then VARCHAR code. This is exactly the
                // shape that setAlternativeKeyValue accepts.
                SnpsParam[] params = new SnpsParam[] { new SnpsParam( getIMod(), Types.NUMERIC ), new SnpsParam( uniqueCodSMod, Types.VARCHAR ) };

                return params;
            }
        }
        else
        {
            throw new ScriptException( resobject.getString( decryptString("") ) );
        }
        return null;
    }


    /**
     * <br><br><b><u>Algorithme :</u></b><br>
     *
     *     <br>Calcule une nouvelle cl\u00e9 primaire (IMod, nouvel identifiant).
     *
     * @return la nouvelle cl\u00e9 primaire propos\u00e9e par l'instance.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey( int pindice, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager ) throws SQLException, Exception
    {
        // The model id is kept and only the sub-model id is new, taken from getNextId. Indices
        // other than 0 get null.
        if ( pindice == 0 )
        {
            return new SnpsParam[] { new SnpsParam( IMod, Types.NUMERIC ), new SnpsParam( getNextId( repositoryConnection, securityConnection, securityManager ), Types.NUMERIC ) };
        }

        return null;
    }


    /**
     * Donne au sous-mod\u00e8le un nom qui n'existe pas encore dans le mod\u00e8le.
     *
     */
    protected void duplicationSpecificUpdate( int pindice, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager ) throws Exception
    {
        boolean bYield = SnpConnect.sqlCheckFlag;

        // Only index 0 renames. Other indices leave the name untouched.
        if ( pindice == 0 )
        {
            String newName = getSmodName();
            String orderByClause =  decryptString("") ;
            int i = 0;

            // tant qu'un sous-mod\u00e8le du m\u00eame nom existe, on propose un autre nom
            while ( bYield ? ( false ) : ( GeneratedSnpSubModel.getObjectLst( new SnpsParam[] { new SnpsParam( newName, Types.VARCHAR,  decryptString("")  ),
                                                              new SnpsParam( getIMod(), Types.NUMERIC,  decryptString("")  ) },
                                                      repositoryConnection, securityConnection, securityManager, orderByClause ).size() != 0 ) )
            {
                // Each candidate is built from the original getSmodName(), not from the previous
                // candidate, so suffixes never pile up. For "Sales": pass i=0 uses the
                // one-argument pattern with "Sales"; pass i=1 uses the two-argument pattern with
                // {"1", "Sales"}; then i=2, and so on. Each result is cut to 35 characters.
                if ( i == 0 ) { newName = SnpsStringTools.truncate( ( new SnpsPrintfFormat( resobject.getString( decryptString("") ) ) ).sprintf( getSmodName() ), 35 ); }
                  else         { newName = SnpsStringTools.truncate( ( new SnpsPrintfFormat( resobject.getString( decryptString("") ) ) ).sprintf( new String[] { String.valueOf( i ), getSmodName() } ), 35 ); }
                i++;
            }

            // The winning candidate is stored only once the query finds no clash.
            setSmodName( newName );
        }
    }


    public Vector getAlternativeKeyLst()
    {
        // The list is built only while the retrieve flag is set. Clearing the flag at the end
        // makes later calls return the same cached Vector.
        if ( isAlternativeKeyRetrieve() )
        {
            AlternativeKeyLst = new Vector();

            StatementData instAlterKey = new StatementData();
            instAlterKey.setName( decryptString("") );
            instAlterKey.setSql( decryptString("") );
            // The key pairs the model id with the sub-model code, in the same order used by
            // duplicationComputeNewAlternativeKey.
            instAlterKey.setParams( new SnpsParam[] { new SnpsParam( IMod, Types.NUMERIC ), new SnpsParam( CodSmod, Types.VARCHAR ) } );

            AlternativeKeyLst.addElement( instAlterKey );

            setAlternativeKeyRetrieve( false );
        }

        return AlternativeKeyLst;
    }


    public Set getAssociatedTechnos() throws Exception, SecurityAccessException, SQLException
    {
        // The technologies always come from the owning model, so every sub-model of one model
        // reports the same set.
        return ( ( SnpModel )getLinkSubModelModel().getInstance() ).getAssociatedTechnos();
    }


    protected String getExportFileNamePrefix()
    {
        return  decryptString("") ;
    }


    public Vector getForeignKeyLst()
    {
        // The list is lazily built once, like getAlternativeKeyLst. The parameter count of each
        // entry matters: one parameter for the model key, two for the parent sub-model key.
        // correctMissingReference, unValidateFK and checkForeignKey all branch on that count.
        if ( isForeignKeyRetrieve() )
        {
            ForeignKeyLst = new Vector();

            StatementInfo instForeignKey = new StatementInfo();
            Class classeModel = snpModelRefClass;

            // The class is resolved once and cached in the static field. A ClassNotFoundException
            // is rethrown as NoClassDefFoundError, so callers see an Error, not a checked
            // exception.
            if ( classeModel == null ) { try { classeModel = Class.forName( decryptString("")  ); } catch ( ClassNotFoundException cnfe ) { throw new NoClassDefFoundError( cnfe.getMessage() ); } snpModelRefClass = classeModel; }

            instForeignKey.setText( classeModel.getName() );
            instForeignKey.setName( decryptString("") );

            StatementData instOfSqlInfo = new StatementData();
            instOfSqlInfo.setName( decryptString("")  );
            instOfSqlInfo.setSql( decryptString("") );
            // The first key references the model by IMod alone.
            instOfSqlInfo.setParams( new SnpsParam[] { new SnpsParam( IMod, Types.NUMERIC ) } );
            instForeignKey.setStatementData( instOfSqlInfo );

            ForeignKeyLst.addElement( instForeignKey );

            instForeignKey = new StatementInfo();

            Class classeSubModel = snpSubModelRefClass;

            if ( classeSubModel == null ) { try { classeSubModel = Class.forName( decryptString("")  ); } catch ( ClassNotFoundException cnfe ) { throw new NoClassDefFoundError( cnfe.getMessage() ); } snpSubModelRefClass = classeSubModel; }

            instForeignKey.setText( classeSubModel.getName() );
            instForeignKey.setName( decryptString("") );

            instOfSqlInfo = new StatementData();
            instOfSqlInfo.setName( decryptString("")  );
            instOfSqlInfo.setSql( decryptString("") );
            // The second key carries both IMod and ISmodParent, which gives it the two-parameter
            // shape.
            instOfSqlInfo.setParams( new SnpsParam[] { new SnpsParam( IMod, Types.NUMERIC ), new SnpsParam( ISmodParent, Types.NUMERIC ) } );
            instForeignKey.setStatementData( instOfSqlInfo );

            ForeignKeyLst.addElement( instForeignKey );

            setForeignKeyRetrieve( false );
        }

        return ForeignKeyLst;
    }


    /** 
     * R\u00e9cup\u00e8re le chemin complet vers cet objet (remont\u00e9e jusqu'au <code>SnpModel</code>).
     * 
     * @return Le <code>SnpModel</code> suivi des sous-mod\u00e8les parents, du plus haut au plus proche.
     *
     * @throws SecurityAccessException
     * @throws SnpsSimpleMessageException
     * @throws Exception
     */
    public DwgObject[] getFullObjectPath() throws SecurityAccessException, SnpsSimpleMessageException, Exception
    {
        // The parent chain is gathered separately so it can be placed after the model.
        List lstNodes = new ArrayList();
        List lstParents = new ArrayList();
        addParentChain( lstParents );

        lstNodes.add( getLinkSubModelModel().getInstance() );
        // The model is placed at index 0 and the ancestors from index 1. For model M with A > B >
        // C, calling on C gives [M, A, B]; C itself is not part of its own path.
        lstNodes.addAll( 1, lstParents );

        return (DwgObject[]) lstNodes.toArray(new DwgObject[0]);
    }


    /** 
     * R\u00e9cup\u00e8re le nom du chemin complet vers cet objet (remont\u00e9e jusqu'au <code>SnpModel</code>).
     * 
     * @return Nom de chemin complet vers cet objet.
     *
     * @throws Exception
     */
    public String getFullObjectPathName() throws Exception
    {
        boolean bYield = SnpConnect.sqlCheckFlag;

        DwgObject[] fullObjectPath = getFullObjectPath();
        // The model name always opens the path. Index 0 is cast to SnpModel because
        // getFullObjectPath puts the model there.
        String retval = new StringBuffer( "" ).append( ((SnpModel)fullObjectPath[0]).getModName() ).append( "" ).toString();
        // Each ancestor name is appended after a separator. For [M, A, B] the result is M,
        // separator, A, separator, B; the sub-model's own name is not included.
        for ( int i = 1; bYield ? false : i < fullObjectPath.length; i++ ) {
            retval = new StringBuffer( String.valueOf( retval ) ).append( decryptString("") ).append( ((SnpSubModel)fullObjectPath[i]).getSmodName() ).append( "" ).toString();
        }
        return retval;
    }


    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }


    public SnpLinkSubModelModel getLinkSubModelModel()
    {
        return LinkSubModelModel;
    }


    public SnpLinkSubModelParentSubModel getLinkSubModelParentSubModel()
    {
        return LinkSubModelParentSubModel;
    }


    private SnpLinkSubModelStep getLinkSubModelStep()
    {
        return linkSubModelStep;
    }


    public SnpLinkSubModelSubModel getLinkSubModelSubModel()
    {
        return LinkSubModelSubModel;
    }


    public SnpLinkSubModelTable getLinkSubModelTable()
    {
        return LinkSubModelTable;
    }


    public String getName() throws SecurityAccessException
    {
        // This goes through the getter, whereas getObjectInstanceName reads the SmodName field
        // directly.
        return getSmodName();
    }


    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
    {
        // The sub-model id, not the code, serves as the instance identifier.
        return ISmod;
    }


    public void initializeFromParent( DwgObject parent ) throws SecurityAccessException
    {
        // A model parent makes this a top-level sub-model: it takes the model id and sets an
        // explicitly null parent id.
        if ( parent instanceof SnpModel )
        {
            setIMod( ( ( SnpModel )parent ).getIMod() );
            setISmodParent( new DbInt( null ) );
        }

        if ( parent instanceof SnpSubModel )
        {
            // During duplication the copy takes the parent's model and the parent's own parent, so
            // it becomes a sibling of the object it was copied from. The flag is reset so that the
            // next call attaches normally.
            if ( isTobeDuplicated() )
            {
                // En duplication, reprend le mod\u00e8le et le parent de l'objet parent
                setIMod( ( ( SnpSubModel )parent ).getIMod() );
                setISmodParent( ( ( SnpSubModel )parent ).getISmodParent() );
                setTobeDuplicated( false );
                return;
            }

            // In normal use the parent sub-model's id becomes ISmodParent, making this object its
            // child within the same model. Parents of any other type change nothing.
            setIMod( ( ( SnpSubModel )parent ).getIMod() );
            setISmodParent( ( ( SnpSubModel )parent ).getISmod() );
        }
    }


    /**
     * Avant insertion, reprend l'IMod du sous-mod\u00e8le parent s'il est renseign\u00e9.
     */
    protected void insertBeforeAction() throws Exception
    {
        // The superclass preparation runs first, so the IMod override below takes precedence over
        // anything it sets.
        super.insertBeforeAction();

        // The lookup runs only when a non-null parent id is present.
        if ( ( ISmodParent != null ) && !ISmodParent.isIsNull() )
        {
            Vector listObjetMod = GeneratedSnpSubModel.getObjectLst( new SnpsParam[] { new SnpsParam( ISmodParent, Types.NUMERIC,  SnpSubModel.decryptString("")  ) }, this.getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), SnpSubModel.decryptString("") );
            // IMod is replaced only when exactly one parent row is found. This keeps a sub-model
            // in its parent's model; otherwise IMod is left as it was.
            if ( listObjetMod.size() == 1 ) { IMod = ( ( SnpSubModel )listObjetMod.elementAt( 0 ) ).getIMod(); }
        }
    }


    /**
     * @param           boolean b  Inclut le(s) sous-mod\u00e8le(s)
     *
     * journalise le sous-mod\u00e8le courant
     *
     */
    public void journalizeSubModel( boolean b ) throws SecurityAccessException, Exception
    {
        // The same query object runs the journalizing statements one after the other, with model
        // id and sub-model id bound for each.
        SnpsQuery requete = new SnpsQuery();
        requete.setDbConnection( getRepositoryConnection().getConnectConnection() );

        try
        {
            requete.setSqlTxt( decryptString("") );
            requete.addParam( getIMod(), Types.NUMERIC, SnpSubModel.decryptString("")  );
            requete.addParam( getISmod(), Types.NUMERIC, SnpSubModel.decryptString("")  );
            requete.executeUpdate();

            requete.setSqlTxt( decryptString("") );
            requete.addParam( getIMod(), Types.NUMERIC, SnpSubModel.decryptString("")  );
            requete.addParam( getISmod(), Types.NUMERIC, SnpSubModel.decryptString("")  );
            requete.executeUpdate();

            // journalise aussi les sous-mod\u00e8les enfants
            if ( b )
            {
                boolean bYield = SnpConnect.sqlCheckFlag;
                // Children are always recursed with true, so a single call with b=true covers the
                // whole subtree.
                for ( Iterator i = getLinkSubModelSubModel().getInstanceLst().iterator(); bYield ? false : i.hasNext(); ) { 
                ( ( SnpSubModel )i.next() ).journalizeSubModel( true ); }
            }

            // The commit comes after the child recursion. If a child throws, this level's commit
            // is skipped, and the finally block still closes the query.
            getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        }
        finally
        {
            requete.close();
        }
    }


    /**
     * @param vNewKeys Vecteur de SnpsParam repr\u00e9sentant la cl\u00e9 \u00e0 d\u00e9finir.
     */
    public void setAlternativeKeyValue( String alternativeKeyName, SnpsParam[] vNewKeys ) throws ScriptException, Exception
    {
        if ( ( alternativeKeyName.equals( decryptString("")  ) ) )
        {
            // A wrong length or wrong types are silently ignored. Only an unknown key name raises
            // an error.
            if ( vNewKeys.length != 2 ) return;
            if ( ( vNewKeys[ 0 ].getType() != Types.NUMERIC ) || ( vNewKeys[ 1 ].getType() != Types.VARCHAR ) ) return;

            // Index 0 must be the NUMERIC model id and index 1 the VARCHAR code, the order
            // produced by duplicationComputeNewAlternativeKey.
            setIMod( ( DbInt )vNewKeys[ 0 ].getRawValue() );
            setCodSmod( ( String )vNewKeys[ 1 ].getRawValue() );
        }
        else
        {
            throw new ScriptException( resobject.getString( decryptString("") ) );
        }
    }


    public void setForeignKeyValue( String alternativeKeyName, SnpsParam[] vNewKeys ) throws Exception
    {
        // The model key accepts only a single NUMERIC value, which sets IMod.
        if ( ( alternativeKeyName.equals( decryptString("")  ) ) )
        {
            if ( ( vNewKeys.length == 1 ) && ( vNewKeys[ 0 ].getType() == Types.NUMERIC ) )
            {
                setIMod( ( DbInt )vNewKeys[ 0 ].getRawValue() );
            }
        }

        // The parent key needs two NUMERIC values: IMod, then ISmodParent. Names or shapes that
        // match neither branch are ignored without error, unlike setAlternativeKeyValue.
        if ( ( alternativeKeyName.equals( decryptString("")  ) ) )
        {
            if ( ( vNewKeys.length == 2 ) &&
                 ( vNewKeys[ 0 ].getType() == Types.NUMERIC ) && ( vNewKeys[ 1 ].getType() == Types.NUMERIC ) )
            {
                setIMod( ( DbInt )vNewKeys[ 0 ].getRawValue() );
                setISmodParent( ( DbInt )vNewKeys[ 1 ].getRawValue() );
            }
        }
    }


    public void setLinkLst( DwgLink[] pvLink )
    {
        // This replaces the whole array that getLinkLst returns.
        LinkLst =  pvLink;
    }


    public void setLinkSubModelModel( SnpLinkSubModelModel inst )
    {
        // LinkLst still holds the link objects from construction. Replacing a single link here
        // does not change what getLinkLst returns.
        LinkSubModelModel =  inst;
    }


    public void setLinkSubModelParentSubModel( SnpLinkSubModelParentSubModel lnkSModParent )
    {
        LinkSubModelParentSubModel =  lnkSModParent;
    }


    private void setLinkSubModelStep( SnpLinkSubModelStep linkSubModelStep )
    {
        this.linkSubModelStep = linkSubModelStep;
    }


    public void setLinkSubModelSubModel( SnpLinkSubModelSubModel LinkSModPSMod )
    {
        this.LinkSubModelSubModel = LinkSModPSMod;
    }


    public void setLinkSubModelTable( SnpLinkSubModelTable linkSModTab )
    {
        LinkSubModelTable = linkSModTab;
    }


    /**
     * @param           boolean b  Inclut le(s) sous-mod\u00e8le(s)
     *
     * d\u00e9journalise le sous-mod\u00e8le courant
     *
     */
    public void unjournalizeSubModel( boolean b ) throws SecurityAccessException, Exception
    {
        SnpsQuery requete = new SnpsQuery();
        requete.setDbConnection( getRepositoryConnection().getConnectConnection() );

        try
        {
             // Unlike journalizeSubModel, this issues a single statement before recursing.
             requete.setSqlTxt( decryptString("") );
             requete.addParam( getIMod(), Types.NUMERIC, SnpSubModel.decryptString("")  );
             requete.addParam( getISmod(), Types.NUMERIC, SnpSubModel.decryptString("")  );
             requete.executeUpdate();

            // d\u00e9journalise aussi les sous-mod\u00e8les enfants
            if ( b )
            {
                boolean bYield = SnpConnect.sqlCheckFlag;
                // Children are always recursed with true, and each level commits after its
                // children finish.
                for ( Iterator i = getLinkSubModelSubModel().getInstanceLst().iterator(); bYield ? false : i.hasNext(); ) { ( ( SnpSubModel )i.next() ).unjournalizeSubModel( true ); }
            }

            getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        }
        finally
        {
            requete.close();
        }
    }


    /**
     * Met \u00e0 jour le sous-mod\u00e8le dans le r\u00e9f\u00e9rentiel.
     */
    public void updateAction() throws Exception, SQLException
    {
        SnpsQuery sqlUpdate = new SnpsQuery();

         sqlUpdate.setDbConnection( RepositoryConnection.getConnectConnection() );

         String codeSubModel = getCodSmod();
         // When the code reduces to an empty string, a fallback is used: a fixed value if the type
         // is empty too, otherwise the sub-model id as text. For example, an empty code, type "X"
         // and ISmod 42 give "42".
         if ( ( SnpsStringTools.replaceNVL( codeSubModel ) ).equals( "" ) )
         {
             if ( ( SnpsStringTools.replaceNVL( getSmodType() ) ).equals( "" ) ) { codeSubModel = decryptString("") ; }
             else                                       { codeSubModel = "" + getISmod().getLongValue(); }
         }

         // The technology's date function is spliced into the SQL text, so the date is set by the
         // database rather than bound as a parameter.
         String sqlQuery =   decryptString("")  +
                                ( ( SnpTechno )RepositoryConnection.getLinkConnectTechno().getInstance() ).getDateFct() +
                                decryptString("")  ;

         // The extra clause is added only when lock integrity is on and a LastDate is known. Its
         // parameters are appended by addLastDateLockIntegrityParams after all the others.
         if ( isLastDateLockIntegrity() && ( LastDate != null ) )
         {
             sqlQuery += decryptString("")  ;
         }

         sqlUpdate.setSqlTxt( sqlQuery );
         // The binding order must match the placeholders in the assembled text. Inserting or
         // moving a parameter shifts every later one.
         sqlUpdate.addParam( getIMod(), Types.NUMERIC, decryptString("")  );
         sqlUpdate.addParam( getISmod(), Types.NUMERIC, decryptString("")  );
         sqlUpdate.addParam( getSmodName(), Types.VARCHAR, decryptString("")  );
         sqlUpdate.addParam( getSmodType(), Types.VARCHAR, decryptString("")  );
         sqlUpdate.addParam( getIntVersion(), Types.NUMERIC, decryptString("")  );
         sqlUpdate.addParam( getIndChange(), Types.VARCHAR, decryptString("")  );
         sqlUpdate.addParam( getLastDate(), Types.TIMESTAMP, decryptString("")  );
         sqlUpdate.addParam( SecurityToken.getUserName(), Types.VARCHAR, decryptString("")  );
         sqlUpdate.addParam( codeSubModel, Types.VARCHAR, decryptString("")  );
         sqlUpdate.addParam( getISmodParent(), Types.NUMERIC, decryptString("")  );
         sqlUpdate.addParam( getTableNamePattern(), Types.VARCHAR, decryptString("")  );
         sqlUpdate.addParam( getRevApplyPattern(), Types.VARCHAR, decryptString("")  );
         sqlUpdate.addParam( getRevPatternOrder(), Types.VARCHAR, decryptString("")  );

         addLastDateLockIntegrityParams( sqlUpdate, this.getLastDate() );

         int nUpdate;

         try
         {
             nUpdate = sqlUpdate.executeUpdate();
         }
         finally { sqlUpdate.close(); }

         // Exactly one updated row counts as success. Zero or several rows raise
         // ExecutionException2 with the generic message, and the last user is left unchanged.
         if ( nUpdate == 1 )
         {
             String sDateFct =  decryptString("")  +
                                ( ( SnpTechno )RepositoryConnection.getLinkConnectTechno().getInstance() ).getDateFct() + decryptString("") ;

             // The user is recorded in memory only after a confirmed single-row update, and
             // refreshAlteredFields is called after it.
             setLastUser( SecurityToken.getUserName() );
             refreshAlteredFields();
         }
         else
         {
             throw new ExecutionException2( DwgObject.MSG_ERROR_GENERIC );
         }
    }


    protected void getObjectAlteredFieldsfromDb( ResultSet res ) throws Exception, SQLException
    {
        // Fills the first and last dates from two timestamp columns of the given row.
        setFirstDate( res.getTimestamp( decryptString("")  ) );
        setLastDate( res.getTimestamp( decryptString("")  ) );
    }

    
     public void updateCodeSubModelSpecificAction() throws SQLException,SecurityAccessException, SnpsQueryException
   {
      SnpsQuery sqlUpdate = new SnpsQuery();
      sqlUpdate.setDbConnection( getRepositoryConnection().getConnectConnection() );
      // The code, sub-model id and model id are bound in that order. The method commits nothing
      // itself.
      sqlUpdate.setSqlTxt( decryptString("") );
      sqlUpdate.addParam( getCodSmod(), Types.VARCHAR,  decryptString("")  );
      sqlUpdate.addParam( getISmod(), Types.NUMERIC,  decryptString("")  );
      sqlUpdate.addParam( getIMod(), Types.NUMERIC,  decryptString("")  );
      sqlUpdate.executeUpdate();
      sqlUpdate.close();
   }
    

    public void correctMissingReference( StatementInfo statementInfo, Map loadedObjects ) throws Exception
    {
        // The one-parameter model key goes to the superclass. The two-parameter parent key is
        // handled here.
        if ( statementInfo.getStatementData().getParams().length != 1 )
        {
            createMissingReference( statementInfo, loadedObjects );

            // Selon l'existence du mod\u00e8le r\u00e9f\u00e9renc\u00e9, renseigne le mod\u00e8le ou le sous-mod\u00e8le parent
            if ( ( SnpsStringTools.replaceNVL( statementInfo.getName() ) ).equals( decryptString("")  ) )
            {
                try
                {
                    // This only probes whether params[0] identifies an existing model. The result
                    // is not used; only the exception matters.
                    GeneratedSnpModel.getObjectByIdent( new SnpsParam[] { statementInfo.getStatementData().getParams()[0] }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );
                    // If the model exists, IMod is kept and the parent id is set to a NUMERIC
                    // null.
                    setForeignKeyValue( statementInfo.getName(), new SnpsParam[] { statementInfo.getStatementData().getParams()[0], new SnpsParam( null, Types.NUMERIC ) } );
                }
                catch( SnpsInexistantObjectException e )
                {
                    // If no model is found, the model id is nulled and params[1] is kept as the
                    // parent id.
                    setForeignKeyValue( statementInfo.getName(), new SnpsParam[] { new SnpsParam( null, Types.NUMERIC ), statementInfo.getStatementData().getParams()[1] } );
                }
            }
        }
        else
        {
            super.correctMissingReference( statementInfo, loadedObjects );
        }
    }


    public void unValidateFK( StatementInfo statementInfo, DwgObject mesure, Map loadedObjects ) throws ScriptException, NoSuchMethodException, SecurityAccessException, InvocationTargetException, SQLException, Exception
    {
        if ( statementInfo.getStatementData().getParams().length != 1 )
        {
            // This follows the same probe and fallback as correctMissingReference, but passes
            // mesure to the superclass.
            super.createMissingReference( statementInfo, mesure, loadedObjects );

            // Selon l'existence du mod\u00e8le r\u00e9f\u00e9renc\u00e9, renseigne le mod\u00e8le ou le sous-mod\u00e8le parent
            if ( ( SnpsStringTools.replaceNVL( statementInfo.getName() ) ).equals( decryptString("")  ) )
            {
                try
                {
                    GeneratedSnpModel.getObjectByIdent( new SnpsParam[] { statementInfo.getStatementData().getParams()[0] }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );
                    setForeignKeyValue( statementInfo.getName(), new SnpsParam[] { statementInfo.getStatementData().getParams()[0], new SnpsParam( null, Types.NUMERIC ) } );
                }
                catch( SnpsInexistantObjectException e )
                {
                    setForeignKeyValue( statementInfo.getName(), new SnpsParam[] { new SnpsParam( null, Types.NUMERIC ), statementInfo.getStatementData().getParams()[1] } );
                }
            }
        }
        else { super.unValidateFK( statementInfo, mesure, loadedObjects ); }
    }


    public boolean checkForeignKey( StatementInfo fkInfo )
    {
        boolean bYield = SnpConnect.sqlCheckFlag;

        // The branch applies only to multi-parameter keys, which here means the parent sub-model
        // key. Single-parameter keys go to the superclass at the end.
        if ( fkInfo.getStatementData().getParams().length != 1 ) 
        {
            // compte les param\u00e8tres nuls : si tous le sont, la cl\u00e9 est consid\u00e9r\u00e9e valide
            int nbrNullParam = 0;

            // A parameter counts as null when its raw value is null or is a DbInt holding null.
            // With [null DbInt, DbInt 7], the count is 1 of 2, so a lookup follows.
            for ( int i = 0; bYield ? false : i < fkInfo.getStatementData().getParams().length; i++ )
            {
                /* si param non d\u00e9fini */
                if ( fkInfo.getStatementData().getParams()[i].getRawValue() == null )
                {
                    nbrNullParam++;
                }
                else
                {
                    boolean isDecimal =  ( fkInfo.getStatementData().getParams()[i].getRawValue() instanceof DbInt );

                    if ( isDecimal && ( ( DbInt )fkInfo.getStatementData().getParams()[i].getRawValue() ).isIsNull() )
                    {
                        nbrNullParam++;
                    }
                }
            }

            // A key whose parameters are all null counts as valid without any query.
            if ( nbrNullParam == fkInfo.getStatementData().getParams().length ) return true;

            try
            {
                // fkInfo.getText() holds a class name, which getForeignKeyLst sets with getName().
                Class classForName = Class.forName( fkInfo.getText() );
                String methodName = decryptString("");
                Class[] paramTypes = new Class[4];

                Class paramArrayClass = snpsParamArrayClass;
                if ( paramArrayClass == null ) { try { paramArrayClass = Class.forName( decryptString("") ); } catch ( ClassNotFoundException cnfe ) { throw new NoClassDefFoundError( cnfe.getMessage() ); } snpsParamArrayClass = paramArrayClass; }
                paramTypes[0] = paramArrayClass;

                Class connectionClass = repositoryConnectionClass;
                if ( connectionClass == null ) { try { connectionClass = Class.forName( decryptString("") ); } catch ( ClassNotFoundException cnfe ) { throw new NoClassDefFoundError( cnfe.getMessage() ); } repositoryConnectionClass = connectionClass; }
                paramTypes[1] = connectionClass;

                // The same cached connection class fills both connection slots of the signature.
                // This matches the repository and security connections passed at invoke.
                Class secondConnectionClass = repositoryConnectionClass;
                if ( secondConnectionClass == null ) { try { secondConnectionClass = Class.forName( decryptString("") ); } catch ( ClassNotFoundException cnfe ) { throw new NoClassDefFoundError( cnfe.getMessage() ); } repositoryConnectionClass = secondConnectionClass; }
                paramTypes[2] = secondConnectionClass;

                Class tokenClass = securityTokenClass;
                if ( tokenClass == null ) { try { tokenClass = Class.forName( decryptString("") ); } catch ( ClassNotFoundException cnfe ) { throw new NoClassDefFoundError( cnfe.getMessage() ); } securityTokenClass = tokenClass; }
                paramTypes[3] = tokenClass;

                // The method is invoked with a null target, so it must be static. A call that
                // returns normally means the referenced row exists.
                classForName.getMethod( methodName, paramTypes ).invoke( null, new Object[] { fkInfo.getStatementData().getParams(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken() } );
            }
            catch ( InvocationTargetException ite ) { if ( ite.getTargetException() instanceof SnpsInexistantObjectException ) { return false; } return false; }
            catch (Exception e) { return false; }

            return true;
        }

        return super.checkForeignKey( fkInfo );
    }


    public boolean hasStates()
    {
        // Sub-models report no states.
        return false;
    }
    
    /** Retourne ce sous-mod\u00e8le et ses sous-mod\u00e8les descendants.
     * 
     * @return le Vecteur des descendants
     * @throws Exception 
     */
    public Vector getAllDescendantList() throws SecurityAccessException, Exception
    {
        Vector lstRetour = new Vector();
        // The result starts with this sub-model itself, followed by the descendants that
        // collectDescendants appends.
        lstRetour.add( this );
        return collectDescendants( lstRetour );
    }    

    private Vector collectDescendants(Vector listToBeCompleted) throws SecurityAccessException, Exception
    {
        boolean bYield = SnpConnect.sqlCheckFlag;

        // Each node's child sub-models are appended and then walked in turn.
        for ( Iterator iter = listToBeCompleted.iterator(); bYield ? false : iter.hasNext(); ) {
            try
            {
                SnpSubModel curNode = ( SnpSubModel )iter.next();
                Vector subsubmodList = curNode.getLinkSubModelSubModel().getInstanceLst();
                listToBeCompleted.addAll( subsubmodList );
                listToBeCompleted.addAll( collectDescendants( subsubmodList ) );
            }
            catch(Exception ex) {
                return listToBeCompleted;
            }
        }
        return listToBeCompleted;
    }    

    
    public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        String codeSubModel = getCodSmod();
        // The code fallback is the same as in updateAction, so an inserted row never gets an empty
        // code from this method.
        if ( ( SnpsStringTools.replaceNVL( codeSubModel ) ).equals( "" ) )
        {
            if ( ( SnpsStringTools.replaceNVL( getSmodType() ) ).equals( "" ) ) { codeSubModel = decryptString("") ; }
            else                                       { codeSubModel = "" + getISmod().getLongValue(); }
        }

        SnpsQuery requete = new SnpsQuery();
        requete.setDbConnection( RepositoryConnection.getConnectConnection() );
        // The date function and the quoted user name each appear twice, inline in the text, rather
        // than as bound parameters.
        String sInsert =  decryptString("") +
                           ( ( SnpTechno )RepositoryConnection.getLinkConnectTechno().getInstance() ).getDateFct() +
                           decryptString("") + GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) +
                           decryptString("") +
                           ( ( SnpTechno )RepositoryConnection.getLinkConnectTechno().getInstance() ).getDateFct() +
                           decryptString("") + GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) +
                           decryptString("") ;
        requete.setSqlTxt( sInsert );
        // The eleven parameters must follow the placeholder order of the assembled text.
        requete.addParam( codeSubModel, Types.VARCHAR,  decryptString("")  );
        requete.addParam( getIndChange(), Types.VARCHAR,  decryptString("")  );
        requete.addParam( getIntVersion(), Types.NUMERIC,  decryptString("")  );
        requete.addParam( getIMod(), Types.NUMERIC,  decryptString("")  );
        requete.addParam( getISmod(), Types.NUMERIC,  decryptString("")  );
        requete.addParam( getISmodParent(), Types.NUMERIC,  decryptString("")  );
        requete.addParam( getRevApplyPattern(), Types.VARCHAR,  decryptString("")  );
        requete.addParam( getRevPatternOrder(), Types.VARCHAR,  decryptString("")  );
        requete.addParam( getSmodName(), Types.VARCHAR,  decryptString("")  );
        requete.addParam( getSmodType(), Types.VARCHAR,  decryptString("")  );
        requete.addParam( getTableNamePattern(), Types.VARCHAR,  decryptString("")  );

        // The row count is not checked here, unlike updateAction.
        try{requete.executeUpdate();}finally{requete.close();}
        
    }     

    /**
     * @return SnpLinkSubModelDiagram<br>
     */
    public SnpLinkSubModelDiagram getLinkSubModelDiagram()
    {
        return LinkSubModelDiagram;
    }


    /**
     * Nom de l'instance (nom du sous-mod\u00e8le).
     */
    public String getObjectInstanceName() throws SecurityAccessException
    {
        // Reads the field directly, bypassing the getSmodName getter that getName uses.
        return SmodName;
    }
    
    // D\u00e9code une cha\u00eene chiffr\u00e9e par XOR avec une cl\u00e9 de 5 caract\u00e8res
    private static String decryptString(String encoded) {
      // Works on a copy of the characters, so the result always has the same length as the input.
      char[] chars = encoded.toCharArray();
      for (int i=0,len=chars.length ; i<len ; i++) {
        char c = chars[i];
        // The key cycles every five positions: positions 0, 5 and 10 use 67, position 1 uses 22,
        // and position 7 (7 % 5 = 2) uses 94. Since XOR undoes itself, applying the method twice
        // returns the input.
        switch (i % 5) {
          case 0:
            c ^= (char) 67;
            chars[i] = c;
            break;
          case 1:
            c ^= (char) 22;
            chars[i] = c;
            break;
          case 2:
            c ^= (char) 94;
            chars[i] = c;
            break;
          case 3:
            c ^= (char) 41;
            chars[i] = c;
            break;
          default:
            c ^= (char) 13;
            chars[i] = c;
            break;
        }
      }
      // An empty input yields an empty output, because the loop never runs.
      return new String(chars);
    }


}
