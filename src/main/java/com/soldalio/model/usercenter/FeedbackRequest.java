/*
 * Collects a feedback submission. The required text and contact fields come through the
 * constructor, then contacts, consult topics, uploaded image urls and local images through
 * setters. Only imageList can be read back, which lets the sender take the local paths before
 * replacing them.
 */
package com.soldalio.model.usercenter;

import java.util.List;
import java.util.Set;

/**
 * A feedback submit. imageList holds local picture paths to upload; it is set to null before
 * sending and the uploaded urls go into imgs instead.
 */
public class FeedbackRequest {
    private String feedbackContent;
    private String dictCode;
    private String userName;
    private String feedbackPhone;
    private String feedbackEmail;
    private String contacts;
    /**
     * A Set, so a consult topic added twice is kept once.
     */
    private Set<String> consults;
    /**
     * imgs is a single string, so several uploaded urls must be joined into it by the caller.
     */
    private String imgs;
    private List<String> imageList;

    public FeedbackRequest(String feedbackContent, String dictCode, String userName, String feedbackPhone, String feedbackEmail) {
        this.feedbackContent = feedbackContent;
        this.dictCode = dictCode;
        this.userName = userName;
        this.feedbackPhone = feedbackPhone;
        this.feedbackEmail = feedbackEmail;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setConsults(Set<String> consults) {
        this.consults = consults;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Passing null clears the local paths; the list is stored as given, not copied.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
