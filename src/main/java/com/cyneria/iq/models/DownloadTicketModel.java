package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.DownloadLicence;
import com.google.gson.annotations.SerializedName;

public class DownloadTicketModel extends BaseResponse implements Serializable {

    @SerializedName("licenceBeginDate")
    private String licenceBeginDate;

    @SerializedName("licenceEndDate")
    private String licenceEndDate;

    @SerializedName("multiPlaySessionKey")
    private String multiPlaySessionKey;

    @SerializedName("castleBlackToken")
    private String castleBlackToken;

    @SerializedName("proxyUrl")
    private String proxyUrl;

    @SerializedName("ruleSetList")
    private List<RuleSetModel> ruleSetList;

    @SerializedName("ticketList")
    private List<TicketList> ticketList;

    public static class RuleSetModel implements Serializable{
        @SerializedName("ruleId")
        private String ruleId;

        @SerializedName("ruleValue")
        private String ruleValue;

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleValue() {
            return ruleValue;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setRuleValue(String ruleValue) {
            this.ruleValue = ruleValue;
        }
    }

    /**
     * One ticket entry: the ticket, its type code and type name, and a CDN URI string mapped from
     * "cdnUriWithTicket".
     */
    public static class TicketList implements Serializable{
        @SerializedName("cdnUriWithTicket")
        private String cdnUriWithTicket;

        @SerializedName("ticket")
        private String ticket;

        @SerializedName("ticketType")
        private String ticketType;

        @SerializedName("ticketTypeName")
        private String ticketTypeName;

        public String getCdnUriWithTicket() {
            return cdnUriWithTicket;
        }

        public String getTicket() {
            return ticket;
        }

        public String getTicketType() {
            return ticketType;
        }

        public String getTicketTypeName() {
            return ticketTypeName;
        }

        public void setCdnUriWithTicket(String cdnUriWithTicket) {
            this.cdnUriWithTicket = cdnUriWithTicket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        public void setTicketTypeName(String ticketTypeName) {
            this.ticketTypeName = ticketTypeName;
        }
    }

    /**
     * Returns null when no rule list was received; an empty list still yields a licence with an
     * empty rule map. Rules are copied into a HashMap in list order, so a repeated id keeps the
     * last value: [(a,1),(a,2)] becomes {a=2}. The begin and end strings go in unparsed, and date
     * is passed through as given.
     */
    public DownloadLicence toDownloadTicketData(Date date) {
        List<RuleSetModel> originalRules = this.getRuleSetList();
        if (originalRules == null) return null;
        HashMap<String, String> rules = new HashMap<>();
        for (RuleSetModel rule : originalRules)
            rules.put(rule.getRuleId(), rule.getRuleValue());
        return new DownloadLicence(this.getLicenceBeginDate(), this.getLicenceEndDate(), rules, date);
    }

    public String getCastleBlackToken() {
        return castleBlackToken;
    }

    public String getLicenceBeginDate() {
        return licenceBeginDate;
    }

    public String getLicenceEndDate() {
        return licenceEndDate;
    }

    public String getMultiPlaySessionKey() {
        return multiPlaySessionKey;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public List<RuleSetModel> getRuleSetList() {
        return ruleSetList;
    }

    public List<TicketList> getTicketList() {
        return ticketList;
    }

    public void setCastleBlackToken(String castleBlackToken) {
        this.castleBlackToken = castleBlackToken;
    }

    public void setLicenceBeginDate(String licenceBeginDate) {
        this.licenceBeginDate = licenceBeginDate;
    }

    public void setLicenceEndDate(String licenceEndDate) {
        this.licenceEndDate = licenceEndDate;
    }

    public void setMultiPlaySessionKey(String multiPlaySessionKey) {
        this.multiPlaySessionKey = multiPlaySessionKey;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public void setRuleSetList(List<RuleSetModel> ruleSetList) {
        this.ruleSetList = ruleSetList;
    }

    public void setTicketList(List<TicketList> ticketList) {
        this.ticketList = ticketList;
    }
}
