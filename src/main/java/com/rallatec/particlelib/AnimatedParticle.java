package com.rallatec.particlelib;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

/**
 * Particle whose image steps through the frames of an AnimationDrawable as time passes. The
 * constructor sums the frame durations into one cycle length and starts on frame 0. Each update
 * first runs the base particle update, then maps the time since the particle started to a frame.
 */
public class AnimatedParticle extends Particle {

    private int mTotalTime;

    private AnimationDrawable mAnimationDrawable;

    public AnimatedParticle(AnimationDrawable animationDrawable) {
        mAnimationDrawable = animationDrawable;
        // Every frame must be a BitmapDrawable; any other drawable type fails this cast.
        mImage = ((BitmapDrawable) animationDrawable.getFrame(0)).getBitmap();
        mTotalTime = 0;
        for (int i = 0; i < mAnimationDrawable.getNumberOfFrames(); i++)
            mTotalTime += mAnimationDrawable.getDuration(i);
    }

    @Override
    public boolean update(long millis) {
        boolean bOk = super.update(millis);
        if (bOk) {
            millis -= mStartingMillisecond;
            // Past the end of a cycle, a one-shot animation ends the particle by returning false;
            // a looping one wraps the time. With frames of 100, 100 and 100 ms (total 300), an
            // elapsed 450 wraps to 150.
            if (millis > mTotalTime) {
                if (mAnimationDrawable.isOneShot()) {
                    return false;
                }
                millis %= mTotalTime;
            }
            long t = 0;
            // Picks the first frame whose running end time is beyond the elapsed time: for 150,
            // the sums are 100 and then 200, so frame 1 is shown. At exactly 300 no sum is
            // greater, so the current image is kept.
            for (int i = 0; i < mAnimationDrawable.getNumberOfFrames(); i++) {
                t += mAnimationDrawable.getDuration(i);
                if (t > millis) {
                    mImage = ((BitmapDrawable) mAnimationDrawable.getFrame(i)).getBitmap();
                    break;
                }
            }
        }
        return bOk;
    }
}
