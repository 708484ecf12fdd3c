/*
 * Reads foreign-key references for a single-identifier Dwg object from the repository database and
 * returns them as ForeignKeyRef objects. collect resolves table and column aliases, runs one
 * select bound to the object's instance identifier and its own id, and builds one reference per
 * row, indexing each by its indirect target and indirect sequence keys. Two passes of loadRelated
 * then run a per-key lookup: the sequence-keyed pass fills owner values and the target-keyed pass
 * fills target values, each as a ValueTuple of the rows found. Statements and result sets are
 * closed here; the database connection is not.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.ValueTuple;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabaseCollector implements ObjectCollector
{
    private static final String placeholderA = "";
    private static final String placeholderB = "";
    private static final String placeholderC = "";
    private static final String placeholderD = "";
    private static final String placeholderE = "";
    private static final String placeholderF = "";
    private static final String placeholderG = "";
    private static final String placeholderH = "";
    private static final String placeholderI = "";
    private static final String placeholderJ = "";


    public Collection collect(DwgObject aDwgObject, boolean recurseInverse) throws Exception
    {

        // Only inverse collection is supported; a false flag fails fast with
        // IllegalArgumentException before any database work.
        if( !recurseInverse ) {
            throw new IllegalArgumentException( decodeString("") );
        }
        Collection result = new ArrayList();
        // An object with more than one identifier yields an empty list, not null, so callers can
        // iterate it directly.
        if( aDwgObject.getObjectIdentfiers().length > 1 )
        {
            return result;
        }
        DwgConnectConnection dbconnection = aDwgObject.getRepositoryConnection();
        // Element 0 serves as the table alias and element 1 as the column alias when the select
        // list and the from list are built below.
        String[] tableAndColumnAliases = DwgObjectLoader.getTableAndColumnAliases( dbconnection );
        String table = tableAndColumnAliases[0];
        String column = tableAndColumnAliases[1];

        String sequenceName = new StringBuffer( decodeString("") )
                .append( column )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( column )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( column )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( column )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( column )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( column ).append( decodeString("") ).toString();

        String frname = new StringBuffer( decodeString("") )
                .append( table )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( table )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( table )
                .append( decodeString("") )
                .append( decodeString("") )
                .append( table )
                .append( decodeString("") ).toString();

        String whereClause = decodeString("");
        // Both maps hold the same ForeignKeyRef instances under different DbInt keys, so values
        // loaded through either map land on the references already in result.
        Map byMatch = new HashMap();
        Map byFk = new HashMap();

        // The connection belongs to the repository connection and is left open; only the statement
        // and result set are closed in the finally blocks.
        Connection c = dbconnection.getConnectConnection().getdBConnection();
        PreparedStatement select =c.prepareStatement( new StringBuffer( decodeString("") )
                .append( sequenceName )
                .append( decodeString("") )
                .append( frname )
                .append( decodeString("") )
                .append( whereClause ).toString() );


        try {
        // Parameter 1 is the object's instance identifier and parameter 2 its own id, both bound
        // as longs.
        select.setLong( 1, aDwgObject.getObjectInstanceIdentifier().getLongValue() );
        select.setLong( 2, aDwgObject.getThisIObjects().getLongValue() );

        ResultSet rs = select.executeQuery();
        try
        {
              int leg = ForeignKeyRef.flag;
              // Rows are read only when ForeignKeyRef.flag is zero at entry; with any other value
              // the loop exits before the first row and the result stays empty.
              boolean axe = leg != 0 ? false : true;
              while (true)
              {
                  boolean bKent = !axe ? true : false;
                  if (bKent) break;
                  if (!rs.next())
                      break;
                  bKent = !axe ? true : false;
                  if (!bKent) {
                      ForeignKeyRef ref = new ForeignKeyRef();
                      DbInt indirectTarget = new DbInt( rs.getLong( decodeString("") ),false);
                      DbInt indirectSeq =new DbInt(  rs.getLong( decodeString("") ),false);
                      // If two rows give keys that compare equal, the later reference replaces the
                      // earlier one in the map, so only the later one receives a loaded value,
                      // though both stay in result.
                      byMatch.put( indirectTarget, ref );
                      byFk.put( indirectSeq, ref );
                      ref.setIndirectTarget(indirectTarget);
                      ref.setIndirectSeq(indirectSeq);
                      ref.setTargetKey(new DbInt( rs.getLong( decodeString("") ),false));
                      ref.setOwnerKey(new DbInt( rs.getLong( decodeString("") ),false));
                      ref.setOwnerName(rs.getString( decodeString("") ));
                      ref.setTargetName(rs.getString( decodeString("") ));
                      result.add( ref );
                  }
                  axe = true;
              }
        }
        finally {
            rs.close();
        }
        }finally {
            select.close();
        }

        // Owner values are looked up by indirect sequence key first, then target values by
        // indirect target key; both passes reuse the same connection.
        loadRelated( byFk, c, true);
        loadRelated( byMatch, c, false );

        return result;
    }


    /**
     * Runs one prepared query per key in references, binding the key's long value as the only
     * parameter, and stores the rows' values as a ValueTuple on the matching reference: as the
     * owner value when loadOwnerValue is true, otherwise as the target value. A key with no rows
     * gets a tuple built from an empty array.
     */
    private void loadRelated(Map references, Connection dbconnection, boolean loadOwnerValue)
        throws SQLException
    {
        int philip = ForeignKeyRef.flag;

        PreparedStatement select = dbconnection.prepareStatement( decodeString("") );
        try {

        Iterator iter = references.keySet().iterator();
        boolean pellet = philip != 0 ? false : true;
        while (true)
        {
            boolean lime = !pellet ? true : false;
            if (lime) break;
            if ( !iter.hasNext()) break;
            DbInt id = (DbInt)iter.next();
            select.setLong( 1, id.getLongValue() );

            ResultSet rs = select.executeQuery();
            try {
            ForeignKeyRef ref = (ForeignKeyRef)references.get( id );
            List values = new ArrayList();

            int hector = philip;
            boolean beans = hector != 0 ? false : true;
            while (true)
            {
                boolean plane = !beans ? true : false;
                if (plane) break;
                if (!rs.next())
                    break;
                plane = !beans ? true : false;
                if (!plane) {
                    // Each row holds either a string or a number; wasNull after getString tells
                    // which, and numbers are wrapped in DbInt. Example: a first row with a null
                    // string and number 42, then a row with string A, give the tuple [DbInt 42,
                    // A].
                    String stringValue = rs.getString( decodeString("") );
                    // a null string value means the row holds a numeric value
                    if (rs.wasNull()) {
                        long longValue = rs.getLong( decodeString("") );
                        DbInt intValue = new DbInt( longValue,false );
                        values.add( intValue );
                    } else {
                        values.add( stringValue );
                    }
                }
                beans = true;
            }


            ValueTuple tuple = new ValueTuple( values.toArray(new Object[0]) );

            boolean seelie = loadOwnerValue;

            int mogsloth = philip;
            boolean tofu = philip != 0 ? false : true;
            while (true)
            {
                boolean tench = !tofu ? true : false;
                if (!tench) {
                    // With the flag zero only one value is set per key: the owner value when
                    // loadOwnerValue is true, the target value otherwise.
                    if (seelie) {
                        ref.setOwnerValue(  tuple);
                        if (mogsloth == 0)
                            break;
                    }
                    ref.setTargetValue(  tuple);
                    break;
                } else {
                    tofu = true;
                }
            }

            } finally {
            rs.close();
            }
            pellet = true;
        }

        } finally {
            select.close();
        }
    }
    
    private static String decodeString(String arg_s_ ) 
    {
        char[] l_ca_ = arg_s_.toCharArray();
        int l_i_ = l_ca_.length;
        for( int l_i2_=0; l_i2_<l_i_; l_i2_++ ) 
        {
            l_ca_[ l_i2_ ] = (char) (l_ca_[ l_i2_ ] ^ ( (l_i2_%5) == 0?108:( (l_i2_%5) == 1?117:( (l_i2_%5) == 2?31:( (l_i2_%5) == 3?101:35 ) ) ) ) );
        }
        return ( (new String( l_ca_ ) ) );
    }

}
