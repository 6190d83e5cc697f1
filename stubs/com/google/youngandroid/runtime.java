// Stand-in for App Inventor's YAIL runtime: component properties, methods and primitives by name.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;

import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class runtime {
    /**
     * Fixed false here, so design() always picks the app's thunk; in YAIL's runtime this flag is
     * true while running in the companion.
     */
    public static final Boolean $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    public static Form $Stthis$Mnform$St;

    public static final Procedure string$Mncontains = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            return String.valueOf(args[0]).contains(String.valueOf(args[1])) ? Boolean.TRUE : Boolean.FALSE;
        }
    };

    public static final Procedure close$Mnapplication = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            $Stthis$Mnform$St.finish();
            return Values.empty;
        }
    };

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
        // Only text is converted here. YAIL's set-and-coerce-property! also coerces numbers,
        // booleans and other types and reports a value that cannot be coerced.
        return invoke(component, property, type.toString().equals("text") ? String.valueOf(value) : value);
    }

    public static Object getProperty$1(Object component, Object property) {
        return invoke(component, property);
    }

    public static Object callComponentMethod(Object component, Object method, Object args, Object types) {
        return invoke(component, method, ((LList) args).toArray());
    }

    public static Object callYailPrimitive(Object primitive, Object args, Object types, String name) throws Throwable {
        // types and name are ignored here; YAIL's call-yail-primitive uses them to coerce
        // arguments and to name the primitive in errors.
        return ((Procedure) primitive).applyN(((LList) args).toArray());
    }

    /** YAIL's or: later thunks run only while every earlier one gave false. */
    public static Object processOrDelayed$V(Object[] thunks) throws Throwable {
        for (Object thunk : thunks) {
            Object result = ((Procedure) thunk).apply0();
            if (result != Boolean.FALSE) {
                return result;
            }
        }
        return Boolean.FALSE;
    }

    public static Object signalRuntimeError(String message, String errorType) {
        throw new RuntimeException(errorType + ": " + message);
    }

    public static Object getDisplayRepresentation(Object value) {
        return String.valueOf(value);
    }

    /**
     * Blocks name a component by its Symbol and a property or method by its name, so both are
     * resolved here. What the call throws comes out as itself, unchecked.
     */
    private static Object invoke(Object component, Object name, Object... args) {
        if (component instanceof Symbol) {
            component = $Stthis$Mnform$St.lookupInFormEnvironment((Symbol) component);
        }
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals(name.toString()) && method.getParameterCount() == args.length) {
                try {
                    Object result = method.invoke(component, args);
                    return result == null ? Values.empty : result;
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException(component + " has no " + name + " taking " + args.length + " arguments");
    }
}
