package com.normedex.diy.mvp.ui.listener;

import com.rallatec.particlelib.ParticleSystem;

/**
 * Told of each particle system a playback starts, so the caller can cancel it later.
 */
public interface ParticleListener {
    void onParticleSystem(ParticleSystem system);
}
