package app.rx.model;

import com.fenratix.www.response.BankListResponse;

import java.util.List;

/**
 * RxBus 事件内容：银行卡列表（17），或删除结果（18，name 为 "yes"）
 */
public class BankListBox {

    public String name;
    public List<BankListResponse.DataBean> data;

    public BankListBox(String name) {
        this.name = name;
    }

    public BankListBox(List<BankListResponse.DataBean> data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public List<BankListResponse.DataBean> getData() {
        return data;
    }
}
