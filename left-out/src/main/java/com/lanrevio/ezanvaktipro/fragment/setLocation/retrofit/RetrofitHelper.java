// Left out of RetrofitHelper.java: Retrofit.Builder.build() and Retrofit.create() inlined by R8
// (package-private Retrofit constructor, Platform defaults, validateServiceInterface). The constructor now calls
// the public Retrofit.Builder.
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import k0.g_2;
import nk.e_2;
import nk.m0_2;
import nk.s0_2;
import nk.t0_2;
import o3.k_2;
import ok.a_2;
import ui.c_2;
import yj.r_2;
import yj.s_2;
import yj.y_2;
import yj.z_2;

        okHttpClient = new z_2(new y_2());
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        r_2 urlBuilder = new r_2();
        urlBuilder.c(null, "https://api.aladhan.com/v1/");
        s_2 baseUrl = urlBuilder.a();
        List pathSegments = baseUrl.f;
        // A base URL ending in "/" has an empty last path segment; without it, relative endpoints
        // such as "methods" would replace the final segment instead of appending.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        converterFactories.add(new a_2(new n_2()));
        z_2 client = okHttpClient;
        // The client is assigned just above, so this check only fails if that assignment is
        // removed.
        Objects.requireNonNull(client, "client == null");
        g_2 callbackExecutor = m0_2.a;
        k_2 platform = m0_2.c;
        // user call adapter factories first, then the platform defaults
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        List defaultCallAdapterFactories = platform.m(callbackExecutor);
        allCallAdapterFactories.addAll(defaultCallAdapterFactories);
        // built-in converter, then user converters, then the platform defaults
        List defaultConverterFactories = platform.n();
        // Capacity is sized for the built-in converter plus both lists, so the adds below need no
        // growth.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + defaultConverterFactories.size());
        // The built-in converter goes first so it is consulted before the user converter from line
        // 436.
        allConverterFactories.add(new e_2(0));
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(defaultConverterFactories);
        List converters = Collections.unmodifiableList(allConverterFactories);
        List adapters = Collections.unmodifiableList(allCallAdapterFactories);
        // The final false turns off eager validation, so the method check inside
        // validateServiceInterface is skipped and each method is parsed on first call.
        retrofit = new t0_2(client, baseUrl, converters, adapters, callbackExecutor, false);
        validateServiceInterface(ApiService.class);
        service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                new s0_2(retrofit));
     * Rejects classes and any generic interface in the hierarchy, because the proxy cannot resolve
     * type variables in return or parameter types.
    private void validateServiceInterface(Class<?> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        } else {
            ArrayDeque<Class<?>> check = new ArrayDeque<Class<?>>(1);
            check.add(service);
            while (!check.isEmpty()) {
                // Breadth-first walk over the service and every superinterface; a repeated
                // interface is just checked again.
                Class<?> candidate = (Class) check.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                    if (candidate != service) {
                        message.append(" which is an interface of ").append(service.getName());
                    throw new IllegalArgumentException(message.toString());
                Collections.addAll(check, candidate.getInterfaces());
            // eager validation of the declared service methods
            if (retrofit.g) {
                c_2 methodChecker = m0_2.b;
                for (Method method : service.getDeclaredMethods()) {
                    // Default, static and synthetic methods carry no endpoint, so they are not
                    // parsed.
                    if (!methodChecker.j(method) && !Modifier.isStatic(method.getModifiers()) && !method.isSynthetic()) {
                        retrofit.b(service, method);

