package com.rallatec.particlelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.Interpolator;

/**
 * One particle: a bitmap that moves from its start point with a speed and an acceleration, turns
 * at a rotation speed and may fade out at the end of its life. Speeds are in px per ms, the
 * acceleration in px per ms², the rotation speed in degrees per second.
 */
public class Particle {

    protected Bitmap mImage;
    protected long mStartingMillisecond;

    public float mCurrentX;
    public float mCurrentY;
    public float mScale = 1f;
    public int mAlpha = 255;
    public float mInitialRotation = 0f;
    public float mRotationSpeed = 0f;
    public float mSpeedX = 0f;
    public float mSpeedY = 0f;
    public float mAccelerationX;
    public float mAccelerationY;

    private float mInitialX;
    private float mInitialY;
    private float mRotation;
    private long mTimeToLive;
    private long mFadeOutDuration;
    private Interpolator mFadeOutInterpolator;

    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint();

    protected Particle() {
    }

    public Particle(Bitmap bitmap) {
        mImage = bitmap;
    }

    /**
     * Places the particle centred on (emitterX, emitterY) for a life of timeToLive ms.
     */
    public void configure(long timeToLive, float emitterX, float emitterY) {
        mInitialX = emitterX - mImage.getWidth() / 2f;
        mInitialY = emitterY - mImage.getHeight() / 2f;
        mCurrentX = mInitialX;
        mCurrentY = mInitialY;
        mTimeToLive = timeToLive;
    }

    public void setFadeOut(long duration, Interpolator interpolator) {
        mFadeOutDuration = duration;
        mFadeOutInterpolator = interpolator;
    }

    public void activate(long startingMillisecond) {
        mStartingMillisecond = startingMillisecond;
    }

    /**
     * Moves the particle to its state at time millis (ms since the system started). Returns false
     * once its life is over.
     */
    public boolean update(long millis) {
        long realMillis = millis - mStartingMillisecond;
        if (realMillis > mTimeToLive) {
            return false;
        }
        mCurrentX = mInitialX + mSpeedX * realMillis + mAccelerationX * realMillis * realMillis;
        mCurrentY = mInitialY + mSpeedY * realMillis + mAccelerationY * realMillis * realMillis;
        mRotation = mInitialRotation + mRotationSpeed * realMillis / 1000;
        long fadeStart = mTimeToLive - mFadeOutDuration;
        if (mFadeOutDuration > 0 && realMillis >= fadeStart) {
            float t = (realMillis - fadeStart) / (float) mFadeOutDuration;
            if (mFadeOutInterpolator != null) {
                t = mFadeOutInterpolator.getInterpolation(t);
            }
            mAlpha = (int) (255 * (1 - Math.min(1f, Math.max(0f, t))));
        }
        return true;
    }

    public void draw(Canvas c) {
        if (mImage == null || mImage.isRecycled()) {
            return;
        }
        mMatrix.reset();
        mMatrix.postRotate(mRotation, mImage.getWidth() / 2f, mImage.getHeight() / 2f);
        mMatrix.postScale(mScale, mScale, mImage.getWidth() / 2f, mImage.getHeight() / 2f);
        mMatrix.postTranslate(mCurrentX, mCurrentY);
        mPaint.setAlpha(mAlpha);
        c.drawBitmap(mImage, mMatrix, mPaint);
    }
}
