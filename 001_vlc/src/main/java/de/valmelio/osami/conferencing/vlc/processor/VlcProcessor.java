/*
 * Drives the conference through two libvlc players that draw onto AWT canvases. The constructor
 * builds the factory, both embedded players and two black canvases. setConfiguration stores the
 * configuration, and configure sizes the canvases and calls validate, which compiles that
 * configuration into a send MRL with its options and a receive MRL with its options. start
 * attaches each canvas as a video surface, plays the receive side and then the send side. The
 * compiled strings and configureMessage are shared state, so setConfiguration must come before
 * configure, and configure before start.
 */
package de.valmelio.osami.conferencing.vlc.processor;

import de.valmelio.osami.conferencing.vlc.conferencingSystem.IProcessor;
import de.valmelio.osami.conferencing.vlc.config.IConfiguration;

import java.awt.Canvas;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.log4j.Logger;

import uk.co.caprica.vlcj.player.MediaPlayerFactory;
import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;
import uk.co.caprica.vlcj.runtime.x.LibXUtil;

/**
 * runs the conference through libvlc: one embedded player captures, shows and sends the local stream,
 * a second one receives and shows the remote stream
 *
 */
public class VlcProcessor implements IProcessor {
	private static final Logger log = Logger.getLogger(VlcProcessor.class);
	
	/** codecs VLC's transcode encodes into a TS mux */
	public static final String[] VIDEO_CODECS = {"mp4v", "h264", "mp2v"};
	/**
	 * Offered by the audio codec box, enforced by VlcVerificator, and index 0 is the codec
	 * V4l2Configurator.autoConfig picks.
	 */
	public static final String[] AUDIO_CODECS = {"mpga", "mp3", "mp4a"};
	/**
	 * Boxed Integers, so checkAmong's contains finds an autoboxed int sample rate; the audio panel
	 * lists the same values.
	 */
	public static final Integer[] AUDIO_SAMPLE_RATES = {8000, 11025, 16000, 22050, 32000, 44100, 48000};
	public static final Integer[] AUDIO_CHANNEL_SIZES = {1, 2};
	/**
	 * validate handles "udp" specially and treats any other value as rtp, while the receive MRL
	 * uses the name itself as its scheme.
	 */
	public static final String[] STREAM_PROTOCOLS = {"rtp", "udp"};
	
	/**
	 * configure, validate and autoConfig all dereference this, so setConfiguration or init has to
	 * run first.
	 */
	private IConfiguration config;
	
	private MediaPlayerFactory factory;
	private EmbeddedMediaPlayer localPlayer;
	private EmbeddedMediaPlayer remotePlayer;
	private Canvas localSurface;
	private Canvas remoteSurface;
	
	// compiled by validate()
	private String sendMrl;
	private String[] sendOptions;
	private String receiveMrl;
	private String[] receiveOptions;
	/**
	 * Set by configure from validate; while it is non-null, start returns it instead of playing.
	 */
	private String configureMessage;
	
	public VlcProcessor() {
		// libvlc and AWT share the X display: Xlib threading before AWT opens it
		LibXUtil.initialise();
		
		// The factory is kept because start also asks it for the video surfaces.
		this.factory = new MediaPlayerFactory();
		this.localPlayer = this.factory.newEmbeddedMediaPlayer();
		this.remotePlayer = this.factory.newEmbeddedMediaPlayer();
		
		// Default surfaces; the setters can swap them, but only a canvas held when start runs is
		// wrapped as a surface.
		this.localSurface = new Canvas();
		this.localSurface.setBackground(Color.BLACK);
		this.remoteSurface = new Canvas();
		this.remoteSurface.setBackground(Color.BLACK);
	}

	@Override
	public String init(IConfiguration config) {
		return setConfiguration(config);
	}

	@Override
	public String setConfiguration(IConfiguration config) {
		this.config = config;
		return null;
	}

	@Override
	public IConfiguration getConfiguration() {
		return this.config;
	}

	@Override
	public void configure() {
		this.localSurface.setPreferredSize(this.config.getVideoSize());
		this.remoteSurface.setPreferredSize(this.config.getVideoSize());
		// configure is void, so it keeps validate's message for start to report.
		this.configureMessage = validate();
	}

	@Override
	public String validate() {
		IConfiguration c = this.config;
		ArrayList<String> options = new ArrayList<String>();
		// Options are per-media settings with a leading colon; transcode gathers key=value pairs
		// for #transcode{...}.
		ArrayList<String> transcode = new ArrayList<String>();
		
		if(c.isVideoEnabled()){
			this.sendMrl = c.getVideoProtocol() + "://" + c.getVideoDevice();
			options.add(":live-caching=" + c.getVideoCaching());
			if(c.isAudioEnabled()){
				options.add(":input-slave=" + c.getAudioProtocol() + "://" + c.getAudioDevice());
			}
			transcode.add("vcodec=" + c.getVideoCodec());
			transcode.add("vb=" + c.getVideoBitrate());
			transcode.add("fps=" + c.getVideoFrameRate());
			transcode.add("scale=" + c.getVideoScale());
			transcode.add("width=" + c.getVideoSize().width);
			transcode.add("height=" + c.getVideoSize().height);
		}else if(c.isAudioEnabled()){
			// Audio only: the sound device becomes the main input, with the audio caching as
			// live-caching.
			this.sendMrl = c.getAudioProtocol() + "://" + c.getAudioDevice();
			options.add(":live-caching=" + c.getAudioCaching());
			options.add(":no-sout-video");
		}else{
			// Returns before any compiled field is rewritten; configure stores this text, so start
			// refuses to play.
			return "Nothing to send: audio and video are both disabled.";
		}
		
		if(c.isAudioEnabled()){
			transcode.add("acodec=" + c.getAudioCodec());
			transcode.add("ab=" + c.getAudioBitrate());
			transcode.add("channels=" + c.getAudioChannelSize());
			transcode.add("samplerate=" + c.getAudioSampleRate());
		}else{
			// Without audio, the audio track is dropped from the stream output.
			options.add(":no-sout-audio");
		}
		
		String destination;
		if("udp".equals(c.getStreamProtocol())){
			destination = "std{access=udp,mux=ts,dst=" + c.getStreamIp() + ":" + c.getStreamTargetPort() + "}";
		}else{
			destination = "rtp{dst=" + c.getStreamIp() + ",port=" + c.getStreamTargetPort() + ",mux=ts}";
		}
		// Example:
		// ":sout=#transcode{vcodec=mp4v,vb=800,fps=25,scale=1.0,width=320,height=240,acodec=mpga,ab=128,channels=2,samplerate=44100}:duplicate{dst=display,dst=rtp{...}}";
		// duplicate shows the encoded stream locally and sends it as well.
		options.add(":sout=#transcode{" + String.join(",", transcode) + "}:duplicate{dst=display,dst=" + destination + "}");
		this.sendOptions = options.toArray(new String[options.size()]);
		
		this.receiveMrl = c.getStreamProtocol() + "://@:" + c.getStreamLocalPort();
		this.receiveOptions = new String[] {":network-caching=" + c.getStreamCaching()};
		
		log.info("sending " + this.sendMrl + " " + options + ", receiving " + this.receiveMrl);
		return null;
	}

	@Override
	public String start() {
		if(this.configureMessage != null){
			return this.configureMessage;
		}
		// Surfaces are attached on every start from whichever canvases are held at that moment.
		this.localPlayer.setVideoSurface(this.factory.newVideoSurface(this.localSurface));
		this.remotePlayer.setVideoSurface(this.factory.newVideoSurface(this.remoteSurface));
		
		// The receiver starts first, so with both ports equal it is already listening when the
		// local player begins sending.
		if(!this.remotePlayer.playMedia(this.receiveMrl, this.receiveOptions)){
			return "The remote stream could not be received on " + this.receiveMrl;
		}
		// At this point the remote player is already running; stop() halts both players.
		if(!this.localPlayer.playMedia(this.sendMrl, this.sendOptions)){
			return "The local stream could not be sent from " + this.sendMrl;
		}
		return null;
	}

	@Override
	public String stop() {
		this.localPlayer.stop();
		this.remotePlayer.stop();
		return null;
	}

	@Override
	public Object getRemoteVisualComponent() {
		return this.remoteSurface;
	}

	@Override
	public Object getLocalVisualComponent() {
		return this.localSurface;
	}

	@Override
	public String setRemoteVisualComponent(Object component) {
		// The surface factory wraps a Canvas; anything else is refused and the current surface is
		// kept.
		if(!(component instanceof Canvas)){
			return "The remote visual component must be a java.awt.Canvas.";
		}
		this.remoteSurface = (Canvas) component;
		return null;
	}

	@Override
	public String setLocalVisualComponent(Object component) {
		if(!(component instanceof Canvas)){
			return "The local visual component must be a java.awt.Canvas.";
		}
		this.localSurface = (Canvas) component;
		return null;
	}

	@Override
	public String autoConfig() {
		// Writes defaults into the stored configuration; they take effect at the next configure.
		return new V4l2Configurator().autoConfig(this.config);
	}

	@Override
	public ArrayList<String> getAudioDevices() {
		// The devices are scanned afresh on each call.
		return V4l2Configurator.findAudioDevices();
	}

	@Override
	public ArrayList<String> getVideoDevices() {
		return V4l2Configurator.findVideoDevices();
	}

	@Override
	public ArrayList<String> getAudioCodecs() {
		// A new list each time, so callers can change it without touching the constant array.
		return new ArrayList<String>(Arrays.asList(AUDIO_CODECS));
	}

	@Override
	public ArrayList<String> getVideoCodecs() {
		return new ArrayList<String>(Arrays.asList(VIDEO_CODECS));
	}
}
