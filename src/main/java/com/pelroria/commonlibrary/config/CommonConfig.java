/*
 * Loads engine configuration for the app from two sources: manifest meta-data naming optional
 * extension classes, and Base64-encoded JSON held in raw resources. A lazily created singleton
 * reads the meta-data once in its constructor. Message lookups go through getEngineMessage, which
 * reads and decodes the raw text. The result is parsed with fastjson into a typed message, given
 * its resource references by the shared helpers, and cached per key. Typed messages are handed out
 * as copies, while getViewControl and getJSONMessage return their shared cached objects.
 */
package com.pelroria.commonlibrary.config;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.config.inter.IListModelViewConfig;
import com.pelroria.commonlibrary.config.inter.IModelViewConfig;
import com.pelroria.commonlibrary.config.inter.IMultiPageModelConfig;
import com.pelroria.commonlibrary.config.inter.ITableModelViewConfig;
import com.pelroria.commonlibrary.entity.engine.model.layout.ModelMessage;
import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;
import com.pelroria.commonlibrary.entity.engine.model.multipage.MultiPageMessage;
import com.pelroria.commonlibrary.entity.engine.model.table.TableModelMessage;
import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.commonlibrary.inter.IOverallConfig;
import com.pelroria.commonlibrary.util.engine.AnnotationUtil;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.encdec.EncodeUtils;
import com.pelroria.utillibrary.util.res.DrawableHelper;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.LayoutHelper;
import com.pelroria.utillibrary.util.res.RawHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

import java.util.HashMap;
import java.util.Map;

public class CommonConfig {
    private final String TAG = CommonConfig.class.getName();

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before the constructor's writes are visible.
     */
    private static volatile CommonConfig mInstance;

    private Map<Object, RequestMsg> mRequestMessages = new HashMap<>();
    /**
     * Per-type caches keyed by the same object given to getEngineMessage, an Integer raw id or a
     * String file name. They hold the parsed, initialised master objects, and callers receive
     * copies.
     */
    private Map<Object, ModelMessage> mModelMessages = new HashMap<>();
    private Map<Object, ListModelMsg> mListModelMessages = new HashMap<>();
    private Map<Object, TableModelMessage> mTableModelMessages = new HashMap<>();
    private Map<Object, MultiPageMessage> mMultiPageMessages = new HashMap<>();
    private Map<Object, JSONObject> jsonObjectMessages = new HashMap<>();
    /**
     * Merged JSON of the model and sub_model raw resources, built on the first getViewControl call
     * and kept for later calls.
     */
    private JSONObject modelData = null;

    private CommonApplcation mApplcation;
    private IdHelper idHelper = null;
    private RawHelper rawHelper = null;
    private StringHelper stringHelper = null;
    private LayoutHelper layoutHelper = null;
    private DrawableHelper drawableHelper = null;
    private AnnotationUtil mAnnotationUtil = null;

    /**
     * Fully qualified class names read from meta-data. An empty string means no extension is
     * configured, and the matching getter then returns null.
     */
    private String OVERALL_EXTEND = "";
    private String MODELVIEW_EXTEND = "";
    private String LISTMODEL_EXTEND = "";
    private String MULTIPAGE_EXTEND = "";
    private String TABLEMODEL_EXTEND = "";

    /**
     * initHelperObj must run before the key lookups below, because stringHelper resolves each
     * meta-data key name from a string resource. If getApplicationInfo throws, the helpers are
     * never created and every extension name stays empty, since the exception is only printed.
     */
    private CommonConfig() {
        try {
            mApplcation = CommonApplcation.getInstance();
            Bundle bundle = mApplcation.getPackageManager().getApplicationInfo(
                    mApplcation.getPackageName(), PackageManager.GET_META_DATA).metaData;
            initHelperObj();
            if (bundle != null) {
                String key = stringHelper.getString(R.string.overall_extend);
                if (bundle.containsKey(key)) {
                    OVERALL_EXTEND = bundle.getString(key);
                }
                key = stringHelper.getString(R.string.modelview_extend);
                if (bundle.containsKey(key)) {
                    MODELVIEW_EXTEND = bundle.getString(key);
                }
                key = stringHelper.getString(R.string.listmodelview_extend);
                if (bundle.containsKey(key)) {
                    LISTMODEL_EXTEND = bundle.getString(key);
                }
                key = stringHelper.getString(R.string.tablemodelview_extend);
                if (bundle.containsKey(key)) {
                    TABLEMODEL_EXTEND = bundle.getString(key);
                }
                key = stringHelper.getString(R.string.multipageview_extend);
                if (bundle.containsKey(key)) {
                    MULTIPAGE_EXTEND = bundle.getString(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first null check skips locking once the instance exists. The second check, made under
     * the class lock, keeps two racing threads from both constructing an instance.
     */
    public static CommonConfig getInstance() {
        if (mInstance == null) {
            synchronized (CommonConfig.class) {
                if (mInstance == null) {
                    mInstance = new CommonConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * Every helper is bound to the application object, so the resources it reads come from the
     * application's own package.
     */
    private void initHelperObj() {
        idHelper = IdHelper.newInstance(mApplcation);
        rawHelper = RawHelper.newInstance(mApplcation);
        stringHelper = StringHelper.newInstance(mApplcation);
        layoutHelper = LayoutHelper.newInstance(mApplcation);
        drawableHelper = DrawableHelper.newInstance(mApplcation);
        mAnnotationUtil = AnnotationUtil.getInstance(mApplcation);
    }

    /**
     * On a cache miss the raw text is decoded and parsed. extendName is taken from the annotation
     * lookup only when the JSON leaves it empty, so a name in the JSON wins. initData then
     * resolves string, layout and id references. If the text is empty, null is stored and
     * copyObject throws. The catch turns that into a null return, and the next call sees null in
     * the map and tries again.
     */
    public ListModelMsg getListModelMsg(Object keyObj) {
        String json = null;
        try {
            ListModelMsg listModelMsg = mListModelMessages.get(keyObj);
            if (listModelMsg == null) {
                json = getEngineMessage(keyObj);
                if (EmptyUtils.isNotEmpty(json)) {
                    listModelMsg = JSON.parseObject(json, ListModelMsg.class);
                    String clazz = mAnnotationUtil.getListModelExtendClass(keyObj);
                    if (EmptyUtils.isEmpty(listModelMsg.getExtendName())) {
                        listModelMsg.setExtendName(clazz);
                    }
                    listModelMsg.initData(stringHelper, layoutHelper, idHelper);
                }
                mListModelMessages.put(keyObj, listModelMsg);
            }
            // Callers get a copy, so their changes never reach the cached master used by later
            // calls.
            return (ListModelMsg) listModelMsg.copyObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each call builds a new instance through the class's no-argument constructor. A missing
     * class, a failed constructor or a wrong type is logged and yields null.
     */
    public IListModelViewConfig getListModelViewExtend() {
        if (EmptyUtils.isNotEmpty(LISTMODEL_EXTEND)) {
            try {
                Class<?> clazz = Class.forName(LISTMODEL_EXTEND);
                return (IListModelViewConfig) clazz.newInstance();
            } catch (Exception e) {
                LogUtils.e(TAG, "getListModelViewExtend===>>" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Same flow as getListModelMsg. Here initData also receives drawableHelper, because a layout
     * model can reference drawables.
     */
    public ModelMessage getModelMessage(Object keyObj) {
        String json = null;
        try {
            ModelMessage modelMessage = mModelMessages.get(keyObj);
            if (modelMessage == null) {
                json = getEngineMessage(keyObj);
                if (EmptyUtils.isNotEmpty(json)) {
                    modelMessage = JSON.parseObject(json, ModelMessage.class);
                    String clazz = mAnnotationUtil.getModelExtendClass(keyObj);
                    if (EmptyUtils.isEmpty(modelMessage.getExtendName())) {
                        modelMessage.setExtendName(clazz);
                    }
                    modelMessage.initData(stringHelper, drawableHelper, layoutHelper, idHelper);
                }
                mModelMessages.put(keyObj, modelMessage);
            }
            return (ModelMessage) modelMessage.copyObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public IModelViewConfig getModelViewExtend() {
        if (EmptyUtils.isNotEmpty(MODELVIEW_EXTEND)) {
            try {
                Class<?> clazz = Class.forName(MODELVIEW_EXTEND);
                return (IModelViewConfig) clazz.newInstance();
            } catch (Exception e) {
                LogUtils.e(TAG, "getModelViewExtend===>>" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * sub_model entries overwrite model entries with the same key. For example, model
     * {"a":1,"b":2} and sub_model {"b":3} give {"a":1,"b":3}. The shared object itself is
     * returned, so a caller's edits are seen by every later caller. Unlike the other lookups there
     * is no catch, so read or parse errors propagate.
     */
    public JSONObject getViewControl() {
        if (modelData == null) {
            modelData = JSON.parseObject(rawHelper.readText(R.raw.model));
            JSONObject object = JSON.parseObject(rawHelper.readText(R.raw.sub_model));
            if (object != null) {
                modelData.putAll(object);
            }
        }
        return modelData;
    }

    /**
     * Same flow as the other typed messages. Note the initData argument order here: stringHelper,
     * idHelper, then layoutHelper.
     */
    public TableModelMessage getTableModelMessage(Object keyObj) {
        String json = null;
        try {
            TableModelMessage tableModelMessage = mTableModelMessages.get(keyObj);
            if (tableModelMessage == null) {
                json = getEngineMessage(keyObj);
                if (EmptyUtils.isNotEmpty(json)) {
                    tableModelMessage = JSON.parseObject(json, TableModelMessage.class);
                    String clazz = mAnnotationUtil.getTableModelExtendClass(keyObj);
                    if (EmptyUtils.isEmpty(tableModelMessage.getExtendName())) {
                        tableModelMessage.setExtendName(clazz);
                    }
                    tableModelMessage.initData(stringHelper, idHelper, layoutHelper);
                }
                mTableModelMessages.put(keyObj, tableModelMessage);
            }
            return (TableModelMessage) tableModelMessage.copyObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new instance is made on every call. Any reflection or cast failure is logged and gives
     * null.
     */
    public ITableModelViewConfig getTableModelViewExtend() {
        if (EmptyUtils.isNotEmpty(TABLEMODEL_EXTEND)) {
            try {
                Class<?> clazz = Class.forName(TABLEMODEL_EXTEND);
                return (ITableModelViewConfig) clazz.newInstance();
            } catch (Exception e) {
                LogUtils.e(TAG, "getTableModelViewExtend===>>" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Same load, default-extend, initialise and copy flow as getTableModelMessage, with the same
     * null return when the text is empty.
     */
    public MultiPageMessage getMultiPageMessage(Object keyObj) {
        String json = null;
        try {
            MultiPageMessage multiPageMessage = mMultiPageMessages.get(keyObj);
            if (multiPageMessage == null) {
                json = getEngineMessage(keyObj);
                if (EmptyUtils.isNotEmpty(json)) {
                    multiPageMessage = JSON.parseObject(json, MultiPageMessage.class);
                    String clazz = mAnnotationUtil.getMultiPageExtendClass(keyObj);
                    if (EmptyUtils.isEmpty(multiPageMessage.getExtendName())) {
                        multiPageMessage.setExtendName(clazz);
                    }
                    multiPageMessage.initData(stringHelper, idHelper, layoutHelper);
                }
                mMultiPageMessages.put(keyObj, multiPageMessage);
            }
            return (MultiPageMessage) multiPageMessage.copyObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same reflective construction as the other extension getters, with null when no
     * class is configured or creation fails.
     */
    public IMultiPageModelConfig getMultiPageViewExtend() {
        if (EmptyUtils.isNotEmpty(MULTIPAGE_EXTEND)) {
            try {
                Class<?> clazz = Class.forName(MULTIPAGE_EXTEND);
                return (IMultiPageModelConfig) clazz.newInstance();
            } catch (Exception e) {
                LogUtils.e(TAG, "getMultiPageViewExtend===>>" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns the map's object directly when the key is present. Otherwise it parses the decoded
     * text and runs initData with only stringHelper. That result is not put into mRequestMessages,
     * so each such call builds a new RequestMsg.
     */
    public RequestMsg getRequestMessage(Object keyObj) {
        String json = null;
        try {
            if (mRequestMessages.containsKey(keyObj)) {
                return mRequestMessages.get(keyObj);
            } else {
                //获取解码后的数据
                json = getRequestMessageText(keyObj);
                if (EmptyUtils.isNotEmpty(json)) {
                    RequestMsg requestMsg = JSON.parseObject(json, RequestMsg.class);
                    requestMsg.initData(stringHelper);
                    return requestMsg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Returns the decoded text, or null when it is empty or decoding throws.
     */
    public String getRequestMessageText(Object keyObj) {
        try {
            String result = getEngineMessage(keyObj);
            if (EmptyUtils.isNotEmpty(result)) {
                return result;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Parsed objects are cached only when the text is non-empty, so a key with empty text is read
     * again on each call. A cached JSONObject is returned without copying.
     */
    public JSONObject getJSONMessage(Object keyObj) {
        try {
            if (jsonObjectMessages.containsKey(keyObj)) {
                return jsonObjectMessages.get(keyObj);
            } else {
                //获取解码后的数据
                String json = getEngineMessage(keyObj);
                if (EmptyUtils.isNotEmpty(json)) {
                    JSONObject object = JSON.parseObject(json);
                    jsonObjectMessages.put(keyObj, object);
                    return object;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 根据key读取raw资源并Base64解码，自动判断key是资源id还是文件名
     *
     * @param keyObj 消息键值，可以是Integer也可以是String类型
     * @return 解码后的字符串
     */
    private String getEngineMessage(Object keyObj) {
        String result = null;
        if (keyObj != null) {
            String enc = null;

            // Integer keys are read as raw resource ids and String keys as raw file names. A key
            // of any other type leaves enc null, and the method returns null.
            if (keyObj instanceof Integer) {
                enc = rawHelper.readText((Integer) keyObj);
            } else if (keyObj instanceof String) {
                enc = rawHelper.readText((String) keyObj);
            }

            if (EmptyUtils.isNotEmpty(enc)) {
                // The decoded bytes are turned into text with the platform default charset.
                result = new String(EncodeUtils.base64Decode(enc));
            }
        }
        return result;
    }


    /**
     * Creates the application-wide extension object from the meta-data class name, as a new
     * instance on each call, or returns null.
     */
    public IOverallConfig getOverallExtend() {
        if (EmptyUtils.isNotEmpty(OVERALL_EXTEND)) {
            try {
                Class<?> clazz = Class.forName(OVERALL_EXTEND);
                return (IOverallConfig) clazz.newInstance();
            } catch (Exception e) {
                LogUtils.e(TAG, "getOverallExtend===>>" + e.getMessage());
            }
        }
        return null;
    }
}
