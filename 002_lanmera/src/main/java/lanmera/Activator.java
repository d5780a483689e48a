package lanmera;

import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.IVideoConference;
import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.VcControl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class Activator implements BundleActivator {

	@Override
	public void start(BundleContext context) throws Exception {
		ServiceReference serviceReference = context.getServiceReference(IVideoConference.class.getName());
		if(serviceReference != null){
			VcControl vc = (VcControl) context.getService(serviceReference);
			if(vc != null){
				new VcGui(vc);
			}
		}
		
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		
	}

}
