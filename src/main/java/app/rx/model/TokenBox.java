package app.rx.model;

/**
 * RxBus 事件内容
 */
public class TokenBox {

    public String token;

    public TokenBox(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
