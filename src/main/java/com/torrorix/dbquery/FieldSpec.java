/*
 * Holds a field name, a type name and lists of input and output names for a Selector; the second
 * constructor wraps single names into one-element arrays.
 */
package com.torrorix.dbquery;

public class FieldSpec {
    String name;
    String typeName;
    String[] inputNames;
    String[] outputNames;
    
    public FieldSpec(String name, String typeName, String[] inputNames, String[] outputNames) {
        this.name = name;
        this.typeName = typeName;
        this.inputNames =  inputNames;
        this.outputNames = outputNames;
    }

    public FieldSpec(String name, String typeName, String inputName, String outputName) {
        this(name, typeName, new String[]{inputName}, new String[]{outputName});
    }
    
}
