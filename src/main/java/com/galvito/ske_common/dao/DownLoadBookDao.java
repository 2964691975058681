/*
 * Downloads a book's database file and records which books finished downloading. downLoadBook
 * streams the file into the app's files directory as "<bookId>.db" and drives the progress views
 * of a BookDetailExtend while it runs. On success it stores true under the book's md5 in a
 * dedicated preferences file, which isDownLoadBook reads later. On failure the partial file is
 * deleted and the start button text is reset to the download label. Access goes through a lazily
 * created singleton.
 */
package com.galvito.ske_common.dao;

import com.galvito.ske_common.entity.BookDetailInfo;
import com.galvito.ske_common.entity.BookDownLoadInfo;
import com.galvito.ske_common.ui.MyApplication;
import com.galvito.ske_common.ui.extend.model.book.BookDetailExtend;
import com.pelroria.httplibrary.OkHttpUtils;
import com.pelroria.httplibrary.callback.FileCallBack;
import com.pelroria.utillibrary.util.ToastUtils;
import com.pelroria.utillibrary.util.file.SharedPreferencesUtil;

import java.io.File;

import okhttp3.Call;

/**
 * 下载书籍类
 */

public class DownLoadBookDao {

    private final static String DOWNLOAD_BOOK_KEY = "DOWNLOAD_BOOK_KEY";

    private MyApplication application = MyApplication.getInstance();
    private static DownLoadBookDao instance;
    /**
     * Field initializers run in declaration order, so application is already set when this line
     * uses it.
     */
    private SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil.newInstance(application, DOWNLOAD_BOOK_KEY);

    private DownLoadBookDao(){

    }

    public static DownLoadBookDao getInstance(){
        if (instance == null){
            synchronized (DownLoadBookDao.class){
                if (instance == null){
                    instance = new DownLoadBookDao();
                }
            }
        }
        return instance;
    }

    public void downLoadBook(BookDownLoadInfo bookDownLoadInfo, final BookDetailInfo bookDetail,
                             final BookDetailExtend extend){
        OkHttpUtils.get().url(bookDownLoadInfo.getUrl()).build().execute(
                new FileCallBack(getBookSavePath(), bookDetail.getBookId() + ".db") {
                    @Override
                    public void onResponse(File response, int id, String url) {
                        //设置下载文本不可见,下载完成
                        extend.switchDownProgress(false);
                        //将下载完成的书籍，保存下来
                        preferencesUtil.put(bookDetail.getMd5(), true);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id, String url) {
                        super.inProgress(progress, total, id, url);
                        // progress is a fraction, e.g. 0.374 sets the bar to 37.4 and the label to
                        // "37%" because the int cast truncates.
                        extend.getDownloadProgressBar().setProgress(progress * 100);
                        extend.getDownloadProgressView().setText((int)(progress*100) + "%");
                        extend.switchDownProgress(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String url) {
                        //下载失败,删除未下载完的文件,恢复下载按钮并提示
                        new File(getBookSavePath(), bookDetail.getBookId() + ".db").delete();
                        extend.switchDownProgress(false);
                        extend.getStartReadView().setText("下载图书");
                        ToastUtils.showShortToast(application, "下载失败,请重试!");
                    }
                }
        );
    }

    /**
     * Returns false for any key never stored, such as a book not yet downloaded or one whose
     * download failed.
     */
    public boolean isDownLoadBook(String key){
        return (boolean) preferencesUtil.get(key, false);
    }

    public String getBookSavePath(){
        return application.getFilesDir().getAbsolutePath();
    }
}
