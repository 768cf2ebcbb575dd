/*
 * STAND-IN for the backend's login-password change (user/modifyLoginPassword) and phone change (user/replaceMobile),
 * part of BackendServer (tests only).
 * type 30 checks the current password (1020 with the tries left as data); type 40 sets a new one, allowed once
 * after a right type 30 check or a right SMS code check of the account's phone.
 * replaceMobile takes the SMS code sent to the new number, refuses a number another account holds, and keys the
 * account (its token, cards, loans, all it holds) by the new number.
 */
package stub.server;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class PasswordCalls {

    /** userIds whose current password was checked right and who may now set a new one. */
    private final Set<String> checked = ConcurrentHashMap.newKeySet();

    PasswordCalls(BackendServer server) {
        server.withToken("user/modifyLoginPassword", r -> {
            BackendServer.Account a = r.account;
            String password = r.get("password");
            if (password.isEmpty()) return BackendServer.reply(BackendServer.FAIL, "Kata sandi kosong", null);
            if ("30".equals(r.get("type"))) {
                if (a.passwordTries <= 0) return BackendServer.reply(BackendServer.FAIL, "Akun dikunci, atur ulang kata sandi", null);
                if (!a.password.equalsIgnoreCase(password)) {
                    a.passwordTries--;
                    return BackendServer.reply(BackendServer.PASSWORD_ERROR, "Kata sandi salah", a.passwordTries);
                }
                a.passwordTries = 5;
                checked.add(a.userId);
                return BackendServer.reply(BackendServer.OK, "sukses", null);
            }
            if ("40".equals(r.get("type"))) {
                if (!checked.remove(a.userId) && server.verified.remove(a.mobile) == null) {
                    return BackendServer.reply(BackendServer.FAIL, "Verifikasi kata sandi lama dulu", null);
                }
                a.password = password;
                a.passwordTries = 5;
                return BackendServer.reply(BackendServer.OK, "sukses", null);
            }
            return BackendServer.reply(BackendServer.FAIL, "Jenis tidak dikenal", null);
        });
        server.withToken("user/replaceMobile", r -> {
            String mobile = r.get("mobile");
            if (!r.get("code").equals(server.smsCodes.get(mobile))) return BackendServer.reply(BackendServer.FAIL, "Kode verifikasi salah", null);
            if (server.accounts.containsKey(mobile)) return BackendServer.reply(BackendServer.PHONE_REGISTERED, "Nomor ponsel sudah terdaftar", null);
            server.smsCodes.remove(mobile);
            server.accounts.remove(r.account.mobile);
            r.account.mobile = mobile;
            server.accounts.put(mobile, r.account);
            return BackendServer.reply(BackendServer.OK, "sukses", null);
        });
    }
}
