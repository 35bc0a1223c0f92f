/*
 * Builds member rows, banners and follow entries for a RoomInfoView from user search results.
 * loadFeed turns one search page into DetailItem rows. loadContent combines the first search page,
 * up to two banners from loadExtras and a follow list into a LiveContent. It then splits the
 * banners into a slide album placed among the rows and a separate banner list before calling
 * showDetails. greet sends an accost and shows the returned gift; each request is registered via
 * addSubscribe.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.AccostResult;
import com.dalretec.modellib.data.model.item.DetailItem;
import com.dalretec.modellib.data.model.live.LiveContent;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.HomeService;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.RoomInfoView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;

public class DetailPresenter extends BasePresenter<RoomInfoView> {

    public DetailPresenter(RoomInfoView mView) {
        super(mView);
    }

    /**
     * Passes offset with the fixed values 0 and 20, and false in the slot that loadContent fills
     * with refresh.
     */
    public void loadFeed(String keyword, int offset, UserInfo mine, int lionType) {
        addSubscribe(HomeService.searchUsers(keyword,
                mine.getGender(),
                mine.getCity(),
                0.0F, 0.0F, offset, 0, 20, false)
                .subscribeWith(new ResultSubscriber<SearchResult>() {
                    @Override
                    public void onNext(SearchResult searchResult) {
                        super.onNext(searchResult);
                        // Each row's type is the viewer's gender, not a value from the result; a
                        // null result or list still calls showMembers, with an empty list.
                        List<DetailItem> videoItems = new ArrayList<>();
                        if (searchResult != null && searchResult.getList() != null) {
                            for (int i = 0; i < searchResult.getList().size(); i++) {
                                DetailItem videoItem = new DetailItem();
                                videoItem.type = mine.getGender();
                                videoItem.item = searchResult.getList().get(i);
                                videoItems.add(videoItem);
                            }
                        }
                        mView.showMembers(videoItems);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // The flag is false here and true for loadContent's failure.
                        mView.showLoadError(error, false);
                    }
                }));
    }

    /**
     * Requests two banners, for place * 10 and for place (place 3 asks for 30 and 3). The list keeps
     * that order and holds zero, one or two entries.
     */
    private Flowable<List<BannerInfo>> loadExtras(boolean refresh, int place) {
        // Each banner request falls back to the BannerInfo.EMPTY sentinel on error, so a failed
        // banner drops out of the list instead of failing combineLatest and, with it, loadContent.
        return Flowable.combineLatest(UserManager.getBannerInfo(place * 10, refresh).onErrorResumeNext(Flowable.just(BannerInfo.EMPTY)),
                UserManager.getBannerInfo(place, refresh).onErrorResumeNext(Flowable.just(BannerInfo.EMPTY)),
                new BiFunction<BannerInfo, BannerInfo, List<BannerInfo>>() {
                    @Override
                    public List<BannerInfo> apply(BannerInfo combo, BannerInfo video) throws Exception {
                        List<BannerInfo> results = new ArrayList<>();
                        // Identity comparison: only the exact EMPTY instance is filtered, not a
                        // banner that merely has empty fields.
                        if (combo != BannerInfo.EMPTY) {
                            results.add(combo);
                        }
                        if (video != BannerInfo.EMPTY) {
                            results.add(video);
                        }
                        return results;
                    }
                });
    }

    /**
     * bannerPlace is the place passed to loadExtras. The Function3 merges the search, the banners and up
     * to the first follow page into one LiveContent.
     */
    public void loadContent(String keyword, boolean refresh, UserInfo mine, int lionType, int bannerPlace, boolean loadHot) {
        // combineLatest emits only after all three sources have emitted, and again whenever any of
        // them emits later, so onNext can run more than once per call. The search starts at offset
        // 0 and honours refresh, and the follow list is requested with 0 and 5.
        addSubscribe(Flowable.combineLatest(HomeService.searchUsers(keyword, mine.getGender(), mine.getCity(),
                0.0F, 0.0F, 0, 0, 20, refresh),
                loadExtras(refresh, bannerPlace),
                HomeService.getFollowList(0, 5), new Function3<SearchResult, List<BannerInfo>, List<FollowItem2>, LiveContent>() {
                    @Override
                    public LiveContent apply(SearchResult searchResult, List<BannerInfo> banners, List<FollowItem2> follows) throws Exception {
                        LiveContent liveContent = new LiveContent();
                        // A null search result leaves items, total and floatAd at their
                        // LiveContent defaults, while banners and members are set regardless.
                        if (searchResult != null) {
                            liveContent.items = searchResult.getList();
                            liveContent.total = searchResult.getTotal();
                        liveContent.floatAd = searchResult.getFloatAd();
                        }
                        liveContent.banners = banners;
                        liveContent.members = follows;
                        return liveContent;
                    }
                }).subscribeWith(new ResultSubscriber<LiveContent>() {
            @Override
            public void onNext(LiveContent content) {
                super.onNext(content);
                List<DetailItem> videoItems = new ArrayList<>();
                List<BannerInfo> slideImages = new ArrayList<>();
                List<BannerInfo> bannerImages = new ArrayList<>();
                // A null content returns before showDetails, so the view is not updated at all.
                if (content == null) {
                    return;
                }
                // Without items no banner is sorted, so showDetails gets empty rows and an empty
                // banner list but still receives members and floatAd.
                if (content.items != null) {
                    if (content.banners != null) {
                        for (int i = 0; i < content.banners.size(); i++) {
                            BannerInfo bannerInfo = content.banners.get(i);
                            // An "image" banner joins the slide album only with a non-empty image;
                            // "webview" banners go to the banner list; any other type is dropped.
                            if ("image".equals(bannerInfo.getType()) && bannerInfo.getImage() != null && !bannerInfo.getImage().isEmpty()) {
                                slideImages.add(bannerInfo);
                            } else if ("webview".equals(bannerInfo.getType())) {
                                bannerImages.add(bannerInfo);
                            }
                        }
                    }
                    for (int i = 0; i < content.items.size(); i++) {
                        // The album row goes just before the item at index lionType, and only when
                        // loadHot is set and slide images exist. Example: lionType 2 with five
                        // items gives item0, item1, album, item2, item3, item4. A negative
                        // lionType, or one at or past the item count, inserts nothing.
                        if (i == lionType && loadHot && !slideImages.isEmpty()) {
                            DetailItem enterAlbum = new DetailItem();
                            // Type 0 marks the album row, which carries images and no item.
                            enterAlbum.type = 0;
                            enterAlbum.images = slideImages;
                            videoItems.add(enterAlbum);
                        }
                        DetailItem videoItem = new DetailItem();
                        videoItem.type = mine.getGender();
                        videoItem.item = content.items.get(i);
                        videoItems.add(videoItem);
                    }
                    // With loadHot off, the slide images are appended after the webview banners.
                    // With loadHot on and no index matching lionType, they appear in neither list.
                    if (!slideImages.isEmpty() && !loadHot) {
                        bannerImages.addAll(slideImages);
                    }
                }
                mView.showDetails(videoItems, bannerImages, content.members, content.floatAd);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.showLoadError(error, true);
            }
        }));
    }

    public void greet(String userId) {
        addSubscribe(UserManager.sendAccost(userId).subscribeWith(new ResultSubscriber<AccostResult>() {
            @Override
            public void onNext(AccostResult accostResult) {
                super.onNext(accostResult);
                // A null result calls showError with an empty message and a request error passes
                // its message; this onError does not call super.onError.
                if (accostResult != null) {
                    mView.showGift(accostResult.gift);
                } else {
                    mView.showError("");
                }
            }

            @Override
            public void onError(String error) {
                mView.showError(error);
            }
        }));
    }
}
