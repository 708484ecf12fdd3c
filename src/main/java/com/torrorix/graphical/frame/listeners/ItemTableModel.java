/*
 * Three-column table model over a ListModel of VariableItem entries, built on ListTableModel with
 * row numbers turned off. Column 0 shows the descriptor and column 1 an editable Boolean flag.
 * Column 2 shows either the item's value or its default value, depending on that flag. A write to
 * column 1 or 2 updates the item and then refreshes the whole table, because the flag also decides
 * what column 2 shows. Column names come from the resource frame, and column classes are looked up
 * once and cached in static fields.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.framework.table.ListTableModel;

class ItemTableModel extends ListTableModel {
    final PlanAgentFrame owner;
    
    public ItemTableModel( PlanAgentFrame owner , javax.swing.ListModel model ) {
        super( model );
        this.owner = owner;
        setRowNumbered( false );
    }
    
    protected String [] computeColumnNames() {
        return new String [ ] {
            com.torrorix.res.SnpResEditFrame.getString( decryptString("") ), com.torrorix.res.SnpResEditFrame.getString( decryptString("") ), com.torrorix.res.SnpResEditFrame.getString( decryptString("") )
        };
    }
    
    static java.lang.Class columnClassA = null;
    static java.lang.Class columnClassB = null;
    static java.lang.Class columnClassC = null;
    
    /**
     * Each of the three classes is resolved by name on first use and stored for later calls. A
     * failed lookup is rethrown as NoClassDefFoundError. Every call returns a fresh array.
     */
    protected Class [] computeColumnClasses() {
        Class<?>[] tempClass = new Class [3];
        Class cl = null;
        
        cl = columnClassA;
        if ( cl == null) {
            try {
                cl = Class.forName(decryptString(""));
            }catch (java.lang.ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
            columnClassA = cl;
        }
        tempClass[0] = cl;
        
        cl = columnClassB;
        if ( cl == null) {
            try {
                cl = Class.forName(decryptString(""));
            }catch (java.lang.ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
            columnClassB = cl;
        }
        tempClass[1] = cl;
        
        cl = columnClassC;
        if ( cl == null) {
            try {
                cl = Class.forName(decryptString(""));
            }catch (java.lang.ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
            columnClassC = cl;
        }
        tempClass[2] = cl;
        
        return tempClass;
    }
    
    protected boolean isDataCellEditable( Object item , int column) {
        switch ( column) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                // Column 2 is editable only while the item's flag is false, which is exactly when
                // it shows the default value.
                return ! ((VariableItem) item).isEditable();
        }
        // Any column outside 0 to 2 is rejected with IllegalArgumentException.
        throw new IllegalArgumentException( decryptString("") );
    }
    
    protected Object getCellValue( Object item , int column ) {
        VariableItem variableItem= (VariableItem) item;
        switch (column) {
            case 0:
                return variableItem.getDescriptor();
            case 1:
                return new Boolean( variableItem.isEditable() );
            case 2:
                // A flagged item shows its current value. Otherwise the default value is shown,
                // and that is also what column 2 edits write.
                return variableItem.isEditable() ? variableItem.getValue() : variableItem.getDefaultValue();
        }
        throw new IllegalArgumentException( decryptString("") );
    }
    
    protected void setCellValue( Object valueObject, Object item, int column) {
        
        boolean loop = AppConfig.verbose;
        
        VariableItem variableItem= (VariableItem) item;
        switch ( column ) {
            case 1:
                // The value must be a Boolean. The whole table is refreshed, not just one cell,
                // because the content of column 2 depends on this flag.
                variableItem.setEditable( ((Boolean) valueObject).booleanValue() );
                fireTableDataChanged();
                if ( loop ) break;
                return;
                
            case 2:
                // The value must be a NamedValue, or the cast throws ClassCastException.
                variableItem.setDefaultValue( ( NamedValue ) valueObject );
                fireTableDataChanged();
                if ( loop ) break;
                return;
        }
        throw new IllegalArgumentException( decryptString("") );
    }
    
/**
 * This helper uses the same positional XOR scheme as the one in ContextTableModel, with its own
 * five keys.
 */
private static String decryptString(String string) {
 char[] charArray = string.toCharArray();
 int n2 = charArray.length;
 for (int n3 = 0; n3 < n2; n3++) {
  char c = charArray[n3];
  int n;
  switch (n3 % 5) {
   case 0 :
    n = 42;
    break;
   case 1 :
    n = 5;
    break;
   case 2 :
    n = 83;
    break;
   case 3 :
    n = 57;
    break;
   default :
    n = 75;
    break;
  }
  charArray[n3] = (char)(c^n);
 }
 return new String(charArray);
}
}
