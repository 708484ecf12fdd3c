/*
 * Declares the contract for business objects that can supply a DwgGBObjectForInstanceSecurity,
 * plus a shared data flavor that identifies such objects in transfers.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;

public interface IDwgGBObjectSecurableByInstance extends DwgGBObject {
	/**
	 * Interface fields are implicitly public, static and final, so this flavor is built once when
	 * the interface initializes.
	 */
	static final DataFlavor securableFlavor = createSecurableFlavor();

	/**
	 * The flavor's representation class is this interface, and its human-readable name is the
	 * interface's fully qualified name. A failed lookup is rethrown as NoClassDefFoundError.
	 */
	static DataFlavor createSecurableFlavor() {
		Class cl;
		try {
			cl = Class.forName("com.torrorix.graphical.gbo.IDwgGBObjectSecurableByInstance");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		Class nameClass;
		try {
			nameClass = Class.forName("com.torrorix.graphical.gbo.IDwgGBObjectSecurableByInstance");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return new DataFlavor(cl, nameClass.getName());
	}

	/**
	 * Takes the same four argument types as the concrete business object constructors.
	 */
	public DwgGBObjectForInstanceSecurity getGBOForInstanceSecurity(SnpsParam[] theSnpsParam, DwgSecurityManager theSnpsSecManager, DwgConnectConnection theConcurrentConnection, DwgConnectConnection theConcolockConnection);
}
