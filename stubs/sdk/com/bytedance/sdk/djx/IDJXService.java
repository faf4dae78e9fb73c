// Stand-in for the short-drama SDK's content service (com.bytedance.sdk.djx.IDJXService): lists from the stand-in
// catalogue and watch history. Pages are 1-based; a page past the end is an empty list. Every callback is posted to
// the main thread, never run inside the call, and every list is a new ArrayList the caller may change.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

public interface IDJXService {

    /** Catalogue in recommended order. */
    void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** Category names, each once. */
    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    /** Dramas whose type equals category; the stand-in keeps one order, so order is not used. */
    void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<? extends DJXDrama>> callback);

    /** fuzzy: titles containing query (ignoring case); otherwise titles equal to it. */
    void searchDrama(String query, boolean fuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** Dramas played in this process, newest first, each once, with index = last episode played. */
    void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    interface IDJXCallback<T> {
        /** others is always null in the stand-in. */
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }
}
