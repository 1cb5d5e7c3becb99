/*
 * A map whose nodes are mirrored in a HashMap, so entryFor, contains and put find keys there. put
 * never overwrites an existing key and returns the value already stored for it.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedCache<K, V> extends SafeIterableMap<K, V> {
  
  public HashMap<K, Node<K, V>> entries = new HashMap<>();
  
  @Override
  public V put(K key, V value) {
    Node<K, V> add = entryFor(key);
    if (add != null)
      return add.value; 
    this.entries.put(key, addEntry(key, value));
    return null;
  }
  
  @Override
  public V remove(K key) {
    V value = super.remove(key);
    this.entries.remove(key);
    return value;
  }
  
  @Override
  public Node<K, V> entryFor(K key) {
    return this.entries.get(key);
  }
  
  public boolean contains(K key) {
    return this.entries.containsKey(key);
  }
}
