/*
 * An empty public class that declares no fields or methods of its own.
 */
package d.f.a.m.camera.placeholder;

public class UnusedMarker {
}
