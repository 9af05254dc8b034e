package com.touchcomp.touchvomodel.web;

public class WebDTOResult {

    private Object message;

    private Object status;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }
}
