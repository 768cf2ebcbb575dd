// Stand-in for TongDun's FMCallback (cn.tongdun.android.shell.inter, vendor SDK no registry serves):
// receives the device fingerprint ("blackBox") token.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
