/*
 * Supplies row styling for a JIDE property table: alternating background colours, with grey text
 * when the model is disabled. The table asks getCellStyleAt for each cell. One CellStyle object is
 * rewritten and returned on every call, so a returned style holds only until the next call.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.StyleModel;

import java.awt.Color;
import java.util.List;

class AlternatingRowModel
  extends PropertyTableModel
  implements StyleModel
{
  final ColumnMappingDialog owner;
  private boolean enabled = true;
  protected final Color evenRowColor;
  protected final Color oddRowColor;
  /**
   * Shared by all cells and reused on every call instead of being allocated per cell.
   */
  CellStyle cellStyle;

  public AlternatingRowModel(ColumnMappingDialog owner)
  {
    this.owner = owner;
    this.enabled = true;
    this.evenRowColor = new Color(253, 253, 244);
    this.oddRowColor = new Color(255, 255, 255);
    this.cellStyle = new CellStyle();
  }

  public AlternatingRowModel(ColumnMappingDialog owner, List list)
  {
    super(list);
    this.owner = owner;
    this.enabled = true;
    this.evenRowColor = new Color(253, 253, 244);
    this.oddRowColor = new Color(255, 255, 255);
    this.cellStyle = new CellStyle();
  }

  public AlternatingRowModel(ColumnMappingDialog owner, List list, boolean enabled)
  {
    super(list);
    this.owner = owner;
    this.enabled = true;
    this.evenRowColor = new Color(253, 253, 244);
    this.oddRowColor = new Color(255, 255, 255);
    this.cellStyle = new CellStyle();
    // This runs after the defaults, so the argument sets the final enabled state.
    this.enabled = enabled;
  }

  // Disabled models render grey text; enabled ones alternate the row background.
  public CellStyle getCellStyleAt(int row, int column)
  {
    int sentinel = FilterTablePanel.sentinel;

    // Alignment and foreground are reset first because the shared style still holds the previous
    // cell's values.
    this.cellStyle.setHorizontalAlignment(-1);
    this.cellStyle.setForeground(Color.BLACK);
    if (!this.enabled)
    {
      this.cellStyle.setForeground(Color.LIGHT_GRAY);
      if (sentinel == 0)
      {
        return this.cellStyle;
      }
    }
    // Row 4 gives 4 % 2 == 0 and the cream (253, 253, 244) background, while row 3 gets white.
    if (row % 2 == 0)
    {
      this.cellStyle.setBackground(this.evenRowColor);
      if (sentinel != 0)
      {
        this.cellStyle.setBackground(this.oddRowColor);
      }
    }
    else
    {
      this.cellStyle.setBackground(this.oddRowColor);
    }
    return this.cellStyle;
  }

  public boolean isCellStyleOn()
  {
    // Returning true makes the table ask getCellStyleAt for each cell.
    return true;
  }
}
