/*
 * Ghost behaviour built on Mover, using 5 sub-steps per tile. update runs a cycle of penTimer and
 * activeTimer, and while frightened steers toward random targets supplied by Mover.findNextTile.
 * draw sets the bounds rectangle, and checkCollision tests it against the pac-man's bounds. On a
 * hit it awards points and pauses play for a short score display, which update later ends.
 */
package com.torrorix.lexer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

class Ghost extends Mover {
    Color color;
    int targetX;
    int targetY;
    boolean frightened;
    int penTimer;
    int activeTimer;
    int speedLevel;
    int scoreTimer;
    int scoreValue;
    boolean homing = true;
    double phase = 0.0D;

    Ghost(TransitionTable b, byte dir, int x, int y, boolean offsetFlag) {
        super(b, dir, x, y, offsetFlag);
        // The Mover constructor ran with the default of 3 sub-steps, so any home offset it set is
        // 2, not 4.
        stepsPerTile = 5;
    }

    /**
     * Offsets are scaled by cellSize / (2 * stepsPerTile - 1). With 5 steps, offset 4 shifts the
     * ghost 4/9 of a cell. Only one axis is shifted, x first.
     */
    public void draw(MazeCanvas c, Graphics g) {
        double x = c.margin + tileX * c.cellSize;
        double y = c.margin + tileY * c.cellSize;
        if (offsetX != 0)
            x += offsetX * (c.cellSize / (stepsPerTile * 2.0D - 1.0D));
        else if (offsetY != 0)
            y += offsetY * (c.cellSize / (stepsPerTile * 2.0D - 1.0D));
        // While the score shows, the value is drawn and a full repaint is forced on each frame.
        // bounds is not updated here.
        if (scoreTimer > 0) {
            g.setColor(Color.cyan);
            g.setFont(board.game.board.smallFont);
            FontMetrics fontmetrics = g.getFontMetrics();
            g.drawString(Integer.toString(scoreValue), (int) x, (int) y + fontmetrics.getAscent());
            board.game.board.fullRepaint = true;
            return;
        }

        if (active && frightened) {
            // Advances 0.425 radians per tick, so the ghost bobs by up to dotSize about once every
            // 15 ticks.
            y += Math.sin(0.017d * board.game.ticks * 25.0D) * c.dotSize;
            g.setColor(new Color(254, 184, 4));
            g.fillOval((int) x, (int) y, c.cellSize, c.cellSize);
            g.setColor(new Color(28, 232, 4));
            g.fillRect((int) x, (int) y, c.dotSize, c.dotSize);
            g.fillRect((int) (x + c.dotSize), (int) (y + c.dotSize), c.dotSize, c.dotSize);
            // bounds is set only here. After reset it is empty, so checkCollision finds no overlap
            // until this branch draws the ghost again.
            bounds.setBounds((int) x, (int) y, c.cellSize, c.cellSize);
            return;
        }

    }

    public void update() {

        // Counts down even while paused, because runChase calls update on every actor. At zero it
        // undoes the pause and deactivation that checkCollision applied.
        if (scoreTimer > 0) {
            scoreTimer--;
            if (scoreTimer == 0) {
                board.setActorsPaused(false);
                board.pacman.setActive(true);
            }
        }

        byte lastDirection = NONE;
        Point p = new Point();

        // While penTimer runs, the ghost stays inactive. When it reaches 0 the ghost returns home
        // and stays active for 15000 ms, which is 1875 ticks at 8 ms.
        if (penTimer > 0) {
            penTimer--;
            if (penTimer != 0) {
                active = false;
                return;
            }
            reset();
            active = true;
            activeTimer = 15000 / board.game.frameMillis;
            if (loopFlag) {
                active = false;
                return;
            }
        }

        if (penTimer == 0 && activeTimer > 0) {
            activeTimer--;
            // At the end of the active time, the ghost goes back to the pen for 10000 ms (1250
            // ticks at 8 ms).
            if (activeTimer == 0) {
                active = false;
                penTimer = 10000 / board.game.frameMillis;
                return;
            }
        }

        if (!frightened)
            return;

        // With a target set, the ghost keeps its direction until it sits centred on the target
        // tile. That direction is then remembered so the next pick cannot reverse it.
        if (targetX >= 0 && targetY >= 0) {
            if (targetX != tileX || targetY != tileY || offsetX != 0 || offsetY != 0)
                return;
            targetX = -1;
            targetY = -1;
            lastDirection = direction;
            if (loopFlag)
                return;
        }

        direction = NONE;

        // pick a random direction that does not reverse the previous one
        do {
            double random = Math.random();

            // The thresholds are cumulative and tested in order. A low draw whose direction is
            // blocked or would reverse falls through to RIGHT, then DOWN, then LEFT. When
            // findNextTile fails, the loop draws again.
            if (random < 0.25D && lastDirection != DOWN && (board.table[tileX][tileY] & 1) == 0) {
                if (findNextTile(UP, tileX, tileY, p) || loopFlag) {
                    targetX = p.x;
                    targetY = p.y;
                    direction = UP;
                    return;
                }
                continue;
            }
            if (random < 0.5D && lastDirection != LEFT && (board.table[tileX][tileY] & 2) == 0) {
                if (findNextTile(RIGHT, tileX, tileY, p) || loopFlag) {
                    targetX = p.x;
                    targetY = p.y;
                    direction = RIGHT;
                    return;
                }
                continue;
            }
            if (random < 0.75D && lastDirection != UP && (board.table[tileX][tileY] & 4) == 0) {
                if (findNextTile(DOWN, tileX, tileY, p) || loopFlag) {
                    targetX = p.x;
                    targetY = p.y;
                    direction = DOWN;
                    return;
                }
                continue;
            }
            if (random < 1.0D)
                if (lastDirection != RIGHT && (board.table[tileX][tileY] & 8) == 0) {
                    if (findNextTile(LEFT, tileX, tileY, p) || loopFlag) {
                        targetX = p.x;
                        targetY = p.y;
                        direction = LEFT;
                        return;
                    }
                } else {
                    continue;
                }
        } while (!loopFlag);

    }

    public void reset() {
        // Also clears the target and leaves the ghost inactive; update's pen path switches it back
        // on.
        super.reset();
        targetX = -1;
        targetY = -1;
        active = false;
    }

    /**
     * Scores level * 750, capped at 7500: level 3 gives 2250, and level 10 or above gives 7500. It
     * pauses all actors for 500 ms, which is 62 ticks at 8 ms. The return value 3 makes runChase
     * stop checking other actors.
     */
    public int checkCollision(PacMan p) {

        if (!frightened || !active)
            return 0;

        if (!bounds.intersection(p.bounds).isEmpty()) {
            scoreValue = board.level * 750;
            if (scoreValue > 7500)
                scoreValue = 7500;
            p.score += scoreValue;
            targetX = -1;
            targetY = -1;
            setActive(false);
            frightened = false;
            board.setActorsPaused(true);
            scoreTimer = 500 / board.game.frameMillis;
            p.setActive(false);
            return 3;
        }
        return 0;
    }

}
