package kotlin.text

/**
 * Both constructors pass 0 to u_2. q returns a builder's last character and throws
 * NoSuchElementException when the builder is empty.
 */
open class v_2 : u_2 {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    companion object {
        @JvmStatic
        fun q(builder: StringBuilder): Char {
            if (builder.length == 0) {
                throw NoSuchElementException("Char sequence is empty.")
            }
            return builder[builder.lastIndex]
        }
    }
}
