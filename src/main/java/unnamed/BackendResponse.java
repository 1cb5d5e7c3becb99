/*
 * Immutable TaskResult pairing a non-null status with a wait time in milliseconds, with value
 * equality against any TaskResult implementation.
 */
package unnamed;

import java.util.Objects;

public final class BackendResponse extends TaskResult {
    private final TaskResult.Status2 status;
    private final long nextRequestWaitMillis;

    public BackendResponse(TaskResult.Status2 status, long nextRequestWaitMillis) {
        super();
        // A null status throws NullPointerException here, which lets equals and hashCode
        // dereference it without checks.
        Objects.requireNonNull(status, "Null status");
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final TaskResult.Status2 getStatus() {
        return status;
    }

    @Override
    public final long getDelay() {
        return nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            // Accepts any TaskResult, not only BackendResponse, and compares getStatus and
            // getDelay.
            if (!(o instanceof TaskResult))
                return false;
            else {
                TaskResult other = (TaskResult) o;
                if (!this.status.equals(other.getStatus())) return false;
                else if (this.nextRequestWaitMillis != other.getDelay()) return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and XORs in the status hash, then the long folded by XORing its
        // high and low 32-bit halves.
        long val = this.nextRequestWaitMillis;
        int h = 1;
        h *= 1000003;
        h ^= this.status.hashCode();
        h *= 1000003;
        h ^= (int) val ^ (int) (val >>> 32);
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder builder = CommonUtils.newBuilder("BackendResponse{status=");
        builder.append(this.status);
        builder.append(", nextRequestWaitMillis=");
        // Produces text of the form BackendResponse{status=..., nextRequestWaitMillis=...}.
        return StringHelper.appendAndBuild(builder, nextRequestWaitMillis, "}");
    }
}
