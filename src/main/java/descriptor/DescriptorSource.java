package descriptor;

/**
 * A source backed by a file descriptor (com.lxj.xpopup.core.ValueHolder holding a
 * ParcelFileDescriptor).
 */
public interface DescriptorSource {
}
