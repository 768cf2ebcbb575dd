/*
 * Callback that reports a proportion together with a maximum height.
 */
package d.f.a.m.callback;

public interface SizeCallback {

	void onOffsetChanged(int proportion, int max_height);
}
