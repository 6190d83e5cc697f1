/*
 * Runs the Url Downloader screen on App Inventor's component runtime. $define queues every
 * component, global, design thunk and handler, then builds them all in a fixed order. Later the
 * event dispatcher hands each event to dispatchEvent, which finds the handler bound as
 * component$event in formEnvironment. Handlers get and set component properties through runtime by
 * symbol, and runtime finds those components through the current form, which onCreate sets before
 * anything else. Download copies the typed URL into Web1 and fetches it, GotFile reports the saved
 * path and shows pictures, Clear resets the screen and Exit closes it.
 */
package com.alrato.UrlDownlaoder;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Url Downloader screen. Its blocks run as procedures on url$frame, which routes each
 * selector back to a method here.
 */
public class url extends Form {
    /**
     * Blocks name components, properties, methods, events and property types by these symbols. The
     * runtime compares their text with component method names, so a renamed symbol no longer finds
     * its target. Lit1 names the screen itself, which $define binds to this form.
     */
    static final Symbol Lit0 = Symbol.valueOf("defaultUrl");
    static final Symbol Lit1 = Symbol.valueOf("url");
    static final Symbol Lit2 = Symbol.valueOf("Title");
    static final Symbol Lit3 = Symbol.valueOf("text");
    static final Symbol Lit4 = Symbol.valueOf("AdMobBanner");
    static final Symbol Lit5 = Symbol.valueOf("AdMob_Banner2");
    static final Symbol Lit6 = Symbol.valueOf("Visible");
    static final Symbol Lit7 = Symbol.valueOf("boolean");
    static final Symbol Lit8 = Symbol.valueOf("url$Initialize");
    static final Symbol Lit9 = Symbol.valueOf("Initialize");
    static final Symbol Lit10 = Symbol.valueOf("TextBox1");
    static final Symbol Lit11 = Symbol.valueOf("Text");
    static final Symbol Lit12 = Symbol.valueOf("LoadAd");
    static final Symbol Lit13 = Symbol.valueOf("AdMob_Banner1");
    static final Symbol Lit14 = Symbol.valueOf("AdMob_Banner2$AdLoaded");
    static final Symbol Lit15 = Symbol.valueOf("AdLoaded");
    static final Symbol Lit16 = Symbol.valueOf("Label");
    static final Symbol Lit17 = Symbol.valueOf("Label1");
    static final Symbol Lit18 = Symbol.valueOf("HorizontalArrangement");
    static final Symbol Lit19 = Symbol.valueOf("HorizontalArrangement1");
    static final Symbol Lit20 = Symbol.valueOf("Width");
    static final Symbol Lit21 = Symbol.valueOf("number");
    static final Symbol Lit22 = Symbol.valueOf("Label2");
    static final Symbol Lit23 = Symbol.valueOf("TextBox");
    static final Symbol Lit24 = Symbol.valueOf("Label3");
    static final Symbol Lit25 = Symbol.valueOf("HorizontalArrangement2");
    static final Symbol Lit26 = Symbol.valueOf("Button");
    static final Symbol Lit27 = Symbol.valueOf("Button1");
    static final Symbol Lit28 = Symbol.valueOf("Button1$Click");
    static final Symbol Lit29 = Symbol.valueOf("Click");
    static final Symbol Lit30 = Symbol.valueOf("Web1");
    static final Symbol Lit31 = Symbol.valueOf("Url");
    static final Symbol Lit32 = Symbol.valueOf("Get");
    static final Symbol Lit33 = Symbol.valueOf("HorizontalArrangement3");
    static final Symbol Lit34 = Symbol.valueOf("Button2");
    static final Symbol Lit35 = Symbol.valueOf("Button2$Click");
    static final Symbol Lit36 = Symbol.valueOf("Label5");
    static final Symbol Lit37 = Symbol.valueOf("Image1");
    static final Symbol Lit38 = Symbol.valueOf("Button3");
    static final Symbol Lit39 = Symbol.valueOf("Button3$Click");
    static final Symbol Lit40 = Symbol.valueOf("Label4");
    static final Symbol Lit41 = Symbol.valueOf("Image");
    static final Symbol Lit42 = Symbol.valueOf("AdMob_Banner1$AdLoaded");
    static final Symbol Lit43 = Symbol.valueOf("Web");
    static final Symbol Lit44 = Symbol.valueOf("Web1$GotFile");
    static final Symbol Lit45 = Symbol.valueOf("GotFile");
    static final Symbol Lit46 = Symbol.valueOf("Picture");
    static final Symbol Lit133 = Symbol.valueOf("fileName");
    static final LList Lit136 = LList.list2(Lit3, Lit3);
    static final LList Lit137 = LList.list2(Lit3, Lit3);
    static final LList Lit138 = LList.list2(Lit3, Lit3);
    static final LList Lit139 = LList.list2(Lit3, Lit3);

    /** Every procedure this screen hands out runs through this frame, which calls back here. */
    final url$frame frame = new url$frame();
    /**
     * Maps component names to component objects, handler names such as Button1$Click to
     * procedures, and Lit1 to this screen.
     */
    final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * Holds each global's computed value, filled only after every component exists; Initialize and
     * Clear read defaultUrl from here.
     */
    final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /**
     * These four queues are filled by the addTo methods at the start of $define and read only by
     * its loops, in the order entries were added.
     */
    final List<Object[]> eventsToRegister = new ArrayList<>();
    final List<Object[]> componentsToCreate = new ArrayList<>();
    final List<Object[]> globalVarsToCreate = new ArrayList<>();
    final List<Object> formDoAfterCreation = new ArrayList<>();

    public url() {
        // Must be set before any procedure built on frame is applied, since the frame calls back
        // into this screen through it; $define applies the first ones.
        frame.form = this;
    }

    /** The runtime resolves blocks' component names in the current form, so this must be it first. */
    @Override
    public void onCreate(Bundle icicle) {
        // super.onCreate runs $define, whose thunks set properties through the runtime, and the
        // runtime looks component symbols up in this form; set any later, those lookups would have
        // no form.
        runtime.$Stthis$Mnform$St = this;
        super.onCreate(icicle);
    }

    /** Registers every block of the screen, then creates its globals and components from them. */
    @Override
    public void $define() {
        // Steps run in this order: queue everything, bind the screen, create components, register
        // events, compute globals, run after-creation thunks, and apply design properties last. A
        // thunk may name any component, because all components exist before the first thunk runs.
        try {
            addToGlobalVars(Lit0, new ModuleMethod(frame, 22, null, 0));
            addToFormDoAfterCreation(design(24));
            // Each component adds its view to its container when it is constructed, so queue order
            // is on-screen order. A container such as HorizontalArrangement1 must be queued before
            // the components placed in it.
            addToComponents(Lit1, Lit4, Lit5, design(27));
            // Each handler binding is paired with an event registration; without the registration
            // the dispatcher never offers that event to this screen.
            addToFormEnvironment(Lit8, new ModuleMethod(frame, 26, null, 0));
            addToEvents(Lit1, Lit9);
            addToFormEnvironment(Lit14, new ModuleMethod(frame, 29, null, 0));
            addToEvents(Lit5, Lit15);
            addToComponents(Lit1, Lit16, Lit17, design(30));
            addToComponents(Lit1, Lit18, Lit19, design(32));
            addToComponents(Lit19, Lit16, Lit22, design(34));
            addToComponents(Lit19, Lit23, Lit10, design(36));
            addToComponents(Lit1, Lit16, Lit24, design(38));
            addToComponents(Lit1, Lit18, Lit25, design(40));
            addToComponents(Lit25, Lit26, Lit27, design(42));
            addToFormEnvironment(Lit28, new ModuleMethod(frame, 44, null, 0));
            addToEvents(Lit27, Lit29);
            addToComponents(Lit1, Lit18, Lit33, design(45));
            addToComponents(Lit33, Lit26, Lit34, design(47));
            addToFormEnvironment(Lit35, new ModuleMethod(frame, 49, null, 0));
            addToEvents(Lit34, Lit29);
            addToComponents(Lit33, Lit26, Lit38, design(50));
            addToFormEnvironment(Lit39, new ModuleMethod(frame, 52, null, 0));
            addToEvents(Lit38, Lit29);
            addToComponents(Lit1, Lit16, Lit40, design(53));
            addToComponents(Lit1, Lit16, Lit36, design(55));
            addToComponents(Lit1, Lit41, Lit37, design(57));
            addToComponents(Lit1, Lit4, Lit13, design(59));
            addToFormEnvironment(Lit42, new ModuleMethod(frame, 61, null, 0));
            addToEvents(Lit13, Lit15);
            // Web1 has no design properties, so Boolean.FALSE makes the last loop skip it. Its
            // GotFile handler is built for the four values that event passes.
            addToComponents(Lit1, Lit43, Lit30, Boolean.FALSE);
            addToFormEnvironment(Lit44, new ModuleMethod(frame, 62, null, 4));
            addToEvents(Lit30, Lit45);

            // Bound before the creation loop because top-level components name Lit1 as their
            // container.
            addToFormEnvironment(Lit1, this);
            for (Object[] component : componentsToCreate) {
                // An unbound container reads as Boolean.FALSE, so newInstance gets the wrong
                // argument type and throws, which ends $define through the catch below.
                Object container = lookupInFormEnvironment((Symbol) component[0]);
                // The type is looked up by class name in the runtime package, e.g. Lit18 gives
                // com.google.appinventor.components.runtime.HorizontalArrangement, and the class
                // needs a constructor taking a ComponentContainer.
                addToFormEnvironment((Symbol) component[2], Class.forName("com.google.appinventor.components.runtime." + component[1])
                        .getConstructor(ComponentContainer.class).newInstance(container));
            }
            for (Object[] event : eventsToRegister) {
                EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
            }
            for (Object[] globalVar : globalVarsToCreate) {
                // Each global's thunk is called once and its result is stored; a thunk that throws
                // stops the rest of $define.
                addToGlobalVarEnvironment((Symbol) globalVar[0], ((Procedure) globalVar[1]).apply0());
            }
            for (Object thunk : formDoAfterCreation) {
                ((Procedure) thunk).apply0();
            }
            for (Object[] component : componentsToCreate) {
                if (component[3] != Boolean.FALSE) {
                    ((Procedure) component[3]).apply0();
                }
            }
        } catch (Throwable ex) {
            // Any failure, reflection included, is logged and shown as a toast, and every step
            // after it is skipped.
            processException(ex);
        }
    }

    /** The REPL sets a component's design properties with the first thunk of its pair, the app with the second. */
    private ModuleMethod design(int selector) {
        // With the REPL flag false the app's thunk is selector + 1, e.g. design(24) builds a
        // procedure for selector 25.
        return new ModuleMethod(frame, runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ? selector : selector + 1, null, 0);
    }

    static Object lambda2() {
        return "https://";
    }

    /**
     * Each odd lambda only calls the next one, and each even one sets a single design property
     * through the runtime; the last argument names the type the value is coerced to.
     */
    static Object lambda3() {
        return lambda4();
    }

    /**
     * Sets the screen's title: Lit1 resolves to this form, and the runtime finds its Title method
     * by name.
     */
    static Object lambda4() {
        return runtime.setAndCoerceProperty$Ex(Lit1, Lit2, "Url Downloader", Lit3);
    }

    static Object lambda5() {
        return lambda6();
    }

    /**
     * AdMob_Banner2 starts hidden; its AdLoaded handler shows it once an ad has loaded.
     */
    static Object lambda6() {
        return runtime.setAndCoerceProperty$Ex(Lit5, Lit6, Boolean.FALSE, Lit7);
    }

    static Object lambda7() {
        return lambda8();
    }

    static Object lambda8() {
        return runtime.setAndCoerceProperty$Ex(Lit17, Lit11, "Url Downloader", Lit3);
    }

    static Object lambda9() {
        return lambda10();
    }

    /**
     * -2 asks for the width to fill the parent.
     */
    static Object lambda10() {
        return runtime.setAndCoerceProperty$Ex(Lit19, Lit20, -2, Lit21);
    }

    static Object lambda11() {
        return lambda12();
    }

    static Object lambda12() {
        return runtime.setAndCoerceProperty$Ex(Lit22, Lit11, "Url:", Lit3);
    }

    static Object lambda13() {
        return lambda14();
    }

    static Object lambda14() {
        return runtime.setAndCoerceProperty$Ex(Lit10, Lit20, -2, Lit21);
    }

    static Object lambda15() {
        return lambda16();
    }

    static Object lambda16() {
        return runtime.setAndCoerceProperty$Ex(Lit24, Lit11, "Pictures (png, bmp, jpg, gif) are shown below", Lit3);
    }

    static Object lambda17() {
        return lambda18();
    }

    static Object lambda18() {
        return runtime.setAndCoerceProperty$Ex(Lit25, Lit20, -2, Lit21);
    }

    static Object lambda19() {
        return lambda20();
    }

    static Object lambda20() {
        return runtime.setAndCoerceProperty$Ex(Lit27, Lit11, "Download", Lit3);
    }

    static Object lambda21() {
        return lambda22();
    }

    static Object lambda22() {
        return runtime.setAndCoerceProperty$Ex(Lit33, Lit20, -2, Lit21);
    }

    static Object lambda23() {
        return lambda24();
    }

    static Object lambda24() {
        return runtime.setAndCoerceProperty$Ex(Lit34, Lit11, "Clear", Lit3);
    }

    static Object lambda25() {
        return lambda26();
    }

    static Object lambda26() {
        return runtime.setAndCoerceProperty$Ex(Lit38, Lit11, "Exit", Lit3);
    }

    static Object lambda27() {
        return lambda28();
    }

    static Object lambda28() {
        return runtime.setAndCoerceProperty$Ex(Lit40, Lit11, "Saved file:", Lit3);
    }

    static Object lambda29() {
        return lambda30();
    }

    static Object lambda30() {
        return runtime.setAndCoerceProperty$Ex(Lit36, Lit11, "Nothing downloaded yet", Lit3);
    }

    static Object lambda31() {
        return lambda32();
    }

    /**
     * Image1 stays hidden until GotFile receives a picture's name.
     */
    static Object lambda32() {
        return runtime.setAndCoerceProperty$Ex(Lit37, Lit6, Boolean.FALSE, Lit7);
    }

    static Object lambda33() {
        return lambda34();
    }

    /**
     * AdMob_Banner1 also starts hidden until its AdLoaded handler runs.
     */
    static Object lambda34() {
        return runtime.setAndCoerceProperty$Ex(Lit13, Lit6, Boolean.FALSE, Lit7);
    }

    /**
     * Runs from the Initialize event, which fires after $define, so defaultUrl is already stored.
     * Both banners then request ads; their visibility changes only in the AdLoaded handlers.
     */
    public Object url$Initialize() {
        runtime.setAndCoerceProperty$Ex(Lit10, Lit11, globalVarEnvironment.get(Lit0), Lit3);
        runtime.callComponentMethod(Lit13, Lit12, LList.Empty, LList.Empty);
        return runtime.callComponentMethod(Lit5, Lit12, LList.Empty, LList.Empty);
    }

    public Object AdMob_Banner2$AdLoaded() {
        return runtime.setAndCoerceProperty$Ex(Lit5, Lit6, Boolean.TRUE, Lit7);
    }

    public Object AdMob_Banner1$AdLoaded() {
        return runtime.setAndCoerceProperty$Ex(Lit13, Lit6, Boolean.TRUE, Lit7);
    }

    /**
     * Reads TextBox1's text at click time into Web1's Url and starts the fetch. The outcome
     * arrives later as Web1$GotFile or as an error toast, not as this method's result.
     */
    public Object Button1$Click() {
        runtime.setAndCoerceProperty$Ex(Lit30, Lit31, runtime.getProperty$1(Lit10, Lit11), Lit3);
        return runtime.callComponentMethod(Lit30, Lit32, LList.Empty, LList.Empty);
    }

    /**
     * Puts back the default URL, empties the status label and hides the picture. Label5 ends blank
     * rather than showing its design text.
     */
    public Object Button2$Click() {
        runtime.setAndCoerceProperty$Ex(Lit10, Lit11, globalVarEnvironment.get(Lit0), Lit3);
        runtime.setAndCoerceProperty$Ex(Lit36, Lit11, "", Lit3);
        return runtime.setAndCoerceProperty$Ex(Lit37, Lit6, Boolean.FALSE, Lit7);
    }

    public Object Button3$Click() throws Throwable {
        // Runs the close-application primitive with no arguments, which finishes the current form.
        return runtime.callYailPrimitive(runtime.close$Mnapplication, LList.Empty, LList.Empty, "close application");
    }

    /** Only a picture's name makes Image1 show the file; any other file hides it. */
    public Object Web1$GotFile(Object url, Object responseCode, Object responseType, Object fileName) throws Throwable {
        // The two checks read fileName from this object, so it must be set before they run.
        url$frame0 checks = new url$frame0();
        checks.fileName = fileName;
        runtime.setAndCoerceProperty$Ex(Lit36, Lit11, fileName, Lit3);
        // Runs the checks in order and stops at the first one that is not false. For example, a
        // saved cat.png makes one of them true and Image1 shows it, while notes.txt makes both
        // false and Image1 is hidden.
        if (runtime.processOrDelayed$V(new Object[]{checks.pngOrBmpCheckMethod, checks.jpgOrGifCheckMethod}) != Boolean.FALSE) {
            // Picture is set before Visible, so the image appears with the new file already
            // loaded.
            runtime.setAndCoerceProperty$Ex(Lit37, Lit46, fileName, Lit3);
            return runtime.setAndCoerceProperty$Ex(Lit37, Lit6, Boolean.TRUE, Lit7);
        }
        return runtime.setAndCoerceProperty$Ex(Lit37, Lit6, Boolean.FALSE, Lit7);
    }

    public void androidLogForm(Object message) {
        Log.i("url", String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        formEnvironment.put(name, object);
    }

    @Override
    public Object lookupInFormEnvironment(Symbol name) {
        // Boolean.FALSE stands for unbound, so callers test for it instead of null. A name bound
        // to FALSE looks the same; isBoundInFormEnvironment tells the two apart.
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    public void addToEvents(Object component, Object event) {
        eventsToRegister.add(new Object[]{component, event});
    }

    public void addToComponents(Object container, Object type, Object name, Object thunk) {
        componentsToCreate.add(new Object[]{container, type, name, thunk});
    }

    public void addToGlobalVars(Object name, Object thunk) {
        globalVarsToCreate.add(new Object[]{name, thunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    /** Handlers are bound under component$event, as $define registers them. */
    public Object lookupHandler(Object componentName, Object eventName) {
        // e.g. Button1 and Click give the symbol Button1$Click. An unbound pair gives
        // Boolean.FALSE, and the cast in dispatchEvent turns that into an exception.
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    /** Only the component bound under that name here is this screen's, so others' events are passed on. */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        // The comparison is by identity, so a same-named component on another instance of this
        // screen is refused, and the dispatcher asks the next registered form.
        if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
            return false;
        }
        try {
            ((Procedure) lookupHandler(componentName, eventName)).applyN(args);
            return true;
        } catch (Throwable ex) {
            processException(ex);
            // Returning false after a failed handler lets the dispatcher offer the event to other
            // registered forms.
            return false;
        }
    }

    public void processException(Object ex) {
        androidLogForm(ex);
        // A throwable shows its message, which can be null and then appears as the text null; any
        // other object is shown as its string.
        sendError(ex instanceof Throwable ? ((Throwable) ex).getMessage() : ex);
    }

    public void sendError(Object error) {
        Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
    }
}
