/*
 * Loads dependency references for repository objects by building SQL text at run time and running
 * it on the repository's JDBC connection. The main path is loadAllObjects, loadObjects,
 * loadObjectsFromSpec, loadRelatedObjects, runChildQueries and then queryObjectRows, which binds
 * parameters and groups consecutive rows into ForeignKeyRef objects with owner and target
 * ValueTuples. A second path, loadObjectBatch to loadObjectRange to readResultRows, builds one
 * query per table count and maps each row to one reference. Every method is static and keeps no
 * state between calls, and bReverse swaps which key tuple becomes the owner and which the target.
 */
package com.torrorix.dbquery;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.ValueTuple;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de chargement des objets dans l'arbre des dépendances.
 */

public class DwgObjectLoader
{

   /**
    * Location an object must report for loadRelatedObjects to run any query; any other location
    * yields an empty result.
    */
   private static final String BLANK_A="";

   private static final String BLANK_B="";

   private static final String BLANK_C="";

   private static final String BLANK_D="";

   private static final String BLANK_E="";

   private static final String BLANK_F="";

   private static final String BLANK_G="";

   private static final String BLANK_H="";

   private static final String BLANK_I="";

   private static final String BLANK_J="";

   private static final String BLANK_K="";

   private static final String BLANK_L="";


   private static final String BLANK_M="";

   private static final String BLANK_N="";


   private static final boolean UNSET_FLAG=false;


   /**
    * Concatenates the references of each object in iteration order, so duplicates across objects
    * are kept.
    */
   static Collection loadAllObjects(Collection v,int iLevelLimit,int iLevelStart,boolean bReverse) throws Exception
   {
      Collection groupedReferences=new ArrayList();
      Iterator it=v.iterator();
      // The guard before the do-while stops next() from being called on an empty collection, which
      // then returns an empty list.
      if(it.hasNext())
         do
         {
            DwgObject o=(DwgObject)it.next();
            groupedReferences.addAll(loadObjects(o,iLevelLimit,iLevelStart,bReverse));
         }
         while(it.hasNext());
      return groupedReferences;
   }


   /**
    * Wraps the object and level bounds in a Selector and delegates, so callers that already hold a
    * Selector can call loadObjectsFromSpec directly.
    */
   static Collection loadObjects(DwgObject o,int iLevelLimit,int iLevelStart,boolean bReverse) throws Exception
   {
      Selector spec=new Selector(o,iLevelLimit,iLevelStart);
      return loadObjectsFromSpec(o,spec,bReverse);
   }


   /**
    * Unpacks the selector's field chain, object id and level bounds into the arguments
    * loadRelatedObjects expects.
    */
   static Collection loadObjectsFromSpec(DwgObject o,Selector oSafeSpec,boolean bReverse) throws Exception
   {
      return loadRelatedObjects(o,oSafeSpec.getSelectors(),oSafeSpec.getObjectId(),oSafeSpec.getLevelLimit(),
            oSafeSpec.getLevelStart(),bReverse);
   }


   /**
    * Builds three parallel lists (parameter sets, their SQL types and key names), one entry for
    * the primary key and, when not reversed, one per alternative key, then runs one child query
    * per entry and merges the results.
    */
   static Collection loadRelatedObjects(DwgObject o,FieldSpec[] evalFields,DbInt liObjectId,int iLevelLimit,int iLevelStart,boolean bReverse) throws Exception
   {
      // Objects with any other location have no references here.
      if(o.getObjectLocation()!=BLANK_A)
         return new ArrayList();
      DwgConnectConnection cxCorba=o.getRepositoryConnection();
      String[] alias=getTableAndColumnAliases(cxCorba);
      String sTabAlias=alias[0];
      String sColAlias=alias[1];

      java.util.List lsParams=new ArrayList();
      java.util.List lsTypes=new ArrayList();
      java.util.List lsName=new ArrayList();
      // With no eval fields the object is its own target; otherwise an empty object is loaded for
      // liObjectId, and its key names and types describe the parameters.
      DwgObject targetObject=evalFields.length==0 ? o : SnpObject.getEmptyObjectFromIObjects(liObjectId,cxCorba,o.getSecurityConnection(),o.getSecurityToken());
      // The first parameter set is always the object's own identifiers, even when the target
      // object differs.
      lsParams.add(o.getObjectIdentfiers());
      lsTypes.add(getParamTypes(targetObject.getObjectIdentfiers()));
      lsName.add(targetObject.getPkName());
      // Reverse lookups use only the primary key, so alternative keys are added for forward
      // lookups alone.
      if(!bReverse)
      {
         Iterator itAK=targetObject.getAlternativeKeyLst().iterator();
         if(itAK.hasNext())
            do
            {
               StatementData ad=(StatementData)itAK.next();
               // Without eval fields each alternative key supplies its own values; with eval
               // fields the object's identifiers are reused, and only the types and name come from
               // the alternative key.
               if(evalFields.length==0)
               {
                  lsParams.add(ad.getParams());
               }
               else
               {
                  lsParams.add(o.getObjectIdentfiers());
               }
               lsTypes.add(getParamTypes(ad.getParams()));
               lsName.add(ad.getName());
            }
            while(itAK.hasNext());
      }
      // If every value in every parameter set is null or a DbObj flagged as null, no query could
      // match, so an empty list is returned without touching the database.
      boolean bNoIdentfiers=true;
      Iterator itParams=lsParams.iterator();
      while(itParams.hasNext())
      {
         SnpsParam[] parms=(SnpsParam[])itParams.next();
         for(int i=0;i<parms.length;i++)
         {
            Object value=parms[i].getRawValue();
            if(value!=null && !(value instanceof DbObj && ((DbObj)value).isIsNull()))
            {
               bNoIdentfiers=false;
               // This break leaves only the inner loop; the outer loop keeps scanning, which does
               // not change the result.
               break;
            }
         }
      }
      if(bNoIdentfiers)
         return new ArrayList();
      Collection groupedReferences=new ArrayList();
      Iterator itName=lsName.iterator();
      itParams=lsParams.iterator();
      Iterator itTypes=lsTypes.iterator();
      // The three iterators move in lock-step; each list received exactly one entry per key above,
      // so they have the same length.
      if(itTypes.hasNext())
         do
         {
            SnpsParam[] params=(SnpsParam[])itParams.next();
            int[] types=(int[])itTypes.next();
            String name=(String)itName.next();
            groupedReferences.addAll(runChildQueries(params,name,cxCorba,evalFields,types,liObjectId,iLevelLimit,iLevelStart,bReverse,sTabAlias,sColAlias));
         }
         while(itTypes.hasNext());
      return groupedReferences;
   }


   /**
    * Returns one SQL type code per parameter in the same order, or an empty array for no
    * parameters.
    */
   private static int[] getParamTypes(SnpsParam[] parms)
   {
      int[] types=new int[parms.length];
      for(int i=0;i<parms.length;i++)
      {
         types[i]=parms[i].getType();
      }
      return types;
   }


   /**
    * Builds the select list (inc), the from list (ca) and the where text (pk) as separate strings,
    * extends them for each eval field and each key column, then passes them to queryObjectRows
    * with single parameter binding.
    */
   private static Collection runChildQueries(SnpsParam[] params,String objectIdForeignKey,DwgConnectConnection cxCorba,FieldSpec[] evalFields,int[] types,DbInt liObjectId,int iLevelLimit,int iLevelStart,boolean bReverse,String sTabAlias,String sColAlias) throws SQLException
   {
      // refSel depends on bReverse and is placed in both the id filter and every key join, so the
      // direction picks the same side throughout.
      String refSel=bReverse ? xorString("") : xorString("");
      StringBuffer sBuff=new StringBuffer(xorString(""));
      sBuff.append(sColAlias)
            .append(xorString("")).append(xorString("")).append(xorString("")).append(sColAlias)
            .append(xorString("")).append(xorString(""))
            .append(xorString("")).append(sColAlias).append(xorString(""))
            .append(xorString("")).append(xorString("")).append(sColAlias)
            .append(xorString("")).append(xorString("")).append(xorString(""))
            .append(xorString("")).append(sColAlias).append(xorString("")).append(xorString(""))
            .append(xorString("")).append(xorString("")).append(sColAlias)
            .append(xorString("")).append(xorString("")).append(bReverse ? xorString("") : xorString(""))
            .append(xorString(""));
      String inc=sBuff.toString();

      String ca=new StringBuffer(xorString("")).append(sTabAlias).append(xorString("")).append(xorString("")).append(sTabAlias).append(xorString("")).append(xorString("")).append(sTabAlias).append(xorString("")).toString();

      String pk=new StringBuffer(xorString("")).append(refSel).append(xorString("")).append(liObjectId).append(xorString("")).append(refSel).append(xorString("")).toString();

      // whCl holds one join value per key column; an empty entry means the column is later filled
      // from the bound parameter.
      String[] whCl=evalFields.length==0 ? new String[types.length] : new String[params.length]; 
      for(int i=0;i<whCl.length;i++)
      {
         whCl[i]="";
      }
      // Each eval field adds a table and conditions, and its input names become the join values
      // for the next field or the final key joins.
      for(int i=0;i<evalFields.length;i++)
      {
         FieldSpec curField=evalFields[i];
         
         ca=new StringBuffer(String.valueOf(ca)).append(xorString("")).append(curField.name).append(sTabAlias).append(curField.typeName).toString();
         // This indexes whCl by k, so a field's output list cannot be longer than the whCl left by
         // the field before it.
         for(int k=0;k<curField.outputNames.length;k++)
         {
            pk=new StringBuffer(String.valueOf(pk)).append(xorString("")).append(curField.typeName).append("").append(curField.outputNames[k]).append("").append(whCl[k]).toString();
         }
         // whCl is replaced here, so after the loop its length is the last field's input count,
         // and the loop below uses that length.
         whCl=new String[curField.inputNames.length];
         for(int k=0;k<curField.inputNames.length;k++)
         {
            whCl[k]=new StringBuffer(String.valueOf(curField.typeName)).append("").append(curField.inputNames[k]).toString();
         }
      }

      // Adds one aliased table per key column, numbered by i, and joins it to the current value;
      // types[i] and params[i] are read, so both must be at least whCl.length long.
      for(int i=0;i<whCl.length;i++)
      {
         String sObjectName=new StringBuffer(String.valueOf((bReverse ? xorString("") : xorString("")))).append(i).toString();
         ca=new StringBuffer(String.valueOf(ca)).append(xorString("")).append(sTabAlias).append(sObjectName).toString();
         String sJoin=new StringBuffer(String.valueOf(pk)).append(xorString("")).append(sObjectName).append(xorString("")).append(refSel).append(xorString("")).toString();
         String sJoinIndex=new StringBuffer(String.valueOf(sJoin)).append(xorString("")).append(sObjectName).append(xorString("")).append(i).toString();
         pk=new StringBuffer(String.valueOf(sJoinIndex)).append(xorString("")).append(sObjectName).append("").append(types[i]==Types.NUMERIC ? xorString("") : xorString("")).append("").append(whCl[i]).toString();
         // Columns with no value from an eval field take the parameter value inline; VARCHAR
         // values pass through escapeQuotes with this connection's escape character.
         if(whCl[i].equals(""))
         {
            whCl[i]=params[i].getRawValue().toString();
            if(params[i].getType()==Types.VARCHAR)
            {
               whCl[i]=new StringBuffer("").append(escapeQuotes(cxCorba,whCl[i])).append("").toString();
            }
         }
         if(whCl[i]==null)
         {
            inc=new StringBuffer(String.valueOf(inc)).append(xorString("")).append(sColAlias).append(xorString("")).append(i).toString();
         }
         else
         {
            inc=new StringBuffer(String.valueOf(inc)).append(xorString("")).append(whCl[i]).append(sColAlias).append(xorString("")).append(i).toString();
         }
      }

      // The final false selects single binding in bindParams: the object key at position 1 and
      // parameter idx at idx+2.
      return queryObjectRows(params,objectIdForeignKey,cxCorba,inc,ca,pk,sTabAlias,sColAlias,types,iLevelLimit,iLevelStart,bReverse,false);
   }


   /**
    * Runs loadObjectRange for each table count from iMinTabs to iMaxTabs inclusive and
    * concatenates the results; if iMinTabs is greater than iMaxTabs the loop does not run and the
    * list is empty.
    */
   private static Collection loadObjectBatch(SnpsParam[] params,String objectIdForeignKey,DwgConnectConnection cxCorba,String inc,String ca,String pk,String sTabAlias,String sColAlias,int[] types,int iMinTabs,int iMaxTabs,boolean bReverse,boolean bHuh) throws SQLException
   {
      Collection groupedReferences=new ArrayList();
      for(int i=iMinTabs;i<=iMaxTabs;i++)
      {
         groupedReferences.addAll(loadObjectRange(params,objectIdForeignKey,cxCorba,inc,ca,pk,sTabAlias,sColAlias,types,i,bReverse,bHuh));
      }
      return groupedReferences;
   }


   /**
    * Finishes the three fragments with prefixes chosen by bReverse, runs the statement and folds
    * consecutive rows that share both indirect keys and owner name into one ForeignKeyRef.
    */
   private static Collection queryObjectRows(SnpsParam[] params,String objectIdForeignKey,DwgConnectConnection cxCorba,String inc,String ca,String pk,String sTabAlias,String sColAlias,int[] colTypes,int iLevelLimit,int iLevelStart,boolean bReverse,boolean bHuh) throws SQLException
   {
      Collection groupedReferences=new ArrayList();
      String colPrefix=bReverse ? xorString("") : xorString("");
      String tabPrefix=bReverse ? xorString("") : xorString("");
      String ku=new StringBuffer(String.valueOf(inc)).append(xorString("")).append(tabPrefix).append("").append(xorString("")).append(sColAlias).append(xorString("")).append(xorString("")).append(tabPrefix).append("").append(xorString("")).append(sColAlias).append(xorString("")).toString();
      String pk1=new StringBuffer(String.valueOf(pk)).append(xorString("")).append(tabPrefix).append(xorString("")).append(colPrefix).append(xorString("")).toString();
      String ku1=new StringBuffer(String.valueOf(ca)).append(xorString("")).append(sTabAlias).append(tabPrefix).toString();
      String ku2=new StringBuffer(xorString("")).append(tabPrefix).append(xorString("")).toString();

      // The statement is always closed in the finally block; the connection belongs to cxCorba and
      // stays open.
      Connection connection=cxCorba.getConnectConnection().getdBConnection();
      PreparedStatement stmt=null;
      try
      {
         stmt=connection.prepareStatement(new StringBuffer(xorString("")).append(ku).append(xorString("")).append(ku1).append(xorString("")).append(pk1).append(xorString("")).append(ku2).toString());
         bindParams(stmt,params,objectIdForeignKey,bHuh);
         // lancer la requête
         ResultSet rs=stmt.executeQuery();
         // lKey1, lKey2 and sObjectName hold the current group's keys; a row that differs in any
         // of them starts a new group.
         ForeignKeyRef ref=null;
         long lKey1=-1;
         long lKey2=-1;
         String sObjectName=null;
         List lsOwner=null;
         List lsTarget=null;

         for(;rs.next();)
         {
            String itemName=rs.getString(xorString(""));
            long ikeyForeignKey1=rs.getLong(xorString(""));
            long ikeyForeignKey2=rs.getLong(xorString(""));
            // Grouping compares only with the previous row, so rows of one group must arrive next
            // to each other, or they form separate references.
            if(lKey1!=ikeyForeignKey1 || lKey2!=ikeyForeignKey2 || !sObjectName.equals(itemName))
            {
               // Flushes the group just ended; on the first row ref is still null, and
               // addResultObject ignores it.
               addResultObject(ref,groupedReferences,lsOwner,lsTarget,iLevelLimit,iLevelStart,bReverse);
               ref=new ForeignKeyRef();
               ref.setOwnerName(itemName);
               ref.setIndirectSeq(new DbInt(ikeyForeignKey1,false));
               ref.setIndirectTarget(new DbInt(ikeyForeignKey2,false));
               ref.setOwnerKey(new DbInt(rs.getLong(xorString("")),false));
               ref.setTargetKey(new DbInt(rs.getLong(xorString("")),false));
               ref.setTargetName(rs.getString(xorString("")));
               lsOwner=new ArrayList();
               for(int i=0;i<colTypes.length;i++)
               {
                  // lsOwner.size() equals i at this point, so each owner column is read as a long
                  // in a DbInt when NUMERIC and as a string otherwise.
                  lsOwner.add(colTypes[lsOwner.size()]==Types.NUMERIC ? (Object)new DbInt(rs.getLong(new StringBuffer(xorString("")).append(i).toString()),false) : (Object)rs.getString(new StringBuffer(xorString("")).append(i).toString()));
               }
               lsTarget=new ArrayList();
               lKey1=ikeyForeignKey1;
               lKey2=ikeyForeignKey2;
               sObjectName=itemName;
            }
            // Each row adds one target value: the column as a DbInt, or when SQL NULL was read,
            // the string column instead.
            long tempOrigName=rs.getLong(xorString(""));
            if(rs.wasNull())
               lsTarget.add(rs.getString(xorString("")));
            else
               lsTarget.add(new DbInt(tempOrigName,false));
         }
         // The last group has no following row to trigger its flush, so it is flushed after the
         // loop.
         addResultObject(ref,groupedReferences,lsOwner,lsTarget,iLevelLimit,iLevelStart,bReverse);
      }
      finally
      {
         if(stmt!=null)
            stmt.close();
      }
      return groupedReferences;
   }


   /**
    * Binds each parameter by type, then the object key string; bHuh binds the parameter set twice,
    * around the key.
    */
   private static void bindParams(PreparedStatement stmt,SnpsParam[] params,String objectIdForeignKey,boolean bHuh) throws SQLException
   {
      for(int idx=0;idx<params.length;idx++)
      {
         int nType=params[idx].getType();
         if(nType==Types.NUMERIC)
         {
            // NUMERIC raw values must be DbInt here; other types are bound through toString of the
            // raw value.
            long nobjectIdForeignKey=((DbInt)params[idx].getRawValue()).getLongValue();
            if (bHuh){
               stmt.setLong(idx+1, nobjectIdForeignKey);
               // For two parameters with bHuh true, the first set goes to positions 1 and 2, the
               // key to 3 and the second set to 4 and 5; with bHuh false, the key is 1 and the
               // parameters are 2 and 3.
               stmt.setLong(params.length+idx+2, nobjectIdForeignKey);
            }
            else
               stmt.setLong(idx+2, nobjectIdForeignKey);
         }
         else
            {  
            String objectIdForeignKey1=params[idx].getRawValue().toString();
               if (bHuh){       
            stmt.setString(idx+1,objectIdForeignKey1);
            stmt.setString(params.length+idx+2,objectIdForeignKey1);
               }
               else
                  stmt.setString(idx+2,objectIdForeignKey1);
         }
      }
      int i=bHuh ? 1 : 0; // The object key follows the first parameter set when the parameters are bound twice, else it comes first.
      stmt.setString(i !=0 ? params.length+1 : 1, objectIdForeignKey);
   }


   /**
    * Adds the reference only when the target list size lies between iLevelLimit and iLevelStart
    * inclusive; a null ref from the first flush is skipped.
    */
   private static void addResultObject(ForeignKeyRef r,Collection v,List lsOwner,List lsTarget,int iLevelLimit,int iLevelStart,boolean bReverse)
   {
      if(r!=null && lsTarget.size()>=iLevelLimit && lsTarget.size()<=iLevelStart)
      {
         ValueTuple oKey1=new ValueTuple(lsOwner.toArray());
         ValueTuple oKey2=new ValueTuple(lsTarget.toArray());
         // With bReverse the owner columns become the owner value; otherwise the two tuples swap
         // roles.
         r.setOwnerValue(bReverse ? oKey1 : oKey2);
         r.setTargetValue(bReverse ? oKey2 : oKey1);
         v.add(r);
      }
   }

   /*
    * Builds and runs one query joining the given number of target tables.
    */
   
   private static Collection loadObjectRange(SnpsParam[] params,String objectIdForeignKey,DwgConnectConnection cxCorba,String inc,String ca,String pk,String sTabAlias,String sColAlias,int[] types,int numTabs,boolean bReverse,boolean bHuh) throws SQLException
   {
      // The join text depends on the direction and is repeated for each extra table.
      String sProlongedJoin = bReverse ? xorString("") : xorString("");

      // Appends numTabs numbered table aliases to the select, from and where text; the strings are
      // reassigned locally, so the caller's values stay as they were.
      for(int idx=0;idx<numTabs;idx++)
      {
         String sObjectName=new StringBuffer(String.valueOf((bReverse ? xorString("") : xorString("")))).append(idx).toString();

         inc=new StringBuffer(String.valueOf(inc)).append(xorString("")).append(sObjectName).append("").append(xorString("")).append(sColAlias).append(xorString("")).append(idx).append(xorString("")).append(sObjectName).append("").append(xorString("")).append(sColAlias).append(xorString("")).append(idx).toString();
         ca=new StringBuffer(String.valueOf(ca)).append(xorString("")).append(sTabAlias).append(sObjectName).toString();
         pk=new StringBuffer(String.valueOf(pk)).append(xorString("")).append(sObjectName).append(xorString("")).append(sProlongedJoin).append(xorString("")).append(xorString("")).append(sObjectName).append(xorString("")).append(idx).toString();

      }
      
      Connection connection=cxCorba.getConnectConnection().getdBConnection();
      PreparedStatement stmt=null;
      try
      {
         // Statement text is the three fragments joined by literal separators; it is closed in
         // finally whether or not reading succeeds.
         stmt=connection.prepareStatement(new StringBuffer(xorString("")).append(inc).append(xorString("")).append(ca).append(xorString("")).append(pk).toString());
         bindParams(stmt,params,objectIdForeignKey,bHuh);
         // lancer la requête
         ResultSet rs=stmt.executeQuery();

         ArrayList groupedReferences=new ArrayList();
         readResultRows(types,numTabs,bReverse,groupedReferences,rs);
         return groupedReferences;
      }
      finally
      {
         if(stmt!=null)
            stmt.close();
      }
   }


   /**
    * Maps every row to its own ForeignKeyRef without grouping, unlike queryObjectRows.
    */
   private static void readResultRows(int[] types,int numTabs,boolean bReverse,Collection v,ResultSet rs) throws SQLException
   {
      if(rs.next())
         do
         {
            ForeignKeyRef ref=new ForeignKeyRef();
            ref.setTargetName(rs.getString(xorString("")));
            ref.setOwnerName(rs.getString(xorString("")));
            ref.setIndirectSeq(new DbInt(rs.getLong(xorString("")),false));
            ref.setIndirectTarget(new DbInt(rs.getLong(xorString("")),false));
            ref.setOwnerKey(new DbInt(rs.getLong(xorString("")),false));
            ref.setTargetKey(new DbInt(rs.getLong(xorString("")),false));
            
            // One owner column per type, read as a DbInt for NUMERIC and as a string otherwise.
            Object[] oKeys=new Object[types.length];
            for(int i=0;i<oKeys.length;i++)
            {
               oKeys[i]=types[i]==Types.NUMERIC ? (Object)new DbInt(rs.getLong(new StringBuffer(xorString("")).append(i).toString()),false) : (Object)rs.getString(new StringBuffer(xorString("")).append(i).toString());
            }
            ValueTuple oKey1=new ValueTuple(oKeys);

            // One target column per joined table; e.g. numTabs 3 reads columns suffixed 0, 1 and
            // 2.
            Object[] keys=new Object[numTabs];
            for(int k=0;k<keys.length;k++)
            {
               long tempKey=rs.getLong(new StringBuffer(xorString("")).append(k).toString());
               // getLong yields 0 for SQL NULL, so wasNull selects the string column for that
               // index instead.
               if(rs.wasNull())
               {
                  keys[k]=rs.getString(new StringBuffer(xorString("")).append(k).toString());
               }
               else
               {
                  keys[k]=new DbInt(tempKey,false);
               }
            }
            ValueTuple oKey2=new ValueTuple(keys);
            // bReverse swaps which tuple is the owner value and which the target value, as in
            // addResultObject.
            ref.setOwnerValue(bReverse ? oKey1 : oKey2);
            ref.setTargetValue(bReverse ? oKey2 : oKey1);
            v.add(ref);
         }
         while(rs.next());
   }


   /**
    * Returns the technology's table alias word at index 0 and column alias word at index 1, each
    * trimmed and padded with one space on each side; e.g. a word "AS" becomes " AS ", so it can
    * sit directly between identifiers.
    */
   static String[] getTableAndColumnAliases(DwgConnectConnection cxCorba) throws SecurityAccessException, Exception
   {
      SnpTechno techno=(SnpTechno)cxCorba.getLinkConnectTechno().getInstance();
      String sTabAlias=new StringBuffer(" ").append(SnpsStringTools.replaceNVL(techno.getTabAliasWord()).trim()).append(" ").toString();
      String sColAlias=new StringBuffer(" ").append(SnpsStringTools.replaceNVL(techno.getColAliasWord()).trim()).append(" ").toString();
      return new String[]{sTabAlias,sColAlias};
   }


   /**
    * Builds three clause strings, returned in the order where, from, inc, for a lookup on
    * liObjectId and the parameter values given inline.
    */
   static String[] buildWhereClauses(DbInt liObjectId,SnpsParam[] params,boolean bReverse,String sTabAlias,String sColAlias,String sTargetName,String sObjectNamePrefix,String sObjectNamePrefixForeignKey,String sLast) 
   {
      String where=new StringBuffer(String.valueOf(sObjectNamePrefix)).append(xorString("")).append(sColAlias).append(sLast).toString();
      String from=new StringBuffer(xorString("")).append(sTabAlias).append(sObjectNamePrefix).append(xorString("")).append(sTabAlias).append(sTargetName).toString();
      // The object id is written into the text as a decimal long, not bound as a parameter.
      String inc=new StringBuffer(String.valueOf(sTargetName)).append(xorString("")).append(bReverse ? "" : "").append(xorString("")).append(sObjectNamePrefix).append(xorString("")).append(sObjectNamePrefix).append(xorString("")).append(liObjectId.getLongValue()).toString();
      for(int idxT=0;idxT<params.length;idxT++)
      {
         // Each parameter gets its own aliased table, named by the prefix plus its index; e.g.
         // prefix K with two parameters gives K0 and K1.
         String sObjectName=new StringBuffer(String.valueOf(sObjectNamePrefixForeignKey)).append(idxT).toString();
         from=new StringBuffer(String.valueOf(from)).append(xorString("")).append(sTabAlias).append(sObjectName).toString();
         inc=new StringBuffer(String.valueOf(inc)).append(xorString("")).append(sObjectName).append(xorString("")).append(sObjectNamePrefix).append(xorString("")).append(xorString("")).append(sObjectName).append(xorString("")).append(idxT).append(xorString("")).append(sObjectName).append("").toString();
         // NUMERIC values are written as decimal longs; others are quote-escaped with a null
         // connection, so the quote character is used as the escape.
         if(params[idxT].getType()==Types.NUMERIC)
         {
            inc=new StringBuffer(String.valueOf(inc)).append(xorString("")).append(String.valueOf(((DbInt)params[idxT].getRawValue()).getLongValue())).toString();
         }
         else
         {
            inc=new StringBuffer(String.valueOf(inc)).append(xorString("")).append(escapeQuotes(null,params[idxT].getRawValue().toString())).append("").toString();
         }
      }
      String[] InCaFr=new String[]{where,from,inc};
      return InCaFr;
   }

   /**
    * Copies s, putting the escape character and the appended literal in place of each match; s is
    * returned as it is when nothing matches.
    */
   private static String escapeQuotes(DwgConnectConnection c, String s)
   {
      char a = '\'';
      // MySQL connections escape with a backslash; any other connection, or null, uses a single
      // quote.
      if (c != null && c.isMYSQL())
         a = '\\';
      int i = -1, j=0;
      if ((i = s.indexOf("")) == -1) return s;
      StringBuffer r = new StringBuffer();
      do
      {
         r.append(s.substring(j, i));
         r.append(a).append("");
         // j moves one past the match, so the searched text is treated as one character long.
         j=i+1;
      }
      while ((i = s.indexOf("", i+1)) != -1);
      r.append(s.substring(j));
      return r.toString();
   }

   /**
    * XORs each character with a key that cycles every five positions by index mod 5; the same call
    * applied to its own output restores the input.
    */
   private static String xorString(String s) {
		char[]sca=s.toCharArray();
   	int j=sca.length;
   	for (int i=0;i<j; i++) 
   	{
      int k=120;
      switch(i%5) 
      { 
      case 0: k=120; break;
      case 1: k=86; break;
      case 2: k=30; break;
      case 4: k=38; break;         
      case 3: k=0x55;
   	}
   	sca[i]=(char)(sca[i]^k);
    }
   	return new String(sca);
   } 

}
