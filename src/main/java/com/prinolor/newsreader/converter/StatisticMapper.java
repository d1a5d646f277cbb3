package com.prinolor.newsreader.converter;

import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.localdb.entity.StatisticDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each event is stored whole as JSON in the content column. The id is the event time in
 * milliseconds, raised past the last id handed out when needed, so each id is distinct.
 */
public class StatisticMapper {
    private static long lastId;

    private static synchronized long nextId(long eventTimeInMills) {
        lastId = Math.max(eventTimeInMills, lastId + 1);
        return lastId;
    }
    // Convert from StatisticData to StatisticDataBean
    public static StatisticDataBean toEntity(StatisticData statisticData) {
        StatisticDataBean entity = new StatisticDataBean();
        entity.setId(nextId(statisticData.getEventTimeInMills()));
        // Content carries the full object, including its time, so toStatisticData needs only this
        // column to rebuild it.
        entity.setContent(GsonProvider.getGson().toJson(statisticData, StatisticData.class));
        return entity;
    }

    // Convert from StatisticDataBean to StatisticData
    public static StatisticData toStatisticData(StatisticDataBean statisticDataBean) {
        // Gson returns null for null content.
        return GsonProvider.getGson().fromJson(statisticDataBean.getContent(), StatisticData.class);
    }

    // Convert a list of StatisticDataBeans to a list of StatisticDatas
    public static List<StatisticData> toStatisticDataList(List<StatisticDataBean> statisticDataBeans) {
        List<StatisticData> statisticDataList = new ArrayList<>();
        for (int i = 0; i < statisticDataBeans.size(); i++) {
            // add(i, …) on a list of size i appends, so output order matches input order.
            statisticDataList.add(i, toStatisticData(statisticDataBeans.get(i)));
        }
        return statisticDataList;
    }

    // Convert a list of StatisticDatas to a list of StatisticDataBeans
    public static List<StatisticDataBean> toEntityList(List<StatisticData> statisticDataList) {
        List<StatisticDataBean> statisticDataBeans = new ArrayList<>();
        for (int i = 0; i < statisticDataList.size(); i++) {
            statisticDataBeans.add(i, toEntity(statisticDataList.get(i)));
        }
        return statisticDataBeans;
    }
}
