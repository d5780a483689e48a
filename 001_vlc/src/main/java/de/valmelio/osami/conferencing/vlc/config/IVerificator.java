package de.valmelio.osami.conferencing.vlc.config;

import java.awt.Dimension;

/**
 * This interface describes the checks of configuration values before they are used or stored.
 * Each check answers null for a usable value, else a one-line message naming the field and the value
 *
 */
public interface IVerificator {
	public String verifyAudioCaching(int audioCaching);
	public String verifyAudioBitrate(int audioBitrate);
	public String verifyAudioChannelSize(int audioChannelSize);
	public String verifyAudioCodec(String audioCodec);
	public String verifyAudioDevice(String audioDevice);
	public String verifyAudioProtocol(String audioProtocol);
	public String verifyAudioSampleRate(int audioSampleRate);
	
	public String verifyVideoBitrate(int videoBitrate);
	public String verifyVideoCaching(int videoCaching);
	public String verifyVideoCodec(String videoCodec);
	public String verifyVideoDevice(String videoDevice);
	public String verifyVideoFrameRate(int videoFrameRate);
	public String verifyVideoProtocol(String videoProtocol);
	public String verifyVideoScale(float videoScale);
	public String verifyVideoSize(Dimension videoSize);
	
	public String verifyStreamCaching(int streamCaching);
	public String verifyStreamIp(String ip);
	public String verifyStreamLocalPort(int localPort);
	public String verifyStreamProtocol(String streamProtocol);
	public String verifyStreamTargetPort(int targetPort);
	
	/**
	 * runs all checks over a configuration
	 * @param config the configuration to check
	 * @return the messages of all failed checks, one a line, or null
	 */
	public String verifyConfig(IConfiguration config);
}
