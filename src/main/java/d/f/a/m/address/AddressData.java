/*
 * Holds the current address choice as four levels: province, city, district and town. It also
 * holds the name lists that offer options at each level. Each level below provinces is looked up
 * in a map keyed by the name chosen one level above. clearFromLevel resets the choices below a
 * level, so a new higher-level pick never keeps a stale lower one. The text fields start as empty
 * strings, so getFullAddress can join them without null checks.
 */
package d.f.a.m.address;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址数据
 */
public class AddressData {
    public String province;
    public String city;
    public String district;
    public String town;
    public String extra;

    /**
     * Level 1 options; the three maps below serve levels 2 to 4, each keyed by the parent's name.
     */
    public String[] provinceNames;
    public Map<String, String[]> cityMap = new HashMap<String, String[]>();
    public Map<String, String[]> districtMap = new HashMap<String, String[]>();
    public Map<String, String[]> townMap = new HashMap<String, String[]>();

    public int height;

    public AddressData() {
        this.province = "";
        this.city = "";
        this.district = "";
        this.town = "";
        this.extra = "";
        this.height = 0;
    }

    public String getProvince() {
        return province;
    }

    public String getTown() {
        return town;
    }

    public Map<String, String[]> getCityMap() {
        return cityMap;
    }

    public String getCity() {
        return city;
    }

    /**
     * 获取完整的地址
     */
    public String getFullAddress() {
        // The parts are joined with no separator, and cleared levels add nothing because they hold
        // empty strings.
        return province + city + district + town;
    }

    public String getDistrict() {
        return district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvinceNames(String[] provinceNames) {
        this.provinceNames = provinceNames;
    }

    /**
     * Level 1 ignores selectedName. Levels 2 to 4 return null when the map has no entry for that
     * name, and any other level returns an empty array.
     */
    public String[] getItemsByLevel(int level, String selectedName) {
        String[] data = new String[0];
        switch (level) {
            case 1:
                data = this.provinceNames;
                break;
            case 2:
                data = this.cityMap.get(selectedName);
                break;
            case 3:
                data = this.districtMap.get(selectedName);
                break;
            case 4:
                data = this.townMap.get(selectedName);
                break;
            default:
                break;
        }
        return data;
    }

    public void setTownMap(Map<String, String[]> townMap) {
        this.townMap = townMap;
    }

    /**
     * 从某个级别以后清空原来选中的子级数据
     */
    public void clearFromLevel(int index) {
        Log.i("--", "index:" + index);
        // The cases fall through with no breaks. Index 1 clears city, district and town, index 2
        // clears district and town, index 3 clears town only, and any other index clears nothing.
        // Province is never cleared here.
        switch (index) {
            case 1:
                this.city = "";
            case 2:
                this.district = "";
            case 3:
                this.town = "";
            default:
                break;
        }
    }

    public void setCityMap(Map<String, String[]> cityMap) {
        this.cityMap = cityMap;
    }

    public void setDistrictMap(Map<String, String[]> districtMap) {
        this.districtMap = districtMap;
    }
}
