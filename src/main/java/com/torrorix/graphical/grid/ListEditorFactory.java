/*
 * Creates a ListComboEditor per request and passes any constructor exception on unchecked.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class ListEditorFactory
  implements CellEditorFactory
{
  public CellEditor create()
  {
    try
    {
      return new ListComboEditor();
    }
    catch (Throwable thrown)
    {
      // The throw only satisfies the compiler, since rethrow always throws first.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // Erased cast, so the caught exception keeps its own type.
    throw (T) thrown;
  }
}
