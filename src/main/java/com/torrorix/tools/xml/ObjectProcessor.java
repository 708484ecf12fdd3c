/*
 * A callback given each batch of objects as a list.
 */
package com.torrorix.tools.xml;

import java.util.List;

/**
 * Receives the objects an ObjectXmlReader has read, a batch at a time.
 */
public interface ObjectProcessor
{
  void processObjects(List objects);
}
