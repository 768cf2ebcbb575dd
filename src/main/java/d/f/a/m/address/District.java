/*
 * Holds one district's name and code, the leaf of the address tree; the no-argument constructor
 * leaves both null for the setters to fill.
 */
package d.f.a.m.address;

/**
 * 区, with its postal code
 */
public class District {
    public String name;
    public String code;

    public District() {
    }

    public District(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
