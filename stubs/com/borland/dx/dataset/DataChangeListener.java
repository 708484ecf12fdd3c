// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface DataChangeListener extends EventListener {
	void dataChanged(DataChangeEvent event);
}
