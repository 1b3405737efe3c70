/*
 * Declares Retrofit endpoints relative to the configured base URL: the list of calculation
 * methods, a month of times requested by address or by coordinates, and one day's timings
 * requested by date. Each method returns an unexecuted Call. The year, month and date arguments
 * fill the path, and the other arguments become query parameters.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit;

import androidx.annotation.Keep;

import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.CalculateMethodsResponse;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimingsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Keep
public interface ApiService {
    @GET( "methods")
    @Keep
    Call<CalculateMethodsResponse> getMethods();

    @GET( "calendarByAddress/{year}/{month}")
    @Keep
    Call<TimesResponse> getTimesWithDateMonthly(@Path("year") String year, @Path("month") String month, @Query( "address")String city, @Query( "method")String method);

    /**
     * This overload has the same name as the address variant and differs only in having five
     * String parameters, so passing latitude and longitude separately selects it.
     */
    @GET( "calendar/{year}/{month}")
    @Keep
    Call<TimesResponse> getTimesWithDateMonthly(@Path("year") String year, @Path("month") String month,@Query( "latitude") String latitude,
                                                   @Query( "longitude")String longitude, @Query( "method")String method);

    @GET( "timings/{date}")
    @Keep
    Call<TimingsResponse> getTimingsByDate(@Path( "date")String date,@Query( "latitude") String latitude,
                                              @Query( "longitude")String longitude, @Query( "method")String method);
}
