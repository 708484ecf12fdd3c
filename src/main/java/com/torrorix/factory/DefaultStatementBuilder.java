/*
 * Wires StatementBuilder with one fresh default implementation per factory role, so bundle
 * creation and copying go through DefaultStatementFactory.
 */
package com.torrorix.factory;

public class DefaultStatementBuilder extends StatementBuilder {

    /**
     * Constructor.
     */
    public DefaultStatementBuilder() {
        super(
            new ContextFactoryImpl(),
            new DefaultStatementFactory(),
            new ColumnFactoryImpl(),
            new StatementFactoryImpl(),
            new ResultFactoryImpl(),
            new ViewFactoryImpl(),
            new ObjectFactoryImpl());
    }

}
