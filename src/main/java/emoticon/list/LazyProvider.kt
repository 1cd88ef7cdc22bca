package emoticon.list

/**
 * Value factories of [EmoticonListFragment]'s lazies, chosen by kind: 0 the emoticon text size
 * (sp), 1 the list category from the arguments, 2 the list adapter sized by kind 0.
 */
class LazyProvider<T>(private val fragment: EmoticonListFragment, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> TEXT_SIZE_SP
        1 -> fragment.requireArguments().getInt("emoticon_type")
        else -> EmoticonAdapter(fragment.headerLazy.value)
    } as T

    companion object {
        const val TEXT_SIZE_SP = 18f
    }
}
