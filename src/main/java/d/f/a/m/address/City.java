/*
 * Holds one city's name and its list of districts, the middle level of the province, city and
 * district address tree; both fields stay null until set.
 */
package d.f.a.m.address;

import java.util.List;

/**
 * 市
 */
public class City {
    public String name;
    public List<District> districts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<District> getDistricts() {
        return districts;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }
}
