/*
 * Fills a Swing JTable with rows read from the repository for a package, pop or trt object. The
 * two-argument constructor builds SQL text by splicing the technology's column alias word between
 * fixed fragments. It picks one of two wordings from the connection's isTerradata, isSybase and
 * isInformix checks. It then calls loadRows with the object's name or id as the single bound
 * parameter and one of the static header arrays. Each loadRows call replaces both rows and
 * columnNames, so the last call decides what the table shows. The other accessors only read those
 * two fields.
 */
package com.torrorix.graphical.component.table;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.component.icon.StatusConstants;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class ObjectQueryTableModel extends AbstractTableModel {
   /**
    * Header labels for the thirteen-column layout, resolved through SnpResEditFrame.getText once
    * when the class loads.
    */
   private static final String[] popColumnNames;
   static {
      final String decoded6 = decodeString("");
      final String decoded7 = decodeString("");
      final String decoded8 = decodeString("");
      final String decoded9 = decodeString("");
      final String decoded10 = decodeString("");
      final String decoded11 = decodeString("");
      final String decoded12 = decodeString("");
      final String decoded13 = decodeString("");
      final String decoded14 = decodeString("");
      final String decoded15 = decodeString("");
      final String decoded16 = decodeString("");
      final String decoded17 = decodeString("");
      final String decoded18 = decodeString("");
      popColumnNames = new String[] { SnpResEditFrame.getText(decoded6), SnpResEditFrame.getText(decoded7), SnpResEditFrame.getText(decoded8), SnpResEditFrame.getText(decoded9), SnpResEditFrame.getText(decoded10), SnpResEditFrame.getText(decoded11), SnpResEditFrame.getText(decoded12), SnpResEditFrame.getText(decoded13), SnpResEditFrame.getText(decoded14), SnpResEditFrame.getText(decoded15), SnpResEditFrame.getText(decoded16), SnpResEditFrame.getText(decoded17), SnpResEditFrame.getText(decoded18) };
   }
   /**
    * Header labels for the eight-column layout, resolved the same way; used in MODE_FIRST for
    * packages and trt objects.
    */
   private static final String[] packColumnNames;
   static {
      final String decoded6 = decodeString("");
      final String decoded7 = decodeString("");
      final String decoded8 = decodeString("");
      final String decoded9 = decodeString("");
      final String decoded10 = decodeString("");
      final String decoded11 = decodeString("");
      final String decoded12 = decodeString("");
      final String decoded13 = decodeString("");
      packColumnNames = new String[] { SnpResEditFrame.getText(decoded6), SnpResEditFrame.getText(decoded7), SnpResEditFrame.getText(decoded8), SnpResEditFrame.getText(decoded9), SnpResEditFrame.getText(decoded10), SnpResEditFrame.getText(decoded11), SnpResEditFrame.getText(decoded12), SnpResEditFrame.getText(decoded13) };
   }
   /**
    * Headers of the current result, set by loadRows and read by getColumnCount and getColumnName.
    */
   private String[] columnNames;
   /**
    * Same array reference as popColumnNames, so this layout shows exactly the pop headers.
    */
   private static final String[] iPackColumnNames = popColumnNames;
   /**
    * Mode values taken by the constructor's second argument; any other value loads no rows for any
    * object type.
    */
   public static final int MODE_FIRST = 0;
   public static final int MODE_SECOND = 1;
   /**
    * One List of cell values per result row, in result-set column order; a new list is created by
    * each loadRows call.
    */
   private List rows;
   /**
    * Built lazily by getIconPairLists: status pairs whose values are matched against marked result
    * columns.
    */
   private Vector iconPairLists;
   
   /**
    * Leaves rows and columnNames null, so the count and name accessors need a load before they can
    * be used.
    */
   public ObjectQueryTableModel() {
      super();
   }
   
   /**
    * For an SnpPackage, MODE_FIRST binds getPackName with packColumnNames and s4, and MODE_SECOND
    * binds getIPackage with iPackColumnNames and a query built below. An SnpPop uses
    * popColumnNames in both modes, with s6 or s2. An SnpTrt binds getTrtName with packColumnNames
    * and s4, or with iPackColumnNames and s2. Objects of other types load nothing.
    */
   public ObjectQueryTableModel(final DwgObject p_object, final int n) {
      super();
      String decoded0 = "";
      // The alias word is spliced twice into each query below; if reading it through the link
      // connection's technology throws, it keeps its initial value and the queries are built
      // anyway.
      try {
         decoded0 = SnpsStringTools.replaceNVL(((SnpTechno) p_object.getRepositoryConnection().getLinkConnectTechno().getInstance()).getColAliasWord());
      }
      catch (Exception ex) {}
      String decoded2 = "";
      String decoded3;
      // s2 takes the first wording only when the connection is one of the three checked kinds and
      // UserExitEditor.flag is false. These checks run outside the try, so an exception from them
      // reaches the caller.
      if ((p_object.getRepositoryConnection().isTerradata() || p_object.getRepositoryConnection().isSybase() || p_object.getRepositoryConnection().getConnectConnection().isInformix()) && !UserExitEditor.flag) {
         final StringBuffer sb;
         final String decoded4 = decodeString("");
         final String decoded5 = decodeString("");
         final String decoded6 = decodeString("");
         final String decoded7 = decodeString("");
         final String decoded8 = decodeString("");
         final String decoded9 = decodeString("");
         final String decoded10 = decodeString("");
         final String decoded11 = decodeString("");
         final String decoded12 = decodeString("");
         final String decoded13 = decodeString("");
         final String decoded14 = decodeString("");
         final String decoded15 = decodeString("");
         final String decoded16 = decodeString("");
         final String decoded17 = decodeString("");
         sb = new StringBuffer(decoded4);
         // The alias word goes in at two fixed positions of the fragment sequence; the else branch
         // places it at the matching positions.
         final String s = sb.append(decoded0).append(decoded5).append(decoded6).append(decoded7).append(decoded8).append(decoded9).append(decoded10).append(decoded11).append(decoded0).append(decoded12).append(decoded13).append(decoded14).append(decoded15).append(decoded16).append(decoded17).toString();
         decoded3 = s;
      }
      else {
         final String decoded21 = decodeString("");
         final String decoded22 = decodeString("");
         final String decoded23 = decodeString("");
         final String decoded24 = decodeString("");
         final String decoded25 = decodeString("");
         final String decoded26 = decodeString("");
         final String decoded27 = decodeString("");
         final String decoded28 = decodeString("");
         final String decoded29 = decodeString("");
         final String decoded30 = decodeString("");
         final String decoded31 = decodeString("");
         final String decoded32 = decodeString("");
         final String decoded33 = decodeString("");
         final String decoded34 = decodeString("");
         decoded3 = new StringBuffer(decoded21).append(decoded0).append(decoded22).append(decoded23).append(decoded24).append(decoded25).append(decoded26).append(decoded27).append(decoded28).append(decoded0).append(decoded29).append(decoded30).append(decoded31).append(decoded32).append(decoded33).append(decoded34).toString();
      }
      final String s2 = decoded3;
      String decoded37 = null;
      String s3;
      // Unlike the choice for s2, this choice of s4's wording ignores UserExitEditor.flag.
      if (p_object.getRepositoryConnection().isTerradata() || p_object.getRepositoryConnection().isSybase() || p_object.getRepositoryConnection().getConnectConnection().isInformix()) {
         final StringBuffer sb2;
         final String decoded38 = decodeString("");
         final String decoded39 = decodeString("");
         final String decoded40 = decodeString("");
         final String decoded41 = decodeString("");
         final String decoded42 = decodeString("");
         final String decoded43 = decodeString("");
         final String decoded44 = decodeString("");
         final String decoded45 = decodeString("");
         final String decoded46 = decodeString("");
         sb2 = new StringBuffer(decoded38);
         s3 = sb2.append(decoded0).append(decoded39).append(decoded40).append(decoded41).append(decoded42).append(decoded43).append(decoded0).append(decoded44).append(decoded45).append(decoded46).toString();
      }
      else {
         final String decoded50 = decodeString("");
         final String decoded51 = decodeString("");
         final String decoded52 = decodeString("");
         final String decoded53 = decodeString("");
         final String decoded54 = decodeString("");
         final String decoded55 = decodeString("");
         final String decoded56 = decodeString("");
         final String decoded57 = decodeString("");
         final String decoded58 = decodeString("");
         decoded37 = new StringBuffer(decoded50).append(decoded0).append(decoded51).append(decoded52).append(decoded53).append(decoded54).append(decoded55).append(decoded0).append(decoded56).append(decoded57).append(decoded58).toString();
         s3 = decoded37;
      }
      final String s4 = s3;
      // Any exception from here on is printed to standard output, and the constructor completes
      // with whatever loadRows had already set.
      try {
         if (p_object instanceof SnpPackage) {
            if (n == ObjectQueryTableModel.MODE_FIRST) {
               this.loadRows(p_object, ((SnpPackage)p_object).getPackName(), ObjectQueryTableModel.packColumnNames, s4);
               // With the flag false this returns at once. With it true, control reaches the mode
               // check below, which also returns because n is MODE_FIRST.
               if (!UserExitEditor.flag) {
                  return;
               }
            }
            if (n != ObjectQueryTableModel.MODE_SECOND) {
               return;
            }
            // MODE_SECOND for a package gets its own query, built like s4 from its own fragments,
            // with the flag taking part in the dialect choice.
            String decoded60 = "";
            String s5;
            if ((p_object.getRepositoryConnection().isTerradata() || p_object.getRepositoryConnection().isSybase() || p_object.getRepositoryConnection().getConnectConnection().isInformix()) && !UserExitEditor.flag) {
               final StringBuffer sb3;
               final String decoded61 = decodeString("");
               final String decoded62 = decodeString("");
               final String decoded63 = decodeString("");
               final String decoded64 = decodeString("");
               final String decoded65 = decodeString("");
               final String decoded66 = decodeString("");
               final String decoded67 = decodeString("");
               final String decoded68 = decodeString("");
               final String decoded69 = decodeString("");
               final String decoded70 = decodeString("");
               sb3 = new StringBuffer(decoded61);
               s5 = sb3.append(decoded0).append(decoded62).append(decoded63).append(decoded64).append(decoded65).append(decoded66).append(decoded0).append(decoded67).append(decoded68).append(decoded69).append(decoded70).toString();
            }
            else {
               final String decoded72 = decodeString("");
               final String decoded73 = decodeString("");
               final String decoded74 = decodeString("");
               final String decoded75 = decodeString("");
               final String decoded76 = decodeString("");
               final String decoded77 = decodeString("");
               final String decoded78 = decodeString("");
               final String decoded79 = decodeString("");
               final String decoded80 = decodeString("");
               final String decoded81 = decodeString("");
               decoded60 = new StringBuffer(decoded72).append(decoded0).append(decoded73).append(decoded74).append(decoded75).append(decoded76).append(decoded77).append(decoded0).append(decoded78).append(decoded79).append(decoded80).append(decoded81).toString();
               s5 = decoded60;
            }
            // Binds the package's DbInt id through the numeric overload instead of a name.
            this.loadRows(p_object, ((SnpPackage)p_object).getIPackage(), ObjectQueryTableModel.iPackColumnNames, s5);
            if (!UserExitEditor.flag) {
               return;
            }
         }
         if (p_object instanceof SnpPop) {
            // MODE_FIRST for a pop builds s6 here, again splicing the alias word twice and
            // choosing the wording by dialect and flag.
            if (n == ObjectQueryTableModel.MODE_FIRST) {
               String decoded82 = "";
               String s6;
               if ((p_object.getRepositoryConnection().isTerradata() || p_object.getRepositoryConnection().isSybase() || p_object.getRepositoryConnection().getConnectConnection().isInformix()) && !UserExitEditor.flag) {
                  final StringBuffer sb4;
                  final String decoded83 = decodeString("");
                  final String decoded84 = decodeString("");
                  final String decoded85 = decodeString("");
                  final String decoded86 = decodeString("");
                  final String decoded87 = decodeString("");
                  final String decoded88 = decodeString("");
                  final String decoded89 = decodeString("");
                  final String decoded90 = decodeString("");
                  final String decoded91 = decodeString("");
                  final String decoded92 = decodeString("");
                  final String decoded93 = decodeString("");
                  final String decoded94 = decodeString("");
                  final String decoded95 = decodeString("");
                  final String decoded96 = decodeString("");
                  final String decoded97 = decodeString("");
                  final String decoded98 = decodeString("");
                  sb4 = new StringBuffer(decoded83);
                  s6 = sb4.append(decoded0).append(decoded84).append(decoded85).append(decoded86).append(decoded87).append(decoded88).append(decoded89).append(decoded90).append(decoded91).append(decoded0).append(decoded92).append(decoded93).append(decoded94).append(decoded95).append(decoded96).append(decoded97).append(decoded98).toString();
               }
               else {
                  final String decoded101 = decodeString("");
                  final String decoded102 = decodeString("");
                  final String decoded103 = decodeString("");
                  final String decoded104 = decodeString("");
                  final String decoded105 = decodeString("");
                  final String decoded106 = decodeString("");
                  final String decoded107 = decodeString("");
                  final String decoded108 = decodeString("");
                  final String decoded109 = decodeString("");
                  final String decoded110 = decodeString("");
                  final String decoded111 = decodeString("");
                  final String decoded112 = decodeString("");
                  final String decoded113 = decodeString("");
                  final String decoded114 = decodeString("");
                  final String decoded115 = decodeString("");
                  final String decoded116 = decodeString("");
                  decoded82 = new StringBuffer(decoded101).append(decoded0).append(decoded102).append(decoded103).append(decoded104).append(decoded105).append(decoded106).append(decoded107).append(decoded108).append(decoded109).append(decoded0).append(decoded110).append(decoded111).append(decoded112).append(decoded113).append(decoded114).append(decoded115).append(decoded116).toString();
                  s6 = decoded82;
               }
               this.loadRows(p_object, ((SnpPop)p_object).getPopName(), ObjectQueryTableModel.popColumnNames, s6);
               if (!UserExitEditor.flag) {
                  return;
               }
            }
            if (n != ObjectQueryTableModel.MODE_SECOND) {
               return;
            }
            // MODE_SECOND reuses s2 with the same thirteen headers as MODE_FIRST.
            this.loadRows(p_object, ((SnpPop)p_object).getPopName(), ObjectQueryTableModel.popColumnNames, s2);
            if (!UserExitEditor.flag) {
               return;
            }
         }
         // Trt objects share s4 and the eight headers with packages in MODE_FIRST, and s2 with
         // pops in MODE_SECOND.
         if (p_object instanceof SnpTrt) {
            if (n == ObjectQueryTableModel.MODE_FIRST) {
               this.loadRows(p_object, ((SnpTrt)p_object).getTrtName(), ObjectQueryTableModel.packColumnNames, s4);
               if (!UserExitEditor.flag) {
                  return;
               }
            }
            if (n == ObjectQueryTableModel.MODE_SECOND) {
               this.loadRows(p_object, ((SnpTrt)p_object).getTrtName(), ObjectQueryTableModel.iPackColumnNames, s2);
            }
         }
      }
      catch (Exception value) {
         System.out.println(value);
      }
   }
   
   /**
    * Header count comes from the array chosen by the last load, not from the result set.
    */
   public int getColumnCount() {
      return this.columnNames.length;
   }
   
   public int getRowCount() {
      return this.rows.size();
   }
   
   /**
    * index selects the row list and index2 the cell within it; indices out of range throw from the
    * lists.
    */
   public Object getValueAt(final int index, final int index2) {
      return ((List)this.rows.get(index)).get(index2);
   }
   
   /**
    * Runs sqlTxt with s bound as its only parameter and fills rows and columnNames. rows is
    * replaced before the try, so a failed query leaves it empty, or holding the rows read before
    * the failure, and the exception is only printed.
    */
   private void loadRows(final DwgObject p_object, final String s, final String[] columnNames, final String sqlTxt) {
      final SnpsQuery snpsQuery = new SnpsQuery();
      snpsQuery.setDbConnection(p_object.getRepositoryConnection().getConnectConnection());
      this.rows = new ArrayList();
      try {
         this.columnNames = columnNames;
         snpsQuery.setSqlTxt(sqlTxt);
         final String decoded0 = decodeString("");
         snpsQuery.addParam(s, 12, decoded0);
         final ResultSet executeQuery = snpsQuery.executeQuery();
         final ResultSetMetaData metaData = executeQuery.getMetaData();
         final int columnCount = metaData.getColumnCount();
         // one list of cell values per result row; marked columns are shown as icons
         while (executeQuery.next()) {
            final List list = new ArrayList();
            // JDBC columns are numbered from 1, hence the loop runs from 1 through columnCount.
            for (int n = 1; n < columnCount + 1; n++) {
               // Columns whose name ends with a fixed marker hold a status value. That value is
               // compared with each pair's value in getIconPairLists order and shown as an
               // ImageIcon instead of the raw value.
               if (metaData.getColumnName(n).endsWith(decodeString(""))) {
                  for (int i = 0; i < this.getIconPairLists().size(); i++) {
                     final SnpsStringPair o = (SnpsStringPair) this.getIconPairLists().get(i);
                     if (o.getValue().equals(executeQuery.getObject(n))) {
                        // The icon resource path is a fixed prefix, the pair's name in lower case
                        // and a fixed suffix, resolved relative to this class.
                        list.add(new ImageIcon(this.getClass().getResource(new StringBuffer(decodeString("")).append(o.getName().toLowerCase()).append(decodeString("")).toString())));
                        // With the flag false, only the first matching pair adds an icon; with it
                        // set, each matching pair adds one.
                        if (!UserExitEditor.flag) {
                           break;
                        }
                     }
                  }
               }
               else {
                  list.add(executeQuery.getObject(n));
               }
            }
            // A row joins rows only after all its columns are read, so an exception mid-row drops
            // that row.
            rows.add(list);
         }
      }
      catch (Exception value) {
         value.printStackTrace();
      }
   }
   
   /**
    * Same as the String overload, but binds a DbInt id as the parameter. The row-building loop is
    * identical, so a change to one loop belongs in both.
    */
   private void loadRows(final DwgObject p_object, final DbInt dbInt, final String[] columnNames, final String sqlTxt) {
      final SnpsQuery snpsQuery = new SnpsQuery();
      snpsQuery.setDbConnection(p_object.getRepositoryConnection().getConnectConnection());
      this.rows = new ArrayList();
      try {
         this.columnNames = columnNames;
         snpsQuery.setSqlTxt(sqlTxt);
         final String decoded0 = decodeString("");
         snpsQuery.addParam(dbInt, 2, decoded0);
         final ResultSet executeQuery = snpsQuery.executeQuery();
         final ResultSetMetaData metaData = executeQuery.getMetaData();
         final int columnCount = metaData.getColumnCount();
         // one list of cell values per result row; marked columns are shown as icons
         while (executeQuery.next()) {
            final List list = new ArrayList();
            for (int n = 1; n < columnCount + 1; n++) {
               if (metaData.getColumnName(n).endsWith(decodeString(""))) {
                  for (int i = 0; i < this.getIconPairLists().size(); i++) {
                     final SnpsStringPair o = (SnpsStringPair) this.getIconPairLists().get(i);
                     if (o.getValue().equals(executeQuery.getObject(n))) {
                        list.add(new ImageIcon(this.getClass().getResource(new StringBuffer(decodeString("")).append(o.getName().toLowerCase()).append(decodeString("")).toString())));
                        if (!UserExitEditor.flag) {
                           break;
                        }
                     }
                  }
               }
               else {
                  list.add(executeQuery.getObject(n));
               }
            }
            rows.add(list);
         }
      }
      catch (Exception value2) {
         value2.printStackTrace();
      }
   }
   
   /**
    * index follows the order of the header array chosen by the last load.
    */
   public String getColumnName(final int index) {
      return this.columnNames[index];
   }
   
   /**
    * Built on first use and then kept. The six status pairs stay in this order, which decides the
    * pair tried first in loadRows.
    */
   private Vector getIconPairLists() {
      if (this.iconPairLists == null) {
         this.iconPairLists = new Vector();
         this.iconPairLists.addElement(StatusConstants.doneLabel);
         this.iconPairLists.addElement(StatusConstants.errorLabel);
         this.iconPairLists.addElement(StatusConstants.runningLabel);
         this.iconPairLists.addElement(StatusConstants.warningLabel);
         this.iconPairLists.addElement(StatusConstants.waitingLabel);
         this.iconPairLists.addElement(StatusConstants.queuedLabel);
      }
      return this.iconPairLists;
   }
   
   /**
    * Samples row 0, so a status column yields ImageIcon and JTable renders it as an image. With no
    * rows, a null first cell or a short first row, the exception is caught and
    * AbstractTableModel's default is returned.
    */
   public Class getColumnClass(final int n) {
      try {
         return this.getValueAt(0, n).getClass();
      }
      catch (Exception ex) {
         return super.getColumnClass(n);
      }
   }
   
   // XOR with a repeating five-character key
   private static String decodeString(final String s) {
      // Each char at index i is XORed with one of five fixed chars picked by i % 5, so index 7
      // uses the third. Applying it twice restores the input, and an empty input gives an empty
      // result.
      final char[] charArray = s.toCharArray();
      
      for (int length = charArray.length, i = 0; i < length; ++i) {
         final int n;
         char t;
         switch (i % 5) {
            case 0: {
               t = '\u005f';
               break;
            }
            case 1: {
               t = ')';
               break;
            }
            case 2: {
               t = '\b';
               break;
            }
            case 3: {
               t = '\f';
               break;
            }
            default: {
               t = 'n';
               break;
            }
         }
         charArray[n = i] = (char)(charArray[n] ^ t);
      }
      return new String(charArray);
   }
}
