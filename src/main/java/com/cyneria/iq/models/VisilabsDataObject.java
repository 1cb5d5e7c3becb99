/*
 * Holds a flat set of string values that Gson fills from a JSON object and that callers read back
 * through one getter and setter per field. Every field is a String, so numbers or flags arrive as
 * text and any parsing is the caller's job. Most fields carry no annotation and are matched by
 * their own Java name; two are renamed, so the JSON key duration lands in actdur and
 * supportLangAudio in langad. Nothing here derives, validates or defaults a value, so any key
 * missing from the JSON leaves its field null.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class VisilabsDataObject {
    /**
     * The key equals the field name, so this annotation changes nothing today but keeps the key
     * fixed if the field is ever renamed; the same holds for directors, genre, season, subtitle
     * and studio.
     */
    @SerializedName(value = "casts")
    private String casts;
    /**
     * The JSON key duration is stored under the name actdur and reached through getActdur and
     * setActdur; renaming the field keeps that key.
     */
    @SerializedName(value = "duration")
    private String actdur;
    /**
     * cat1 to cat3 carry no annotation, so their JSON keys are exactly these field names and
     * renaming a field changes the key Gson reads.
     */
    private String cat1;
    private String cat2;
    private String cat3;
    private String cg;
    private String channel;
    @SerializedName(value = "directors")
    private String directors;
    /**
     * The short keys ep, pn and tp are pinned by annotation to the same names as their fields, so
     * they stay stable even if a field is renamed.
     */
    @SerializedName(value = "ep")
    private String ep;
    /**
     * Unannotated like most fields here; the JSON key must match errorOnCPPermission exactly,
     * including case, or the value stays null.
     */
    private String errorOnCPPermission;
    private String exVisitorID;
    private String frg;
    private String frgn;
    @SerializedName(value = "genre")
    private String genre;
    private String kmn;
    private String kmy;
    /**
     * The JSON key supportLangAudio is stored in langad and reached through getLangad and
     * setLangad.
     */
    @SerializedName(value = "supportLangAudio")
    private String langad;
    /**
     * Unlike every other field, nav has no getter or setter in this class, so Java callers cannot
     * read or change it directly; only reflection such as Gson's touches it.
     */
    @SerializedName(value = "nav")
    private String nav;
    private String newvisit;
    private String nielsen;
    @SerializedName(value = "pn")
    private String pn;
    /**
     * ptype, purchase, pv and pvrOrderType are plain text with no fixed set of values checked
     * here; callers compare them as strings.
     */
    private String ptype;
    private String purchase;
    private String pv;
    private String pvrOrderType;
    @SerializedName(value = "season")
    private String season;
    /**
     * searchKey is unannotated, so the mixed-case key must arrive exactly as searchKey.
     */
    private String searchKey;
    @SerializedName(value = "subtitle")
    private String subtitle;
    @SerializedName(value = "studio")
    private String studio;
    private String sw;
    @SerializedName(value = "tp")
    private String tp;
    /**
     * The key is lysisid in all lower case. VodStreamDataObject has its own lysisId under a
     * different key; the two are separate fields and nothing here keeps them in step.
     */
    private String lysisid;
    /**
     * Declared together, but each has its own accessor pair; seg1 to seg9, serial and uri are all
     * unannotated, so Gson reads keys named exactly like the fields.
     */
    private String seg1, seg2,seg3, seg4, seg5, seg6,seg7, seg8, seg9, serial, uri;
    /**
     * The same rule covers vpause through vseg4: their keys equal the field names and they start
     * as null.
     */
    private String vpause, vplay, vresume, vstop, vseg1, vseg2, vseg3, vseg4;

    /**
     * Every getter returns the stored string or null and none falls back to a default, so callers
     * must handle null for any key the JSON lacked.
     */
    public String getErrorOnCPPermission() {
        return this.errorOnCPPermission;
    }

    public void setErrorOnCPPermission(String errorOnCPPermission) {
        this.errorOnCPPermission = errorOnCPPermission;
    }

    public String getLysisid() {
        return this.lysisid;
    }

    public void setLysisid(String lysisid) {
        this.lysisid = lysisid;
    }

    public String getDirectors() {
        return this.directors;
    }

    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public String getCasts() {
        return this.casts;
    }

    public void setCasts(String casts) {
        this.casts = casts;
    }

    public String getGenre() {
        return this.genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getStudio() {
        return this.studio;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }

    public String getSeason() {
        return this.season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getEp() {
        return this.ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLangad() {
        return this.langad;
    }

    public void setLangad(String langad) {
        this.langad = langad;
    }

    public String getTp() {
        return this.tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getPn() {
        return this.pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getPurchase() {
        return this.purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public String getPtype() {
        return this.ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getCg() {
        return this.cg;
    }

    public void setCg(String cg) {
        this.cg = cg;
    }

    public String getNewvisit() {
        return this.newvisit;
    }

    public void setNewvisit(String newvisit) {
        this.newvisit = newvisit;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getActdur() {
        return this.actdur;
    }

    public void setActdur(String actdur) {
        this.actdur = actdur;
    }

    public String getFrg() {
        return this.frg;
    }

    public void setFrg(String frg) {
        this.frg = frg;
    }

    public String getPv() {
        return this.pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getFrgn() {
        return this.frgn;
    }

    public void setFrgn(String frgn) {
        this.frgn = frgn;
    }

    public String getKmy() {
        return this.kmy;
    }

    public void setKmy(String kmy) {
        this.kmy = kmy;
    }

    public String getKmn() {
        return this.kmn;
    }

    public void setKmn(String kmn) {
        this.kmn = kmn;
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Stores the value as given; an empty string and null stay distinct.
     */
    public void setChannel(String channel) {

        this.channel = channel;
    }

    public String getPvrOrderType() {
        return this.pvrOrderType;
    }

    public void setPvrOrderType(String pvrOrderType) {
        this.pvrOrderType = pvrOrderType;
    }


    public String getSw() {
        return this.sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public String getExVisitorID() {
        return this.exVisitorID;
    }

    public void setExVisitorID(String exVisitorID) {
        this.exVisitorID = exVisitorID;
    }

    public String getNielsen() {
        return this.nielsen;
    }

    public void setNielsen(String nielsen) {
        this.nielsen = nielsen;
    }

    public String getSeg1() {
        return seg1;
    }

    public void setSeg1(String seg1) {
        this.seg1 = seg1;
    }

    public String getSeg2() {
        return seg2;
    }

    public void setSeg2(String seg2) {
        this.seg2 = seg2;
    }

    public String getSeg3() {
        return seg3;
    }

    public void setSeg3(String seg3) {
        this.seg3 = seg3;
    }

    public String getSeg4() {
        return seg4;
    }

    public void setSeg4(String seg4) {
        this.seg4 = seg4;
    }

    public String getSeg5() {
        return seg5;
    }

    public void setSeg5(String seg5) {
        this.seg5 = seg5;
    }

    public String getSeg6() {
        return seg6;
    }

    public void setSeg6(String seg6) {
        this.seg6 = seg6;
    }

    public String getSeg7() {
        return seg7;
    }

    public void setSeg7(String seg7) {
        this.seg7 = seg7;
    }

    public String getSeg8() {
        return seg8;
    }

    public void setSeg8(String seg8) {
        this.seg8 = seg8;
    }

    public String getSeg9() {
        return seg9;
    }

    public void setSeg9(String seg9) {
        this.seg9 = seg9;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }


    public String getVpause() {
        return vpause;
    }

    public void setVpause(String vpause) {
        this.vpause = vpause;
    }

    public String getVplay() {
        return vplay;
    }

    public void setVplay(String vplay) {
        this.vplay = vplay;
    }

    public String getVresume() {
        return vresume;
    }

    public void setVresume(String vresume) {
        this.vresume = vresume;
    }

    public String getVstop() {
        return vstop;
    }

    public void setVstop(String vstop) {
        this.vstop = vstop;
    }

    public String getCat1() {
        return cat1;
    }

    public void setCat1(String cat1) {
        this.cat1 = cat1;
    }

    public String getCat2() {
        return cat2;
    }

    public void setCat2(String cat2) {
        this.cat2 = cat2;
    }

    public String getCat3() {
        return cat3;
    }

    public void setCat3(String cat3) {
        this.cat3 = cat3;
    }

    public String getVseg1() {
        return vseg1;
    }

    public void setVseg1(String vseg1) {
        this.vseg1 = vseg1;
    }

    public String getVseg2() {
        return vseg2;
    }

    public void setVseg2(String vseg2) {
        this.vseg2 = vseg2;
    }

    public String getVseg3() {
        return vseg3;
    }

    public void setVseg3(String vseg3) {
        this.vseg3 = vseg3;
    }

    public String getVseg4() {
        return vseg4;
    }

    public void setVseg4(String vseg4) {
        this.vseg4 = vseg4;
    }
}
