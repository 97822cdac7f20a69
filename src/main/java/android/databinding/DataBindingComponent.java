package android.databinding;

import com.zalvilor.music.viewmodels.LockViewModel;

/**
 * The instance binding adapters' owners, handed to the bindings that call them.
 */
public interface DataBindingComponent {
    LockViewModel getLockViewModel();
}
