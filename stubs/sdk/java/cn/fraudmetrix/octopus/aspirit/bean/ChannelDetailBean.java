// Stand-in for the Octopus SDK's ChannelDetailBean (vendor AAR no registry serves): the details of the
// channel being authorised.
package cn.fraudmetrix.octopus.aspirit.bean;

public class ChannelDetailBean {
    public int wait_seconds;
    public String login_url;
}
