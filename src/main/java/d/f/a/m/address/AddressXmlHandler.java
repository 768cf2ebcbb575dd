/*
 * Builds a list of provinces, each holding cities, each holding districts, from SAX events on an
 * XML document. startElement creates a fresh object for each province, city or district tag and
 * reads its name from the first attribute; a district also reads its code from the second.
 * endElement attaches the finished object to its current parent. This relies on the tags being
 * nested in that order.
 */
package d.f.a.m.address;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * xml行政区划分数据(Xml Sax解析Handler类)
 */
public class AddressXmlHandler extends DefaultHandler {

    public List<Province> provinces = new ArrayList<Province>();
    public Province currentProvince = new Province();
    public City currentCity = new City();
    public District currentDistrict = new District();

    public List<Province> getProvinces() {
        return provinces;
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // A child is attached only when its closing tag arrives, so elements are added in document
        // order. A district outside any city goes into the initial placeholder city.
        if (qName.equals("district")) {
            currentCity.getDistricts().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCities().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            currentProvince = new Province();
            // Attributes are read by position, not by name, so the name must be the first
            // attribute in the XML.
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCities(new ArrayList<City>());
        } else if (qName.equals("city")) {
            currentCity = new City();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistricts(new ArrayList<District>());
        } else if (qName.equals("district")) {
            currentDistrict = new District();
            currentDistrict.setName(attributes.getValue(0));
            // For a district, the second attribute is taken as its code.
            currentDistrict.setCode(attributes.getValue(1));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }
}
