package de.valmelio.osami.conferencing.vlc.config;

import java.awt.Dimension;

/**
 * This interface describes all values of a videoconference setup: 
 * what is captured (audio and video), how it is encoded and where it is streamed to
 *
 */
public interface IConfiguration {
	//AUDIO
	public int getAudioCaching();
	public void setAudioCaching(int audioCaching);
	
	public int getAudioBitrate();
	public void setAudioBitrate(int audioBitrate);
	
	public int getAudioChannelSize();
	public void setAudioChannelSize(int audioChannelSize);
	
	public int getAudioSampleRate();
	public void setAudioSampleRate(int audioSampleRate);
	
	public String getAudioCodec();
	public void setAudioCodec(String audioCodec);
	
	public String getAudioDevice();
	public void setAudioDevice(String audioDevice);
	
	public String getAudioProtocol();
	public void setAudioProtocol(String audioProtocol);
	
	/**
	 * When both the audio and the video flag are off, VlcProcessor.validate answers with a message
	 * instead of null.
	 */
	public boolean isAudioEnabled();
	public void setAudioEnabled(boolean audioEnabled);
	
	//VIDEO
	public int getVideoCaching();
	public void setVideoCaching(int videoCaching);
	
	public int getVideoBitrate();
	public void setVideoBitrate(int videoBitrate);
	
	public int getVideoFrameRate();
	public void setVideoFrameRate(int videoFrameRate);
	
	public String getVideoCodec();
	public void setVideoCodec(String videoCodec);
	
	public String getVideoDevice();
	public void setVideoDevice(String videoDevice);
	
	public String getVideoProtocol();
	public void setVideoProtocol(String videoProtocol);
	
	public boolean isVideoEnabled();
	public void setVideoEnabled(boolean videoEnabled);
	
	public float getVideoScale();
	public void setVideoScale(float videoScale);
	
	/**
	 * When this is null, StorageManager writes neither width nor height, and loading that file
	 * later fails.
	 */
	public Dimension getVideoSize();
	public void setVideoSize(Dimension videoSize);
	
	//STREAM
	public int getStreamCaching();
	public void setStreamCaching(int streamCaching);
	
	/**
	 * VlcVerificator accepts ports 1 to 65535 only. 0 and 65536 are refused.
	 */
	public int getStreamLocalPort();
	public void setStreamLocalPort(int streamLocalPort);
	
	public int getStreamTargetPort();
	public void setStreamTargetPort(int streamTargetPort);
	
	public String getStreamIp();
	public void setStreamIp(String streamIp);
	
	public String getStreamProtocol();
	public void setStreamProtocol(String streamProtocol);
	
	/**
	 * copies every value of the given configuration into this one
	 * @param config the configuration to copy from
	 */
	public void transferValues(IConfiguration config);
}
