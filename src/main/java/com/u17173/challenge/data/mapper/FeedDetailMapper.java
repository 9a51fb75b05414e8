/*
 * Turns a FeedDetail model into the FeedDetailVm that a post detail page binds to. toFeedDetailVm
 * builds the page section by section: the top area, an optional title, the content blocks, the
 * bottom bar, hot replies, share data and the toolbar. toContentBlockVms returns the block view
 * models and also appends every image and video to a list passed in. The share step reads that
 * list, so the blocks must be mapped first. All methods are static and hold no state.
 */
package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import com.u17173.challenge.base.ui.DateUtils;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.data.R;
import com.u17173.challenge.data.counter.ValidatorHolder;
import com.u17173.challenge.data.enumtype.EditorBlockTypeEnum;
import com.u17173.challenge.data.model.Circle;
import com.u17173.challenge.data.model.FeedDetail;
import com.u17173.challenge.data.model.FeedMix;
import com.u17173.challenge.data.model.Image;
import com.u17173.challenge.data.model.User;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;
import com.u17173.challenge.data.viewmodel.FeedMixVm;
import com.u17173.challenge.data.viewmodel.FeedTopVm;
import com.u17173.challenge.data.viewmodel.ImageOrVideoVm;
import com.u17173.challenge.data.viewmodel.ImageVm;
import com.u17173.challenge.data.viewmodel.VideoVm;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailMapper {
    /**
     * Expects non-null feedDetail, contentBlocks and circle, since the block loop and toCircleVm
     * read them without checks; user, challenge, mixList and linkPostSource may be null.
     */
    public static FeedDetailVm toFeedDetailVm(FeedDetail feedDetail) {
        FeedDetailVm vm = new FeedDetailVm();
        vm.postType = feedDetail.postType;
        vm.id = feedDetail.id;
        vm.detailTopVm = toDetailTopVm(feedDetail);
        // 标题
        if (!TextUtils.isEmpty(feedDetail.title)) {
            // A null or empty title leaves titleVm unassigned.
            vm.titleVm = new FeedDetailVm.TitleVm();
            vm.titleVm.text = feedDetail.title;
        }
        // 图片和视频
        vm.imageOrVideoVmList = new ArrayList<>();
        // The empty list is created first so toContentBlockVms can fill it; the share images below
        // are read from it, so this call must come before them.
        vm.contentBlocksVm = toContentBlockVms(feedDetail.contentBlocks, vm.imageOrVideoVmList);// 注意：此处会加载 vm.imageOrVideoVmList 数据
        // 底部
        vm.detailBottomVm = toDetailBottomVm(feedDetail);
        // 精选评论
        vm.hotReplies = FeedReplyMapper.toReplyVms(feedDetail.hotReplies);
        // 分享
        List<ImageVm> imageVms = toImageVmList(vm.imageOrVideoVmList);
        // The share gets the first media entry's videoVm, which is null when the post starts with
        // an image. Example: an image block then a video block give imageVms holding the image and
        // the video cover, but a null video here.
        vm.feedShareVm = FeedShareMapper.buildShareWithMedia(feedDetail, imageVms, vm.imageOrVideoVmList != null && !vm.imageOrVideoVmList.isEmpty() ? vm.imageOrVideoVmList.get(0).videoVm : null);
        // 工具栏
        vm.toolbarVm = toToolbarVm(feedDetail);
        return vm;
    }

    /**
     * 将 FeedDetail.Block 转成 ViewModel
     *
     * @param blocks        区块
     * @param imageOrVideos 输出参数，图片、视频信息
     * @return ViewModel
     */
    public static List<Object> toContentBlockVms(List<FeedDetail.Block> blocks, List<ImageOrVideoVm> imageOrVideos) {
        List<Object> vms = new ArrayList<>();
        for (FeedDetail.Block block : blocks) {
            // Blocks keep their source order; a block with a null or empty type is dropped, not
            // shown as text.
            if (TextUtils.isEmpty(block.type)) {
                continue;
            }
            switch (block.type) {
                case EditorBlockTypeEnum.TEXT:
                // Any unrecognized non-empty type also lands here and needs block.data.textBlock
                // to be non-null; a block typed "quote" is shown as plain text.
                default:
                    // 未知类型按文本处理
                    String text = block.data.textBlock.text;
                    // Null text becomes an empty string, and the empty text block is still added,
                    // unlike an empty headline.
                    if (text == null) {
                        text = "";
                    }
                    // 文本
                    FeedDetailVm.TextBlockVm textBlockVm = new FeedDetailVm.TextBlockVm();
                    textBlockVm.text = text;
                    vms.add(textBlockVm); // 加入 contentBlocks
                    break;
                case EditorBlockTypeEnum.HEADLINE:
                    String headlineText = block.data.headlineBlock.text;
                    // Headlines with null or empty text are skipped and add no block.
                    if (TextUtils.isEmpty(headlineText)) {
                        break;
                    }
                    // 标题
                    FeedDetailVm.HeadlineBlockVm headlineBlockVm = new FeedDetailVm.HeadlineBlockVm();
                    headlineBlockVm.text = headlineText;
                    vms.add(headlineBlockVm); // 加入 contentBlocks
                    break;
                case EditorBlockTypeEnum.DIVIDER:
                    // 插入分割线
                    vms.add(new FeedDetailVm.DividerVm());
                    break;
                case EditorBlockTypeEnum.IMAGE:
                    // 图片
                    FeedDetailVm.ImageBlockVm imageBlockVm = toImageBlockVm(block.data.imageBlock);
                    // The file type comes from the original image URL via the rich editor
                    // library's FileUtil.
                    imageBlockVm.fileType = com.yuruiyin.richeditor.utils.FileUtil.getFileType(imageBlockVm.url);// 判断图片类型
                    vms.add(imageBlockVm); // 加入 contentBlocks
                    // The same ImageBlockVm instance goes into both the block list and the media
                    // list, so a change to one shows in the other.
                    ImageOrVideoVm imageOrVideoVm = new ImageOrVideoVm(); // 加入 imageOrVideos
                    imageOrVideoVm.imageVm = imageBlockVm;
                    imageOrVideos.add(imageOrVideoVm);
                    break;
                case EditorBlockTypeEnum.VIDEO:
                    // 视频
                    VideoVm videoVm = VideoMapper.toVideoVm(block.data.videoBlock);
                    // As with images, one VideoVm instance is shared by the block list and the
                    // media list.
                    vms.add(videoVm); // 加入 contentBlocks
                    ImageOrVideoVm imageOrVideoVm1 = new ImageOrVideoVm(); // 加入 imageOrVideos
                    imageOrVideoVm1.videoVm = videoVm;
                    imageOrVideos.add(imageOrVideoVm1);
                    break;
                case EditorBlockTypeEnum.LINK:
                    // 链接
                    FeedDetailVm.LinkBlockVm linkBlockVm = new FeedDetailVm.LinkBlockVm();
                    // Link blocks need a non-null linkBlock and are not added to imageOrVideos, so
                    // they add nothing to the share images.
                    FeedDetail.LinkBlock linkBlock = block.data.linkBlock;
                    linkBlockVm.image = linkBlock.image;
                    linkBlockVm.title = linkBlock.title;
                    linkBlockVm.url = linkBlock.url;
                    vms.add(linkBlockVm); // 加入 contentBlocks
                    break;
            }
        }
        return vms;
    }

    private static FeedDetailVm.DetailTopVm toDetailTopVm(FeedDetail feedDetail) {
        FeedDetailVm.DetailTopVm vm = new FeedDetailVm.DetailTopVm();
        vm.id = feedDetail.id;
        vm.postType = feedDetail.postType;
        vm.topVm = toFeedTopVm(feedDetail);
        vm.topicVm = ChallengeMapper.toFeedTopicVm(feedDetail.challenge);
        // The challenge topic can be null, so the pass flag is set only when one was mapped, using
        // the same validator check as the top header.
        if (vm.topicVm != null) {
            vm.topicVm.isShowPassFlag = ValidatorHolder.validator.isPassed(feedDetail.status);
        }
        User user = feedDetail.user;
        if (user != null) {
            vm.followBtnVm = FollowBtnFactory.createFollowBtn(user.id, user.followStatus);
        }
        // 链接
        vm.linkPostSource = feedDetail.linkPostSource;
        // linkPostSource is the model's own object, so setting time here also changes
        // feedDetail.linkPostSource; time comes from modifyTime and createTime via
        // DateUtils.formatTimeOrDefault.
        if (vm.linkPostSource != null) {
            vm.linkPostSource.time = DateUtils.formatTimeOrDefault(feedDetail.modifyTime, feedDetail.createTime);
        }
        // 专辑
        vm.mixList = toFeedMixVmList(feedDetail.mixList);
        // 操作数据
        vm.countVm = CountMapper.toCountVm(feedDetail);
        return vm;
    }

    private static FeedTopVm toFeedTopVm(FeedDetail feedDetail) {
        FeedTopVm vm = new FeedTopVm();
        // 是否显示违规状态
        vm.isShowPassFlag = ValidatorHolder.validator.isPassed(feedDetail.status);
        vm.feedId = feedDetail.id;
        // Link posts never get a sourceVm, so for them this method returns null; other posts also
        // get null when SourceMapper returns no source.
        if (!"link-post".equals(feedDetail.postType)) {
            vm.sourceVm = SourceMapper.toSourceVm(feedDetail, true);
        }
        if (vm.sourceVm == null) {
            return null;
        }
        return vm;
    }

    // 工具栏
    private static FeedDetailVm.ToolbarVm toToolbarVm(FeedDetail feedDetail) {
        User user = feedDetail.user;
        // Without a user there is no toolbar, and null is returned.
        if (user == null) {
            return null;
        }
        FeedDetailVm.ToolbarVm vm = new FeedDetailVm.ToolbarVm();
        vm.author = SourceMapper.toUserSourceVm(user);
        vm.followBtnVm = FollowBtnFactory.createFollowBtn(user.id, user.followStatus);
        return vm;
    }

    private static FeedDetailVm.DetailBottomVm toDetailBottomVm(FeedDetail feedDetail) {
        FeedDetailVm.DetailBottomVm vm = new FeedDetailVm.DetailBottomVm();
        vm.feedId = feedDetail.id;
        vm.circleVm = toCircleVm(feedDetail.circle);
        vm.tagVm = TagMapper.toTagVm(feedDetail, false);
        vm.shareCount = feedDetail.shareCount;
        vm.assistCount = feedDetail.assistCount;
        vm.collectCount = feedDetail.collectCount;
        vm.collectStatus = feedDetail.collectStatus;
        return vm;
    }

    private static FeedDetailVm.CircleVm toCircleVm(Circle circle) {
        FeedDetailVm.CircleVm vm = new FeedDetailVm.CircleVm();
        vm.id = circle.id;
        vm.name = circle.title;
        vm.icon = circle.icon;
        String subscribeTitle = "玩家";
        if (!TextUtils.isEmpty(circle.subscriberTitle)) {
            subscribeTitle = circle.subscriberTitle;
        }
        // The label falls back to 玩家 when subscriberTitle is empty. Example: 12 subscribers and no
        // title give 有12位玩家在讨论, while a count of 0 or less gives an empty description.
        if (circle.subscribedCount <= 0) {
            vm.subscribeCountDesc = "";
        } else {
            vm.subscribeCountDesc = "有" + circle.subscribedCount + "位" + subscribeTitle + "在讨论";
        }
        return vm;
    }

    // 所属专辑
    private static List<FeedMixVm> toFeedMixVmList(List<FeedMix> feedMixes) {
        List<FeedMixVm> vms = new ArrayList<>();
        // A null input returns null rather than an empty list, so readers of mixList must handle
        // null.
        if (feedMixes == null) {
            return null;
        }
        for (FeedMix feedMix : feedMixes) {
            FeedMixVm vm = new FeedMixVm();
            vm.id = feedMix.id;
            vm.title = feedMix.title;
            vm.viewCount = feedMix.viewCount;
            // The cover is built by formatting originCover into the image_thumb_120x120 string
            // resource, whereas FeedMixMapper copies feedMix.cover unchanged.
            vm.cover = String.format(ResourceHelper.getString(R.string.image_thumb_120x120), feedMix.originCover);
            vms.add(vm);
        }
        return vms;
    }

    // 图片信息
    private static FeedDetailVm.ImageBlockVm toImageBlockVm(Image image) {
        FeedDetailVm.ImageBlockVm vm = new FeedDetailVm.ImageBlockVm();
        vm.url = image.original;
        vm.thumb = image.thumb;
        vm.width = image.width;
        vm.height = image.height;
        return vm;
    }

    // 图片 + 视频
    private static List<ImageVm> toImageVmList(List<ImageOrVideoVm> imageOrVideoVmList) {
        // No media gives null, not an empty list, and buildShareWithMedia receives that null.
        if (imageOrVideoVmList == null || imageOrVideoVmList.isEmpty()) {
            return null;
        }
        List<ImageVm> imageVms = new ArrayList<>(3);
        // Entries are taken in order until nine images are collected; the capacity of 3 is only
        // the starting size. Each entry from toContentBlockVms holds one image or one video, so at
        // most one image is added per step, and 12 images give the first 9.
        for (int i = 0; i < imageOrVideoVmList.size() && imageVms.size() < 9; i++) {
            ImageOrVideoVm imageOrVideoVm = imageOrVideoVmList.get(i);
            // 图片
            if (imageOrVideoVm.imageVm != null) {
                imageVms.add(imageOrVideoVm.imageVm);
            }
            // 视频
            if (imageOrVideoVm.videoVm != null) {
                imageVms.add(toImageVmFromVideo(imageOrVideoVm.videoVm));
            }
        }
        return imageVms;
    }

    private static ImageVm toImageVmFromVideo(VideoVm videoVm) {
        ImageVm imageVm = new ImageVm();
        // A video appears among the share images as its cover, used as both url and thumb and
        // flagged isVideoCover.
        imageVm.url = videoVm.cover;
        imageVm.thumb = imageVm.url;
        imageVm.isVideoCover = true;
        return imageVm;
    }
}
