/*
 * Streams the response body to a file in 8 KiB chunks on the network thread and returns that file
 * as the result for onResponse. After each chunk it posts progress to the main thread when the
 * length is known.
 */
package com.pelroria.httplibrary.callback;

import com.pelroria.httplibrary.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件：返回内容写入 destFileDir/destFileName（目录不存在时创建），返回该文件
 */
public abstract class FileCallBack extends Callback<File> {

    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id, final String url) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // If the directory cannot be created, opening the stream below throws, and RequestCall
            // reports it through onError.
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        final long total = body.contentLength();
        InputStream is = body.byteStream();
        // An existing file with the same name is overwritten.
        OutputStream os = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                sum += len;
                // 长度未知时不报进度
                if (total > 0) {
                    // For example, 5000 of 20000 bytes gives 0.25. The value is captured per
                    // chunk, so each posted runnable reports its own step.
                    final float progress = sum / (float) total;
                    OkHttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(progress, total, id, url);
                        }
                    });
                }
            }
            os.flush();
        } finally {
            // Both streams are closed even when reading or writing throws.
            os.close();
            is.close();
        }
        return file;
    }
}
