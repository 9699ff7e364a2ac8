/*
 * Custom View that paints a shared list of particles. A caller hands the list in through
 * setParticles, and each onDraw pass then draws the particles one by one in list order. Any thread
 * that changes the list should lock on the list object itself, because the draw loop holds that
 * lock.
 */
package com.rallatec.particlelib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

class ParticleField extends View {

    /**
     * Holds the caller's list object directly, so changes the caller makes later show up on the
     * next draw.
     */
    private ArrayList<Particle> mParticles;

    public ParticleField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ParticleField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticleField(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // nothing to draw until particles have been set
            if (mParticles != null) {
                try {
                    // guard the particle list against concurrent modification
                    synchronized (mParticles) {
                        // Indexes by position rather than using an iterator, with size read again
                        // on each pass.
                        for (int i = 0; i < mParticles.size(); i++) {
                            mParticles.get(i).draw(canvas);
                        }
                    }
                } catch (Exception e) {
                    // drawing errors are ignored
                }
            }
        }
    }

    /**
     * Stores the reference without forcing a redraw; the new list is painted on the next onDraw.
     * Passing null stops drawing.
     */
    public void setParticles(ArrayList<Particle> particles) {
        mParticles = particles;
    }

}
