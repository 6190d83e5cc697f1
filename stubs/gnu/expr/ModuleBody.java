// Stand-in for Kawa's gnu.expr.ModuleBody: runs a ModuleMethod by its selector.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * A subclass overrides the arities it has procedures for; the rest match nothing, and applying
 * them fails.
 */
public abstract class ModuleBody {
    /** No argument is to blame, so the code's low half names argument 0. */
    static final int NO_MATCH = -1048576;

    public Object apply0(ModuleMethod method) throws Throwable {
        throw noSuchProcedure(method);
    }

    public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
        throw noSuchProcedure(method);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        throw noSuchProcedure(method);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        throw noSuchProcedure(method);
    }

    public int match0(ModuleMethod method, CallContext ctx) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        return NO_MATCH;
    }

    private static UnsupportedOperationException noSuchProcedure(ModuleMethod method) {
        return new UnsupportedOperationException("No procedure with selector " + method.selector);
    }
}
