package androidx.databinding;

/**
 * The component handed to bindings. The binding compiler normally writes this interface with a
 * getter per instance binding adapter; the app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
