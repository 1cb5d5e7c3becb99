package unnamed;

import com.huawei.location.router.RouterResponse;

/**
 * <p>Funzione di callback: la richiesta può terminare con successo oppure fallire.</p>
 *
 */
public interface RouterCallback {
    /**
     * <p>Se il metodo viene richiamato, la richiesta è andata a buon fine e il
     * risultato è contenuto in <tt>response</tt></p>
     *
     * @param response Un oggetto di tipo RouterResponse che contiene il risultato
     */
    void onResponse(RouterResponse response);

    /**
     * <p>Se il metodo viene richiamato, significa che la richiesta è fallita.</p>
     */
    void onFailure();
}
