package android.databinding;

/**
 * The project's layouts use only static binding adapters, so the component holds no adapter
 * instances.
 */
public interface DataBindingComponent {
}
