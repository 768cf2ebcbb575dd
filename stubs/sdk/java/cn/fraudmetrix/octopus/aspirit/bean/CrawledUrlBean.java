// Stand-in for the Octopus SDK's CrawledUrlBean (vendor AAR no registry serves); the copied SDK code only
// names it as a type.
package cn.fraudmetrix.octopus.aspirit.bean;

public class CrawledUrlBean {
}
