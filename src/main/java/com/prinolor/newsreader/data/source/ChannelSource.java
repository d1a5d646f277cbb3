/*
 * Abstracts where channel lists come from: channels by numeric type, and the column list.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.Channel;

import io.reactivex.Observable;

import java.util.List;

public interface ChannelSource {
    Observable<List<Channel>> loadChannels(int type);

    Observable<List<Channel>> loadColumns();
}
