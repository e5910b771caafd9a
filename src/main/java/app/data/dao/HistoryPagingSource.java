package app.data.dao;

/** The paging source HistoryDao names; nothing implements or calls HistoryDao yet. */
public abstract class HistoryPagingSource {
}
