package feature

/** The features a shop can switch on, under the name the member zone's view model reads them by. */
typealias FeatureType = config.FeatureType
