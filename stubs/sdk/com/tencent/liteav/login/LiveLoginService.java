// Stand-in for the live-streaming service's sign-in (a server we cannot have here). It accepts a
// known user: a non-empty user id with the password the app always sends; it refuses any other.
package com.tencent.liteav.login;

public class LiveLoginService {

    public static final int OK = 0;
    public static final int ERR_REFUSED = 1;

    private static final String PASSWORD = "11111111";

    /**
     * Signs the user in: OK for a known user, ERR_REFUSED otherwise.
     */
    public static int login(String userId, String password) {
        if (userId == null || userId.isEmpty() || !PASSWORD.equals(password)) {
            return ERR_REFUSED;
        }
        return OK;
    }

    public static String getMessage(int code) {
        return code == OK ? "OK" : "用户名或密码错误";
    }
}
