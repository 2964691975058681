/*
 * Lets an object declare permission handlers by annotating its methods, then drives the runtime
 * permission flow for it. At construction the bound object's declared methods are scanned, and the
 * OnShowCause, PermissionSucceeded and PermissionDecline handlers are stored in three maps keyed
 * by request code. invokeMethod checks the permissions listed on the success handler: if none is
 * missing it calls the handler at once, otherwise it asks for them, first through the rationale
 * handler when the stored flag says so. The system's answer must then be passed to
 * onRequestPermissionsResult, which calls the success or decline handler; the success handler gets
 * the arguments saved by the earlier invokeMethod call for that code.
 */
package com.pelroria.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.pelroria.permissions.annotation.OnShowCause;
import com.pelroria.permissions.annotation.PermissionDecline;
import com.pelroria.permissions.annotation.PermissionSucceeded;
import com.pelroria.permissions.utils.EmptyUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限辅助类
 */
@TargetApi(23)
public class PermissionsDispatcher {

    //初始化请求权限的RequestCode
    public static final int REQUESTCODEPERMISSIONS = 1;
    private final String TAG = PermissionsDispatcher.class.getName();
    /**
     * Rationale handlers by request code; such a handler receives a PermissionsRequest and decides
     * when to send it.
     */
    private Map<Integer, PermissionsMessage> mPermissionCause = new HashMap<>();
    /**
     * Success handlers by request code; each entry also carries the permissions to check, the
     * showCause flag and the arguments saved for the result callback.
     */
    private Map<Integer, PermissionsMessage> mPermissionSucceed = new HashMap<>();
    /**
     * Decline handlers by request code, called when any grant result is not granted.
     */
    private Map<Integer, PermissionsMessage> mPermissionDecline = new HashMap<>();

    private Activity mActivity;
    private Class<? extends Object> mClass;
    /**
     * The object whose annotated methods are invoked by reflection.
     */
    private Object mObject;

    private PermissionsDispatcher() {
    }

    /**
     * 请求权限
     * 配置权限信息
     *
     * @param activity
     * @param bind
     */
    public static PermissionsDispatcher init(Activity activity, Object bind) {
        return new PermissionsDispatcher(activity, bind);
    }

    /**
     * Failures here, such as a null bind, are only logged, leaving the maps empty so later calls
     * find no handlers.
     */
    private PermissionsDispatcher(Activity activity, Object bind) {
        try {
            mObject = bind;
            mActivity = activity;
            mClass = bind.getClass();
            initPermissionConfig(mClass.getDeclaredMethods());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * 解释函数信息
     *
     * @param methods
     */
    private void initPermissionConfig(final Method[] methods) {
        // No declared methods means nothing is registered.
        if (!EmptyUtils.isNotEmpty(methods)) {
            return;
        }


        for (Method method : methods) {
            // Errors are caught per method, so one bad annotation does not stop the remaining
            // methods from registering.
            try {

                if (method.isAnnotationPresent(OnShowCause.class)) {
                    OnShowCause onShowCause = method.getAnnotation(OnShowCause.class);
                    int[] requestCodes = onShowCause.requestCodes();
                    // A non-empty requestCodes array wins over the single requestCode, and the
                    // same method is registered under every listed code.
                    if (EmptyUtils.isNotEmpty(requestCodes)) {
                        for (int requestCode : requestCodes) {
                            putPermissionCause(onShowCause, method, requestCode);
                        }
                    } else {
                        putPermissionCause(onShowCause, method, onShowCause.requestCode());
                    }

                }

                if (method.isAnnotationPresent(PermissionSucceeded.class)) {
                    PermissionSucceeded permissionSucceeded = method.getAnnotation(PermissionSucceeded.class);
                    int[] requestCodes = permissionSucceeded.requestCodes();

                    if (EmptyUtils.isNotEmpty(requestCodes)) {
                        for (int requestCode : requestCodes) {
                            putPermissionSucceed(permissionSucceeded, method, requestCode);
                        }
                    } else {
                        putPermissionSucceed(permissionSucceeded, method, permissionSucceeded.requestCode());
                    }

                }

                if (method.isAnnotationPresent(PermissionDecline.class)) {
                    PermissionDecline permissionDecline = method.getAnnotation(PermissionDecline.class);

                    int[] requestCodes = permissionDecline.requestCodes();
                    if (EmptyUtils.isNotEmpty(requestCodes)) {
                        for (int requestCode : requestCodes) {
                            putPermissionDecline(permissionDecline, method, requestCode);
                        }
                    } else {
                        putPermissionDecline(permissionDecline, method, permissionDecline.requestCode());
                    }

                }
            } catch (Exception ex) {
                Log.e(TAG, "initPermissionConfig:报错啦:" + ex.getMessage());
            }

        }
    }


    public PermissionsDispatcher invokeMethod(int requestCode, Object... objs) {
        PermissionsMessage permissionsMessage = mPermissionSucceed.get(requestCode);

        if (permissionsMessage != null) {
            // Only permissions not yet held are requested; e.g. camera granted and contacts denied
            // gives just the contacts permission.
            String[] permissions = findDeniedPermissions(permissionsMessage.getPermissions());

            if (EmptyUtils.isNotEmpty(permissions)) {


                // The caller's arguments are kept on the success entry so
                // onRequestPermissionsResult can pass them to the handler later.
                permissionsMessage.setMethodParams(objs);
                PermissionsRequest permissionsRequest = new PermissionsRequest(mActivity, permissions, requestCode);

                // With the flag on, a registered rationale handler receives the request and must
                // call requestPermissions itself; without such a handler the request goes out at
                // once.
                if (permissionsMessage.isShowCause()) {
                    Object obj = null;
                    PermissionsMessage pm = mPermissionCause.get(requestCode);
                    if (pm != null) {
                        obj = invokeMethod(pm.getMethod(), requestCode, permissions, permissionsRequest);
                    } else {
                        permissionsRequest.requestPermissions();
                    }

                    // A Boolean returned by the rationale handler becomes the new flag, so it can
                    // ask to be shown again next time; any other result, including void or a
                    // failed call, turns the flag off and later calls request directly.
                    if (obj != null && obj instanceof Boolean) {
                        permissionsMessage.setShowCause((Boolean) obj);
                    } else {
                        permissionsMessage.setShowCause(false);
                    }

                } else {
                    permissionsRequest.requestPermissions();
                }

            } else {
                //权限都拿到;
                try {
                    // Every permission is already held, so the success handler runs now with the
                    // given arguments and no request is made.
                    Method method = permissionsMessage.getMethod();
                    method.setAccessible(true);
                    method.invoke(mObject, objs);
                } catch (Exception ex) {
                    Log.e(TAG, "调用函数失败" + ex.getMessage());
                }
            }
        } else {
            // An unknown request code is only logged; nothing is requested.
            Log.d(TAG, "根据" + "requestCode" + "没有找到请求函数,请检查requestCode正确性!");
        }

        return this;
    }

    private String[] findDeniedPermissions(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // A permission whose check throws counts as denied.
            int permissionState = PackageManager.PERMISSION_DENIED;

            try {
                permissionState = ActivityCompat.checkSelfPermission(mActivity, permission);
            } catch (Exception ex) {
                Log.e(TAG, "检测权限失败:" + ex.getMessage());
            }

            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            } else {
                // A granted permission still counts as missing when
                // shouldShowRequestPermissionRationale returns true for it, so it is requested
                // again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                    deniedPermissions.add(permission);
                }
            }
        }
        return deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }

    /**
     * 缓存需要显示权限说明的注解
     *
     * @param onShowCause
     * @param method
     * @param requestCode
     */
    private void putPermissionCause(OnShowCause onShowCause, Method method, int requestCode) {
        PermissionsMessage permissionsMessage = new PermissionsMessage();
        permissionsMessage.setMethod(method);
        permissionsMessage.setPermissions(onShowCause.value());
        permissionsMessage.setRequestCode(requestCode);
        // A second method registered for the same code replaces this entry; since
        // getDeclaredMethods has no fixed order, which one remains is not defined. The same holds
        // for the other two maps.
        mPermissionCause.put(requestCode, permissionsMessage);
    }

    /**
     * 缓存--权限授权成功
     *
     * @param permissionSucceeded
     * @param method
     * @param requestCode
     */
    private void putPermissionSucceed(PermissionSucceeded permissionSucceeded, Method method, int requestCode) {
        PermissionsMessage permissionsMessage = new PermissionsMessage();
        permissionsMessage.setMethod(method);
        permissionsMessage.setPermissions(permissionSucceeded.value());
        permissionsMessage.setRequestCode(requestCode);
        mPermissionSucceed.put(requestCode, permissionsMessage);
    }

    /**
     * 缓存--权限授权失败
     *
     * @param permissionDecline
     * @param method
     * @param requestCode
     */
    private void putPermissionDecline(PermissionDecline permissionDecline, Method method, int requestCode) {
        PermissionsMessage permissionsMessage = new PermissionsMessage();
        permissionsMessage.setMethod(method);
        permissionsMessage.setPermissions(permissionDecline.value());
        permissionsMessage.setRequestCode(requestCode);
        mPermissionDecline.put(requestCode, permissionsMessage);
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The success entry is read first because the success branch needs both its method and the
        // arguments saved by invokeMethod; if none was registered for this code, that branch fails
        // inside the try and is only logged.
        PermissionsMessage permissionsMessage = mPermissionSucceed.get(requestCode);

        // An empty grantResults (an interrupted request) fails verifyPermissions and is declined.
        if (!verifyPermissions(grantResults)) {
            // 授权失败
            PermissionsMessage pm = mPermissionDecline.get(requestCode);
            // Without a decline handler for the code, a refusal triggers nothing.
            if (pm != null) {
                invokeMethod(pm.getMethod(), requestCode, permissions, grantResults);
            }
        } else {
            // 成功
            try {
                Method method = permissionsMessage.getMethod();
                method.setAccessible(true);
                // Uses the arguments stored on the entry by the invokeMethod call that started
                // this request, not any passed here.
                method.invoke(mObject, permissionsMessage.getMethodParams());
            } catch (Exception ex) {
                Log.e(TAG, "调用函数失败" + ex.getMessage());
            }
        }

    }

    /**
     * 是否授权了
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns false for an empty array, and at the first result that is not granted.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }


    /**
     * Fills the rationale handler's arguments by parameter type: int or Integer get the request
     * code, PermissionsRequest the pending request and String[] the missing permissions; e.g.
     * (int, PermissionsRequest) gets (requestCode, request). A parameter of any other type gets no
     * value, so the argument count no longer matches and invoke throws, which is logged and
     * returns null.
     */
    private Object invokeMethod(Method method, int requestCode, String[] permissions, PermissionsRequest permissionsRequest) {
        try {
            method.setAccessible(true);
            Class<?>[] paramTypes = method.getParameterTypes();
            if (EmptyUtils.isNotEmpty(paramTypes)) {

                List<Object> paramValues = new ArrayList<>();
                for (Class paramType : paramTypes) {
                    if (paramType.equals(Integer.class) || paramType.equals(int.class)) {
                        paramValues.add(requestCode);
                    } else if (paramType.equals(PermissionsRequest.class)) {
                        paramValues.add(permissionsRequest);
                    } else if (paramType.equals(String[].class)) {
                        paramValues.add(permissions);
                    }
                }

                // The handler's return value is passed back so the caller can read a Boolean from
                // it as the new showCause flag.
                return method.invoke(mObject, paramValues.toArray());
            } else {
                return method.invoke(mObject);
            }
        } catch (Exception ex) {
            Log.e(TAG, "invokeMethod失败:" + ex.getMessage());
            return null;
        }
    }

    /**
     * Same type matching for the decline handler, with grant results offered either as int[] or as
     * an Integer[] copy; every int or Integer parameter gets the request code.
     */
    private Object invokeMethod(Method method, int requestCode, String[] permissions, int[] grantResults) {
        try {
            method.setAccessible(true);
            Class<?>[] paramTypes = method.getParameterTypes();
            if (EmptyUtils.isNotEmpty(paramTypes)) {

                List<Object> paramValues = new ArrayList<>();
                for (Class paramType : paramTypes) {
                    if (paramType.equals(Integer.class) || paramType.equals(int.class)) {
                        paramValues.add(requestCode);
                    } else if (paramType.equals(Integer[].class)) {
                        // A boxed copy is built because an int[] cannot be passed where Integer[]
                        // is declared.
                        Integer[] results = new Integer[grantResults.length];
                        for (int i = 0; i < grantResults.length; i++) {
                            results[i] = grantResults[i];
                        }
                        paramValues.add(results);
                    } else if (paramType.equals(int[].class)) {
                        paramValues.add(grantResults);
                    } else if (paramType.equals(String[].class)) {
                        paramValues.add(permissions);
                    }
                }

                return method.invoke(mObject, paramValues.toArray());
            } else {
                return method.invoke(mObject);
            }
        } catch (Exception ex) {
            Log.e(TAG, "invokeMethod失败:" + ex.getMessage());
            return null;
        }
    }
}
