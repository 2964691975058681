/*
 * Mutable record of one permission-annotated method: the Method, the permissions it needs, the
 * request code, stored argument values, and whether a cause may still be shown. It holds state
 * only, and each getter returns the stored reference as is.
 */
package com.pelroria.permissions;

import java.lang.reflect.Method;

/**
 * 权限注解方法的缓存信息
 */
public class PermissionsMessage {
    private Method method;
    private String[] permissions;
    /**
     * 0 until setRequestCode is called.
     */
    private int requestCode;
    private Object[] methodParams;
    /**
     * On until a cause method returns something other than true.
     */
    private boolean showCause = true;

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public Object[] getMethodParams() {
        return methodParams;
    }

    /**
     * The array is kept, not copied, so later changes to it by the caller show up here.
     */
    public void setMethodParams(Object[] methodParams) {
        this.methodParams = methodParams;
    }

    public boolean isShowCause() {
        return showCause;
    }

    public void setShowCause(boolean showCause) {
        this.showCause = showCause;
    }
}
