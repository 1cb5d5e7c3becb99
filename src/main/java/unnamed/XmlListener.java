package unnamed;

/**
 * Takes the XML messages of an exchange, one element at a time.
 */
public interface XmlListener {
    void handleXml(ConfigNode xml);
}
