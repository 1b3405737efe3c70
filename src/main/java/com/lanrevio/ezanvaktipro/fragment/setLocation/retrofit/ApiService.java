package com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit;

import androidx.annotation.Keep;

import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.CalculateMethodsResponse;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimingsResponse;

import nk.g_2;

import pk.f_2;
import pk.s_2;
import pk.t_2;

@Keep
public interface ApiService {
    @f_2( "methods")
    @Keep
    g_2<CalculateMethodsResponse> getMethods();

    /**
     * Year and month fill the path; city and method are sent as the address and method query
     * parameters.
     */
    @f_2( "calendarByAddress/{year}/{month}")
    @Keep
    g_2<TimesResponse> getTimesWithDateMonthly(@s_2("year") String year, @s_2("month") String month, @t_2( "address")String city, @t_2( "method")String method);

    /**
     * Same name and path variables as the address overload, but selected by its five parameters
     * and sent to calendar with latitude and longitude.
     */
    @f_2( "calendar/{year}/{month}")
    @Keep
    g_2<TimesResponse> getTimesWithDateMonthly(@s_2("year") String year, @s_2("month") String month,@t_2( "latitude") String latitude,
                                                   @t_2( "longitude")String longitude, @t_2( "method")String method);

    @f_2( "timings/{date}")
    @Keep
    g_2<TimingsResponse> getTimingsByDate(@s_2( "date")String date,@t_2( "latitude") String latitude,
                                              @t_2( "longitude")String longitude, @t_2( "method")String method);
}
