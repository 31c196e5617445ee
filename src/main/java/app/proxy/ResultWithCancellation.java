/*
 * Value class that pairs a result with a handler to run on cancellation, compared by both fields.
 */
package app.proxy;

public final class ResultWithCancellation {
    public final Object result;
    public final Transform<Throwable, UnitValue> onCancellation;

    public ResultWithCancellation(final Object result, final Transform<? super Throwable, UnitValue> onCancellation) {
        this.result = result;
        // The cast only narrows the wildcard, because a handler that accepts any supertype of
        // Throwable can take a Throwable.
        this.onCancellation = (Transform<Throwable, UnitValue>)onCancellation;
    }

    @Override
    public final String toString() {
        // Prints under the label CompletedWithCancellation rather than the class name.
        return new StringBuilder("CompletedWithCancellation(result=").append(this.result).append(", onCancellation=")
                .append(this.onCancellation).append(')').toString();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResultWithCancellation)) {
            return false;
        }
        final ResultWithCancellation resultWithCancellation = (ResultWithCancellation)o;
        // Two instances are equal only when both fields match under Checks.areEqual.
        return Checks.areEqual(this.result, resultWithCancellation.result) && Checks.areEqual(this.onCancellation, resultWithCancellation.onCancellation);
    }

    @Override
    public final int hashCode() {
        final Object result = this.result;
        int hashCode;
        if (result == null) {
            hashCode = 0;
        } else {
            hashCode = result.hashCode();
        }
        // A null result contributes 0, and the usual multiplier of 31 then folds in the handler's
        // hash.
        return hashCode * 31 + this.onCancellation.hashCode();
    }
}
