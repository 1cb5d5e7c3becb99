/*
 * Single-constant enum carrying the standard Java algorithm name HmacSHA256, read through
 * getAlgorithm.
 */
package unnamed;

public enum MacAlgorithm {

    DEFAULT_ALG("HmacSHA256"),
    ;
    private final String algorithm;

    MacAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }

}
