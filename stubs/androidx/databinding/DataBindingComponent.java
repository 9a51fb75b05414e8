// Stand-in for the unserved databinding-runtime library: only the members this app calls.
package androidx.databinding;

/** Supplies binding adapters to generated bindings. */
public interface DataBindingComponent {
}
