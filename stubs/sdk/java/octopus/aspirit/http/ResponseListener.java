// Stand-in for the Octopus SDK's HTTP listener (vendor AAR no registry serves). data is what the caller
// passed to HttpClient.post.
package octopus.aspirit.http;

public interface ResponseListener {
    void onUploadFailed(int code, String message, Object data);

    void onUploadSuccess(String response, Object data);
}
