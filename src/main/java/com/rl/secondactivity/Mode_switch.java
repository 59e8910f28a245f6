/*
 * Sets the phone's ringer mode through AudioManager, looking the service up from the passed
 * context on each call. Three methods force silent, normal or vibrate, and changestate toggles
 * between normal and silent.
 */
package com.rl.secondactivity;

import android.content.Context;
import android.media.AudioManager;

public class Mode_switch {
	/*
	 * 以下几个方法是通过 (AudioManager)context.getSystemService
	 * (Context.AUDIO_SERVICE)，获得声音管理控制器，通过该控制器，控制手机模式的设定
	 */
	// 手机静音设定
	public void setsilent(Context context) {
		AudioManager mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	}

	// 手机正常模式
	public void setnormal(Context context) {
		AudioManager mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
	}

	// 手机振动
	public void setvibrate(Context context) {
		AudioManager mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
	}

	// 手机模式切换，当为静音或振动时，切换为正常模式；当为正常时，切换为静音
	public void changestate(Context context) {
		AudioManager mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Vibrate counts as quiet here, so from vibrate the toggle goes to normal, never to
		// silent. Any other mode, normal included, goes to silent.
		int state = mAudioManager.getRingerMode();
		if (state == AudioManager.RINGER_MODE_SILENT
				|| state == AudioManager.RINGER_MODE_VIBRATE) {
			mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		} else {
			mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
	}
}
