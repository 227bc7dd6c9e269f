package com.jt.junying.bean;

import java.util.List;

/**
 * Express tracking of a shipment, as the express query answers it: a message (why there is
 * none) and the steps, newest first.
 */
public class LogisticsData {
    private String message;
    private List<Step> data;

    public String getMessage() {
        return message;
    }

    public List<Step> getData() {
        return data;
    }

    /** One step: when, and what happened. */
    public static class Step {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
