package a.b.a;

import java.util.List;

/**
 * Stand-in for the permission helper's callback (nothing served has it under this name).
 */
public interface k {
    void b(List<String> permissions, boolean allGranted);
}
