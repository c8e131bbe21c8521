/*
 * Tests the trips screen: the day's list from the stub server and its total distance, reloading
 * after detach and attach, picking other dates, and opening one trip's route on the map. openTrips
 * signs in, taps the trips tab and waits until the list holds two trips. row forces a measure and
 * layout so view holders exist before they are read, and text reads a TextView child. Place names
 * come from the AnsweringGeocoder shadow, whose static finds flag one test turns off.
 */
package com.dorreren.Home.Trips;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreren.AnsweringGeocoder;
import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Host;
import com.dorreren.StubServerRule;
import com.dorreren.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnsweringGeocoder.class)
public class TripsTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Without measure and layout a RecyclerView in a test makes no view holders, and
     * findViewHolderForAdapterPosition returns null. The 4000-pixel height leaves room to lay out
     * both rows.
     */
    static View row(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 320, 4000);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Trips openTrips() {
        MainActivity activity = Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        Host.tap(activity.findViewById(R.id.ll_trip));
        Trips trips = (Trips) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waiting on the count makes sure the reply has been bound to the adapter before rows are
        // read.
        Host.waitFor(() -> trips.recyclerView_home.getAdapter().getItemCount() == 2);
        return trips;
    }

    @Test
    public void todaysTripsAreListedWithTheirTotalAndThePickerLoadsAnotherDay() {
        Trips trips = openTrips();
        View first = row(trips.recyclerView_home, 0);
        assertEquals("Trip : 1", text(first, R.id.tripnumber));
        assertEquals("01:10 AM", text(first, R.id.firstTime));
        assertEquals("01:35 AM", text(first, R.id.lastTime));
        assertEquals("Place -6.2146", text(first, R.id.startaddress));
        assertEquals("Vehicle Uid : EB-3809", text(first, R.id.vehicleUid));
        // Adds up each row's km after the "Total Km : " prefix, then checks the header total
        // matches within 0.01. For rows of 1.5 and 2.25, the header must read about 3.75.
        float sum = 0;
        for (int i = 0; i < 2; i++) {
            sum += Float.parseFloat(text(row(trips.recyclerView_home, i), R.id.totalKm).substring("Total Km : ".length()));
        }
        assertEquals(sum, Float.parseFloat(trips.tv_totalkm.getText().toString().substring("Total Km : ".length())), 0.01);
        String total = trips.tv_totalkm.getText().toString();

        // Detach and attach rebuild the view. The wait is on a new adapter object, since the count
        // would already read 2 from the old one.
        trips.getFragmentManager().beginTransaction().detach(trips).commitNow();
        trips.getFragmentManager().beginTransaction().attach(trips).commitNow();
        RecyclerView.Adapter<?> made = trips.recyclerView_home.getAdapter();
        Host.waitFor(() -> trips.recyclerView_home.getAdapter() != made);
        assertEquals(2, trips.recyclerView_home.getAdapter().getItemCount());
        assertEquals(total, trips.tv_totalkm.getText().toString());

        Host.tap(trips.iv_date);
        // The date picker is shown as a fragment tagged "Datepickerdialog".
        DatePickerDialog picker = (DatePickerDialog) trips.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertNotNull(picker);
        LocalDate yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1);
        // Calls onDateSet directly with a zero-based month, as DatePickerDialog reports it. The
        // date text then reads as yyyy-MM-dd, and a single trip loads for yesterday.
        trips.onDateSet(picker, yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        assertEquals(yesterday.toString(), trips.tv_date.getText().toString());
        Host.waitFor(() -> trips.recyclerView_home.getAdapter().getItemCount() == 1);
        assertEquals("10:30 AM", text(row(trips.recyclerView_home, 0), R.id.firstTime));

        // Month 0 is January, so this asks for 5 January 2026. With no trips there, tv_nodata is
        // shown and the total is just the prefix.
        trips.onDateSet(picker, 2026, 0, 5);
        Host.waitFor(() -> trips.tv_nodata.getVisibility() == View.VISIBLE);
        assertEquals("Total Km : ", trips.tv_totalkm.getText().toString());
    }

    @Test
    public void tappingATripShowsItsRouteOnTheMap() {
        Trips trips = openTrips();
        // Tapping the row's top area opens RoutesFragment in the container with that trip's
        // number, km, time and places.
        Host.tap(row(trips.recyclerView_home, 0).findViewById(R.id.ll_top));
        RoutesFragment route = (RoutesFragment) trips.getFragmentManager().findFragmentById(R.id.container);
        View view = route.getView();
        assertEquals("Trip : 1", text(view, R.id.tripnumber));
        assertEquals(text(row(trips.recyclerView_home, 0), R.id.totalKm), text(view, R.id.totalKm));
        assertEquals("01:10 AM", text(view, R.id.firstTime));
        assertEquals("Place -6.2146", text(view, R.id.startaddress));
        // The start and end places match the latitudes of the route's first point and its end
        // marker.
        assertEquals("Place -6.175392", text(view, R.id.endaddress));

        GoogleMap[] map = new GoogleMap[1];
        ((MapView) view.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        // Waits for the route polyline. Its first point is the start, and the second marker sits
        // at the end point.
        Host.waitFor(() -> map[0].getPolylines().size() == 1);
        List<LatLng> points = map[0].getPolylines().get(0).getPoints();
        assertEquals(4, points.size());
        assertEquals(-6.2146, points.get(0).latitude, 1e-9);
        assertEquals("Start", map[0].getMarkers().get(0).getTitle());
        assertEquals(-6.175392, map[0].getMarkers().get(1).getPosition().latitude, 1e-9);

        // Closing the route puts Trips back in the container.
        Host.tap(view.findViewById(R.id.iv_close));
        assertEquals(Trips.class, trips.getFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void whereTheGeocoderFindsNothingTripsShowNoPlaceAndStillOpen() {
        // With the geocoder finding nothing, place fields are empty, yet the route still opens.
        AnsweringGeocoder.finds = false;
        Trips trips = openTrips();
        assertEquals("", text(row(trips.recyclerView_home, 0), R.id.startaddress));
        Host.tap(row(trips.recyclerView_home, 0).findViewById(R.id.ll_top));
        View route = trips.getFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("", text(route, R.id.startaddress));
        assertEquals("Trip : 1", text(route, R.id.tripnumber));
    }

    @Test
    public void aPhoneWritingArabicDigitsAsksForTodaysTripsInLatinDigits() {
        Locale locale = Locale.getDefault();
        // With a locale that writes Arabic-Indic digits, the date must still show Latin digits as
        // LocalDate.toString gives them. The finally block puts back the JVM default for other
        // tests.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            Trips trips = openTrips();
            assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), trips.tv_date.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
