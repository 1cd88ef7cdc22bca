/*
 * Tells a grid how many columns each position spans, with one rule per screen type picked by kind.
 * Each rule reads the item at the position from source's adapter or view model list. It returns 1
 * for the screen's usual items, fixed spans for search results, and emptyType for other rows; on
 * the list-backed screens only title rows get emptyType.
 */
package app.action;

import app.dynamic.list.DynamicFragment;
import app.dynamic.list.ListItem;
import app.dynamic.list.TitleItem;
import app.keyboard.themelist.ThemeListFragment;
import com.syrovio.keyboard.theme.KeyboardTheme;
import com.syrovio.wallpaper.data.model.Wallpaper;
import com.syrovio.wallpaper.ui.result.WallpaperSetSuccessActivity;
import com.syrovio.wallpaper.ui.search.SearchActivity;
import wallpaper.element.ElementPickerFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Returns the span size of the item at a position, per source screen.
public final class WallpaperPagerAdapter extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    /**
     * kind decides how source is cast below, so source must have the matching type or getSpanSize throws
     * ClassCastException.
     */
    public final int kind;
    public final Object source;
    /**
     * Span for rows that are not the screen's regular cells; e.g. with emptyType 2, a
     * non-Wallpaper row in kind 0 spans 2 columns.
     */
    public final int emptyType;

    /**
     * Note the argument order: emptyType comes before kind and source.
     */
    public WallpaperPagerAdapter(int emptyType, int kind, Object source) {
        super();
        this.kind = kind;
        this.source = source;
        this.emptyType = emptyType;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (kind) {
            case 0: {
                int wallset =
                        ((PagedListFragment) source).getAdapter().getItem(position) instanceof Wallpaper ?
                                1 : emptyType;
                return wallset;
            }
            case 1: {
                int keyboard =
                        ((ThemeListFragment) source).getAdapter().getItem(position) instanceof KeyboardTheme ?
                                1 : emptyType;
                return keyboard;
            }
            case 2: {
                int setWall =
                        ((WallpaperSetSuccessActivity) source).getAdapter().getItem(position) instanceof Wallpaper ?
                                1 : emptyType;
                return setWall;
            }
            case 3: {
                Object item = ((SearchActivity) source).getAdapter().getItem(position);
                // Search mixes types: a KeyboardTheme spans 3 and a Wallpaper 2 regardless of
                // emptyType, and only other items use it.
                return item instanceof KeyboardTheme ? 3 :
                        (item instanceof Wallpaper ? 2 : emptyType);
            }
            case 4: {
                List list = (List) ((DynamicFragment) source).getViewModel().items.getValue();
                // getOrNull gives null for a position outside the list, and a null list yields
                // null too, so those positions span 1 rather than throwing.
                ListItem item = list != null ? (ListItem) CollectionsKt.getOrNull(list, position) : null;
                if (item instanceof TitleItem) {
                    return emptyType;
                } else {
                    return 1;
                }
            }
            // Kind 5 falls here, along with any code above 5; it reads the element picker's list
            // the same way as kind 4.
            default: {
                List list = (List) ((ElementPickerFragment) source).getViewModel().items.getValue();
                ListItem item = list != null ? (ListItem) CollectionsKt.getOrNull(list, position) : null;
                if (item instanceof TitleItem) {
                    return emptyType;
                }
                return 1;
            }
        }
    }
}
