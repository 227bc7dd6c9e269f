/*
 * Builds the area dialog on a bare activity and reads the string its callback receives when OK is
 * tapped. The first check uses a preset selection; the second comes after the province wheel is
 * moved by hand.
 */
package com.jt.junying.signin;

import android.app.Activity;
import android.widget.NumberPicker;

import com.jt.junying.R;
import com.jt.junying.view.choosearea.AreaChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The area picker: a new province lists its own cities and areas, and the choice carries the ids. */
@RunWith(RobolectricTestRunner.class)
public class AreaChooseTest {

    @Test
    public void choosingAProvinceListsItsCitiesAndAreas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda store the chosen string, since a lambda can only
        // capture effectively final locals.
        final String[] chosen = new String[1];
        AreaChooseDialog dialog = new AreaChooseDialog(activity, R.style.mystyle, area -> chosen[0] = (String) area, 1);
        dialog.showWithSelection(0, 1, 1);
        dialog.findViewById(R.id.area_ok).performClick();
        assertEquals("广东省,广州市,越秀区,19,197,1972", chosen[0]);

        dialog.showDialog();
        NumberPicker province = (NumberPicker) dialog.findViewById(R.id.area_province);
        province.setValue(1);
        // NumberPicker.setValue does not fire the change listener, so onValueChange is called
        // directly to refill the city and area wheels.
        dialog.onValueChange(province, 0, 1);
        // The second province has a single city, so the city wheel's highest index is 0.
        assertEquals(0, ((NumberPicker) dialog.findViewById(R.id.area_city)).getMaxValue());
        dialog.findViewById(R.id.area_ok).performClick();
        assertEquals("北京市,北京市,朝阳区,2,52,521", chosen[0]);
    }
}
