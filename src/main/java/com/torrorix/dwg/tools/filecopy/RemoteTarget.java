/*
 * Marker interface: implementing classes copy from the local side to the remote host.
 */
package com.torrorix.dwg.tools.filecopy;

public interface RemoteTarget {}
