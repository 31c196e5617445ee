/*
 * Cancellation exception that carries the job being cancelled. Its equality and hash use the
 * message, job and cause, and its stack trace is left empty, so equal cancellations compare equal
 * and cost little to create.
 */
package app.proxy;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final TaskJob job;

    public JobCancellationException(String message, Throwable cause, TaskJob job) {
        super(message);
        this.job = job;
        // The super constructor takes only the message, so a non-null cause is attached separately
        // with initCause.
        if (cause != null) {
             initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof JobCancellationException) {
            JobCancellationException otherException = (JobCancellationException) other;
            if (Checks.areEqual(otherException.getMessage(), getMessage()) &&
                Checks.areEqual(otherException.job, job) && Checks.areEqual(otherException.getCause(), getCause())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // The message is checked before hashing, and job.hashCode() is called directly, so a null
        // job throws NullPointerException here.
        Checks.checkNotNull(message);

        return (((message.hashCode() * 31) + job.hashCode()) * 31) + (getCause() == null ? 0 : getCause().hashCode());
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + job;
    }
}
