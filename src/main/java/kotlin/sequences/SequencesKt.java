/*
 * Exposes a few sequence helpers as static methods; each forwards its arguments unchanged to the
 * matching static in SequencesKt___SequencesKt or SequencesKt__SequencesKt and returns that result
 * as is, so every behaviour, including laziness and null handling, comes from those classes.
 */
package kotlin.sequences;

import kotlin.jvm.functions.Function1;

/**
 * Because this class extends SequencesKt___SequencesKt, that class's inherited public statics can
 * also be called through this class name.
 */
public final class SequencesKt extends SequencesKt___SequencesKt {
    public static <T> boolean contains(Sequence<? extends T> sequence, T element) {
        return SequencesKt___SequencesKt.contains(sequence, element);
    }

    public static <T> Sequence<T> plus(Sequence<? extends T> sequence, Sequence<? extends T> elements) {
        return SequencesKt___SequencesKt.plus(sequence, elements);
    }

    public static <T> Sequence<T> plus(Sequence<? extends T> sequence, T element) {
        return SequencesKt___SequencesKt.plus(sequence, element);
    }

    public static <T, R> Sequence<R> flatMap(Sequence<? extends T> sequence, Function1<? super T, ? extends Sequence<? extends R>> transform) {
        return SequencesKt___SequencesKt.flatMap(sequence, transform);
    }

    /**
     * The varargs array is passed on as is; a call with no arguments hands over a zero-length
     * array.
     */
    public static <T> Sequence<T> sequenceOf(T... elements) {
        return SequencesKt__SequencesKt.sequenceOf(elements);
    }

    public static <T> Sequence<T> emptySequence() {
        return SequencesKt__SequencesKt.emptySequence();
    }
}
