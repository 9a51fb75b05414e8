package com.u17173.challenge.data;

import com.u17173.challenge.data.enumtype.ServerEnvironment;
import com.u17173.challenge.data.remote.AchieveRepositoryImpl;
import com.u17173.challenge.data.remote.BannerProductRepository;
import com.u17173.challenge.data.remote.CircleRemoteDataSource;
import com.u17173.challenge.data.remote.CollectRepositoryImpl;
import com.u17173.challenge.data.remote.CookieInterceptor;
import com.u17173.challenge.data.remote.DouyuRepository;
import com.u17173.challenge.data.remote.MessageRemoteRepository;
import com.u17173.challenge.data.remote.MixRemoteDataSource;
import com.u17173.challenge.data.remote.RemoteService;
import com.u17173.challenge.data.remote.SearchRepositoryImpl;
import com.u17173.challenge.data.remote.SpecialFeedRepository;
import com.u17173.challenge.data.remote.UserRemoteClient;

public class DataManager {

    public static final long TIMEOUT_MILLIS = 10 * 1000;

    private static DataManager instance;

    private DataService coreApi;
    private CookieInterceptor session;
    private CommentApi mediaApi;
    private UserApi userApi;
    private BannerProductApi postApi;
    private CircleApi circleApi;
    private MixService replyApi;
    private SearchService likeApi;
    private AchieveService commentApi;
    private DouyuDataSource localStoreApi;
    private CircleService topicApi;
    private CollectService searchApi;
    private ServerEnvironment environment;

    public DataManager(ServerEnvironment environment) {
        this.environment = environment;

        this.session = new CookieInterceptor();

        coreApi = new RemoteService(environment, session);
        userApi = new UserRemoteClient(environment, session);
        postApi = new BannerProductRepository(environment, session);
        circleApi = new MessageRemoteRepository(environment, session);
        topicApi = new CircleRemoteDataSource(environment, session);
        replyApi = new MixRemoteDataSource(environment, session);
        likeApi = new SearchRepositoryImpl(environment, session);
        mediaApi = new SpecialFeedRepository(environment, session);
        commentApi = new AchieveRepositoryImpl(environment, session);
        searchApi = new CollectRepositoryImpl(environment, session);

        localStoreApi = new DouyuRepository();
    }

    public static synchronized DataManager getOrCreate(ServerEnvironment enviroment) {
        if (instance == null) {
            instance = new DataManager(enviroment);
        }
        return instance;
    }

    public static DataManager getInstance() {
        return instance;
    }

    public AchieveService getCommentApi() {
        return commentApi;
    }

    public CircleService getTopicApi() {
        return topicApi;
    }

    public CollectService getSearchApi() {
        return searchApi;
    }

    public String getSessionToken() {
        return session.getCombinedCookie();
    }

    public DataService getCoreApi() {
        return coreApi;
    }

    public DouyuDataSource getLocalStoreApi() {
        return localStoreApi;
    }

    public CircleApi getCircleApi() {
        return circleApi;
    }

    public MixService getReplyApi() {
        return replyApi;
    }

    public ServerEnvironment getEnvironment() {
        return environment;
    }

    public SearchService getLikeApi() {
        return likeApi;
    }

    public CommentApi getMediaApi() {
        return mediaApi;
    }

    public BannerProductApi getPostApi() {
        return postApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }

    public void setSessionToken(String sessionToken) {
        session.setCookie(sessionToken);
    }

    public void clearSession() {
        session.clear();
    }
}
