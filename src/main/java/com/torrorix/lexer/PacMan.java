/*
 * Player piece for the maze. It eats tile items from the board's bit table and turns toward a
 * queued wanted direction. It draws itself as two yellow arcs with a moving mouth, or as a
 * shrinking death animation. draw refreshes bounds and bounds2, and setSpeed tests bounds2, so
 * eating sees the position from the last draw.
 */
package com.torrorix.lexer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

// Directions: 0 = still, 1 = up, 2 = down, 3 = left, 4 = right.
class PacMan extends Mover
{
  /**
   * Mouth angle, in degrees, at which the opening animation reverses.
   */
  static int maxMouth = 60;
  int angle = 0;
  int score = 0;
  int mouthAngle = 45;
  boolean mouthOpening = true;
  boolean dying = false;
  byte wantedDirection = 0;

  /**
   * The full drawn square from the last draw, before bounds is shrunk; it is used for the eating
   * overlap test.
   */
  Rectangle bounds2;
  /**
   * deathStep rotates the arcs 20 degrees per frame and is capped at 450. Past the cap, deathStart
   * grows and deathSweep shrinks by 5 per frame down to zero.
   */
  int deathStep = 0;
  int deathStart = 45;
  int deathSweep = 135;

  PacMan(TransitionTable board, byte direction, int row, int col, boolean active)
  {
    super(board, direction, row, col, active);
    bounds2 = new Rectangle();
  }

  /**
   * Looks for a mask bit on the current tile, otherwise on the neighbor one step ahead. If bounds2
   * overlaps that cell, it clears the bit and scores. For example, finding mask 32 adds 50 to the
   * score, increments pelletsRemaining and clears the ghost targets.
   */
  public void setSpeed(int mask)
  {
    MazeCanvas mazeCanvas = board.game.board;
    int neighborRow = tileX;
    int neighborCol = tileY;
    int matchRow = -1;
    int matchCol = -1;

    // Directions 3 and 4 step tileX and directions 1 and 2 step tileY. At a board edge the
    // neighbor stays the current tile.
    if (direction == 3 && tileX != 0) {
      neighborRow = tileX - 1;
    }

    if (direction == 1 && tileY != 0) {
      neighborCol = tileY - 1;
    }

    if (direction == 4 && tileX != board.rows - 1) {
      neighborRow = tileX + 1;
    }

    if (direction == 2 && tileY != board.cols - 1) {
      neighborCol = tileY + 1;
    }

    if ((board.table[tileX][tileY] & mask) != 0) {
      matchRow = tileX;
      matchCol = tileY;
    }

    if ((matchRow == -1 || Mover.loopFlag) && (board.table[neighborRow][neighborCol] & mask) != 0) {
      matchRow = neighborRow;
      matchCol = neighborCol;
    }

    if (matchRow != -1 && matchCol != -1) {
      Rectangle rectangle;
      double startX = mazeCanvas.margin + matchRow * mazeCanvas.cellSize;
      double startY = mazeCanvas.margin + matchCol * mazeCanvas.cellSize;

      if (mask == 32 || Mover.loopFlag) {
        rectangle = new Rectangle((int)startX, (int)startY, mazeCanvas.cellSize, mazeCanvas.cellSize);
      } else {

        // Masks other than 32 test only the small dot square inside the cell, so grazing the
        // cell's edge does not count.
        rectangle = new Rectangle((int)startX + mazeCanvas.dotMarginLow, (int)startY + mazeCanvas.dotMarginLow, mazeCanvas.dotSize, mazeCanvas.dotSize);
      }

      if (!bounds2.intersection(rectangle).isEmpty()) {
        board.pelletsRemaining++;

        if (mask != 32) {
          score += 10;

          if (Mover.loopFlag) {
            score += 50;
            board.clearGhostTargets();
          }
        } else {
          score += 50;
          board.clearGhostTargets();
        }

        // mask ^ 0xFFFFFFFF is the bitwise complement, so only the mask bits are cleared and wall
        // bits survive.
        board.table[matchRow][matchCol] &= (mask ^ 0xFFFFFFFF);
      }
    }
  }

  public void draw(MazeCanvas mazeCanvas, Graphics graphics)
  {
    if (!active) {
      return;
    }
    // With cellSize 16 and dotSize 4, the sprite is 24 wide. After the half-cell shift it starts 4
    // pixels above and left of the cell, overhanging by one dotSize on each side.
    int scaledSize = (mazeCanvas.cellSize + mazeCanvas.dotSize + mazeCanvas.dotSize);
    double startX = mazeCanvas.margin + tileX * mazeCanvas.cellSize - scaledSize / 2.0D;
    double startY = mazeCanvas.margin + tileY * mazeCanvas.cellSize - scaledSize / 2.0D;
    double drawOffsetX = 0.0D;
    double drawOffsetY = 0.0D;
    double initialX = startX + mazeCanvas.cellSize / 2.0D;
    double initialY = startY + mazeCanvas.cellSize / 2.0D;

    // Each sub-tile offset step is cellSize / (2*stepsPerTile - 1) pixels; for example, 14 / (2*4
    // - 1) gives 2.
    if (offsetX != 0)
      drawOffsetX = offsetX * (mazeCanvas.cellSize / (stepsPerTile * 2.0D - 1.0D));
    if ((offsetX == 0 || Mover.loopFlag) && offsetY != 0) {
      drawOffsetY = offsetY * (mazeCanvas.cellSize / (stepsPerTile * 2.0D - 1.0D));
    }

    // While moving, the mouth changes by 20 degrees per frame: from 45 it goes to 25, 5 and -15,
    // where it flips, then climbs back up to 65, where it flips again.
    if (direction != 0 && !paused) {
      if (mouthOpening) {
        mouthAngle -= 20;
        if (Mover.loopFlag)
          mouthAngle += 20;
      } else {
        mouthAngle += 20;
      }

      if ((mouthAngle <= 0 || mouthAngle >= maxMouth)) {
        mouthOpening = !mouthOpening;
      }
    }

    // Direction 0 keeps the previous angle, so a stopped piece faces the way it last moved.
    switch (direction) {
      case 1:
        angle = 90;
        break;
      case 2:
        angle = 270;
        break;
      case 3:
        angle = 180;
        break;
      case 4:
        angle = 0;
        break;
    }
    if (Mover.loopFlag && direction >= 1 && direction <= 4) {
      angle = 270;
    }

    graphics.setColor(Color.yellow);

    if (!dying) {
      // The two 200-degree arcs overlap behind the piece and leave a gap 2*mouthAngle wide
      // centered on the facing angle.
      graphics.fillArc((int)(initialX + drawOffsetX), (int)(initialY + drawOffsetY), scaledSize, scaledSize, angle + mouthAngle, 200);
      graphics.fillArc((int)(initialX + drawOffsetX), (int)(initialY + drawOffsetY), scaledSize, scaledSize, angle - mouthAngle, -200);
      if (!Mover.loopFlag) {
        bounds.setBounds((int)(initialX + drawOffsetX), (int)(initialY + drawOffsetY), scaledSize, scaledSize);
        bounds2.setBounds(bounds);
        // bounds shrinks by a fifth of the size on each side for collisions, for example 24 down
        // to 16, while bounds2 keeps the full square.
        bounds.grow(-scaledSize / 5, -scaledSize / 5);
        return;
      }
    }

    // This death clamp runs before the arcs are drawn, so the frame after reaching 450 already
    // shows the narrowed sweep.
    if (deathStep > 450) {
      deathStep = 450;
      deathStart += 5;
      deathSweep -= 5;

      if (deathSweep < 0)
        deathSweep = 0;
    }
    graphics.fillArc((int)(initialX + drawOffsetX), (int)(initialY + drawOffsetY), scaledSize, scaledSize, deathStep + deathStart, deathSweep);
    graphics.fillArc((int)(initialX + drawOffsetX), (int)(initialY + drawOffsetY), scaledSize, scaledSize, deathStep - deathStart, -deathSweep);
    deathStep += 20;
    bounds.setBounds((int)(initialX + drawOffsetX), (int)(initialY + drawOffsetY), scaledSize, scaledSize);
    bounds2.setBounds(bounds);
    bounds.grow(-scaledSize / 5, -scaledSize / 5);
  }

  /**
   * Perpendicular turns happen only exactly on a tile whose wall bit on that side is clear.
   * Reversals happen at any offset. A stopped piece that is mid-tile may move only along the axis
   * it is offset on.
   */
  public void update() {
    if (direction == wantedDirection) {
      return;
    }
    // Wall bits of a tile: 1 = up, 2 = right, 4 = down, 8 = left.
    if (offsetX == 0 && offsetY == 0)
    {
      if ((direction == 1 || direction == 2 || direction == 0) && (wantedDirection == 3 || wantedDirection == 4))
      {
        if (wantedDirection == 3 && (board.table[tileX][tileY] & 8) == 0)
          direction = 3;
        else if (wantedDirection == 4 && (board.table[tileX][tileY] & 2) == 0)
          direction = 4;
      }
      else if ((direction == 3 || direction == 4 || direction == 0) && (wantedDirection == 1 || wantedDirection == 2))
      {
        if (wantedDirection == 1 && (board.table[tileX][tileY] & 1) == 0)
          direction = 1;
        else if (wantedDirection == 2 && (board.table[tileX][tileY] & 4) == 0)
          direction = 2;
      }
    }
    if ((direction == 3 && wantedDirection == 4) || (direction == 4 && wantedDirection == 3) || (direction == 1 && wantedDirection == 2) || (direction == 2 && wantedDirection == 1))
    {
      direction = wantedDirection;
    }
    if (direction == 0 && offsetX != 0 && (wantedDirection == 4 || wantedDirection == 3))
    {
      direction = wantedDirection;
    }
    if (direction == 0 && offsetY != 0 && (wantedDirection == 1 || wantedDirection == 2))
    {
      direction = wantedDirection;
    }
  }

  public void reset()
  {
    super.reset();
    angle = 0;
    mouthAngle = 45;
    mouthOpening = true;
    dying = false;
    // Direction 4 is queued so the piece sets off once allowed.
    wantedDirection = 4;
    prevX = homeX;
    prevY = homeY;
    // Clearing bounds2 prevents an overlap left over from the previous life.
    bounds2.setBounds(0, 0, 0, 0);
  }
}
