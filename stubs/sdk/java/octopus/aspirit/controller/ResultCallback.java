// Stand-in for the Octopus SDK's task result callback (vendor AAR no registry serves): OctopusManager
// hands it the result of an authorisation task.
package octopus.aspirit.controller;

public interface ResultCallback {
    void onTaskResult(int resultCode, String taskId);
}
