/*
 * Acts as a coroutine exception handler for fourteen owner types. Each constructor stores its
 * owner in target and tags it with a fixed kind code from 0 to 13. When a coroutine running with
 * this element fails, handleException switches on kind, casts target back and updates that owner's
 * state. Most owners get a LiveData flag set to false, and those holding a list also get a second
 * flag set to true when that list is null or empty. The rest clear a job field, pass the exception
 * to a stored callback, or post a navigation value.
 */
package app.action;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.art.build.BaseElementOverlay;
import app.zallerio.ui.FontListViewModel;
import app.emoticon2.EmoticonPagerView;
import app.hashtag.ui.HashtagViewModel;
import app.keyboard.themelist.ThemeViewModel2;
import app.mask.ParallaxImageLoader;
import app.parallax.maker.MakerViewModel;
import app.startup.SplashViewModel;
import app.util.ValueHolder;
import app.jalvomex.WallpaperMakerViewModel;
import app.wallpaper.setup.WallpaperSetupViewModel;
import lanvanix.LanvaNixViewModel;
import emoticon.list.EmoticonViewModel;
import imagejob.ImageJobHolder;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

// Resets the owner's loading state when one of its coroutines fails; kind selects the owner type.
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Only the constructor sets this, so it always matches target's type and the cast in
     * handleException succeeds.
     */
    public final int kind;
    public final Object target;

    public CoroutineErrorHandler(WallpaperMakerViewModel viewModel) {
        // Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery
        // find this element as the context's exception handler; a context keeps one element per
        // key, so adding another handler replaces this one.
        super(CoroutineExceptionHandler.Key);
        kind = 3;
        target = viewModel;
    }

    public CoroutineErrorHandler(PagedViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 0;
        target = viewModel;
    }

    public CoroutineErrorHandler(SplashViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 6;
        target = viewModel;
    }

    public CoroutineErrorHandler(EmoticonViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 9;
        target = viewModel;
    }

    public CoroutineErrorHandler(BaseElementOverlay overlay) {
        super(CoroutineExceptionHandler.Key);
        kind = 7;
        target = overlay;
    }

    public CoroutineErrorHandler(EmoticonPagerView view) {
        super(CoroutineExceptionHandler.Key);
        kind = 8;
        target = view;
    }

    public CoroutineErrorHandler(ParallaxImageLoader loader) {
        super(CoroutineExceptionHandler.Key);
        kind = 11;
        target = loader;
    }

    public CoroutineErrorHandler(LanvaNixViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 1;
        target = viewModel;
    }

    public CoroutineErrorHandler(MakerViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 2;
        target = viewModel;
    }

    public CoroutineErrorHandler(FontListViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 4;
        target = viewModel;
    }

    public CoroutineErrorHandler(ThemeViewModel2 viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 5;
        target = viewModel;
    }

    public CoroutineErrorHandler(WallpaperSetupViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 10;
        target = viewModel;
    }

    public CoroutineErrorHandler(ImageJobHolder holder) {
        super(CoroutineExceptionHandler.Key);
        kind = 12;
        target = holder;
    }

    public CoroutineErrorHandler(HashtagViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 13;
        target = viewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (kind) {
            case 0: {
                PagedViewModel viewModel = (PagedViewModel) target;
                // The loading flag goes off on every failure, but the empty flag is raised only
                // when nothing had loaded, so a failure after three pages leaves isEmpty
                // untouched.
                viewModel.isLoading().setValue(false);
                // A list that was never posted reads as null, which counts as empty here.
                Collection collection = (Collection) (List) viewModel.getMutablePages().getValue();
                if (collection == null || collection.isEmpty()) {
                    viewModel.isEmpty().setValue(true);
                }
                return;
            }
            case 1: {
                LanvaNixViewModel viewModel = (LanvaNixViewModel) target;
                viewModel.getLoadingState().setValue(false);
                Collection collection = (Collection) (List) viewModel.getListState().getValue();
                if (collection == null || collection.isEmpty()) {
                    viewModel.getEmptyState().setValue(true);
                }
                return;
            }
            case 2: {
                ((MakerViewModel) target).mutableLoading.setValue(false);
                return;
            }
            case 3: {
                ((WallpaperMakerViewModel) target).mutableLoading.setValue(false);
                return;
            }
            case 4: {
                FontListViewModel viewModel = (FontListViewModel) target;
                viewModel.getMutableLoading().setValue(false);
                Collection collection = (Collection) (List) viewModel.getMutableFonts().getValue();
                if (collection == null || collection.isEmpty()) {
                    viewModel.getMutableError().setValue(true);
                }
                return;
            }
            case 5: {
                ThemeViewModel2 viewModel = (ThemeViewModel2) target;
                // Here mutableVisible is the flag cleared, and mutableLoading is the one set to
                // true when the theme list is null or empty.
                viewModel.mutableVisible.setValue(false);
                Collection collection = (Collection) (List) viewModel.mutableThemes.getValue();
                if (collection == null || collection.isEmpty()) {
                    viewModel.mutableLoading.setValue(true);
                }
                return;
            }
            // A fresh ValueHolder wrapping Unit is posted on each failure, so observers receive a
            // new object every time.
            case 6: {
                ((SplashViewModel) target).getNavigationState().setValue(new ValueHolder(Unit.INSTANCE));
                return;
            }
            case 7: {
                // The overlay's anchorView field is read as a callback taking the Throwable; when
                // it is null the failure is dropped without any state change.
                Function1<Throwable, Unit> callback = (Function1<Throwable, Unit>) ((BaseElementOverlay) target).anchorView;
                if (callback != null) {
                    callback.invoke(exception);
                }
                return;
            }
            // Only the job reference is cleared; no flag or callback is touched.
            case 8: {
                ((EmoticonPagerView) target).job = null;
                return;
            }
            case 9: {
                EmoticonViewModel viewModel = (EmoticonViewModel) target;
                viewModel.getLoadingData().setValue(false);
                Collection collection = (Collection) (List) viewModel.getEmoticonsData().getValue();
                if (collection == null || collection.isEmpty()) {
                    viewModel.getEmptyData().setValue(true);
                }
                return;
            }
            case 10: {
                ((WallpaperSetupViewModel) target).mutableToggle.setValue(false);
                return;
            }
            case 11: {
                // As with the overlay, the loader's onError callback receives the exception, and
                // nothing happens when it is null.
                Function1<Throwable, Unit> onError = (Function1<Throwable, Unit>) ((ParallaxImageLoader) target).onError;
                if (onError != null) {
                    onError.invoke(exception);
                }
                return;
            }
            case 12: {
                ((ImageJobHolder) target).job = null;
                return;
            }
            // Kind 13, the only code no earlier case takes, lands here; the hashtag model gets the
            // same loading-off and empty-if-nothing-loaded handling as the paged model.
            default: {
                HashtagViewModel viewModel = (HashtagViewModel) target;
                viewModel.getLoading().setValue(false);
                Collection collection = (Collection) (List) viewModel.getHashtags().getValue();
                if (collection == null || collection.isEmpty()) {
                    viewModel.getEmpty().setValue(true);
                }
                return;
            }
        }
    }
}
