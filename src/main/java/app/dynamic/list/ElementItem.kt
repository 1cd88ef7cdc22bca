/*
 * Wraps one DynamicElement as a list entry. Equality follows the element.
 */
package app.dynamic.list

import com.syrovio.wallpaper.data.model.DynamicElement

data class ElementItem(val element: DynamicElement) : ListItem
