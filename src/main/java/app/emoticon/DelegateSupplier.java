/*
 * Defers reading one ViewModel-related object from a ComponentActivity until invoke is called: the
 * store, the default factory or the default creation extras, picked by switchIndex. Nothing is
 * cached, so each invoke calls the activity getter again and returns whatever it gives at that
 * moment.
 */
package app.emoticon;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DelegateSupplier extends Lambda implements Function0 {
    /**
     * Fixed at construction; the result type of invoke depends on it, so callers must cast
     * according to the index they passed.
     */
    public final int switchIndex;
    /**
     * Every getter is called on this activity, and holding it keeps the activity reachable for as
     * long as this supplier is.
     */
    public final ComponentActivity owner;

    public DelegateSupplier(ComponentActivity owner, int switchIndex) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.switchIndex = switchIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indices 0, 1 and 2 call the factory, store and extras getters. From 3 through 28 the calls
        // cycle store, extras, factory by index mod 3, so 10 reads the extras. Any other index,
        // negatives included, reads the factory.
        switch (switchIndex) {
            case 0:
                return owner.getDefaultViewModelProviderFactory();
            case 1:
                // ComponentActivity's getViewModelStore throws IllegalStateException when the
                // activity is not yet attached to its Application, so indices that read the store
                // should run no earlier than the activity's creation.
                return owner.getViewModelStore();
            case 2:
                return owner.getDefaultViewModelCreationExtras();
            case 3:
                return owner.getViewModelStore();
            case 4:
                return owner.getDefaultViewModelCreationExtras();
            case 5:
                return owner.getDefaultViewModelProviderFactory();
            case 6:
                return owner.getViewModelStore();
            case 7:
                return owner.getDefaultViewModelCreationExtras();
            case 8:
                return owner.getDefaultViewModelProviderFactory();
            case 9:
                return owner.getViewModelStore();
            case 10:
                return owner.getDefaultViewModelCreationExtras();
            case 11:
                return owner.getDefaultViewModelProviderFactory();
            case 12:
                return owner.getViewModelStore();
            case 13:
                return owner.getDefaultViewModelCreationExtras();
            case 14:
                return owner.getDefaultViewModelProviderFactory();
            case 15:
                return owner.getViewModelStore();
            case 16:
                return owner.getDefaultViewModelCreationExtras();
            case 17:
                return owner.getDefaultViewModelProviderFactory();
            case 18:
                return owner.getViewModelStore();
            case 19:
                return owner.getDefaultViewModelCreationExtras();
            case 20:
                return owner.getDefaultViewModelProviderFactory();
            case 21:
                return owner.getViewModelStore();
            case 22:
                return owner.getDefaultViewModelCreationExtras();
            case 23:
                return owner.getDefaultViewModelProviderFactory();
            case 24:
                return owner.getViewModelStore();
            case 25:
                return owner.getDefaultViewModelCreationExtras();
            case 26:
                return owner.getDefaultViewModelProviderFactory();
            case 27:
                return owner.getViewModelStore();
            case 28:
                return owner.getDefaultViewModelCreationExtras();
            default:
                return owner.getDefaultViewModelProviderFactory();
        }
    }
}
