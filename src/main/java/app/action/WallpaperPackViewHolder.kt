/*
 * Shows one wallpaper pack as a nested horizontal list. Each holder owns its own
 * BackgroundAdapter, whose onColorSelected receives f, while a tap on the image view calls
 * function through ClickCallbackListener with code 0. bind copies the pack's wallpapers into that
 * adapter.
 */
package app.action

import app.ui.binding.HorizontalListBinding
import app.icons.WallpaperPack
import app.recycler.ViewHolderBase
import app.ui.background.BackgroundAdapter

class WallpaperPackViewHolder(
    binding: HorizontalListBinding,
    function: (Any) -> Unit,
    f: (Any, Int) -> Unit,
) : ViewHolderBase(binding.rootLayout) {
    val adapter: BackgroundAdapter
    init {
        adapter = BackgroundAdapter()
        binding.listView.apply {
            setHasFixedSize(true)
            // The qualified this selects the holder's adapter field, because a bare adapter here
            // would mean the RecyclerView's own property.
            adapter = this@WallpaperPackViewHolder.adapter
        }
        adapter.onColorSelected = f
        binding.imageView.setOnClickListener(
            ClickCallbackListener(0, function)
        )
    }

    fun bind(wallpaperPack: WallpaperPack) {
        val items = wallpaperPack.wallpapers
        // Binding replaces the whole item list and redraws everything.
        // The no-argument adapter keeps its items in an ArrayList.
        @Suppress("UNCHECKED_CAST")
        (adapter.items as ArrayList<Any?>).run {
            clear()
            addAll(items)
        }
        adapter.notifyDataSetChanged()
    }
}
