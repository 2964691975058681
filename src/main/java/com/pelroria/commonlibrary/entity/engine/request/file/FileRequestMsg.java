/*
 * Extends BaseRequestMsg with private file name, operation type and file path fields.
 */
package com.pelroria.commonlibrary.entity.engine.request.file;

import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;

public class FileRequestMsg extends BaseRequestMsg {
    private String fileName;
	private String operationType;
    private String filePath;
}
