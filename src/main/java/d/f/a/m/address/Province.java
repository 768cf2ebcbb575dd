/*
 * Holds a province's name and its cities, the top of the address tree that City and District
 * continue.
 */
package d.f.a.m.address;

import java.util.List;

/**
 * 省
 */
public class Province {
    public String name;
    public List<City> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
