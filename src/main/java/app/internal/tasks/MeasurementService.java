package app.internal.tasks;

import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzr;

/**
 * The service whose owner the request and upload tasks hand their work to.
 */
public class MeasurementService {

    public final Owner owner;

    public MeasurementService(Owner owner) {
        this.owner = owner;
    }

    public static Owner getOwner(MeasurementService service) {
        return service.owner;
    }

    public interface Owner {
        void ensureReady();

        void processItem(zzr item, zzm details);

        void processDetails(zzm details);
    }
}
