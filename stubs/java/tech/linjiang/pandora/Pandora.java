// Stand-in for Pandora (tech.linjiang.pandora), an in-app debugging tool: its network
// interceptor here just passes each request on unchanged.
package tech.linjiang.pandora;

import okhttp3.Interceptor;

public class Pandora {
    private static final Pandora INSTANCE = new Pandora();
    /**
     * Unlike Pandora's interceptor, this records nothing for its network viewer.
     */
    private final Interceptor interceptor = chain -> chain.proceed(chain.request());

    public static Pandora get() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
