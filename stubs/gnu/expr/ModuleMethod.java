// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
    public final ModuleBody module;
    public final int selector;
    private final String name;

    /**
     * The argCount argument is ignored here, while Kawa's ModuleMethod keeps it as numArgs for
     * arity checks.
     */
    public ModuleMethod(ModuleBody module, int selector, String name, int argCount) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /**
     * The module's matchN checks the arguments and sets pc; only a match (0) is applied, so a
     * wrong argument is reported before the procedure runs.
     */
    @Override
    public Object applyN(Object[] args) throws Throwable {
        // A fresh context for each call, where Kawa reuses the thread's CallContext.
        CallContext ctx = new CallContext();
        int code = args.length == 0 ? module.match0(this, ctx)
                : args.length == 1 ? module.match1(this, args[0], ctx)
                : args.length == 2 ? module.match2(this, args[0], args[1], ctx)
                : args.length == 4 ? module.match4(this, args[0], args[1], args[2], args[3], ctx)
                : ModuleBody.NO_MATCH;
        int number = code & 0xffff;
        if (code != 0) {
            throw new WrongType(null, name, number, number == 0 ? null : args[number - 1]);
        }
        switch (ctx.pc) {
            case 0:
                return module.apply0(this);
            case 1:
                return module.apply1(this, ctx.value1);
            case 2:
                return module.apply2(this, ctx.value1, ctx.value2);
            default:
                return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        }
    }
}
