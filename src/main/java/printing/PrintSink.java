package printing;

import java.io.PrintStream;
import java.io.PrintWriter;


/**
 * Small fluent print helper bound to a stream or writer.
 */
public final class PrintSink {
    /** 0 prints to a PrintStream, any other value to a PrintWriter. */
    public final int mode;
    public final Object target;

    public PrintSink(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 0 needs a PrintStream target and any other mode a PrintWriter; a mismatched target
     * throws ClassCastException on the first print.
     */
    public PrintSink print(Object value) {
        switch (mode) {
            case 0:
                ((PrintStream) target).print(value);
                return this;
            default:
                ((PrintWriter) target).print(value);
                return this;
        }
    }
}
