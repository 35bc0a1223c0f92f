package com.dalretec.modellib.service;

import com.dalretec.modellib.data.model.dynamic.BlogComment;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.BlogList;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Posts ("blogs") and what goes with them: lists, praise, detail, comments, publishing, and the
 * report / block calls of the user page. Calls deliver on the main thread.
 */
public class DynamicManager {

    static NearbyApi api() {
        return HttpClient.getInstance().create(NearbyApi.class);
    }

    /**
     * One page of posts of the tab ("myblog": the signed-in user's). The flag is not sent.
     */
    public static Flowable<BlogList> getUserBlogList(String tab, int offset, int limit, boolean flag) {
        return ApiResponse.unwrap(api().getBlogs(tab, offset, limit)).toFlowable();
    }

    /** One page of the comments others left on the signed-in user's posts. */
    public static Single<List<BlogComment>> getNewComments(int offset, int limit) {
        return ApiResponse.unwrap(api().getNewComments(offset, limit));
    }

    public static Single<BlogDetail> getBlogDetail(String blogId) {
        return ApiResponse.unwrap(api().getBlogDetail(blogId));
    }

    public static Single<BaseResult> likeBlog(String blogId) {
        return ApiResponse.unwrap(api().praiseBlog(blogId));
    }

    public static Single<BaseResult> deleteBlog(String blogId) {
        return ApiResponse.unwrap(api().deleteBlog(blogId));
    }

    /** A text post. */
    public static Single<BaseResult> addBlog(String description) {
        return ApiResponse.unwrap(api().addBlog(description, null, null, 0));
    }

    public static Single<List<BlogCommentInfo>> getCommentList(String blogId, int offset, int limit) {
        return ApiResponse.unwrap(api().getBlogComments(blogId, offset, limit));
    }

    public static Single<BaseResult> addComment(String blogId, String content, String replyToId) {
        return ApiResponse.unwrap(api().addBlogComment(blogId, replyToId, content));
    }

    public static Single<BaseResult> report(String userId, int type) {
        return ApiResponse.unwrap(api().reportUser(userId, type));
    }

    public static Single<BaseResult> blockUser(String userId) {
        return ApiResponse.unwrap(api().blockUser(userId));
    }

    public static Single<BaseResult> unblockUser(String userId) {
        return ApiResponse.unwrap(api().unblockUser(userId));
    }
}
