package friendpicker.internal.core.ui.picker.filter

/**
 * Something that a search keyword is matched against.
 */
interface Filterable {
  fun getFilterKeyword(): String
}
