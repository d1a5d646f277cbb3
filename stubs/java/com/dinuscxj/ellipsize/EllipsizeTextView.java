/*
 * Stand-in for EllipsizeTextView (com.dinuscxj.ellipsize.EllipsizeTextView, dinuscxj), written from
 * the app's calls. The app draws its own ellipsized text (MyEllipsizeTextView extends
 * AppCompatTextView) and uses only the nested Range, so that is all this class holds.
 */
package com.dinuscxj.ellipsize;

public class EllipsizeTextView {

    private EllipsizeTextView() {
    }

    /**
     * A half-open range [lower, upper) of comparable values, e.g. the char range a span covers.
     */
    public static final class Range<T extends Comparable<? super T>> {
        private final T lower;
        private final T upper;

        public Range(T lower, T upper) {
            if (lower == null || upper == null) {
                throw new NullPointerException("lower and upper must not be null");
            }
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
            this.lower = lower;
            this.upper = upper;
        }

        /**
         * true when lower <= value < upper.
         */
        public boolean contains(T value) {
            return value.compareTo(lower) >= 0 && value.compareTo(upper) < 0;
        }

        public T getLower() {
            return lower;
        }
    }
}
