package app.keyboard.themelist

import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import kotlin.jvm.internal.FunctionReferenceImpl

class ResumeReference(i: Int, c: Class<*>, s: String, s1: String, i1: Int) :
    FunctionReferenceImpl(i, c, s, s1, i1), Function1<EditableFactoryHolder, Unit> {

    override fun invoke(holder: EditableFactoryHolder) {
        with(holder.binding) {
            (i as KeyboardBackgroundView).resume()
            (v as KeyboardPreviewView).resumeLed()
        }
    }

    companion object {
        /**
         * The single shared instance that onResume passes to forEachVisibleItem, so each visible
         * holder resumes its background and preview.
         */
        val RESUME_REFERENCE = ResumeReference(1, EditableFactoryHolder::class.java, "onResume", "onResume()V", 0)
    }
}
