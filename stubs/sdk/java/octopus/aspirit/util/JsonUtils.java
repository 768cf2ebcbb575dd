// Stand-in for the Octopus SDK's JsonUtils (vendor AAR no registry serves): JSON reading (fastjson) and
// the port of the LocalServer through which the SDK screen reports to OctopusManager. The port is a free
// loopback port, picked once per process, so the SDK screen must run in the app's process.
package octopus.aspirit.util;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public final class JsonUtils {

    private static int localServerPort;

    private JsonUtils() {
    }

    /** null when json is not an object of that class. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            Logger.e("fromJson " + e.getMessage());
            return null;
        }
    }

    public static synchronized int getLocalServerPort() {
        if (localServerPort == 0) {
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                localServerPort = probe.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return localServerPort;
    }
}
