/*
 * Wraps one column model object, either an SnpCol or an SnpPopCol, for a ColumnSource owner. Name
 * and type come from the SnpPopCol when present. Heading and positions come from the SnpCol,
 * reached directly or through the pop column's link. setColName checks the owner's other columns
 * for a clashing name before writing. getColName and getColType catch failures and fall back to
 * replaceNVL, while getHeading and the position getters pass SecurityAccessException to the
 * caller.
 */
package com.torrorix.graphical.a.columns;

/**
 * Classe de groupe de colonne
 */
public class ColumnInfo implements java.io.Serializable
{
	/**
	 * The runtime class of this object, SnpCol or SnpPopCol, decides every lookup below.
	 */
	private com.torrorix.dwg.DwgObject dwgObject;
	private ColumnSource owner = null;
	/**
	 * filterByType casts each element to MapProvider, so any other type stored here makes that
	 * call fail.
	 */
	private java.util.Set columnSet = new java.util.HashSet() ;

	public static boolean swapFlag = false;

	/**
	 * Resource texts passed as error keys to ErrorDisplay: errorKeyName for a clashing name and
	 * errorKeyType for a failed type update.
	 */
	public static final String errorKeyGeneric = com.torrorix.res.SnpResDiagram.getString(decode(""));
	public static final String errorKeyName = com.torrorix.res.SnpResDiagram.getString(decode(""));
	public static final String errorKeyType = com.torrorix.res.SnpResDiagram.getString(decode(""));

	protected ColumnInfo( ColumnSource owner, com.torrorix.dwg.DwgObject object )
	{
		boolean swapFlag = ColumnInfo.swapFlag;
		this.owner = null;
		columnSet = new java.util.HashSet() ;
		
		this.setOwnerGroup( owner );
		this.setDwgObject( object );
		
		if ( com.torrorix.core.SnpsObject.pendingCount != 0)	{
		    ColumnInfo.swapFlag = !swapFlag;
		}
	}

	/**
	 * Returns null, not a replaced value, when no SnpCol resolves; the comparator wraps the result
	 * with replaceNVL.
	 */
	protected String getHeading() throws com.torrorix.core.SecurityAccessException
	{
		if( this.getSnpCol() == null ) return null;
		else                           return this.getSnpCol().getColHeading();
	}

	/**
	 * The pop column's name takes priority over the base column's. The result always passes
	 * through replaceNVL, including when neither column exists or access is denied.
	 */
	public String getColName()
	{
		String name = null;
		try
		{
			if( this.getTheSnpPopCol() != null ) name = this.getTheSnpPopCol().getColName();
			else
			{
				if( this.getSnpCol() != null )   name = this.getSnpCol().getColName();
			}
		}
		catch( com.torrorix.core.SecurityAccessException sae )
		{
		}
		return com.torrorix.tools.core.SnpsStringTools.replaceNVL( name );
	}

	/**
	 * Quoting is skipped when the owner has no language, and any failure while quoting falls back
	 * to the unquoted name.
	 */
	public String getDisplayName()
	{
		String name = getColName();
		if (getOwnerGroup().getLanguage()!=null)
		try
		{
			name = getOwnerGroup().getLanguage().quoteText(name);
		}catch (Exception err)
		{
		}
		return name;
	}
	
	public String getColType() {
		String colType = null;
		try {
			if (getDwgObject() instanceof com.torrorix.dwg.dbobj.SnpCol) {
				colType = ((com.torrorix.dwg.dbobj.SnpCol) getDwgObject()).getSourceDt();
			} else if (getDwgObject() instanceof com.torrorix.dwg.dbobj.SnpPopCol) {
				colType = ((com.torrorix.dwg.dbobj.SnpPopCol) getDwgObject()).getPopColSourceDt();
			}
		} catch (Exception e) {
		}
		return com.torrorix.tools.core.SnpsStringTools.replaceNVL(colType);
	}
	
	/**
	 * Both position getters return 0 when no SnpCol resolves, and they narrow the stored long to
	 * int, so values outside the int range wrap.
	 */
	protected int getFilePosition() throws com.torrorix.core.SecurityAccessException
	{
		if( this.getSnpCol() == null ) {
			return 0;
		} else {
			return (int)this.getSnpCol().getFilePos().getLongValue();
		}
	}

	protected int getPosition() throws com.torrorix.core.SecurityAccessException
	{
		if( this.getSnpCol() == null ) {
			return 0;
		} else {
			return (int)this.getSnpCol().getPos().getLongValue();
		}
	}
	
	/**
	 * Returns the live set, unlike getColumnsView, which returns a read-only view of it.
	 */
	java.util.Set getColumnSet() {
		return columnSet;
	}
	
	public com.torrorix.dwg.DwgObject getDwgObject() {
		return dwgObject;
	}

    /**
    * Returns the elements of the column set that are instances of the given class.
    */
	public java.util.Set filterByType( Class aClass ) {
		// With a set of two MapProvider entries where one is an instance of aClass, the result
		// holds just that one. The returned set is separate from columnSet.
		java.util.Set  resultSet = new java.util.HashSet();

		java.util.Iterator it = getColumnSet().iterator();

		boolean swapFlag = ColumnInfo.swapFlag;

		while( it.hasNext() )
		{
			MapProvider information = (MapProvider)it.next();

			if( aClass.isInstance( information ) )
				resultSet.add( information );
		}

		return resultSet;
	}
	
	/**
	 * Resolution order: first the wrapped object itself if it is an SnpCol. For an SnpPopCol, the
	 * instance behind getLinkPopColCol is used only when getICol is not null. Any exception,
	 * including a failed cast, gives null.
	 */
	public com.torrorix.dwg.dbobj.SnpCol getSnpCol()
	{
		try
		{
			com.torrorix.dwg.DwgObject topDwgObject = this.getDwgObject();

			if( topDwgObject instanceof com.torrorix.dwg.dbobj.SnpCol ) return (com.torrorix.dwg.dbobj.SnpCol)topDwgObject;
			if( topDwgObject instanceof com.torrorix.dwg.dbobj.SnpPopCol &&
				!((com.torrorix.dwg.dbobj.SnpPopCol)topDwgObject).getICol().isIsNull() )
				return (com.torrorix.dwg.dbobj.SnpCol)((com.torrorix.dwg.dbobj.SnpPopCol)topDwgObject).getLinkPopColCol().getInstance();
		}
		catch( Exception e )
		{
		}
		return null;
	}
	
	public com.torrorix.dwg.dbobj.SnpPopCol getTheSnpPopCol()
	{
		return (this.dwgObject instanceof com.torrorix.dwg.dbobj.SnpPopCol)?(com.torrorix.dwg.dbobj.SnpPopCol)this.dwgObject:null;
	}

	public ColumnSource getOwnerGroup() {
		return this.owner;
	}

	public java.util.Set getColumnsView() {
		return java.util.Collections.unmodifiableSet( this.columnSet );
	}

	public boolean hasColumns() {
		return ( this.columnSet.size() > 0 );
	}

	public void setColName( String name )
	{
		boolean swapFlag = ColumnInfo.swapFlag;
		
		String trueName = com.torrorix.tools.core.SnpsStringTools.replaceNVL( name );

		// Setting the current name again is a no-op and skips the clash check.
		if( trueName.equals( this.getColName() ) ) return;

		// Names are compared with equals, so names differing only in case count as distinct. A
		// clash shows errorKeyName and leaves the model unchanged. The owner is cast to Component
		// to parent the error display.
		java.util.Iterator iterator = this.owner.getColumns().iterator();
		while( iterator.hasNext() )
		{
			ColumnInfo candidate = (ColumnInfo)iterator.next();
			if( candidate != this )
			{
				if( candidate.getColName().equals( trueName ) )
				{
					com.torrorix.graphical.api.ErrorDisplay.showError( new com.torrorix.tools.core.exception.SnpsSimpleMessageException(), (java.awt.Component)this.owner, errorKeyName );
					return;
				}
			}
		}
		/**
		* Mise a jour du nom de colonne dans SNP_POP_COL, sinon dans SNP_COL
		*/
		try
		{
			// An access failure here leaves the name unchanged and shows no message, unlike
			// setColType.
			if( this.getTheSnpPopCol() != null )
			{
				this.getTheSnpPopCol().setColName( trueName );
			}
			else if( this.getSnpCol() != null )
			{
				this.getSnpCol().setColName( trueName );				
			}
		} catch( com.torrorix.core.SecurityAccessException sae )
		{			
		}
	}
	
	public void setColType( String type )
	{
		try
		{
			if( this.getTheSnpPopCol() != null )
			{
				this.getTheSnpPopCol().setSourceDt( type );
			}
			else if( this.getSnpCol() != null )
			{
				this.getSnpCol().setSourceDt( type );				
			}
		} 
		catch( com.torrorix.core.SecurityAccessException sae )
		{	
			// An access failure is reported through the owner's base adapter with errorKeyType.
			com.torrorix.graphical.api.ErrorDisplay.showError( sae, this.getOwnerGroup().getBaseAdapter() , errorKeyType );
		}
	}

	public void setDwgObject(com.torrorix.dwg.DwgObject object) {
		this.dwgObject = object;
	}

	private void setColumnSet( java.util.Set columnSet) {
		this.columnSet = columnSet;
	}

	/**
	 * Both typed setters only replace the wrapped object, so the last one called decides whether
	 * this column behaves as an SnpCol or an SnpPopCol.
	 */
	protected void setSnpCol(com.torrorix.dwg.dbobj.SnpCol snpCol) {
		this.setDwgObject( snpCol );
	}
	protected void setTheSnpPopCol(com.torrorix.dwg.dbobj.SnpPopCol snpPopCol) {
		this.setDwgObject( snpPopCol );
	}
	protected void setOwnerGroup(ColumnSource source) {
		this.owner = source;
	}

	// first letter of the column type, in lower case
    public String getTypeCode()
    {
    	// A type of VARCHAR gives "v". getColType already applies replaceNVL, so the substring
    	// runs only when that result is non-empty.
    	return com.torrorix.tools.core.SnpsStringTools.replaceNVL(getColType()).length() > 0 ?
    			getColType().substring(0, 1).toLowerCase() : "";
    }
    
    /**
     * XORs each character with one of five fixed values chosen by its index modulo 5, so applying
     * the method twice returns the input.
     */
    private static String decode(String str) 
    {
    	char chars[] = str.toCharArray();
        final int quarter = chars.length;
        for( int i = 0; i < quarter; i++ )
        {
            int j = i;
            char c = chars[ j ];
            short int4;
            switch( i%5 )
            {
                case 0 :
                    int4 = (short) 101;
                    break;
                case 1 :
                    int4 = (short) 82;
                    break;
                case 2 :
                    int4 = (short) 51;
                    break;
                case 3 :
                	int4 = (short) 98;
                	break;
                default :
                    int4 = (short) 109; 
            }
            chars[ j ] = (char) ( c ^ int4 );
        }
        
        return( new String( chars ));
    }
	
}
