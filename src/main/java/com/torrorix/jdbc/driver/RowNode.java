package com.torrorix.jdbc.driver;

/**
 * Node used to make a list of rows
 */
class RowNode {

    public Object[] elements;
    public RowNode next;
}
