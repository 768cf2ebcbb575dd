// Stand-in for the Octopus SDK's OctopusParam (vendor AAR no registry serves): the customer values an
// authorisation is opened with.
package cn.fraudmetrix.octopus.aspirit.bean;

public class OctopusParam {
    public String realName;
    public String identityCode;
    public String mobile;
    public String passbackarams;
}
