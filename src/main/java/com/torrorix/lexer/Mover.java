/*
 * Base type for maze actors. It holds a position as a tile plus a sub-tile offset, the previous
 * position, a home spot and a collision rectangle. The direction constants 1 to 4 pair with the
 * wall bits of board.table tested here: 1 up, 2 right, 4 down, 8 left. update, draw, setSpeed and
 * checkCollision do nothing in this class; Ghost overrides update, draw, checkCollision and reset.
 */
package com.torrorix.lexer;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Mover {
    static final byte NONE = 0;
    static final byte UP = 1;
    static final byte DOWN = 2;
    static final byte LEFT = 3;
    static final byte RIGHT = 4;
    /**
     * Default sub-steps per tile. In moveActor an offset ranges from -(n-1) to n-1.
     */
    int stepsPerTile = 3;
    static final byte STOP = 0;
    static final byte WAIT = 1;
    static final byte RUN = 2;
    boolean moving;
    int tileX;
    int tileY;
    int offsetX = 0;
    int offsetY = 0;
    int prevX;
    int prevY;
    int prevOffsetX = 0;
    int prevOffsetY = 0;
    byte direction;
    int homeX;
    int homeY;
    int homeOffset;
    TransitionTable board;
    Rectangle bounds;
    boolean paused = false;
    boolean active = false;
    /**
     * Static, so it is shared by every instance. Many loops in Game, Ghost and findNextTile end
     * early when it is true.
     */
    public static boolean loopFlag;

    /**
     * The actor starts at tile (-1, -1) until reset moves it home. offsetFlag places it
     * stepsPerTile - 1 steps right of the home centre and records that as homeOffset, so reset
     * returns it there.
     */
    Mover(TransitionTable b, byte dir, int x, int y, boolean offsetFlag) {
        homeX = x;
        homeY = y;
        homeOffset = 0;

        tileX = -1;
        tileY = -1;
        prevX = homeX;
        prevY = homeY;
        direction = 0;

        board = b;
        moving = false;
        bounds = new Rectangle();

        if (offsetFlag) {
            offsetX = stepsPerTile - 1;
            prevOffsetX = offsetX;
            homeOffset = offsetX;
        }
    }

    public void setSpeed(int speed) {
    }

    public void draw(MazeCanvas c, Graphics g) {
    }

    public void update() {
    }

    public int checkCollision(PacMan p) {
        return 0;
    }

    public void reset() {
        tileX = homeX;
        tileY = homeY;
        offsetX = homeOffset;
        offsetY = 0;
        prevX = homeX;
        prevY = homeY;
        prevOffsetX = homeOffset;
        prevOffsetY = 0;
        paused = false;
        direction = 0;
        bounds.setBounds(0, 0, 0, 0);
    }

    public boolean isMoving() {
        // Only paused is checked; runChase moves only actors for which this returns true.
        return !paused;
    }

    public void setActive(boolean value) {
        active = value;
    }

    public void setPaused(boolean value) {
        paused = value;
    }

    /**
     * Returns false with result at (x, y) when a wall blocks dir. It also returns false when the
     * neighbour tile lies outside rows by cols. Otherwise it walks along dir past straight
     * corridor tiles, meaning both side walls are set and nothing blocks ahead or behind. It
     * returns true at the first tile that breaks that. Example: going UP from (7, 5), where (7, 4)
     * is walled on both sides and (7, 3) opens right, gives (7, 3).
     */
    boolean findNextTile(int dir, int x, int y, Point result) {
        if ((dir != UP || (board.table[x][y] & 1) == 0) && (dir != LEFT || (board.table[x][y] & 8) == 0)
                && (dir != DOWN || (board.table[x][y] & 4) == 0) && ((dir != RIGHT || (board.table[x][y] & 2) == 0))) {

            switch (dir) {
                case UP:
                    y--;
                    break;
                case DOWN:
                    y++;
                    break;
                case LEFT:
                    x--;
                    break;
                case RIGHT:
                    x++;
                    break;
                default:
                    break;
            }

            if (y >= 0 && x >= 0 && y < board.cols && x < board.rows) {
                // follow the corridor until it opens up, wrapping around the maze borders
                do {
                    if (dir == UP || dir == DOWN) {
                        if ((board.table[x][y] & 2) == 0 || (board.table[x][y] & 8) == 0
                                || (board.table[x][y] & 1) != 0 || (board.table[x][y] & 4) != 0) {
                            result.setLocation(x, y);
                            return true;
                        }
                        if (dir == UP) {
                            // At the border, the result is the tile on the opposite edge, returned
                            // without checking its walls.
                            if (y == 0) {
                                result.setLocation(x, board.cols - 1);
                                return true;
                            }
                            y--;
                        } else {
                            if (y == board.cols - 1) {
                                result.setLocation(x, 0);
                                return true;
                            }
                            ++y;
                        }
                    } else {
                        if ((board.table[x][y] & 1) == 0 || (board.table[x][y] & 4) == 0
                                || (board.table[x][y] & 2) != 0 || (board.table[x][y] & 8) != 0) {
                            result.setLocation(x, y);
                            return true;
                        }
                        if (dir == LEFT) {
                            if (x == 0) {
                                result.setLocation(board.rows - 1, y);
                                return true;
                            }
                            x--;
                        } else {
                            if (x == board.rows - 1) {
                                result.setLocation(0, y);
                                return true;
                            }
                            ++x;
                        }
                    }
                } while (!loopFlag);

                return true;
            } else {
                return false;
            }
        } else {
            result.setLocation(x, y);
            return false;
        }
    }
}
