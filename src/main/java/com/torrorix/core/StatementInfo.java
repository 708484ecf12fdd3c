/*
 * Mutable holder pairing a StatementData with its own name and text. Setters store the references
 * as given, and nothing keeps the name here consistent with the name held inside statementData.
 */
package com.torrorix.core;

/**
 * Hold information on a statement.<br>
 * Provides Getters/Setters.<br>
 * 
 * @see StatementData
 */
public class StatementInfo {

    private StatementData statementData;
    private String text;
    private String name;

    /**
     * Empty constructor.<br>
     */
    public StatementInfo() {
    }

    public String getName() {
        return (name);
    }

    public StatementData getStatementData() {
        return (statementData);
    }

    public String getText() {
        return (text);
    }

    public void setName(String psName) {
        name = psName;
    }

    public void setStatementData(StatementData paStatementData) {
        statementData = paStatementData;
    }

    public void setText(String psText) {
        text = psText;
    }

}
