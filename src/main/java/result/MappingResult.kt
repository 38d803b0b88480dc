package result

/** A mapped answer of a repository call (what a mapper hands on when its index is not 0). */
class MappingResult
