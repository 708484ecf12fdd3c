/*
 * Drives the game as a per-tick state machine and builds its Swing layout. buildUi creates the
 * shared TransitionTable and three canvases that all read it. Each tick call dispatches on
 * state.startDelay to one phase: an inline branch, or runScatter, runLevelStart, runChase,
 * runDeath or runIntermission. Each phase counts its own counter on the state and writes a new
 * startDelay when its time is up. Durations are written in milliseconds and turned into tick
 * counts by dividing by frameMillis, so setFrameRate changes every timing computed after it.
 * moveActor advances one Mover by one sub-tile step against the wall bits in state.table.
 */
package com.torrorix.lexer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class Game {

    /**
     * Shared with all three canvases; its startDelay field selects which phase tick runs.
     */
    TransitionTable state;
    ScoreCanvas preview;
    GameCanvas scorePanel;
    MazeCanvas board;
    AnimationThread loop;
    /**
     * Counts every tick and is never reset here; Ghost.draw reads it through board.game.ticks to
     * drive its bobbing.
     */
    int ticks = 0;
    JPanel panel = new JPanel();

    int fps;
    /**
     * Set only by setFrameRate as 1000 / fps in integer division, so 120 fps gives 8 and 35 fps
     * gives 28.
     */
    int frameMillis;
    final static int bonusDelay = 1605;
    final static int levelStartDelay = 4630;

    /**
     * Must run before any tick, because tick and the phase methods dereference the state and
     * canvases created here without null checks. The frame rate is set first so frameMillis is
     * already valid when the state and canvases are built from this Game.
     */
    public void buildUi() {
        setFrameRate(120);
        // The state has to exist before the canvases, since each of them is given it.
        state = new TransitionTable(this);
        board = new MazeCanvas(this, state, 409, 450);
        preview = new ScoreCanvas(state, 200, 200);
        scorePanel = new GameCanvas(this, state, 200, 250);

        BorderLayout layout = new BorderLayout();
        Container panel2 = new JPanel();
        panel.setLayout(layout);
        GridBagConstraints c = new GridBagConstraints();
        GridBagConstraints c2 = new GridBagConstraints();
        panel2.setLayout(new GridBagLayout());

        // c2 puts the preview in row 0 and c puts scorePanel in row 1 of the side column. Both
        // have weight 1.0, so spare space is split evenly between them.
        c2.gridx = 0;
        c2.gridy = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.weightx = 1.0;
        c2.weighty = 1.0;
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;

        panel2.add(preview, c2);
        panel2.add(scorePanel, c);
        panel.add(board, xorDecode(""));
        panel.add(panel2, xorDecode(""));
        // Key input arrives through the listener added to this panel, so the panel asks for focus.
        panel.requestFocus();
        panel.addKeyListener(new KeyController(this));
        panel.validate();
    }

    /**
     * Advances one frame. States 8 and 2 repaint only the board and return early; every other
     * state ends by repainting the board and the preview.
     */
    public void tick() {
        ticks++;
        // State 10 keeps the intro flags set and waits 15000 ms, which is 15000 / 8 = 1875 ticks
        // at 120 fps, then switches to the demo in state 9.
        if (state.startDelay == 10) {
            state.smallGhosts = false;
            board.introScreen = false;
            board.showPausedLabel = true;
            board.fullRepaint = true;
            state.fruitCount++;
            if (state.fruitCount == 15000 / this.frameMillis) {
                state.startDelay = 9;
                state.fruitCount = 0;
            }
        } else if (state.startDelay == 9) {
            // No branch in this class leaves state 9, so runScatter keeps running on every tick.
            runScatter();
            board.introScreen = true;
        } else if (state.startDelay == 8) {
            board.showStatus = true;
            board.fullRepaint = true;
            board.repaint();
            return;
        } else if (state.startDelay == 7) {
            // Starts a fresh game. Zeroing pelletEaten makes runLevelStart do its first-tick setup
            // when state 5 runs.
            state.resetGame();
            state.startDelay = 5;
            state.pelletEaten = 0;
            state.smallGhosts = false;
            board.introScreen = false;
            board.showPausedLabel = false;
            board.fullRepaint = true;
        } else if (state.startDelay == 2) {
            // Game-over state. A new high score is taken only on the first tick, while pelletCount
            // is still 0. After 3000 / 8 = 375 ticks the game returns to the demo.
            if (state.pelletCount == 0 && state.pacman.score > state.maxScore) {
                state.maxScore = state.pacman.score;
                preview.repaint();
            }

            state.pelletCount++;
            if (state.pelletCount == 3000 / this.frameMillis) {
                state.startDelay = 9;
                state.pelletCount = 0;
            }
            board.showLevelLabel = true;
            board.fullRepaint = true;
            board.repaint();
            return;
        } else if (state.startDelay == 3) {
            runIntermission();
        } else if (state.startDelay == 1) {
            // Runs after the death animation. With no lives left the game goes to game over (2);
            // otherwise one life is taken and the level restarts in state 5.
            if (state.lives == 0) {
                state.startDelay = 2;
                state.pelletCount = 0;
            } else {

                state.loseLife();
                state.startDelay = 5;
                scorePanel.repaint();
            }
        } else if (state.startDelay == 5) {
            runLevelStart();
        } else if (state.startDelay == 4) {
            runChase();
        } else if (state.startDelay == 6) {
            runDeath();
        }

        board.repaint();
        preview.repaint();
    }

    /**
     * Level-clear sequence timed by intermissionTicks. At 8 ms per tick, the actors are paused on
     * the first tick and shown with the board highlighted at 600 / 8 = 75. After that the
     * highlight flips every 200 / 8 = 25 ticks, and at 1900 / 8 = 237 the next level starts in
     * state 5 with the counter cleared.
     */
    public void runIntermission() {

        if (state.intermissionTicks == 0) {
            state.setActorsPaused(true);
            board.fullRepaint = true;
        }

        state.intermissionTicks++;

        if (state.intermissionTicks == 600 / this.frameMillis) {
            state.setActorsHidden(false);
            state.pacman.active = true;
            board.highlighted = true;
            board.fullRepaint = true;
        }

        if (state.intermissionTicks > 600 / this.frameMillis && state.intermissionTicks % (200 / this.frameMillis) == 0) {
            board.highlighted = !board.highlighted;
            board.fullRepaint = true;
        }

        if (state.intermissionTicks == 1900 / this.frameMillis) {
            state.startLevel();
            state.startDelay = 5;
            state.intermissionTicks = 0;
            board.highlighted = false;
            board.fullRepaint = true;
            scorePanel.repaint();
        }
    }

    /**
     * Death sequence timed by badPellets, which runChase zeroes on the fatal collision. It drops
     * to 35 fps, so frameMillis becomes 28. The ghosts and bonus are switched off at 1000 / 28 =
     * 35 ticks, and state 1 takes over at 2605 / 28 = 93 ticks, with the earlier rate restored.
     */
    public void runDeath() {

        if (state.badPellets == 0) {
            state.setActorsPaused(true);
            state.pacman.deathStep = 0;
            state.pacman.deathStart = 45;
            state.pacman.deathSweep = 135;
            board.fullRepaint = true;
            // The current rate must be saved before setFrameRate overwrites fps.
            state.targetFps = fps;
            setFrameRate(35);
        }

        state.badPellets++;
        if (state.badPellets == 1000 / this.frameMillis) {
            state.pacman.dying = true;

            int i = 0;

            // Deactivates every ghost; once the index passes the last ghost, the bonus is
            // deactivated as well.
            while (true) {
                if (i >= state.ghosts.length) {
                    state.bonus.setActive(false);
                    break;
                }

                state.ghosts[i].setActive(false);
                i++;
            }

            board.fullRepaint = true;
        }

        if (state.badPellets == 2605 / this.frameMillis) {
            state.startDelay = 1;
            state.badPellets = 0;
            setFrameRate(state.targetFps);
            board.fullRepaint = true;
        }
    }

    /**
     * Level intro timed by pelletEaten. The first tick shows and pauses the actors and calls
     * indexPellets. At 500 ms it calls setActorsHidden(true) and turns off the bonus. Play (state
     * 4) begins after 4630 ms, which is 578 ticks at 8 ms, or after 1000 ms (125 ticks) once
     * levelComplete is set.
     */
    public void runLevelStart() {

        if (state.pelletEaten == 0) {
            state.setActorsHidden(false);
            state.setActorsPaused(true);
            board.showStatus = true;
            board.showLevelLabel = false;
            board.fullRepaint = true;
            board.highlighted = false;
            board.indexPellets();

            if (state.active)
                state.active = false;

            scorePanel.repaint();
        }

        state.pelletEaten++;

        if (state.pelletEaten == 500 / this.frameMillis) {
            state.setActorsHidden(true);
            state.bonus.setActive(false);
        }

        // && binds tighter than ||, so each wait is paired with its own levelComplete value. The
        // flag is set just below and is never cleared in this class, so later starts take the
        // short wait.
        if (state.pelletEaten == 4630 / this.frameMillis && !state.levelComplete
                || state.pelletEaten == 1000 / this.frameMillis && state.levelComplete) {
            state.startDelay = 4;
            state.setActorsHidden(true);
            state.bonus.setActive(false);
            state.setActorsPaused(false);
            board.showStatus = false;
            board.fullRepaint = true;
            state.pelletEaten = 0;
            state.levelComplete = true;
        }

    }

    /**
     * One tick of play. It awards an extra life, checks collisions, moves the actors, then tests
     * the pellet counts for a switch to the level-clear state.
     */
    public void runChase() {

        int i = 0;
        boolean b = false;

        // At most one life is given per tick, and each award raises the threshold by 10000. A
        // score that jumps past two thresholds therefore gets its second life on the following
        // tick.
        if (state.pacman.score >= state.nextExtraLife) {
            state.lives++;
            state.nextExtraLife += 10000;
            scorePanel.repaint();
        }

        int j = 0;

        while (true) {
            if (j >= state.actors.length) {
                j = 0;
                break;
            }

            // A result of 2 ends the tick in the death state; results of 1 and 3 (Ghost returns 3
            // when eaten) stop checking the remaining actors; 0 moves on to the next actor.
            i = state.actors[j].checkCollision(state.pacman);
            if (i == 1)
                break;
            else if (i == 2) {
                // Zeroing badPellets makes runDeath do its setup on the next tick.
                state.startDelay = 6;
                state.pacman.direction = 0;
                state.badPellets = 0;
                return;
            } else if (i == 3) {
                break;
            }

            j++;

            if (Mover.loopFlag)
                break;
        }

        // update is called for every actor, but only actors that are not paused move. Ghost.update
        // relies on this to count down its score display while everything is paused.
        for (j = 0; j < state.actors.length; j++) {

            state.actors[j].update();

            if (state.actors[j].isMoving()) {
                moveActor(state.actors[j]);
            }

            if (Mover.loopFlag)
                break;
        }

        j = 0;

        while (true) {

            if (j >= state.ghosts.length) {
                if (!b) {
                    state.frightenedDelay = 200;
                }
                if (state.pelletsRemaining == state.maxPelletsRemaining) {
                    state.startDelay = 3;
                    state.intermissionTicks = 0;
                }
                break;
            }
            // b ends up true if any ghost still has scaredTicks. If none does, frightenedDelay is
            // reset to 200 after the loop.
            b |= state.ghosts[j].scaredTicks > 0;
            j++;

            if (Mover.loopFlag)
                break;
        }
    }

    /**
     * Demo run for state 9. The first call starts a new game at 35 fps and sets smallGhosts, so
     * later calls skip that setup. Ghost 0 is released first, and each following ghost is released
     * once the previous one reaches column 19. The pac-man follows ghost 3 and turns left at
     * column 23 and right at column 5. Indexes 0 to 3 are read directly, so at least four ghosts
     * are needed.
     */
    public void runScatter() {
        boolean b = false;
        int i = 0;

        if (!state.smallGhosts) {
            state.newGame();
            setFrameRate(35);
            state.smallGhosts = true;
            board.fullRepaint = true;
        }

        int j = 0;

        while (true) {
            if (j >= state.ghosts.length) {
                b = state.ghosts[0].active;
                if (Mover.loopFlag) {
                    break;
                }
                if (!b) {
                    state.ghosts[0].active = true;
                    state.ghosts[0].paused = false;
                }
                if (!state.ghosts[1].active && state.ghosts[0].tileX == 19) {
                    state.ghosts[1].active = true;
                    state.ghosts[1].paused = false;
                }
                if (!state.ghosts[2].active && state.ghosts[1].tileX == 19) {
                    state.ghosts[2].active = true;
                    state.ghosts[2].paused = false;
                }
                if (!state.ghosts[3].active && state.ghosts[2].tileX == 19) {
                    state.ghosts[3].active = true;
                    state.ghosts[3].paused = false;
                }
                if (!state.pacman.active && state.ghosts[3].tileX == 19) {
                    state.pacman.active = true;
                    state.pacman.paused = false;
                }
                if (state.pacman.tileX == 23)
                    state.pacman.wantedDirection = 3;
                if (state.pacman.tileX == 5) {
                    state.pacman.wantedDirection = 4;
                }

                for (i = 0; i < state.actors.length; i++) {

                    state.actors[i].update();

                    if (state.actors[i].isMoving()) {
                        moveActor(state.actors[i]);
                    }

                    if (Mover.loopFlag)
                        break;
                }
                break;
            }
            // This pause check runs on the tick before the releases. A ghost that reaches column
            // 19 therefore stays there, which keeps the next ghost's release condition true.
            if (state.ghosts[j].tileX == 19) {
                state.ghosts[j].paused = true;
            }
            j++;
        }
    }

    /**
     * Each tile spans offsets from -(stepsPerTile-1) to stepsPerTile-1 around its centre. A step
     * is allowed when the current tile's wall bit for that side is clear (8 left, 2 right, 1 up, 4
     * down). It is also allowed when the actor is off-centre on that axis, so it can always return
     * to the centre.
     */
    public void moveActor(Mover m) {

        if (m.direction == 0) {
        } else {
            boolean b = false;

            m.prevX = m.tileX;
            m.prevY = m.tileY;
            m.prevOffsetX = m.offsetX;
            m.prevOffsetY = m.offsetY;
            m.setSpeed(16);
            m.setSpeed(32);
            if (m.direction == 3 && ((state.table[m.tileX][m.tileY] & 8) == 0 || m.offsetX != 0)) {
                m.offsetX--;
                b = true;
            }
            if (m.direction == 4 && ((state.table[m.tileX][m.tileY] & 2) == 0 || m.offsetX != 0)) {
                m.offsetX++;
                b = true;
            }
            if (m.direction == 1 && ((state.table[m.tileX][m.tileY] & 1) == 0 || m.offsetY != 0)) {
                m.offsetY--;
                b = true;
            }
            if (m.direction == 2 && ((state.table[m.tileX][m.tileY] & 4) == 0 || m.offsetY != 0)) {
                m.offsetY++;
                b = true;
            }
            // crossing a tile edge moves to the neighbouring tile, wrapping around the maze borders
            if (m.offsetX <= -m.stepsPerTile) {
                // With stepsPerTile 5, stepping from offset -4 to -5 enters the tile to the left
                // at offset 4. At column 0 the actor holds at -5 and wraps to column rows - 1 only
                // on the next step, at -6.
                if (m.tileX != 0) {
                    m.offsetX = m.stepsPerTile - 1;
                    m.tileX--;
                    b = true;
                } else if (m.offsetX < -m.stepsPerTile) {
                    m.offsetX = m.stepsPerTile - 1;
                    m.tileX = state.rows - 1;
                    b = true;
                }
            } else if (m.offsetX >= m.stepsPerTile) {
                if (m.tileX != state.rows - 1) {
                    m.offsetX = 1 - m.stepsPerTile;
                    m.tileX++;
                    b = true;
                } else if (m.offsetX > m.stepsPerTile) {
                    m.offsetX = 1 - m.stepsPerTile;
                    m.tileX = 0;
                    b = true;
                }
            } else if (m.offsetY <= -m.stepsPerTile) {
                if (m.tileY != 0) {
                    m.offsetY = m.stepsPerTile - 1;
                    m.tileY--;
                    b = true;
                } else if (m.offsetY < -m.stepsPerTile) {
                    m.offsetY = m.stepsPerTile - 1;
                    m.tileY = state.cols - 1;
                    b = true;
                }
            } else if (m.offsetY >= m.stepsPerTile) {
                if (m.tileY != state.cols - 1) {
                    m.offsetY = 1 - m.stepsPerTile;
                    m.tileY++;
                    b = true;
                } else if (m.offsetY > m.stepsPerTile) {
                    m.offsetY = 1 - m.stepsPerTile;
                    m.tileY = 0;
                    b = true;
                }
            }
            // b stays false only when no step or tile change happened, so a blocked actor stops
            // with direction 0.
            if (!b)
                m.direction = 0;
        }
    }

    /**
     * A new thread is created only while no reference is held, so repeated calls do not start a
     * second one.
     */
    public void startLoop() {
        if (loop == null) {
            loop = new AnimationThread(this);
            loop.start();
        }
    }

    public void stopLoop() {
        // Only drops the reference, which lets the next startLoop create a fresh thread.
        loop = null;
    }

    void setFrameRate(int rate) {
        fps = rate;
        // Integer division: 120 fps gives 8 ms, so 15000 ms counts as 1875 ticks.
        frameMillis = 1000 / fps;
    }

    void toggleScared() {
        for (int i = 0; i < state.ghosts.length; i++) {
            // Flips each ghost's disabled flag, so two calls restore the original values.
            state.ghosts[i].disabled = !state.ghosts[i].disabled;
            if (Mover.loopFlag)
                break;
        }

    }

    /**
     * XORs each character with a repeating five-character key; applying the method twice returns
     * the input.
     */
    private static String xorDecode(String data) {
        char[] ks = { '6', 'S', 0x1d, 'X', 0x19 };
        char[] chars = data.toCharArray();
        for (int i = 0, j = chars.length; i < j; i++) {
            chars[i] = (char) (chars[i] ^ ks[i % 5]);
        }
        return new String(chars);
    }
}
