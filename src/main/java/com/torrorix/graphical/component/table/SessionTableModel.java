/*
 * Table model that shows a list of session objects, with one session per row and eight columns
 * whose headers are translated when the class loads. getValueAt reads most cells straight from the
 * session's getters. Column 2 instead looks the session status up in a lazily built list of status
 * pairs and returns an icon when one matches. getColumnClass takes each column's type from the
 * first row's value. The list given to the constructor is held, not copied, so removeSession also
 * changes the caller's list.
 */
package com.torrorix.graphical.component.table;

import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.graphical.component.icon.StatusConstants;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringPair;

import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

/**
 * Modele de table affichant une liste de sessions.
 */
public class SessionTableModel extends AbstractTableModel {

 // P R O P E R T I E S

  private final static String columnNames[] = { SnpResEditFrame.translate(decodeString("")),
            SnpResEditFrame.translate(decodeString("")),
            SnpResEditFrame.translate(decodeString("")),
            SnpResEditFrame.translate(decodeString("")),
            SnpResEditFrame.translate(decodeString("")),
            SnpResEditFrame.translate(decodeString("")),
            SnpResEditFrame.translate(decodeString("")),
            SnpResEditFrame.translate(decodeString("")), };

  List sessions = null;
  private Vector columnSources;

  // C O N S T R U C T O R S

  public SessionTableModel() {
     super();
  }

   /**
    * Constructeur de la classe SessionTableModel.
    *
    * @param items la liste des sessions
    */
  public SessionTableModel(List items) {
    super();
    sessions = items;
  }

  // M E T H O D S
  public int getColumnCount() {
    return columnNames.length;
  }

  public int getRowCount() {
    return sessions.size();
  }

  public Object getValueAt(int row, int col) {
    SnpSession session = ( (SnpSession) sessions.get(row));
    // Any exception from a session getter, or a column outside 0 to 7, makes the cell null.
    try {
      switch (col) {
        case 0:
          return session.getAgentName();
        case 1:
          return session.getContextCode();
        case 2:
          // recherche de l'icone du statut de la session
          for (int i = 0; i < getColumnSources().size(); i++) {
            SnpsStringPair info = (SnpsStringPair) getColumnSources().get(i);

            if (info.getValue().equals(session.getSessStatus())) {
              return new ImageIcon(getClass().getResource(
                  decodeString("") +
                  info.getName().toLowerCase() + decodeString("")));
            } // end of if
          } // end of for
          return session.getSessBeg();
        case 3:
          return session.getSessBeg();
        case 4:
          return session.getSessEnd();
        case 5:
          return session.getSessDur();
        case 6:
          return session.getSessRc();
        case 7:
          return session.getSessMess();
      }
    } catch (java.lang.Exception e) {
      // potentially nulled
    }
    return null;
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }

   /**
    * Liste des statuts de session connus.
    */
  private Vector getColumnSources() {
    // Built on first use and then reused; the order of these six entries decides which status is
    // tried first.
    if (columnSources == null) {
      columnSources = new Vector();
      columnSources.addElement(StatusConstants.doneLabel);
      columnSources.addElement(StatusConstants.errorLabel);
      columnSources.addElement(StatusConstants.runningLabel);
      columnSources.addElement(StatusConstants.warningLabel);
      columnSources.addElement(StatusConstants.waitingLabel);
      columnSources.addElement(StatusConstants.queuedLabel);
    } // end of if
    return columnSources;
  }

  public Class getColumnClass(int column) {
    try{
      // Row 0 serves as the sample. With no rows or a null cell, the exception is caught and the
      // superclass default is returned. Column 2 can report either an icon class or the start
      // time's class, depending on the first session.
      return getValueAt(0, column).getClass();
    }catch (Exception ex) {}

    return super.getColumnClass(column);
  }

  public SnpSession getSession(int row) {
    return (SnpSession) sessions.get(row);
  }

  public void removeSession(SnpSession session) {
    // List.remove drops only the first equal element. Firing a full data change makes attached
    // tables redraw every row.
    sessions.remove(session);
    fireTableDataChanged();
  }

  private static String decodeString(String encoded){
final char[] STOC=new char[encoded.length()];for(int a=0;
a<encoded.length();a++){STOC[a]=encoded.charAt(a);
}
// Each character is XORed with one of five constants chosen by its index modulo 5, so the output
// has the same length as the input.
for(int a=0;
a<encoded.length();a++){switch(a%5){case 0:STOC[a]=(char)(STOC[a]^90);
break;case 1:STOC[a]=(char)(STOC[a]^62);
break;case 2:STOC[a]=(char)(STOC[a]^59);
break;case 3:STOC[a]=(char)(STOC[a]^87);
break;default:STOC[a]=(char)(STOC[a]^81);
}
}
return new String(STOC);
}

}
