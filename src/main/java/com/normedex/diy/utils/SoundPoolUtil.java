/*
 * Plays short raw sound effects through a single-stream SoundPool built in the constructor. On API
 * 21 and above the pool is built with AudioAttributes, and on older versions with the legacy
 * constructor. getSoundOne and getSoundTwo check the is_open_sound setting first, then call
 * setMusicPlay, which loads the resource and plays it from the load-complete callback.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.normedex.diy.R;

public class SoundPoolUtil {

	private SoundPool mSoundPool;
	private Context context;

	public SoundPoolUtil(Context context) {
		this.context = context;
		if (Build.VERSION.SDK_INT >= 21) {//判断当前版本号
               SoundPool.Builder builder = new SoundPool.Builder();
               // With one stream, starting a new sound while another is playing makes the pool
               // stop one of them.
               builder.setMaxStreams(1);
               AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
               attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
               builder.setAudioAttributes(attrBuilder.build());
               mSoundPool = builder.build();
        } else {
               mSoundPool = new  SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
	}

	public void setMusicPlay(int music) {
		if (mSoundPool != null) {
			try {
				if (context == null) return;
				//加载音频资源
				//第一个参数{Context},第二个参数{资源},第三个参数{优先级}
				mSoundPool.load(context,music,1);
				// This listener replaces any earlier listener set on the pool.
				mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
						// Status 0 means the load succeeded, and only then is the sample played.
						if (status == 0) {
							// A loop value of 0 plays the sound once, and a rate of 1 plays it at
							// normal speed.
							mSoundPool.play(sampleId, 1f, 1f, 1, 0, 1);
							//第一个参数{音频的id}
							//第二个参数{左声道的音量}
							//第三个参数{右声道的音量}
							//第四个参数{优先级}
							//第五个参数{是否循环播放}
							//第六个参数{播放速度}
						}
					}
				});
			}catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	public void getSoundOne() {
		// With a default of true, sound plays when the setting has never been saved.
		boolean isOpenSound = SPUtils.getInstance(SPUtilsConstant.sound_music_sp).getBoolean(SPUtilsConstant.is_open_sound, true);
		if (isOpenSound) {
			setMusicPlay(R.raw.sound_1);
		}
	}

	public void getSoundTwo() {
		boolean isOpenSound = SPUtils.getInstance(SPUtilsConstant.sound_music_sp).getBoolean(SPUtilsConstant.is_open_sound, true);
		if (isOpenSound) {
			setMusicPlay(R.raw.sound_2);
		}
	}
}
