/*
 * Runs a particle effect on a full-size ParticleField added to a parent view group. The
 * constructors pre-build a fixed pool of maxParticles particles, the setters fill in random
 * ranges, and an emit call fixes the emitter rectangle and starts a frame loop on the main thread.
 * Each frame moves particles from the pool into mActiveParticles at the requested rate, updates
 * every active particle against the elapsed time, returns expired ones to the pool and invalidates
 * the field. The loop reposts itself while emitting or while particles remain, then removes the
 * field; cancel does that at once. Setter values are read each time a particle is activated, so
 * changes made during emission affect only later particles.
 */
package com.rallatec.particlelib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Random;

/**
 * 粒子效果：在父布局上盖一层 ParticleField，从发射视图的位置不断发射粒子，
 * 每帧（约 30 帧/秒）更新粒子位置，粒子寿命到期后回收再用。
 * 速度单位为像素/毫秒，加速度为像素/毫秒²，角度以正右方为 0、顺时针为正。
 */
public class ParticleSystem {

    /**
     * postDelayed adds this delay after each frame's own work, so the real period is slightly
     * longer.
     */
    private static final long TIMER_TASK_INTERVAL = 33;

    /**
     * Not final because setParentViewGroup may replace it; startEmitting adds the field to
     * whichever parent is current, and cleanupAnimation removes it from the current one, so change
     * it only while no field exists.
     */
    private ViewGroup mParentView;
    private final int mMaxParticles;
    private final long mTimeToLive;
    private final Random mRandom = new Random();

    private ParticleField mDrawingView;
    /**
     * Idle particles. Particles only ever move between this list and mActiveParticles, so together
     * the two always hold exactly maxParticles objects.
     */
    private final ArrayList<Particle> mParticles;
    /**
     * ParticleField gets this same list object through setParticles; every change to it here is
     * made while holding its monitor.
     */
    private final ArrayList<Particle> mActiveParticles = new ArrayList<>();

    private float mSpeedMinX, mSpeedMaxX, mSpeedMinY, mSpeedMaxY;
    private float mSpeedMin, mSpeedMax;
    private int mMinAngle, mMaxAngle;
    /**
     * Set by each speed setter, so whichever of setSpeedByComponentsRange or
     * setSpeedModuleAndAngleRange was called last decides how speeds are drawn.
     */
    private boolean mSpeedByComponents = false;
    private float mAccelerationX, mAccelerationY;
    private int mMinInitialRotation, mMaxInitialRotation;
    private float mMinRotationSpeed, mMaxRotationSpeed;
    /**
     * Defaults of 1 keep particles at bitmap size when setScaleRange is never called.
     */
    private float mMinScale = 1f, mMaxScale = 1f;
    private long mFadeOutDuration;
    private Interpolator mFadeOutInterpolator = new LinearInterpolator();

    /**
     * Emitter rectangle in parent coordinates; X and Y are drawn independently, and it collapses
     * to one point for CENTER.
     */
    private int mEmitterXMin, mEmitterXMax, mEmitterYMin, mEmitterYMax;
    private int mParticlesPerSecond;
    /**
     * Float count of particles activated so far, compared against the fractional number due, so
     * rates that are not multiples of the frame rate still average out.
     */
    private float mActivatedParticles;
    private long mStartTime;
    /**
     * Emission length in ms on the mStartTime clock, or -1 to emit until stopEmitting or cancel.
     */
    private long mEmittingTime = -1;
    private boolean mEmitting = false;

    /**
     * Main looper, so frames run on the UI thread, where the parent's children are added and
     * removed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            onUpdate(SystemClock.uptimeMillis() - mStartTime);
            // Emission may have stopped, but the loop keeps running until the last particle
            // expires.
            if (mEmitting || !mActiveParticles.isEmpty()) {
                mHandler.postDelayed(this, TIMER_TASK_INTERVAL);
            } else {
                cleanupAnimation();
            }
        }
    };

    /**
     * Particles are drawn on a layer added to parent. An AnimationDrawable gives animated
     * particles, any other drawable a still image.
     */
    public ParticleSystem(ViewGroup parent, int maxParticles, Drawable drawable, long timeToLive) {
        mParentView = parent;
        mMaxParticles = maxParticles;
        mTimeToLive = timeToLive;
        mParticles = new ArrayList<>(maxParticles);
        // Each AnimatedParticle is built from the same AnimationDrawable.
        if (drawable instanceof AnimationDrawable) {
            for (int i = 0; i < mMaxParticles; i++) {
                mParticles.add(new AnimatedParticle((AnimationDrawable) drawable));
            }
        } else {
            // All still particles share this one bitmap.
            Bitmap bitmap = toBitmap(drawable);
            for (int i = 0; i < mMaxParticles; i++) {
                mParticles.add(new Particle(bitmap));
            }
        }
    }

    /**
     * Drawn over the activity's content view unless setParentViewGroup names another parent.
     */
    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
        this((ViewGroup) activity.findViewById(android.R.id.content), maxParticles, drawable, timeToLive);
    }

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this(activity, maxParticles, activity.getResources().getDrawable(drawableResId), timeToLive);
    }

    /**
     * BitmapDrawable's bitmap is used directly. For other drawables, a colour or shape reports an
     * intrinsic size of -1, so Math.max keeps the bitmap at least 1×1, which createBitmap
     * requires.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The layer that draws the particles is added to this view group instead of the content view.
     */
    public ParticleSystem setParentViewGroup(ViewGroup viewGroup) {
        mParentView = viewGroup;
        return this;
    }

    /**
     * Speed between minSpeed and maxSpeed in any direction.
     */
    public ParticleSystem setSpeedRange(float minSpeed, float maxSpeed) {
        // Angles 0 to 360 cover every direction.
        return setSpeedModuleAndAngleRange(minSpeed, maxSpeed, 0, 360);
    }

    /**
     * minAngle must not exceed maxAngle. activateParticle passes their difference to nextInt,
     * which rejects zero or less except when the two are equal. Angles come from minAngle up to
     * but not including maxAngle.
     */
    public ParticleSystem setSpeedModuleAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        mSpeedByComponents = false;
        mSpeedMin = minSpeed;
        mSpeedMax = maxSpeed;
        mMinAngle = minAngle;
        mMaxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        mSpeedByComponents = true;
        mSpeedMinX = speedMinX;
        mSpeedMaxX = speedMaxX;
        mSpeedMinY = speedMinY;
        mSpeedMaxY = speedMaxY;
        return this;
    }

    /**
     * Same rule as the angle range: min must not exceed max, and max itself is never drawn.
     */
    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        mMinInitialRotation = minAngle;
        mMaxInitialRotation = maxAngle;
        return this;
    }

    /**
     * Degrees per second, drawn uniformly as a float.
     */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        mMinRotationSpeed = minRotationSpeed;
        mMaxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        mMinScale = minScale;
        mMaxScale = maxScale;
        return this;
    }

    /**
     * Constant acceleration of the given size in the direction angle.
     */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        // Angle 0 points right and y grows downward. So setAcceleration(0.0001f, 90) gives x ≈ 0
        // and y = 0.0001, a pull straight down.
        double radian = Math.toRadians(angle);
        mAccelerationX = (float) (acceleration * Math.cos(radian));
        mAccelerationY = (float) (acceleration * Math.sin(radian));
        return this;
    }

    /**
     * Particles fade to transparent over the last duration ms of their life.
     */
    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        // Copied into each particle on activation; a particle starts fading at timeToLive -
        // duration.
        mFadeOutDuration = duration;
        mFadeOutInterpolator = interpolator;
        return this;
    }

    public ParticleSystem setFadeOut(long duration) {
        return setFadeOut(duration, new LinearInterpolator());
    }

    /**
     * Emits from the centre of the emitter view until stopped.
     */
    public void emit(View emitter, int particlesPerSecond) {
        emitWithGravity(emitter, Gravity.CENTER, particlesPerSecond);
    }

    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond) {
        emitWithGravity(emitter, gravity, particlesPerSecond, 0);
    }

    /**
     * Emits from the emitter's edge named by gravity (TOP, BOTTOM, LEFT, RIGHT; CENTER for the
     * centre point), at a random spot along that edge and up to emittingRange px beyond it, until
     * stopped.
     */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond, int emittingRange) {
        // The resets below only hold for a fresh run; if particles are still alive, startEmitting
        // recomputes the count from the elapsed time.
        configureEmitter(emitter, gravity, emittingRange);
        mParticlesPerSecond = particlesPerSecond;
        mActivatedParticles = 0;
        mEmittingTime = -1;
        startEmitting();
    }

    /**
     * Emits for emittingTime ms, then lets the particles live out their life.
     */
    public void emit(View emitter, int particlesPerSecond, int emittingTime) {
        configureEmitter(emitter, Gravity.CENTER, 0);
        mParticlesPerSecond = particlesPerSecond;
        mActivatedParticles = 0;
        // Compared with frame time, so emission ends at the first frame after emittingTime ms.
        mEmittingTime = emittingTime;
        startEmitting();
    }

    private void configureEmitter(View emitter, int gravity, int range) {
        // Both positions are in window coordinates, so their difference is the emitter's offset
        // from the parent's top-left corner.
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        int[] parentLocation = new int[2];
        mParentView.getLocationInWindow(parentLocation);
        int left = location[0] - parentLocation[0];
        int top = location[1] - parentLocation[1];
        int right = left + emitter.getWidth();
        int bottom = top + emitter.getHeight();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        mEmitterXMin = left;
        mEmitterXMax = right;
        mEmitterYMin = top;
        mEmitterYMax = bottom;
        // Only exact CENTER collapses to a point; vertical edges are tested before horizontal
        // ones, so TOP|LEFT acts as TOP, and an unmatched gravity keeps the whole rect. Example:
        // emitter at left 100, top 200, size 50×40, gravity TOP, range 20 gives X 100..150 and Y
        // 180..200.
        if (gravity == Gravity.CENTER) {
            mEmitterXMin = mEmitterXMax = (left + right) / 2;
            mEmitterYMin = mEmitterYMax = (top + bottom) / 2;
        } else if (vertical == Gravity.TOP) {
            mEmitterYMin = top - range;
            mEmitterYMax = top;
        } else if (vertical == Gravity.BOTTOM) {
            mEmitterYMin = bottom;
            mEmitterYMax = bottom + range;
        } else if (horizontal == Gravity.LEFT) {
            mEmitterXMin = left - range;
            mEmitterXMax = left;
        } else if (horizontal == Gravity.RIGHT) {
            mEmitterXMin = right;
            mEmitterXMax = right + range;
        }
    }

    private void startEmitting() {
        // Created once and reused until cleanupAnimation removes it.
        if (mDrawingView == null) {
            mDrawingView = new ParticleField(mParentView.getContext());
            mParentView.addView(mDrawingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mDrawingView.setParticles(mActiveParticles);
        }
        mEmitting = true;
        long now = SystemClock.uptimeMillis();
        // While particles are alive the clock is kept, because their ages are measured from
        // mStartTime. The count is set to what the elapsed time would have produced, so no burst
        // catches up, and a timed emission is pushed back by the same amount. Example: restarting
        // 2000 ms in at 10 per second sets the count to 20, and emittingTime 500 becomes 2500.
        if (mActiveParticles.isEmpty()) {
            mStartTime = now;
        } else {
            long elapsed = now - mStartTime;
            mActivatedParticles = elapsed * mParticlesPerSecond / 1000f;
            if (mEmittingTime >= 0) {
                mEmittingTime += elapsed;
            }
        }
        // Dropping a pending frame first keeps a repeated emit from running two loops.
        mHandler.removeCallbacks(mFrame);
        mHandler.post(mFrame);
    }

    /**
     * No new particles; the ones in the air finish their life.
     */
    public void stopEmitting() {
        // Only the flag changes; the frame loop sees it on the next frame.
        mEmitting = false;
    }

    /**
     * Stops at once and removes the particle layer.
     */
    public void cancel() {
        mEmitting = false;
        // The pending frame is removed first so it cannot repost after cleanup.
        mHandler.removeCallbacks(mFrame);
        cleanupAnimation();
    }

    private void onUpdate(long millis) {
        if (mEmitting && mEmittingTime >= 0 && millis > mEmittingTime) {
            mEmitting = false;
        }
        synchronized (mActiveParticles) {
            if (mEmitting) {
                // Example at 45 per second: the frame at 33 ms has 1.485 due and activates two
                // particles (count 0→2); the frame at 66 ms has 2.97 due and activates one more
                // (count 3).
                float due = millis * mParticlesPerSecond / 1000f;
                while (mActivatedParticles < due) {
                    if (mParticles.isEmpty()) {
                        // All particles are in the air: the missed ones are skipped, not caught up.
                        mActivatedParticles = due;
                        break;
                    }
                    activateParticle(millis);
                    mActivatedParticles++;
                }
            }
            // Walking backwards keeps the remaining indices valid while expired particles are
            // removed.
            for (int i = mActiveParticles.size() - 1; i >= 0; i--) {
                Particle p = mActiveParticles.get(i);
                if (!p.update(millis)) {
                    mActiveParticles.remove(i);
                    mParticles.add(p);
                }
            }
        }
        if (mDrawingView != null) {
            mDrawingView.postInvalidate();
        }
    }

    private void activateParticle(long millis) {
        // Particles are taken from the front while expired ones are appended at the back, so the
        // pool is used in rotation.
        Particle p = mParticles.remove(0);
        p.mScale = random(mMinScale, mMaxScale);
        // A previous life may have faded the particle to 0.
        p.mAlpha = 255;
        // Integer range with max excluded; min greater than max makes nextInt throw.
        p.mInitialRotation = mMinInitialRotation == mMaxInitialRotation
                ? mMinInitialRotation : mMinInitialRotation + mRandom.nextInt(mMaxInitialRotation - mMinInitialRotation);
        p.mRotationSpeed = random(mMinRotationSpeed, mMaxRotationSpeed);
        if (mSpeedByComponents) {
            p.mSpeedX = random(mSpeedMinX, mSpeedMaxX);
            p.mSpeedY = random(mSpeedMinY, mSpeedMaxY);
        } else {
            float speed = random(mSpeedMin, mSpeedMax);
            double angle = Math.toRadians(mMinAngle == mMaxAngle
                    ? mMinAngle : mMinAngle + mRandom.nextInt(mMaxAngle - mMinAngle));
            p.mSpeedX = (float) (speed * Math.cos(angle));
            p.mSpeedY = (float) (speed * Math.sin(angle));
        }
        p.mAccelerationX = mAccelerationX;
        p.mAccelerationY = mAccelerationY;
        p.setFadeOut(mFadeOutDuration, mFadeOutInterpolator);
        // configure centres the bitmap on the drawn point, and activate must follow so update
        // measures age from this frame's time.
        p.configure(mTimeToLive, randomInt(mEmitterXMin, mEmitterXMax), randomInt(mEmitterYMin, mEmitterYMax));
        p.activate(millis);
        mActiveParticles.add(p);
    }

    private float random(float min, float max) {
        // Uniform from min up to max; if min exceeds max, values run from just above max up to
        // min.
        return min + mRandom.nextFloat() * (max - min);
    }

    private int randomInt(int min, int max) {
        // Equal bounds, as for a CENTER emitter, always give that point; otherwise max is
        // excluded.
        return min >= max ? min : min + mRandom.nextInt(max - min);
    }

    private void cleanupAnimation() {
        synchronized (mActiveParticles) {
            // Active particles go back to the pool so the same system can emit again after a
            // cancel or a finished run.
            mParticles.addAll(mActiveParticles);
            mActiveParticles.clear();
        }
        if (mDrawingView != null) {
            // The field is recreated by the next startEmitting.
            mParentView.removeView(mDrawingView);
            mDrawingView = null;
        }
    }
}
