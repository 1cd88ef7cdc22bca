package app.base

import app.sheet.SheetDialogFragment

/**
 * Empty subclass; ConstraintBindingFragment and BottomSheetBindingFragment build on it.
 */
open class BaseFragment : SheetDialogFragment()
