/*
 * Carries one request outcome from CommonCallback's parsing thread to its handler: id, url,
 * message, data and an optional error code. The constructor leaves errorCode null, and the error
 * paths set it afterwards.
 */
package com.pelroria.commonlibrary.callback;

import com.pelroria.commonlibrary.entity.base.BaseObj;

public class CallBackMsg extends BaseObj{
    /**
     * CommonCallback sets this to the server's own code value or to one of its two generated
     * marker strings.
     */
    private Object errorCode;
    private int id;
    private String url;
    private String msg;
    private Object data;

    public CallBackMsg(int id,String url,String msg,Object data){
        this.id = id;
        this.url =url;
        this.msg = msg;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return this.url;
    }

    public String getMsg() {
        return this.msg;
    }

    public Object getData() {
        return data;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

	public void setId(int id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
