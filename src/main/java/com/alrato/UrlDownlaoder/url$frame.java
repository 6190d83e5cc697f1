/*
 * Routes Kawa procedure calls for the url form by selector number. Each matchN method checks an
 * N-argument call, stores the arguments and the procedure in the CallContext and returns 0, and
 * the matching applyN then runs the selected body. Selectors 22 to 61 take no arguments and call
 * either static lambdas on url or event handlers and $define on the shared form instance.
 * Selectors 7 to 21 wrap the form's runtime services such as environment lookup, error reporting
 * and event dispatch, and selector 62 forwards a four-argument file event. Unknown selectors fall
 * through to ModuleBody's defaults.
 */
package com.alrato.UrlDownlaoder;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class url$frame extends ModuleBody {
    /**
     * Form instance that every instance-method selector calls through. It is never assigned in
     * this class, so if it is still null those selectors throw NullPointerException, while the
     * static lambda selectors still work.
     */
    url form;

    @Override
    public Object apply0(ModuleMethod method) throws Throwable {
        // Each selector here is also listed in match0, which covers exactly 22 to 61, so any
        // zero-argument call that passes matching reaches one of these cases.
        switch (method.selector) {
            case 22:
                return url.lambda2();
            case 23:
                // $define yields no result, so Values.empty is returned as the no-result value.
                // Every void call in this class follows the same convention.
                this.form.$define();
                return Values.empty;
            case 24:
                return url.lambda3();
            case 25:
                return url.lambda4();
            case 26:
                return this.form.url$Initialize();
            case 27:
                return url.lambda5();
            case 28:
                return url.lambda6();
            case 29:
                return this.form.AdMob_Banner2$AdLoaded();
            case 30:
                return url.lambda7();
            case 31:
                return url.lambda8();
            case 32:
                return url.lambda9();
            case 33:
                return url.lambda10();
            case 34:
                return url.lambda11();
            case 35:
                return url.lambda12();
            case 36:
                return url.lambda13();
            case 37:
                return url.lambda14();
            case 38:
                return url.lambda15();
            case 39:
                return url.lambda16();
            case 40:
                return url.lambda17();
            case 41:
                return url.lambda18();
            case 42:
                return url.lambda19();
            case 43:
                return url.lambda20();
            case 44:
                return this.form.Button1$Click();
            case 45:
                return url.lambda21();
            case 46:
                return url.lambda22();
            case 47:
                return url.lambda23();
            case 48:
                return url.lambda24();
            case 49:
                return this.form.Button2$Click();
            case 50:
                return url.lambda25();
            case 51:
                return url.lambda26();
            case 52:
                return this.form.Button3$Click();
            case 53:
                return url.lambda27();
            case 54:
                return url.lambda28();
            case 55:
                return url.lambda29();
            case 56:
                return url.lambda30();
            case 57:
                return url.lambda31();
            case 58:
                return url.lambda32();
            case 59:
                return url.lambda33();
            case 60:
                return url.lambda34();
            case 61:
                return this.form.AdMob_Banner1$AdLoaded();
            // Selectors not owned by this frame are left to ModuleBody, which handles calls it
            // does not recognise.
            default:
                return super.apply0(method);
        }
    }

    @Override
    public int match0(ModuleMethod method, CallContext callContext) {
        // Zero-argument calls need no type checks, so every owned selector is accepted
        // unconditionally.
        switch (method.selector) {
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
                callContext.proc = method;
                // pc records the argument count, 0 here, and returning 0 signals a successful
                // match.
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(method, callContext);
        }
    }

    @Override
    public Object apply1(ModuleMethod method, Object obj) throws Throwable {
        Symbol symbol;
        // A failed cast is rethrown as WrongType carrying the procedure name and the 1-based
        // argument position. For example, a String passed to selector 10 gives a WrongType for
        // argument 1 of lookup-in-form-environment.
        switch (method.selector) {
            case 7:
                Bundle bundle;
                try {
                    bundle = (Bundle) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "onCreate", 1, obj);
                }
                // The Bundle is handed straight to the form's onCreate, and the void result
                // becomes Values.empty.
                this.form.onCreate(bundle);
                return Values.empty;
            case 8:
                this.form.androidLogForm(obj);
                return Values.empty;
            case 10:
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, obj);
                }
                return this.form.lookupInFormEnvironment(symbol);
            case 12:
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, obj);
                }
                // The Java boolean is boxed into Boolean.TRUE or Boolean.FALSE because apply
                // methods must return an Object.
                return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            case 17:
                this.form.addToFormDoAfterCreation(obj);
                return Values.empty;
            case 18:
                this.form.sendError(obj);
                return Values.empty;
            case 19:
                this.form.processException(obj);
                return Values.empty;
            default:
                return super.apply1(method, obj);
        }
    }

    @Override
    public int match1(ModuleMethod method, Object obj, CallContext callContext) {
        // A failed type check returns a negative code instead of throwing, and the CallContext is
        // left without proc. Selectors 7, 10, 12 and 19 are type-checked, and the others accept
        // any object.
        switch (method.selector) {
            case 7:
                if (!(obj instanceof Bundle)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.proc = method;
                // pc = 1 records that a single argument is held in value1.
                callContext.pc = 1;
                return 0;
            case 8:
                callContext.value1 = obj;
                callContext.proc = method;
                callContext.pc = 1;
                return 0;
            case 10:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.proc = method;
                callContext.pc = 1;
                return 0;
            case 12:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.proc = method;
                callContext.pc = 1;
                return 0;
            case 17:
                callContext.value1 = obj;
                callContext.proc = method;
                callContext.pc = 1;
                return 0;
            case 18:
                callContext.value1 = obj;
                callContext.proc = method;
                callContext.pc = 1;
                return 0;
            case 19:
                // Selector 19 only matches when its argument is a Throwable.
                if (!(obj instanceof Throwable)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.proc = method;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(method, obj, callContext);
        }
    }

    @Override
    public Object apply2(ModuleMethod method, Object obj, Object obj2) throws Throwable {
        Symbol symbol;
        // Selector 10 also appears in apply1, so lookup-in-form-environment accepts one or two
        // arguments. This case hands obj2 to the two-parameter overload.
        switch (method.selector) {
            case 9:
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, obj);
                }
                this.form.addToFormEnvironment(symbol, obj2);
                return Values.empty;
            case 10:
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, obj);
                }
                return this.form.lookupInFormEnvironment(symbol, obj2);
            case 13:
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, obj);
                }
                this.form.addToGlobalVarEnvironment(symbol, obj2);
                return Values.empty;
            case 14:
                // addToEvents, addToGlobalVars and lookupHandler take untyped arguments, so
                // selectors 14, 16 and 21 do no cast.
                this.form.addToEvents(obj, obj2);
                return Values.empty;
            case 16:
                this.form.addToGlobalVars(obj, obj2);
                return Values.empty;
            case 21:
                return this.form.lookupHandler(obj, obj2);
            default:
                return super.apply2(method, obj, obj2);
        }
    }

    @Override
    public int match2(ModuleMethod method, Object obj, Object obj2, CallContext callContext) {
        // Only the first argument is type-checked, and only for selectors 9, 10 and 13, which need
        // a Symbol. The second argument is always stored as given.
        switch (method.selector) {
            case 9:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = method;
                // pc = 2 records that two arguments are held in value1 and value2.
                callContext.pc = 2;
                return 0;
            case 10:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = method;
                callContext.pc = 2;
                return 0;
            case 13:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = method;
                callContext.pc = 2;
                return 0;
            case 14:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = method;
                callContext.pc = 2;
                return 0;
            case 16:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = method;
                callContext.pc = 2;
                return 0;
            case 21:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = method;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(method, obj, obj2, callContext);
        }
    }

    @Override
    public Object apply4(ModuleMethod method, Object obj, Object obj2, Object obj3, Object obj4) throws Throwable {
        String componentName;
        String eventName;
        Object[] args;
        // Selector 20 casts its four arguments in order, so the first bad one decides the
        // WrongType position. For example, an Integer as the event name gives position 3. A null
        // passes these casts but fails the instanceof tests in match4.
        switch (method.selector) {
            case 15:
                this.form.addToComponents(obj, obj2, obj3, obj4);
                return Values.empty;
            case 20:
                Component component;
                try {
                    component = (Component) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, obj);
                }
                try {
                    componentName = (String) obj2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, obj2);
                }
                try {
                    eventName = (String) obj3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, obj3);
                }
                try {
                    args = (Object[]) obj4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, obj4);
                }
                // The event result is boxed to a Boolean so it can be returned as an Object.
                return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            case 62:
                // Web1$GotFile receives the four event values without any type check.
                return this.form.Web1$GotFile(obj, obj2, obj3, obj4);
            default:
                return super.apply4(method, obj, obj2, obj3, obj4);
        }
    }

    @Override
    public int match4(ModuleMethod method, Object obj, Object obj2, Object obj3, Object obj4, CallContext callContext) {
        // Selectors 15 and 62 store all four arguments unchecked, and only selector 20 is
        // type-checked.
        switch (method.selector) {
            case 15:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.value3 = obj3;
                callContext.value4 = obj4;
                callContext.proc = method;
                callContext.pc = 4;
                return 0;
            case 20:
                // Arguments are checked left to right, and each one is stored before the next
                // check, so a failure leaves the earlier values in the CallContext. The negative
                // code differs by argument position, from -786431 for the first to -786428 for the
                // fourth.
                if (!(obj instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = obj;
                if (!(obj2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = obj2;
                if (!(obj3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = obj3;
                if (!(obj4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = obj4;
                callContext.proc = method;
                // pc = 4 records that four arguments are held in value1 to value4.
                callContext.pc = 4;
                return 0;
            case 62:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.value3 = obj3;
                callContext.value4 = obj4;
                callContext.proc = method;
                callContext.pc = 4;
                return 0;
            default:
                return super.match4(method, obj, obj2, obj3, obj4, callContext);
        }
    }
}
