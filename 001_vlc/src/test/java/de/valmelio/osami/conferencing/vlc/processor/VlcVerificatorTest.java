/*
 * Checks the single-field checks of VlcVerificator at their range limits and with values outside
 * the offered choices. It also checks verifyConfig over a whole configuration. A refusal counts
 * only when the message starts with the field name and a colon.
 */
package de.valmelio.osami.conferencing.vlc.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.valmelio.osami.conferencing.vlc.config.Configuration;
import de.valmelio.osami.conferencing.vlc.config.IConfiguration;

import java.awt.Dimension;

import org.junit.Test;

public class VlcVerificatorTest {
	private VlcVerificator verificator = new VlcVerificator();
	
	/**
	 * Passes only for a non-null message with the right field prefix, so a message naming the
	 * wrong field fails too.
	 */
	private void assertRefused(String message, String field) {
		assertTrue(message, message != null && message.startsWith(field + ":"));
	}

	@Test
	public void portsAreFromOneTo65535() {
		// Checks both limits: 0 and 65536 are refused, while 1 and 65535 pass.
		assertRefused(verificator.verifyStreamLocalPort(0), "stream local port");
		assertRefused(verificator.verifyStreamTargetPort(65536), "stream target port");
		assertNull(verificator.verifyStreamLocalPort(1));
		assertNull(verificator.verifyStreamTargetPort(65535));
	}

	@Test
	public void ipIsFourNumbersFrom0To255() {
		assertRefused(verificator.verifyStreamIp("300.1.1.1"), "stream ip");
		assertRefused(verificator.verifyStreamIp("abc"), "stream ip");
		assertRefused(verificator.verifyStreamIp("1.2.3"), "stream ip");
		assertNull(verificator.verifyStreamIp("255.0.10.1"));
	}

	@Test
	public void amountsAreInRange() {
		assertRefused(verificator.verifyAudioCaching(-1), "audio caching");
		// Caching of 0 is accepted while -1 is refused, so zero is inside the range.
		assertNull(verificator.verifyStreamCaching(0));
		assertRefused(verificator.verifyVideoBitrate(0), "video bitrate");
		assertRefused(verificator.verifyVideoSize(new Dimension(320, 0)), "video size");
		assertRefused(verificator.verifyVideoScale(0f), "video scale");
	}

	@Test
	public void choicesAreAmongTheOffered() {
		assertRefused(verificator.verifyVideoCodec("theora"), "video codec");
		assertRefused(verificator.verifyAudioSampleRate(12345), "audio sample rate");
		assertRefused(verificator.verifyStreamProtocol("http"), "stream protocol");
		assertRefused(verificator.verifyAudioDevice(""), "audio device");
		assertRefused(verificator.verifyVideoProtocol(null), "video protocol");
	}

	@Test
	public void verifyConfigGathersAllMessages() {
		IConfiguration config = new Configuration();
		new V4l2Configurator().autoConfig(config);
		// Defaults from V4l2Configurator must pass every check.
		assertNull(verificator.verifyConfig(config));
		
		config.setStreamTargetPort(0);
		config.setVideoDevice("");
		// Messages are split on newlines. The video device message is expected before the stream
		// target port message, whatever order the two fields were set in.
		String[] messages = verificator.verifyConfig(config).split("\n");
		assertEquals(2, messages.length);
		assertRefused(messages[0], "video device");
		assertRefused(messages[1], "stream target port");
	}
}
