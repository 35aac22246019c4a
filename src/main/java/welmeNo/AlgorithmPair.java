/*
 * Pair of ParameterValue elements that is read from a sequence and written back as a two-element
 * encoded sequence in the same order.
 */
package welmeNo;

import java.util.Enumeration;

import der.ElementList;
import der.EncodableObject;
import der.EncodedSequence;
import der.ParameterValue;
import der.Primitive;
import der.Sequence;

public final class AlgorithmPair extends EncodableObject {
	public ParameterValue first;
	public ParameterValue second;

	public AlgorithmPair(Sequence sequence) {
		Enumeration elements = sequence.elements();
		// Only the first two elements are read, in order, and any later ones are ignored; an
		// element that is not a ParameterValue fails the cast.
		this.first = (ParameterValue)elements.nextElement();
		this.second = (ParameterValue)elements.nextElement();
	}

	@Override
	public final Primitive toPrimitive() {
		ElementList list = new ElementList(2);
		list.add(this.first);
		list.add(this.second);
		return new EncodedSequence(list);
	}
}
