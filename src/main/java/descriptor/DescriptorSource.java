package descriptor;

/**
 * A source backed by a file descriptor (com.lxj.xpopup.core.e holding a ParcelFileDescriptor).
 */
public interface DescriptorSource {
}
