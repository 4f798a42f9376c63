/*
 * Rewrites compiled classes in place so that listed android/support names point at AndroidX or
 * Material names. main walks each package folder named after the root for .class files. It skips
 * any file whose bytes lack the support prefix and runs the rest through an ASM ClassRemapper,
 * whose Remapper applies NAMES by prefix, taking the first match in insertion order.
 */
package build;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Points the support-library names that a library still uses (SmartRefreshLayout's classes were built against
 * android.support) at their AndroidX names, as Android's build does with its jetifier, in the unpacked classes
 * under the folder given as the first argument and below the package prefixes given after it.
 */
public final class Jetify {

    /**
     * Prefix table kept in insertion order, which map relies on: the ViewPager entry must stay
     * ahead of the wider android/support/v4/view/ entry, or ViewPager would land in
     * androidx/core/view/.
     */
    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("android/support/annotation/", "androidx/annotation/");
        NAMES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        NAMES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        NAMES.put("android/support/v4/app/", "androidx/fragment/app/");
        NAMES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        NAMES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        NAMES.put("android/support/v4/view/", "androidx/core/view/");
        NAMES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        NAMES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    private Jetify() {
    }

    public static void main(String[] args) throws IOException {
        // args[0] is the root folder; with no arguments this throws
        // ArrayIndexOutOfBoundsException.
        Path root = Paths.get(args[0]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : NAMES.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        // Swaps the matched prefix and keeps the rest, e.g.
                        // android/support/v4/view/ViewPager$OnPageChangeListener becomes
                        // androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                return name;
            }
        };
        for (int i = 1; i < args.length; i++) {
            Path dir = root.resolve(args[i]);
            // A package folder that is absent under the root is passed over.
            if (!Files.isDirectory(dir)) {
                continue;
            }
            List<Path> classes;
            // The walk is collected and its stream closed before any file is rewritten.
            try (Stream<Path> walk = Files.walk(dir)) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                byte[] bytes = Files.readAllBytes(file);
                // ISO-8859-1 maps each byte to one char, so this finds the ASCII names in the
                // constant pool; classes without them are left untouched.
                if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    continue;
                }
                ClassReader reader = new ClassReader(bytes);
                // Flags 0 copy frames and max sizes from the input as they are visited, and
                // renaming types leaves them valid.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
