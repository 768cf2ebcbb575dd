/*
 * Callback that receives the full password text once it reaches six characters.
 */
package app.pay.keyboard;

public interface PasswordCompleteListener {
    void onPasswordComplete(String password);
}
