/*
 * Plays a chat voice message on tap, one at a time across all rows through the static isPlaying
 * flag and currentPlayListener. A tap on the playing message stops it, and a tap elsewhere stops
 * the current one first. playVoice routes sound, records the message id in the adapter and starts
 * the icon animation. It also marks a received message read and listened. Received messages still
 * downloading only toast, and failed ones start a VoiceDownloadTask.
 */
package com.app.pinealgland.im;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.adapter.ChatMessageAdapter;
import com.app.pinealgland.utils.ToastUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;

/**
 * 语音播放helper类
 * 
 */
public class VoicePlayClickListener implements View.OnClickListener {

	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView unreadIcon;
	ChatMessageAdapter adapter;
	private EMMessage.ChatType chatType;

	ImageView voiceIcon;
	/**
	 * Static, so it is shared by every listener instance; it is set in playVoice and cleared in
	 * stopPlayVoice.
	 */
	public static boolean isPlaying = false;
	public static com.app.pinealgland.im.VoicePlayClickListener currentPlayListener = null;
	MediaPlayer mediaPlayer = null;

	private AnimationDrawable animationDrawable = null;

	public VoicePlayClickListener(EMMessage message, ImageView v, ImageView iv_read_status, ChatMessageAdapter adapter) {
		this.message = message;
		voiceBody = (VoiceMessageBody) message.getBody();
		this.unreadIcon = iv_read_status;
		this.adapter = adapter;
		this.voiceIcon = v;

		this.chatType = message.getChatType();

	}

	public void stopPlayVoice() {
		// 停止动画
		animationDrawable.stop();
		// Setting a plain image replaces the animated drawable with the still icon for the
		// message's direction.
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
		}
		// 停止语音
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		// Clearing playVoiceId and notifying lets the adapter redraw every row without a playing
		// state.
		adapter.playVoiceId = null;
		adapter.notifyDataSetChanged();
	}

	public void playVoice(String filePath) {
		// A missing file returns before any state changes, so isPlaying and playVoiceId keep their
		// old values.
		if (!(new File(filePath).exists())) {
			return;
		}
		adapter.playVoiceId = message.getMsgId();
		AudioManager audioManager = (AudioManager) AppApplication.getApp().getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// Speaker mode uses normal audio mode and the ring stream; otherwise in-call mode with
		// speakerphone off sends sound to the earpiece on the voice-call stream.
		if (IMHelper.getInstance().getModel().isSpeakerEnabled()) {
			// 打开扬声器
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);

			// 听筒模式
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {

			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
			// Setting these just before start lets a later tap on any row find this listener and
			// stop it.
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			startAnimation();
			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					if (!message.isAcked) {
						message.isAcked = true;
						// A read ack is sent for every chat type except group chat; if anything
						// throws, isAcked returns to false so a later play tries again.
						if (chatType != EMMessage.ChatType.GroupChat)
							EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				// Listened state is recorded only while the unread dot is visible, and hiding the
				// dot keeps a second play from recording it again.
				if (!message.isListened() && unreadIcon != null  && unreadIcon.getVisibility()==View.VISIBLE) {
					unreadIcon.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);
				}
			}

		} catch (Exception e) {
		}
	}

	// show the voice playing animation
	private void startAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.voice_from_icon);
		} else {
			voiceIcon.setImageResource(R.drawable.voice_to_icon);
		}
		animationDrawable = (AnimationDrawable) voiceIcon.getDrawable();
		animationDrawable.start();
	}

	@Override
	public void onClick(View v) {

		if (isPlaying) {
			// 判断是否是同一个消息
			if (adapter.playVoiceId != null && adapter.playVoiceId.equals(message.getMsgId())) {
				currentPlayListener.stopPlayVoice();
				return;
			}
			currentPlayListener.stopPlayVoice();
		}

		if (message.direct == EMMessage.Direct.SEND) {
			// for sent msg, we will try to play the voice file directly
			playVoice(voiceBody.getLocalUrl());
		} else {
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					playVoice(voiceBody.getLocalUrl());
			} else if (message.status == EMMessage.Status.INPROGRESS) {
				ToastUtils.showShortToast(AppApplication.getApp(), "正在下载语音，稍后点击");
			} else if (message.status == EMMessage.Status.FAIL) {
				ToastUtils.showShortToast(AppApplication.getApp(), "正在下载语音，稍后点击");
				VoiceDownloadTask task = new VoiceDownloadTask(this);
				task.execute(new Void[0]);
			}

		}
	}

}
