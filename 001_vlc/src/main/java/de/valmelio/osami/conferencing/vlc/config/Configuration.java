/*
 * Holds every audio, video and stream setting of a videoconference as plain mutable fields, read
 * and written through the IConfiguration getters and setters. getInstance lazily creates one
 * shared object, while StorageManager and the tests build separate instances with new.
 * transferValues copies all values from another IConfiguration into this one. A freshly loaded or
 * defaulted configuration can therefore replace the shared object's contents, and code holding a
 * reference to the shared object keeps it. No setter checks its argument; the IVerificator checks
 * are separate from this class.
 */
package de.valmelio.osami.conferencing.vlc.config;

import java.awt.Dimension;

/**
 * the values of a videoconference setup, see {@link IConfiguration}
 *
 */
public class Configuration implements IConfiguration {
	/**
	 * Created by the first getInstance call and then kept. Instances made with new, as in
	 * StorageManager.loadConfiguration, are different objects and affect this one only when passed
	 * to transferValues.
	 */
	private static Configuration instance;
	
	/**
	 * Every field starts at Java's default until a setter or transferValues fills it: 0 for
	 * numbers, false for the flags, null for the strings and videoSize. A new Configuration is
	 * therefore all zeros and nulls, and values such as port 0 or 70000 are stored exactly as
	 * given.
	 */
	private int audioCaching;
	private int audioBitrate;
	private int audioChannelSize;
	private int audioSampleRate;
	private String audioCodec;
	private String audioDevice;
	private String audioProtocol;
	private boolean audioEnabled;
	private int videoCaching;
	private int videoBitrate;
	private int videoFrameRate;
	private String videoCodec;
	private String videoDevice;
	private String videoProtocol;
	private boolean videoEnabled;
	private float videoScale;
	/**
	 * May stay null. StorageManager then writes no videoWidth or videoHeight.
	 */
	private Dimension videoSize;
	private int streamCaching;
	private int streamLocalPort;
	private int streamTargetPort;
	private String streamIp;
	private String streamProtocol;

	/**
	 * 
	 * @return the one configuration the conferencing system runs on
	 */
	public static synchronized Configuration getInstance() {
		// The test and the creation both run under the class lock. Two threads calling this first
		// still share one object; the getters and setters themselves take no lock.
		if(instance == null){
			instance = new Configuration();
		}
		return instance;
	}

	@Override
	public int getAudioCaching() {
		return this.audioCaching;
	}

	@Override
	public void setAudioCaching(int audioCaching) {
		this.audioCaching = audioCaching;
	}

	@Override
	public int getAudioBitrate() {
		return this.audioBitrate;
	}

	@Override
	public void setAudioBitrate(int audioBitrate) {
		this.audioBitrate = audioBitrate;
	}

	@Override
	public int getAudioChannelSize() {
		return this.audioChannelSize;
	}

	@Override
	public void setAudioChannelSize(int audioChannelSize) {
		this.audioChannelSize = audioChannelSize;
	}

	@Override
	public int getAudioSampleRate() {
		return this.audioSampleRate;
	}

	@Override
	public void setAudioSampleRate(int audioSampleRate) {
		this.audioSampleRate = audioSampleRate;
	}

	@Override
	public String getAudioCodec() {
		return this.audioCodec;
	}

	@Override
	public void setAudioCodec(String audioCodec) {
		this.audioCodec = audioCodec;
	}

	@Override
	public String getAudioDevice() {
		return this.audioDevice;
	}

	@Override
	public void setAudioDevice(String audioDevice) {
		this.audioDevice = audioDevice;
	}

	@Override
	public String getAudioProtocol() {
		return this.audioProtocol;
	}

	@Override
	public void setAudioProtocol(String audioProtocol) {
		this.audioProtocol = audioProtocol;
	}

	@Override
	public boolean isAudioEnabled() {
		return this.audioEnabled;
	}

	@Override
	public void setAudioEnabled(boolean audioEnabled) {
		this.audioEnabled = audioEnabled;
	}

	@Override
	public int getVideoCaching() {
		return this.videoCaching;
	}

	@Override
	public void setVideoCaching(int videoCaching) {
		this.videoCaching = videoCaching;
	}

	@Override
	public int getVideoBitrate() {
		return this.videoBitrate;
	}

	@Override
	public void setVideoBitrate(int videoBitrate) {
		this.videoBitrate = videoBitrate;
	}

	@Override
	public int getVideoFrameRate() {
		return this.videoFrameRate;
	}

	@Override
	public void setVideoFrameRate(int videoFrameRate) {
		this.videoFrameRate = videoFrameRate;
	}

	@Override
	public String getVideoCodec() {
		return this.videoCodec;
	}

	@Override
	public void setVideoCodec(String videoCodec) {
		this.videoCodec = videoCodec;
	}

	@Override
	public String getVideoDevice() {
		return this.videoDevice;
	}

	@Override
	public void setVideoDevice(String videoDevice) {
		this.videoDevice = videoDevice;
	}

	@Override
	public String getVideoProtocol() {
		return this.videoProtocol;
	}

	@Override
	public void setVideoProtocol(String videoProtocol) {
		this.videoProtocol = videoProtocol;
	}

	@Override
	public boolean isVideoEnabled() {
		return this.videoEnabled;
	}

	@Override
	public void setVideoEnabled(boolean videoEnabled) {
		this.videoEnabled = videoEnabled;
	}

	@Override
	public float getVideoScale() {
		return this.videoScale;
	}

	@Override
	public void setVideoScale(float videoScale) {
		this.videoScale = videoScale;
	}

	@Override
	public Dimension getVideoSize() {
		// Returns the stored Dimension itself, not a copy. A caller that changes its width or
		// height changes this configuration too.
		return this.videoSize;
	}

	@Override
	public void setVideoSize(Dimension videoSize) {
		this.videoSize = videoSize;
	}

	@Override
	public int getStreamCaching() {
		return this.streamCaching;
	}

	@Override
	public void setStreamCaching(int streamCaching) {
		this.streamCaching = streamCaching;
	}

	@Override
	public int getStreamLocalPort() {
		return this.streamLocalPort;
	}

	@Override
	public void setStreamLocalPort(int streamLocalPort) {
		this.streamLocalPort = streamLocalPort;
	}

	@Override
	public int getStreamTargetPort() {
		return this.streamTargetPort;
	}

	@Override
	public void setStreamTargetPort(int streamTargetPort) {
		this.streamTargetPort = streamTargetPort;
	}

	@Override
	public String getStreamIp() {
		return this.streamIp;
	}

	@Override
	public void setStreamIp(String streamIp) {
		this.streamIp = streamIp;
	}

	@Override
	public String getStreamProtocol() {
		return this.streamProtocol;
	}

	@Override
	public void setStreamProtocol(String streamProtocol) {
		this.streamProtocol = streamProtocol;
	}

	@Override
	public void transferValues(IConfiguration config) {
		// Overwrites every field, nulls included, so a source with an unset codec or IP clears
		// that value here. A field added to this class must also be added here and in
		// StorageManager's load and save. Otherwise it drops out of copies and files without any
		// error.
		this.audioCaching = config.getAudioCaching();
		this.audioBitrate = config.getAudioBitrate();
		this.audioChannelSize = config.getAudioChannelSize();
		this.audioSampleRate = config.getAudioSampleRate();
		this.audioCodec = config.getAudioCodec();
		this.audioDevice = config.getAudioDevice();
		this.audioProtocol = config.getAudioProtocol();
		this.audioEnabled = config.isAudioEnabled();
		this.videoCaching = config.getVideoCaching();
		this.videoBitrate = config.getVideoBitrate();
		this.videoFrameRate = config.getVideoFrameRate();
		this.videoCodec = config.getVideoCodec();
		this.videoDevice = config.getVideoDevice();
		this.videoProtocol = config.getVideoProtocol();
		this.videoEnabled = config.isVideoEnabled();
		this.videoScale = config.getVideoScale();
		// When the source is a Configuration, both objects afterwards hold the same Dimension
		// object.
		this.videoSize = config.getVideoSize();
		this.streamCaching = config.getStreamCaching();
		this.streamLocalPort = config.getStreamLocalPort();
		this.streamTargetPort = config.getStreamTargetPort();
		this.streamIp = config.getStreamIp();
		this.streamProtocol = config.getStreamProtocol();
	}
}
