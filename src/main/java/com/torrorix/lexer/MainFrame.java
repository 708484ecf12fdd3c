/*
 * Program entry that shows the Game's panel in a window and starts its loop.
 */
package com.torrorix.lexer;

import javax.swing.JFrame;

public class MainFrame {
    private Game game = new Game();

    public void launch() {

        JFrame frame = new JFrame(xorDecode(""));
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowCloser(this));
        // buildUi fills game.panel before it becomes the content pane, and the loop starts only
        // after the frame is shown.
        game.buildUi();
        frame.setContentPane(game.panel);
        frame.setSize(615, 480);
        frame.show();

        game.startLoop();
    }

    public static void main(String[] args) {
        new MainFrame().launch();
    }

    static Game getGame(MainFrame pcman) {
        return pcman.game;
    }

    /**
     * Same self-inverse XOR as in Game, using a different five-character key.
     */
    private static String xorDecode(String data) {
        char[] ks = { 'm', ',', '7', 'E', '!' };
        char[] chars = data.toCharArray();
        for (int i = 0, j = chars.length; i < j; i++) {
            chars[i] = (char) (chars[i] ^ ks[i % 5]);
        }
        return new String(chars);
    }
}
