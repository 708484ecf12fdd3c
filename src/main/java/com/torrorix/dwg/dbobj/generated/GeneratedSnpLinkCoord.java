/*
 * Maps one record of four integer columns (ICoord, ILink, PosX, PosY) between database rows and
 * objects, as the abstract base that SnpLinkCoord extends. The static getObjectByIdent and
 * getObjectLst build SQL from the clause methods, run it on the repository connection, and fill
 * fresh SnpLinkCoord instances through getObjectFieldsFromDb. The instance methods updateAction
 * and insertAction bind the four fields back in the fixed order ICoord, ILink, PosX, PosY. ICoord
 * alone is the identifier for lookup, equality and deletion. Field reads and writes through the
 * accessors first pass the security checks inherited from DwgObject, which can throw
 * SecurityAccessException.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLinkCoord;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;


/**
 * Abstract, so the static loaders here always build the concrete SnpLinkCoord and return it as
 * this type.
 */
public abstract class GeneratedSnpLinkCoord
    extends DwgObject
    implements Editable, Insertable, Labeled, Updatable,  Deletable
{



  protected static final String MSG_SNPLINKCOORD_NOT_EXIST     = "" ;


  /**
   * Each column starts as an empty DbInt, but the setters accept null, so any of these can later
   * be null; getObjectFieldsFromDb and toXml both allow for that.
   */
  protected DbInt ICoord = new DbInt();
  protected DbInt ILink = new DbInt();
  protected DbInt PosX = new DbInt();
  protected DbInt PosY = new DbInt();

  public GeneratedSnpLinkCoord(DwgSecurityManager aSm)
         throws SecurityAccessException
  {
	  super(aSm);
  }


  /**
   * Each non-null source field gets its own new DbInt, so the copy and the source never share a
   * field instance. A null source field keeps the default DbInt here rather than null, and a null
   * aFrom leaves every field at its default after the super call.
   */
  public GeneratedSnpLinkCoord(final GeneratedSnpLinkCoord aFrom)
  {
    super(aFrom);
    
    if (aFrom == null) return;

    if (aFrom.ICoord != null) this.ICoord = new DbInt(aFrom.ICoord);
    if (aFrom.ILink != null) this.ILink = new DbInt(aFrom.ILink);
    if (aFrom.PosX != null) this.PosX = new DbInt(aFrom.PosX);
    if (aFrom.PosY != null) this.PosY = new DbInt(aFrom.PosY);
  }
 
  /**
   * The getters return the live field, not a copy, so changing the returned DbInt changes this
   * object too.
   */
  public DbInt getICoord()
         throws SecurityAccessException
  {
    this.getterSecurityControl();
    return ICoord;
  }

  public DbInt getILink()
         throws SecurityAccessException
  {
    this.getterSecurityControl();
    return ILink;
  }

  public DbInt getPosX()
         throws SecurityAccessException
  {
    this.getterSecurityControl();
    return PosX;
  }

  public DbInt getPosY()
         throws SecurityAccessException
  {
    this.getterSecurityControl();
    return PosY;
  }


  /**
   * The setters keep the reference as given, with no copy, and null is accepted.
   */
  public void setICoord(final DbInt aValue)
         throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.ICoord = aValue;
  }

  public void setILink(final DbInt aValue)
         throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.ILink = aValue;
  }

  public void setPosX(final DbInt aValue)
         throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.PosX = aValue;
  }

  public void setPosY(final DbInt aValue)
         throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.PosY = aValue;
  }


  /**
   * Reads the fields directly rather than through the getters, so it skips the security check and
   * cannot throw SecurityAccessException when used for logging.
   */
  public final String toString()
  {
    StringBuffer lrStringBuffer = new StringBuffer();

    lrStringBuffer.append( decodeString("") );
    lrStringBuffer.append( ICoord );
    lrStringBuffer.append( decodeString("") );
    lrStringBuffer.append( ILink );
    lrStringBuffer.append( decodeString("") );
    lrStringBuffer.append( PosX );
    lrStringBuffer.append( decodeString("") );
    lrStringBuffer.append( PosY );

    return lrStringBuffer.toString();
  }



  /**
   * Loads at most one record. Only the first row of the result is read, and no row at all raises
   * SnpsInexistantObjectException.
   */
  public synchronized static DwgObject getObjectByIdent(final com.torrorix.sql.SnpsParam[] aIdentifiers, 
																										final DwgConnectConnection aRC,
                             								          final DwgConnectConnection aSC,
																								final DwgSecurityManager aSM)
         throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
       
  {
    SnpLinkCoord lrResult = new SnpLinkCoord(aSM);
    // The connections are attached before loading, so the returned object can later run
    // updateAction or insertAction on the same repository connection.
    lrResult.setRepositoryConnection(aRC);
    lrResult.setSecurityConnection(aSC);

    SnpsQuery lrSQ = new SnpsQuery();
    lrSQ.setDbConnection(aRC.getConnectConnection());
    lrSQ.setSqlTxt( new StringBuffer()
                        .append(lrResult.getObjectDbGetStdSelectClause())
                        .append(decodeString(""))
                        .append(lrResult.getObjectDbGetStdFromClause())
                        .append(decodeString(""))
                        .append(lrResult.getObjectDbGetStdWhereClause())
                        .toString());
    
    lrSQ.addParam(aIdentifiers);

    ResultSet lrRS = null;
    try
    {
			lrRS = lrSQ.executeQuery();
			if (lrRS.next())
			{
	      lrResult.getObjectFieldsFromDb(lrRS);
	      // Marks the freshly loaded object with initial state 1, the same state getObjectLst
	      // gives each loaded row.
	      lrResult.setInitialState(1);
	      if (GeneratedSnpConnect.setupFlag != 0) {
	        throw new SnpsInexistantObjectException(decodeString(""));
	      }
			} else {
	      throw new SnpsInexistantObjectException(decodeString(""));
			}
    } finally {
      // Closing in finally releases the query whether a row was found, none was found, or
      // execution failed.
      lrSQ.close();
    }
		
  	// The result is logged only at verbose level 4 and above, after the query is already closed.
  	if (SnpsObject.VerboseLevel >= 4) {
  		SnpsObject.log( 
  					new StringBuffer(
  							decodeString(""))
    						.append(lrResult)
    						.append("\n")
  							.toString());
  	}

    return lrResult;
  }


  protected String getObjectDbGetStdSelectClause()
  {
    return decodeString("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeString("");
  }

  protected String getObjectDbGetStdFromClause()
  {
    return decodeString("");
  }

  protected String getObjectDbGetStdWhereClause()
  {
    return decodeString("");
  }


  /**
   * ICoord is the only key, passed with parameter type 2, the type code this class uses for every
   * DbInt binding.
   */
  public com.torrorix.sql.SnpsParam[] getObjectIdentfiers()
  {
    return new com.torrorix.sql.SnpsParam[] {
    		new SnpsParam(ICoord, 2, decodeString(""))
    	};
  }


  /**
   * Acts only on exactly one parameter of type 2; any other shape is silently ignored. It goes
   * through setICoord, so the setter security check applies, and a raw value that is not a DbInt
   * fails the cast.
   */
  protected final void setObjectIdentfiers(final SnpsParam[] aParam) 
  				throws SecurityAccessException
  {

	  if (aParam.length == 1)
	  {
		  if (aParam[0].getType() == 2)
		  {
			  this.setICoord((DbInt) aParam[0].getRawValue());
		  }
	  }

  }

  /**
   * The getters run their security checks while the parameters are bound, so a denied read aborts
   * before any SQL runs. Any row count other than exactly one raises ExecutionException2; for
   * example, zero rows are updated when no stored record matches.
   */
  public final void updateAction()
         throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
  	int nb = 0;
  	
		SnpsQuery aSQL = new SnpsQuery();
		aSQL.setDbConnection(this.RepositoryConnection.getConnectConnection());
		aSQL.setSqlTxt(decodeString(""));

			aSQL.addParam(this.getICoord(),2,decodeString(""));
			aSQL.addParam(this.getILink(),2,decodeString(""));
			aSQL.addParam(this.getPosX(),2,decodeString(""));
			aSQL.addParam(this.getPosY(),2,decodeString(""));
			try
			{
				if (aSQL.executeUpdate() != 1) {
	    			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
				}
			} finally {
				aSQL.close();
			}
									
  }

  /**
   * Unlike updateAction, the affected-row count is not checked here.
   */
  public final void insertAction()
       throws SQLException, SecurityAccessException, SnpsQueryException, Exception 
  {

    SnpsQuery aSQL = new SnpsQuery();
    aSQL.setDbConnection(this.RepositoryConnection.getConnectConnection());
    aSQL.setSqlTxt(decodeString(""));

		aSQL.addParam(this.getICoord(),2,decodeString(""));
		aSQL.addParam(this.getILink(),2,decodeString(""));
		aSQL.addParam(this.getPosX(),2,decodeString(""));
		aSQL.addParam(this.getPosY(),2,decodeString(""));
		try
		{
			aSQL.executeUpdate();
		} finally {
			aSQL.close();
		}				
  }


  /**
   * Only ICoord is compared, so two SnpLinkCoord objects with ICoord 5 but different PosX are
   * equal. An object that is not a SnpLinkCoord is never equal.
   */
  public boolean equals(Object aObj)
  {
  	boolean isSame = false;
  	
  	if (aObj == null) return false;
  	if (aObj instanceof SnpLinkCoord) {
  		 SnpLinkCoord lrBJ = (SnpLinkCoord)aObj;
  		 isSame = SnpsTools.equalsNullSafe(this.ICoord, lrBJ.ICoord);
  	}
  	
  	return isSame;
		
  }

/**
 * Each value is read with getLong and then wasNull. Java evaluates arguments left to right, so
 * wasNull reports on the getLong just made. A null field gets a new DbInt; otherwise the existing
 * instance is updated in place, so references already handed out by the getters see the new
 * values.
 */
protected final void getObjectFieldsFromDb(java.sql.ResultSet lrRS)
						throws Exception, java.sql.SQLException
					{
							
		int inicializar = GeneratedSnpConnect.setupFlag;
		if(ICoord==null)
		{
			ICoord=new DbInt( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
			if(inicializar !=0)
			ICoord.setValue( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
		}
		else
			ICoord.setValue( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
		if(ILink==null)
		{
			ILink=new DbInt( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
			if(inicializar !=0)
			ILink.setValue( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
		}
		else
			ILink.setValue( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
		if(PosX==null)
		{
			PosX=new DbInt( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
			if(inicializar !=0)
			PosX.setValue( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
		}
		else
			PosX.setValue( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
		if(PosY==null)
		{
			PosY=new DbInt( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
			if(inicializar !=0)
			PosY.setValue( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
		}
		else
			PosY.setValue( lrRS.getLong(decodeString("")) ,lrRS.wasNull());
		// Runs only after all four columns are loaded, so the derived fields are built from the
		// finished row.
		this.initializeNonPersistantFields();
	}
									
/**
 * Returns every matching row as a new SnpLinkCoord, each with both connections attached and in
 * initial state 1. An empty result gives an empty Vector. The caller's aFromWhere text is appended
 * after the FROM clause, and aParam is bound only when non-null.
 */
public static synchronized Vector getObjectLst(SnpsParam[] aParam,
									DwgConnectConnection aRC,
									DwgConnectConnection aSC,
 									final DwgSecurityManager aSM,
									String aFromWhere)
				throws Exception, SQLException
{
	int inicializar = GeneratedSnpConnect.setupFlag;
	Vector lrResult = new Vector();

	// This first instance only supplies the clause text; the loop replaces it for each row.
	GeneratedSnpLinkCoord lrBIObj = new SnpLinkCoord(aSM);
	SnpsQuery lrSQ = new SnpsQuery();
	lrSQ.setDbConnection(aRC.getConnectConnection());

	String lrSelClause = lrBIObj.getObjectDbGetStdSelectClause();
	if(aFromWhere!=null)
		lrSQ.setSqlTxt(new StringBuffer(lrSelClause)
									.append(decodeString(""))
									.append(lrBIObj.getObjectDbGetStdFromClause())
									.append(decodeString(""))
		    							.append(aFromWhere)
									.toString());
	if(aFromWhere==null || inicializar !=0)
		lrSQ.setSqlTxt(new StringBuffer(lrSelClause).append(decodeString("")).append(lrBIObj.getObjectDbGetStdFromClause()).toString());
	if (aParam !=null) lrSQ.addParam(aParam);
  try {
		ResultSet lrRS = lrSQ.executeQuery();
		boolean lrOk = false;

		if(inicializar !=0)
			lrOk = true;
		while (lrOk || (lrRS.next()))
		{
			lrOk = false;
			// A fresh object per row is needed because getObjectFieldsFromDb updates existing
			// DbInt fields in place; reusing one object would make every element share the last
			// row's values.
			lrBIObj = new SnpLinkCoord(aSM);
			lrBIObj.setRepositoryConnection(aRC);
			lrBIObj.setSecurityConnection(aSC);
				
			lrBIObj.getObjectFieldsFromDb(lrRS);
			lrBIObj.setInitialState(1);

			lrResult.addElement(lrBIObj);
		}
  } finally {
  	lrSQ.close();
  }

	if (SnpsObject.VerboseLevel >= 4) {
		SnpsObject.log( 
					new StringBuffer(
							decodeString(""))
								.append(lrResult)
								.append("\n")
							.toString());
	}
  return lrResult;
}


  

  /**
   * Writes the four fields in column order, each in its own wrapper. A null field takes the
   * alternate branch instead of calling toString. Because the getters are used, this can throw
   * SecurityAccessException.
   */
  public final String toXml()
       throws  SecurityAccessException
  {
  	int inicializar = GeneratedSnpConnect.setupFlag;
    StringBuffer lrBuff = new StringBuffer();
    lrBuff.append(decodeString(""));

		lrBuff.append(decodeString(""));
		if (this.getICoord() != null ) {
			lrBuff.append(new StringBuffer()
					.append(decodeString(""))
					.append((this.getICoord()).toString())
					.append(decodeString(""))
					.toString());
			if(inicializar !=0)
				lrBuff.append(decodeString(""));
		}
		else
			lrBuff.append(decodeString(""));
		lrBuff.append(decodeString(""));

		lrBuff.append(decodeString(""));
		if (this.getILink() != null ) {
			lrBuff.append(new StringBuffer()
					.append(decodeString(""))
					.append((this.getILink()).toString())
					.append(decodeString(""))
					.toString());
			if(inicializar !=0)
				lrBuff.append(decodeString(""));
		}
		else
			lrBuff.append(decodeString(""));
		lrBuff.append(decodeString(""));

		lrBuff.append(decodeString(""));
		if (this.getPosX() != null ) {
			lrBuff.append(new StringBuffer()
					.append(decodeString(""))
					.append((this.getPosX()).toString())
					.append(decodeString(""))
					.toString());
			if(inicializar !=0)
				lrBuff.append(decodeString(""));
		}
		else
			lrBuff.append(decodeString(""));
		lrBuff.append(decodeString(""));

		lrBuff.append(decodeString(""));
		if (this.getPosY() != null ) {
			lrBuff.append(new StringBuffer()
					.append(decodeString(""))
					.append((this.getPosY()).toString())
					.append(decodeString(""))
					.toString());
			if(inicializar !=0)
				lrBuff.append(decodeString(""));
		}
		else
			lrBuff.append(decodeString(""));
		lrBuff.append(decodeString(""));

    lrBuff.append(decodeString(""));



    return lrBuff.toString();
  }





  /**
   * The single statement here matches the single parameter that getDeleteParam supplies.
   */
  protected String[] getDeleteOrders()
  {
  	return new String[] { new String(decodeString(""))
  	};
  }
  
  
	protected Vector getDeleteParam()
	{
			Vector lrV = new Vector();
			// Binds ICoord with type 2, the same key and type that getObjectIdentfiers uses.
			lrV.addElement(new SnpsParam(ICoord, 2, decodeString("")));
			return lrV;
	}
  
  
  
  
	public String getObjectLocation()
	{
			return "";
	}
  
  // XOR-decodes an embedded string with a repeating five-value key
  private static String decodeString(String text){
		char[] chars = text.toCharArray();
		for (int i=0, t = chars.length;i<t;i++){
			// XOR is its own inverse, so running the result through again restores the input, and
			// the output length always equals the input length.
			chars[i] ^= xorKey(i);
		}
		return new String(chars);
	}
	/**
	 * The key repeats every five positions; for example, index 7 gives 7 % 5 = 2, which selects
	 * 0x48, the same value as index 2.
	 */
	private static int xorKey(int index){

		switch (index%5){
			case 0: return 0x49;
			case 1: return 0x2e;
			case 2: return 0x48;
			case 3: return 0x34;
			default: return 0x1c;
		}
	}

}
