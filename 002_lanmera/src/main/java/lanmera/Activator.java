/*
 * Ties the bundle lifecycle to a video-conferencing window: start looks up the IVideoConference
 * service and builds a VcGui around it when both reference and service exist; stop closes that
 * window, stops the conference and releases the service.
 */
package lanmera;

import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.IVideoConference;
import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.VcControl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class Activator implements BundleActivator {
	ServiceReference serviceReference;
	VcGui vcGui;

	@Override
	public void start(BundleContext context) throws Exception {
		serviceReference = context.getServiceReference(IVideoConference.class.getName());
		if(serviceReference != null){
			// The service object is cast to VcControl, and VcGui also casts it to VcConfig, so it
			// must implement both types.
			VcControl vc = (VcControl) context.getService(serviceReference);
			if(vc != null){
				vcGui = new VcGui(vc);
			}
		}
		
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		if(vcGui != null){
			vcGui.frame.dispose();
			vcGui.vcControl.stop();
		}
		if(serviceReference != null){
			context.ungetService(serviceReference);
		}
	}

}
