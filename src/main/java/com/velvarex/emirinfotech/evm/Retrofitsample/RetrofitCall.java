/*
 * Declares the HTTP endpoints as a Retrofit interface; each method returns a Call that sends
 * nothing until execute or enqueue runs, with @Query values appended to the URL and @Body objects
 * serialized by the configured converter.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.velvarex.emirinfotech.evm.models.CancelTicket;
import com.velvarex.emirinfotech.evm.models.BlockTicketRequest;
import com.velvarex.emirinfotech.evm.models.SeatOrderResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitCall {

    /**
     * getseatlayout and getSeatsApi hit the same endpoint with the same id parameter and differ
     * only in the type the response is converted to.
     */
    @GET("tripdetails?")
    Call<SeatOrderResponse> getseatlayout(@Query("id") long id);

    @GET("tripdetails?")
    Call<BusSeatModel> getSeatsApi(@Query("id") long id);

    @GET("availabletrips")
    Call<BusNamesM> getAvailabletripDetails(@Query("source") long sourceId,@Query("destination") long destinationId,@Query("doj") String doj  );

    @POST("blockTicket")
    Call<String> blockTicket(@Body BlockTicketRequest body);

    @POST("bookticket?")
    Call<String> finalConfirmation(@Query("blockKey") String blockKey);

    @GET("ticket?")
    Call<TicketInformation> getTicketInformation(@Query("tin") String tin);

    @POST("cancelticket")
    Call<CancelTicket> getSeatsToCancel(@Body CancelTicket cancelTicket);

    @GET("sources")
    Call<Sources> getSources();

    @GET("destinations?")
    Call<Sources> getDestinations(@Query("source") int id);
}
