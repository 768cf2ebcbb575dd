package app.rx.model;

/**
 * RxBus 事件内容
 */
public class SecretBox {

    public String secret;

    public SecretBox(String secret) {
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }
}
