package i5

/** Tracks a repository's requests (the sidebar repository holds one). */
class ResultHandler
