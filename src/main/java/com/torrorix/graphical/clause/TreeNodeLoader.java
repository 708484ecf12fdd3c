/*
 * Binds an expression value to a language resolved from a logical schema and keeps the value's
 * segment items in step with the technos of the tables shown. Setting the schema name runs
 * readLanguage and installs the result with changeLanguage. setValue and setLschemaName notify the
 * cache manager, with codes 400 and 401, only when something changes. loadTechnos reloads items
 * and, while the default language is installed, adopts whichever table techno's language yields
 * the most items. replaceColumnAliases rewrites the value, putting column headings in place of
 * segment markers.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.graphical.a.columns.PropertyBinding;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.language.NameValuePair2;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.format.SegmentMeta;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

public class TreeNodeLoader 

  extends PropertyBinding 

    implements CacheOwner 
{
	/* resource bundle*/
	private static ResourceBundle bundle9 = ResourceBundle.getBundle(decodeString(""));  
	
	/* the name of the lschema*/
    protected String  lschemaName = ""; 
    
    /* the cache manager*/
    private ViewFactory2 cacheManager = null;
    
    /* the cache coherence key*/
    private Object            coherenceKey 	= null;
    /*flag to prevent nested calls*/
    private boolean resolving = false;
    // Messages
    public static final String MSG_NO_SCHEMA = bundle9.getString(decodeString(""));
    public static final String MSG_TECHNO_FAILED = bundle9.getString(decodeString(""));
    public static final String ERROR_CONTEXT = bundle9.getString(decodeString(""));
    public static final String MSG_LANGUAGE = bundle9.getString(decodeString(""));
	
    /* describing string */
    public static final String DESCRIBING_STRING = bundle9.getString(decodeString(""));



	/**
	 * Creates the loader for the given lschema name and value.
	 */
	TreeNodeLoader(PopEditorPanel popEditorTreePanel, DwgObject root, String defaultLanguage, String value)
    {
        super(popEditorTreePanel, root, value);
        try{            
           // The new name is stored before readLanguage runs, so if it throws, the name stays
           // changed but no language is installed; the exception is swallowed so construction
           // completes.
           setLschemaName(defaultLanguage);
        }catch(SecurityAccessException sae){
            // set Lschema Name Failed
        }
        
    }
 
	/**
	 * Resolves a schema name according to lschemaName, finds that logical schema's techno and
	 * builds its language; with no techno, or when building fails, it uses the language built with
	 * no techno, and it may return null if that also fails.
	 */
	protected SnpsLanguage readLanguage() throws SecurityAccessException {
		
		SnpsLanguage language = null;
		SnpTechno techno = null;
		PopCodeGenerator popCodeGenTree = getTreeNode();
		SnpPop pop = popCodeGenTree.getPop();
		
		// A null schema name skips the lookup and goes straight to the no-techno language.
		if (getLschemaName3() != null) {
			String schemaName = null;
				
			if (getLschemaName3().equals("")) {                
				// Aliases come from the current items: a prefix that tokenizes into exactly two
				// markers contributes its first marker's name.
				Collection sourceTables = loadTechnos();
				Iterator iter = sourceTables.iterator();
				Set aliases = new HashSet();
				
				while (iter.hasNext()) {
					NameValuePair2[] markers = getLanguage().tokenize(((SegmentMeta) iter.next()).getPrefix(), "");
					if (markers.length == 2) {
						aliases.add(markers[0].getName());
					}
				}


				// Every alias found in the tree overwrites schemaName, so the last match in the
				// HashSet's unspecified order wins.
				for (iter = aliases.iterator(); iter.hasNext();) {
					SourceTableNode txSourceTableNode = popCodeGenTree.getTree().findTableByAlias((String) iter.next());
					if (txSourceTableNode != null) {
						schemaName = txSourceTableNode.getTheSourceTable().getLschemaName();
					}
				}
			} else if (getLschemaName3().equals("")) {
				schemaName = pop.getLschemaName();
			} else if (getLschemaName3().equals("")) {                        
				// A null ITable means the pop's own schema is used; otherwise the body table's
				// schema, and any failure there leaves schemaName null.
				if (pop.getITable().isIsNull()) {
					schemaName = pop.getLschemaName();
				} else {
					try {                            
						schemaName = popCodeGenTree.getChildren().getBody().getTable().getLschemaName();
					} catch (Exception ex) {
                  // Exception: unable to get schema name
					}
				}
			}
	
			// Only a name of nonzero length after replaceNVL is looked up; a failed lookup is
			// shown under ERROR_CONTEXT and leaves techno null.
			if (StringTools.replaceNVL(schemaName).length() > 0) {
				try {
					SnpLschema txLschema = PopCodeGenerator.findLschema(schemaName, pop.getSecurityConnection(), pop.getSecurityConnection(), pop.getSecurityToken());
					if (txLschema != null) {
						techno = (SnpTechno) txLschema.getLinkLschemaTechno().getInstance();
					}
				} catch (Exception e) {
					com.torrorix.graphical.api.ErrorDisplay.showError(e, popCodeGenTree.getTree(), ERROR_CONTEXT);
				}
			}
		}
                
		if (techno == null) {
			try {
				// Failures building the no-techno language are ignored, leaving language null.
				language = com.torrorix.dwg.DwgLanguageBuilder.getLanguage(null, null, false);
			} catch (Exception e1) {
			}
		} else {
			try {
				language = com.torrorix.dwg.DwgLanguageBuilder.getLanguage(null, techno, false);                
				
				// Items are reloaded for the new techno language; any failure in building or
				// reloading is shown with MSG_TECHNO_FAILED and the no-techno language replaces
				// it.
				loadTechnos();                
			} catch (Exception e) {
				com.torrorix.graphical.api.ErrorDisplay.showError(e, popCodeGenTree.getTree(), MSG_TECHNO_FAILED);
				try {
					language = com.torrorix.dwg.DwgLanguageBuilder.getLanguage(null, null, false);
				} catch (Exception e1) {
				}
			}
		}
		
		return language;
	}
    
    /**
     * Reloads the techno-dependent items as a side effect and returns a new empty CacheNode on
     * each call.
     */
    public CacheNode getCacheNode() {   
        this.loadTechnos();
        return new CacheNode();
    }

	/**
	 * Reload techno dependant items . 
	 * 
	 * @see #getItems()
	 * 
	 */
	public Collection loadTechnos() {                         
		// Re-entry guard: a call made while a reload is running returns the current items instead
		// of starting another pass.
		if(resolving){
			return getItems();
		}
		
		resolving=true;
		//resolve all techno
		SnpsLanguage currentLanguage = getLanguage();
		SnpsLanguage defaultLanguage = null;
		try{            
			// Fetched only for the identity check below; a failure leaves it null.
			defaultLanguage = DwgLanguageBuilder.getLanguage(null, null, false);
		}catch(Exception e){}

		loadLanguageItems(currentLanguage);

		// Reference comparison: the search over table technos runs only when the installed
		// language is this very default instance.
		if (currentLanguage == defaultLanguage) {
			// if current language is the default language we can dynamicly change the language

			Set ts = new HashSet();
			Class nodeClass;
			try {
				// The class is loaded by name to collect every component of that type in the
				// context; each is then cast to SourceTableNode.
				nodeClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			for (Iterator iter = GraphicalDesktopPane.collectComponents(getContext(), nodeClass).iterator(); iter.hasNext();) {
				SourceTableNode txSourceTableNode = (SourceTableNode) iter.next();
				// The set drops duplicates, so each distinct techno is tried once.
				ts.add(txSourceTableNode.getTechno());
			}

			// determine the language with the most items
			int maxSize = 0;
			// Each candidate loads its items in turn, and the strict greater-than keeps the first
			// one reaching the top count: counts 3, 5, 5 choose the second, while all zero leaves
			// maxSize 0 and the language unchanged.
			for (Iterator iter = ts.iterator(); iter.hasNext();) {
				SnpTechno techno = (SnpTechno) iter.next();
				try {
					SnpsLanguage language = techno.getDefaultLanguage();

					loadLanguageItems(language);
					if (getItems().size() > maxSize) {
						maxSize = getItems().size();
						currentLanguage = language;
					}
				} catch (Exception e) {
					// Do nothing If failed
				}
			}

			// if the language change we reload it
			if (maxSize > 0) {
				// The items last loaded belong to the final candidate, so the winner's items are
				// reloaded before it is installed.
				loadLanguageItems(currentLanguage);
				changeLanguage(currentLanguage);   
			}
		}
		resolving=false;
		return getItems();
	}
    

    public Object[] getCurrentChildrenWithCoherence() 
    {
        return new Object[0];
    }
    

    public String getDescribingString() {                
        return DESCRIBING_STRING;
    }
    
    /**
     *  Getter method for lschemaName
     *  @return  the lschemaName
     */
    public String getLschemaName3()
    {
        return lschemaName;
    }
    
    public ViewFactory2 getTheCacheManager(){
        if(cacheManager==null)
            ViewFactory2.refreshAll();
        return cacheManager;
    }
    
    private PopCodeGenerator getTreeNode(){
        return ((PopEditorPanel)getContext()).getController();
    }
    
    /**
     * Created lazily on the first request and reused afterwards.
     */
    public Object getWithCoherenceKey() {
        if(coherenceKey == null){
            coherenceKey = ViewFactory2.newId();
        }
        return coherenceKey;
    }
    
    /**
     *  Setter method for lschemaName
     *  @param  lschemaName the lschemaName
     */
    void setLschemaName(String lschemaName)throws SecurityAccessException
   {
        // The incoming name is compared after replaceNVL, but the raw argument is stored; an equal
        // name changes nothing and sends no notification.
        if(!StringTools.replaceNVL(lschemaName).equals(getLschemaName3())){
            this.lschemaName = lschemaName;
            changeLanguage(readLanguage());
            if (getTheCacheManager() != null) {
                // Schema-name changes notify with 401, while value changes in setValue use 400.
                ViewFactory2.notifyListener(401
                        ,this,getTheCacheManager());
            }
        }
    }
    
    public void setTheCacheManager(ViewFactory2 cacheManager){
        this.cacheManager = cacheManager;
    }
    
    protected void setValue(String value)throws SecurityAccessException {
        // Both sides go through replaceNVL; only a differing value reaches super.setValue and the
        // 400 notification.
        if (!StringTools.replaceNVL(value).equals(
            StringTools.replaceNVL(getValue())))
        {
            super.setValue(value);
            if (getTheCacheManager() != null) {
                ViewFactory2.notifyListener(400, this, getTheCacheManager());
            }
        }   
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        try{
            // If reading the value throws SecurityAccessException, the text is built from the
            // exception message instead.
            return new StringBuffer(decodeString(""))
                .append(getValue())
                .append(decodeString(""))
                .append(getLanguage())
                .append(decodeString(""))
                .append(getLschemaName3())
                .toString();
        }catch(SecurityAccessException sae){
            return new StringBuffer(decodeString(""))
                .append(sae.getMessage()).toString();
        }
    }
             
    /**
     * Extract alias attributes and replace them by column heading.
     */
    public String replaceColumnAliases(PopEditorPanel popEditorTreePanel) throws SecurityAccessException{

		String value = getValue();
		if (value == null) {
			return null;
		}
		
		// The items are copied so sorting leaves the binding's own list in place; the substring
		// calls below need each segment to start at or after the previous segment's end, or
		// substring throws.
		List segmentMetas = new ArrayList(getItems());

		Collections.sort(segmentMetas, new LanguageValueComparator(this));
		StringBuffer returnValue = new StringBuffer();
		int position = 0;
		for (Iterator iter = segmentMetas.iterator(); iter.hasNext();) {
			SegmentMeta sm = (SegmentMeta) iter.next();

			// Text between the previous segment's end and this segment's start is copied
			// unchanged: for value "a+T.C+b" with prefix "T.C" at 2, "a+" is copied and position
			// becomes 5.
			returnValue.append(value.substring(position, sm.getPosition()));
			//right shift
			position = sm.getPosition() + sm.getPrefix().length();
			//lookup markers
			NameValuePair2[] marker = getLanguage().tokenize(sm.getPrefix(), "");
			
			// A marker that matches no table, or a column with an empty heading, keeps the
			// original prefix text.
			SourceTableNode sourceTableNode = popEditorTreePanel.findTableByLanguage(marker);
			if(sourceTableNode!=null){
				GeneratedSnpCol txSnpCol = sourceTableNode.findColumn(marker).getSnpCol();
				if(txSnpCol== null || SnpsStringTools.replaceNVL(txSnpCol.getColHeading()).length()==0){
					returnValue.append(sm.getPrefix());
					continue;
				}			
				// With more than one marker, the first marker's name is kept in front of the
				// heading.
				if(marker.length >1 ){
					returnValue.append(marker[0].getName())
									.append("");
				}
				returnValue.append(txSnpCol.getColHeading());                
			}else{
				returnValue.append(sm.getPrefix());
			}
		}
		// The remainder after the last segment is appended, so a value with no segments comes back
		// unchanged.
		returnValue.append(value.substring(position));

		return returnValue.toString();
	}
    
    /**
     * Each character is XORed with a key picked by its position modulo 5, using a different key
     * set from DragItem's; applying it twice restores the input.
     */
    private static String decodeString(String string) {
		char[] chars = string.toCharArray();
	
		int len = chars.length;
	
		for (int i = 0; i < len; ++i) {
			char c = chars[i];
			int k=0;
	
			switch (i%5) {
			case 0:
				k = 0x78;
				break;
			case 1:
				k = 0x6f;
				break;
			case 2:
				k = 0x4c;
				break;
			case 3:
				k = 0x09;
				break;
			case 4:
				k = 0x70;
				break;
			}
	
			chars[i] = (char)(c ^ k);
		}
	
		return new String(chars);
	}
}
