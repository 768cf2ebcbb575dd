/*
 * Runnable that, each time it runs, fetches the owner of the given service, calls ensureReady on
 * it, and then passes it the stored item and details for processing.
 */
package app.internal.tasks;

import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzr;

public final class ServiceRequestTask implements Runnable {

    public final zzr item;
    public final MeasurementService service;
    public final zzm details;

    public ServiceRequestTask(MeasurementService service, zzr item, zzm details) {
        this.service = service;
        this.item = item;
        this.details = details;

    }

    @Override
    public final void run() {
        // getOwner is called separately for each step, so both calls go through whatever owner the
        // service returns at that moment.
        MeasurementService.getOwner(service).ensureReady();
        MeasurementService.getOwner(service).processItem(item, details);

    }

}
