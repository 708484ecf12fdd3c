/*
 * Builds and holds the maze grid and the actors of one game. table packs wall, pellet and outline
 * bits for each cell, and actors holds the bonus, PacMan and four ghosts that every reset loop
 * walks. The constructor creates the actors and then calls resetGame, which runs startLevel to
 * rebuild the grid. loseLife resets the actors and keeps the grid; newGame clears the grid.
 * Timings are counted in frames: they are derived from game.frameMillis by integer division, so a
 * frameMillis of zero throws.
 */
package com.torrorix.lexer;

import java.awt.Color;

/**
 * The state of one game: the maze table, the actors, and the counters that Game steps through.
 */
class TransitionTable {

    Game game;
    int rows = 24;
    int cols = 27;
    int[][] table = new int[rows][cols];
    int homeRow = 11;
    int homeCol = 11;
    int bonusRow = 16;

    PacMan pacman;
    Ghost2[] ghosts;
    Ghost bonus;
    Mover[] actors;

    int startDelay = 9;
    boolean smallGhosts = false;
    boolean active = false;
    boolean levelComplete = false;
    int fruitCount = 0;
    int pelletEaten = 0;
    int pelletCount = 0;
    int intermissionTicks = 0;
    int badPellets = 0;
    int targetFps;
    // the step that a pause interrupted
    int score;
    int maxScore = 0;
    int lives;
    int level;
    int nextExtraLife;
    int pelletsRemaining;
    int maxPelletsRemaining;
    int frightenedDelay = 200;
    int bonusSpawnTime;

    /**
     * With the default home values the ghosts start at (11,10), (9,13), (11,13) and (13,13), and
     * PacMan at (11,22). resetGame runs last because startLevel resets every actor in actors.
     */
    TransitionTable(Game game) {
        this.game = game;
        ghosts = new Ghost2[4];
        ghosts[0] = new Ghost2(this, Mover.NONE, homeRow, homeCol - 1, true, Color.red, 0);
        ghosts[1] = new Ghost2(this, Mover.NONE, homeRow - 2, homeCol + 2, true, Color.pink, 2000);
        ghosts[2] = new Ghost2(this, Mover.NONE, homeRow, homeCol + 2, true, Color.cyan, 4000);
        ghosts[3] = new Ghost2(this, Mover.NONE, homeRow + 2, homeCol + 2, true, Color.orange, 6000);
        pacman = new PacMan(this, Mover.NONE, homeRow, homeCol + 11, true);
        bonus = new Ghost(this, Mover.NONE, homeRow, bonusRow, true);
        actors = new Mover[] { bonus, pacman, ghosts[0], ghosts[1], ghosts[2], ghosts[3] };
        resetGame();
    }

    /**
     * level starts at 0 so that the increment in startLevel makes the first level 1.
     */
    public void resetGame() {
        level = 0;
        lives = 2;
        pacman.score = 0;
        nextExtraLife = 10000;
        levelComplete = false;
        startLevel();
    }

    // The maze is computed, not drawn: a field of rows x cols cells bounded by a wall, with 2x2 wall
    // blocks on a 3-cell pitch, so that corridors run along every row and column numbered 1 modulo 3.
    // The ghost pen (homeRow-3..homeRow+4, homeCol..homeCol+4) takes the place of the six blocks there:
    // its gate is (homeRow, homeCol) below the entrance (homeRow, homeCol-1), a shaft leads down to row
    // homeCol+2 where the ghosts wait. Every free cell outside the pen holds a pellet, the four corner
    // cells a power pellet. Cell bits: 1/2/4/8 wall up/right/down/left, 16 pellet, 32 power pellet;
    // 0x40..0x200 (corner arcs), 0x8000 and 0x10000 (bars) draw every wall block, the pen and the
    // border as a line through the centres of their outer cells.
    public void startLevel() {
        boolean[][] wall = new boolean[rows][cols];
        int x;
        int y;

        level++;
        maxPelletsRemaining = 0;
        for (x = 0; x < rows; x++) {
            for (y = 0; y < cols; y++) {
                table[x][y] = 0;
                // A cell is a wall on the border, or when neither index is 1 modulo 3. For example
                // (2,3) is a wall, but (4,3) is a corridor because 4 % 3 == 1.
                wall[x][y] = x == 0 || y == 0 || x == rows - 1 || y == cols - 1 || x % 3 != 1 && y % 3 != 1;
                if (x >= homeRow - 3 && x <= homeRow + 4 && y >= homeCol && y <= homeCol + 4) {
                    // Overrides the grid inside the pen. With homeRow 11 and homeCol 11, only
                    // column 13 for rows 9 to 14, and row 11 at columns 11 and 12, stay open.
                    wall[x][y] = !(y == homeCol + 2 && x > homeRow - 3 && x < homeRow + 4 || x == homeRow && y < homeCol + 2);
                }
            }
        }
        for (x = 0; x < rows; x++) {
            for (y = 0; y < cols; y++) {
                // Border cells are always walls and are skipped here, which keeps the neighbour
                // reads at x±1 and y±1 inside the array.
                if (wall[x][y])
                    continue;
                if (wall[x][y - 1])
                    table[x][y] |= 1;
                if (wall[x + 1][y])
                    table[x][y] |= 2;
                if (wall[x][y + 1])
                    table[x][y] |= 4;
                if (wall[x - 1][y])
                    table[x][y] |= 8;
                // Pellets, and the count of them, go only to cells outside the pen rectangle; the
                // open cells of the pen get wall bits but no pellet.
                if (x < homeRow - 3 || x > homeRow + 4 || y < homeCol || y > homeCol + 4) {
                    table[x][y] |= 16;
                    maxPelletsRemaining++;
                }
            }
        }
        // PacMan may not go down into the pen, the waiting ghosts may not go up out of it
        table[homeRow][homeCol - 1] |= 4;
        table[homeRow][homeCol + 2] |= 1;
        // Each corner cell already has bit 16 from the loop above, so XOR 48 clears that bit and
        // sets 32. maxPelletsRemaining still counts these four cells.
        table[1][1] ^= 48;
        table[rows - 2][1] ^= 48;
        table[1][cols - 2] ^= 48;
        table[rows - 2][cols - 2] ^= 48;

        for (x = 2; x < rows - 2; x += 3) {
            for (y = 2; y < cols - 2; y += 3) {
                // Blocks start at indexes 2, 5, 8 and so on. Those inside the pen rectangle are
                // skipped because the pen gets its own outline.
                if (x < homeRow - 3 || x > homeRow + 4 || y < homeCol || y > homeCol + 4)
                    outline(x, y, x + 1, y + 1);
            }
        }
        outline(0, 0, rows - 1, cols - 1);
        outline(homeRow - 3, homeCol, homeRow + 4, homeCol + 4);

        pelletsRemaining = 0;
        frightenedDelay = 200;
        // The number of frames before the bonus appears: with frameMillis 40 this is 250.
        bonusSpawnTime = 10000 / game.frameMillis;
        for (x = 0; x < actors.length; x++)
            actors[x].reset();
        // Set after the reset loop so that no reset call can overwrite these values.
        bonus.frightened = true;
        bonus.penTimer = bonusSpawnTime;
    }

    /**
     * Vertical sides get 0x8000, horizontal sides get 0x10000, and each corner gets one of four
     * arc bits. For a 2x2 block such as (2,2,3,3) both loops are empty, so each of its four cells
     * gets only its corner bit.
     */
    private void outline(int x0, int y0, int x1, int y1) {
        for (int x = x0 + 1; x < x1; x++) {
            table[x][y0] |= 0x8000;
            table[x][y1] |= 0x8000;
        }
        for (int y = y0 + 1; y < y1; y++) {
            table[x0][y] |= 0x10000;
            table[x1][y] |= 0x10000;
        }
        table[x0][y0] |= 0x100;
        table[x1][y0] |= 0x80;
        table[x0][y1] |= 0x200;
        table[x1][y1] |= 0x40;
    }

    /**
     * Leaves the grid as it is, so eaten pellets stay eaten; only the actors and the bonus timer
     * restart.
     */
    public void loseLife() {
        lives--;
        for (int i = 0; i < actors.length; i++)
            actors[i].reset();
        bonus.penTimer = bonusSpawnTime;
    }

    // The title show: an empty field, the ghosts at the left border on the rows 10, 12, 14 and 16
    // heading for column 19, PacMan on row 19; Game.runScatter lets them in one by one.
    public void newGame() {
        int i;

        // Zeroes every cell, so the title show has no walls and no pellets.
        for (i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++)
                table[i][j] = 0;
        }
        for (i = 0; i < actors.length; i++) {
            actors[i].reset();
            actors[i].tileX = 0;
            actors[i].tileY = 19;
            actors[i].offsetX = 0;
            actors[i].prevX = 0;
            actors[i].prevY = 19;
            actors[i].prevOffsetX = 0;
            actors[i].direction = Mover.RIGHT;
            actors[i].setActive(false);
            actors[i].setPaused(true);
        }
        for (i = 0; i < ghosts.length; i++) {
            ghosts[i].tileY = 10 + i * 2;
            ghosts[i].prevY = ghosts[i].tileY;
            ghosts[i].targetX = 19;
            ghosts[i].targetY = ghosts[i].tileY;
            ghosts[i].releaseTimer = 0;
            ghosts[i].moving = false;
        }
        bonus.frightened = false;
        bonus.penTimer = 0;
        bonus.activeTimer = 0;
    }

    public void setActorsPaused(boolean value) {
        for (int i = 0; i < actors.length; i++)
            actors[i].setPaused(value);
    }

    // as its callers use it: false takes every actor out of play (not drawn), true brings them back
    public void setActorsHidden(boolean value) {
        for (int i = 0; i < actors.length; i++)
            actors[i].setActive(value);
    }

    // A power pellet: the ghosts that are not eaten turn blue and slow down; those out in the maze
    // drop their target and pick a new way at once.
    public void clearGhostTargets() {
        for (int i = 0; i < ghosts.length; i++) {
            Ghost2 g = ghosts[i];
            if (g.eaten)
                continue;
            // With frameMillis 40 this is 175 frames. stepsPerTile is set to two more than the
            // ghost's speed.
            g.scaredTicks = 7000 / game.frameMillis;
            g.stepsPerTile = g.speed + 2;
            // Ghosts that are already moving keep their target, as do those on row homeRow between
            // homeCol and homeCol+2. The others get -1,-1 as their target.
            if (!g.moving && (g.tileX != homeRow || g.tileY < homeCol || g.tileY > homeCol + 2)) {
                g.targetX = -1;
                g.targetY = -1;
            }
        }
    }
}
