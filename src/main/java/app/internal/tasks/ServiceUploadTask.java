/*
 * Runnable that makes the service's owner ready and then hands it the stored details, in that
 * order, on every run.
 */
package app.internal.tasks;

import com.google.android.gms.measurement.internal.zzm;

public final class ServiceUploadTask implements Runnable {

    public final zzm details;
    public final MeasurementService service;

    public ServiceUploadTask(MeasurementService service, zzm details) {
        this.service = service;
        this.details = details;
    }

    @Override
    public final void run() {
        MeasurementService.getOwner(service).ensureReady();
        MeasurementService.getOwner(service).processDetails(details);
    }

}
