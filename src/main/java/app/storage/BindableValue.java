/*
 * Two untyped fields serve several unrelated interfaces, and each interface reads source and
 * target as a different type. As a Bindable, source is an array of statement arguments and target
 * the name. As a ServiceCall, source is a Context and target a string passed to register. As a
 * ViewEventTarget, target is an InteractionHandler and source the ViewGroup to click. Calling a
 * method whose expected types don't match the constructor arguments throws ClassCastException.
 */
package app.storage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import db.SqlBinder;
import internal.FixedList;
import internal.InteractionHandler;
import internal.Receiver;
import internal.RemoteService;
import internal.RequestHandle;
import internal.ResponseValue;
import internal.ServiceCall;
import internal.ViewEventTarget;
import internal.ViewKeys;
import wrapper.ObjectHolder;

public final class BindableValue implements Bindable, ServiceCall, Receiver, ViewEventTarget {
    public final Object source;
    public final Object target;

    public BindableValue(Object target, Object source) {
        this.target = target;
        this.source = source;
    }

    public BindableValue(Context source, String target) {
        this.source = source;
        this.target = target;
    }

    public BindableValue(UUID target, byte[] source) {
        this.target = target;
        this.source = source;
    }

    public BindableValue(RequestHandle source, String target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public final void bindTo(SqlBinder binder) {
        // A null source binds nothing; otherwise each element is bound at its 1-based position, so
        // element 0 goes to index 1 and element 2 to index 3.
        Object[] values = (Object[]) this.source;
        if (values != null) {
            int length = values.length;
            int index = 0;
            while (index < length) {
                Object value = values[index];
                // binding positions start at 1
                index++;
                if (value == null) {
                    binder.bindNull(index);
                } else if (value instanceof byte[]) {
                    binder.bindBlob(index, (byte[]) value);
                } else if (value instanceof Float) {
                    // A Float is widened to double; bindDouble and bindString take the value first
                    // and the index second, unlike the other bind calls.
                    binder.bindDouble(((Float) value).floatValue(), index);
                } else if (value instanceof Double) {
                    binder.bindDouble((Double) value, index);
                } else if (value instanceof Long) {
                    binder.bindLong(index, (Long) value);
                } else if (value instanceof Integer) {
                    binder.bindLong(index, (Integer) value);
                } else if (value instanceof Short) {
                    binder.bindLong(index, ((Short) value).shortValue());
                } else if (value instanceof Byte) {
                    binder.bindLong(index, ((Byte) value).byteValue());
                } else if (value instanceof String) {
                    binder.bindString((String) value, index);
                } else {
                    // Boolean is checked last and stored as 1 or 0; any other class, such as
                    // Character, aborts with IllegalArgumentException naming the value and its
                    // 1-based index.
                    if (!(value instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + value + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                    }
                    binder.bindLong(index, ((Boolean) value).booleanValue() ? 1L : 0L);
                }
            }
        }
    }

    @Override
    public final String getName() {
        // Only meaningful with a String target; with a UUID or other target object the cast throws
        // ClassCastException.
        return (String) this.target;
    }

    @Override
    public final void receive(Object o) {
        ResponseValue value = (ResponseValue) o;
    }

    @Override
    public final void dispatchTouch(MotionEvent motionEvent) {
        ((InteractionHandler) this.target).onTouch(null, motionEvent);
    }

    // Clicks the view when any of the known keys is present in the handler's view map
    @Override
    public final void performClick() {
        InteractionHandler impl = (InteractionHandler) this.target;
        // The loop stops at the first key found, so onClick fires at most once per call; a null
        // view map or no matching key gives no click.
        FixedList keys = ViewKeys.KEYS;
        Map map = impl.getViewMap();
        if (map != null) {
            int size = keys.size;
            for (int index = 0; index < size; index++) {
                if (map.get((String) keys.get(index)) != null) {
                    impl.onClick((ViewGroup) this.source);
                    return;
                }
            }
        }
    }

    @Override
    public final void call(RemoteService service) {
        // Wraps the context in an ObjectHolder and passes the target string and the context's
        // package name, so source must be a Context here.
        service.register(
                new ObjectHolder<>(
                        (Context) this.source
                ),
                (String) this.target,
                ((Context) this.source).getPackageName()
        );
    }

    @Override
    public final JSONObject getPrimaryJson() {
        // Both JSON getters hand back whatever the InteractionHandler in target returns,
        // unchanged.
        return ((InteractionHandler) this.target).getPrimaryJson();
    }

    @Override
    public final JSONObject getSecondaryJson() {
        return ((InteractionHandler) this.target).getSecondaryJson();
    }
}
