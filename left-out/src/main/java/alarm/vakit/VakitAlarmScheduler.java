// Left out of alarm/vakit/VakitAlarmScheduler.java: R8 merged library members into this class:
// gRPC ApplicationThreadDeframer (close/i/d/e/j/l and its constructor), Retrofit's default CallAdapter (a/b and its
// constructor), gRPC-okhttp OptionalMethod (findPublicMethod, resolveMethod, invoke*, sneakyThrow and its constructor)
// and other gRPC holder constructors. No app code calls them and they need private gRPC/Retrofit/OkHttp classes.
import bi.i1_2;
import bi.l1_2;
import bi.o_2;
import bi.u1_2;

import di.f0_2;
import di.f_2;
import di.g_2;
import di.l4_2;
import di.p0_2;
import di.q3_2;
import di.s1_2;
import di.t3_2;
import di.t_2;
import di.x5_2;

import ei.k_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import java.util.concurrent.Executor;

import nk.b0_2;
import nk.i_2;
import nk.p_2;
import nk.q_2;

import j1.CommandWrapper;

import t2.SoundSelectionListener;

/**
 * The meaning of the three Object fields depends on which constructor built the instance. For the
 * alarm code, source is the Context, holder is the Vakit row being scheduled, and context is only
 * a marker string. The other constructors store unrelated objects in the same fields, so every
 * cast below is valid only for the matching constructor.
 */
public final class VakitAlarmScheduler implements p0_2, i_2 {

    /**
     * Holds the status for the u1_2 constructors, the metadata for the (t_2, l1_2, bi.d_2)
     * constructor, the x5_2 wrapper for the k_2 constructor, the method name for the reflective
     * constructor, and the Type that b returns for the (q_2, Type, Executor) constructor.
     */
    private final Object context;
    /**
     * Holds the executor that a uses, the required return type for resolveMethod, or the error,
     * progress, options or deframer listener of the other constructors.
     */
    private final Object source;
    /**
     * Holds the parameter types for resolveMethod, the t3_2 that close, e and l use, or the
     * factory, payload or owner; the two-argument constructor leaves it null.
     */
    private final Object holder;

    /**
     * status is passed to a7.b_2.m with the label "status" before it is stored, and the error
     * object goes into source.
     */
    public VakitAlarmScheduler(u1_2 status, Object error) {
        a7.b_2.m(status, "status");
        this.context = status;
        this.source = error;
        this.holder = null;
    }

    /**
     * Looks for a public method by walking up from cls to its first public ancestor. The walk
     * exists because a public method found through a non-public class may not be callable
     * reflectively. Returns null when cls is null or no such method exists.
     */
    public static Method findPublicMethod(Class cls, String methodName, Class[] paramTypes) {
        // The walk ends here when it runs past the top of a class chain or starts with null.
        if (cls == null) {
            return null;
        }
        try {
            // A non-public class is skipped, so a method declared on a private subclass of a
            // public class resolves through that public class.
            if ((cls.getModifiers() & Modifier.PUBLIC) == 0) {
                return findPublicMethod(cls.getSuperclass(), methodName, paramTypes);
            }
            Method m = cls.getMethod(methodName, paramTypes);
            return (m.getModifiers() & Modifier.PUBLIC) == 0 ? null : m;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it. The RuntimeException return
     * type only lets callers write "throw sneakyThrow(t)". The method itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged and
        // unwrapped.
        throw (T) t;
    }

    @Override
    public final Object a(b0_2 call) {
        // With no executor the call is returned as given. Otherwise it is wrapped together with
        // the executor.
        Executor executor = (Executor) this.source;
        return executor != null ? new p_2(executor, call) : call;
    }

    @Override
    public final Type b() {
        // On an instance from the (q_2, Type, Executor) constructor this is the Type given there.
        return (Type) this.context;
    }

    @Override
    public final void close() {
        ((t3_2) this.holder).G = true;
        ((q3_2) this.context).a(new CommandWrapper(this, new f_2(this, 1), 0));
    }

    @Override
    public final void i(l4_2 call) {
        ((q3_2) this.context).a(new g_2(this, new s1_2(1, this, call), new di.e_2(call)));
    }

    @Override
    public final void d(int index) {
        ((q3_2) this.context).a(new CommandWrapper(this, new SoundSelectionListener(this, index, 3), 0));
    }

    @Override
    public final void e(int value) {
        // Unlike d, this writes straight to holder's b field and queues nothing on context.
        t3_2 state = (t3_2) this.holder;
        state.b = value;
    }

    @Override
    public final void j() {
        ((q3_2) this.context).a(new CommandWrapper(this, new f_2(this, 0), 0));
    }

    @Override
    public final void l(o_2 listener) {
        ((t3_2) this.holder).l(listener);
    }

    /**
     * Works only on an instance built by the (Class, String, Class...) constructor: context is the
     * method name, holder the parameter types, and source the required return type. A null
     * required type accepts any return type. A null name always gives null.
     */
    public final Method resolveMethod(Class cls) {
        // On an instance from any other constructor this cast throws ClassCastException.
        String methodName = (String) this.context;
        if (methodName != null) {
            Method m = findPublicMethod(cls, methodName, (Class[]) this.holder);
            if (m == null) return null;
            // With source set to CharSequence, a method returning String is accepted and one
            // returning Integer gives null; a primitive return type such as int is never
            // assignable to a reference type, so it is rejected too.
            return ((((Class) this.source) == null) || ((Class) this.source).isAssignableFrom(m.getReturnType())) ? m : null;
        }
        return null;
    }

    public final Object invokeMethod(Object receiver, Object... args) {
        try {
            // A null receiver throws NullPointerException here before any lookup.
            Method m = resolveMethod(receiver.getClass());
            if (m == null) {
                // Missing methods are reported as AssertionError, unlike invokeVoid, which
                // silently skips them.
                throw new AssertionError("Method " + ((String) this.context) + " not supported for object " + receiver);
            }
            try {
                // A wrong argument count or type throws IllegalArgumentException, which passes
                // through the outer catch unchanged.
                return m.invoke(receiver, args);
            } catch (IllegalAccessException e) {
                // An access failure becomes an AssertionError that keeps the original exception as
                // its cause.
                AssertionError err = new AssertionError("Unexpectedly could not call: " + m);
                err.initCause(e);
                throw err;
            }
        } catch (Throwable t) {
            // A failure inside m.invoke arrives here as a checked InvocationTargetException and
            // leaves this method unchanged and undeclared. invokeUnchecked relies on that to catch
            // and unwrap it.
            throw sneakyThrow(t);
        }
    }

    /**
     * Calls the resolved method for its side effect only. When no matching public method exists it
     * quietly does nothing, and an IllegalAccessException is swallowed. A RuntimeException from
     * the target is rethrown directly, and any other cause is wrapped in an AssertionError.
     */
    public final void invokeVoid(Object receiver, Object... args) {
        try {
            try {
                Method m = resolveMethod(receiver.getClass());
                // A missing method ends the call here with no result and no error.
                if (m == null) return;
                try {
                    m.invoke(receiver, args);
                } catch (IllegalAccessException e) {
                    // Ignored
                }
            } catch (InvocationTargetException e) {
                // The target's own exception is taken out of the wrapper so callers see the real
                // failure.
                Throwable t = e.getTargetException();
                if (t instanceof RuntimeException) {
                    throw (RuntimeException) t;
                }
                AssertionError err = new AssertionError("Unexpected exception");
                err.initCause(t);
                throw err;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Runs invokeMethod and unwraps the InvocationTargetException it rethrows unchecked. The
     * target's RuntimeException surfaces as is, and any other cause is wrapped in an
     * AssertionError.
     */
    public final Object invokeUnchecked(Object receiver, Object... args) {
        try {
            try {
                // invokeMethod rethrows InvocationTargetException unchecked; this lets it be caught here
                if (false) {
                    // This never runs. It only lets the compiler accept the catch clause below,
                    // because invokeMethod does not declare the exception it can actually rethrow.
                    throw (InvocationTargetException) null;
                }
                return invokeMethod(receiver, args);
            } catch (InvocationTargetException e) {
                Throwable t = e.getTargetException();
                if (t instanceof RuntimeException) {
                    throw (RuntimeException) t;
                }
                AssertionError err = new AssertionError("Unexpected exception");
                err.initCause(t);
                throw err;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Each argument goes into its own slot, with the payload in holder.
     */
    public VakitAlarmScheduler(u1_2 status, f0_2 progress, i1_2 payload) {
        this.context = status;
        this.source = progress;
        this.holder = payload;
    }

    /**
     * The mapping differs from the other constructors: the owner goes into holder, the metadata
     * into context and the options into source.
     */
    public VakitAlarmScheduler(t_2 owner, l1_2 metadata, bi.d_2 options) {
        this.holder = owner;
        this.context = metadata;
        this.source = options;
    }

    public VakitAlarmScheduler(k_2 listener, k_2 transportListener, t3_2 deframer) {
        // The same wrapper is stored in context and also handed to the di.i_2 listener, so both
        // hold one instance.
        x5_2 wrappedListener = new x5_2(listener);
        this.context = wrappedListener;
        di.i_2 deframerListener = new di.i_2(wrappedListener, transportListener);
        this.source = deframerListener;
        // This has a side effect on the passed object: the new listener is installed into the
        // passed t3_2 before it is kept as holder.
        deframer.a = deframerListener;
        this.holder = deframer;
    }

    /**
     * These three slots are exactly the ones resolveMethod reads.
     */
    public VakitAlarmScheduler(Class returnType, String methodName, Class... parameterTypes) {
        this.source = returnType;
        this.context = methodName;
        this.holder = parameterTypes;
    }

    /**
     * The Type is what b returns and the executor is what a uses to decide whether to wrap a call.
     */
    public VakitAlarmScheduler(q_2 factory, Type type, Executor executor) {
        this.holder = factory;
        this.context = type;
        this.source = executor;
    }
}
