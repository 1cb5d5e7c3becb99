/*
 * Abstract node tied to the job in d whose dispose detaches it with compare-and-set retries, so it
 * copes with other threads changing the same state at the same time. If the job's state holds a
 * node list, the node is unlinked from that list. If the node is the state itself, the state
 * becomes tp0.h.
 */
package unnamed

public abstract class nz0 : np(), m40, nw0 {
    // Job this node is registered with
    @get:JvmName("m")
    public lateinit var d: oz0

    override fun a(): Boolean {
        return true
    }

    override fun dispose() {
        val job = d
        while (true) {
            val state = job.w()
            if (state !is nz0) {
                // The job still keeps a node list: unlink this node from it
                if (state !is nw0 || state.d() == null) return
                while (true) {
                    val next = h()
                    // An m82 successor or a link back to this node means the node is already
                    // unlinked, so there is nothing left to do.
                    if (next is m82) return
                    if (next === this) return
                    val node = next as v91
                    // The m82 wrapper for the successor is created once and cached on that
                    // successor through field c.
                    val removedRef = v91.c
                    var removed = removedRef.get(node) as m82?
                    if (removed == null) {
                        removed = m82(node)
                        removedRef.lazySet(node, removed)
                    }
                    val nextUpdater = v91.a
                    while (true) {
                        if (nextUpdater.compareAndSet(this, next, removed)) {
                            node.f()
                            return
                        }
                        // Retry the swap only while the successor is unchanged; otherwise read the
                        // successor again.
                        if (nextUpdater.get(this) !== next) break
                    }
                }
            }
            if (state !== this)
                return
            val stateUpdater = oz0.a_4
            val empty = tp0.h
            var replaced = false
            do {
                if (stateUpdater.compareAndSet(job, state, empty)) {
                    replaced = true
                    break
                }
            } while (stateUpdater.get(job) === state)
            if (replaced)
                return
        }
    }

    override fun d(): qn1? {
        return null
    }

    override fun toString(): String =
        "${this::class.java.simpleName}@${rx.d(this)}[job@${rx.d(d)}]"
}
