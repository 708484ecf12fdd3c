package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Objet généré par un générateur automatique.<BR>
 * Cet objet a pour nom d'objet java : SnpLocRep
 */
public abstract class GeneratedSnpLocRep extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {

        /**
         * Valeur du champ FirstDate
         */
        protected Timestamp FirstDate;

        /**
         * Valeur du champ FirstUser
         */
        protected String FirstUser;

        /**
         * Valeur du champ IndInstallOk
         */
        protected String IndInstallOk;

        /**
         * Valeur du champ LastDate
         */
        protected Timestamp LastDate;

        /**
         * Valeur du champ LastUser
         */
        protected String LastUser;

        /**
         * Valeur du champ MinExeVersion
         */
        protected String MinExeVersion;

        /**
         * Valeur du champ RepName
         */
        protected String RepName;

        /**
         * Valeur du champ RepPassw
         */
        protected String RepPassw;

        /**
         * Valeur du champ RepShortId
         */
        protected DbInt RepShortId = new DbInt();

        /**
         * Valeur du champ RepTimestamp
         */
        protected String RepTimestamp;

        /**
         * Valeur du champ RepType
         */
        protected String RepType;

        /**
         * Valeur du champ RepVersion
         */
        protected String RepVersion;

        /**
         * Valeur du champ VersionTimestamp
         */
        protected String VersionTimestamp;

    protected static final String MSG_SNPLOCREP_NOT_EXIST = "";


        public GeneratedSnpLocRep(DwgSecurityManager securityManager) throws SecurityAccessException {
		super(securityManager);
	}

	// ---------------------------------------------------
	// Accesseurs
	// ---------------------------------------------------
	/**
	 * permet d'acceder au champ FirstDate
	 * @return la valeur du champ
	 */
	public Timestamp getFirstDate()
			throws SecurityAccessException {
		getterSecurityControl();
		return FirstDate;
	}

	/**
	 * permet d'acceder au champ FirstUser
	 * @return la valeur du champ
	 */
	public String getFirstUser()
			throws SecurityAccessException {
		getterSecurityControl();
		return FirstUser;
	}

	/**
	 * permet d'acceder au champ IndInstallOk
	 * @return la valeur du champ
	 */
	public String getIndInstallOk()
			throws SecurityAccessException {
		getterSecurityControl();
		return IndInstallOk;
	}

	/**
	 * permet d'acceder au champ LastDate
	 * @return la valeur du champ
	 */
	public Timestamp getLastDate()
			throws SecurityAccessException {
		getterSecurityControl();
		return LastDate;
	}

	/**
	 * permet d'acceder au champ LastUser
	 * @return la valeur du champ
	 */
	public String getLastUser()
			throws SecurityAccessException {
		getterSecurityControl();
		return LastUser;
	}

	/**
	 * permet d'acceder au champ MinExeVersion
	 * @return la valeur du champ
	 */
	public String getMinExeVersion()
			throws SecurityAccessException {
		getterSecurityControl();
		return MinExeVersion;
	}

	/**
	 * permet d'acceder au champ RepName
	 * @return la valeur du champ
	 */
	public String getRepName()
			throws SecurityAccessException {
		getterSecurityControl();
		return RepName;
	}

	/**
	 * permet d'acceder au champ RepPassw
	 * @return la valeur du champ
	 */
	public String getRepPassw()
			throws SecurityAccessException {
		getterSecurityControl();
		return RepPassw;
	}

	/**
	 * permet d'acceder au champ RepShortId
	 * @return la valeur du champ
	 */
	public DbInt getRepShortId()
			throws SecurityAccessException {
		getterSecurityControl();
		return RepShortId;
	}

	/**
	 * permet d'acceder au champ RepTimestamp
	 * @return la valeur du champ
	 */
	public String getRepTimestamp()
			throws SecurityAccessException {
		getterSecurityControl();
		return RepTimestamp;
	}

	/**
	 * permet d'acceder au champ RepType
	 * @return la valeur du champ
	 */
	public String getRepType()
			throws SecurityAccessException {
		getterSecurityControl();
		return RepType;
	}

	/**
	 * permet d'acceder au champ RepVersion
	 * @return la valeur du champ
	 */
	public String getRepVersion()
			throws SecurityAccessException {
		getterSecurityControl();
		return RepVersion;
	}

	/**
	 * permet d'acceder au champ VersionTimestamp
	 * @return la valeur du champ
	 */
	public String getVersionTimestamp()
			throws SecurityAccessException {
		getterSecurityControl();
		return VersionTimestamp;
	}

	/**
	 * permet de modifier le champ FirstDate
	 * @param firstDate
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setFirstDate(Timestamp firstDate)
			throws SecurityAccessException {
		setterSecurityControl();
		FirstDate = firstDate;
	}

	/**
	 * permet de modifier le champ FirstUser
	 * @param firstUser
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setFirstUser(String firstUser)
			throws SecurityAccessException {
		setterSecurityControl();
		FirstUser = firstUser;
	}

	/**
	 * permet de modifier le champ IndInstallOk
	 * @param indInstallOk
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setIndInstallOk(String indInstallOk)
			throws SecurityAccessException {
		setterSecurityControl();
		IndInstallOk = indInstallOk;
	}

	/**
	 * permet de modifier le champ LastDate
	 * @param lastDate
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setLastDate(Timestamp lastDate)
			throws SecurityAccessException {
		setterSecurityControl();
		LastDate = lastDate;
	}

	/**
	 * permet de modifier le champ LastUser
	 * @param lastUser
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setLastUser(String lastUser)
			throws SecurityAccessException {
		setterSecurityControl();
		LastUser = lastUser;
	}

	/**
	 * permet de modifier le champ MinExeVersion
	 * @param minExeVersion
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setMinExeVersion(String minExeVersion)
			throws SecurityAccessException {
		setterSecurityControl();
		MinExeVersion = minExeVersion;
	}

	/**
	 * permet de modifier le champ RepName
	 * @param repName
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setRepName(String repName)
			throws SecurityAccessException {
		setterSecurityControl();
		RepName = repName;
	}

	/**
	 * permet de modifier le champ RepPassw
	 * @param repPassw
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setRepPassw(String repPassw)
			throws SecurityAccessException {
		setterSecurityControl();
		RepPassw = repPassw;
	}

	/**
	 * permet de modifier le champ RepShortId
	 * @param repShortId
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setRepShortId(DbInt repShortId)
			throws SecurityAccessException {
		setterSecurityControl();
		RepShortId = repShortId;
	}

	/**
	 * permet de modifier le champ RepTimestamp
	 * @param repTimestamp
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setRepTimestamp(String repTimestamp)
			throws SecurityAccessException {
		setterSecurityControl();
		RepTimestamp = repTimestamp;
	}

	/**
	 * permet de modifier le champ RepType
	 * @param repType
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setRepType(String repType)
			throws SecurityAccessException {
		setterSecurityControl();
		RepType = repType;
	}

	/**
	 * permet de modifier le champ RepVersion
	 * @param repVersion
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setRepVersion(String repVersion)
			throws SecurityAccessException {
		setterSecurityControl();
		RepVersion = repVersion;
	}

	/**
	 * permet de modifier le champ VersionTimestamp
	 * @param versionTimestamp
	 * @exception SecurityAccessException Pas l'acces en modification du champ
	 */
	public void setVersionTimestamp(String versionTimestamp)
			throws SecurityAccessException {
		setterSecurityControl();
		VersionTimestamp = versionTimestamp;
	}

    // ---------------------------------------------------
    // Constructeur par Copie.
    // ---------------------------------------------------
    /**
     * Constructeur par copie
     * @param vI instance que l'on desire copier
     */
    public GeneratedSnpLocRep(GeneratedSnpLocRep vI) {
        super(vI);
        if(vI == null) return;
        if(vI.FirstDate != null) {
		     FirstDate = new Timestamp(vI.FirstDate.getTime());
        }
        if(vI.FirstUser != null) {
		     FirstUser = vI.FirstUser;
        }
        if(vI.IndInstallOk != null) {
		     IndInstallOk = vI.IndInstallOk;
        }
        if(vI.LastDate != null) {
		     LastDate = new Timestamp(vI.LastDate.getTime());
        }
        if(vI.LastUser != null) {
		     LastUser = vI.LastUser;
        }
        if(vI.MinExeVersion != null) {
		     MinExeVersion = vI.MinExeVersion;
        }
        if(vI.RepName != null) {
		     RepName = vI.RepName;
        }
        if(vI.RepPassw != null) {
		     RepPassw = vI.RepPassw;
        }
        if(vI.RepShortId != null) {
			RepShortId = new DbInt(vI.RepShortId);
        }
        if(vI.RepTimestamp != null) {
		     RepTimestamp = vI.RepTimestamp;
        }
        if(vI.RepType != null) {
		     RepType = vI.RepType;
        }
        if(vI.RepVersion != null) {
		     RepVersion = vI.RepVersion;
        }
        if(vI.VersionTimestamp != null) {
		     VersionTimestamp = vI.VersionTimestamp;
        }
    }
    public final String toString() {
        return new String(
			 new java.lang.StringBuffer( decodeString("") )
			.append( FirstDate )
			.append( decodeString("") )
			.append( FirstUser )
			.append( decodeString("") )
			.append( IndInstallOk )
			.append( decodeString("") )
			.append( LastDate )
			.append( decodeString("") )
			.append( LastUser )
			.append( decodeString("") )
			.append( MinExeVersion )
			.append( decodeString("") )
			.append( RepName )
			.append( decodeString("") )
			.append( RepPassw )
			.append( decodeString("") )
			.append( RepShortId )
			.append( decodeString("") )
			.append( RepTimestamp )
			.append( decodeString("") )
			.append( RepType )
			.append( decodeString("") )
			.append( RepVersion )
			.append( decodeString("") )
			.append( VersionTimestamp )
			.toString()
			);
    }
    /**
     * Factory permetant d'instantier un objet issu de la base de donnees<br>
     * Cet objet est identifie par les criteres passes en parametre<BR>
     * Ce programme est synchronise pour permetre le partage de connection
     * multithreading.
     * @param vuParam Critere permetant l'identification unique de l'objet dans toute la base
     * @param vuWcon Connection à la base de donnee securité
     * @param vuDep Connection à la base de donnee metier
     * @param vuSC Gestionnaire de securité de l'utilisateur courant
     * @return L'objet generé et initialisé
     * @exception SnpsInexistantObjectException si pas d'object trouvé dans la base
     */
	public synchronized static DwgObject getObjectByIdent(SnpsParam vuParam[], DwgConnectConnection vuWcon, DwgConnectConnection vuDep, DwgSecurityManager vuSC)
					throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {
			SnpLocRep vuObj = new SnpLocRep(vuSC);
	        vuObj.setRepositoryConnection(vuDep);
	        vuObj.setSecurityConnection(vuDep);
			SnpsQuery vuQry = new SnpsQuery();
	        vuQry.setDbConnection(vuDep.getConnectConnection());
			vuQry.setSqlTxt( 	 new StringBuffer(
			 String.valueOf(vuObj.getObjectDbGetStdSelectClause()) )
			.append( decodeString("") )
			.append( vuObj.getObjectDbGetStdFromClause() )
			.append( decodeString("") )
			.append( vuObj.getObjectDbGetStdWhereClause() )
			
			.toString()
		);			
			vuQry.addParam(vuParam);
			try{
				ResultSet vuRset = vuQry.executeQuery();
				if( vuRset.next() ){
					vuObj.getObjectFieldsFromDb(vuRset);
					vuObj.setInitialState(1);
					if(GeneratedSnpConnect.setupFlag !=  0 )
                      throw new SnpsInexistantObjectException(decodeString(""));
				}
				else
                      throw new SnpsInexistantObjectException(decodeString(""));
			}
			finally{
				 vuQry.close();
			}
			if( SnpsObject.VerboseLevel >= 4 )
				  SnpsObject.log( new StringBuffer(
			 decodeString("") )
			.append( vuObj )
			.append( "\n" )
			
			.toString()			);
			return vuObj;
    }
    // ----------------------------------------------------------
    // Methode qui retourne la portion de requete SQL sous forme
    // de chaine de caracteres comprenant la clause SELECT du
    // SQL SELECT.
    // ----------------------------------------------------------
    protected String getObjectDbGetStdSelectClause() {
        return decodeString("");
    }
    /**
     * Idem à getObjectDbGetStdSelectClause() pour les cas de requete multitable
     * avec des champs avec le même nom dans les tables.
     * @return String
     */
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
	    return decodeString("");
    }
    // ----------------------------------------------------------
    // Methode qui retourne la portion de requete SQL sous forme
    // de chaine de caracteres comprenant la clause FROM du
    // SQL SELECT.
    // ----------------------------------------------------------
    protected String getObjectDbGetStdFromClause() {
        return decodeString("");
    }
    // ----------------------------------------------------------
    // Methode qui retourne la portion de requete SQL sous forme
    // de chaine de caracteres comprenant la clause WHERE du
    // SQL SELECT.
    // ----------------------------------------------------------
    protected String getObjectDbGetStdWhereClause() {
        return decodeString("");
    }

	// ---------------------------------------------
	// retourne les champs identifiants de l'objet
	// ---------------------------------------------
    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] {
				new SnpsParam(
					 RepShortId,
					 Types.NUMERIC,
					decodeString("")
				)
            };
    }

	// ----------------------------------------------------------
	// Methode qui positionne les champs identifiant l'objet
	// ----------------------------------------------------------
    protected final void setObjectIdentfiers(SnpsParam pParam[])
			  throws SecurityAccessException {
        if(pParam.length != 1)
           return;
        if( !(pParam[0].getType() == Types.NUMERIC) ) return;
        this.setRepShortId( (DbInt) pParam[0].getRawValue() );
            
    }

    // ---------------------------------------------------
    // mise à jour d'un objet dans la base de données
    // ---------------------------------------------------    
	public final void updateAction() //UPDATE
			throws java.sql.SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        SnpsQuery vQuery = new SnpsQuery();
        vQuery.setDbConnection(SecurityConnection.getConnectConnection());
        String vSql = decodeString("");
        vSql += ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("");
        
        if( isLastDateLockIntegrity() && LastDate != null){
            vSql += decodeString("");
        }
        vQuery.setSqlTxt(vSql);
        vQuery.addParam( this.getIndInstallOk(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getLastDate(),java.sql.Types.TIMESTAMP,decodeString("") );
        vQuery.addParam( SecurityToken.getUserName(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getMinExeVersion(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepName(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepPassw(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepShortId(),java.sql.Types.NUMERIC,decodeString("") );
        vQuery.addParam( this.getRepTimestamp(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepType(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepVersion(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getVersionTimestamp(),java.sql.Types.VARCHAR,decodeString("") );
        addLastDateLockIntegrityParams(vQuery,getLastDate());
        int vRes = 0;
        try {
            vRes = vQuery.executeUpdate();
        } finally {
            vQuery.close();
        }
        if(vRes != 1) {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
		setLastUser(SecurityToken.getUserName());
    }
    // ---------------------------------------------------
    // création d'un objet dans la base de données
    // ---------------------------------------------------    
	public final void insertAction() //INSERT
			throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpsQuery vQuery = new SnpsQuery();
        vQuery.setDbConnection(SecurityConnection.getConnectConnection());
        String vSql = decodeString("");
        vSql += ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("");
        vSql += GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) + decodeString("");
        vSql += ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("");
        vSql += GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) + decodeString("");
        vQuery.setSqlTxt(vSql);
        vQuery.addParam( this.getIndInstallOk(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getMinExeVersion(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepName(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepPassw(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepShortId(),java.sql.Types.NUMERIC,decodeString("") );
        vQuery.addParam( this.getRepTimestamp(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepType(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getRepVersion(),java.sql.Types.VARCHAR,decodeString("") );
        vQuery.addParam( this.getVersionTimestamp(),java.sql.Types.VARCHAR,decodeString("") );
        try {
            vQuery.executeUpdate();
        } finally {
            vQuery.close();
        }
    }
    /**
     * Comparateur d'object base sur les valeurs des cles d'identifications.<BR>
     * @param vI Object a comparer.
     * @return true si les clefs sont egaux, false sinon.
     */
    public boolean equals(java.lang.Object vI) {
        if( vI != null && vI instanceof SnpLocRep ) {
            return SnpsTools.equalsNullSafe(this.RepShortId, ((GeneratedSnpLocRep)vI).RepShortId );
        }
        return false;
    }
    protected final void getObjectFieldsFromDb(ResultSet vuRs)
				throws java.lang.Exception, java.sql.SQLException {
		this.FirstDate = vuRs.getTimestamp(decodeString(""));
		this.FirstUser = vuRs.getString(decodeString(""));
		this.IndInstallOk = vuRs.getString(decodeString(""));
		this.LastDate = vuRs.getTimestamp(decodeString(""));
		this.LastUser = vuRs.getString(decodeString(""));
		this.MinExeVersion = vuRs.getString(decodeString(""));
		this.RepName = vuRs.getString(decodeString(""));
		this.RepPassw = vuRs.getString(decodeString(""));
		if( RepShortId == null ) {
            RepShortId = new com.torrorix.sql.DbInt(vuRs.getLong(decodeString("")),vuRs.wasNull());
            if( GeneratedSnpConnect.setupFlag !=  0 ) {
                RepShortId.setValue(vuRs.getLong(decodeString("")),vuRs.wasNull() );
            }
        } else {
			this.RepShortId.setValue(vuRs.getLong(decodeString("")),vuRs.wasNull() );
        }
		this.RepTimestamp = vuRs.getString(decodeString(""));
		this.RepType = vuRs.getString(decodeString(""));
		this.RepVersion = vuRs.getString(decodeString(""));
		this.VersionTimestamp = vuRs.getString(decodeString(""));
		this.initializeNonPersistantFields();
    }
    /**
     * Methode recuperant une liste d'instance d'Object à partir d'une requete.<BR>
     * On peut specifier dans la requete les criteres souhaites à les arguments de la requete.<BR>
     * Ce programme est synchronise pour permetre le partage de connection multithreading.<BR>
     * @param vuParam Criteres
     * @param vuWcon Connection à la base de donnee securité
     * @param vuDep Connection à la base de donnee metier
     * @param vuSC Gestionnaire de securité de l'utilisateur courant
     * @param vuTxtlWhereClause Critere de recherche
     * @return Vector objets generé et initialisé
     */
    public synchronized static java.util.Vector getObjectLst(SnpsParam vuParam[], DwgConnectConnection vuWcon, DwgConnectConnection vuDep, DwgSecurityManager vuSC, String vuTxtlWhereClause)
						throws Exception, java.sql.SQLException {
		int famtremetrique=GeneratedSnpConnect.setupFlag ;
		java.util.Vector vuV = new java.util.Vector();
		GeneratedSnpLocRep vuObj = new SnpLocRep(vuSC);
		SnpsQuery vuQry = new SnpsQuery();
		vuQry.setDbConnection(vuDep.getConnectConnection());
		String  vuStrl = vuObj.getObjectDbGetStdSelectClause();
		if(vuTxtlWhereClause != null && famtremetrique== 0 ) {
		   	 vuQry.setSqlTxt(vuStrl + decodeString("")
			+ vuObj.getObjectDbGetStdFromClause() +
				decodeString("")
				+ vuTxtlWhereClause);
		}
		else {
		   vuQry.setSqlTxt(vuStrl + decodeString("")
					+ vuObj.getObjectDbGetStdFromClause());
		}
		if(vuParam != null) {
			vuQry.addParam(vuParam);
		}
		try{
		        ResultSet vuRset = vuQry.executeQuery();
		        boolean first = famtremetrique !=0;
				while( first || vuRset.next() ){
					first = false;
				   vuObj = new SnpLocRep(vuSC);
		           vuObj.setRepositoryConnection(vuDep);
		           vuObj.setSecurityConnection(vuDep);
					vuObj.getObjectFieldsFromDb(vuRset);
					vuObj.setInitialState(1);
					vuV.addElement(vuObj);
				}
		}
		finally {
			vuQry.close();
		}
		if( SnpsObject.VerboseLevel >= 4 ) {
			SnpsObject.log(new StringBuffer(
			decodeString("") )
			.append( vuV )
			.append( "\n" )
			
			.toString()			);
		}
	    return vuV;
	}
    /**
     * Serialisateur de l'objet en chaine de caractere de type xml
     * @return la chaine de caracteres generee au format xml
     */
	public final String toXml()
			throws SecurityAccessException {
		int famtremetrique=GeneratedSnpConnect.setupFlag ;
		StringBuffer vBuff = new StringBuffer();
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getFirstDate() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getFirstDate().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getFirstUser() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getFirstUser().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getIndInstallOk() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getIndInstallOk().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getLastDate() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getLastDate().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getLastUser() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getLastUser().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getMinExeVersion() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getMinExeVersion().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getRepName() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getRepName().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getRepPassw() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getRepPassw().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getRepShortId() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getRepShortId().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getRepTimestamp() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getRepTimestamp().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getRepType() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getRepType().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getRepVersion() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getRepVersion().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		if(this.getVersionTimestamp() != null) {
			vBuff.append(new StringBuffer(decodeString(""))
			.append(this.getVersionTimestamp().toString())
			.append(decodeString(""))
			.toString());
			if(famtremetrique!= 0 ) {
				vBuff.append(decodeString(""));
			}
		} else {
			vBuff.append(decodeString(""));
		}
		vBuff.append(decodeString(""));
		vBuff.append(decodeString(""));
		return vBuff.toString();
	}
    // ----------------------------------------------------------
    // Cette methode retourne un tableau de chaine de caracteres
    // contenant les ordres SQL permettant d'effacer l'object dans
    // la base.
    // ----------------------------------------------------------
    protected String[] getDeleteOrders() {
        return new String[] {
            new String(
			decodeString("")
			)        };
    }

	// ---------------------------------------------------
	// création du vecteur des criteres d'effacement
	// ---------------------------------------------------
    protected java.util.Vector getDeleteParam() {
    	java.util.Vector vvParam = new java.util.Vector();
    	vvParam.addElement(
				new SnpsParam(
					RepShortId,
					Types.NUMERIC,
					decodeString("")
				)
		);
		return vvParam;
    }
	/**
	 * L'attribut OBJECT_LOCATION indique la localisation courante
	 * de l'objet technologiquement parlant.<BR>
	 * 
	 * @return String chaine de caractères renseignant l'OBJECT_LOCATION.<BR>
	 */
    public String getObjectLocation() {
		return "";
    }

    // XOR each character with a repeating five-value key
    private static  String decodeString(String encoded ) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for ( int index = 0 ;
                index < length ;
                index ++) {
            chars[index] = ( char ) ( chars[index] ^ ( 0 == index%5 ? 0x6A : 1 == index%5 ? 0x7E : 2 == index%5 ? 0x62 : 3 == index%5 ? 0x29 : 0x23 ) ) ;
        }
        return new String (chars);
    }
}
