package app.rx.model;

/**
 * RxBus 事件内容
 */
public class NonceBox {

    public String nonce;

    public NonceBox(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
