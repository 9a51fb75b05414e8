/*
 * Builds and holds one set of remote service clients that all share a single CookieInterceptor, so
 * a cookie set through this class reaches every client built with it. The constructor creates the
 * interceptor first and passes it, with the environment, to each remote client; only the Douyu
 * data source is built without either. getOrCreate keeps one process-wide instance and getInstance
 * reads it. The many getters and cookie methods are aliases over the same fields.
 */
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

    /**
     * Ten seconds: 10 * 1000 = 10000 milliseconds.
     */
    public static final long TIMEOUT_MILLIS = 10 * 1000;

    /**
     * Process-wide instance, set only by getOrCreate; getInstance returns null until that has run
     * once.
     */
    private static DataManager instance;

    private DataService dataService;
    /**
     * The one cookie holder shared by every remote client below; all session and cookie methods
     * act on it.
     */
    private CookieInterceptor session;
    private CommentApi specialPermissionService;
    private UserApi userService;
    private BannerProductApi storeService;
    private CircleApi messageService;
    private MixService mixService;
    private SearchService searchService;
    private AchieveService achieveService;
    private DouyuDataSource douyuDataSource;
    private CircleService circleService;
    private CollectService collectService;
    private ServerEnvironment environment;

    public DataManager(ServerEnvironment environment) {
        this.environment = environment;

        // Must exist before the clients are built, since each receives this same object; assigning
        // a new interceptor to the field later would not reach clients already holding the old
        // one.
        this.session = new CookieInterceptor();

        dataService = new RemoteService(environment, session);
        userService = new UserRemoteClient(environment, session);
        storeService = new BannerProductRepository(environment, session);
        messageService = new MessageRemoteRepository(environment, session);
        circleService = new CircleRemoteDataSource(environment, session);
        mixService = new MixRemoteDataSource(environment, session);
        searchService = new SearchRepositoryImpl(environment, session);
        specialPermissionService = new SpecialFeedRepository(environment, session);
        achieveService = new AchieveRepositoryImpl(environment, session);
        collectService = new CollectRepositoryImpl(environment, session);

        // Given neither the environment nor the shared interceptor.
        douyuDataSource = new DouyuRepository();
    }

    /**
     * Synchronized so concurrent first calls build a single instance; only the first call's
     * environment is used, and the argument of every later call is ignored.
     */
    public static synchronized DataManager getOrCreate(ServerEnvironment enviroment) {
        if (instance == null) {
            instance = new DataManager(enviroment);
        }
        return instance;
    }

    public static DataManager getInstance() {
        return instance;
    }

    public AchieveService getAchieveService() {
        return achieveService;
    }

    public CircleService getCircleService() {
        return circleService;
    }

    /**
     * Returns the same object as getCircleService; getCoreApi, getConfig and getUserApi likewise
     * mirror their neighbouring getters.
     */
    public CircleService getTopicApi() {
        return circleService;
    }

    public CollectService getCollectService() {
        return collectService;
    }

    /**
     * Reads the combined cookie string from the shared interceptor rather than any stored token.
     */
    public String getSessionToken() {
        return session.getCombinedCookie();
    }

    public DataService getDataService() {
        return dataService;
    }

    public DataService getCoreApi() {
        return dataService;
    }

    public DouyuDataSource getDouyuDataSource() {
        return douyuDataSource;
    }

    public CircleApi getMessageService() {
        return messageService;
    }

    public MixService getMixService() {
        return mixService;
    }

    public ServerEnvironment getEnvironment() {
        return environment;
    }

    public ServerEnvironment getConfig() {
        return environment;
    }

    public SearchService getSearchService() {
        return searchService;
    }

    public CommentApi getSpecialPermissionService() {
        return specialPermissionService;
    }

    public BannerProductApi getStoreService() {
        return storeService;
    }

    public UserApi getUserService() {
        return userService;
    }

    public UserApi getUserApi() {
        return userService;
    }

    /**
     * Updates the shared interceptor, so the change is seen by every client built with it;
     * setCookie and saveCookie delegate here.
     */
    public void setSessionToken(String sessionToken) {
        session.updateCookie(sessionToken);
    }

    /**
     * clearCookie and clear both delegate here.
     */
    public void clearSession() {
        session.clear();
    }

    public void setCookie(String cookie) {
        setSessionToken(cookie);
    }

    public void saveCookie(String cookie) {
        setSessionToken(cookie);
    }

    public void clearCookie() {
        clearSession();
    }

    public void clear() {
        clearSession();
    }
}
