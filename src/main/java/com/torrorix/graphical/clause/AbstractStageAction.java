package com.torrorix.graphical.clause;

abstract class AbstractStageAction extends BaseCacheProperties {

  /**
   * The table panel managed by this action
   */
  private ColumnMappingPanel stage;

  /**
   * Create the action for the specified panel.
   */
  AbstractStageAction(final String label,
      final ColumnMappingPanel table,
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target)
  {
    super(label, view, target);
    setStage(table);
  }

  /**
   * Return the table panel associated to this action
   */
  protected ColumnMappingPanel getStage() {
    return stage;
  }

  /**
   * Set the table panel for this action
   */
  private void setStage(ColumnMappingPanel tp) {
    stage = tp;
  }
}
