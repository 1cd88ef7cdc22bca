/*
 * Common base that makes every subclass a bottom-sheet dialog fragment.
 */
package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseFragment : BottomSheetDialogFragment()
