/*
 * A list entry that carries only a title. Two entries are equal when their titles are equal.
 */
package app.dynamic.list

data class TitleItem(val title: String) : ListItem
