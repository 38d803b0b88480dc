/*
 * Fixed pairing of a PrimaryModel and a SecondaryModel exposed as a ModelPairHolder; the
 * constructor sets both final references once and accepts null for either.
 */
package app.holder;

import listitem.PrimaryModel;
import listitem.SecondaryModel;

public final class ModelPairImpl implements ModelPairHolder {

	public final PrimaryModel first;

	public final SecondaryModel second;

	public ModelPairImpl(PrimaryModel first, SecondaryModel second) {
		this.first = first;
		this.second = second;
	}
}
