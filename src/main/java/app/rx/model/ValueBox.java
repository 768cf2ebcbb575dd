package app.rx.model;

/**
 * RxBus 事件内容
 */
public class ValueBox {

    public String value;

    public ValueBox(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
