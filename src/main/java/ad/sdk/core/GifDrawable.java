/*
 * A Drawable that animates a Movie by choosing a frame from the uptime elapsed since startTime. It
 * requests a redraw after every frame, so it loops continuously; restart resets the clock, and
 * alpha and colour filters are ignored.
 */
package ad.sdk.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class GifDrawable extends Drawable {

    public long startTime;

    public final Movie movie;

    public GifDrawable(Movie movie) {
        this.movie = movie;
    }

    @Override
    public final void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        long mov = now - startTime;
        if (movie != null) {
            int duration = movie.duration();
            if (duration == 0) {
                duration = 1000;
            }
            // Elapsed time wraps modulo the duration: 2500 ms into a 1000 ms movie shows the frame
            // at 500 ms. A zero duration falls back to 1000 ms so the modulo never divides by
            // zero.
            int relTime = (int) (mov % (long) duration);
            movie.setTime(relTime);
            movie.draw(canvas, getBounds().left, getBounds().top);
            invalidateSelf();
        }
    }

    public final void restart() {
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
