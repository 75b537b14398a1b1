// Stand-in for the DataBindingComponent interface that Android's data binding compiler generates
// for each app (no compiler runs here). This app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
