package M5

/** The id of a row of the language list, for telling rows apart when the list changes. */
class ItemSet(@Suppress("UNUSED_PARAMETER") lambdaId: Int) : (Any) -> String {
  override fun invoke(item: Any) = item.toString()
}
