package graphql

/** The data of a GraphQL query's answer; null when the answer has none. */
class QueryResponse<T>(val data: T?)
