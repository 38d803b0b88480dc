/*
 * Mutable holder pairing a PrimaryModel with a SecondaryModel; both fields stay null until
 * assigned.
 */
package app.holder;

import listitem.PrimaryModel;
import listitem.SecondaryModel;

public final class ModelPair {

	public PrimaryModel first;
	public SecondaryModel second;

	public ModelPair() {
	}
}
