/*
 * Robolectric test of the alerts tab against the stub server, with the geocoder replaced by
 * AnsweringGeocoder. It checks today's list, a rebuild after detach and attach, a picked earlier
 * day, and a day that has no alerts.
 */
package com.dorreren.Home.AlertScreen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreren.AnsweringGeocoder;
import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Host;
import com.dorreren.StubServerRule;
import com.dorreren.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneOffset;

import static org.junit.Assert.assertEquals;

/**
 * The shadow makes address lookups deterministic, giving "Near lat, long" or nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnsweringGeocoder.class)
public class AlertScreenTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Measuring and laying out forces the RecyclerView to create view holders; without that,
     * findViewHolderForAdapterPosition returns null. The 2000-pixel height fits every row these
     * tests read.
     */
    static String text(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysAlertsAreListedAndThePickerLoadsAnotherDay() {
        MainActivity activity = Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        Host.tap(activity.findViewById(R.id.ll_Alert));
        AlertScreen alerts = (AlertScreen) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The date label is compared with today's date in UTC, not in the device's zone.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        assertEquals(today.toString(), alerts.tv_createdBeforedate.getText().toString());
        // The list fills only after the stub replies, so the test waits for two rows.
        Host.waitFor(() -> alerts.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Type : OVERSPEED", text(alerts.recyclerView, 0, R.id.type));
        assertEquals("Severity : HIGH", text(alerts.recyclerView, 0, R.id.severity));
        assertEquals("Actual event value : 62 km/h", text(alerts.recyclerView, 0, R.id.actualEventValue));
        assertEquals("Vehicle Id : SCL-200001", text(alerts.recyclerView, 0, R.id.vehicleId));
        assertEquals("02:15 AM", text(alerts.recyclerView, 0, R.id.creationTime));
        // The address line comes from AnsweringGeocoder, built from the alert's coordinates.
        assertEquals("Address : Near -6.2088, 106.8456", text(alerts.recyclerView, 0, R.id.tv_address));
        assertEquals("Type : LOW_BATTERY", text(alerts.recyclerView, 1, R.id.type));
        assertEquals(View.GONE, alerts.tv_nodata.getVisibility());

        // Detaching and attaching recreates the fragment's view; the test then waits for a
        // different adapter to prove the list was reloaded rather than kept.
        activity.getSupportFragmentManager().beginTransaction().detach(alerts).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(alerts).commitNow();
        RecyclerView.Adapter<?> made = alerts.recyclerView.getAdapter();
        Host.waitFor(() -> alerts.recyclerView.getAdapter() != made);
        assertEquals(2, alerts.recyclerView.getAdapter().getItemCount());
        assertEquals("Type : OVERSPEED", text(alerts.recyclerView, 0, R.id.type));

        // From here the geocoder finds nothing, so the address shows as an empty string.
        AnsweringGeocoder.finds = false;
        Host.tap(alerts.iv_createdBeforedate);
        DatePickerDialog picker = (DatePickerDialog) alerts.getFragmentManager().findFragmentByTag("Datepickerdialog");
        LocalDate yesterday = today.minusDays(1);
        // The month is passed zero-based, as DatePickerDialog does, hence the subtraction of one.
        alerts.onDateSet(picker, yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        Host.waitFor(() -> alerts.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Type : IGNITION_ON", text(alerts.recyclerView, 0, R.id.type));
        assertEquals("", text(alerts.recyclerView, 0, R.id.tv_address));

        alerts.onDateSet(picker, 2026, 0, 5);
        // The label shows the month plus one and does not zero-pad the month or the day.
        assertEquals("2026-1-5", alerts.tv_createdBeforedate.getText().toString());
        // With no alerts that day the empty-state text appears and the list is hidden.
        Host.waitFor(() -> alerts.tv_nodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, alerts.recyclerView.getVisibility());
    }
}
