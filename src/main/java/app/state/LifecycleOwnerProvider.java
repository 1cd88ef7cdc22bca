/*
 * A zero-argument function object that resolves a lazily held owner and returns one of two things
 * about it: the owner's ViewModelStore, or its default CreationExtras. The kind fixed at
 * construction picks which one. Each invoke call goes through lazyOwner.getValue(), so the first
 * call forces the Lazy to initialise and later calls reuse whatever value it holds. One class
 * serves many call sites by number rather than through one class per site. Every branch casts the
 * resolved value to ViewModelStoreOwner, so the Lazy must yield one.
 */
package app.state;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LifecycleOwnerProvider extends  Lambda implements Function0 {
    /**
     * Selector for invoke. Any int is accepted, because the switch has a default branch, so an
     * out-of-range kind never throws. It just takes the creation-extras path.
     */
    public final int kind;
    /**
     * Must produce a ViewModelStoreOwner. Any other value makes every branch fail with
     * ClassCastException when invoke runs.
     */
    public final Lazy lazyOwner;

    public LifecycleOwnerProvider(Lazy lazyVar, int value) {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments,
        // matching Function0.
        super(0);
        this.kind = value;
        this.lazyOwner = lazyVar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Even kinds from 0 to 28 read the view-model store; odd kinds, kinds above 28 and negative
        // kinds take the creation-extras branch.
        return switch (kind) {
            // Example: with kind 0, invoke resolves the owner and hands back its ViewModelStore.
            // No fallback exists, so the owner itself must not be null.
            case 0 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 1 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                // An owner that is not a HasDefaultViewModelProviderFactory gets CreationExtras.Empty
                // instead of an exception.
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Kind 2 repeats kind 0 exactly. The even-numbered cases differ only in which number
            // selects them.
            case 2 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            // Kind 3 repeats kind 1, including the CreationExtras.Empty fallback for owners
            // without a default factory.
            case 3 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 4 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 5 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 6 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 7 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Example: kind 8 yields the store. Kind 9, next, yields extras.
            case 8 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 9 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 10 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 11 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 12 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            // Example: kind 13 is odd, so an owner that also implements
            // HasDefaultViewModelProviderFactory returns its own default extras here.
            case 13 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 14 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 15 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 16 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 17 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 18 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 19 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 20 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 21 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 22 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 23 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 24 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 25 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 26 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            case 27 -> {
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // 28 is the last listed case. Kind 29, kind 100 and kind -1 all fall to the default
            // branch, not a store lookup.
            case 28 -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            // Catches every int not listed, which keeps the switch expression total. Its body is
            // identical to the odd-kind branches.
            default -> {
                // Like the other branches, this reads lazyOwner afresh on each call instead of
                // caching the owner in a field.
                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyOwner.getValue();
                yield value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        };
    }
}
