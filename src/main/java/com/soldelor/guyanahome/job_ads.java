package com.soldelor.guyanahome;

/**
 * Job Ads: a page on the app's portal, shown as useful_info shows its own.
 */
public class job_ads extends useful_info {

    public job_ads() {
        super("Job Ads", "https://portal.example/guyanahome/job_ads.html");
    }
}
