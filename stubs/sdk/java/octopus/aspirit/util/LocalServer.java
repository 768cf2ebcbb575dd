// Stand-in for the Octopus SDK's LocalServer (vendor AAR no registry serves): a loopback socket server
// thread; each connection carries one message (UTF-8 JSON), handed to the listener. sendTaskResult is the
// SDK screen's side: it reports a task result as the message LocalServerHandler reads.
package octopus.aspirit.util;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

import session.SpiritConfig;

public class LocalServer extends Thread {

    public abstract static class MessageListener {
        public abstract void onLocalServerMessage(String message);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final int port;
    private final MessageListener listener;

    public LocalServer(int port, MessageListener listener) {
        super("octopus-local-server");
        this.port = port;
        this.listener = listener;
        setDaemon(true);
    }

    @Override
    public void run() {
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            while (!isInterrupted()) {
                try (Socket client = server.accept(); InputStream in = client.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                    listener.onLocalServerMessage(new String(bytes.toByteArray(), UTF8));
                } catch (IOException e) {
                    Logger.e("local server message " + e.getMessage());
                }
            }
        } catch (IOException e) {
            Logger.e("local server stopped " + e.getMessage());
        }
    }

    /** Sends a task result to the LocalServer of this process; returns once it is sent. */
    public static void sendTaskResult(String taskId, int resultCode) {
        JSONObject message = new JSONObject();
        message.put("octopus_socket_action_type", SpiritConfig.actionTaskResult);
        message.put("task_result_id", taskId == null ? "" : taskId);
        message.put("task_result_code", resultCode);
        final byte[] bytes = message.toJSONString().getBytes(UTF8);
        final int port = JsonUtils.getLocalServerPort();
        // Sockets may not be used on the main thread: send from another one and wait for it.
        Thread sender = new Thread(() -> {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port); OutputStream out = socket.getOutputStream()) {
                out.write(bytes);
            } catch (IOException e) {
                Logger.e("task result not sent " + e.getMessage());
            }
        }, "octopus-task-result");
        sender.start();
        try {
            sender.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
