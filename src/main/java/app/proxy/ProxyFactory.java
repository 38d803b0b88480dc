/*
 * Creates dynamic proxies for an interface and provides a handler that forwards each call to a
 * target object by reflection. newProxy returns null when no handler is given; otherwise it builds
 * a proxy with this class's class loader and casts it to the interface.
 * DelegatingInvocationHandler resolves the called method's declaring class through the target's
 * loader. It then finds the same-named method with identical parameter types and invokes it on the
 * target.
 */
package app.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {

    @Nullable
    public static <T> T newProxy(@NonNull Class<T> iface, @Nullable InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return iface.cast(
            Proxy.newProxyInstance(
                ProxyFactory.class.getClassLoader(),
                new Class[]{iface},
                handler
            )
        );
    }

    @RequiresApi(19)
    public static final class DelegatingInvocationHandler implements InvocationHandler {
        public final Object target;

        public DelegatingInvocationHandler(@NonNull Object obj) {
            this.target = obj;
        }

        @Override
        public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
            try {
                ClassLoader classLoader = this.target.getClass().getClassLoader();
                // Loading the declaring class by name through the target's loader reaches the
                // method as that loader sees it, even if the proxied interface came from another
                // loader.
                Class<?> clazz = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                Method declaredMethod = clazz.getDeclaredMethod(method.getName(), method.getParameterTypes());
                return declaredMethod.invoke(this.target, objArr);
            } catch (InvocationTargetException e) {
                // Rethrows the target method's own exception so callers see it directly rather
                // than wrapped in InvocationTargetException.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Lookup failures such as a missing class or method surface as a RuntimeException
                // naming the method.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
