// Stand-in for a piece of the Flutter engine's platform views: keeps the flag it is given.
package io.flutter.plugin.platform;

public final class p_2 {
    public boolean flag;

    public void i(boolean flag) {
        this.flag = flag;
    }
}
