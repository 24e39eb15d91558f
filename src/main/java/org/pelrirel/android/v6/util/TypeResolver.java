/*
 * Uses reflection to find the concrete classes a subclass supplies for a generic base type's
 * parameters. getTypeArguments finds the base type's parameterized form with findGenericSupertype,
 * then reduces each argument to a class with resolveRawClass. For a type variable, resolveRawClass
 * builds a map from variables to the types bound along the interface and superclass chain, and
 * caches it per class. Variables left unbound fall back to their declared bound, and anything
 * unresolvable comes back as UnknownType.class.
 */
package org.pelrirel.android.v6.util;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeResolver {
    // Marker returned when a type variable cannot be resolved to a concrete class.
    public static final class UnknownType {}

    /**
     * Keys are held weakly by the WeakHashMap, and each map only through a WeakReference. A map
     * can therefore be cleared by any garbage collection once no caller holds it, and it is then
     * rebuilt.
     */
    public static final Map<Class<?>, Reference<Map<TypeVariable<?>, Type>>> typeVariableCache =
            Collections.synchronizedMap(new WeakHashMap<>());

    public static final boolean CACHE_ENABLED = true;

    /**
     * Pairs vars[i] with args[i], relying on both having the same length. Class, array and
     * parameterized arguments are stored as they are. A variable argument is replaced by its entry
     * already in the map, or else by its bound, so entries chain through the hierarchy; wildcard
     * arguments are not stored.
     */
    public static void collectTypeArguments(ParameterizedType parameterizedType, HashMap<TypeVariable<?>, Type> typeVariables) {
        if (!(parameterizedType.getRawType() instanceof Class)) return;

        Class<?> rawType = (Class<?>) parameterizedType.getRawType();
        TypeVariable<?>[] vars = rawType.getTypeParameters();
        Type[] args = parameterizedType.getActualTypeArguments();

        // Arguments of a parameterized owner, as in Outer<String>.Inner<Integer>, are recorded
        // before this type's own.
        if (parameterizedType.getOwnerType() != null) {
            Type owner = parameterizedType.getOwnerType();
            if (owner instanceof ParameterizedType) {
                collectTypeArguments((ParameterizedType) owner, typeVariables);
            }
        }

        for (int i = 0; i < args.length; i++) {
            TypeVariable<?> var = vars[i];
            Type arg = args[i];
            if (arg instanceof Class) {
                typeVariables.put(var, arg);
            } else if (arg instanceof GenericArrayType) {
                typeVariables.put(var, arg);
            } else if (arg instanceof ParameterizedType) {
                typeVariables.put(var, arg);
            } else if (arg instanceof TypeVariable) {
                TypeVariable<?> typeVariableArg = (TypeVariable<?>) arg;
                Type resolvedType = typeVariables.get(typeVariableArg);
                if (resolvedType == null) {
                    resolvedType = resolveBound(typeVariableArg);
                }
                typeVariables.put(var, resolvedType);
            }
        }
    }

    /**
     * Walks interfaces depth first. A parameterized interface has its arguments recorded and then
     * its own super-interfaces visited, while a raw interface only has its super-interfaces
     * visited.
     */
    public static void collectInterfaceTypes(Type[] genericInterfaces, HashMap<TypeVariable<?>, Type> typeVariables) {
        for (Type genericInterface : genericInterfaces) {
            if (genericInterface instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) genericInterface;
                collectTypeArguments(pType, typeVariables);
                Type rawType = pType.getRawType();
                if (rawType instanceof Class) {
                    collectInterfaceTypes(((Class<?>) rawType).getGenericInterfaces(), typeVariables);
                }
            } else if (genericInterface instanceof Class) {
                collectInterfaceTypes(((Class<?>) genericInterface).getGenericInterfaces(), typeVariables);
            }
        }
    }

    /**
     * Uses only the first bound and follows variable bounds, so with <T extends U, U extends
     * CharSequence> the bound of T is CharSequence. An Object bound, as for a plain <T>, becomes
     * UnknownType.class.
     */
    public static Type resolveBound(TypeVariable<?> typeVariable) {
        Type[] bounds = typeVariable.getBounds();
        if (bounds.length == 0) {
            return UnknownType.class;
        }
        Type bound = bounds[0];
        if (bound instanceof TypeVariable) {
            bound = resolveBound((TypeVariable<?>) bound);
        }
        return bound == Object.class ? UnknownType.class : bound;
    }

    /**
     * Example: with B<T> extends Base<T> and C extends B<Integer>, getTypeArguments(Base.class,
     * C.class) finds Base<T>, resolves T to Integer and returns {Integer.class}. It returns null
     * if the base is not found or is reached only as a raw type.
     */
    public static <T, S extends T> Class<?>[] getTypeArguments(Class<T> baseClass, Class<S> subClass) {
        Type genericSuperclass = findGenericSupertype(baseClass, subClass);
        if (genericSuperclass instanceof ParameterizedType) {
            Type[] typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
            Class<?>[] result = new Class[typeArguments.length];
            for (int i = 0; i < typeArguments.length; i++) {
                result[i] = resolveRawClass(subClass, typeArguments[i]);
            }
            return result;
        } else if (genericSuperclass instanceof TypeVariable) {
            return new Class[]{resolveRawClass(subClass, genericSuperclass)};
        }
        return null;
    }

    /**
     * Climbs from type toward targetClass, trying generic interfaces first (only when the target
     * is an interface) and then the generic superclass. It returns the target as written in that
     * hierarchy, e.g. Base<T> rather than Base.
     */
    public static Type findGenericSupertype(Class<?> targetClass, Type type) {
        Class<?> rawClass = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (targetClass.equals(rawClass)) {
            return type;
        } else {
            if (targetClass.isInterface()) {
                Type[] genericInterfaces = rawClass.getGenericInterfaces();
                for (Type genericInterface : genericInterfaces) {
                    if (genericInterface != null && !genericInterface.equals(Object.class)) {
                        Type result = findGenericSupertype(targetClass, genericInterface);
                        if (result != null) {
                            return result;
                        }
                    }
                }
            }
            Type genericSuperclass = rawClass.getGenericSuperclass();
            if (genericSuperclass != null && !genericSuperclass.equals(Object.class)) {
                Type result = findGenericSupertype(targetClass, genericSuperclass);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public static Class<?> resolveRawClass(Class<?> declaringClass, Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return resolveRawClass(declaringClass, ((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            // An array type is rebuilt from its resolved component through the class of an empty
            // array, e.g. T[] with T bound to String gives String[].class.
            Class<?> componentClass = resolveRawClass(declaringClass, ((GenericArrayType) type).getGenericComponentType());
            return Array.newInstance(componentClass, 0).getClass();
        } else if (type instanceof TypeVariable) {
            TypeVariable<?> typeVariable = (TypeVariable<?>) type;
            Map<TypeVariable<?>, Type> typeVariableMap = null;
            Reference<Map<TypeVariable<?>, Type>> typeVariableMapRef = typeVariableCache.get(declaringClass);
            if (typeVariableMapRef != null) {
                typeVariableMap = typeVariableMapRef.get();
            }
            if (typeVariableMap == null) {
                // Build the type variable map from interfaces, superclasses and enclosing classes.
                HashMap<TypeVariable<?>, Type> resolvedTypeVariables = new HashMap<>();
                typeVariableMap = resolvedTypeVariables;
                collectInterfaceTypes(declaringClass.getGenericInterfaces(), resolvedTypeVariables);
                Type genericType = declaringClass.getGenericSuperclass();
                // genericType trails one step behind superClass: it is superClass's parameterized
                // form as written by the class below it, so each level's arguments are in the map
                // before the next level refers to them. For C extends B<Integer> and B<T> extends
                // Base<T>, the first pass maps T to Integer and the second maps Base's variable to
                // Integer.
                for (Class<?> superClass = declaringClass.getSuperclass(); superClass != null && !Object.class.equals(superClass); superClass = superClass.getSuperclass()) {
                    if (genericType instanceof ParameterizedType) {
                        collectTypeArguments((ParameterizedType) genericType, resolvedTypeVariables);
                    }
                    collectInterfaceTypes(superClass.getGenericInterfaces(), resolvedTypeVariables);
                    genericType = superClass.getGenericSuperclass();
                }
                Class<?> currentClass = declaringClass;
                // The generic superclass of the class itself, and of each enclosing class that is
                // also a member class, is collected too.
                while (currentClass.isMemberClass()) {
                    Type ownerType = currentClass.getGenericSuperclass();
                    if (ownerType instanceof ParameterizedType) {
                        collectTypeArguments((ParameterizedType) ownerType, resolvedTypeVariables);
                    }
                    currentClass = currentClass.getEnclosingClass();
                }
                if (CACHE_ENABLED) {
                    typeVariableCache.put(declaringClass, new WeakReference<>(typeVariableMap));
                }
            }
            Type resolvedType = typeVariableMap.get(typeVariable);
            if (resolvedType == null) {
                // An unbound variable ends at its declared bound without further reduction, so a
                // parameterized bound such as Comparable<T> ends as UnknownType.class at the
                // return.
                resolvedType = resolveBound(typeVariable);
            } else {
                resolvedType = resolveRawClass(declaringClass, resolvedType);
            }
            type = resolvedType;
        }
        return (type instanceof Class<?>) ? (Class<?>) type : UnknownType.class;
    }
}
