package entity

/** A search history entry; HistoryDao names it, nothing stores it yet. */
class HistoryEntity
