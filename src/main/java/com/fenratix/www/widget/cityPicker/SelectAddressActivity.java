/*
 * Reads a province, city and district hierarchy from an XML asset and lets the user drill down
 * through it one level at a time in a single list, then returns the chosen parts as an activity
 * result. initView parses the asset into name arrays and parent-keyed maps, hands them to an
 * AddressData model, and shows the first level. The radio buttons act as level tabs: tapping one
 * sets index to its level and refills the list with the children of the previous tab's label. The
 * fields index, currentNames and adapter are shared with SubAreaLoader and exposed through the
 * static accessors, and views must be bound before any of these run.
 */
package com.fenratix.www.widget.cityPicker;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity;

import app.util.AppUtil;
import d.f.a.m.address.AddressAdapter;
import d.f.a.m.address.AddressData;
import d.f.a.m.address.AddressItemClickListener;
import d.f.a.m.address.AddressXmlHandler;
import d.f.a.m.address.City;
import d.f.a.m.address.District;
import d.f.a.m.address.Province;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the lookup maps and the current selection; it receives the parsed data in initView.
     */
    public AddressData addressModel;
    public RadioButton mTextFirst, mTextSecond, mTextThird, mTextFourth;
    public ListView pickerList;
    public TextView pickerConfirm;
    public RadioGroup groupSelect;

    /**
     * Province names in asset order; this becomes the level-1 list.
     */
    public String[] provinceNames;
    /**
     * Maps a province name to its city names, and cityAreaMap maps a city name to its district
     * names, so a repeated name replaces the earlier entry.
     */
    public Map<String, String[]> provinceCityMap = new HashMap<>();
    public Map<String, String[]> cityAreaMap = new HashMap<>();
    public String[] currentNames;

    /**
     * Current level, starting at 1: 1 province, 2 city, 3 district, 4 town.
     */
    public int index = 1;
    public AddressAdapter adapter;
    /**
     * District name to district code, filled during parsing.
     */
    public Map<String, String> areaCodeMap = new HashMap<>();

    /**
     * Names and code of the first province, its first city and that city's first district, set
     * only when parsing reaches them.
     */
    public String defaultProvince;
    public String defaultCity;
    public String defaultArea = "";
    public String defaultAreaCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.select_address));

        addressModel = new AddressData();

        // Parsing must finish before the setters below, since it fills provinceNames and both
        // maps, and bindViews must precede loadCurrentLevel, which uses the list and buttons.
        parseAddressData();
        bindViews();

        addressModel.setProvinceNames(provinceNames);
        addressModel.setCityMap(provinceCityMap);
        addressModel.setDistrictMap(cityAreaMap);
        // An empty town map is passed, so no town names come from the asset.
        addressModel.setTownMap(new HashMap<String, String[]>());

        loadCurrentLevel();
    }

    public final void loadCurrentLevel() {
        // Level 1 has no parent, so an empty parent name is passed.
        currentNames = addressModel.getItemsByLevel(index, "");
        adapter = new AddressAdapter(this, currentNames);
        pickerList.setAdapter(adapter);

        // This fixed label stays on the first tab until the model holds a province.
        mTextFirst.setText("Sumatera");

        // Each deeper tab label is set only when every level above it is non-empty, e.g. a
        // province and city with no district fill only the first two.
        if (!TextUtils.isEmpty(addressModel.getProvince())) {
            mTextFirst.setText(addressModel.getProvince());
            if (!TextUtils.isEmpty(addressModel.getCity())) {
                mTextSecond.setText(addressModel.getCity());
                if (!TextUtils.isEmpty(addressModel.getDistrict())) {
                    mTextThird.setText(addressModel.getDistrict());
                    if (!TextUtils.isEmpty(addressModel.getTown())) {
                        mTextFourth.setText(addressModel.getTown());
                    }
                }

            }
            mTextFirst.setChecked(true);
        }


        // The listener gets this activity, whose state it can reach through the static accessors
        // below.
        pickerList.setOnItemClickListener(new AddressItemClickListener(this));
    }

    /**
     * Static accessors give classes holding an activity reference its shared fields.
     */
    public static String[] getCurrentNames(SelectAddressActivity activity) {
        return activity.currentNames;
    }

    public static AddressData getAddressModel(SelectAddressActivity activity) {
        return activity.addressModel;
    }

    public static int getIndex(SelectAddressActivity activity) {
        return activity.index;
    }

    public static RadioButton getFirstButton(SelectAddressActivity activity) {
        return activity.mTextFirst;
    }

    public static RadioButton getSecondButton(SelectAddressActivity activity) {
        return activity.mTextSecond;
    }

    public static RadioButton getThirdButton(SelectAddressActivity activity) {
        return activity.mTextThird;
    }

    public static RadioButton getFourthButton(SelectAddressActivity activity) {
        return activity.mTextFourth;
    }

    public static RadioGroup getGroupSelect(SelectAddressActivity activity) {
        return activity.groupSelect;
    }

    public static TextView getConfirmView(SelectAddressActivity activity) {
        return activity.pickerConfirm;
    }

    /**
     * 绑定视图控件
     */
    public final void bindViews() {
        pickerConfirm = findViewById(R.id.pickerConfirm);
        groupSelect = findViewById(R.id.groupSelect);
        mTextFirst = findViewById(R.id.mTextFirst);
        mTextSecond = findViewById(R.id.mTextSecond);
        mTextThird = findViewById(R.id.mTextThird);
        mTextFourth = findViewById(R.id.mTextFourth);
        pickerList = findViewById(R.id.pickerList);

        // The tabs registered here and the confirm view all route to onClick.
        mTextFirst.setOnClickListener(this);
        mTextSecond.setOnClickListener(this);
        mTextThird.setOnClickListener(this);
        pickerConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab lists the children of the label on the tab before it; e.g. tapping the second
        // tab while the first shows a province name lists that province's cities.
        switch (v.getId()) {
            case R.id.mTextFirst:
                index = 1;
                currentNames = addressModel.getItemsByLevel(index, "");
                adapter.setItems(currentNames);
                break;
            case R.id.mTextSecond:
                index = 2;
                currentNames = addressModel.getItemsByLevel(index, mTextFirst.getText().toString());
                adapter.setItems(currentNames);
                break;
            case R.id.mTextThird:
                index = 3;
                currentNames = addressModel.getItemsByLevel(index, mTextSecond.getText().toString());
                adapter.setItems(currentNames);
                // Confirm becomes visible once the district level is listed.
                pickerConfirm.setVisibility(View.VISIBLE);
                break;
            case R.id.mTextFourth:
                index = 4;
                currentNames = addressModel.getItemsByLevel(index, mTextFourth.getText().toString());
                adapter.setItems(currentNames);
                break;
            case R.id.pickerConfirm:
                Intent intent = new Intent();
                // The caller reads the full address and its three parts under these extra keys.
                intent.putExtra("address", addressModel.getFullAddress());
                intent.putExtra("mFirstText", addressModel.getProvince());
                intent.putExtra("mSecondText", addressModel.getCity());
                intent.putExtra("mThirdText", addressModel.getDistrict());
                setResult(RESULT_OK, intent);
                finish();
            default:
                break;
        }
    }


    /**
     * Moves the list one level down from a chosen name, using the activity's index, adapter and
     * currentNames.
     */
    public class SubAreaLoader {
        public String text;
        public Map<String, String[]> data;

        public SubAreaLoader(String text, Map<String, String[]> data) {
            this.text = text;
            this.data = data;
        }

        public void invoke() {
            // With an empty map the selection has no children to show, so nothing changes.
            if (!data.isEmpty()) {
                String[] nextNames = addressModel.getItemsByLevel(index + 1, text);

                // index advances only when the next level has items, so choosing a leaf leaves the
                // list and level as they are; e.g. at index 2 a city with districts moves to 3.
                if (nextNames != null && nextNames.length > 0) {
                    currentNames = nextNames;
                    adapter.setItems(currentNames);
                    index++;
                }
            }
        }
    }

    public void parseAddressData() {
        AssetManager assetManager = getAssets();//获得assets资源管理器
        InputStream inputStream = null;

        try {
            // The asset is parsed with SAX, and the handler collects the Province, City and
            // District tree.
            inputStream = assetManager.open("province_data1.xml");//使用assets管理器打开assets中的文件
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            AddressXmlHandler handler = new AddressXmlHandler();

            parser.parse(inputStream, handler);
            inputStream.close();

            List<Province> provinceList = handler.getProvinces();

            // Defaults come from the first entries only, e.g. the first district of the first city
            // of the first province.
            if (provinceList != null && !provinceList.isEmpty()) {
                defaultProvince = provinceList.get(0).getName();

                List<City> cityList = provinceList.get(0).getCities();
                if (cityList != null && !cityList.isEmpty()) {
                    defaultCity = cityList.get(0).getName();
                    List<District> districtList = cityList.get(0).getDistricts();
                    defaultArea = districtList.get(0).getName();
                    defaultAreaCode = districtList.get(0).getCode();
                }
            }

            // Arrays are sized to each list, so names keep their asset order.
            provinceNames = new String[provinceList.size()];

            for (int x = 0; x < provinceList.size(); x++) {
                provinceNames[x] = provinceList.get(x).getName();

                String[] cityName;
                String[] districtName;
                List<City> cityList = provinceList.get(x).getCities();
                cityName = new String[cityList.size()];

                for (int y = 0; y < cityList.size(); y++) {
                    cityName[y] = cityList.get(y).getName();

                    List<District> districtList = cityList.get(y).getDistricts();
                    districtName = new String[districtList.size()];
                    District[] cityData;
                    cityData = new District[districtList.size()];

                    for (int z = 0; z < districtList.size(); z++) {
                        // The District is built only to read its name back into districtName.
                        District item = new District(districtList.get(z).getName(), districtList.get(z).getCode());
                        // Codes are keyed by district name, so a name repeated across cities keeps
                        // the last code read.
                        areaCodeMap.put(districtList.get(z).getName(), districtList.get(z).getCode());
                        cityData[z] = item;

                        districtName[z] = item.getName();
                    }

                    // Districts are stored under the city name, and cities under the province name
                    // after each inner loop finishes.
                    cityAreaMap.put(cityName[y], districtName);
                }
                provinceCityMap.put(provinceList.get(x).getName(), cityName);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
