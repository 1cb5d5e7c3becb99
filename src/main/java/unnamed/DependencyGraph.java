/*
 * Checks a list of component registrations for duplicate providers and for dependency cycles. Each
 * component becomes a Node, stored under a ComponentKey for every interface it provides. Nodes are
 * then linked through their direct dependencies. Nodes are removed in topological order starting
 * from those with an empty dependencies set. If fewer nodes are processed than there are
 * components, a DependencyCycleException is thrown that lists the components still linked.
 */
package unnamed;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DependencyGraph
{
  public static void checkDependencies(List<ComponentRegistration<?>> components)
  {
    HashMap<ComponentKey, Set<Node>> nodesByKey = new HashMap<>(components.size());
    for (ComponentRegistration<?> component : components)
    {
      Node node = new Node(component);
      for (Object provided : component.providedInterfaces)
      {
        Class<?> type = (Class<?>) provided;
        // For value components the flag is false. Under such a key a second provider for the same
        // type throws.
        boolean required = !component.isValue();
        ComponentKey key = new ComponentKey(type, required);
        if (!nodesByKey.containsKey(key)) {
          nodesByKey.put(key, new HashSet<>());
        }
        Set<Node> nodes = nodesByKey.get(key);
        // Keys flagged true may hold many nodes. For example, two non-value components that both
        // provide type T share one set of two nodes.
        if ((!nodes.isEmpty()) && (!required)) {
          throw new IllegalArgumentException(String.format("Multiple components provide %s.", type));
        }
        nodes.add(node);
      }
    }
    for (Set<Node> nodes : nodesByKey.values())
    {
      for (Node node : nodes)
      {
        for (DependencyEdge dependency : node.component.dependencies)
        {
          // only direct injections become edges
          if (dependency.injection != 0) {
            continue;
          }
          // A dependency is matched to providers by its type and set flag. When no component
          // provides it, no edge is added.
          Set<Node> providers = nodesByKey.get(new ComponentKey(dependency.type, dependency.isSet()));
          if (providers == null) {
            continue;
          }
          for (Node provider : providers)
          {
            // The consumer records each provider in its dependents set, and the provider records
            // the consumer in its dependencies set.
            node.dependents.add(provider);
            provider.dependencies.add(node);
          }
        }
      }
    }
    HashSet<Node> allNodes = new HashSet<>();
    for (Set<Node> nodes : nodesByKey.values()) {
      allNodes.addAll(nodes);
    }
    HashSet<Node> ready = new HashSet<>();
    for (Node node : allNodes)
    {
      if (node.hasNoDependencies()) {
        ready.add(node);
      }
    }
    // topological walk; nodes left over belong to a cycle
    int processed = 0;
    while (!ready.isEmpty())
    {
      // Processing order within ready is whatever HashSet iteration gives; only the count matters
      // for the check.
      Node node = ready.iterator().next();
      ready.remove(node);
      processed++;
      for (Node next : node.dependents)
      {
        next.dependencies.remove(node);
        if (next.hasNoDependencies()) {
          ready.add(next);
        }
      }
    }
    if (processed == components.size()) {
      return;
    }
    ArrayList cycle = new ArrayList<>();
    for (Node node : allNodes)
    {
      // Nodes that still have links on both sides after the walk are reported as the cycle.
      if ((!node.hasNoDependencies()) && (!node.dependents.isEmpty())) {
        cycle.add(node.component);
      }
    }
    throw new DependencyCycleException(cycle);
  }
  
  public static final class ComponentKey
  {
    public final Class<?> type;
    public final boolean required;
    
    public ComponentKey(Class<?> type, boolean required)
    {
      this.type = type;
      this.required = required;
    }
    
    @Override
    public final boolean equals(Object other)
    {
      if (other instanceof ComponentKey)
      {
        ComponentKey key = (ComponentKey) other;
        return key.type.equals(type) && key.required == required;
      }
      return false;
    }
    
    @Override
    public final int hashCode()
    {
      // Combines the type hash and the flag hash, so keys that are equal under equals hash the
      // same.
      return (type.hashCode() ^ 0xF4243) * 1000003 ^ Boolean.valueOf(required).hashCode();
    }
  }
  
  public static final class Node
  {
    public final HashSet<Node> dependents = new HashSet<>();
    public final HashSet<Node> dependencies = new HashSet<>();
    public final ComponentRegistration<?> component;
    
    public Node(ComponentRegistration<?> component)
    {
      this.component = component;
    }
    
    public final boolean hasNoDependencies()
    {
      return dependencies.isEmpty();
    }
  }
}
