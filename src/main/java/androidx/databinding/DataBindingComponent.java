package androidx.databinding;

/**
 * What the data-binding build step would generate for this app: the component that supplies
 * instance binding adapters. This app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
