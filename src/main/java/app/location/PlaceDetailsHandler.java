/*
 * Handles two unrelated asynchronous results, depending on which interface method is called.
 * onResponse takes a Volley string reply, repairs its text encoding and parses it into
 * RadioService's radio list. It then starts a LocationTask with the URL of the entry at the
 * service's current index. onSuccess takes a Places fetch result, writes the place's name, address
 * and viewport centre into ContentFragment's static fields, and puts a new ContentFragment in the
 * main container.
 */
package app.location;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Radio;
import com.lanrevio.ezanvaktipro.servis.RadioService;

import java.io.UnsupportedEncodingException;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import location.setup.LocationTask;

import com.android.volley.Response;

import state.AppState;

import com.google.gson.reflect.TypeToken;

/**
 * One class serving two roles; each method casts owner to the type that role expects.
 */
public final class PlaceDetailsHandler implements OnSuccessListener, Response.Listener {
    public final Object owner;


    public PlaceDetailsHandler(Object parser) {
        super();
        this.owner = parser;
    }

    @Override
    public void onResponse(Object response) {
        String response2 = (String) response;
        // An empty reply is ignored, so nothing is parsed and no task is started.
        if(!response2.equals("")){
            try {
                // Reads the text's Latin-1 bytes back as UTF-8, which undoes a decode that treated
                // UTF-8 data as ISO-8859-1; if this fails, the original text is kept.
                byte[] bytes = response2.getBytes("ISO-8859-1");
                String utf8value = new String(bytes, "UTF-8");
                response2 = utf8value;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Gson mapper = new Gson();
            TypeToken<?> typeFactory = TypeToken.getParameterized(List.class, Radio.class);

            RadioService radioService = (RadioService) owner;
            try {
                radioService.radioList = (List) mapper.fromJson(response2,typeFactory.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
                // On malformed JSON the handler returns here, so no LocationTask is started.
                return;
            }
           new LocationTask(radioService, radioService.radioActivity).execute(new String[]{((Radio) radioService.radioList.get(radioService.currentIndex)).getUrl()});


        }
    }

    @Override
    public void onSuccess(Object response) {


        FetchPlaceResponse placeResponse = (FetchPlaceResponse) response;
        // With lastCityName empty, MethodsAdapter ticks no row until a method is chosen again.
        AppState.selectedMethodId=null;
        ContentFragment.cachedLocationName = placeResponse.getPlace().getAddress();
        ContentFragment.cachedLocation = placeResponse.getPlace().getName();

        // The coordinates come from the centre of the place's viewport, not from its LAT_LNG
        // field.
        ContentFragment.longitude = placeResponse.getPlace().getViewport().getCenter().longitude;
        ContentFragment.latitude = placeResponse.getPlace().getViewport().getCenter().latitude;
        ContentFragment.lastDistrictName = "";
        ContentFragment.lastCityName ="";
        ContentFragment contentFragment = new ContentFragment();


       FragmentManager fm = ((PredictionClickListener) this.owner).owner.getFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.main_container, contentFragment, (String) null);
        ft.commit();
    }
}
