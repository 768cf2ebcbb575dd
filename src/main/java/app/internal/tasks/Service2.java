package app.internal.tasks;

import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzr;

/**
 * The service whose owner the request and upload tasks hand their work to.
 */
public class Service2 {

    public final Owner owner;

    public Service2(Owner owner) {
        this.owner = owner;
    }

    public static Owner getOwner(Service2 service) {
        return service.owner;
    }

    public interface Owner {
        void ensureReady();

        void processItem(zzr item, zzm details);

        void processDetails(zzm details);
    }
}
