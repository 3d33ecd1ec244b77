/*
 * Rewrites every .class file found under each directory named on the command line, in place, so
 * that type references starting with one of the listed support-library prefixes point to the
 * mapped package instead. The anonymous Remapper checks MAP from top to bottom and swaps the first
 * prefix that matches, leaving any other name as it is. ASM's ClassRemapper applies that mapping
 * to the class names in the bytecode while copying it from a ClassReader into a ClassWriter. Each
 * directory's file list is collected in full before any file is rewritten.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: rewrites the android.support references of the unpacked SmartRefreshLayout classes to their
 * androidx names, as Gradle's jetifier does for an app (every served build of that library still names the
 * support library). Usage: java -cp asm.jar:asm-commons.jar tools/Jetify.java DIR...
 */
public class Jetify {
    /**
     * Order matters because the first matching prefix wins. The specific ViewPager and
     * NestedScrollView entries must stay above the broader v4/view/ and v4/content/ style
     * prefixes, or android/support/v4/view/ViewPager would become androidx/core/view/ViewPager.
     */
    private static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) {
                        // Only the prefix is replaced and the rest of the name is kept, so
                        // android/support/annotation/NonNull becomes androidx/annotation/NonNull.
                        return m[1] + name.substring(m[0].length());
                    }
                }
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(Path.of(dir))) {
                // Collecting into a list closes the walk stream before the files it found are
                // overwritten below.
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                // With flags 0, ASM computes no frames or max sizes and copies the existing ones
                // through the remapper as they are.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Overwrites the original file, so a second run only finds names that no longer
                // start with any prefix in MAP.
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
