package app.internal.tasks;

import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzr;

public final class ServiceRequestTask implements Runnable {

    public final zzr item;
    public final Service2 service;
    public final zzm details;

    public ServiceRequestTask(Service2 service, zzr item, zzm details) {
        this.service = service;
        this.item = item;
        this.details = details;

    }

    @Override
    public final void run() {
        // As in the upload task, the owner is made ready before the item and details are handed
        // over.
        Service2.getOwner(service).ensureReady();
        Service2.getOwner(service).processItem(item, details);

    }

}
