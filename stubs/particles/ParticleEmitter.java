// Stand-in for the particle library: shows the particle at the point for its time to live.
// There is no particle engine. A particle is one ImageView of the drawable, added to the activity's
// content view (android.R.id.content) centred on the point and removed again when its time to live
// is up. Only the scale range and the start angle change how a particle looks.
package particles;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleEmitter {

    /** Rate of a running emit(x, y). */
    private static final int PARTICLES_PER_SECOND = 40;
    private static final long EMIT_INTERVAL_MS = 1000L / PARTICLES_PER_SECOND;

    private final Activity activity;
    private final ViewGroup parent;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final int[] parentLocation = new int[2];

    /** Pixels in one dp on this screen. */
    public final float dpToPx;

    /**
     * While emit(x, y) runs, currentTime is the milliseconds since it started. Emission ends once
     * currentTime reaches emittingTime, so {@code emittingTime = currentTime} stops it; the
     * particles already shown stay for the rest of their time to live.
     */
    public long currentTime;
    public long emittingTime = Long.MAX_VALUE;

    private float minScale = 1f;
    private float maxScale = 1f;
    private float minStartAngle;         // degrees
    private float maxStartAngle;

    private int liveParticles;
    private int emitX;                   // emit point, in the content view's coordinates
    private int emitY;
    private long emitStart;

    private final Runnable emitTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis() - emitStart;
            if (now >= emittingTime || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            currentTime = now;
            if (liveParticles < maxParticles) {
                showParticle(emitX, emitY);
            }
            handler.postDelayed(this, EMIT_INTERVAL_MS);
        }
    };

    /**
     * @param activity      whose content view the particles are added to
     * @param maxParticles  most particles shown at once
     * @param drawableResId the particle's drawable
     * @param timeToLive    how long each particle stays, in ms
     */
    public ParticleEmitter(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.parent = activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
        this.dpToPx = activity.getResources().getDisplayMetrics().density;
    }

    /** Each particle gets a random scale between 0.7 and 1.3. */
    public void randomizeScale() {
        minScale = 0.7f;
        maxScale = 1.3f;
    }

    /** Each particle starts turned by a random angle between 0 and 360 degrees. */
    public void initRotation() {
        minStartAngle = 0f;
        maxStartAngle = 360f;
    }

    // The stand-in has no motion or fading, so speed, acceleration, rotation speed and fading
    // change nothing on screen.
    public void setSpeedRange(float min, float max) {
    }

    public void setSpeedComponentsRange(float minX, float maxX, float minY, float maxY) {
    }

    public void setAccelerationRange(float min, float max) {
    }

    public void randomizeRotation() {
    }

    public void initRotationSpeed(float min, float max) {
    }

    public void setFadeOut(long millis, Interpolator interpolator) {
    }

    public void addFadeModifier() {
    }

    /** Shows the particle at the centre of {@code emitter} for the time to live. */
    public void oneShot(View emitter, int numParticles) {
        if (Math.min(numParticles, maxParticles) <= 0) {
            return;
        }
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        parent.getLocationInWindow(parentLocation);
        showParticle(location[0] + emitter.getWidth() / 2 - parentLocation[0],
                location[1] + emitter.getHeight() / 2 - parentLocation[1]);
    }

    /**
     * Starts emitting at (x, y), in window coordinates as a touch event gives them, until
     * emittingTime is reached. Each particle stays where it was emitted for the time to live.
     */
    public void emit(int x, int y) {
        updateEmitPoint(x, y);
        handler.removeCallbacks(emitTick);
        emitStart = SystemClock.uptimeMillis();
        currentTime = 0L;
        emittingTime = Long.MAX_VALUE;
        if (liveParticles < maxParticles) {
            showParticle(emitX, emitY);
        }
        handler.postDelayed(emitTick, EMIT_INTERVAL_MS);
    }

    /** Moves the emit point to (x, y), in window coordinates. */
    public void updateEmitPoint(int x, int y) {
        parent.getLocationInWindow(parentLocation);
        emitX = x - parentLocation[0];
        emitY = y - parentLocation[1];
    }

    /** Adds one particle centred on (x, y) in the content view and removes it after timeToLive. */
    private void showParticle(int x, int y) {
        final ImageView particle = new ImageView(activity);
        particle.setImageResource(drawableResId);
        particle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable drawable = particle.getDrawable();
        int width = drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0);
        int height = drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
        parent.addView(particle, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content view (a FrameLayout) places the child at its top-left padding corner.
        particle.setTranslationX(x - width / 2f - parent.getPaddingLeft());
        particle.setTranslationY(y - height / 2f - parent.getPaddingTop());
        float scale = between(minScale, maxScale);
        particle.setScaleX(scale);
        particle.setScaleY(scale);
        particle.setRotation(between(minStartAngle, maxStartAngle));
        liveParticles++;
        handler.postDelayed(() -> {
            parent.removeView(particle);
            liveParticles--;
        }, timeToLive);
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
