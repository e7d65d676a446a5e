/*
 * Creates instances of a stored class by reflection. The one constructor leaves config null, so
 * create() uses the public no-argument constructor through newInstance. Any reflection failure
 * propagates to the caller as one of the declared checked exceptions.
 */
package app.scalable.decoder;

import android.graphics.Bitmap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveFactory<T> implements Factory<T> {

    public final Class<? extends T> decoderClass;

    public final Bitmap.Config config;

    public ReflectiveFactory(Class<? extends T> decoderClass) {
        this.decoderClass = decoderClass;
        this.config = null;
    }

    // Uses the Bitmap.Config constructor when a config is set, else the no-arg one.
    public T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (config == null) {
            return decoderClass.newInstance();
        } else {
            Constructor<? extends T> constructor = decoderClass.getConstructor(Bitmap.Config.class);
            return constructor.newInstance(config);
        }
    }
}
