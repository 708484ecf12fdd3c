/*
 * Stores a binary data record on top of generated persistence code, linked to a data-version
 * object through a one-entry link list. On a Teradata connection, reading a row fills the byte
 * contents from a Blob column and the numeric identifier here; otherwise the generated superclass
 * reads the row. Callers see the contents as Base64 text. toXml encodes the bytes into its output,
 * and decodeDataContents turns any text set through setDataContentsS back into bytes just before
 * an insert or update.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.UnsupportedEncodingException;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.codec.binary.Base64;

public class SnpData extends GeneratedSnpData
{

    /**
     * Field initializers run in textual order, so this link already exists when LinkLst below
     * captures it.
     */
    protected SnpLinkDataVersion mLinkDataVersion=new SnpLinkDataVersion(this);;

   /**
    * The array keeps the link present at construction; setLinkDataVersion replaces only
    * mLinkDataVersion, so LinkLst still holds the old link unless setLinkLst is also called.
    */
   protected DwgLink[] LinkLst = {mLinkDataVersion};

	public SnpData(DwgSecurityManager aSecurityManager) throws SecurityAccessException
	{
		super(aSecurityManager);
	}


	public DwgLink[] getLinkLst()
	{
		return this.LinkLst;
	}
	
	public SnpLinkDataVersion getLinkDataVersion()
	{
		return this.mLinkDataVersion;
	}
	
	public void setLinkDataVersion(SnpLinkDataVersion pSnpLinkDataVersion)
	{
		mLinkDataVersion=pSnpLinkDataVersion;
	}

	public void setLinkLst(DwgLink[] aDwgLinkArray)
	{
		this.LinkLst = aDwgLinkArray;
	}


	protected String getExportFileNamePrefix()
	{
		return TSECRET("");
	}
	
	
	/**
	 * Needs IData to be loaded or set first; with IData null the call throws NullPointerException.
	 */
	public  String getObjectInstanceName() throws SecurityAccessException
	{
		return IData.toString();
	}

  public void getObjectFieldsFromDb(ResultSet pResultSet) throws Exception, SQLException
  {
            boolean bSqlCheck = SnpConnect.sqlCheckFlag;
          Blob lBlob;
          if (this.getSecurityConnection().isTerradata())
          {
         
          lBlob=pResultSet.getBlob(TSECRET(""));
          // Blob positions are 1-based, so this copies the whole blob, for example getBytes(1, 10)
          // for a 10-byte blob; the length is narrowed to int.
          this.DataContents = lBlob.getBytes(1, new Long(lBlob.length()).intValue());
          if (this.IData == null)
          {
              // Java evaluates arguments left to right, so getLong reads the column before wasNull
              // reports on that same read.
              this.IData = new DbInt(pResultSet.getLong(TSECRET("")), pResultSet.wasNull());
              if (bSqlCheck==true) this.IData.setValue(pResultSet.getLong(TSECRET("")), pResultSet.wasNull());
          }
          else this.IData.setValue(pResultSet.getLong(TSECRET("")), pResultSet.wasNull());
          initializeNonPersistantFields();
          // With the flag false the Teradata path ends here and the superclass never reads the
          // row; with it true the superclass reads the row as well.
          if (bSqlCheck==false) return;
          }
          super.getObjectFieldsFromDb(pResultSet);
  }

	/**
	 * Runs a query and returns true only when its first column has JDBC type 12, which
	 * java.sql.Types defines as VARCHAR.
	 */
	public static boolean DataContentsFieldIsVarchar(DwgConnectConnection pConn) throws SQLException, SnpsQueryException 
	{
	    SnpsQuery sQ=new SnpsQuery();
	    sQ.setDbConnection(pConn.getConnectConnection());
	    sQ.setSqlTxt(TSECRET(""));   	    
	    ResultSet rs=sQ.executeQuery();
	    if (rs.getMetaData().getColumnType(1)==12) return true;
	    return false;
	}
	
	/**
	 * Holds Base64 text set by callers; null means no pending text, and the stored bytes are left
	 * as they are.
	 */
	private String mDataContentsS=null;
        public static final String ENCODING_NAME="";
        private static final String ENCODING_CHARSET="";


	public String getDataContentsS()
	{
		return this.mDataContentsS;
	}

	public void setDataContentsS(String pDataContentsS)
	{
		this.mDataContentsS=pDataContentsS;
	}


	private void decodeDataContents() throws SecurityAccessException, UnsupportedEncodingException
	{	
		if (this.getDataContentsS()!=null)
		{
			// Turns the text into bytes with the class charset and then Base64-decodes them, so
			// "AQID" becomes the bytes 1, 2, 3.
			this.setDataContents(Base64.decodeBase64(this.getDataContentsS().getBytes(TSECRET(""))));
		}
	}


	/**
	 * Decoding before insert and update makes text set through setDataContentsS the bytes that get
	 * stored.
	 */
	protected void insertBeforeAction() throws Exception
	{
		decodeDataContents();
	}
	
	protected void updateBeforeAction() throws Exception
	{
		decodeDataContents();
	}
	
	public String toXml() throws SecurityAccessException
	{
            boolean bSqlFlag = SnpConnect.sqlCheckFlag;
		StringBuffer lSB=new StringBuffer();
		lSB.append(TSECRET(""));
		lSB.append(TSECRET("") );
		if (this.getDataContents()!=null)
		{
                        // Base64 keeps binary contents printable in XML, for example the bytes 1,
                        // 2, 3 become "AQID".
                        byte bEnc[] = Base64.encodeBase64(this.getDataContents());
                         String lEncryptedString=null;
                        try
                        {
                            lEncryptedString = new String(bEnc, TSECRET(""));
                        }
                        catch (UnsupportedEncodingException pUEE)
                        {
                            // toXml declares only SecurityAccessException, so the checked charset
                            // error is wrapped in a runtime exception.
                            throw new SnpsRuntimeException(pUEE);
                        }
			lSB.append(new StringBuffer(TSECRET(""))
			.append(lEncryptedString)
			.append(TSECRET("") ).toString());
                        if (bSqlFlag) lSB.append(TSECRET(""));
		}
		else
                {
                    // Null contents get a separate fragment in place of the encoded value.
                    lSB.append(TSECRET(""));
                }
		lSB.append(TSECRET("") );
		lSB.append(TSECRET(""));
		if (this.getIData()!=null)
		{
			lSB.append(new StringBuffer(TSECRET(""))
		    .append(this.getIData().toString())
		    .append(TSECRET("") ).toString());
                    if (bSqlFlag) lSB.append(TSECRET(""));
		}
		else
                {
                    lSB.append(TSECRET(""));
                }
		lSB.append(TSECRET("") );
		lSB.append(TSECRET("") );
		return lSB.toString();
	}

        // Decodes an obfuscated string literal by XOR with a repeating five-value mask
        private static String TSECRET(String CHARSET)
        {
            char CHARSET_ARR[]=CHARSET.toCharArray();
            char TMP;
            char XORMASK[]=new char[]{(char)108,(char)16,(char)40,(char)62,(char)112};
            int X=CHARSET_ARR.length;
            for (int J=0;J<X;J++)
            {
                    TMP=CHARSET_ARR[J];
                    // J%5 cycles through the mask, so position 5 reuses the first value; XOR with
                    // the same mask applied twice gives back the input.
                    TMP=(char)(TMP^XORMASK[(J%5)]);
                    CHARSET_ARR[J]=TMP;
            }
            CHARSET=new String(CHARSET_ARR);
            return CHARSET;
        }



}
