/*
 * Game loop: sleeps host.frameMillis, ticks the game, then returns keyboard focus to its panel.
 * With Mover.loopFlag false, it stops when interrupted or when it is no longer host.loop, checked
 * before each sleep.
 */
package com.torrorix.lexer;

class AnimationThread extends Thread
{
  Game host;

  public AnimationThread(Game game)
  {
    host = game;
  }

  public void run() {
    for (boolean primed = !Mover.loopFlag; ; ) {
      if (primed) {
        if (Thread.currentThread() == host.loop) {
          primed = false;
          continue;
        }
        if (!Mover.loopFlag) return;
      }
      else {
        try {
          sleep(host.frameMillis);
        } catch (InterruptedException interruptedException) {
          if (!Mover.loopFlag) return;
        }
      }

      host.tick();
      host.panel.requestFocus();
      primed = true;
    } 
  }
}
