/*
 * Builds the playback URL and auth data of a media download from a CDN list and ticket responses.
 * setCdnModel runs selectBestCdn, which passes the chosen position to setCdnIndex; setCdnIndex
 * then rebuilds the URL from that entry's URI. setContentTicket and setDownloadTicket derive the
 * query string, auth token, session key, stream URL, DRM scheme and token from their ticket lists.
 * Every URL change goes through applyUrl, which keeps the bare CDN URI in url2 and appends the
 * ticket query to form url. Because of this, the query and the CDN index can be set in either
 * order. getStreamType then classifies the resulting url.
 */
package unnamed;

import android.net.Uri;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.CdnTicketData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.ContentTicketModel;
import com.cyneria.iq.models.DownloadTicketModel;
import com.cyneria.iq.models.TicketDtoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class MediaSourceSelector extends DownloadItem {
    public String multiPlaySessionKey;
    /**
     * The match's id on the rich player's data service, for a match or a match's recording.
     */
    public String ligTvId;
    /**
     * Set through setCdnModel, so assigning a different model reruns CDN selection.
     */
    public ContentCdnModel cdnModel;
    /**
     * Position in cdnModel's CDN list, or null when there is no usable list; read through safeGet,
     * so an out-of-range value yields no entry.
     */
    public Integer cdnIndex;
    public TicketDtoModel ticketDto;
    public ContentTicketModel contentTicket;
    public DownloadTicketModel downloadTicket;
    /**
     * Ticket query that applyUrl appends to url2; null or blank means url is url2 alone.
     */
    public String query;
    /**
     * Bare URI of the selected CDN entry, without the ticket query; applyUrl rebuilds url from it.
     */
    public String url2 = "";
    public HashMap<String, String> extraHeaders = new HashMap<>();

    // format 9 means DASH, 2 and 11 mean HLS; otherwise the type is guessed from the file extension
    @Override
    public final DownloadItem.StreamType getStreamType() {
        Uri uri = Uri.parse(url);
        DownloadItem.StreamType streamType;
        // getBooleanQueryParameter is false when format is missing or equals false or 0, so only a
        // present, non-false format is compared.
        if (uri.getBooleanQueryParameter("format", false) && Intrinsics.areEqual(uri.getQueryParameter("format"), "9")) {
            streamType = DownloadItem.StreamType.Dash;
        } else if (uri.getBooleanQueryParameter("format", false)
                && (Intrinsics.areEqual(uri.getQueryParameter("format"), "2")
                        || Intrinsics.areEqual(uri.getQueryParameter("format"), "11"))) {
            streamType = DownloadItem.StreamType.Hls;
        } else {
            String lastPathSegment = uri.getLastPathSegment();
            // This match is case-sensitive and needs no dot, so any last segment ending in m3u8
            // counts; the .mpd check below does require the dot.
            if (lastPathSegment != null && StringsKt.endsWith(lastPathSegment, "m3u8", false)) {
                streamType = DownloadItem.StreamType.Hls;
            } else {
                String lastPathSegment2 = uri.getLastPathSegment();
                streamType = lastPathSegment2 != null && StringsKt.endsWith(lastPathSegment2, ".mpd", false)
                        ? DownloadItem.StreamType.Dash
                        : DownloadItem.StreamType.AutoDetect;
            }
        }
        return streamType;
    }

    /**
     * Returns the element at index, or null when the list or index is null or the index is outside
     * the list; e.g. index 3 on a 3-element list gives null.
     */
    public final <T> T safeGet(List<? extends T> list, Integer index) {
        if (list != null && index != null && index.intValue() >= 0 && index.intValue() < list.size()) {
            return list.get(index);
        }
        return null;
    }

    /**
     * Chooses which CDN entry to use, from the download state's priority and country, and applies
     * it through setCdnIndex.
     */
    public final void selectBestCdn() {
        ContentCdnModel cdnModel = this.cdnModel;
        Boolean hd = null;
        Collection cdnList;
        if (cdnModel != null) {
            cdnList = cdnModel.getCdnList();
        } else {
            cdnList = null;
        }
        BaseResponse response = this.cdnModel;
        String errCode;
        if (response != null) {
            errCode = response.getErrCode();
        } else {
            errCode = null;
        }
        // A missing error code counts as OK. If the code is not OK, or the list is null or empty,
        // the index is cleared. url then becomes only the query, e.g. '?t=9', or empty.
        if (Intrinsics.areEqual(errCode == null ? "OK" : errCode, "OK") && cdnList != null && !cdnList.isEmpty()) {
            // Index 0 is the default. It is kept when there is no download state or when no entry
            // passes either filter.
            setCdnIndex(0);
            VideoLanguage downloadState = this.downloadState;
            if (downloadState != null) {
                DownloadItem.Priority priority = downloadState.priority;
                // High wants HD entries and Low wants non-HD entries. None leaves hd null, so only
                // entries whose isHd is null match.
                switch (priority) {
                    case High:
                        hd = Boolean.TRUE;
                        break;
                    case Low:
                        hd = Boolean.FALSE;
                        break;
                    case None:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // A country whose ISO3 code is tur selects dubbed assets, and any other country
                // selects the original; e.g. country TR gives tur. An unknown two-letter code
                // makes getISO3Country throw MissingResourceException.
                AssetType assetType = StringsKt.equals(new Locale("", downloadState.country).getISO3Country(), "tur", true)
                        ? AssetType.DUB
                        : AssetType.ORIGIN;
                Intrinsics.checkNotNullParameter(cdnList, "<this>");
                ArrayList hdMatches = new ArrayList<>();
                // withIndex keeps each entry's position in cdnList, so both filtered lists still
                // point back to real indices.
                Iterator hdIterator = CollectionsKt.withIndex(cdnList).iterator();
                while (hdIterator.hasNext()) {
                    Object entry = hdIterator.next();
                    if (Intrinsics.areEqual(((CdnData) ((IndexedValue) entry).getValue()).isHd(), hd)) {
                        hdMatches.add(entry);
                    }
                }
                ArrayList assetMatches = new ArrayList<>();
                Iterator assetIterator = CollectionsKt.withIndex(cdnList).iterator();
                while (assetIterator.hasNext()) {
                    Object entry = assetIterator.next();
                    if (AssetType.get(((CdnData) ((IndexedValue) entry).getValue()).getAssetType()) == assetType) {
                        assetMatches.add(entry);
                    }
                }
                // Each asset match that is also an HD match is applied in turn, so the last such
                // entry in list order ends up selected. If none is both, the index stays 0.
                if (!hdMatches.isEmpty() && !assetMatches.isEmpty()) {
                    // Example: entries 0 and 2 are both HD and of the wanted asset type, and entry
                    // 1 is HD only. The loop sets index 0, then 2, so 2 ends up selected. Each
                    // setCdnIndex call also rebuilds url along the way.
                    for (IndexedValue assetEntry : (ArrayList<IndexedValue>) assetMatches) {
                        ArrayList hdIndices = new ArrayList<>(hdMatches.size());
                        for (IndexedValue hdEntry : (ArrayList<IndexedValue>) hdMatches) {
                            hdIndices.add(Integer.valueOf(hdEntry.getIndex()));
                        }
                        if (hdIndices.contains(assetEntry.getIndex())) {
                            setCdnIndex(assetEntry.getIndex());
                        }
                    }
                } else if (!hdMatches.isEmpty()) {
                    setCdnIndex(((IndexedValue) CollectionsKt.first(hdMatches)).getIndex());
                } else if (!assetMatches.isEmpty()) {
                    setCdnIndex(((IndexedValue) CollectionsKt.first(assetMatches)).getIndex());
                }
            }
            return;
        }
        setCdnIndex(null);
    }

    /**
     * Stores the bare URI and rebuilds url as url2 plus the query. The separator is & when url2
     * already has a ? and ? otherwise. For example, with query t=9, 'a/b?x=1' gives 'a/b?x=1&t=9'
     * and 'a/b' gives 'a/b?t=9'.
     */
    public final void applyUrl(String url2) {
        this.url2 = url2;
        Intrinsics.checkNotNullParameter(url2, "<this>");
        String separator = url2.indexOf('?') >= 0 ? "&" : "?";
        String query = this.query;
        setUrl(query == null || StringsKt.isBlank(query) ? this.url2 : this.url2 + separator + this.query);
    }

    /**
     * A model equal to the current one is ignored, so selection and the URL rebuild run only on
     * change. A null model clears the index.
     */
    public void setCdnModel(ContentCdnModel cdnModel) {
        if (Intrinsics.areEqual(this.cdnModel, cdnModel)) {
            return;
        }
        this.cdnModel = cdnModel;
        selectBestCdn();
    }

    /**
     * Rebuilds url from the current url2, so the ticket query can arrive before or after the CDN
     * index.
     */
    public final void setQuery(String query) {
        this.query = query;
        applyUrl(url2);
    }

    /**
     * Derives the URL query, auth token, session key, stream URL, DRM scheme and ticket from a
     * download ticket response. A response equal to the current one is ignored. Only the first
     * CDN-type entry and the first DRM-type entry are used. A null response clears every derived
     * field.
     */
    public final void setDownloadTicket(DownloadTicketModel downloadTicketModel) {
        if (Intrinsics.areEqual(this.downloadTicket, downloadTicketModel)) {
            return;
        }
        this.downloadTicket = downloadTicketModel;
        Iterable ticketList;
        DownloadTicketModel.TicketList cdnTicket = null;
        if (downloadTicketModel != null && (ticketList = downloadTicketModel.getTicketList()) != null) {
            for (Object o : ticketList) {
                if (TicketType.get(((DownloadTicketModel.TicketList) o).getTicketType()) == TicketType.CDN) {
                    cdnTicket = (DownloadTicketModel.TicketList) o;
                    break;
                }
            }
        }
        Iterable ticketList2;
        DownloadTicketModel.TicketList drmTicket = null;
        if (downloadTicketModel != null && (ticketList2 = downloadTicketModel.getTicketList()) != null) {
            for (Object o : ticketList2) {
                if (TicketType.get(((DownloadTicketModel.TicketList) o).getTicketType()) == TicketType.DRM) {
                    drmTicket = (DownloadTicketModel.TicketList) o;
                    break;
                }
            }
        }
        // The CDN ticket becomes the URL query. With no CDN ticket, the query is cleared and url
        // falls back to url2.
        setQuery(cdnTicket != null ? cdnTicket.getTicket() : null);
        // The DRM ticket is preferred, the CDN ticket is the fallback
        String ticket;
        if (drmTicket == null || (ticket = drmTicket.getTicket()) == null) {
            ticket = cdnTicket != null ? cdnTicket.getTicket() : null;
        }
        this.authToken = ticket;
        this.multiPlaySessionKey = downloadTicketModel != null ? downloadTicketModel.getMultiPlaySessionKey() : null;
        this.streamUrl = downloadTicketModel != null ? downloadTicketModel.getProxyUrl() : null;
        String proxy = downloadTicketModel != null ? downloadTicketModel.getProxyUrl() : null;
        // A non-blank proxy URL selects Widevine; a missing or blank one selects no DRM.
        setDrmScheme(proxy == null || StringsKt.isBlank(proxy) ? DrmScheme.Nil : DrmScheme.Widevine);
        this.ticket = downloadTicketModel != null ? downloadTicketModel.getCastleBlackToken() : null;
    }

    /**
     * Stores the index and rebuilds url from that entry's URI. A null or out-of-range index gives
     * an empty URI, so url becomes only the query or empty.
     */
    public final void setCdnIndex(Integer index) {
        String cdnUri;
        this.cdnIndex = index;
        CdnData currentCdnData = getCurrentCdnData();
        if (currentCdnData != null) {
            cdnUri = currentCdnData.getUri();
        } else {
            cdnUri = null;
        }
        if (cdnUri == null) {
            cdnUri = "";
        }
        applyUrl(cdnUri);
    }

    /**
     * Same derivation as setDownloadTicket, but from a content ticket response, whose DRM token
     * goes into ticket. Repeating an equal response does nothing.
     */
    public final void setContentTicket(ContentTicketModel contentTicketModel) {
        if (Intrinsics.areEqual(this.contentTicket, contentTicketModel)) {
            return;
        }
        this.contentTicket = contentTicketModel;
        Iterable cdnTicketList;
        CdnTicketData cdnTicket = null;
        if (contentTicketModel != null && (cdnTicketList = contentTicketModel.getCdnTicketList()) != null) {
            for (Object o : cdnTicketList) {
                if (TicketType.get(((CdnTicketData) o).getTicket_type()) == TicketType.CDN) {
                    cdnTicket = (CdnTicketData) o;
                    break;
                }
            }
        }
        Iterable cdnTicketList2;
        CdnTicketData drmTicket = null;
        if (contentTicketModel != null && (cdnTicketList2 = contentTicketModel.getCdnTicketList()) != null) {
            for (Object o : cdnTicketList2) {
                if (TicketType.get(((CdnTicketData) o).getTicket_type()) == TicketType.DRM) {
                    drmTicket = (CdnTicketData) o;
                    break;
                }
            }
        }
        // The CDN ticket becomes the URL query. With no CDN ticket, the query is cleared.
        setQuery(cdnTicket != null ? cdnTicket.getTicket() : null);
        // The DRM ticket is preferred, the CDN ticket is the fallback
        String ticket;
        if (drmTicket == null || (ticket = drmTicket.getTicket()) == null) {
            ticket = cdnTicket != null ? cdnTicket.getTicket() : null;
        }
        this.authToken = ticket;
        this.multiPlaySessionKey = contentTicketModel != null ? contentTicketModel.getMulti_play_session_key() : null;
        this.streamUrl = contentTicketModel != null ? contentTicketModel.getProxy_url() : null;
        String proxy = contentTicketModel != null ? contentTicketModel.getProxy_url() : null;
        // A non-blank proxy URL selects Widevine; a missing or blank one selects no DRM.
        setDrmScheme(proxy == null || StringsKt.isBlank(proxy) ? DrmScheme.Nil : DrmScheme.Widevine);
        this.ticket = contentTicketModel != null ? contentTicketModel.getDrmToken() : null;
    }

    /**
     * Returns null when the model, its list or the index is missing, or when the index is outside
     * the list.
     */
    public final CdnData getCurrentCdnData() {
        ContentCdnModel contentCdnModel = this.cdnModel;
        return safeGet(contentCdnModel != null ? contentCdnModel.getCdnList() : null, this.cdnIndex);
    }
}
