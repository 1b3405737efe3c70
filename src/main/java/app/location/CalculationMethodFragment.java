/*
 * Shows the list of prayer-time calculation methods and records the user's choice for the location
 * setup screen. onCreateView shows the loading overlay and requests the method list from the API,
 * passing the reply to ApiResponseCallback with this fragment and code 1. Rows built by
 * MethodsAdapter report taps to onMethodSelected. That method writes the choice into
 * ContentFragment's static fields, then leaves the screen the same way the back arrow does.
 */
package app.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.NavigationClickListener;
import app.ui.ApiResponseCallback;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.Methods;
import com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit.RetrofitHelper;

public class CalculationMethodFragment extends Fragment implements MethodSelectionListener {
    public RecyclerView methodsRecyclerView;
    public RelativeLayout loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_change_calculation_method, container, false);


        methodsRecyclerView = (RecyclerView) view.findViewById(R.id.methodsRecyclerView);

        View ivBack = view.findViewById(R.id.iv_back_l);

        ivBack.setOnClickListener(new NavigationClickListener(this, 4));


        loadingView=view.findViewById(R.id.loadingView);
        // Made visible at once so the screen shows progress while the request runs; onCreateView
        // itself never hides it again.
        loadingView.setVisibility(View.VISIBLE);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        retrofitHelper
                .getApiService()
                .getMethods()
                .enqueue(new ApiResponseCallback(this, 1));

        return view;
    }

    @Override
    public void onMethodSelected(Methods method) {
        // The chosen method is sent with the next timings request of the setup screen.
        ContentFragment.current = method;
        ContentFragment.lastDistrictName = String.valueOf(method.time());
        // MethodsAdapter ticks the row whose name equals lastCityName, so the method chosen here
        // is the one shown checked the next time the list opens.
        ContentFragment.lastCityName = method.methodName();
        new NavigationClickListener(this, 4).onClick(getView());
    }
}
