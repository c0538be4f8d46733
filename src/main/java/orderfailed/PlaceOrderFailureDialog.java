package orderfailed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseScreen;

import com.braveria.braveria.R;

/**
 * Tells that the order cannot be placed while items of the cart are unavailable. Shown on its own,
 * or inside the FakeProgressDialog after a failed order; OK closes it, and its host with it.
 */
public class PlaceOrderFailureDialog extends BaseScreen {

    public static PlaceOrderFailureDialog newInstance() {
        return new PlaceOrderFailureDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_place_order_failure, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_positive).setOnClickListener(v -> dismiss());
    }

    @Override
    public String getScreenName() {
        return "PlaceOrderFailureDialog";
    }
}
