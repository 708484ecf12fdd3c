/*
 * Callback that RefRegistry runs after each change to its index.
 */
package com.torrorix.dbquery;

public interface ChangeListener2 {
    void onChanged();
}
