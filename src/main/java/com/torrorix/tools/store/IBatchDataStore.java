/*
 * A single save call writes the whole store, and may fail with IOException.
 */
package com.torrorix.tools.store;

import java.io.IOException;

/**
 * A store kept in memory and written out in one go.
 */
public interface IBatchDataStore {

  void save() throws IOException;
}
