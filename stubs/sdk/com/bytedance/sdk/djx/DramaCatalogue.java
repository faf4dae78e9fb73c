// Stand-in for the short-drama SDK's content server: the catalogue read from catalogue.json next to this class on
// the class path, the episodes unlocked and the watch history (both in memory). Serves IDJXService.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DramaCatalogue implements IDJXService {
    static final DramaCatalogue INSTANCE = new DramaCatalogue();
    private static final Gson GSON = new Gson();

    private List<DJXDrama> dramas;
    private final List<DJXDrama> history = new ArrayList<>();
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();

    /** Reads the catalogue the first time; returns null once it is loaded, else the error. */
    synchronized DJXError load() {
        if (dramas != null) return null;
        try (InputStream in = DramaCatalogue.class.getResourceAsStream("catalogue.json")) {
            if (in == null) return new DJXError(-1, "catalogue.json is not on the class path");
            DJXDrama[] read = GSON.fromJson(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)
                    .get("dramas"), DJXDrama[].class);
            // Covers are paths on the backend the app is pointed at.
            String coverBase = System.getProperty("api.baseUrl", "https://api-server.example/");
            dramas = new ArrayList<>();
            for (DJXDrama drama : read) {
                drama.index = 1;
                drama.coverImage = coverBase + drama.coverImage;
                dramas.add(drama);
            }
            return null;
        } catch (Exception e) {
            return new DJXError(-1, "catalogue.json could not be read: " + e);
        }
    }

    static DJXDrama copy(DJXDrama drama) {
        return GSON.fromJson(GSON.toJson(drama), DJXDrama.class);
    }

    /** Copies of the whole catalogue (empty if it cannot be read). */
    synchronized List<DJXDrama> all() {
        List<DJXDrama> result = new ArrayList<>();
        if (load() == null) {
            for (DJXDrama drama : dramas) result.add(copy(drama));
        }
        return result;
    }

    /** A copy of the drama with this id at episode index, or null. */
    synchronized DJXDrama find(long id, int index) {
        for (DJXDrama drama : all()) {
            if (drama.id == id) {
                drama.index = index;
                return drama;
            }
        }
        return null;
    }

    synchronized boolean isUnlocked(long id, int episode) {
        Set<Integer> episodes = unlocked.get(id);
        return episodes != null && episodes.contains(episode);
    }

    synchronized void unlock(long id, int from, int count) {
        if (!unlocked.containsKey(id)) unlocked.put(id, new HashSet<>());
        for (int episode = from; episode < from + count; episode++) unlocked.get(id).add(episode);
    }

    /** Records that drama.index of drama was played. */
    synchronized void watched(DJXDrama drama) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).id == drama.id) history.remove(i);
        }
        history.add(0, copy(drama));
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        answer(all(), page, count, callback);
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        Set<String> types = new LinkedHashSet<>();
        for (DJXDrama drama : all()) types.add(drama.type);
        DJXError error = load();
        DJXSdk.post(() -> {
            if (error == null) callback.onSuccess(new ArrayList<>(types), null);
            else callback.onError(error);
        });
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<? extends DJXDrama>> callback) {
        List<DJXDrama> matches = new ArrayList<>();
        for (DJXDrama drama : all()) {
            if (drama.type.equals(category)) matches.add(drama);
        }
        answer(matches, page, count, callback);
    }

    @Override
    public void searchDrama(String query, boolean fuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        String wanted = query.trim().toLowerCase();
        List<DJXDrama> matches = new ArrayList<>();
        for (DJXDrama drama : all()) {
            String title = drama.title.toLowerCase();
            if (!wanted.isEmpty() && (fuzzy ? title.contains(wanted) : title.equals(wanted))) matches.add(drama);
        }
        answer(matches, page, count, callback);
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        List<DJXDrama> watched = new ArrayList<>();
        synchronized (this) {
            for (DJXDrama drama : history) watched.add(copy(drama));
        }
        answer(watched, page, count, callback);
    }

    /** Posts page (1-based) of list, or the load error. */
    private void answer(List<DJXDrama> list, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        DJXError error = load();
        ArrayList<DJXDrama> result = new ArrayList<>();
        int from = (Math.max(page, 1) - 1) * Math.max(count, 0);
        for (int i = from; i < list.size() && i < from + count; i++) result.add(list.get(i));
        DJXSdk.post(() -> {
            if (error == null) callback.onSuccess(result, null);
            else callback.onError(error);
        });
    }
}
