/*
 * Drawing and steering for one maze ghost, driven step by step by `update` and frame by frame by
 * `draw`. `update` counts down the points, release and scare timers. It walks an eaten ghost to
 * the pen and then down into it, and releases a waiting ghost. Otherwise it waits until the
 * current target tile is reached, then calls `steer`. `steer` ranks the four directions toward a
 * goal tile and takes the first open one that `isOccupied` does not reject. `checkCollision` and
 * `reset` change the same timers and flags, and `draw` reads them to pick colours and eye shapes.
 */
package com.torrorix.lexer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * A ghost. Also includes the graphics for drawing the little critters.
 */
class Ghost2 extends Mover {
    // Drawing variables.
    int[] skirtX, skirtY;
    /**
     * Skirt outlines kept at the origin. They are built on the first `draw` call from the surface
     * sizes, together with `skirtX`/`skirtY`, and are never rebuilt.
     */
    Polygon bodyShape, bodyShapeAlt;
    boolean skirtToggle = false;
    /**
     * `targetX`/`targetY` hold the tile being walked to. A value below zero in either means there
     * is no target, so `update` falls through to `steer`.
     */
    int startX, targetX, targetY;
    Color bodyColor;
    /**
     * `releaseDelay` is in milliseconds. `releaseTimer` counts `update` calls and is set to
     * `releaseDelay / frameMillis`, so 3000 ms at 50 ms frames gives 60 steps.
     */
    int releaseTimer, releaseDelay;
    /**
     * While this is nonzero the ghost is frightened. It draws blue or flashing, `steer` reverses
     * its preferences, and `checkCollision` lets PacMan eat it.
     */
    int scaredTicks = 0;
    boolean eaten = false;
    /**
     * The normal `stepsPerTile`; an eaten ghost uses 2 instead. The skirt animation period is also
     * `speed * 2` ticks.
     */
    int speed = 4;
    int pointsValue;
    /**
     * While `pointsTimer` is positive, `draw` shows only `pointsValue` as text, and `update`
     * counts the timer down before resuming play.
     */
    int pointsTimer;
    /**
     * True while an eaten ghost descends into the pen; `update` re-asserts the downward target
     * each step until the pen branch clears it.
     */
    boolean homing = false;
    /**
     * When set, `steer` accepts a direction even if `isOccupied` reports another ghost there.
     */
    boolean forcedMove = false;
    boolean chasesPacman = true;
    /**
     * When set on a ghost that is not eaten, `update` clears `forcedTurn`, so `steer` may pick the
     * reverse direction.
     */
    boolean paused2 = false;
    boolean randomTurns = true;
    /**
     * A disabled ghost has red pupils, skips the random swap, aims at PacMan's own tile, skips the
     * periodic reversal, and always runs the shared-target check in `isOccupied`.
     */
    boolean disabled = false;

    Ghost2(TransitionTable board, byte direction, int x, int y, boolean active,
            Color bodyColor, int releaseDelay) {
        // constructor sets up, coordinates, etc.

        super(board, direction, x, y, active);
        stepsPerTile = speed;
        targetX = -1;
        targetY = -1;
        this.bodyColor = bodyColor;
        moving = true;
        this.releaseDelay = releaseDelay;
        // Integer division truncates, so a delay shorter than one frame gives 0 and the ghost
        // counts as released at once.
        releaseTimer = releaseDelay / board.game.frameMillis;
    }

    /**
     * Draws the sprite in a `len`-sized square around the ghost's tile and refreshes the collision
     * bounds; an inactive ghost draws nothing and keeps its old bounds.
     */
    public void draw(MazeCanvas surface, Graphics g) {
        if (!active)
            return;
        // Example: `cellSize` 16 and `dotSize` 2 give `len` 20, `halflen` 10, `qlen` 5, `qlen2` 1
        // and `qlen3` 3; every polygon and eye size below scales from these.
        int len = surface.cellSize + surface.dotSize + surface.dotSize;
        int halflen = len / 2;
        int qlen = halflen / 2;
        int qlen2 = qlen / 4;
        int qlen3 = qlen * 3 / 4;
        int x, y;

        if (bodyShape == null) {
            // The lower half of the box, from y `len/2` down to `len`, with notches rising to `len
            // - qlen3` (17 when `len` is 20). Together with the upper semicircle it forms the
            // body.
            int[] x2 = { 0, 0, qlen2, qlen - qlen2, qlen + qlen2,
                        halflen - qlen2 - qlen2, halflen - qlen2 - qlen2,
                        halflen + qlen2 + qlen2, halflen + qlen2 + qlen2,
                        halflen + qlen - qlen2, halflen + qlen + qlen2,
                        len - qlen2, len, len };
            int[] y2 = { len / 2, len, len, len - qlen3, len, len,
                        len - qlen3, len - qlen3, len, len, len - qlen3, len,
                        len, len / 2 };

            bodyShape = new Polygon(x2, y2, x2.length);

            // The second outline puts its notches at other x positions; switching between the two
            // makes the hem wiggle.
            int[] x3 = { 0, 0, qlen2, qlen - qlen2, qlen,
                        halflen - qlen2 - qlen2, halflen + qlen2 + qlen2,
                        halflen + qlen, len - qlen + qlen2, len - qlen2, len,
                        len };
            int[] y3 = { len / 2, len - qlen3, len, len, len - qlen3, len, len,
                        len - qlen3, len, len, len - qlen3, len / 2 };

            bodyShapeAlt = new Polygon(x3, y3, x3.length);

            // precalculate skirt location.

            int skirtStep = qlen / 2;
            // The scared mouth zigzag alternates between `bot0`, three quarters down, and `bot1`,
            // about `len/2 + len/7`: 15 and 12 when `len` is 20. Its seven points make six
            // segments.
            int bot0 = (len / 2) + (len / 4);
            int bot1 = (len / 2) + (len / 7);

            skirtX = new int[7];
            skirtY = new int[7];

            skirtX[0] = skirtStep;
            skirtY[0] = bot0;
            skirtX[1] = qlen;
            skirtY[1] = bot1;
            skirtX[2] = qlen + skirtStep;
            skirtY[2] = bot0;
            skirtX[3] = halflen;
            skirtY[3] = bot1;
            skirtX[4] = halflen + skirtStep;
            skirtY[4] = bot0;
            skirtX[5] = halflen + qlen;
            skirtY[5] = bot1;
            skirtX[6] = halflen + qlen + skirtStep;
            skirtY[6] = bot0;
        }

        // draw ourself

        x = surface.margin
                    + (int) (tileX * (double) surface.cellSize - (double) len
                                / 2 + (double) surface.cellSize / 2 + offsetX
                                * ((double) surface.cellSize / ((double) stepsPerTile * 2 - 1)));
        // Pixel position is the tile centre minus half the sprite, plus the sub-tile offset scaled
        // by `cellSize / (2*stepsPerTile - 1)`. With `cellSize` 16, `stepsPerTile` 4 and offset 3,
        // that is 16/7*3, about 6.9 px; x above uses the same formula.
        y = surface.margin
                    + (int) (tileY * (double) surface.cellSize - (double) len
                                / 2 + (double) surface.cellSize / 2 + offsetY
                                * ((double) surface.cellSize / ((double) stepsPerTile * 2 - 1)));

        // Did we just munch one? If so, draw POINTS!

        if (pointsTimer > 0) {
            // While points show, only the number is drawn and the method returns early, so body,
            // eyes and the bounds update are all skipped on these frames.
            g.setColor(Color.cyan);
            g.setFont(board.game.board.smallFont);
            FontMetrics fm = g.getFontMetrics();

            g.drawString(Integer.toString(pointsValue), x, y + fm.getAscent());
            board.game.board.fullRepaint = true;
            return;
        }

        // determine body color.

        if (scaredTicks == 0) {
            // In the last 2000 ms of a scare the body flashes. At 50 ms frames that is the last 40
            // ticks, with a period of 4 ticks, white when the remainder is 0 or 1 and blue
            // otherwise.
            g.setColor(bodyColor);
        } else if (scaredTicks < 2000 / board.game.frameMillis
                    && scaredTicks % (200 / board.game.frameMillis) < 100
                                / board.game.frameMillis) {
            // flash near the end of the scare
            g.setColor(Color.white);
        } else {
            g.setColor(Color.blue);
        }

        if (!eaten) { // draw body and skirt

            // The upper half is a filled semicircle over the whole square; the polygon below
            // supplies the lower half.
            g.fillArc(x, y, len, len, 0, 180);

            Polygon y2;

            if (!skirtToggle) {
                // The cached outline is copied before `translate`, so the cached copy stays at the
                // origin for the next frame.
                y2 = new Polygon(bodyShape.xpoints, bodyShape.ypoints,
                            bodyShape.npoints);
                y2.translate(x, y);
            } else {
                y2 = new Polygon(bodyShapeAlt.xpoints, bodyShapeAlt.ypoints,
                            bodyShapeAlt.npoints);
                y2.translate(x, y);
            }

            // Flips on each drawn frame whose tick is a multiple of `speed * 2`, every 8 ticks at
            // speed 4; a tick on which `draw` isn't called causes no flip.
            if (board.game.ticks % (speed * 2) == 0)
                skirtToggle = !skirtToggle;
            g.fillPolygon(y2);
        }

        // Draw the EYES

        double epx = 1;
        // Eye and pupil sizes are fixed fractions of `len`. The left eye sits at `eyeX + epx` and
        // the right at `eyeX + len/2 - epx`, so `epx` pulls both inward, by 2 px when scared.
        double eyeWidth = len / 2.7;
        double eyeHeight = len / 2.0;
        double y2 = 0;
        double eyeX = y2;
        double eyeY = y2;
        double pupilLen = len / 5.0;
        double pupilX = y2;
        double pupilY = y2;

        // position eyes appropriate to my mood.

        if (scaredTicks > 0 && !eaten) {
            // scared eyes
            epx = 2;
            eyeX = x + len / 4.0 - eyeWidth / 2.0;
            eyeY = y + len / 7.0;
            pupilX = eyeX + eyeWidth / 2.0 - pupilLen / 2.0;
            pupilY = eyeY + eyeHeight / 2.0 - pupilLen / 2.0;
        } else if (direction == 0) {
            eyeX = x + len / 4.0 - eyeWidth / 2;
            eyeY = y + len / 5.0;
            pupilX = eyeX + eyeWidth - pupilLen;
            pupilY = eyeY + eyeHeight / 2.0 - pupilLen / 2.0;
        } else if (direction == 1) { // looking up
            // Looking up shortens the eyes to a third of `len`, except on an eaten ghost, where
            // they stay `len/2` tall.
            if (!eaten)
                eyeHeight = len / 3.0;

            eyeX = x + len / 4.0 - eyeWidth / 2;
            eyeY = y + len / 7.0;
            pupilX = eyeX + eyeWidth / 2.0 - pupilLen / 2.0;
            pupilY = eyeY;
        } else if (direction == 3) { // looking left
            eyeX = x + len / 4.0 - eyeWidth / 2;
            eyeY = y + len / 5.0;
            pupilX = eyeX;
            pupilY = eyeY + eyeHeight / 2 - pupilLen / 2;
        } else if (direction == 4) { // looking right
            eyeX = x + len / 4.0 - eyeWidth / 2;
            eyeY = y + len / 5.0;
            pupilX = eyeX + eyeWidth - pupilLen;
            pupilY = eyeY + eyeHeight / 2.0 - pupilLen / 2.0;
        } else if (direction == 2) { // looking down
            eyeX = x + len / 4.0 - eyeWidth / 2;
            eyeY = y + len / 4.0;
            pupilX = eyeX + eyeWidth / 2.0 - pupilLen / 2.0;
            pupilY = eyeY + eyeHeight - pupilLen;
        }

        // Three renderings follow: white eyes with blue or red pupils when normal, grey pupils
        // plus the zigzag mouth when scared, and grey eyes with blue pupils when eaten (whether or
        // not still scared).
        if (scaredTicks == 0 && !eaten) { // not scared: regular eyeballs

            g.setColor(Color.white);

            g.fillOval((int) (eyeX + epx), (int) eyeY, (int) eyeWidth,
                        (int) eyeHeight);
            g.fillOval((int) (eyeX + len / 2.0 - epx), (int) eyeY,
                        (int) eyeWidth, (int) eyeHeight);

            if (disabled) {
                g.setColor(Color.red);
            } else {
                g.setColor(Color.blue);
            }

            g.fillRoundRect((int) (pupilX + epx), (int) pupilY, (int) pupilLen,
                        (int) pupilLen, (int) pupilLen, (int) pupilLen);
            g.fillRoundRect((int) (pupilX + len / 2.0 - epx), (int) pupilY,
                        (int) pupilLen, (int) pupilLen, (int) pupilLen,
                        (int) pupilLen);
        } else if (scaredTicks > 0 && !eaten) { // Eyes open, VERY scared

            g.setColor(Color.lightGray);

            g.fillRoundRect((int) (pupilX + epx), (int) pupilY, (int) pupilLen,
                        (int) pupilLen, (int) pupilLen, (int) pupilLen);
            g.fillRoundRect((int) (pupilX + len / 2.0 - epx), (int) pupilY,
                        (int) pupilLen, (int) pupilLen, (int) pupilLen,
                        (int) pupilLen);

            // draw really cool frightened skirt

            for (int i = 0; i < skirtX.length - 1; i++) {
                // Each segment is drawn again one pixel to the left, giving a two-pixel-wide line.
                g.drawLine(x + skirtX[i], y + skirtY[i], x + skirtX[i + 1], y
                            + skirtY[i + 1]);
                g.drawLine(x + skirtX[i] - 1, y + skirtY[i], x + skirtX[i + 1]
                            - 1, y + skirtY[i + 1]);
            }

        } else { // eaten: only the eyes are left

            g.setColor(Color.lightGray);

            // draw eyes
            g.fillOval((int) (eyeX + epx), (int) eyeY, (int) eyeWidth,
                        (int) eyeHeight);
            g.fillOval((int) (eyeX + len / 2.0 - epx), (int) eyeY,
                        (int) eyeWidth, (int) eyeHeight);

            // draw blue pupils

            g.setColor(Color.blue);

            g.fillRoundRect((int) (pupilX + epx), (int) pupilY, (int) pupilLen,
                        (int) pupilLen, (int) pupilLen, (int) pupilLen);
            g.fillRoundRect((int) (pupilX + len / 2.0 - epx), (int) pupilY,
                        (int) pupilLen, (int) pupilLen, (int) pupilLen,
                        (int) pupilLen);
        }

        // The collision box is the sprite square shrunk by `len/4` on every side: a 20 px sprite
        // gives a centred 10x10 box for `checkCollision`.
        bounds.setBounds(x, y, len, len);
        bounds.grow(-len / 4, -len / 4);
    }

    /**
     * One step of ghost logic. Timers run first, then the pen cases, which return early, then the
     * wait-for-target check, and only then `steer`.
     */
    public void update() {
        // Called after each step. Wakes up, thinks, and issues target orders.

        boolean homingCalc = false;
        byte forcedTurn = 0;

        // update points usage.

        if (pointsTimer > 0) {
            pointsTimer--;

            if (pointsTimer == 0) {
                // Undoes what `checkCollision` did when the ghost was eaten: actors resume and
                // PacMan becomes active again.
                board.setActorsPaused(false);
                board.pacman.setActive(true);

            }
        }

        // bump release

        if (releaseTimer > 0) {
            releaseTimer--;

            // Dropping the target lets the pen-exit check below, which needs `releaseTimer == 0`,
            // and `steer` act on later steps.
            if (releaseTimer == 0) { // final release
                targetX = -1;
                targetY = -1;
            }
        }

        // bump scare.

        if (scaredTicks > 0) {
            scaredTicks--;

            // A normal scare end restores speed and drops the target. An eaten ghost keeps
            // `stepsPerTile` 2 until it reaches the pen entrance.
            if (scaredTicks == 0 && !eaten) { // scare over
                stepsPerTile = speed; // scared mode back to normal
                eaten = false;
                targetX = -1;
                targetY = -1;

            }
        }

        // Eaten ghost reached the pen entrance: head down into the pen.

        if (eaten && tileX == board.homeRow
                    && tileY == board.homeCol - 1 && offsetX == 0
                    && offsetY == 0) {
            // At the entrance, tile (`homeRow`, `homeCol - 1`), the ghost is aimed two rows down
            // into the pen. `offsetY` 1 starts it moving, scare is cleared, and returning here
            // skips `steer` for this step.
            targetX = board.homeRow;
            targetY = board.homeCol + 2;
            direction = 2;
            offsetY = 1;
            moving = true;
            scaredTicks = 0;
            homing = true; // no more random
            stepsPerTile = speed;
            return;
        }

        // Eaten ghost is back inside the pen.
        // Now turn off 'eaten' mode and wait for the release.

        if (eaten && tileX == board.homeRow
                    && tileY == board.homeCol + 2 && offsetX == 0
                    && offsetY == 0) {
            targetX = -1;
            targetY = -1;
            direction = 0;
            // Back in the pen, the ghost stops being eaten and waits a fixed 3000 ms before
            // release.
            releaseTimer = 3000 / board.game.frameMillis;
            homing = false;
            eaten = false;
            return;
        }

        // keep heading into the pen

        if (homing) {
            targetX = board.homeRow;
            targetY = board.homeCol + 2;
            direction = 2;
        }

        // leave the pen once released

        if (moving && tileX == board.homeRow && tileY == board.homeCol + 2
                    && offsetX == 0 && offsetY == 0 && releaseTimer == 0) {
            // Release fires only with `moving` true, the ghost centred on the pen tile and the
            // timer done. It targets the entrance above, and `moving` false stops `steer` from
            // aiming at the pen afterward.
            targetX = tileX;
            targetY = board.homeCol - 1;
            direction = 1;
            offsetY = -1;
            moving = false;
            homing = false;
            eaten = false;
            return;
        }

        // Now and then drop the current target and turn around.

        if (board.startDelay == 4 && !moving && !homing && !eaten
                    && targetX != board.homeRow
                    && targetY != board.homeCol - 1
                    && board.game.ticks % board.bonusSpawnTime == 0 && !disabled) {
            // Periodic reversal happens only when `board.startDelay` is 4, the ghost is outside
            // the pen, its target's x and y differ from the entrance's, and `ticks` is a multiple
            // of `bonusSpawnTime`. `homingCalc` becomes `steer`'s `forceReverse`.
            targetX = -1;
            targetY = -1;
            homingCalc = true;
        }

        // If we are still moving toward our target, wait until we get there
        // before taking action.

        if (!(targetX < 0 || targetY < 0)) {
            // While a target exists, nothing happens until the ghost is exactly on it with both
            // offsets zero.
            if (!(targetX == tileX && targetY == tileY && offsetX == 0 && offsetY == 0))
                return;

            // OK, arrived at target.
            targetX = -1;
            targetY = -1;
            // Passing the current direction as `forcedTurn` bars its opposite in `steer`: heading
            // up (1) rules out down (2), so the ghost does not reverse on arrival.
            forcedTurn = direction;
        }

        // New target needed

        if (homingCalc || !eaten && paused2) {
            // 0 matches no direction, so every direction, including reversing, is allowed.
            forcedTurn = 0;
        }

        steer(forcedTurn, homingCalc);

    }

    /**
     * Picks a goal tile, ranks the four directions toward it, optionally swaps or reverses that
     * ranking, and commits to the first open direction.
     */
    void steer(byte forcedTurn, boolean forceReverse) {

        int px, py;

        Point pt = new Point();
        byte dirSensitivity[] = new byte[4];

        // get where we are going

        if (moving) {
            // With `moving` true the goal is tile (`homeRow`, `homeCol`); an eaten ghost aims at
            // the entrance, one row above.
            px = board.homeRow;
            py = board.homeCol;
        } else if (eaten) { // go to pen
            px = board.homeRow;
            py = board.homeCol - 1;
        } else if (!disabled && chasesPacman) { // aim at the tile PacMan is heading to
            findNextTile(board.pacman.direction, board.pacman.tileX,
                        board.pacman.tileY, pt);
            px = pt.x;
            py = pt.y;
        } else { // go directly to PacMan.
            px = board.pacman.tileX;
            py = board.pacman.tileY;

        }

        // difference between points
        int dx = tileX - px;
        // Positive `dx` means the goal lies left (3); positive `dy` means it lies up (1).
        int dy = tileY - py;

        // directions: 1 up, 2 down, 3 left, 4 right
        if (Math.abs(dx) > Math.abs(dy)) { // bias path on x?

            if (dx > 0) { // go left 1st
                dirSensitivity[0] = 3;
                dirSensitivity[3] = 4;

                if (dy > 0) {
                    dirSensitivity[1] = 1;
                    dirSensitivity[2] = 2;
                } else {
                    dirSensitivity[1] = 2;
                    dirSensitivity[2] = 1;
                }
            } else { // go right 1st
                dirSensitivity[0] = 4;
                dirSensitivity[3] = 3;

                if (dy > 0) {
                    dirSensitivity[1] = 1;
                    dirSensitivity[2] = 2;
                } else {
                    dirSensitivity[1] = 2;
                    dirSensitivity[2] = 1;
                }
            }
        } else { // y-difference is more important for consideration. Consider
                   // Moving on y first.
            if (dy > 0) { // UP first
                dirSensitivity[0] = 1;
                dirSensitivity[3] = 2;

                if (dx > 0) {
                    dirSensitivity[1] = 3;
                    dirSensitivity[2] = 4;
                } else {
                    dirSensitivity[1] = 4;
                    dirSensitivity[2] = 3;
                }
            } else { // DOWN first.
                dirSensitivity[0] = 2;
                dirSensitivity[3] = 1;

                if (dx > 0) {
                    dirSensitivity[1] = 3;
                    dirSensitivity[2] = 4;

                } else {
                    dirSensitivity[1] = 4;
                    dirSensitivity[2] = 3;

                }
            }
        }

        // Ghost IQ: Randomize a little.
        if ( !disabled && randomTurns && Math.random() < .5) {
            byte t = dirSensitivity[0];
            dirSensitivity[0] = dirSensitivity[1];
            dirSensitivity[1] = t;
        }

        // run away: reverse the order of preference
        if (forceReverse || scaredTicks > 0 && !eaten) {
            byte t = dirSensitivity[0];
            dirSensitivity[0] = dirSensitivity[3];
            dirSensitivity[3] = t;

            t = dirSensitivity[1];
            dirSensitivity[1] = dirSensitivity[2];
            dirSensitivity[2] = t;

        }

        // Find the direction that will get me closest to the target.

        for (int i = 0; i < 4; i++) {
            // Per the table bits, 1 blocks up, 4 down, 2 right and 8 left. Vertical moves need
            // `offsetX` 0 and horizontal ones `offsetY` 0, and `forcedTurn` bars the opposite
            // direction.
            if (dirSensitivity[i] == 1
                        && (board.table[tileX][tileY] & 1) == 0
                        && offsetX == 0 && forcedTurn != 2) { // path up isn't blocked
                // Target and direction are written before `isOccupied`, which compares them with
                // the other ghosts. If the move is rejected the loop goes on, so the last
                // candidate tried stays in place when every open direction is occupied.
                if (findNextTile(1, tileX, tileY, pt)) {
                    targetX = pt.x;
                    targetY = pt.y;
                    direction = 1;
                } else {
                    continue; // Cannot go that way!
                }

                if (this.forcedMove || !isOccupied()) {
                    break; // have a target, prepare to return
                }
            }

            if (dirSensitivity[i] == 2
                        && (board.table[tileX][tileY] & 4) == 0
                        && offsetX == 0 && forcedTurn != 1) { // path down isn't blocked

                if (findNextTile(2, tileX, tileY, pt)) {
                    targetX = pt.x;
                    targetY = pt.y;
                    direction = 2;
                } else {
                    continue; // Cannot go that way!
                }

                if (this.forcedMove || !isOccupied()) {
                    break; // have a target, prepare to return
                }
            }

            if (dirSensitivity[i] == 4
                        && (board.table[tileX][tileY] & 2) == 0
                        && offsetY == 0 && forcedTurn != 3) { // path right isn't blocked

                if (findNextTile(4, tileX, tileY, pt)) {
                    targetX = pt.x;
                    targetY = pt.y;
                    direction = 4;
                } else {
                    continue; // Cannot go that way!
                }

                if (this.forcedMove || !isOccupied()) {
                    break; // have a target, prepare to return
                }
            }

            if (dirSensitivity[i] == 3
                        && (board.table[tileX][tileY] & 8) == 0
                        && offsetY == 0 && forcedTurn != 4) { // path left isn't blocked
                if (findNextTile(3, tileX, tileY, pt)) {
                    targetX = pt.x;
                    targetY = pt.y;
                    direction = 3;
                } else {
                    continue; // Cannot go that way!
                }

                if (this.forcedMove || !isOccupied()) {
                    break; // have a target, prepare to return
                }
            }
        }
    }

    /**
     * Any other ghost on the same tile facing the same way blocks the move outright. Otherwise,
     * nine times in ten, or never when disabled, the move is accepted without checking shared
     * targets.
     */
    boolean isOccupied() {
        // See if we share a tile and direction with another ghost, or (sometimes)
        // its target tile.
        for (int i = 0; i < board.ghosts.length; i++) {
            if (this == board.ghosts[i])
                continue;

            if (board.ghosts[i].tileX == tileX && board.ghosts[i].tileY == tileY
                        && board.ghosts[i].direction == direction) {
                return true;
            }
        }

        // Most of the time a shared target is ignored.

        if (Math.random() < .9 && !disabled) {
            return false;
        }

        boolean blocked = false;
        for (int i = 0; i < board.ghosts.length; i++) {
            if (this == board.ghosts[i])
                continue;

            // If new target is same as another ghost, then wait.
            if (board.ghosts[i].targetX == targetX && board.ghosts[i].targetY == targetY
                        && board.ghosts[i].direction == direction) {

                blocked = true;
                break;
            }
        }

        return blocked;
    }

    /**
     * Returns 0 for no contact or an already eaten ghost, 2 when an unscared ghost touches PacMan,
     * and 1 when PacMan eats a scared one. It compares bounds set by the last `draw`.
     */
    public int checkCollision(PacMan who) {
        int ret = 0;

        if (!bounds.intersection(who.bounds).isEmpty()) { // collided with doh!
            if (scaredTicks == 0 && !eaten) {
                // PacMan's direction is set to 0 on contact with an unscared ghost.
                who.direction = 0;
                ret = 2;
            } else if (scaredTicks > 0 && !eaten) { // PacMan DEVOURS!

                // Each eat scores the current `frightenedDelay` and doubles it, so 200 then gives
                // 400, then 800.
                who.score += board.frightenedDelay;
                pointsValue = board.frightenedDelay;
                board.frightenedDelay = board.frightenedDelay * 2;

                eaten = true;
                targetX = -1; // recalculate path
                targetY = -1; // recalculate path
                stepsPerTile = 2;
                // Actors pause and PacMan goes inactive for 500 ms of points display; `update`
                // reverses both when `pointsTimer` reaches zero.
                board.setActorsPaused(true);

                pointsTimer = 500 / board.game.frameMillis;
                who.setActive(false);
                ret = 1;
            }
        }

        return ret;
    }

    public void reset() {
        super.reset();

        targetX = -1;
        targetY = -1;
        // Only `ghosts[0]` starts with `moving` false, outside the pen logic; every other ghost
        // starts with `moving` true and is steered toward the pen until released.
        if (board.ghosts[0] == this) {
            moving = false;
        } else {
            moving = true;

        }

        // Timers, speed, scare and eaten flags return to their start values. `disabled`, `paused2`
        // and the other behaviour flags are left unchanged.
        releaseTimer = releaseDelay / board.game.frameMillis;
        stepsPerTile = speed;
        scaredTicks = 0;
        eaten = false;
        pointsTimer = 0;
        homing = false;
    }
}
