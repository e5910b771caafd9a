package b8

/** The dates a search covers: all of them, or the range the user chose. */
enum class SearchDateRange {
    ALL,
    CUSTOM
}
