/*
 * Acts as one FullFactory that forwards each create and copy request except copyContext to one of
 * seven factories given at construction, one per node kind: columns, bundles, Group statements,
 * Table results, Constraint views, EntityTree contexts and Property2 objects. copyContext
 * deep-copies a tree in three ordered passes: bundles with their links, then enabled names, then
 * items reattached to the copied bundle their definition names. Checked exceptions raised during
 * that copy are rethrown as SnpsRuntimeException. The static statementFactory flag is shared with
 * DefaultStatementFactory, and copyContext toggles it when SnpsObject.pendingCount is nonzero.
 */
package com.torrorix.factory;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.Iterator;

public class StatementBuilder implements FullFactory {
    /**
     * Context factory: serves createContext and createNamedContext, and makes the empty tree that
     * copyContext fills.
     */
    private ContextFactory objectFactory;

    /**
     * Bundle factory behind createBundle, createBundleWithColumns and copyBundle.
     */
    private BundleFactory parameterResolver;

    /**
     * Column factory for every column create and copy call; copyContext also hands it to
     * copyBundle, so bundle pages are copied with it.
     */
    private ColumnFactory columnFactory;

    /**
     * Creates and copies Group statements.
     */
    private StatementFactory callFactory;

    /**
     * Creates and copies Table results.
     */
    private ResultFactory expressionFactory;

    /**
     * Creates and copies Constraint views.
     */
    private ViewFactory2 contextFactory;

    /**
     * Creates and copies Property2 objects; copyContext also uses it to copy each bundle's links.
     */
    private ObjectFactory operationFactory;
    /**
     * Static, so one value is shared by every builder and is also read by
     * DefaultStatementFactory.copyBundleInto; copyContext reads it once at entry and may toggle it
     * at the end.
     */
    public static boolean statementFactory;

    public StatementBuilder(ContextFactory objectFactory, BundleFactory parameterResolver, ColumnFactory columnFactory, StatementFactory callFactory, ResultFactory expressionFactory, ViewFactory2 contextFactory, ObjectFactory operationFactory) {
        // Each factory is stored as given with no null check; a null one fails with
        // NullPointerException only when a method delegating to it is called.
        this.objectFactory = objectFactory;
        this.parameterResolver = parameterResolver;
        this.columnFactory = columnFactory;
        this.callFactory = callFactory;
        this.expressionFactory = expressionFactory;
        this.contextFactory = contextFactory;
        this.operationFactory = operationFactory;
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Column2 createColumn(String name) {
        // Like every create method here, this returns the delegate's result unchanged, with no
        // validation or caching in this class.
        return this.columnFactory.createColumn(name);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Column2 createFlaggedColumn(String name, int columnType, boolean optional) {
        return this.columnFactory.createFlaggedColumn(name, columnType, optional);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Column2 createSizedColumn(String name, int length, int precision, int scale, boolean optional) {
        return this.columnFactory.createSizedColumn(name, length, precision, scale, optional);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Table createResult(String name, com.torrorix.metamodel.tree.ObjectModel parameters, com.torrorix.metamodel.tree.Column2[] columns, com.torrorix.metamodel.tree.Group parent) {
        // This variant takes Column2 objects; createNamedResult takes plain column names instead,
        // and the same pairing holds for statements and views.
        return this.expressionFactory.createResult(name, parameters, columns, parent);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Table createNamedResult(String name, com.torrorix.metamodel.tree.ObjectModel parameters, String[] columnNames, com.torrorix.metamodel.tree.Group parent) {
        return this.expressionFactory.createNamedResult(name, parameters, columnNames, parent);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Group createStatement(int id, String name, com.torrorix.metamodel.tree.ObjectModel parameters, com.torrorix.metamodel.tree.Column2[] columns) {
        // The int id is passed through untouched alongside the name.
        return this.callFactory.createStatement(id, name, parameters, columns);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Group createNamedStatement(int id, String name, com.torrorix.metamodel.tree.ObjectModel parameters, String[] columnNames) {
        return this.callFactory.createNamedStatement(id, name, parameters, columnNames);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.EntityTree createContext() {
        return this.objectFactory.createContext();
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.EntityTree createNamedContext(String name) {
        return this.objectFactory.createNamedContext(name);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.ObjectModel createBundle(String name) {
        return this.parameterResolver.createBundle(name);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.ObjectModel createBundleWithColumns(String name, com.torrorix.metamodel.tree.Column2[] columns) {
        return this.parameterResolver.createBundleWithColumns(name, columns);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Constraint createView(int id, String name, com.torrorix.metamodel.tree.ObjectModel parameters, com.torrorix.metamodel.tree.Column2[] columns) {
        return this.contextFactory.createView(id, name, parameters, columns);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Constraint createNamedView(int id, String name, com.torrorix.metamodel.tree.ObjectModel parameters, String[] columnNames) {
        return this.contextFactory.createNamedView(id, name, parameters, columnNames);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Property2 createObject(String name) {
        return this.operationFactory.createObject(name);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Property2 createObjectWithOwner(String name, String definition, boolean flagged, String tag, com.torrorix.metamodel.tree.ObjectModel owner) {
        return this.operationFactory.createObjectWithOwner(name, definition, flagged, tag, owner);
    }

    /** Copy function */
    public com.torrorix.metamodel.tree.EntityTree copyContext(com.torrorix.metamodel.tree.EntityTree context) {
        // Reading the flag once keeps every loop in this call and the final toggle working from
        // the same value, even if the static field changes during the copy.
        boolean ff = statementFactory;
        // The copy starts empty under the source's name; bundles must be added first because the
        // third pass finds them in the copy by name.
        com.torrorix.metamodel.tree.EntityTree copy = this.createNamedContext(context.getName());
        Iterator iterator = context.getEntries().iterator();
        // while the flag is set, each loop takes its first step before checking its bound
        boolean checked = !ff;
        while (!checked || iterator.hasNext()) {
            checked = true;
            // Every entry is expected to be an ObjectModel; anything else fails with
            // ClassCastException before the try block.
            com.torrorix.metamodel.tree.ObjectModel bundle = (com.torrorix.metamodel.tree.ObjectModel) iterator.next();
            try {
                // Pages are copied with this builder's own columnFactory rather than one chosen by
                // the caller.
                com.torrorix.metamodel.tree.ObjectModel bundleCopy = this.copyBundle(bundle, this.columnFactory);
                // The bundle copy joins the tree before its links are copied, and each link is
                // copied with the new tree, not the source, as its parent.
                copy.add(bundleCopy);
                com.torrorix.metamodel.tree.Property2[] links = bundle.getLinks();
                boolean linkChecked = !ff;
                for (int j = 0; !linkChecked || j < links.length; ++j) {
                    linkChecked = true;
                    bundleCopy.addLink(this.operationFactory.copyObject(links[j], copy));
                }
            }
            catch (com.torrorix.metamodel.tree.NameException e) {
                throw new SnpsRuntimeException(e);
            }
            catch (com.torrorix.metamodel.tree.error.ExpressionException e) {
                throw new SnpsRuntimeException(e);
            }
        }
        // With the flag clear, nameChecked starts true, so this loop enables each source name on
        // the copy in order and breaks once i reaches the array length; for example, two names
        // give enable of index 0, enable of index 1, then a break at i = 2.
        int i = 0;
        boolean nameChecked = !ff;
        try {
            while (true) {
                if (nameChecked && i >= context.getEnabledNames().length) {
                    if (!ff) {
                        break;
                    }
                    // with the flag set the loop reads past the end of the array
                    context.enable(context.getEnabledNames()[i]);
                }
                copy.enable(context.getEnabledNames()[i]);
                ++i;
                nameChecked = true;
            }
        }
        catch (com.torrorix.metamodel.tree.NameException e) {
            throw new SnpsRuntimeException(e);
        }
        catch (com.torrorix.metamodel.tree.FormatException e) {
            throw new SnpsRuntimeException(e);
        }
        // Items are copied last, once every bundle already exists in the copy.
        iterator = context.getAllItems().iterator();
        while (iterator.hasNext()) {
            com.torrorix.metamodel.tree.Element2 element = (com.torrorix.metamodel.tree.Element2) iterator.next();
            // Each item belongs in the copied bundle whose name matches its definition's name.
            com.torrorix.metamodel.tree.ObjectModel bundle2 = copy.getEntry(element.getDefinition().getName());
            if (bundle2 == null) {
                // An item whose definition names no copied bundle stops the copy with an unchecked
                // exception.
                throw new SnpsRuntimeException(StatementBuilder.decodeLiteral(""));
            }
            // The runtime type picks the factory: Group goes to callFactory, Table to
            // expressionFactory and Constraint to contextFactory, each copying with the new tree
            // as parent before the result is added to the bundle.
            if (element instanceof com.torrorix.metamodel.tree.Group) {
                com.torrorix.metamodel.tree.Group group = (com.torrorix.metamodel.tree.Group) element;
                try {
                    bundle2.addEntry(this.callFactory.copyStatement(group, copy));
                }
                catch (com.torrorix.metamodel.tree.error.ExpressionException e) {
                    throw new SnpsRuntimeException(e);
                }
            } else if (element instanceof com.torrorix.metamodel.tree.Table) {
                com.torrorix.metamodel.tree.Table result = (com.torrorix.metamodel.tree.Table) element;
                try {
                    bundle2.addEntry(this.expressionFactory.copyResult(result, copy));
                }
                catch (com.torrorix.metamodel.tree.error.ExpressionException e) {
                    throw new SnpsRuntimeException(e);
                }
                catch (com.torrorix.metamodel.tree.error.CompileException e) {
                    throw new SnpsRuntimeException(e);
                }
            } else if (element instanceof com.torrorix.metamodel.tree.Constraint) {
                com.torrorix.metamodel.tree.Constraint view = (com.torrorix.metamodel.tree.Constraint) element;
                try {
                    bundle2.addEntry(this.contextFactory.copyView(view, copy));
                }
                catch (com.torrorix.metamodel.tree.error.ExpressionException e) {
                    throw new SnpsRuntimeException(e);
                }
            } else {
                // Any other item type fails, with the item's class name appended to the message.
                throw new SnpsRuntimeException(new StringBuffer(StatementBuilder.decodeLiteral("")).append(element.getClass().getName()).toString());
            }
        }
        // Reached only after a full copy; a nonzero pendingCount, which
        // JdbcConnector.openConnection raises, sets the flag to the opposite of the value read at
        // entry.
        if (SnpsObject.pendingCount != 0) {
            statementFactory = !ff;
        }
        return copy;
    }

    /** Copy function */
    public com.torrorix.metamodel.tree.Column2 copyColumn(com.torrorix.metamodel.tree.Column2 column) {
        // Column copies go straight to the column factory and take no parent tree.
        return this.columnFactory.copyColumn(column);
    }

    /** Copy function */
    public com.torrorix.metamodel.tree.Table copyResult(com.torrorix.metamodel.tree.Table result, com.torrorix.metamodel.tree.EntityTree parent) throws com.torrorix.metamodel.tree.error.ExpressionException, com.torrorix.metamodel.tree.error.CompileException {
        // Unlike copyContext, the single-node copy methods let the factory's checked exceptions
        // reach the caller unwrapped.
        return this.expressionFactory.copyResult(result, parent);
    }

    /** Copy function */
    public com.torrorix.metamodel.tree.Group copyStatement(com.torrorix.metamodel.tree.Group call, com.torrorix.metamodel.tree.EntityTree parent) throws com.torrorix.metamodel.tree.error.ExpressionException {
        return this.callFactory.copyStatement(call, parent);
    }

    /** Copy function */
    public com.torrorix.metamodel.tree.ObjectModel copyBundle(com.torrorix.metamodel.tree.ObjectModel original, ColumnFactory newFactory) {
        // The caller picks which ColumnFactory copies the pages; copyContext passes this builder's
        // own.
        return this.parameterResolver.copyBundle(original, newFactory);
    }

    /** Copy function */
    public com.torrorix.metamodel.tree.Constraint copyView(com.torrorix.metamodel.tree.Constraint view, com.torrorix.metamodel.tree.EntityTree parent) throws com.torrorix.metamodel.tree.error.ExpressionException {
        return this.contextFactory.copyView(view, parent);
    }

    /** Copy function */
    public com.torrorix.metamodel.tree.Property2 copyObject(com.torrorix.metamodel.tree.Property2 operation, com.torrorix.metamodel.tree.EntityTree parent) throws com.torrorix.metamodel.tree.error.ExpressionException {
        return this.operationFactory.copyObject(operation, parent);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Column2 createTypedColumn(String name, int columnType, boolean optional, String tag) {
        // Tagged column variants pass the tag through with the other arguments.
        return this.columnFactory.createTypedColumn(name, columnType, optional, tag);
    }

    /** Creation function */
    public com.torrorix.metamodel.tree.Column2 createSizedNamedColumn(String name, int length, int precision, int scale, boolean optional, String tag) {
        return this.columnFactory.createSizedNamedColumn(name, length, precision, scale, optional, tag);
    }

    /**
     * XORs each character with one of five constants chosen by its position modulo 5, so the
     * pattern repeats every five characters; for example, position 7 gives 7 % 5 = 2 and uses the
     * third constant. Applying it twice with the same constants restores the input.
     */
    private static String decodeLiteral(String encoded) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        // Decoding static literal
        for (int i = 0; i < len; ++i) {
            switch (i % 5) {
                case 0: {
                    chars[i] = (char)(chars[i] ^ 73);
                    break;
                }
                case 1: {
                    chars[i] = (char)(chars[i] ^ 55);
                    break;
                }
                case 2: {
                    chars[i] = (char)(chars[i] ^ 101);
                    break;
                }
                case 3: {
                    chars[i] = (char)(chars[i] ^ 15);
                    break;
                }
                default: {
                    chars[i] = (char)(chars[i] ^ 75);
                }
            }
        }
        return new String(chars);
    }
}
