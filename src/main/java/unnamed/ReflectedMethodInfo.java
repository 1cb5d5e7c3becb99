/*
 * Pairs a reflected Method with its arguments and formats both for display.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/** A class to hold method related information for reflection. */
public final class ReflectedMethodInfo {
  public final Method method;
  public final List<?> arguments;

  public ReflectedMethodInfo(Method method, List<?> arguments) {
    this.method = method;
    this.arguments = Collections.unmodifiableList(arguments);
  }

  @Override
  public final String toString() {
    // For example, a method add declared in class Calc with arguments [1, 2] gives "Calc.add() [1,
    // 2]".
    return String.format(
        "%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), arguments);
  }
}
