/*
 * Creates ObjectModel bundles from a name, optionally with an initial Column2 array, and
 * deep-copies existing bundles. copyBundle builds the new bundle through createBundle, so a
 * subclass overriding createBundle changes copies too, then copyBundleInto carries over the title
 * and pages.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.ObjectModel;

import java.util.Iterator;

public class DefaultStatementFactory implements BundleFactory {

    public ObjectModel createBundle(String str) {
        return new ObjectModel(str);
    }

    public ObjectModel createBundleWithColumns(
        String str,
        Column2[] aColumn) {
        return new ObjectModel(str, aColumn);
    }

    public ObjectModel copyBundle(ObjectModel bundle, ColumnFactory factory) {
        ObjectModel newBundle = createBundle(bundle.getName());
        copyBundleInto(newBundle, bundle, factory);
        return newBundle;
    }
    
    protected void copyBundleInto(ObjectModel newBundle, ObjectModel bundle, ColumnFactory factory) {
        newBundle.setTitle(bundle.getTitle());
        Iterator i = bundle.getPages().iterator();
        // while the flag is set, the first page is taken before hasNext is checked
        boolean checked = !StatementBuilder.statementFactory;
        while (!checked || i.hasNext()) {
            checked = true;
            // Each page is cast to Column2 and copied by the caller's ColumnFactory, so a page of
            // another type fails with ClassCastException.
            newBundle.addPage(factory.copyColumn((Column2) i.next()));
        }
    }

}
