package app.internal.tasks;

import com.google.android.gms.measurement.internal.zzm;

public final class ServiceUploadTask implements Runnable {

    public final zzm details;
    public final Service2 service;

    public ServiceUploadTask(Service2 service2, zzm details) {
        this.service = service2;
        this.details = details;
    }

    @Override
    public final void run() {
        // The owner is made ready on every run before the details are processed.
        Service2.getOwner(service).ensureReady();
        Service2.getOwner(service).processDetails(details);
    }

}
