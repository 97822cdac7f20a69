package android.databinding;

/**
 * The instance binding adapters' owners, handed to the bindings that call them. LockViewModel's
 * getter joins when LockViewModel is in the build.
 */
public interface DataBindingComponent {
}
