/*
 * Draws a maze game onto an AWT canvas through an off-screen image, choosing for each frame
 * between a full redraw and a partial one. paint rebuilds the buffer when the size changes and
 * clears it. It then draws the menu, the instructions page, or every maze cell followed by the
 * gate, the actors and any labels. update reuses that buffer: it repaints only the cells around
 * each actor and the blinking pellet cells, then draws the actors again. Each cell's look comes
 * from bit flags in the transition table, which paintCell turns into wall strips, centre bands,
 * rounded corners, dots and pellets, while flags set by the game choose what the next call draws.
 */
package com.torrorix.lexer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * Holds the pixel geometry derived from one cell size, the off-screen buffer shared by every paint
 * method, and the flags that choose what each frame shows.
 */
public class MazeCanvas extends Canvas
{
    /**
     * Side of one square cell in pixels; every cell is placed at margin + index * cellSize.
     */
    int cellSize;
    int offset;
    int dotSize;
    /**
     * dotMarginLow and dotMarginHigh bound the centre band of a cell: with cellSize 20 they are 8
     * and 12, so centre bands, corner rings and the gate are 4 pixels thick.
     */
    int dotMarginLow;
    int halfCell;
    int dotMarginHigh;
    /**
     * Radius of the black arc that hollows the large rounded corners, leaving a ring dotSize wide.
     */
    int innerSize;
    int lastIndex;
    /**
     * Maps a "row col" string key to the Point of each cell whose 0x20 flag is set; update
     * repaints these cells every frame so their blinking shows.
     */
    Hashtable pelletPoints;
    TransitionTable maze;
    Game game;
    /**
     * Back buffer created by paint; update draws into it as well, so paint must have run at least
     * once before update.
     */
    Image offscreen;
    Graphics offscreenGraphics;
    Dimension lastSize;
    Color baseColor;
    Color highlightColor;
    Font smallFont;
    Font largeFont;
    Font titleFont;
    /**
     * When set, the next update does one full paint and clears the flag again.
     */
    boolean fullRepaint = false;
    boolean showStatus = false;
    int margin;
    boolean highlighted = false;
    boolean showLevelLabel = false;
    boolean showReadyLabel = false;
    boolean showPausedLabel = false;
    Image logo;
    /**
     * While true, update draws the title frame, paint draws the menu, and paintCell draws no
     * walls.
     */
    boolean introScreen = true;

    /**
     * cellSize is height / (cols + 1), so cols cells plus a half-cell margin on each side fill the
     * height: with height 600 and 29 columns, cellSize is 20, margin 10, dotSize 5, halfCell 10,
     * dotMarginLow 8, dotMarginHigh 12 and innerSize 15.
     */
    MazeCanvas(Game game, TransitionTable maze, int width, int height)
    {
        setSize(width, height);
        this.maze = maze;
        this.game = game;
        this.cellSize =  height / (this.maze.cols + 1);
        this.margin = this.cellSize / 2;
        this.offset = 0;
        this.dotSize     = this.cellSize/4;
        this.halfCell     = this.cellSize/2;
        this.dotMarginLow     = (this.halfCell - this.cellSize / 8);
        this.dotMarginHigh     = (this.halfCell + this.cellSize / 8);
        this.innerSize = this.cellSize - this.dotSize;
        this.lastIndex  = this.cellSize - 1;
        this.pelletPoints = new Hashtable();
        // The pellet index is built here, so maze.table must already be filled when the canvas is
        // constructed.
        this.indexPellets();
        this.smallFont = new Font(decodeString(""), Font.BOLD, 14);
        this.largeFont = new Font(decodeString(""), Font.BOLD, 20);
        this.titleFont = new Font(decodeString(""), Font.BOLD | Font.ITALIC, 20);
        this.baseColor = Color.blue;
        this.highlightColor = Color.white;
    }

    /**
     * Scans the whole table, with i as the horizontal coordinate and j as the vertical one, and
     * records every cell that has bit 32 set. clear() drops entries from any earlier call, so
     * after the table changes only current pellets remain; each cell is visited once, so keys
     * never collide.
     */
    void indexPellets()
    {
        this.pelletPoints.clear();
        int i = 0;
        int j;
        while (i < this.maze.rows)
        {
            j = 0;
            while (j < this.maze.cols)
            {
                if ((this.maze.table[i][j] & 32) != 0)
                {
                    this.pelletPoints.put(new StringBuffer(String.valueOf(Integer.toString(i))).append(" ").append(Integer.toString(j)).toString(), new Point(i, j));
                }
                j = j + 1;
            }
            i = i + 1;
        }
    }

    public void setBoardClip(Graphics g)
    {
        // The clip is rows cells wide and cols cells tall, which shows that x runs over rows and y
        // over cols. A clip stays on the Graphics it is set on, so once paint applies it to
        // offscreenGraphics, later drawing through that object stays inside the board until the
        // buffer is recreated.
        g.setClip(this.margin, this.margin, this.maze.rows * this.cellSize, this.maze.cols * this.cellSize);
    }

    /**
     * Draws an incremental frame: it replaces AWT's default clear-then-paint and redraws only what
     * can have changed since the last frame.
     */
    public void update(Graphics g)
    {
        if (fullRepaint)
        {
            this.fullRepaint = false;
            this.paint(g);
            return;
        }
        if (this.introScreen)
        {
            this.paintTitle(g);
            return;
        }
        // Each actor's trail is erased first, so the actors drawn below are not covered by cell
        // backgrounds.
        int i = 0;
        while (i < this.maze.actors.length)
        {
            this.paintNeighbors(this.offscreenGraphics, this.maze.actors[i]);
            i = i + 1;
        }
        // Pellet cells are redrawn every frame because their colour depends on game.ticks.
        Enumeration pelletEnum = this.pelletPoints.elements();
        while (pelletEnum.hasMoreElements())
        {
            Point p = (Point)pelletEnum.nextElement();
            p = p.getLocation();
            this.paintCell(this.offscreenGraphics, p.x, p.y, false);
        }
        // The gate is redrawn after the cells because paintCell only blanks the four gate cells
        // and never draws the bar itself.
        this.paintGate(this.offscreenGraphics);
        i = 0;
        while (i < this.maze.actors.length)
        {
            this.maze.actors[i].draw(this, this.offscreenGraphics);
            i = i + 1;
        }
        if (this.showStatus)
        {
            this.paintLevelLabel(this.offscreenGraphics);
        }
        // Only the finished buffer reaches the screen, so a half-drawn frame is never shown.
        g.drawImage(this.offscreen, 0, 0, this);
    }

    public void paint(Graphics g)
    {
        Dimension size = this.getSize();
        // offscreen == null is tested first, so lastSize, still null on the first call, is not
        // read; after a resize a new buffer of the new size is made.
        if (this.offscreen == null || this.lastSize.width != size.width || this.lastSize.height != size.height)
        {
            this.lastSize = size;
            this.offscreen = this.createImage(this.lastSize.width, this.lastSize.height);
            this.offscreenGraphics = this.offscreen.getGraphics();
        }
        this.offscreenGraphics.setColor(Color.black);
        this.offscreenGraphics.fillRect(0, 0, this.lastSize.width, this.lastSize.height);
        // introScreen and showPausedLabel each replace the board with a full-screen page and
        // return before any maze is drawn.
        if (this.introScreen)
        {
            this.paintMenu(g);
            return;
        }
        if (this.showPausedLabel)
        {
            this.paintInstructions(g);
            return;
        }
        this.offscreenGraphics.setColor(Color.blue);
        int i = 0;
        // Redraws every cell in full (edgesOnly false), walking x across rows and y across cols.
        while (i < this.maze.rows)
        {
            int j = 0;
            while (j < this.maze.cols)
            {
                this.paintCell(this.offscreenGraphics, i, j, false);
                j = j + 1;
            }
            i = i + 1;
        }
        // The clip is set after the cells, so on this pass it holds only the gate, the actors and
        // the labels to the board area.
        this.setBoardClip(this.offscreenGraphics);
        this.paintGate(this.offscreenGraphics);
        i = 0;
        while (i < this.maze.actors.length)
        {
            this.maze.actors[i].draw(this, this.offscreenGraphics);
            i = i + 1;
        }
        if (this.showStatus)
        {
            this.paintLevelLabel(this.offscreenGraphics);
        }
        // The banners are drawn after the actors so they sit on top of them.
        if (this.showLevelLabel)
        {
            this.paintPausedBanner(this.offscreenGraphics);
        }
        if (this.showReadyLabel)
        {
            this.paintReadyBanner(this.offscreenGraphics);
        }
        g.drawImage(this.offscreen, 0, 0, this);
    }

    public void paintInstructions(Graphics g)
    {
        this.offscreenGraphics.setColor(Color.black);
        this.offscreenGraphics.fillRect(0, 0, this.lastSize.width, this.lastSize.height);
        // The logo is loaded once from a class-path resource and kept in logo; paintTitle draws it
        // only after this method or paintMenu has loaded it.
        if (this.logo == null)
        {
            ImageIcon ii = new ImageIcon(this.getClass().getResource(decodeString("")));
            this.logo = ii.getImage();
        }
        int y = 50;
        // Centres the logo horizontally, 50 pixels from the top.
        int x = (this.lastSize.width - this.logo.getWidth(this)) / 2;
        this.offscreenGraphics.drawImage(this.logo, x, y, this);
        this.offscreenGraphics.setFont(this.smallFont);
        this.offscreenGraphics.setColor(Color.white);
        FontMetrics fm = this.offscreenGraphics.getFontMetrics();
        this.offscreenGraphics.setColor(Color.white);
        x = 10;
        // Puts the first baseline about mid-height in cell row 10: with cellSize 20 and an ascent
        // of 14, that is 10 + 200 + 10 + 7 = 227.
        y = this.margin + 10 * this.cellSize + this.cellSize / 2 + fm.getAscent() / 2;
        this.offscreenGraphics.drawString(decodeString(""), x, y);
        // Each step is one line height (ascent plus descent); this first step is two, which leaves
        // a blank line after the first string.
        y += (fm.getAscent() + fm.getDescent()) + (fm.getAscent() + fm.getDescent());
        this.offscreenGraphics.drawString(decodeString(""), x, y);
        y += (fm.getAscent() + fm.getDescent());
        this.offscreenGraphics.drawString(decodeString(""), x, y);
        y += (fm.getAscent() + fm.getDescent());
        this.offscreenGraphics.drawString(decodeString(""), x, y);
        y += (fm.getAscent() + fm.getDescent());
        this.offscreenGraphics.drawString(decodeString(""), x, y);
        y += (fm.getAscent() + fm.getDescent());
        this.offscreenGraphics.drawString(decodeString(""), x, y);
        // The page is built in the buffer and then copied to g in one call.
        g.drawImage(this.offscreen, 0, 0, this);
    }

    /**
     * Draws the title frame that update calls while introScreen is set. Unlike paintMenu it does
     * not clear the buffer, so it erases the old cells of each ghost and of pacman and redraws
     * them over the menu already in the buffer.
     */
    public void paintTitle(Graphics g)
    {
        if (this.logo != null)
        {
            int y = 50;
            int x = (this.lastSize.width - this.logo.getWidth(this)) / 2;
            this.offscreenGraphics.drawImage(this.logo, x, y, this);
        }
        int i = 0;
        while (i < this.maze.ghosts.length)
        {
            this.paintNeighbors(this.offscreenGraphics, this.maze.ghosts[i]);
            i++;
        }
        this.paintNeighbors(this.offscreenGraphics, this.maze.pacman);
        i = 0;
        while (i < this.maze.ghosts.length)
        {
            this.maze.ghosts[i].draw(this, this.offscreenGraphics);
            i = i + 1;
        }
        this.maze.pacman.draw(this, this.offscreenGraphics);
        int pelletWidth = 250;
        this.offscreenGraphics.setColor(Color.pink);
        // Small dot at column 12, row 22, inset by dotMarginLow like the 0x10 dots drawn by
        // paintCell.
        this.offscreenGraphics.fillOval(this.margin + 12 * this.cellSize + this.dotMarginLow, this.margin + 22 * this.cellSize + this.dotMarginLow, this.dotSize, this.dotSize);
        // blinking power pellet
        if (this.maze.game.ticks % (1000 / game.frameMillis) > 200 / this.game.frameMillis)
        {
            this.offscreenGraphics.setColor(Color.pink);
        }
        else
        {
            this.offscreenGraphics.setColor(Color.black);
        }
        // The colour chosen above blinks: with frameMillis 20 the cycle is 1000/20 = 50 ticks, and
        // the pellet is black while ticks % 50 is 0 to 10, which is 11 of every 50 frames.
        // frameMillis must be 1 to 1000, or the modulus is zero.
        this.offscreenGraphics.fillOval(this.margin + 12 * this.cellSize, this.margin + 24 * this.cellSize, this.cellSize, this.cellSize);
        g.drawImage(this.offscreen, 0, 0, this);
    }

    /**
     * Draws the menu page: it clears the buffer, draws the logo and the actors at their current
     * positions, four coloured lines at rows 10 to 16, a legend for the small dot and the blinking
     * pellet, and a centred line at y = 500.
     */
    public void paintMenu(Graphics g)
    {
        this.offscreenGraphics.setColor(Color.black);
        this.offscreenGraphics.fillRect(0, 0, this.lastSize.width, this.lastSize.height);
        if (this.logo == null)
        {
            ImageIcon ii = new ImageIcon(this.getClass().getResource(decodeString("")));
            this.logo = ii.getImage();
        }
        int y = 50;
        int x = (this.lastSize.width - this.logo.getWidth(this)) / 2;
        this.offscreenGraphics.drawImage(this.logo, x, y, this);
        int i = 0;
        while (i < this.maze.ghosts.length)
        {
            this.maze.ghosts[i].draw(this, this.offscreenGraphics);
            i = i + 1;
        }
        this.maze.pacman.draw(this, this.offscreenGraphics);
        this.offscreenGraphics.setFont(this.largeFont);
        this.offscreenGraphics.setColor(Color.white);
        FontMetrics fm = this.offscreenGraphics.getFontMetrics();
        x = 150;
        // maxWidth is the right end of an entry 18 cells wide from the left margin, minus the
        // text's x: with cellSize 20 that is 10 + 360 - 150 = 220.
        int entryWidth = 18 * this.cellSize;
        int maxWidth = this.margin + entryWidth - x;
        // Lines move down two cells at a time, and each baseline is centred in its row as in
        // paintInstructions.
        y = this.margin + 10 * this.cellSize + this.cellSize / 2 + fm.getAscent() / 2;
        this.offscreenGraphics.setColor(Color.red);
        this.offscreenGraphics.drawString(this.fitText(this.offscreenGraphics, decodeString(""), maxWidth), x, y);
        y = this.margin + 12 * this.cellSize + this.cellSize / 2 + fm.getAscent() / 2;
        this.offscreenGraphics.setColor(Color.pink);
        this.offscreenGraphics.drawString(this.fitText(this.offscreenGraphics, decodeString(""), maxWidth), x, y);
        y = this.margin + 14 * this.cellSize + this.cellSize / 2 + fm.getAscent() / 2;
        this.offscreenGraphics.setColor(Color.cyan);
        this.offscreenGraphics.drawString(this.fitText(this.offscreenGraphics, decodeString(""), maxWidth), x, y);
        y = this.margin + 16 * this.cellSize + this.cellSize / 2 + fm.getAscent() / 2;
        this.offscreenGraphics.setColor(Color.orange);
        this.offscreenGraphics.drawString(this.fitText(this.offscreenGraphics, decodeString(""), maxWidth), x, y);
        this.offscreenGraphics.setFont(this.smallFont);
        this.offscreenGraphics.setColor(Color.pink);
        this.offscreenGraphics.fillOval(this.margin + 12 * this.cellSize + this.dotMarginLow, this.margin + 22 * this.cellSize + this.dotMarginLow, this.dotSize, this.dotSize);
        // fm still measures the large font, so these small-font legend lines are placed using the
        // large font's ascent.
        this.offscreenGraphics.drawString(decodeString(""), 210, this.margin + 22 * this.cellSize + fm.getAscent() / 2);
        this.offscreenGraphics.drawString(decodeString(""), 210, this.margin + 24 * this.cellSize + fm.getAscent() / 2);
        // blinking power pellet
        if (this.maze.game.ticks % (1000 / game.frameMillis) > 200 / this.game.frameMillis)
        {
            this.offscreenGraphics.setColor(Color.pink);
        }
        else
        {
            this.offscreenGraphics.setColor(Color.black);
        }
        // Blinks with the same tick rule as paintTitle and paintCell.
        this.offscreenGraphics.fillOval(this.margin + 12 * this.cellSize, this.margin + 24 * this.cellSize, this.cellSize, this.cellSize);
        // The width is measured in the small font now set, and the string is centred across the
        // canvas.
        entryWidth = this.offscreenGraphics.getFontMetrics().stringWidth(decodeString(""));
        x = (this.lastSize.width - entryWidth) / 2;
        y = 500;
        this.offscreenGraphics.setColor(Color.white);
        this.offscreenGraphics.drawString(decodeString(""), x, y);
        g.drawImage(this.offscreen, 0, 0, this);
    }

    public String fitText(Graphics g, String text, int maxWidth)
    {
        FontMetrics f = g.getFontMetrics();
        while (f.stringWidth(text) < maxWidth)
        {
            text = new StringBuffer(String.valueOf(text)).append("").toString();
        }
        return text;
    }

    /**
     * Draws a black rounded box exactly as wide as the text, starting one row below homeCol and
     * three rows tall, with the baseline centred in the middle row; homeCol serves here as a
     * vertical row index, as it does in paintGate.
     */
    public void paintReadyBanner(Graphics g)
    {
        Dimension size = this.getSize();
        Color txtcolor = Color.white;
        Color bgcolor = Color.black;
        g.setFont(this.largeFont);
        FontMetrics fm = g.getFontMetrics();
        int entryWidth = fm.stringWidth(decodeString(""));
        g.setColor(bgcolor);
        // Arc width and height of cellSize round the box corners.
        g.fillRoundRect((size.width - entryWidth) / 2, this.margin + (this.maze.homeCol + 1) * this.cellSize, entryWidth, 3 * this.cellSize, this.cellSize, this.cellSize);
        g.setColor(txtcolor);
        int x = (size.width - entryWidth) / 2;
        int y = this.margin + (this.maze.homeCol + 2) * this.cellSize + this.cellSize / 2 + fm.getAscent() / 2;
        g.drawString(decodeString(""), x, y);
    }

    /**
     * Uses the same box and placement as paintReadyBanner; only the drawn string differs.
     */
    public void paintPausedBanner(Graphics g)
    {
        Dimension size = this.getSize();
        Color txtcolor = Color.white;
        Color bgcolor = Color.black;
        g.setFont(this.largeFont);
        FontMetrics fm = g.getFontMetrics();
        int entryWidth = fm.stringWidth(decodeString(""));
        g.setColor(bgcolor);
        g.fillRoundRect((size.width - entryWidth) / 2, this.margin + (this.maze.homeCol + 1) * this.cellSize, entryWidth, 3 * this.cellSize, this.cellSize, this.cellSize);
        g.setColor(txtcolor);
        int x = (size.width - entryWidth) / 2;
        int y = this.margin + (this.maze.homeCol + 2) * this.cellSize + this.cellSize / 2 + fm.getAscent() / 2;
        g.drawString(decodeString(""), x, y);
    }

    /**
     * Draws two strings side by side on one baseline, the first in largeFont and the second in
     * titleFont. Each width is measured in its own font first so the pair can be centred: x =
     * (width - (bonusWidth + titleWidth)) / 2, and the second string starts at x + bonusWidth.
     */
    public void paintLevelLabel(Graphics g)
    {
        Dimension size = this.getSize();
        g.setColor(Color.yellow);
        g.setFont(this.largeFont);
        FontMetrics fm = g.getFontMetrics();
        int bonusWidth = fm.stringWidth(decodeString(""));
        g.setFont(this.titleFont);
        fm = g.getFontMetrics();
        int titleWidth = fm.stringWidth(decodeString(""));
        g.setFont(this.largeFont);
        fm = g.getFontMetrics();
        int x = (size.width - (bonusWidth + titleWidth)) / 2;
        // The baseline is centred in cell row bonusRow, using the large font's ascent.
        int y = this.margin + this.maze.bonusRow * this.cellSize + this.cellSize / 2 + fm.getAscent() / 2;
        g.drawString(decodeString(""), x, y);
        g.setFont(this.titleFont);
        g.drawString(decodeString(""), x + bonusWidth, y);
    }

    public void paintGate(Graphics g)
    {
        g.setColor(Color.pink);
        // The pink bar is four cells wide, starting at column homeRow - 1 in row homeCol, which
        // matches the four cells paintCell leaves blank. Its top is dotMarginLow * 1.5 into the
        // row (12 with cellSize 20), and its height equals the centre-band thickness (4).
        g.fillRect(this.margin + (this.maze.homeRow - 1) * this.cellSize, this.margin + this.maze.homeCol * this.cellSize + this.dotMarginLow + this.dotMarginLow / 2, this.cellSize * 4, this.dotMarginHigh - this.dotMarginLow);
    }

    /**
     * Draws one cell from its flag word in maze.table[x][y]. It paints a black background first,
     * then each set flag in the wall colour (white when highlighted, otherwise blue). 0x400,
     * 0x2000, 0x1000 and 0x4000 give dotSize strips on the top, bottom, left and right sides;
     * 0x8000 and 0x10000 give horizontal and vertical centre bands; 0x40 to 0x200 give rounded
     * corners; 0x10 gives a small dot and 0x20 a blinking pellet.
     */
    public void paintCell(Graphics g, int x, int y, boolean edgesOnly)
    {
        int xPos = this.margin + x * this.cellSize;
        int yPos = this.margin + y * this.cellSize;
        Color clr = this.highlighted ? this.highlightColor : this.baseColor;
        g.setColor(Color.black);
        if (!edgesOnly)
        {
            g.fillRect(xPos, yPos, this.cellSize, this.cellSize);
        }
        else
        {
            // also clears the border around the cell
            g.fillRect(xPos - this.dotSize, yPos - this.dotSize, this.cellSize + this.dotSize * 2, this.cellSize + this.dotSize * 2);
        }
        g.setColor(clr);
        int temp = this.maze.table[x][y];
        // The four gate cells and every cell on the intro screen stay black once cleared;
        // paintGate draws the gate separately.
        if (y == this.maze.homeCol && x >= this.maze.homeRow - 1 && x <= this.maze.homeRow + 2)
        {
            return;
        }
        if (this.introScreen)
        {
            return;
        }
        if ((temp & 0x400) != 0)
        {
            g.fillRect(xPos, yPos, this.cellSize, this.dotSize);
        }
        // The left side becomes only a dotSize quarter disc: at its bottom-left corner when the
        // cell above has a horizontal centre band, or at its top-left corner when the cell below
        // has one. Otherwise it is a full strip. The y tests keep each neighbour lookup inside the
        // table.
        if ((temp & 0x1000) != 0)
        {
            if (y != 0 && (this.maze.table[x][y - 1] & 0x8000) != 0)
            {
                g.fillArc(xPos - this.dotSize, yPos + this.cellSize - this.dotSize, this.dotSize * 2, this.dotSize * 2, 0, 90);
            }
            else if (y != this.maze.cols - 1 && (this.maze.table[x][y + 1] & 0x8000) != 0)
            {
                g.fillArc(xPos - this.dotSize, yPos - this.dotSize, this.dotSize * 2, this.dotSize * 2, 0, -90);
            }
            else
            {
                g.fillRect(xPos, yPos, this.dotSize, this.cellSize);
            }
        }
        if ((temp & 0x2000) != 0)
        {
            g.fillRect(xPos, yPos + this.cellSize - this.dotSize, this.cellSize, this.dotSize);
        }
        // Mirrors the left-side case on the right edge, with quarter discs at the bottom-right or
        // top-right corner.
        if ((temp & 0x4000) != 0)
        {
            if (y != 0 && (this.maze.table[x][y - 1] & 0x8000) != 0)
            {
                g.fillArc(xPos + this.cellSize - this.dotSize, yPos + this.cellSize - this.dotSize, this.dotSize * 2, this.dotSize * 2, 180, -90);
            }
            else if (y != this.maze.cols - 1 && (this.maze.table[x][y + 1] & 0x8000) != 0)
            {
                g.fillArc(xPos + this.cellSize - this.dotSize, yPos - this.dotSize, this.dotSize * 2, this.dotSize * 2, 180, 90);
            }
            else
            {
                g.fillRect(xPos + this.cellSize - this.dotSize, yPos, this.dotSize, this.cellSize);
            }
        }
        if ((temp & 0x8000) != 0)
        {
            // The centre band spans dotMarginLow to dotMarginHigh, which is 8 to 12 pixels with
            // cellSize 20.
            g.fillRect(xPos, yPos + this.dotMarginLow, this.cellSize, this.dotMarginHigh - this.dotMarginLow);
        }
        if ((temp & 0x10000) != 0)
        {
            g.fillRect(xPos + this.dotMarginLow, yPos, this.dotMarginHigh - this.dotMarginLow, this.cellSize);
        }
        // Draws a corner at the cell's top-left: a quarter disc of radius dotMarginHigh minus a
        // black one of radius dotMarginLow leaves a ring as thick as the centre bands, joining a
        // vertical band at the top edge to a horizontal band at the left edge.
        if ((temp & 0x40) != 0)
        {
            // When the cell also has bottom and right strips, those strips are erased and replaced
            // by a quarter ring dotSize wide (radius cellSize hollowed to innerSize) around the
            // same corner, so the outer wall curves instead of meeting at a right angle.
            if ((temp & 0x2000) != 0 && (temp & 0x4000) != 0)
            {
                g.setColor(Color.black);
                g.fillRect(xPos, yPos + this.cellSize - this.dotSize, this.cellSize, this.dotSize);
                g.fillRect(xPos + this.cellSize - this.dotSize, yPos, this.dotSize, this.cellSize);
                g.setColor(clr);
                g.fillArc(xPos - this.cellSize, yPos - this.cellSize, this.cellSize * 2, this.cellSize * 2, 0, -90);
                g.setColor(Color.black);
                g.fillArc(xPos - this.cellSize + this.dotSize, yPos - this.cellSize + this.dotSize, this.innerSize * 2, this.innerSize * 2, 0, -90);
                g.setColor(clr);
            }
            g.fillArc(xPos - this.dotMarginHigh, yPos - this.dotMarginHigh, this.dotMarginHigh * 2, this.dotMarginHigh * 2, 0, -90);
            g.setColor(Color.black);
            g.fillArc(xPos - this.dotMarginLow, yPos - this.dotMarginLow, this.dotMarginLow * 2, this.dotMarginLow * 2, 0, -90);
            g.setColor(clr);
            // Fills the notch at the top-left corner with a dotSize quarter disc when the left
            // neighbour has a top strip and the upper neighbour has a left strip. On column 0
            // there is no left neighbour, so only the upper one is checked.
            if (x != 0 && y != 0)
            {
                if ((this.maze.table[x - 1][y] & 0x400) != 0 && (this.maze.table[x][y - 1] & 0x1000) != 0)
                {
                    g.fillArc(xPos - this.dotSize, yPos - this.dotSize, this.dotSize * 2, this.dotSize * 2, 0, -90);
                }
            }
            if (x == 0 && y != 0 && (this.maze.table[x][y - 1] & 0x1000) != 0)
            {
                g.fillArc(xPos - this.dotSize, yPos - this.dotSize, this.dotSize * 2, this.dotSize * 2, 0, -90);
            }
        }
        // Follows the 0x40 pattern turned to the bottom-left corner: the large ring replaces the
        // top and right strips, and the notch test uses the left neighbour's bottom strip and the
        // lower neighbour's left strip.
        if ((temp & 0x80) != 0)
        {
            if ((temp & 0x400) != 0 && (temp & 0x4000) != 0)
            {
                g.setColor(Color.black);
                g.fillRect(xPos, yPos, this.cellSize, this.dotSize);
                g.fillRect(xPos + this.cellSize - this.dotSize, yPos, this.dotSize, this.cellSize);
                g.setColor(clr);
                g.fillArc(xPos - this.cellSize, yPos, this.cellSize * 2, this.cellSize * 2, 0, 90);
                g.setColor(Color.black);
                g.fillArc(xPos - this.cellSize + this.dotSize, yPos + this.dotSize, this.innerSize * 2, this.innerSize * 2, 0, 90);
                g.setColor(clr);
            }
            g.fillArc(xPos - this.dotMarginHigh, yPos + this.cellSize - this.dotMarginHigh, this.dotMarginHigh * 2, this.dotMarginHigh * 2, 0, 90);
            g.setColor(Color.black);
            g.fillArc(xPos - this.dotMarginLow, yPos + this.cellSize - this.dotMarginLow, this.dotMarginLow * 2, this.dotMarginLow * 2, 0, 90);
            g.setColor(clr);
            if (x != 0 && y != this.maze.cols - 1)
            {
                if ((this.maze.table[x - 1][y] & 0x2000) != 0 && (this.maze.table[x][y + 1] & 0x1000) != 0)
                {
                    g.fillArc(xPos - this.dotSize, yPos + this.cellSize - this.dotSize, this.dotSize * 2, this.dotSize * 2, 0, 90);
                }
            }
            if (x == 0 && y != this.maze.cols - 1 && (this.maze.table[x][y + 1] & 0x1000) != 0)
            {
                g.fillArc(xPos - this.dotSize, yPos + this.cellSize - this.dotSize, this.dotSize * 2, this.dotSize * 2, 0, 90);
            }
        }
        // Follows the same pattern at the bottom-right corner, replacing the top and left strips;
        // the edge tests use rows - 1 and cols - 1 because the neighbours checked lie to the right
        // and below.
        if ((temp & 0x100) != 0)
        {
            if ((temp & 0x400) != 0 && (temp & 0x1000) != 0)
            {
                g.setColor(Color.black);
                g.fillRect(xPos, yPos, this.cellSize, this.dotSize);
                g.fillRect(xPos, yPos, this.dotSize, this.cellSize);
                g.setColor(clr);
                g.fillArc(xPos, yPos, this.cellSize * 2, this.cellSize * 2, 90, 90);
                g.setColor(Color.black);
                g.fillArc(xPos + this.dotSize, yPos + this.dotSize, this.innerSize * 2, this.innerSize * 2, 90, 90);
                g.setColor(clr);
            }
            g.fillArc(xPos + this.cellSize - this.dotMarginHigh, yPos + this.cellSize - this.dotMarginHigh, this.dotMarginHigh * 2, this.dotMarginHigh * 2, -180, -90);
            g.setColor(Color.black);
            g.fillArc(xPos + this.cellSize - this.dotMarginLow, yPos + this.cellSize - this.dotMarginLow, this.dotMarginLow * 2, this.dotMarginLow * 2, -180, -90);
            g.setColor(clr);
            if (x != this.maze.rows - 1 && y != this.maze.cols - 1)
            {
                if ((this.maze.table[x][y + 1] & 0x4000) != 0 && (this.maze.table[x + 1][y] & 0x2000) != 0)
                {
                    g.fillArc(xPos + this.cellSize - this.dotSize, yPos + this.cellSize - this.dotSize, this.dotSize * 2, this.dotSize * 2, 90, 90);
                }
            }
            if (x == this.maze.rows - 1 && y != this.maze.cols - 1 && (this.maze.table[x][y + 1] & 0x4000) != 0)
            {
                g.fillArc(xPos + this.cellSize - this.dotSize, yPos + this.cellSize - this.dotSize, this.dotSize * 2, this.dotSize * 2, 90, 90);
            }
        }
        // Follows the same pattern at the top-right corner, replacing the bottom and left strips,
        // with the neighbours checked to the right and above.
        if ((temp & 0x200) != 0)
        {
            if ((temp & 0x2000) != 0 && (temp & 0x1000) != 0)
            {
                g.setColor(Color.black);
                g.fillRect(xPos, yPos + this.cellSize - this.dotSize, this.cellSize, this.dotSize);
                g.fillRect(xPos, yPos, this.dotSize, this.cellSize);
                g.setColor(clr);
                g.fillArc(xPos, yPos - this.cellSize, this.cellSize * 2, this.cellSize * 2, 180, 90);
                g.setColor(Color.black);
                g.fillArc(xPos + this.dotSize, yPos - this.cellSize + this.dotSize, this.innerSize * 2, this.innerSize * 2, 180, 90);
                g.setColor(clr);
            }
            g.fillArc(xPos + this.cellSize - this.dotMarginHigh, yPos - this.dotMarginHigh, this.dotMarginHigh * 2, this.dotMarginHigh * 2, -180, 90);
            g.setColor(Color.black);
            g.fillArc(xPos + this.cellSize - this.dotMarginLow, yPos - this.dotMarginLow, this.dotMarginLow * 2, this.dotMarginLow * 2, -180, 90);
            g.setColor(clr);
            if (x != this.maze.rows - 1 && y != 0)
            {
                if ((this.maze.table[x + 1][y] & 0x400) != 0 && (this.maze.table[x][y - 1] & 0x4000) != 0)
                {
                    g.fillArc(xPos + this.cellSize - this.dotSize, yPos - this.dotSize, this.dotSize * 2, this.dotSize * 2, 180, 90);
                }
            }
            if (x == this.maze.rows - 1 && y != 0 && (this.maze.table[x][y - 1] & 0x4000) != 0)
            {
                g.fillArc(xPos + this.cellSize - this.dotSize, yPos - this.dotSize, this.dotSize * 2, this.dotSize * 2, 180, 90);
            }
        }
        if ((temp & 0x10) != 0)
        {
            g.setColor(Color.pink);
            // A pink dot dotSize across, inset dotMarginLow from the top-left: with cellSize 20 it
            // covers 8 to 13, close to the centre.
            g.fillOval(xPos + this.dotMarginLow, yPos + this.dotMarginLow, this.dotSize, this.dotSize);
            g.setColor(clr);
        }
        if ((temp & 0x20) != 0)
        {
            // blinking power pellet
            if (this.maze.game.ticks % (1000 / game.frameMillis) > 200 / this.game.frameMillis)
            {
                g.setColor(Color.pink);
            }
            else
            {
                g.setColor(Color.black);
            }
            // The full-cell oval blinks with game.ticks by the rule explained in paintTitle, and
            // the colour is reset to clr afterwards so later drawing is unaffected.
            g.fillOval(xPos, yPos, this.cellSize, this.cellSize);
            g.setColor(clr);
        }
    }

    // Repaints the cell a mover was on together with the neighbour it was moving into.
    public void paintNeighbors(Graphics g, Mover m)
    {
        // A mover whose previous coordinates are both negative has not been placed yet, so nothing
        // is erased.
        if (m.prevX < 0 && m.prevY < 0)
        {
            return;
        }
        // Only the first non-zero offset counts, checked in the order x-, x+, y-, y+. The
        // neighbour on that side is repainted with its border, then the mover's own cell: prevX 5
        // with prevOffsetX -3 repaints cells (4, prevY) and (5, prevY).
        if (m.prevOffsetX < 0 && m.prevX != 0)
        {
            this.paintCell(g, m.prevX - 1, m.prevY, true);
            this.paintCell(g, m.prevX, m.prevY, true);
            return;
        }
        // The bounds tests skip a neighbour beyond the board edge, so the table is never indexed
        // outside its range; the mover's own cell is still repainted by the final call.
        if (m.prevOffsetX > 0 && m.prevX != this.maze.rows - 1)
        {
            this.paintCell(g, m.prevX + 1, m.prevY, true);
            this.paintCell(g, m.prevX, m.prevY, true);
            return;
        }
        if (m.prevOffsetY < 0 && m.prevY != 0)
        {
            this.paintCell(g, m.prevX, m.prevY - 1, true);
            this.paintCell(g, m.prevX, m.prevY, true);
            return;
        }
        // This case falls through instead of returning, so the final shared call repaints the
        // mover's own cell.
        if (m.prevOffsetY > 0 && m.prevY != this.maze.cols - 1)
        {
            this.paintCell(g, m.prevX, m.prevY + 1, true);
        }
        this.paintCell(g, m.prevX, m.prevY, true);
    }

    // XOR-decodes an embedded string with a rotating five-character key.
    private static String decodeString(String text)
    {
        // Each character is XORed with one of five fixed characters chosen by its index modulo 5,
        // working on a fresh char array. Since XOR with the same value cancels, applying the
        // routine twice gives back the input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        while (true)
        {
            if (i < length)
            {
                char c = chars[i];
                switch (i % 5)
                {
                    case 0:
                        c ^= 'I';
                        break;
                    case 1:
                        c ^= '&';
                        break;
                    case 2:
                        c ^= '\f';
                        break;
                    case 3:
                        c ^= 'P';
                        break;
                    case 4:
                        c ^= 'e';
                        break;
                }
                chars[i] = c;
                i++;
            }
            else
            {
                break;
            }
        }
        return new String(chars);
    }

}
