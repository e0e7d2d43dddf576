/*
 * Immutable wrapper around a non-null list of log requests, with equality, hash and text all
 * delegated to that list.
 */
package app.clientlog;

import java.util.List;
import java.util.Objects;

final class BatchedLogRequest extends LogRequestBatch {
    private final List<LogRequest> logRequests;

    BatchedLogRequest(List<LogRequest> logRequests) {
        // A null list fails fast with a NullPointerException; the list itself is kept by
        // reference, not copied.
        Objects.requireNonNull(logRequests, "Null logRequests");
        this.logRequests = logRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LogRequestBatch)) {
            return false;
        } else {
            LogRequestBatch that = (LogRequestBatch)o;
            // Matches any LogRequestBatch whose list is equal, element by element.
            return this.logRequests.equals(that.getLogRequests());
        }
    }

    @Override
    public List<LogRequest> getLogRequests() {
        return this.logRequests;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h = h * 1000003 ^ this.logRequests.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
