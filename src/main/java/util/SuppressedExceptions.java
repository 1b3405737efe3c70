/*
 * Finds, once at class initialization, the public method on Throwable named addSuppressed that
 * takes exactly one parameter of type Throwable. It stores that method in ADD_SUPPRESSED_METHOD,
 * or null if the runtime has no such method. The lookup goes through reflection over getMethods(),
 * so no direct call to addSuppressed appears in the code.
 */
package util;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedExceptions {
    /**
     * Null when no matching method exists; invoking a null Method throws NullPointerException, so
     * callers must check it first.
     */
    public static final Method ADD_SUPPRESSED_METHOD;

    static {
        Method found = null;
        Method[] throwableMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
        int count = throwableMethods.length;

        boolean matches;
        // getMethods() lists public methods, inherited ones included, in no fixed order; the loop
        // stops at the first match.
        for (int index = 0; index < count; ++index) {
            Method it = throwableMethods[index];
            if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                Class[] parameterTypes = it.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // A method with any other parameter count gets a null type here, so it fails the
                // Throwable comparison below.
                matches = parameterTypes.length == 1;
                Object parameterType;
                if (matches) {
                    parameterType = parameterTypes[0];
                } else {
                    parameterType = null;
                }

                if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                    matches = true;
                } else {
                    matches = false;
                }
            } else {
                matches = false;
            }

            if (matches) {
                found = it;
                break;
            }
        }

        // Assigned once after the scan, and stays null if the loop finishes without a match.
        ADD_SUPPRESSED_METHOD = found;
        Method[] searched = throwableMethods;
        count = searched.length;

        for (int index = 0; index < count; ++index) {
            Method element = searched[index];
            matches = Intrinsics.areEqual(element.getName(), "getSuppressed");
            if (matches) {
                break;
            }
        }

    }
}
