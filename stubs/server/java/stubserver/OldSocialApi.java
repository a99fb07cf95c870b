// Part of the stand-in server for the app's backend, which cannot be had: the old part's groups (posts) and self circle.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Group square (index/Social/…, index/post/share_num) and the self circle (index/Home/…): posts
 * with photos or a video, comments with replies, likes on posts and comments, follows ("care")
 * with their fan counts. Counts (post_praise, post_comments, comments_praise, care_num, fans_num)
 * are computed from the stored likes, comments and follows. Liking and posting give the day's
 * coins (xibi types 6 and 1); comments and likes tell the post's author (post messages).
 */
final class OldSocialApi {
    private OldSocialApi() {
    }

    static void register(StubServer r) {
        OldApi.put(r, "index/Social/socialList", OldSocialApi::socialList);
        OldApi.put(r, "index/Social/spcialDetails", OldSocialApi::details);
        OldApi.put(r, "index/Social/postPraise", OldSocialApi::praise);
        OldApi.put(r, "index/Social/postDelPraise", OldSocialApi::unpraise);
        OldApi.put(r, "index/Social/commentsPraise", OldSocialApi::commentPraise);
        OldApi.put(r, "index/Social/delcommentsPraise", OldSocialApi::commentUnpraise);
        OldApi.put(r, "index/Social/addComments", OldSocialApi::addComment);
        OldApi.put(r, "index/Social/comments", OldSocialApi::comments);
        OldApi.put(r, "index/Social/comments_2level", OldSocialApi::replies);
        OldApi.put(r, "index/Social/addPost", OldSocialApi::addPost);
        OldApi.put(r, "index/post/share_num", OldSocialApi::share);
        OldApi.put(r, "index/Home/homePage", OldSocialApi::homePage);
        OldApi.put(r, "index/Home/homePage_article", OldSocialApi::articles);
        OldApi.put(r, "index/Home/homePage_photo", OldSocialApi::photos);
        OldApi.put(r, "index/Home/homePage_video", OldSocialApi::videos);
        OldApi.put(r, "index/Home/postDel", OldSocialApi::postDel);
        OldApi.put(r, "index/Home/checkCare", OldSocialApi::attention);
        OldApi.put(r, "index/Home/checkfuns", OldSocialApi::fans);
        OldApi.put(r, "index/Home/addCare", OldSocialApi::addCare);
        OldApi.put(r, "index/Home/delCare", OldSocialApi::delCare);
    }

    private static OldModel m(Req q) {
        return OldApi.m(q);
    }

    // ---- counts

    static boolean cares(OldModel m, long who, long whom) {
        return m.count("cares", c -> OldModel.num(c, "user_id") == who && OldModel.num(c, "his_id") == whom) > 0;
    }

    private static boolean liked(OldModel m, long uid, long postId) {
        return m.count("post_praises", p -> OldModel.num(p, "user_id") == uid && OldModel.num(p, "post_id") == postId) > 0;
    }

    private static boolean likedComment(OldModel m, long uid, long commentId) {
        return m.count("comment_praises", p -> OldModel.num(p, "user_id") == uid && OldModel.num(p, "comments_id") == commentId) > 0;
    }

    /** A post as the lists show it (GroupDataBean / MyHomePageBean keys) for the viewer. */
    static JsonObject post(OldModel m, JsonObject p, long viewer) {
        long pid = OldModel.num(p, "post_id");
        long author = OldModel.num(p, "user_id");
        JsonObject o = OldModel.pick(p, "post_id", "post_content", "post_img", "post_video", "post_video_img", "post_time", "post_forwarding", "post_anonymous");
        if (!o.has("post_img")) o.add("post_img", new JsonArray());
        boolean anonymous = OldModel.integer(p, "post_anonymous") == 1;
        JsonObject u = m.user(author);
        // An anonymous post does not name its author to others (user_id 0), only to the author.
        o.addProperty("user_id", anonymous && viewer != author ? 0 : author);
        o.addProperty("user_name", anonymous ? "匿名用户" : u == null ? "" : OldModel.str(u, "user_name"));
        o.addProperty("head_img", anonymous ? OldApi.img("head-anonymous") : u == null ? "" : OldModel.str(u, "head_img"));
        o.addProperty("is_care", cares(m, viewer, author) ? 1 : 0);
        o.addProperty("post_praise", m.count("post_praises", x -> OldModel.num(x, "post_id") == pid));
        o.addProperty("post_comments", m.count("comments", x -> OldModel.num(x, "post_id") == pid));
        o.addProperty("is_praise", liked(m, viewer, pid) ? 1 : 0);
        o.addProperty("is_my", viewer == author ? 1 : 0);
        return o;
    }

    private static JsonObject livePost(Req q) {
        JsonObject p = m(q).byId("posts", q.integer("post_id", 0));
        if (p == null) throw OldApi.fail(1, "该帖子已删除！");
        return p;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> OldModel.str(b, "post_time").compareTo(OldModel.str(a, "post_time")));
        return out;
    }

    // ---- square

    static JsonObject socialList(Req q) {
        OldModel m = m(q);
        int viewer = q.integer("user_id", 0);
        JsonArray a = new JsonArray();
        for (JsonObject p : OldApi.page(q, newestFirst(m.rows("posts")))) a.add(post(m, p, viewer));
        return OldApi.ok("post", a);
    }

    static JsonObject details(Req q) {
        return OldApi.ok("data", post(m(q), livePost(q), q.integer("user_id", 0)));
    }

    /** Tells a post's author (not the actor) what happened, as a post message. */
    private static void tell(OldModel m, JsonObject post, long actor, long commentId, String what) {
        long author = OldModel.num(post, "user_id");
        if (author == actor) return;
        m.add("post_messages", J.o("post_id", post.get("post_id"), "user_id", actor, "recipient_id", author, "comments_id", commentId,
                "postM_time", m.now(), "is_du", 0, "postM_content", what));
    }

    static JsonObject praise(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        long uid = OldModel.num(u, "user_id");
        JsonObject p = livePost(q);
        long pid = OldModel.num(p, "post_id");
        if (liked(m, uid, pid)) throw OldApi.fail(2, "已点赞");
        m.add("post_praises", J.o("user_id", uid, "post_id", pid, "time", m.now()));
        tell(m, p, uid, 0, "赞了你的动态");
        int n = OldShopApi.award(m, u, 6);
        return OldApi.ok("is_add", n > 0 ? 1 : 0, "xibi_num", n, "post_praise", m.count("post_praises", x -> OldModel.num(x, "post_id") == pid));
    }

    static JsonObject unpraise(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long pid = OldModel.num(livePost(q), "post_id");
        if (!m.rows("post_praises").removeIf(x -> OldModel.num(x, "user_id") == uid && OldModel.num(x, "post_id") == pid)) throw OldApi.fail(2, "未点赞");
        return OldApi.ok("post_praise", m.count("post_praises", x -> OldModel.num(x, "post_id") == pid));
    }

    private static JsonObject comment(Req q) {
        JsonObject c = m(q).byId("comments", q.integer("comments_id", 0));
        if (c == null) throw OldApi.fail(1, "评论不存在");
        return c;
    }

    static JsonObject commentPraise(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long cid = OldModel.num(comment(q), "comments_id");
        if (likedComment(m, uid, cid)) throw OldApi.fail(2, "已点赞");
        m.add("comment_praises", J.o("user_id", uid, "comments_id", cid, "time", m.now()));
        return OldApi.ok("comments_praise", m.count("comment_praises", x -> OldModel.num(x, "comments_id") == cid));
    }

    static JsonObject commentUnpraise(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long cid = OldModel.num(comment(q), "comments_id");
        if (!m.rows("comment_praises").removeIf(x -> OldModel.num(x, "user_id") == uid && OldModel.num(x, "comments_id") == cid)) throw OldApi.fail(2, "未点赞");
        return OldApi.ok("comments_praise", m.count("comment_praises", x -> OldModel.num(x, "comments_id") == cid));
    }

    /** A comment on the post, or (comments_pid) a reply to a comment or reply of that post. */
    static JsonObject addComment(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        long uid = OldModel.num(u, "user_id");
        JsonObject p = livePost(q);
        String text = q.str("comments_content", "").trim();
        if (text.isEmpty()) throw OldApi.fail(2, "评论内容不能为空");
        long parent = q.integer("comments_pid", 0);
        long root = 0;
        if (parent != 0) {
            JsonObject pc = m.byId("comments", parent);
            if (pc == null || OldModel.num(pc, "post_id") != OldModel.num(p, "post_id")) throw OldApi.fail(3, "回复的评论不存在");
            root = OldModel.num(pc, "root_id") == 0 ? parent : OldModel.num(pc, "root_id");
        }
        JsonObject c = m.add("comments", J.o("post_id", p.get("post_id"), "user_id", uid, "comments_pid", parent, "root_id", root,
                "comments_content", text, "comments_time", m.now()));
        tell(m, p, uid, OldModel.num(c, "comments_id"), "评论了你的动态");
        return OldApi.ok("comments_id", c.get("comments_id"));
    }

    private static JsonObject replyOut(OldModel m, JsonObject c) {
        JsonObject o = OldModel.pick(c, "comments_id", "user_id", "comments_content", "comments_time");
        JsonObject u = m.user(OldModel.num(c, "user_id"));
        o.addProperty("user_name", u == null ? "" : OldModel.str(u, "user_name"));
        JsonObject parent = m.byId("comments", OldModel.num(c, "comments_pid"));
        JsonObject pu = parent == null ? null : m.user(OldModel.num(parent, "user_id"));
        o.addProperty("user_pid", pu == null ? 0 : OldModel.integer(pu, "user_id"));
        o.addProperty("comments_pidname", pu == null ? "" : OldModel.str(pu, "user_name"));
        return o;
    }

    private static List<JsonObject> repliesOf(OldModel m, long rootId) {
        return m.where("comments", c -> OldModel.num(c, "root_id") == rootId);
    }

    /** Top-level comments of the post, paged; each with its first 3 replies. comments_id (a message's) goes first. */
    static JsonObject comments(Req q) {
        OldModel m = m(q);
        long viewer = q.integer("user_id", 0);
        JsonObject p = livePost(q);
        long pid = OldModel.num(p, "post_id");
        List<JsonObject> top = m.where("comments", c -> OldModel.num(c, "post_id") == pid && OldModel.num(c, "comments_pid") == 0);
        top.sort((a, b) -> OldModel.str(b, "comments_time").compareTo(OldModel.str(a, "comments_time")));
        int jump = q.integer("comments_id", 0);
        if (jump != 0) {
            JsonObject j = m.byId("comments", jump);
            if (j != null && OldModel.num(j, "root_id") != 0) j = m.byId("comments", OldModel.num(j, "root_id"));
            if (j != null && top.remove(j)) top.add(0, j);
        }
        JsonArray a = new JsonArray();
        for (JsonObject c : OldApi.page(q, top)) {
            long cid = OldModel.num(c, "comments_id");
            JsonObject o = OldModel.pick(c, "comments_id", "user_id", "comments_content", "comments_time");
            JsonObject u = m.user(OldModel.num(c, "user_id"));
            o.addProperty("user_name", u == null ? "" : OldModel.str(u, "user_name"));
            o.addProperty("head_img", u == null ? "" : OldModel.str(u, "head_img"));
            o.addProperty("comments_praise", m.count("comment_praises", x -> OldModel.num(x, "comments_id") == cid));
            o.addProperty("is_praise", likedComment(m, viewer, cid) ? 1 : 0);
            List<JsonObject> replies = repliesOf(m, cid);
            JsonArray l = new JsonArray();
            for (JsonObject r : replies.subList(0, Math.min(3, replies.size()))) l.add(replyOut(m, r));
            o.add("level23", l);
            o.addProperty("level23_num", replies.size());
            o.addProperty("level23page", 1);
            a.add(o);
        }
        return OldApi.ok("data", a, "comments_id_num", m.count("comments", c -> OldModel.num(c, "post_id") == pid));
    }

    /** Replies under one top-level comment, paged. */
    static JsonObject replies(Req q) {
        OldModel m = m(q);
        JsonObject c = comment(q);
        List<JsonObject> all = repliesOf(m, OldModel.num(c, "comments_id"));
        JsonArray a = new JsonArray();
        for (JsonObject r : OldApi.page(q, all)) a.add(replyOut(m, r));
        return OldApi.ok("data", a, "comments_id_num", all.size());
    }

    /** Multipart: text, anonymous flag, photos post_img[] and/or a video post_video. */
    static JsonObject addPost(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        String text = q.str("post_content", "").trim();
        JsonArray photos = OldApi.store(q, "post", "post_img", "photo");
        JsonArray video = OldApi.store(q, "video", "post_video", "video");
        if (text.isEmpty() && photos.size() == 0 && video.size() == 0) throw OldApi.fail(1, "请输入内容");
        JsonObject p = J.o("user_id", u.get("user_id"), "post_content", text, "post_img", photos,
                "post_video", video.size() > 0 ? video.get(0).getAsString() : "",
                "post_video_img", video.size() > 0 ? OldApi.img("video-cover") : "",
                "post_anonymous", q.integer("post_anonymous", 0), "post_forwarding", 0, "post_time", m.now());
        m.add("posts", p);
        int n = OldShopApi.award(m, u, 1);
        return OldApi.ok("post_id", p.get("post_id"), "is_add", n > 0 ? 1 : 0, "xibi_num", n);
    }

    static JsonObject share(Req q) {
        JsonObject p = livePost(q);
        p.addProperty("post_forwarding", OldModel.integer(p, "post_forwarding") + 1);
        return OldApi.ok("post_forwarding", p.get("post_forwarding"));
    }

    // ---- self circle

    /** A user's public card (CircleUserBean keys) with counts. */
    static JsonObject card(OldModel m, JsonObject u) {
        long id = OldModel.num(u, "user_id");
        JsonObject o = OldModel.pick(u, "user_id", "user_name", "head_img", "reg_time", "user_sex");
        o.addProperty("reg_time", m.joinedDays(u));
        o.addProperty("care_num", m.count("cares", c -> OldModel.num(c, "user_id") == id));
        o.addProperty("fans_num", m.count("cares", c -> OldModel.num(c, "his_id") == id));
        o.addProperty("postcount", m.count("posts", p -> OldModel.num(p, "user_id") == id));
        return o;
    }

    private static JsonObject his(Req q) {
        JsonObject u = m(q).user(q.integer("his_id", 0));
        if (u == null) throw OldApi.fail(1, "用户不存在");
        return u;
    }

    static JsonObject homePage(Req q) {
        OldModel m = m(q);
        JsonObject h = his(q);
        long viewer = q.integer("user_id", 0);
        // is_care on a user's page: 1 followed, 2 not (the page's follow button acts only on these two).
        return OldApi.ok("user", card(m, h), "is_care", cares(m, viewer, OldModel.num(h, "user_id")) ? 1 : 2,
                "homePage", viewer == OldModel.num(h, "user_id") ? 1 : 0);
    }

    /** Someone's posts (anonymous ones only to their author), newest first. */
    private static List<JsonObject> postsOf(OldModel m, long his, long viewer) {
        return newestFirst(m.where("posts", p -> OldModel.num(p, "user_id") == his && (his == viewer || OldModel.integer(p, "post_anonymous") == 0)));
    }

    static JsonObject articles(Req q) {
        OldModel m = m(q);
        JsonObject h = his(q);
        long viewer = q.integer("user_id", 0);
        JsonArray a = new JsonArray();
        for (JsonObject p : OldApi.page(q, postsOf(m, OldModel.num(h, "user_id"), viewer))) a.add(post(m, p, viewer));
        return OldApi.ok("user", card(m, h), "article", a);
    }

    static JsonObject photos(Req q) {
        OldModel m = m(q);
        JsonObject h = his(q);
        JsonArray a = new JsonArray();
        for (JsonObject p : postsOf(m, OldModel.num(h, "user_id"), q.integer("user_id", 0))) {
            JsonElement imgs = p.get("post_img");
            if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) continue;
            a.add(J.o("post_id", p.get("post_id"), "post_time", p.get("post_time"), "post_img", imgs.deepCopy()));
        }
        JsonArray page = new JsonArray();
        List<JsonElement> list = new ArrayList<>();
        a.forEach(list::add);
        for (JsonElement e : OldApi.page(q, list)) page.add(e);
        return OldApi.ok("user", card(m, h), "photo", page);
    }

    static JsonObject videos(Req q) {
        OldModel m = m(q);
        JsonObject h = his(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : postsOf(m, OldModel.num(h, "user_id"), q.integer("user_id", 0))) {
            if (OldModel.str(p, "post_video").isEmpty()) continue;
            list.add(OldModel.pick(p, "post_id", "post_time", "post_video", "post_video_img"));
        }
        JsonArray a = new JsonArray();
        for (JsonObject v : OldApi.page(q, list)) a.add(v);
        return OldApi.ok("user", card(m, h), "video", a);
    }

    /** The author deletes a post, with its comments, likes and messages. */
    static JsonObject postDel(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        JsonObject p = livePost(q);
        long pid = OldModel.num(p, "post_id");
        if (OldModel.num(p, "user_id") != uid) throw OldApi.fail(2, "只能删除自己的动态");
        m.remove("posts", p);
        List<Long> cids = new ArrayList<>();
        for (JsonObject c : m.where("comments", c -> OldModel.num(c, "post_id") == pid)) cids.add(OldModel.num(c, "comments_id"));
        m.rows("comments").removeIf(c -> OldModel.num(c, "post_id") == pid);
        m.rows("comment_praises").removeIf(c -> cids.contains(OldModel.num(c, "comments_id")));
        m.rows("post_praises").removeIf(c -> OldModel.num(c, "post_id") == pid);
        m.rows("post_messages").removeIf(c -> OldModel.num(c, "post_id") == pid);
        return OldApi.ok();
    }

    /** A row of the follow lists (CircleAttentionBean / CircleFensBean) for the viewer my_id. */
    private static JsonObject followRow(OldModel m, JsonObject u, long viewer) {
        long id = OldModel.num(u, "user_id");
        JsonObject o = card(m, u);
        o.addProperty("is_my", id == viewer ? 1 : 0);
        o.addProperty("is_care", cares(m, viewer, id) ? 1 : 0);
        o.addProperty("is_each_other", cares(m, viewer, id) && cares(m, id, viewer) ? 1 : 0);
        return o;
    }

    /** Whom user_id follows, seen by my_id (default: user_id). */
    static JsonObject attention(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long viewer = q.integer("my_id", (int) uid);
        JsonArray a = new JsonArray();
        for (JsonObject c : OldApi.page(q, m.where("cares", c -> OldModel.num(c, "user_id") == uid))) {
            JsonObject u = m.user(OldModel.num(c, "his_id"));
            if (u != null) a.add(followRow(m, u, viewer));
        }
        return OldApi.ok("data", a);
    }

    /** Who follows user_id, seen by my_id (default: user_id). */
    static JsonObject fans(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long viewer = q.integer("my_id", (int) uid);
        JsonArray a = new JsonArray();
        for (JsonObject c : OldApi.page(q, m.where("cares", c -> OldModel.num(c, "his_id") == uid))) {
            JsonObject u = m.user(OldModel.num(c, "user_id"));
            if (u != null) a.add(followRow(m, u, viewer));
        }
        return OldApi.ok("data", a);
    }

    static JsonObject addCare(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long his = OldModel.num(his(q), "user_id");
        if (his == uid) throw OldApi.fail(1, "不能关注自己");
        if (cares(m, uid, his)) throw OldApi.fail(2, "已关注");
        m.add("cares", J.o("user_id", uid, "his_id", his, "care_time", m.now()));
        m.add("system_messages", J.o("user_id", his, "systemM_content", OldModel.str(m.user(uid), "user_name") + " 关注了你",
                "systemM_time", m.now(), "is_du", 0, "is_del", 0));
        return OldApi.ok("is_each_other", cares(m, his, uid) ? 1 : 0);
    }

    static JsonObject delCare(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long his = OldModel.num(his(q), "user_id");
        if (!m.rows("cares").removeIf(c -> OldModel.num(c, "user_id") == uid && OldModel.num(c, "his_id") == his)) throw OldApi.fail(2, "未关注");
        return OldApi.ok();
    }
}
