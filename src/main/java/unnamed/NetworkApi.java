/*
 * Declares bare GET and POST calls for the HMS REST client.
 */
package unnamed;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.POST;

public interface NetworkApi {
    @GET
    Submit getRequest();

    @POST
    Submit postRequest();
}
