/*
 * Final class implementing LoginContract.LoginCallback that declares no members of its own.
 */
package app.login;

import app.contract.LoginContract;

public final class LoginAction implements LoginContract.LoginCallback {
}
