/*
 * Fixed-window limiter: tryAcquire allows up to maxCount calls in each window of windowSeconds.
 * Until configure is called, maxCount is 0, so every call is refused.
 */
package app.liveroom.ratelimit;

public class RateLimiter {

    public int maxCount;
    public int windowSeconds;
    public int count;
    public long windowStart;

    public RateLimiter() {
        maxCount = 0;
        windowSeconds = 0;
        count = 0;
        windowStart = 0;
    }

    public boolean tryAcquire() {
        long now = System.currentTimeMillis();

        // A windowStart of 0 means no window has opened yet. With configure(3, 10), three calls
        // pass, then calls fail until more than 10000 ms after the first.
        if (windowStart == 0 || (now - windowStart) > windowSeconds * 1000) {
            windowStart = now;
            count = 0;
        }

        if (count >= maxCount) {
            return false;
        }

        count++;
        return true;
    }

    public void configure(int maxCount, int windowSeconds) {
        this.maxCount = maxCount;
        this.windowSeconds = windowSeconds;
        this.count = 0;
        this.windowStart = 0;
    }
}
