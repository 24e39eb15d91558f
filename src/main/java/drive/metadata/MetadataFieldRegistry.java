/*
 * Keeps two global lookup tables, fields by name and cleaners by key, filled once in the static
 * initializer. Each registration rejects a name or key already present, so a clash among the
 * listed entries makes class initialization fail with ExceptionInInitializerError, and the class
 * cannot be used afterwards. All fields are registered before the two cleaners.
 */
package drive.metadata;

import com.google.android.gms.internal.drive.h1_2;
import com.google.android.gms.internal.drive.o0_2;
import com.google.android.gms.internal.drive.r0_2;
import com.google.android.gms.internal.drive.z0_2;

import fields.DataField;

import java.util.HashMap;

public final class MetadataFieldRegistry {
    /**
     * Filled only by registerField, so each name maps to exactly one field.
     */
    public static final HashMap<String, DataField<?>> fieldsByName = new HashMap();
    public static final HashMap<String, Cleaner> cleanersByKey = new HashMap();

    static {
        registerField(o0_2.a);
        registerField(o0_2.G);
        registerField(o0_2.x);
        registerField(o0_2.E);
        registerField(o0_2.H);
        registerField(o0_2.n);
        registerField(o0_2.m);
        registerField(o0_2.o);
        registerField(o0_2.p);
        registerField(o0_2.q);
        registerField(o0_2.k);
        registerField(o0_2.s);
        registerField(o0_2.t);
        registerField(o0_2.u);
        registerField(o0_2.C);
        registerField(o0_2.b);
        registerField(o0_2.z);
        registerField(o0_2.d);
        registerField(o0_2.l);
        registerField(o0_2.e);
        registerField(o0_2.f);
        registerField(o0_2.g);
        registerField(o0_2.h);
        registerField(o0_2.w);
        registerField(o0_2.r);
        registerField(o0_2.y);
        registerField(o0_2.A);
        registerField(o0_2.B);
        registerField(o0_2.D);
        registerField(o0_2.I);
        registerField(o0_2.J);
        registerField(o0_2.j);
        registerField(o0_2.i);
        registerField(o0_2.F);

        registerField(o0_2.v);
        registerField(o0_2.c);
        registerField(o0_2.K);
        registerField(o0_2.L);
        registerField(o0_2.M);
        registerField(o0_2.N);
        registerField(o0_2.O);
        registerField(o0_2.P);
        registerField(o0_2.Q);
        registerField(z0_2.a);
        registerField(z0_2.c);
        registerField(z0_2.d);
        registerField(z0_2.e);
        registerField(z0_2.b);
        registerField(z0_2.f);
        registerField(h1_2.a);
        registerField(h1_2.b);

        registerCleaner(ParentsField.sharedInstance);
        registerCleaner(r0_2.b);
    }

    public static void registerCleaner(Cleaner cleaner) {
        String key = cleaner.getKey();
        // Puts first and checks the returned previous value afterward, so on a duplicate the new
        // cleaner has already replaced the old one when the exception is thrown.
        if (cleanersByKey.put(key, cleaner) != null) {
            String key3 = cleaner.getKey();
            // 46 is the length of the two fixed message parts (18 + 28); a key such as parents, 7
            // chars, gives a capacity of 53.
            throw new IllegalStateException(new StringBuilder(String.valueOf(key3).length() + 46).append("A cleaner for key ").append(key3).append(" has already been registered").toString());
        }
    }

    public static void registerField(DataField<?> field) {
        String name = field.getName();
        // Checked before putting, so a rejected field leaves the map unchanged.
        if (fieldsByName.containsKey(name)) {
            String valueOf = String.valueOf(field.getName());
            String message;
            // Both branches give the same prefix; with an empty name the message is the prefix
            // alone.
            if (valueOf.length() != 0) {
                message = "Duplicate field name registered: ".concat(valueOf);
            } else {
                message = new String("Duplicate field name registered: ");
            }
            throw new IllegalArgumentException(message);
        }
        fieldsByName.put(field.getName(), field);
    }
}
