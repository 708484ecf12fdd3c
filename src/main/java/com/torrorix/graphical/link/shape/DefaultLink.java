/*
 * A flavor registry that registers LinkTransferable.FLAVOR on construction, which also runs that
 * class's static setup.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.framework.dnd.DefaultFlavorRegistry;

public class DefaultLink extends DefaultFlavorRegistry {
    public DefaultLink() {
        super();
        addFlavor(LinkTransferable.FLAVOR);
    }
}
