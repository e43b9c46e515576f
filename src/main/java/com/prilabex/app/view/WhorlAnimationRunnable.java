/*
 * Frame loop for WhorlView that runs until isCircling is cleared. elapsedTime is reset to 0 and
 * grows by 16 per frame, so it counts frames rather than measuring real time.
 */
package com.prilabex.app.view;

class WhorlAnimationRunnable implements Runnable {
    final WhorlView whorlView;

    WhorlAnimationRunnable(WhorlView whorlview) {
        whorlView = whorlview;
    }

    @Override
    public void run() {
        whorlView.elapsedTime = 0L;
        // advance one frame roughly every 16 ms while the animation runs
        while (whorlView.isCircling) {
            whorlView.updateFrame();
            whorlView.elapsedTime += 16L;
            try {
                // An interrupt is only printed; the loop keeps running.
                Thread.sleep(16L);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
    }
}
