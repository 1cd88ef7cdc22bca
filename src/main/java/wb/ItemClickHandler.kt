package wb

/** Click callback of the search and path adapters; holders cast it to the arity they call. */
typealias ItemClickHandler = Function<Any?>
