/*
 * Checks VlcProcessor end to end and in isolation. The first test streams a generated PNG as the
 * video source, using the "file" protocol, to a UDP socket on loopback. It expects a packet within
 * 15 seconds and an end to the stream within 4 seconds of stop. The second test expects validate
 * to accept an autoConfig result and to answer a message once both audio and video are disabled.
 */
package de.valmelio.osami.conferencing.vlc.processor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.valmelio.osami.conferencing.vlc.conferencingSystem.ConferencingSystem;
import de.valmelio.osami.conferencing.vlc.config.Configuration;
import de.valmelio.osami.conferencing.vlc.config.IConfiguration;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.Test;

public class VlcProcessorTest {

	@Test
	public void streamsAPictureToTheTargetPortUntilStopped() throws Exception {
		// A fresh service with its own processor, separate from the shared one in
		// ConferencingSystemTest.
		ConferencingSystem vc = new ConferencingSystem(new VlcProcessor());
		
		// a picture stands in for the camera
		File picture = File.createTempFile("camera", ".png");
		picture.deleteOnExit();
		BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(40, 40, 200, 120);
		g.dispose();
		ImageIO.write(image, "png", picture);
		
		DatagramSocket socket = null;
		// The start is an even port from 20000 to 39998; for example, a random 0.5 gives 20000 + 2
		// * 5000 = 30000. Each bind failure moves on by 2, keeping the port even.
		for(int port = 20000 + 2 * (int) (Math.random() * 10000); socket == null; port += 2){
			try {
				socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
			} catch (SocketException e) {
				// taken: the next one
			}
		}
		
		IConfiguration config = vc.getConfiguration();
		config.setVideoProtocol("file");
		vc.setVideoInputDevice(picture.getAbsolutePath());
		vc.setVideoEnabled(true);
		vc.setAudioEnabled(false);
		vc.setTargetPort(socket.getLocalPort());
		// Local port is target plus 2, so the service's own port never equals the bound test
		// socket's port.
		vc.setLocalPort(socket.getLocalPort() + 2);
		
		// the surfaces shown as the window shows them
		JFrame frame = new JFrame();
		frame.setLayout(new FlowLayout());
		// The casts expect both video surfaces to be AWT Canvas components, and they are shown in
		// a visible frame before the stream starts.
		frame.add((Canvas) vc.getVideoLocalComponent());
		frame.add((Canvas) vc.getVideoRemoteComponent());
		frame.pack();
		frame.setVisible(true);
		
		try {
			assertNull(vc.reconfigure());
			assertNull(vc.start("127.0.0.1"));
			
			DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
			// receive blocks for at most 15 seconds; a timeout here throws SocketTimeoutException
			// and fails the test.
			socket.setSoTimeout(15000);
			socket.receive(packet);
			
			assertNull(vc.stop());
			long stopped = System.currentTimeMillis();
			socket.setSoTimeout(1000);
			// Packets already under way are read until one full second passes with none. The time
			// since stop must then be below 4 seconds; for example, a last packet at 2.5 seconds
			// ends the loop near 3.5 seconds and passes.
			try {
				// what was under way when it stopped
				while(true){
					socket.receive(packet);
				}
			} catch (SocketTimeoutException e) {
				// ended; the picture alone would go on for 10 s
				assertTrue("the stream goes on after stop()", System.currentTimeMillis() - stopped < 4000);
			}
		} finally {
			// Runs even after a failed assertion, so no stream, socket or window outlives the
			// test.
			vc.stop();
			socket.close();
			frame.dispose();
		}
	}

	@Test
	public void nothingToSendIsAMessage() {
		VlcProcessor processor = new VlcProcessor();
		// A new Configuration rather than the shared instance, so this test changes nothing the
		// others see.
		IConfiguration config = new Configuration();
		processor.init(config);
		processor.autoConfig();
		assertNull(processor.validate());
		
		config.setAudioEnabled(false);
		config.setVideoEnabled(false);
		assertNotNull(processor.validate());
	}
}
