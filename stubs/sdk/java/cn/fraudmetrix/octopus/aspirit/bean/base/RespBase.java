// Stand-in for the Octopus SDK's RespBase (vendor AAR no registry serves): the SDK server's reply head
// (code 0 = success).
package cn.fraudmetrix.octopus.aspirit.bean.base;

public class RespBase {
    public int code;
    public String message;
}
