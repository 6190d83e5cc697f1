// Stand-in for App Inventor's EventDispatcher: hands a component's events to the forms that want them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventDispatcher {
    /** Each event name's registrations, as the form and the component name it gave. */
    private static final Map<String, List<Map.Entry<Form, String>>> registrations = new HashMap<>();

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        registrations.computeIfAbsent(eventName, name -> new ArrayList<>()).add(Map.entry(form, componentName));
    }

    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        for (Map.Entry<Form, String> registration : registrations.getOrDefault(eventName, List.of())) {
            if (registration.getKey().dispatchEvent(component, registration.getValue(), eventName, args)) {
                return true;
            }
        }
        return false;
    }
}
