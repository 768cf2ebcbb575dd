package app.rx.model;

/**
 * RxBus 事件内容
 */
public class KeyBox {

    public String key;

    public KeyBox(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
