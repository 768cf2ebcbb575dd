package app.contract;

/**
 * Contract of the login screen; LoginAction implements its callback.
 */
public interface LoginContract {

    interface LoginCallback {
    }
}
