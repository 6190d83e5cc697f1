/*
 * Holds a file name and tests it for image extensions, exposing each test as a zero-argument Kawa
 * procedure. Six ModuleMethods with selectors 1 to 6 route through apply0 to four single-extension
 * checks and two combined checks. Each combined check passes its two single checks uncalled to
 * runtime.processOrDelayed$V. fileName must be assigned before any check runs.
 */
package com.alrato.UrlDownlaoder;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;

import kawa.lib.strings;

public class url$frame0 extends ModuleBody {
    /**
     * Value under test. A Package instance here is treated as an unbound variable and raises a
     * runtime error instead of being tested.
     */
    Object fileName;
    /**
     * Each selector given here must match a case in apply0 and match0, or calls fall through to
     * ModuleBody.
     */
    final ModuleMethod pngCheckMethod = new ModuleMethod(this, 1, null, 0);
    final ModuleMethod bmpCheckMethod = new ModuleMethod(this, 2, null, 0);
    final ModuleMethod pngOrBmpCheckMethod = new ModuleMethod(this, 3, null, 0);
    final ModuleMethod jpgCheckMethod = new ModuleMethod(this, 4, null, 0);
    final ModuleMethod gifCheckMethod = new ModuleMethod(this, 5, null, 0);
    final ModuleMethod jpgOrGifCheckMethod = new ModuleMethod(this, 6, null, 0);

    Object checkPngOrBmp() throws Throwable {
        // Both checks are handed over as uncalled procedures, so runtime.processOrDelayed$V
        // decides whether and in what order each one runs.
        return runtime.processOrDelayed$V(new Object[]{this.pngCheckMethod, this.bmpCheckMethod});
    }

    Object checkPng() throws Throwable {
        // Calls the runtime's contains primitive on fileName and ".png", passing url.Lit136 and
        // the label "contains" along. Being a containment test, it also accepts a name such as
        // "photo.png.bak".
        return runtime.callYailPrimitive(runtime.string$Mncontains, LList.list2(this.fileName instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(url.Lit133), " is not bound in the current context"), "Unbound Variable") : this.fileName, ".png"), url.Lit136, "contains");
    }

    Object checkBmp() throws Throwable {
        // The same test as checkPng, with ".bmp" and url.Lit137.
        return runtime.callYailPrimitive(runtime.string$Mncontains, LList.list2(this.fileName instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(url.Lit133), " is not bound in the current context"), "Unbound Variable") : this.fileName, ".bmp"), url.Lit137, "contains");
    }

    Object checkJpgOrGif() throws Throwable {
        // The same delayed pairing as checkPngOrBmp, applied to the JPG and GIF checks.
        return runtime.processOrDelayed$V(new Object[]{this.jpgCheckMethod, this.gifCheckMethod});
    }

    Object checkJpg() throws Throwable {
        // The same test as checkPng, with ".jpg" and url.Lit138.
        return runtime.callYailPrimitive(runtime.string$Mncontains, LList.list2(this.fileName instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(url.Lit133), " is not bound in the current context"), "Unbound Variable") : this.fileName, ".jpg"), url.Lit138, "contains");
    }

    Object checkGif() throws Throwable {
        // The same test as checkPng, with ".gif" and url.Lit139.
        return runtime.callYailPrimitive(runtime.string$Mncontains, LList.list2(this.fileName instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(url.Lit133), " is not bound in the current context"), "Unbound Variable") : this.fileName, ".gif"), url.Lit139, "contains");
    }

    @Override
    public Object apply0(ModuleMethod method) throws Throwable {
        switch (method.selector) {
            case 1:
                return checkPng();
            case 2:
                return checkBmp();
            case 3:
                return checkPngOrBmp();
            case 4:
                return checkJpg();
            case 5:
                return checkGif();
            case 6:
                return checkJpgOrGif();
            default:
                return super.apply0(method);
        }
    }

    @Override
    public int match0(ModuleMethod method, CallContext callContext) {
        // All six procedures take no arguments, so matching only records the procedure and an
        // argument count of 0.
        switch (method.selector) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                callContext.proc = method;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(method, callContext);
        }
    }
}
