/*
 * Use case that forwards a caller-built string map to NewsRepository.addVideoReadCount and returns
 * the repository's Observable of String unchanged. The map travels in a Param created through
 * buildParam, and the executor pair is handed to the UseCase base constructor. UserInfoParam is a
 * separate Gson-annotated holder whose fields serialize under the names in their SerializedName
 * annotations.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class AddVideoReadCount extends UseCase<String, AddVideoReadCount.Param> {

    private final NewsRepository listRepository;

    @Inject
    public AddVideoReadCount(NewsRepository newsRepository,
                             ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.listRepository = newsRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(final Param param) {
        // A null param throws NullPointerException here, before the repository is reached; the map
        // reference itself goes through unchecked.
        return listRepository.addVideoReadCount(param.map);
    }

    public static class UserInfoParam {
        @SerializedName("wxopenid")
        private String wxopenid = "null";
        @SerializedName("category")
        private String category = "新闻";
        @SerializedName("postauthor")
        private String postauthor = " ";
        @SerializedName("udid")
        private String udid;
        @SerializedName("posttime")
        private String posttime;
        @SerializedName("pid")
        private String pid;

        public UserInfoParam(String udid, String posttime, String pid) {
            this.udid = udid;
            this.posttime = posttime;
            this.pid = pid;
        }
    }
    public static class Param {
        private Map<String, String> map;

        private Param(Map<String, String> map) {
            this.map = map;
        }

        public static Param buildParam(Map<String, String> map) {
            return new Param(map);
        }
    }
}
