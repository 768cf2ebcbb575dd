// Stand-in for the Octopus SDK's LogInfoBean (vendor AAR no registry serves): the task log sent to the
// SDK's log upload, as JSON.
package cn.fraudmetrix.octopus.aspirit.bean;

public class LogInfoBean {
    public String stage;
    public String sdk_version;
}
