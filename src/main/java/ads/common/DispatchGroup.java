/*
 * Counts outstanding tasks under the object's lock; the completion runs inside whichever locked
 * call brings the count to zero or below.
 */
package ads.common;

/**
 * Counts pending tasks: each enter() is matched by one leave(). The Runnable given to
 * notifyWhenDone runs once, when the last pending task leaves, or at once when none is pending.
 */
public class DispatchGroup {

    private int count = 0;
    private Runnable runnable;

    public synchronized void enter() {
        count++;
    }

    public synchronized void leave() {
        count--;
        notifyGroup();
    }

    public synchronized void notifyWhenDone(Runnable runnable) {
        this.runnable = runnable;
        notifyGroup();
    }

    private void notifyGroup() {
        if (count <= 0 && runnable != null) {
            Runnable done = runnable;
            // Cleared first so it runs only once, even if later calls arrive.
            runnable = null;
            done.run();
        }
    }
}
