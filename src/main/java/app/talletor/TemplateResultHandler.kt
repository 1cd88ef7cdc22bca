/*
 * Callback for the template screen whose kind decides the result type. Kind 0 treats the result as
 * the loaded template list and replaces the adapter's items with it. Any other kind treats it as
 * one chosen template, opens the maker with it and then shows a reward ad.
 */
package app.talletor

import ads.RewardAds
import android.content.Intent
import com.syrovio.emoticon.data.model.TalleTorTemplate
import com.syrovio.emoticon.ui.diy.maker.TalleTorMakerActivity
import com.syrovio.emoticon.ui.diy.template.TalleTorTemplateActivity

class TemplateResultHandler(val activity: TalleTorTemplateActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val list = result as List<TalleTorTemplate>
                val adapter = activity.adapter
                // Clearing before adding makes each load a full replacement rather than an append,
                // and notifyDataSetChanged redraws every row.
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            else -> {
                activity.startActivity(
                    Intent(
                        activity,
                        TalleTorMakerActivity::class.java
                    ).putExtra("text_art_template", result as TalleTorTemplate)
                )
                RewardAds.instance.show(activity)
            }
        }
    }
}
