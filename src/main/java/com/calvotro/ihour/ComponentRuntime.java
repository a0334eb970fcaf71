/*
 * Builds a dependency-injection container from component registrars and ready-made components,
 * then serves single instances and sets of instances by key. The constructor gathers the
 * components, drops repeated coroutine-dispatcher registrations, wraps each one in a LazyProvider,
 * and indexes them: components of kind 0 go into providers, and all others are grouped into set
 * providers. processDependencies then checks every declared dependency. Registrations for keys
 * that already have a provider are queued as runnables and run after the container's monitor is
 * released. All lookups go through the synchronized provider maps.
 */
package com.calvotro.ihour;

import com.google.firebase.components.ComponentRegistrar;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRuntime implements ComponentContainer, ContainerToken {
    /**
     * Fallback that getSet calls when no set provider exists for the requested key.
     */
    public static final EmptyProvider EMPTY_PROVIDER = new EmptyProvider(0);

    /**
     * Keyed by Component; each value is a LazyProvider wrapping a ComponentProvider for that
     * component, and runEagerInit calls get on these values.
     */
    public final HashMap componentFactories;
    /**
     * Key to single-value supplier, filled by resolveDependencies for kind-0 components and by
     * processDependencies with DeferredProvider entries.
     */
    public final HashMap providers;
    /**
     * Key to SetProvider, filled by collectSetDependencies from components whose kind is not 0,
     * and by processDependencies with empty providers for set dependencies (type 2) that no
     * component supplies.
     */
    public final HashMap setProviders;
    /**
     * Text of the dispatcher keys already accepted; a later component exposing one of them is
     * dropped.
     */
    public final HashSet registeredDispatchers;
    /**
     * Holds the eager flag for runEagerInit; while it is null, the constructor skips eager
     * initialization.
     */
    public final AtomicReference<Boolean> initialized;
    /**
     * Event broker registered as the EventBroker, EventPublisher and EventSubscriber component;
     * runEagerInit drains its queued events.
     */
    public final EventBroker pendingRegistrations;
    public final ComponentRegistrarProcessor registrarProcessor;

    public ComponentRuntime(ArrayList registrars, ArrayList additionalComponents, ComponentRegistrarProcessor componentRegistrarProcessor) {
        Defaults defaults = Defaults.INSTANCE;
        this.componentFactories = new HashMap();
        this.providers = new HashMap();
        this.setProviders = new HashMap();
        this.registeredDispatchers = new HashSet();
        this.initialized = new AtomicReference<>();
        this.pendingRegistrations = new EventBroker();
        this.registrarProcessor = componentRegistrarProcessor;
        ArrayList components = new ArrayList();
        // The broker and the container itself are added first, so other components can depend on
        // EventPublisher, EventSubscriber or ContainerToken.
        components.add(Component.of(pendingRegistrations, EventBroker.class, EventPublisher.class, EventSubscriber.class));
        components.add(Component.of(this, ContainerToken.class));
        Iterator iterator = additionalComponents.iterator();
        while (iterator.hasNext()) {
            Component component = (Component) iterator.next();
            // Null entries in additionalComponents are skipped.
            if (component != null) {
                components.add(component);
            }
        }
        // Elements of registrars are treated below as Suppliers of ComponentRegistrar.
        ArrayList suppliers = new ArrayList();
        Iterator registrarIterator = registrars.iterator();
        while (registrarIterator.hasNext()) {
            suppliers.add(registrarIterator.next());
        }
        ArrayList runnables = new ArrayList();
        synchronized (this) {
            registrarIterator = suppliers.iterator();
            while (registrarIterator.hasNext()) {
                Supplier supplier = (Supplier) registrarIterator.next();
                try {
                    // Each registrar is expanded into components by registrarProcessor; a
                    // RegistrarException skips that registrar without failing construction.
                    ComponentRegistrar componentRegistrar = (ComponentRegistrar) supplier.get();
                    if (componentRegistrar != null) {
                        components.addAll(this.registrarProcessor.process(componentRegistrar));
                        registrarIterator.remove();
                    }
                } catch (RegistrarException e) {
                    registrarIterator.remove();
                }
            }
            iterator = components.iterator();
            while (iterator.hasNext()) {
                Object[] array = ((Component) iterator.next()).interfaces.toArray();
                int length = array.length;
                int i = 0;
                while (i < length) {
                    Object obj = array[i];
                    // Only keys whose text names kotlinx.coroutines.CoroutineDispatcher are
                    // deduplicated: if two components expose the same dispatcher key, the first is
                    // kept and the second is removed whole.
                    if (obj.toString().contains("kotlinx.coroutines.CoroutineDispatcher")) {
                        if (this.registeredDispatchers.contains(obj.toString())) {
                            iterator.remove();
                            break;
                        } else {
                            this.registeredDispatchers.add(obj.toString());
                        }
                    }
                    i++;
                }
            }
            // When factories already exist, the old components are passed to DependencySorter.sort
            // together with the new ones; either way the new list goes through it before any
            // provider is created.
            if (this.componentFactories.isEmpty()) {
                DependencySorter.sort(components);
            } else {
                ArrayList allComponents = new ArrayList(this.componentFactories.keySet());
                allComponents.addAll(components);
                DependencySorter.sort(allComponents);
            }
            for (Component component : (ArrayList<Component>) components) {
                this.componentFactories.put(component, new LazyProvider<>(new ComponentProvider(this, component)));
            }
            // Order matters: the single-value and set providers must be in place before
            // processDependencies looks for unsatisfied keys.
            runnables.addAll(resolveDependencies(components));
            runnables.addAll(collectSetDependencies());
            processDependencies();
        }
        // Registrations queued for keys that already had a provider run here, after the monitor on
        // this has been released.
        Iterator runnableIterator = runnables.iterator();
        while (runnableIterator.hasNext()) {
            ((Runnable) runnableIterator.next()).run();
        }
        Boolean eager = initialized.get();
        if (eager != null) {
            runEagerInit(componentFactories, eager.booleanValue());
        }
    }

    @Override
    public final Object get(Class clazz) {
        return getInstance(ComponentKey.of(clazz));
    }

    @Override
    public final Object getInstance(ComponentKey componentKey) {
        // Returns null instead of throwing when no provider is registered for the key.
        Supplier provider = getProviderOf(componentKey);
        return provider == null ? null : provider.get();
    }

    @Override
    public final Set getSet(ComponentKey componentKey) {
        Supplier setProvider;
        // Only the map lookup holds the lock; the provider's get builds the set outside it.
        synchronized (this) {
            setProvider = (SetProvider) this.setProviders.get(componentKey);
            if (setProvider == null) {
                setProvider = EMPTY_PROVIDER;
            }
        }
        return (Set) setProvider.get();
    }

    @Override
    public final Supplier getProvider(Class clazz) {
        return getProviderOf(ComponentKey.of(clazz));
    }

    @Override
    public final synchronized <T> Supplier<T> getProviderOf(ComponentKey<T> componentKey) {
        return (Supplier) providers.get(componentKey);
    }

    /**
     * Calls get on every provider whose component has instantiation 1, and also on instantiation 2
     * when eager is true; with eager false, only the instantiation-1 components are built.
     * Afterwards it publishes any events queued in the broker.
     */
    public final void runEagerInit(HashMap hashMap, boolean eager) {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            Component component = (Component) entry.getKey();
            Supplier supplier = (Supplier) entry.getValue();
            int i = component.instantiation;
            if (i == 1) {
                supplier.get();
            } else if (i == 2 && eager) {
                supplier.get();
            }
        }
        EventBroker eventBroker = this.pendingRegistrations;
        Collection collection;
        synchronized (eventBroker) {
            // The queue is swapped for null under the broker's monitor, so each queued event is
            // taken only once, and the events are published after that monitor is released.
            if (eventBroker.pendingEvents != null) {
                collection = eventBroker.pendingEvents;
                eventBroker.pendingEvents = null;
            } else {
                collection = null;
            }
        }
        if (collection != null) {
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                eventBroker.publish((Event) iterator.next());
            }
        }
    }

    /**
     * For every dependency of every registered component, a set dependency (type 2) with no
     * SetProvider gets an empty one. A missing type-1 dependency throws
     * UnsatisfiedDependencyException, naming the component and the key. A missing dependency of
     * any other type gets a DeferredProvider with no delegate and no fallback.
     */
    public final void processDependencies() {
        for (Component component : (Set<Component>) componentFactories.keySet()) {
            for (Iterator iterator = component.dependencies.iterator(); iterator.hasNext();) {
                Dependency dependency = (Dependency) iterator.next();
                if (dependency.type == 2 && !this.setProviders.containsKey(dependency.key)) {
                    Set set = Collections.emptySet();
                    SetProvider setProvider = new SetProvider<>(0);
                    setProvider.cachedValue = null;
                    setProvider.suppliers = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    setProvider.suppliers.addAll(set);
                    this.setProviders.put(dependency.key, setProvider);
                } else if (!this.providers.containsKey(dependency.key)) {
                    if (dependency.type == 1) {
                        throw new UnsatisfiedDependencyException("Unsatisfied dependency for component " + component + ": " + dependency.key);
                    } else if (dependency.type != 2) {
                        DelegateHandler noDelegate = DeferredProvider.NO_DELEGATE;
                        EmptyProvider noFallback = DeferredProvider.NO_FALLBACK;
                        DeferredProvider deferredProvider = new DeferredProvider<>(0);
                        deferredProvider.delegate = noDelegate;
                        deferredProvider.fallback = noFallback;
                        this.providers.put(dependency.key, deferredProvider);
                    }
                }
            }
        }
    }

    /**
     * For kind-0 components, maps each interface key to the component's LazyProvider the first
     * time the key is seen. A key already present is not overwritten. Instead, a
     * PendingRegistration pairing the existing provider, cast to DeferredProvider, with the new
     * supplier is returned to run later.
     */
    public final ArrayList resolveDependencies(ArrayList components) {
        ArrayList pending = new ArrayList();
        Supplier supplier;
        for (Object element : components) {
            Component component = (Component) element;
            if (component.kind == 0) {
                supplier = (Supplier) this.componentFactories.get(element);
                for (Iterator iterator = component.interfaces.iterator(); iterator.hasNext();) {
                    ComponentKey componentKey = (ComponentKey) iterator.next();
                    if (!this.providers.containsKey(componentKey)) {
                        this.providers.put(componentKey, supplier);
                    } else {
                        pending.add(new PendingRegistration((DeferredProvider) providers.get(componentKey), 2, supplier));
                    }
                }
            }
        }
        return pending;
    }

    /**
     * Groups the suppliers of all components whose kind is not 0 by interface key; two such
     * components both exposing key K give one SetProvider holding both suppliers. For a key that
     * already has a SetProvider, each supplier becomes a PendingSetRegistration to run later
     * instead.
     */
    public final ArrayList collectSetDependencies() {
        ArrayList pending = new ArrayList();
        HashMap suppliersByKey = new HashMap();
        Iterator entryIterator = componentFactories.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            Component component = (Component) entry.getKey();
            if (component.kind != 0) {
                Supplier supplier = (Supplier) entry.getValue();
                for (Iterator iterator = component.interfaces.iterator(); iterator.hasNext();) {
                    ComponentKey componentKey = (ComponentKey) iterator.next();
                    if (!suppliersByKey.containsKey(componentKey)) {
                        suppliersByKey.put(componentKey, new HashSet());
                    }
                    ((Set) suppliersByKey.get(componentKey)).add(supplier);
                }
            }
        }
        for (Map.Entry keyEntry : (Set<Map.Entry>) suppliersByKey.entrySet()) {
            if (!this.setProviders.containsKey(keyEntry.getKey())) {
                Set value = (Set) keyEntry.getValue();
                SetProvider setProvider = new SetProvider<>(0);
                setProvider.cachedValue = null;
                // Backed by a ConcurrentHashMap, so the supplier set tolerates concurrent adds and
                // reads.
                setProvider.suppliers = Collections.newSetFromMap(new ConcurrentHashMap<>());
                setProvider.suppliers.addAll(value);
                this.setProviders.put((ComponentKey) keyEntry.getKey(), setProvider);
            } else {
                SetProvider setProvider = (SetProvider) this.setProviders.get(keyEntry.getKey());
                Iterator supplierIterator = ((Set) keyEntry.getValue()).iterator();
                while (supplierIterator.hasNext()) {
                    pending.add(new PendingSetRegistration(setProvider, 3, (Supplier) supplierIterator.next()));
                }
            }
        }
        return pending;
    }
}
