/*
 * Turns a raw HTTP string response into typed success or error notifications. onResponse moves
 * parsing to a new thread. onSuccess lets the global IOverallConfig rewrite or intercept the text,
 * then parse chooses among the response-config rules, the msgKey lookup and plain delivery, and
 * success converts the payload into the target class. Every outcome ends in successData or
 * errorData, which wrap it in a CallBackMsg and post it through mHandler. onHandleMessage then
 * passes it to the global config first and the per-request OnHttpListener second.
 */
package com.pelroria.commonlibrary.callback;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.config.CommonConfig;
import com.pelroria.commonlibrary.entity.engine.request.network.ResponseConfigMsg;
import com.pelroria.commonlibrary.inter.IOverallConfig;
import com.pelroria.commonlibrary.inter.OnHttpListener;
import com.pelroria.commonlibrary.util.JSONUtils;
import com.pelroria.commonlibrary.util.ValueUtils;
import com.pelroria.httplibrary.callback.StringCallback;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.HandlerUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.RegexUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import okhttp3.Call;

public class CommonCallback<T> extends StringCallback implements HandlerUtils.OnHandlerListener{
	private final String TAG = CommonCallback.class.getName();
	/**
	 * These are the Message.what values that successData and errorData post and that
	 * onHandleMessage switches on.
	 */
	private final int SUCCESS = 0;
	private final int ERROR = 1;
	/**
	 * When set, the whole response is first parsed into this class. A Collection result is
	 * delivered as is, and anything else still goes through parse.
	 */
	private Class responseClass;
	private String msgKey;
	private OnHttpListener onHttpListener;
	/**替换参数*/
	private Map<String,Object> replaceParam;
	private ResponseConfigMsg respConfigMsg;
	/**
	 * This is the target type in success, and it takes precedence over the generic argument of a
	 * subclass.
	 */
	private Class resultClass;
	/**网络请求返回但数据不在代码中的标识*/
	public static final String NOTDATAERRORCODE = UUID.randomUUID().toString();
	/**网络请求异常，代码中的异常*/
	public static final String EXCEPTIONERRORCODE = UUID.randomUUID().toString();

	/**
	 * The global config is read once at construction, so a config installed later is not seen by
	 * this callback.
	 */
	private CommonConfig mCommonConfig = CommonConfig.getInstance();
	private IOverallConfig mOverallConfig = mCommonConfig.getOverallExtend();

	/**
	 * Registers this callback as the listener that receives the messages posted by successData and
	 * errorData.
	 */
	private HandlerUtils mHandler = HandlerUtils.getInstance().setOnHandlerListener(this);

	@Override
	public void onError(Call call, Exception e, int id, String url) {
		// The exception's message becomes msg. EXCEPTIONERRORCODE marks failures raised in code
		// rather than codes reported by the server.
		CallBackMsg cbm = new CallBackMsg(id,url,e.getLocalizedMessage(),null);
		cbm.setErrorCode(EXCEPTIONERRORCODE);
		errorData(cbm);
	}

	@Override
	public void onResponse(final String response, final int id, final String url) {
		// Each response is parsed on a fresh thread, and results come back only through mHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				onSuccess(response, id, url);
			}
		}).start();
	}

	/**
	 * 在这里进行json转换，然后判断解析数据是否成功
	 * 解析数据成功后，进行错误、成功数据的分发（重新赋值数据）
	 *
	 * @param response
	 * @param id
	 * @param url
	 */
	public void onSuccess(String response, int id, String url) {
		try{
			// The global config may replace the text (a non-null return is turned into a String).
			// Returning true from the interceptor then stops this callback from sending any
			// success or error.
			if(mOverallConfig != null){
				Object obj = mOverallConfig.onBeforeResponse(url,id,response);
				if(obj != null){response = String.valueOf(obj);}
				boolean intercepted = mOverallConfig.onInterceptRequestSuccess(response,id,url,this);
				if(intercepted){return;}
			}
			if(responseClass != null){
				// Example: with responseClass ArrayList and a JSON array response, the list is
				// delivered with the raw text as msg and the list as both data and object, and no
				// code checks are made.
				Object classObj = JSON.parseObject(response,responseClass);
				if(classObj instanceof Collection){
					successData(url,id,response,classObj,classObj);
				}else{
					parse(response,id,url,classObj);
				}
			}else{
				parse(response, id, url, null);
			}
		}catch (Exception e){
			LogUtils.e(TAG,e.getMessage()+"请求失败:"+response);
			CallBackMsg cbm = new CallBackMsg(id,url,e.getLocalizedMessage(),null);
			cbm.setErrorCode(EXCEPTIONERRORCODE);
			errorData(cbm);
		}
	}

	/**
	 * 解析数据，得到是否进行回调
	 *
	 * @param response
	 * @param id
	 * @param url
	 * @param responseObj
	 */
	private void parse(String response, int id, String url, Object responseObj) {
		// parseByRespConfig returns false once it has sent a result itself. It returns true when
		// respConfigMsg or jsonObj is null, or when reading the config throws, and only then do
		// the msgKey and whole-object paths below run.
		JSONObject jsonObj = JSON.parseObject(response);
		boolean flag = parseByRespConfig(jsonObj, id, url);
		if(flag){
			if(EmptyUtils.isNotEmpty(msgKey)){
				parseByMsgKey(jsonObj,id,url);
			}else{
				// Here msg is the raw response text, data is the parsed JSONObject, and object is
				// the responseClass result or null.
				successData(url,id,response,jsonObj,responseObj);
			}
		}
	}

	/**
	 * 使用细化配置
	 *
	 * @param jsonObj
	 * @param id
	 * @param url
	 * @return 返回值为是否进行回调通知
	 */
	private boolean parseByRespConfig(JSONObject jsonObj, int id, String url) {
		try{
			if(respConfigMsg != null && jsonObj != null){
				String codeStr = respConfigMsg.getCodeName();
				String dataName = respConfigMsg.getDataName();
				String msgStr = respConfigMsg.getMsgName();
				String code = respConfigMsg.getSucceedCode();
				Object codeObj = jsonObj.get(codeStr);
				// Codes are compared as strings, so a JSON number 200 matches a configured "200",
				// and a missing code field becomes the text "null".
				if(code.equals(String.valueOf(codeObj))){
					if(EmptyUtils.isNotEmpty(msgKey)){
						parseByMsgKey(jsonObj,id,url);
					}else{
						Object data = JSONUtils.getJSONValue(jsonObj,dataName);
						// The data value is turned into a string so that success can parse it
						// again into the target type.
						success(jsonObj.getString(msgStr),String.valueOf(data),id,url,jsonObj);
					}
				}else{
					Object data = JSONUtils.getJSONValue(jsonObj,dataName);
					CallBackMsg cbm = new CallBackMsg(id,url,jsonObj.getString(msgStr),data);
					// On failure the error code is the server's own code value, not one of the
					// marker strings.
					cbm.setErrorCode(codeObj);
					errorData(cbm);
				}
				// Both branches have already sent a message, so the caller must not send another.
				return false;
			}
		}catch (Exception e){

		}
		return true;
	}

	/**
	 * 使用Key值解析数据
	 *
	 * @param jsonObj
	 * @param id
	 * @param url
	 */
	private void parseByMsgKey(JSONObject jsonObj, int id, String url) {
		try{
			// The value found at msgKey serves as both msg and data text. A missing value is
			// reported with NOTDATAERRORCODE.
			Object data = JSONUtils.getJSONValue(jsonObj, msgKey);
			if(data != null){
				success(data.toString(),data.toString(),id,url,jsonObj);
			}else{
				CallBackMsg cbm = new CallBackMsg(id,url,"没有请求到数据...",null);
				cbm.setErrorCode(NOTDATAERRORCODE);
				errorData(cbm);
			}
		}catch (Exception e){
			CallBackMsg cbm = new CallBackMsg(id,url,e.getLocalizedMessage(),null);
			cbm.setErrorCode(EXCEPTIONERRORCODE);
			errorData(cbm);
		}
	}

	/**
	 * 成功数据的转换处理,解析字符串获得相应的对象
	 *
	 * @param msg
	 * @param data
	 * @param id
	 * @param url
	 * @param object
	 */
	private void success(String msg, String data, int id, String url, Object object) {
		// The target type is resultClass if set. Otherwise it is the first type argument of the
		// generic superclass, which only a subclass that fixes T supplies, for example new
		// CommonCallback<User>(){}.
		Class<T> cls;
		if(EmptyUtils.isNotEmpty(resultClass)){
			cls = resultClass;
		}else{
			Type genType = this.getClass().getGenericSuperclass();
			if(EmptyUtils.isNotEmpty(genType) && genType instanceof ParameterizedType){
				ParameterizedType pt = (ParameterizedType)genType;
				if(EmptyUtils.isNotEmpty(pt.getActualTypeArguments())){
					cls = (Class<T>)pt.getActualTypeArguments()[0];
				}else{
					cls = null;
				}
			}else{
				cls = null;
			}
		}
		if(EmptyUtils.isNotEmpty(cls)){
			// Conversion falls back in order: one object of cls, then a list of cls, then the raw
			// string. ${} placeholders are filled in for the first two before delivery, but not in
			// the raw string.
			try {
				Object result = JSON.parseObject(data, cls);
				replaceData(result);
				successData(url,id,msg,result,object);
			}catch (Exception e){
				LogUtils.e(getClass(),e.getLocalizedMessage());
				try {
					List results = JSON.parseArray(data,cls);
					replaceData(results);
					successData(url,id,msg,results,object);
				}catch (Exception e2){
					LogUtils.e(TAG,e2.getLocalizedMessage());
					successData(url,id,msg,data,object);
				}
			}
		}else{
			try {
				// With no target type, data is parsed as JSON. If that fails, the raw data string
				// is delivered.
				Object jsonObj = JSONObject.parse(data);
				successData(url,id,msg,jsonObj,object);
			}catch (Exception e){
				LogUtils.e(TAG,e.getLocalizedMessage());
				successData(url,id,msg,data,object);
			}
		}
	}

	/**
	 * 对数组进行替换${}内的数据
	 *
	 * @param results
	 */
	private void replaceData(List results) {
		if (EmptyUtils.isNotEmpty(results)){
			for (Object obj : results){replaceData(obj);}
		}
	}
	/**
	 * 替换${}内的数据
	 */
	public void replaceData(Object object) {
		// For each key in replaceParam that names a non-empty field of object, the template
		// replaceParam[key] has its ${} placeholders filled, and the result is written back to
		// that field. Example: title "Bob" with template "Hi ${x}!" sets title to "Hi Bob!".
		if (EmptyUtils.isEmpty(replaceParam)) {return;}
		Iterator<String> keys = replaceParam.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();// 取出map当中的key
			Object replaceObj = ValueUtils.getObjValue(object,key);
			if (EmptyUtils.isNotEmpty(replaceObj)) {// 判断传入的对象属性值是否不为空
				String fieldValue = String.valueOf(replaceObj);
				String replaceText = String.valueOf(replaceParam.get(key));
				// The matcher scans the template as it was first read, so text introduced by a
				// replacement is never scanned again.
				Matcher matcher = RegexUtils.getMatche("\\$\\{(.*?)\\}", replaceText);
				while (matcher.find()) {
					String replaceKey = matcher.group(1);
					if (object != null) {
						// Skips a placeholder equal to the current value. For example, a field
						// still holding "${x}" with template "${x}" is written back unchanged.
						if (('$' + "{" + replaceKey + '}').equals(replaceObj))
							continue;
						// Every placeholder takes the field's own value, and each pass goes on from
						// the text of the pass before.
						replaceText = replaceText.replace('$' + "{" + replaceKey + '}', fieldValue);
						replaceObj = replaceText;
					} else
						LogUtils.e("替换${}", "intent没有传入" + replaceKey + "参数,请传入!");
				}
				ValueUtils.putObjValue(object,key,replaceObj);
			}
		}
	}

	/**
	 * 错误数据的处理
	 *
	 * @param cbm
	 */
	public void errorData(CallBackMsg cbm){
		if(mOverallConfig != null){
			// The global config may substitute a whole new CallBackMsg. A null return keeps the
			// original.
			CallBackMsg callBackMsg = mOverallConfig.onBeforeRequestError(cbm);
			if(callBackMsg != null){
				cbm = callBackMsg;
			}
		}
		mHandler.put(cbm).putWhat(ERROR).send();
	}

	/**
	 * 成功数据的处理
	 *
	 * @param url
	 * @param id
	 * @param msg
	 * @param data
	 * @param object
	 */
	public void successData(String url,int id,String msg,Object data,Object object){
		if(mOverallConfig != null){
			// A non-null return from onAfterResponse replaces data, and the success message
			// carries no error code.
			Object obj = mOverallConfig.onAfterResponse(url,id,msg,data,object);
			if(obj != null){data = obj;}
		}
		CallBackMsg cbm = new CallBackMsg(id,url,msg,data);
		mHandler.put(cbm).putWhat(SUCCESS).send();
	}

	@Override
	public void onHandleMessage(Message msg) {
		if(msg.what == SUCCESS){
			Object obj = msg.obj;
			if(obj != null && obj instanceof CallBackMsg){
				CallBackMsg cbm = (CallBackMsg) obj;
				// The cast to T is unchecked, so data of another type, such as the raw string left
				// by failed conversion, passes through here unchanged.
				onSuccess(cbm.getUrl(), cbm.getId(), cbm.getMsg(), (T)cbm.getData());
			}
		}else if(ERROR == msg.what){
			Object obj = msg.obj;
			if(obj != null && obj instanceof CallBackMsg){
				CallBackMsg cbm = (CallBackMsg) obj;
				onError(cbm.getUrl(),cbm.getId(),cbm.getErrorCode(),cbm.getMsg(),cbm.getData());
			}
		}
	}

	public void onSuccess(String url,int id,String msg,T response) {
		// The global config hears each outcome before the per-request listener does.
		if(mOverallConfig != null){
			mOverallConfig.onSuccess(url,id,msg,response);
		}
		if(onHttpListener != null){
			onHttpListener.onSuccess(url,id,msg,response);
		}
	}

	public void onError(String url,int id,Object errorCode,String msg,Object data){
		if(mOverallConfig != null){
			mOverallConfig.onError(url,id,errorCode,msg,data);
		}
		if(onHttpListener != null){
			onHttpListener.onError(url,id,errorCode,msg,data);
		}
	}

	@Override
	public void inProgress(float progress, long total, int id, String url) {
		if(mOverallConfig != null){
			mOverallConfig.inProgress(progress,total,id,url);
		}
		if(onHttpListener != null){
			onHttpListener.inProgress(progress,total,id,url);
		}
	}

	/**
	 * The setters return this for chaining. They must run before the response arrives, because the
	 * parsing thread reads these fields.
	 */
	public CommonCallback setMsgKey(String msgKey) {
		this.msgKey = msgKey;
		return this;
	}

	public CommonCallback setOnHttpListener(OnHttpListener onHttpListener) {
		this.onHttpListener = onHttpListener;
		return this;
	}

	public CommonCallback setReplaceParam(Map<String, Object> replaceParam) {
		this.replaceParam = replaceParam;
		return this;
	}

	public CommonCallback setResultClass(Class cls) {
		resultClass = cls;
		return this;
	}

	public Class getResponseClass() {
		return responseClass;
	}

	public CommonCallback setResponseClass(Class responseClass) {
		this.responseClass = responseClass;
		return this;
	}

	public ResponseConfigMsg getRespConfigMsg() {
		return respConfigMsg;
	}

	public CommonCallback setRespConfigMsg(ResponseConfigMsg respConfigMsg) {
		this.respConfigMsg = respConfigMsg;
		return this;
	}
}
