/*
 * Builds a window around one conference service object used as both VcControl and VcConfig, with
 * video canvases on top, the service's configuration panel in the centre and a Start/Stop button
 * at the bottom. The button's label holds the running state that actionPerformed switches on.
 */
package lanmera;

import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.VcConfig;
import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.VcControl;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

public class VcGui implements ActionListener{
	JFrame frame;
	JButton button;
	VcControl vcControl;
	VcConfig vcConfig; 
	
	Canvas remoteSurface;
	Canvas localSurface;
	Panel configPanel;
	
	public VcGui(VcControl vcc) {
		this.vcControl = vcc;
		this.vcConfig = (VcConfig) this.vcControl;
		
		// Both video components are cast to Canvas, so construction throws if the service returns
		// any other component type.
		remoteSurface = (Canvas) this.vcConfig.getVideoRemoteComponent();
		localSurface = (Canvas) this.vcConfig.getVideoLocalComponent();
		Panel videoPanel = new Panel();
		
		videoPanel.setLayout(new FlowLayout());
		videoPanel.add(localSurface);
		videoPanel.add(remoteSurface);
		
		configPanel = this.vcConfig.getConfigurationPanel();
		
		frame = new JFrame("Videoconferencing test");
		button = new JButton("Start");
		button.addActionListener(this);
		Panel buttonPanel = new Panel();
		buttonPanel.add(button);
				
		frame.setLayout(new BorderLayout());

		frame.add(buttonPanel,BorderLayout.SOUTH);
		frame.add(configPanel,BorderLayout.CENTER);
		frame.add(videoPanel,BorderLayout.NORTH);

		
		frame.pack();

		frame.setVisible(true);
		
		frame.addWindowListener(new WindowAdapter() {
			
			@Override
			public void windowClosing(WindowEvent e) {
				super.windowClosing(e);
				frame.dispose();
				VcGui.this.vcControl.stop();
				// Closing the window ends the whole JVM after stopping the conference.
				System.exit(0);
			}
					
		});
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if(e.getSource() instanceof JButton){
			
			// "Start" means not running: reconfigure is called before each start, and the label
			// flips so the next click stops.
			if(button.getText().equals("Start")){
				this.vcConfig.reconfigure();
				this.vcControl.start();
				button.setText("Stop");
			}else
			{
				button.setText("Start");
				this.vcControl.stop();
		
			}
		}
			
		
	}

}
