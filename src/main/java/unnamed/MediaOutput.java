/*
 * Contract for a stream component that is reset, initialised with an output and config, started,
 * fed data to parse, and paused.
 */
package unnamed;

import androidx.media3.common.ParserException;

public interface MediaOutput {
    void reset();

    void init(sf0 output, ty2.d config);

    void start(long time, int mode);

    void parse(ht1 data) throws ParserException;

    void setPaused(boolean paused);
}
