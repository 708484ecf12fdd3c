package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.a.columns.MapProvider;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.widget.TitledPanel;
import com.torrorix.graphical.constraint.ConstraintController;
import com.torrorix.graphical.dialog.ConfirmationDialog;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResPop;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.swing.PlainToolTip;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseListener;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JToolTip;

public class ColumnMappingPanel 
                     extends TitledPanel
                     implements TreeConstants, PropertyOwner, CacheOwner {
            
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString57(""));
    /** Le paneau contient une référence à sa table **/
	protected SnpTable table = null;
        
    /** Le paneau contient une référence à sa population */
	protected SnpPop pop = null;
        
    /** Le paneau contient une référence à la fenêtre qui le contient **/
	protected DataPanel frame = null;
    
    /** Le gestionnaire d'évènements gère les déplacements de la souris **/
	protected TableMouseListener mouseHandler = null;
        
    /** référence sur le gérant des propriétés */
    protected PropertyModel properties;

    /** SnpConnect utilisé */
    private SnpConnect connect = null;
    
    /** Helper for dt parsing */
    private DtIndex connectHelper = new DtIndex();

    /** Gestionnaire de cache */
    protected ViewFactory2 cacheManager = null;
    
    /** Coherence id. */
    protected Object coherenceKey = null;
    
    protected String label = null;

    /** colonnes indexées selon leur icol */
    Map columnsByIcol = new HashMap();
    
    /** Aide à la configuration au niveau 1 */
    public static final String defaultTableLabel = 
        messages.getString(decodeString57(""));
    
    /** Message d'erreur */
    public static final String errUpdateLabel = 
        messages.getString(decodeString57(""));
    
    /** Message d'erreur */
    public static final String tooltipNoTable = 
        messages.getString(decodeString57(""));
    
    /** Message d'erreur */
    public static final String errLoadPop = 
        messages.getString(decodeString57(""));
    
    /** Message d'erreur */
    public static final String errSetTable = 
        messages.getString(decodeString57(""));
    
    /** Message d'erreur */
    public static final String errResetTable = 
        messages.getString(decodeString57(""));
    
    /** Message d'erreur */
    public static final String errLoadKey = 
        messages.getString(decodeString57(""));
    
    /** Message d'erreur */
    public static final String errLoadColumns = 
        messages.getString(decodeString57(""));
    
    /** Message d'erreur */
    public static final String errUpdateKey = 
        messages.getString(decodeString57(""));
    
    /** Message d'alerte */
    public static final String msgKeyConflict = 
        messages.getString(decodeString57(""));
    
    /** Message d'alerte */
    public static final String errConvertTypes = 
        messages.getString(decodeString57(""));
    
    /** Help for lev 0 for ColumnMappingPanel */
    public static final String tooltipNoSchema =
        messages.getString(decodeString57(""));
    
    /** Help for lev 0 for ColumnMappingPanel */
    public static final String tooltipNoTarget =
        messages.getString(decodeString57(""));
    
    /** Help for lev 0 for ColumnMappingPanel */
    public static final String tooltipNoKeyUpdate =
     messages.getString(decodeString57(""));
    
    /** Message d'alerte */
    public static final String msgMappingHeader = 
        messages.getString(decodeString57(""));
    
    /** Message d'alerte */
    public static final String errConvertLine = 
        messages.getString(decodeString57(""));
    
    /** Blank String. */
    public static final String emptyString = "";
    
    /** Description visuelle du composant */
    public static final String describingText = 
        messages.getString(decodeString57(""));
    
    /** Message d'alerte */
    public static final String msgKeyConflictTitle = 
        messages.getString(decodeString57(""));
  
    /**
     * Constructeur: Créé un paneau de mapping 
     * @param frame fenêtre qui contient le paneau
     * @param pop population concernée
     * @param baseAdapter contexte graphique
     */
    ColumnMappingPanel(
                    DataPanel frame, 
                    SnpPop pop, 
                    Context2 baseAdapter) {
        // Construit un titled panel 
        super(null, null, null, new Rectangle(), baseAdapter);                      

        // Charge l'interface de la table
        setContent(
            new TableScrollPane2(
                this, 
                new Vector(),
                pop));

        // Renseigne la fenêtre
        this.frame = frame;
    
        // Charge la table
        loadPop(pop);
    }
        
    /**
     * Ajoute des colonnes converties à la population, et les convertit.
     */
   void addConvertedColumns(
                    Collection colCol) {
        if (colCol==null || colCol.size()==0)
            return;
        // Table source de la première colonne
        SourceTableNode sourceTable =
            (SourceTableNode)((ColumnNode)colCol.iterator().next()).getOwnerGroup();
        // SnpTechno source et destination
        SnpTechno snpTechno=null;
        SnpTechno queryTechno=null;
        try {
            snpTechno = sourceTable.getTechno();
            String targCtxCod = getPop().getTargCtxCod();
            if (targCtxCod==null)
                targCtxCod = getPop().getOptCtxCode();
                
            if(getTable()!=null)
                queryTechno = (SnpTechno)
                    SnpConnect.getSnpConnect(
                        getTable().getLschemaName(),
                        targCtxCod,
                        getPop().getRepositoryConnection(),
                        getPop().getSecurityConnection(),
                        getPop().getSecurityToken())
                    .getLinkConnectTechno().getInstance();
            else
                queryTechno = (SnpTechno)
                    SnpConnect.getSnpConnect(
                        getPop().getLschemaName(),
                        targCtxCod,
                        getPop().getRepositoryConnection(),
                        getPop().getSecurityConnection(),
                        getPop().getSecurityToken())
                    .getLinkConnectTechno().getInstance();
        }
        catch (Exception e) {
            ErrorDialogs.showError(
                    e, 
                    this, 
                    errConvertTypes);
            return;
        }
        // construit une liste de lignes à convertir
        Collection colLine = new Vector();
        PopColNode popCol;
        for (Iterator it = colCol.iterator(); it.hasNext();){
            ColumnNode col = (ColumnNode)it.next();
            // Trouve si déjà présent
            boolean exists = false;
            for (Iterator itColl = getColumns().iterator(); !exists && itColl.hasNext();) {
                exists = ((PopColNode)itColl.next()).getColName().equals(col.getColName());
            }
            if (!exists) {
                try {
                    popCol = new PopColNode(this);
                    popCol.setColName(col.getColName());
                    popCol.setTheMapping(
                        new StringBuffer(
                            String.valueOf(sourceTable.getTheAlias()))
                            .append("")
                            .append(col.getDisplayName())
                        .toString());
                    
                    // Met à jour le technoSql selon la techno source
                    String techSql = snpTechno.getSqlCap();
                    if (techSql==null || snpTechno.getSqlCap().equals(""))
                        popCol.setExeDb("");
                    
                    // Taille maxi
                    popCol.getTheSnpPopCol().setLongc( 
                        col.getSnpCol()==null?
                            col.getTheSnpPopCol().getLongc():
                            col.getSnpCol().getLongc());
                            
                    popCol.getTheSnpPopCol().setScalec( 
                        col.getSnpCol()==null?
                            col.getTheSnpPopCol().getScalec():
                            col.getSnpCol().getScalec());
                                        
                    // Crée la ligne de conversion
                    colLine.add(
                        SnpDt.createLineForConversion(
                                                popCol, 
                                                col.getColType(),
                                                snpTechno.getITechno(),
                                                queryTechno.getITechno()));
                }
                catch (SecurityAccessException e) {
                }
            }
        }
        // Convertit les types de colonnes
        Collection colError = new Vector();
		{	// Exécute les conversions
			try {
                SnpDt.convertDataTypes(
                        colLine,
                        colError,
                        snpTechno.getRepositoryConnection(),
                        snpTechno.getSecurityConnection(),
                        snpTechno.getSecurityToken());
			}
			catch (Exception e) {
                colError.add(errConvertLine);
			}

            // Ajoute les colonnes converties
            for (Iterator it = colLine.iterator(); it.hasNext();){                
                Object[] arrData = (Object[])it.next();
                { // Ajoute la ligne convertie
                    popCol = (PopColNode)arrData[0];
                    { // Si possible, récupère le type de colonne final
                        String colType = (String)arrData[5];
                        if (colType!=null)
                            popCol.setColType(colType);
                    }
                    ((ColumnTableModel)((TableScrollPane2)getContent()).
                        getTable().getModel()).addRow(popCol);
                }
			}
		}
        // Valide l'affichage
        ((TableScrollPane2)getContent()).getTable().validate();
        
        // Affiche un message de fin, s'il y a lieu.
        if (colError.size()>0) {
            String msgFin = "";
            for (Iterator it = colError.iterator(); it.hasNext();)
                msgFin += (String)it.next()+String.valueOf('\n');
            new ErrorMessageDialog(
                this, 
                1, 
                msgMappingHeader, 
                msgFin);
        }

        // Indique le changement du panneau
        ViewFactory2.notifyListener(
            602, 
            this, 
            getTheCacheManager());
    }

    
    /**
     * Ajout d'une colonne blanche au paneau.
     */
    void appendBlankColumn(){
        DataPanel frame = (DataPanel)getBaseAdapter();
        
        // Modifie la table
        ((ColumnTableModel)((TableScrollPane2)getContent()).
                    getTable().getModel()).addRow(new PopColNode(this));
        // Modification du cache
        ViewFactory2.notifyListener(
            602, 
            this, 
            getTheCacheManager());
        frame.updateTooltips();
    }    
    
    /**
     * Ajoute un listener de souris.
     * @param listener l'objet à connecter en tant que listener de souris.
     */
    public void addMouseListener(MouseListener listener) {
        // Ajoute le listener de souris
        super.addMouseListener(listener);
        
        if (listener instanceof TableMouseListener)
            setMouseHandler((TableMouseListener) listener);
    }

	/**
	 * Ajoute une colonne mappée au panneau.
	 * @param column colonne à ajouter au mapping
	 */
   void addMappedColumn(ColumnNode column) {    
        // Ne fait rien si déjà présent
        for (Iterator it=getColumns().iterator(); it.hasNext();) {
            if (((PopColNode)it.next()).getColName().equals(
                column.getColName()))
                return;
        }
        SourceTableNode table = (SourceTableNode) column.getOwnerGroup();
        PopColNode newCol = new PopColNode(this);
        newCol.setColName(column.getColName());
        
        // Transforme le type selon l'exécutant
        String columnType = "";
        try{
            SnpTechno queryTechno = 
                table.getTechno();
            SnpTechno snpTechno=null;
            {
                String targCtxCod = getPop().getTargCtxCod();
                if (targCtxCod==null)
                    targCtxCod = getPop().getOptCtxCode();
                    
                if(getTable()!=null)
                    snpTechno = (SnpTechno)
                        SnpConnect.getSnpConnect(
                            getTable().getLschemaName(),
                            targCtxCod,
                            getPop().getRepositoryConnection(),
                            getPop().getSecurityConnection(),
                            getPop().getSecurityToken())
                        .getLinkConnectTechno().getInstance();
                else
                    snpTechno = (SnpTechno)
                        SnpConnect.getSnpConnect(
                            getPop().getLschemaName(),
                            targCtxCod,
                            getPop().getRepositoryConnection(),
                            getPop().getSecurityConnection(),
                            getPop().getSecurityToken())
                        .getLinkConnectTechno().getInstance();
            }
            // Met à jour le technoSql
            if (queryTechno.getSqlCap()==null || queryTechno.getSqlCap().equals(""))
                newCol.setExeDb("");
            // Transforme le type selon l'exécutant
            columnType = 
                SnpDt.convertDataType(
                    column.getColType(), 
                    queryTechno.getITechno(),
                    snpTechno.getITechno(),
                    getPop().getRepositoryConnection(),
                    getPop().getSecurityConnection(),
                    getPop().getSecurityToken())
                .getDtSource();

            // Taille dispo
            newCol.getTheSnpPopCol().setLongc( 
                column.getSnpCol().getLongc());
            newCol.getTheSnpPopCol().setScalec( 
                column.getSnpCol().getScalec());
        }
        catch (Exception e){
        }

        newCol.setColType(columnType);
        
        // Modifie le modèle
        ((ColumnTableModel)((TableScrollPane2)getContent()).
                            getTable().getModel()).addRow(newCol);

        // Renseigne le mapping
        newCol.setTheMapping(
            new StringBuffer(  
                String.valueOf(table.getTheAlias()))
                .append("")
                .append(column.getDisplayName())
            .toString());
        
        // Valide l'affichage
        ((TableScrollPane2)getContent()).getTable().validate();

        // Indique le changement du panneau
        ViewFactory2.notifyListener(
            602, 
            this, 
            getTheCacheManager());
    }

    /**
     * Transmet les colonnes mappées aux colonnes pour mapping 
     *    selon le mapping initial
     */
    void applyMappings(
            SortedMap mapData, 
            boolean askOverwrite) {
        
        // Parcoure les colonnes de détail
        for (Iterator it = getColumns().iterator(); it.hasNext();) {
            PopColNode column = (PopColNode)it.next();

            // Ne traite que les mappings blancs
            if (!column.getTheMapping().equals(""))
                continue;

            // Itère les sources d'expressions
            for (
                Iterator itTable=mapData.keySet().iterator();
                itTable.hasNext();
                ) {
                SourceTableNode tableNameHolder=
                    (SourceTableNode)itTable.next();
                ColumnNode node;
                { // Cherche une expression
                    Map subMap = 
                        (Map)mapData.get(tableNameHolder);
                    node=
                        ((ColumnNode)subMap.get(
                        column.getColName().toUpperCase()));
                }    

                // Renseigne le mapping
                if (node!=null){
                    if (askOverwrite){ // Si nécessaire
                        int response = 
                            new ConfirmationDialog(
                                (JFrame) null, 
                                messages.getString(decodeString57("")),
                                messages.getString(decodeString57("")),
                                decodeString57(""))
                            .getResult();
                        if (response!=0)
                            return;
                    }
                    
                    column.setTheMapping(
                        new String((
                            new StringBuffer(  
                                String.valueOf(tableNameHolder.getTheAlias()))
                                .append("")
                                .append(node.getDisplayName())
                            .toString())),
                        true);
                            
                    // Met à jour le technoSql
                    SnpTechno techno=tableNameHolder.getTechno();
                    try {
                        if (techno == null ||
                            techno.getSqlCap() == null ||
                            techno.getSqlCap().equals(""))
                            column.setExeDb("");
                    }
                    catch (SecurityAccessException e) {
                    }
                    
                    askOverwrite=false;
                     // Affiche à nouveau
                    ViewFactory2.notifyListener(
                        600, 
                        column, 
                        getTheCacheManager());
                    break;
                }
            }
        }
        // Affiche à nouveau
        this.repaint();
    }

    /**
     * Transmet les colonnes mappées aux colonnes pour mapping 
     *    selon le mapping initial
     */
    void reapplyMappings(boolean askOverwrite){
        this.applyMappings(
            ((DataPanel)getBaseAdapter()).getOwner().getTree().buildTableMap(true),
            askOverwrite);
    }

    /**
     * Renvoie l'état de cache pour le composant.
     */
    public CacheNode getCacheNode() {
        CacheNode cacheState = new CacheNode(this);
        {
            try {      
                if (getCount() == 2 &&
                    (getPop().getTableName()==null || 
                     getPop().getTableName().length()==0))
                    cacheState = new CacheNode(
                        1000, 
                        tooltipNoTable,
                        this);
            }
            catch (SecurityAccessException e){
            }
        }

        
        { // s'il y a pas de schéma ?
            final String conName = getConnectionName();
            if (conName==null || conName.length()==0) {
                final String descr;
                if (getCount()==2){
                    descr=tooltipNoSchema;
                }
                else{
                    descr = tooltipNoTarget;
                }
                // Description du niveau 0
                cacheState = 
                    new CacheNode(1000, descr, this);
            }
        }
        
        // s'il y a pas de source ?
        if (getCount()==1 && getTable()==null){
            RefRegistry persistence = 
                ((DataPanel)getBaseAdapter())
                    .getOwner().getPersistence();
            // Description du niveau 1
            cacheState = 
                new CacheNode(
                    1000,
                    SnpResPop.a(decodeString57("")),
                    this);
            ForeignKeyRef[] cSnpTables = 
                persistence.findByObjectAndType(
                    getPop(), 
                    SnpTable.getSnpObjectIObject());
            if (cSnpTables!=null){
                // Description du niveau 1
                cacheState = 
                    new CacheNode(
                        1000,
                        new SnpsPrintfFormat(
                            SnpResPop.a(decodeString57("")))
                        .sprintf(cSnpTables[0].getTargetName()),
                        this);
            }
        }
        
        if (cacheState.getLevel()==0){
            // Une colonne de clé de mise à jour sans expression
            boolean errUpdate=false;
            // Une colonne mise à jour
            boolean errUpd=false;
            for (
                Iterator it = getColumns().iterator();
                it.hasNext();
            ){
                try{
                    PopColNode col = (PopColNode)it.next();
                    String indEnable = col.getTheSnpPopCol().getIndEnable();
                    if (indEnable != null && indEnable.equals(""))
                    {
                        if (!errUpdate && col.getTheSnpPopCol().getIndKeyUpd()!=null && 
                            col.getTheSnpPopCol().getIndKeyUpd().equals("") && 
                                (col.getTheMapping()==null ||
                                 col.getTheMapping().length()==0))
                        {
                            errUpdate=true;
                        }
                        if (!errUpd && col.getTheSnpPopCol().getIndUpd()!=null &&
                            col.getTheSnpPopCol().getIndUpd().equals(""))
                        {
                            errUpd=true;
                        }
                    }
                }
                catch(SecurityAccessException e){
                }
            }
            if (errUpdate && errUpd)
                cacheState = new CacheNode(
                    1000,
                    tooltipNoKeyUpdate,
                    this);
        }
        setToolTipText(cacheState.describe());
        return cacheState;
    }

    /**
     * Redimensionnement des composants pour permettre au champ d'expression
     *    de s'agrandir avec la fenêtre.
     */
    public void componentResized(ComponentEvent evt) {
        // Appelle le redimentionnement naturel
        super.componentResized(evt);
        
        // Revalide.
        this.content.validate();
    }

	/**
	 * Creates a tool tip for this panel.
	 * @return the created tool tip.
	 */
	public JToolTip createToolTip() {
		return new PlainToolTip();
    }    

    /**
     * Retourne l'état de cache du composant.
     */
    private int getCacheState() {
        // Lance la résolution de la vue et retourne son niveau
        return ViewFactory2.resolveView(this, getTheCacheManager()).getLevel();
    }

    /**
     * Obtient les colonnes. Retourne la liste des colonnes sous la
     *		forme d'objets PopColNode.
     * @return la liste de nos colonnes. 
     */
    public List getColumns() {
        return ((ColumnTableModel)((TableScrollPane2)getContent()).
                    getTable().getModel()).getRows();
    }

    /**
     * Retourne le nom de connexion associé, le cas échéant.
     */
    public String getConnectionName() {
        GeneratedSnpConnect conn = getConnect();
        if (conn!=null){
            try {
                return conn.getConName();
            }
            catch (SecurityAccessException e) {
            }
        }
        return "";
    }

	/**
	 * Obtient les enfants courants. 
     * @return la liste de nos colonnes. 
	 */
	public Object[] getCurrentChildrenWithCoherence() {
		// Retourne la liste de nos colonnes
		return getColumns().toArray();
	}

    /**
     * Renvoie le label descriptif pour ce panneau.
     * @return label descriptif pour ce panneau, constant.
     */
    public String getDescribingString() {
        return describingText;
    }

    /**
     * Renvoie la couleur du panneau.
     */
    protected Color getHighlightColor() { 
        // Cherche le niveau de statut
        switch(getCacheState()) {
    		// Attention
    		case 10:
    			return ConstraintController.WARNING_COLOR;
                
    		// Erreur
    		case 1000:
    			return ConstraintController.ERROR_COLOR;
    
            default:
                return ConstraintController.DISABLED_COLOR;
        } 
    }

    /**
     * Renvoie le nom de la clé de la source.
     */
    public String getKeyName() throws SecurityAccessException {
        return getPop().getKeyName();
    }

    /**
     * Retourne la techno utilisée par la connexion.
     */
    public SnpTechno getTechnoInstance() {
        SnpConnect conn = getConnect();
        if (conn!=null){
            try {
                return (SnpTechno)
                    conn.getLinkConnectTechno().getInstance();
            }
            catch (SecurityAccessException e) {
            }
            catch (Exception e) {
            }
        }        
        return null;
    }
    
    /**
     * Retourne le langage de la techno utilisée.
     */
    public SnpsLanguage getLanguage() {
        SnpConnect conn = getConnect();
        if (conn!=null){
            try {
                SnpTechno techno = (SnpTechno)conn.getLinkConnectTechno().getInstance();
                if (techno!=null)
                    return DwgLanguageBuilder.getLanguage(null, techno, false);
            }
            catch (Exception e) {
            }
        }        
        return null;
    }
    
    /** Fournit le gestionnaire des déplacements de la souris **/
	protected TableMouseListener getMouseHandler(){
		return mouseHandler;
	}
    
    /**
     * Obtient le snpconnect utilisé à la base de ce panneau de mapping
     */
    public SnpConnect getConnect(){    
        if (connect != null)
            return connect;
            
        // Cherche un contexte
        String scenario = null;
        try {
            scenario = getPop().getOptCtxCode();// par défaut
            if (getPop().getTargCtxCod()!=null &&
                getPop().getTargCtxCod().length()>0)
                scenario = getPop().getTargCtxCod();
        }
        catch (SecurityAccessException e) {
        }
        
        if (scenario==null || scenario.length()==0)
            return null;
            
        String workStr = null;
        if (getCount()==2) { // pour la cible
            try {
                workStr = getPop().getLschemaName();
            }
            catch (SecurityAccessException e) {
            }
            
        }
        else{ // pour le source
            try {
                workStr = getTable().getLschemaName();
            }
            catch (Exception e) {
            }
        }
               
        if (workStr!=null && workStr.length()>0) {
            try {
                
                connect = SnpConnect.getSnpConnect(
                        workStr, 
                        scenario, 
                        getPop().getSecurityConnection(),
                        getPop().getSecurityConnection(),
                        getPop().getSecurityToken());
            }
            catch (Exception e) {
            }
        }
        if (connect!=null)
            connectHelper.setTechno(getTechnoInstance());
            
        return connect;
    }
    
    /**
     * Renvoie le numéro de pop : 0 sans population, 1 ou 2 selon l'étape.
     */
    public int getCount() {
        if (this.pop == null)
            return 0;
        else {
            try {
                return (pop.getWstage().equals("")?1:2);
            }
            catch (SecurityAccessException e){
                return 0;
            }
        }
    }
    
    /** Obtient le gestionnaire de cache du panneau */
    public ViewFactory2 getTheCacheManager() {
        // Vérifie le gestionnaire de cache
        if (cacheManager == null) {
            ViewFactory2.refreshAll();                                               
        } 
        return cacheManager;
    }

    /**
     * Renvoie la fenêtre qui contient le paneau.
     */
    public GraphicalDesktopPane getBaseAdapter(){
        return this.frame;
    }

    /**
     * Renvoie la population associée.
     */
    public SnpPop getPop() {
        return pop;
    }

    /**
     * Renvoie la table source associée ou null.
     */
    public SnpTable getTable() {
        return table;
    }

    /** Fournit la clé de cohérence. */
    public Object getWithCoherenceKey() {
        if(coherenceKey == null) {
            coherenceKey = ViewFactory2.newId();
        }
        return coherenceKey;
    }

	/**
	 * Fournit la liste des propriétés.
	 * @return la liste de propriétés.
	 */
	public PropertyModel getWithProperties() {
		// Vérifie l'objet
		if(properties == null) {
			// Construit une liste de propriétés
			properties = new JoinProperties(this, this);
		}

		// Retourne la liste de propriétés
		return properties;
	}
    
    /**
     * Renvoie vrai si une colonne présente un conflit de clé.
     * @return vrai si une colonne présente un conflit de clé
     */
    public boolean hasKeyConflict() {
        boolean conflictMarker = false;
        for (
            Iterator it = getColumns().iterator();
            (!conflictMarker && it.hasNext());
            ) {
            conflictMarker = ((PopColNode)it.next()).hasReferencingPops();
        }
        return conflictMarker;
    }
    
	/**
	 * Lance une vérification des colonnes impliquées dans la clé affichée.
	 */
	protected void updateKeyColumns(){
        // Réinitialise les marques de clé
        for (
            Iterator it = getColumns().iterator();
            it.hasNext();
        ){
            ((PopColNode)it.next())
                .setKeyUpdateFlag(false);
        }
        try{
            if (getKeyName()==null){
                // Sans clé, reprend l'indicateur de chaque colonne
                for (
                    Iterator it = getColumns().iterator();
                    it.hasNext();
                ){
                    PopColNode column = (PopColNode)it.next();
                    column.setKeyUpdateFlag(
                        SnpsStringTools.replaceNVL(
                            column.getTheSnpPopCol().getIndKeyUpd()).equals(""));
                }
            }
            else {
                // Détermine la clé d'insertion
                DwgObject popObject = getPop();
                try{
                    Vector vecResult = 
                        GeneratedSnpKey.getObjectLst(
                            new SnpsParam[]{
                                new SnpsParam (
                                            getKeyName(), 
                                            12,
                                            decodeString57("")),
                                new SnpsParam (
                                            getTable().getITable(),
                                            2,
                                            decodeString57(""))},
                            popObject.getRepositoryConnection(),
                            popObject.getSecurityConnection(),
                            popObject.getSecurityToken(),
                            decodeString57(""));
                	if (vecResult.size() == 1){
                		// Récupère la clé de la table
                		SnpKey snpKey =(SnpKey)vecResult.get(0);
                		for (Iterator iter = snpKey.getLinkKeyKeyCol().getInstanceLst().iterator();iter.hasNext();){
                			SnpKeyCol keyCol = (SnpKeyCol)iter.next();
							SnpCol snpCol = (SnpCol)keyCol.getLinkKeyColCol().getInstance();
							String strColKey = snpCol.getColName();

                			// Cherche la colonne dans la clé
                			for (Iterator iterCol = getColumns().iterator();iterCol.hasNext();){
                				PopColNode pkc = (PopColNode)iterCol.next();
                                
                				if (SnpsStringTools.replaceNVL(pkc.getColName()).equals(strColKey)){
                					pkc.setKeyUpdateFlag(true);
                				    break;
                                }
                            }
                        }
					}                    
                }
                catch (Exception e){
                }
            }
        }
        catch (SecurityAccessException e){
        }
        this.repaint();
	}

    /**
     * Renvoie vrai si un point est dans <code>this</code>.
     * @param p Point.
     * @return toujours false.
     */
    public boolean contains2(Point p) {
        return false;
    }
    
    /**
     * Return true si un point est dans this.
     *
     * @param p point to check.
     * @return always false.
     */
    public boolean hitTest(Point p) {
        return false;
    }
    
    /**
     * Indique si le panneau montre un marqueur.
     * @return si le marqueur est affiché
     */
    protected boolean showsMarker() {
        if (getTheCacheManager()==null)
            return true;
        CacheNode view = 
            ViewFactory2.resolveView(this, getTheCacheManager());
        return (view.getLevel()>0);
    }
	
    /**
     * Retire la colonne correspondant à l'index envoyé.
     * 
	 * @param index index de la colonne
	 */
	public void assignColumn(int index){
		if (index>=0){
			DataPanel frame = (DataPanel)getBaseAdapter();
            PopColNode pkc = (PopColNode)getColumns().
                get(index);
            
            // Détache la colonne de ses tables sources
            for (Iterator it = pkc.getKeySet().iterator();
                it.hasNext();){
                ((SourceTableNode)it.next()).unregister((MapProvider)pkc);
            }

            // Récupère l'editeur
            PopCodeGenerator popCodeGenerator = 
                frame.getOwner();
            popCodeGenerator.getSelectedItems().add(pkc.getTheSnpPopCol());
            
            // Change le modèle
            ((ColumnTableModel)((TableScrollPane2)getContent()).
                getTable().getModel()).removeRow(index);
			attachColumn(
                popCodeGenerator, 
                pkc);
            // Indique le changement du panneau
            ViewFactory2.notifyListener(
                605, 
                this, 
                getTheCacheManager());
            frame.updateTooltips();
		}
    }

    /**
     * Enlève un listener de souris.
     * @param listener objet à déconnecter comme listener de souris.
     */
    public void removeMouseListener(MouseListener listener) {
        super.removeMouseListener(listener);
        if (listener instanceof TableMouseListener) {
            setMouseHandler((TableMouseListener) null);
        }
    }

    /**
     * Oublie la connexion mémorisée.
     */
    public void resetConnect() {
        connect = null;
    }

    /**
     * Enlève la table courante. 
     */
    public void clearTable(){
        setTable((SnpTable) null);
    }

    /**
     * Enlève les colonnes, laisse juste la population.
     */
    public void resetColumns() {
        loadTableColumns((SnpTable) null);
    }
    
	/**
	 * Change le nom de la clé associée à la population.
	 * @param str nom de la clé pour la propriété.
    **/
	public void setKeyName(String str) throws SecurityAccessException {
        getPop().setKeyName(str);
        updateKeyColumns();
	}

	/**
	 * définit le gestionnaire d'évènements de souris utilisé dans ce paneau,
	 * en le connectant au contenu à la place de l'ancien.
	 * @param listener l'instance du listener de souris.
	 */
	protected void setMouseHandler(TableMouseListener listener){
		
        if (mouseHandler!=null)
            getContent().removeMouseListener(mouseHandler);
        
        // Définition de la nouvelle instance
        mouseHandler = listener; 
        
        if (mouseHandler!=null)
            getContent().addMouseListener(mouseHandler); 
	}

    /**
     * Consulte la table pour mettre à jour l'affichage.
     */
    protected void updateTableLabel(){
        if (getPop()==null)
            return;
        try{
            String str = decodeString57("");
            if (getCount() == 1) 
            	str += decodeString57("");
			else
            	str += decodeString57("");
            if (table==null){
                if (getPop().getTableName()==null)
                    this.setTitleWithIconPath(
                        defaultTableLabel,
                        str);
                else
                    this.setTitleWithIconPath(
                        getPop().getTableName(),
                        str);
            }
            else{
                this.setTitleWithIconPath(
                    table.getTableName(),
                    str);
            }
        }
        catch(SecurityAccessException e){
            ErrorDisplay.showError(
                e, 
                this, 
                errUpdateLabel);
        }
    }
 
    /** Définit le gestionnaire de cache du panneau */
    public void setTheCacheManager(ViewFactory2 theCacheManager) {
        cacheManager = theCacheManager  ;
    }

    /**
     * Charge une population.
	 * @param pop population à charger
	**/
    protected void loadPop(SnpPop pop){
        new Vector();
        try{
            this.pop = pop;
            // Réinitialise la liste des objets
            List listObj = getColumns();
            listObj.clear();
    		if (pop==null) {
                loadTableColumns((SnpTable) null);
                return;
            }
            // Charge la table associée 
            if (!pop.getITable().isIsNull())
                loadTableColumns((SnpTable)pop.getLinkPopTable().getInstance());
            else
                loadTableColumns((SnpTable) null);
            
            listObj.clear();
    		
            // Récupère les colonnes déjà affectées
            Vector v1 = pop.getLinkPopPopCol().getInstanceLst();
            String listCol[]=new String[0];
    		if (v1!=null && v1.size()>0){
                listCol = new String[v1.size()];
                int i = 0;
                for (
                    Iterator it = v1.iterator();
                    it.hasNext();
                    ){
                    SnpPopCol snpPopCol = (SnpPopCol)it.next();
                    listObj.add(new PopColNode(this, snpPopCol));
                    
                    // Garde le nom au chaud
                    listCol[i++]=new String(snpPopCol.getColName());
                }
    		}
            
            // Ajoute les colonnes disponibles de la table si elle existe
    		if (table!=null){
                AbstractList vC = table.getLinkTableCol().getInstanceLst();
                Arrays.sort(listCol);
                for (
                    Iterator it = vC.iterator();
                    it.hasNext();
                    ){
        			SnpCol snpCol = (SnpCol)it.next();
                    
                    // Vérifie s'il est déjà chargé
                    if (Arrays.binarySearch(listCol, snpCol.getColName())<0)
                        listObj.add(
                            new PopColNode(
                            this,
                            snpCol));
                }
    		}
        }
        catch(Exception e){
            ErrorDisplay.showError(
                e, 
                this, 
                errLoadPop);
        }
        
        updateTableLabel();
        
        // Charge la liste graphique des objets avec la liste de l'objet
        ((ColumnTableModel) ((TableScrollPane2)content)
            .getTable().getModel())
            .fireTableDataChanged();
        updateKeyColumns();
    }

    /**
     * Change la table de la population courante.
	 * @param table table à charger
	**/
	public void setTable(SnpTable table){
			
        if (hasKeyConflict()){
            new KeyDismissDialog(
                this, 
                1, 
                msgKeyConflictTitle, 
                msgKeyConflict,
                0);
            return;
        }
        loadTableColumns(table);
        
		try{
            this.setKeyName(null);
            this.getPop().setTargCtxCod(null);
            
            if (getCount() == 1){
                SnpTable snpTable = getTable();
                { // Modifie le schéma de travail
                    if (getPop().getIndWorkTarg() != null
                        && getPop().getIndWorkTarg().equals("")){
                        try {
                            getPop().setLschemaName(
                                snpTable.getLschemaName());
                        }
                        catch (Exception e){
                            ErrorDisplay.showError(
                                e, 
                                this, 
                                errSetTable);
                        }
                    }
                }
                if (!getPop().getITable()
                    .equals(snpTable.getITable())){
                    getPop().setITable(snpTable.getITable());
                    getPop().setIMod(snpTable.getIMod());
                    getPop().setTableName(snpTable.getTableName());
                }
            }
            else{
                getPop().setITable(new DbInt());
                getPop().setIMod(new DbInt());
                getPop().setTableName(null);
            }
		}
		catch(SecurityAccessException e){
			ErrorDisplay.showError(
                e, 
                this, 
                errResetTable);
		}
        
        // Load interface description
        updateTableLabel();
		
        // Cherche et renseigne la clé
        if (getTable()!=null){
            try {
                AbstractList vC = getTable().getLinkTableKey().getInstanceLst();
                GeneratedSnpKey snpKey=null;
                for (
                    Iterator it = vC.iterator();
                    it.hasNext();
                    ) {
                    GeneratedSnpKey candidate = (SnpKey)it.next();
                    // Garde la dernière clé du type recherché
                    if (candidate.getConsType()
                        .equals(decodeString57("")))
                        snpKey = candidate;
                }
                if (snpKey == null)
                    this.setKeyName(null);
                else
                    this.setKeyName(
                        snpKey.getKeyName());
            }
            catch(Exception e){
                ErrorDisplay.showError(
                    e, 
                    this, 
                    errLoadKey);
            }
        }
    }

    /**
     * Charge les colonnes de la table.
     */
    protected void loadTableColumns(SnpTable snpTable){
        PopCodeGenerator generator = 
            ((DataPanel)getBaseAdapter()).getOwner();
            
        // Retient la nouvelle table associée
        this.table = snpTable;
        
        // Supprime toutes les lignes attachées à la table dans le modèle 
        // et dans l'éditeur de population
        Collection hold = generator.getSelectedItems();
        for (Iterator it = getColumns().iterator();
            it.hasNext();
            ){
            PopColNode column = (PopColNode)it.next();
            hold.add(column.getTheSnpPopCol());
            // Interrompt les liens avec les tables sources
            for (Iterator itOwner = column.getKeySet().iterator();
                itOwner.hasNext();){
                ((SourceTableNode)itOwner.next()).unregister((MapProvider)column);
            }
        }
        // Rattache les anciennes colonnes à l'éditeur
        for (Iterator it = getColumns().iterator();
            it.hasNext();
            ) {
            attachColumn(generator, (PopColNode)it.next());
        }
        // Effacement des anciennes colonnes
        getColumns().clear();
        // Effacement de la liste des colonnes indexées
        columnsByIcol.clear();
        try {
            if (table!=null){
        		for (
                    Iterator it2 = table.getLinkTableCol().getInstanceLst().iterator();
                    it2.hasNext();
                    ){
        	    	SnpCol col = (SnpCol)it2.next();
    				columnsByIcol.put(
                        col.getICol(), 
                        col);
                    getColumns().add(new PopColNode(this, col));
                }
            }
            updateTableLabel();
        }
        catch (Exception e){
            ErrorDisplay.showError(
                e, 
                this, 
                errLoadColumns);
        }
        
        // Charge la liste graphique des objets avec la liste de l'objet
        ((ColumnTableModel) ((TableScrollPane2)content)
            .getTable().getModel())
            .fireTableDataChanged();
    }
    
    /**
     * Inscrit la colonne et son mapping auprès de l'éditeur de population.
     */
    private void attachColumn(
            PopCodeGenerator generator,
            PopColNode column){
        try{
            // Met à jour la liste des PopCol et des SnpTxtCrossR
            generator.purgeObjects(
                SnpPopCol.getSnpObjectIObject(), 
                column.getTheSnpPopCol().getIPopCol());
            generator.purgeObjects(
                SnpTxtCrossR.getSnpObjectIObject(), 
                column.getTheSnpPopCol().getITxtMap());
        }
        catch (SecurityAccessException e){
        }
    }
    
    /**
     * Réagit au changement d'un attribut et notifie le cache.
     */
    public void notifyPropertyChanged(String propertyName) {
        if (propertyName!=null) {
        	if (propertyName.equals(decodeString57(""))){
                PopCodeGenerator generator =
                    ((DataPanel)this.getBaseAdapter()).getOwner();
        	    RefRegistry persist = 
                        generator.getPersistence();
                
                // Invalide les clés
                ForeignKeyRef[] tabKey = 
                    persist.findByObject(generator.getPop());
                if (tabKey!=null) {
                    for (
                        int i = 0;
                        i < tabKey.length;
                        i++) {
                        ForeignKeyRef fkr = tabKey[i];
                        if (fkr.getTargetKey().equals(SnpKey.getSnpObjectIObject()))
                            persist.removeAndMark(fkr);
            		}
            	}
        		try{
                    String updKey = null;
                    if (getPop().getKeyName()==null) updKey = "";
                    for (
                        Iterator it = getColumns().iterator();
                        it.hasNext();
                        ){
                        ((PopColNode)it.next())
                            .getTheSnpPopCol().setIndKeyUpd(updKey);
                    }
        		}
        		catch(SecurityAccessException e){
                    ErrorDisplay.showError(e, this, errUpdateKey);
        		}
            }
            else if (propertyName.equals(
                decodeString57(""))){
                this.updateTableLabel();
            }
            ViewFactory2.notifyListener(
                606, 
                this, 
                getTheCacheManager());
        }
        else {
            ViewFactory2.notifyListener(
                604, 
                this, 
                getTheCacheManager());
        }
    }
    
    /** Fournit une instance de Dt manager */
    DtIndex getConnectHelper(){
        return connectHelper;
    }



    private static String decodeString57(String arg){char[] c = arg.toCharArray();
        for (int i=0,l=c.length;i<l;i++){
            int v=c[i];
            switch(i%5){
                case 0:
                    v^=56;
                    break;
                case 1:
                    v^=123;
                    break;
                case 2:
                    v^=4;
                    break;
                case 3:
                    v^=79;
                    break;
                default:
                    v^=20;
                    break;
            }
            c[i]=(char)v;
        }return new String(c);}

}
