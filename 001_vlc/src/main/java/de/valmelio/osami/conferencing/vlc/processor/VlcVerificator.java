/*
 * Checks configuration values against the ranges and value lists that the VLC side uses. Every
 * check goes through check, which builds a message of the form 'field: "value" is not rule'. Lists
 * of allowed values are VlcProcessor's constant arrays, the same arrays the panels offer.
 * verifyConfig runs all twenty checks in a fixed order and joins the failures line by line,
 * returning null when every check passes.
 */
package de.valmelio.osami.conferencing.vlc.processor;

import de.valmelio.osami.conferencing.vlc.config.IConfiguration;
import de.valmelio.osami.conferencing.vlc.config.IVerificator;

import java.awt.Dimension;
import java.util.Arrays;

/**
 * checks configuration values against what VLC needs
 *
 */
public class VlcVerificator implements IVerificator {

	/**
	 * 
	 * @return null where valid, else a message naming the field, the value and the rule
	 */
	private String check(boolean valid, String field, Object value, String rule) {
		// Example: check(false, "audio bitrate", 0, "above 0") gives 'audio bitrate: "0" is not
		// above 0'; a null value prints as "null".
		return valid ? null : field + ": \"" + value + "\" is not " + rule;
	}
	
	private String checkPort(int port, String field) {
		// Port 0, the initial value of the port spinners, fails here.
		return check(port >= 1 && port <= 65535, field, port, "a port from 1 to 65535");
	}
	
	private String checkNotEmpty(String value, String field) {
		// trim makes a value of blanks fail, as does null.
		return check(value != null && value.trim().length() > 0, field, value, "set");
	}
	
	private String checkAmong(Object value, Object[] values, String field) {
		// Arrays.asList(...).contains compares with equals, so an autoboxed int matches the
		// Integer arrays; channel size 3 gives 'audio channel size: "3" is not one of [1, 2]'.
		// null is absent from every array, so it fails.
		return check(Arrays.asList(values).contains(value), field, value, "one of " + Arrays.toString(values));
	}

	@Override
	public String verifyAudioCaching(int audioCaching) {
		return check(audioCaching >= 0, "audio caching", audioCaching, "0 or more");
	}

	@Override
	public String verifyAudioBitrate(int audioBitrate) {
		return check(audioBitrate > 0, "audio bitrate", audioBitrate, "above 0");
	}

	@Override
	public String verifyAudioChannelSize(int audioChannelSize) {
		return checkAmong(audioChannelSize, VlcProcessor.AUDIO_CHANNEL_SIZES, "audio channel size");
	}

	@Override
	public String verifyAudioCodec(String audioCodec) {
		return checkAmong(audioCodec, VlcProcessor.AUDIO_CODECS, "audio codec");
	}

	@Override
	public String verifyAudioDevice(String audioDevice) {
		return checkNotEmpty(audioDevice, "audio device");
	}

	@Override
	public String verifyAudioProtocol(String audioProtocol) {
		return checkNotEmpty(audioProtocol, "audio protocol");
	}

	@Override
	public String verifyAudioSampleRate(int audioSampleRate) {
		return checkAmong(audioSampleRate, VlcProcessor.AUDIO_SAMPLE_RATES, "audio sample rate");
	}

	@Override
	public String verifyVideoBitrate(int videoBitrate) {
		return check(videoBitrate > 0, "video bitrate", videoBitrate, "above 0");
	}

	@Override
	public String verifyVideoCaching(int videoCaching) {
		return check(videoCaching >= 0, "video caching", videoCaching, "0 or more");
	}

	@Override
	public String verifyVideoCodec(String videoCodec) {
		return checkAmong(videoCodec, VlcProcessor.VIDEO_CODECS, "video codec");
	}

	@Override
	public String verifyVideoDevice(String videoDevice) {
		return checkNotEmpty(videoDevice, "video device");
	}

	@Override
	public String verifyVideoFrameRate(int videoFrameRate) {
		return check(videoFrameRate > 0, "video frame rate", videoFrameRate, "above 0");
	}

	@Override
	public String verifyVideoProtocol(String videoProtocol) {
		return checkNotEmpty(videoProtocol, "video protocol");
	}

	@Override
	public String verifyVideoScale(float videoScale) {
		return check(videoScale > 0, "video scale", videoScale, "above 0");
	}

	@Override
	public String verifyVideoSize(Dimension videoSize) {
		// A null size reports "null", otherwise e.g. "0x240".
		return check(videoSize != null && videoSize.width > 0 && videoSize.height > 0, "video size",
				videoSize == null ? null : videoSize.width + "x" + videoSize.height, "above 0 on both sides");
	}

	@Override
	public String verifyStreamCaching(int streamCaching) {
		return check(streamCaching >= 0, "stream caching", streamCaching, "0 or more");
	}

	@Override
	public String verifyStreamIp(String ip) {
		boolean valid = ip != null && ip.matches("\\d{1,3}(\\.\\d{1,3}){3}");
		if(valid){
			for(String part : ip.split("\\.")){
				// Each part has at most three digits, so parseInt cannot overflow.
				valid = valid && Integer.parseInt(part) <= 255;
			}
		}
		return check(valid, "stream ip", ip, "an IPv4 address of four numbers from 0 to 255");
	}

	@Override
	public String verifyStreamLocalPort(int localPort) {
		return checkPort(localPort, "stream local port");
	}

	@Override
	public String verifyStreamProtocol(String streamProtocol) {
		return checkAmong(streamProtocol, VlcProcessor.STREAM_PROTOCOLS, "stream protocol");
	}

	@Override
	public String verifyStreamTargetPort(int targetPort) {
		return checkPort(targetPort, "stream target port");
	}

	@Override
	public String verifyConfig(IConfiguration config) {
		// Every check runs, even for a stream kind that is disabled; the order here is the order
		// of the messages.
		String[] messages = {
				verifyAudioCaching(config.getAudioCaching()),
				verifyAudioBitrate(config.getAudioBitrate()),
				verifyAudioChannelSize(config.getAudioChannelSize()),
				verifyAudioCodec(config.getAudioCodec()),
				verifyAudioDevice(config.getAudioDevice()),
				verifyAudioProtocol(config.getAudioProtocol()),
				verifyAudioSampleRate(config.getAudioSampleRate()),
				
				verifyVideoBitrate(config.getVideoBitrate()),
				verifyVideoCaching(config.getVideoCaching()),
				verifyVideoCodec(config.getVideoCodec()),
				verifyVideoDevice(config.getVideoDevice()),
				verifyVideoFrameRate(config.getVideoFrameRate()),
				verifyVideoProtocol(config.getVideoProtocol()),
				verifyVideoScale(config.getVideoScale()),
				verifyVideoSize(config.getVideoSize()),
				
				verifyStreamCaching(config.getStreamCaching()),
				verifyStreamIp(config.getStreamIp()),
				verifyStreamLocalPort(config.getStreamLocalPort()),
				verifyStreamProtocol(config.getStreamProtocol()),
				verifyStreamTargetPort(config.getStreamTargetPort())
		};
		
		String result = null;
		for(String message : messages){
			if(message != null){
				// Two failures a and b give "a\nb".
				result = (result == null ? "" : result + "\n") + message;
			}
		}
		return result;
	}
}
