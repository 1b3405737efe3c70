package app.location;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Radio;
import com.lanrevio.ezanvaktipro.servis.RadioService;

import app.location2.CityDialogHandler;

import backend.Backend;
import backend.BackendImpl;

import callback.Callback;

import errors.BackendException;

import java.io.UnsupportedEncodingException;
import java.util.List;

import com.google.gson.Gson;

import location.setup.LocationTask;

import reporting.ErrorReporter;

import request.ResponseListener;

import state.AppState;

import storage.StorageClient;

import com.google.gson.reflect.TypeToken;

/**
 * One class serving several roles; what owner holds depends on the constructor used, and each
 * method casts it to the type that role expects.
 */
public final class PlaceDetailsHandler implements OnSuccessListener, ResponseListener, Callback {
    public final Object owner;


    public PlaceDetailsHandler(Context context) {
        super();
        StorageClient savedTime = new StorageClient(context);

        ErrorReporter reporter;
        // Lazily creates the shared ErrorReporter under a class lock so concurrent callers get a
        // single instance.
        synchronized (ErrorReporter.class) {
            if (ErrorReporter.instance == null) {
                ErrorReporter.instance = new ErrorReporter(0);
            }
            reporter = ErrorReporter.instance;
        }
        this.owner = new StorageClient(savedTime, (Backend) reporter.storage);
    }

    public PlaceDetailsHandler(Object parser) {
        super();
        this.owner = parser;
    }

    public PlaceDetailsHandler(CityDialogHandler parser) {
        super();
        if (parser == null) {
            // Rejects null up front so the handler never holds an empty owner.
            throw new NullPointerException("Parser should not be null");
        }
        this.owner = parser;
    }



    /**
     * Valid only when owner is a StorageClient; any exception, including a failed cast or the
     * backend's failure, is swallowed and yields false.
     */
    public final boolean checkReady() {
        StorageClient storageClient = (StorageClient) this.owner;
        boolean ready = false;

        try {
            BackendImpl backend = (BackendImpl) storageClient.backend;
            synchronized (backend) {
                if (backend.isReady()) {
                    ready = true;
                } else {
                    throw new BackendException(backend.failure);
                }
            }
        } catch (Throwable e) {
        }
        return ready;
    }

    @Override
    public void onResponse(Object response) {
        // An empty response is ignored; only non-empty bodies are parsed.
        String response2 = (String) response;
        if(!response2.equals("")){
            try {
                // Reinterprets the body's bytes as UTF-8, recovering text that was decoded as
                // ISO-8859-1.
                byte[] bytes = response2.getBytes("ISO-8859-1");
                String utf8value = new String(bytes, "UTF-8");
                response2 = utf8value;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Gson mapper = new Gson();
            TypeToken<?> typeFactory = TypeToken.getParameterized(List.class, Radio.class);

            // In this role owner must be a RadioService.
            RadioService radioService = (RadioService) owner;
            radioService.radioList = (List) mapper.fromJson(response2,typeFactory.getType());
           // currentIndex must lie within the parsed list, or get throws.
           new LocationTask(radioService, radioService.radioActivity).execute(new String[]{((Radio) radioService.radioList.get(radioService.currentIndex)).getUrl()});


        }
    }

    @Override
    public void onSuccess(Object response) {


        // In this role owner must be a PredictionClickListener, whose fragment supplies the
        // fragment manager.
        FetchPlaceResponse placeResponse = (FetchPlaceResponse) response;
        // A new place clears the previously chosen method so the next timings request picks it
        // afresh.
        AppState.selectedMethodId=null;
        ContentFragment.placeAddress = placeResponse.getPlace().getAddress();
        ContentFragment.placeName = placeResponse.getPlace().getName();

        ContentFragment.viewportFirst = placeResponse.getPlace().getViewport().s().b;
        ContentFragment.viewportSecond = placeResponse.getPlace().getViewport().s().a;
        ContentFragment.selectedMethodId = "";
        ContentFragment.selectedMethodName ="";
        ContentFragment contentFragment = new ContentFragment();


       FragmentManager fm = ((PredictionClickListener) this.owner).owner.getFragmentManager();

        androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
        ft.j(R.id.main_container, contentFragment, (String) null);
        // Commits the transaction that swaps in a fresh ContentFragment showing the chosen place.
        ft.e(false);
    }
}
