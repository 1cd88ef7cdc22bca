package app.dynamic.list

/**
 * An entry of the element picker lists: a TitleItem header or an ElementItem.
 */
interface ListItem
