package app.factory

/**
 * Made by VisitTypeProviderFactory, which on making it reads the visit type and marks the user a
 * returning visitor.
 */
class VisitTypeProvider
