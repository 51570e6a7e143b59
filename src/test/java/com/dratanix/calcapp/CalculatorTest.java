/*
 * Drives the calculator screen end to end under Robolectric. Each test reaches CalculatorActivity
 * the way a user would: it taps a vehicle row in MainActivity and starts the intent that tap
 * queued. It then taps grid items and step buttons and checks titles, grid contents, which step
 * button is highlighted, dialogs and recommendation rows. setUp loads the bundled data into the
 * shared DataModel and clears earlier picks, so each test starts from the same data with no
 * selection carried over. The helpers read views directly and idle the main looper after each
 * click, so queued work runs before any assertion.
 */
package com.dratanix.calcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dratanix.calcapp.activities.CalculatorActivity;
import com.dratanix.calcapp.activities.MainActivity;
import com.dratanix.calcapp.helpers.AssetHelper;
import com.dratanix.calcapp.helpers.settings.CalcAppSettings;
import com.dratanix.calcapp.models.DataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Robolectric's application for this test run, used for settings, asset reads and resolving
     * resource colors and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The model is a process-wide singleton, so the bundled asset is loaded into it before
        // every test rather than once.
        DataModel.sharedModel().setData(AssetHelper.getStringFromFile(app, "data.json"));
        // Clears vehicle, rim, series and width picks a previous test may have left, since several
        // tests assert empty strings for values not yet picked.
        DataModel.sharedModel().resetData();
        // Marks the instructions as seen, so the MainActivity that calculatorIntent launches shows
        // the vehicle list it searches rather than the instructions screen.
        CalcAppSettings.setHasViewedInstructions(app, true);
    }

    @Test
    public void vehicleTapOpensCalculatorThatStepsToRecommendations() throws Exception {
        // Walks the full path: Rim Size lists 20.5 and 22.5, and each pick writes its value onto
        // its step button and highlights the next step. After the width pick the grid hides and
        // the list holds two recommendation rows followed by Reset and Disclaimer rows, four in
        // all.
        CalculatorActivity calc = openCalculator("Medium Truck");
        assertEquals("Medium Truck", Launcher.title(calc));
        assertEquals("Rim Size", text(calc, R.id.tire_data_selection_text_title));
        assertEquals(Arrays.asList("20.5", "22.5"), gridItems(calc));
        assertMarked(calc, R.id.calculator_btn_rim_size);

        pick(calc, "20.5");
        assertEquals("Series", text(calc, R.id.tire_data_selection_text_title));
        assertEquals("20.5", text(calc, R.id.calculator_btn_rim_size));
        assertMarked(calc, R.id.calculator_btn_series);
        pick(calc, "65");
        // Only one width is offered for this vehicle at rim 20.5 and series 65.
        assertEquals(Arrays.asList("16"), gridItems(calc));
        assertMarked(calc, R.id.calculator_btn_tire_width);
        pick(calc, "16");

        assertEquals("16", text(calc, R.id.calculator_btn_tire_width));
        assertFalse(calc.findViewById(R.id.tire_data_selection_grid_view).isShown());
        List<View> rows = recommendationRows(calc);
        assertEquals(4, rows.size());
        // Row colors depend on the amount: 14 oz gets its own background with dark text, while 12
        // oz gets light text.
        assertRow(rows.get(0), "Single", "14 oz / 397 g", R.color.recommendation_result_14_background, R.color.recommendation_result_text_dark);
        assertRow(rows.get(1), "Dual", "12 oz / 340 g", R.color.recommendation_result_12_background, R.color.recommendation_result_text_light);
        assertEquals("Reset", ((TextView) rows.get(2).findViewById(R.id.list_item_text_recommendation_data)).getText().toString());
        assertTrue(((TextView) rows.get(3).findViewById(R.id.list_item_text_recommendation_data)).getText().toString().startsWith("Disclaimer"));
        // The Results hit's action is vehicle, width, " / ", series, " R" and rim, so the picks
        // 20.5, 65 and 16 give "Medium Truck 16 / 65 R20.5".
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.endsWith("hit {category=Results, action=Medium Truck 16 / 65 R20.5, label=null}")));
    }

    @Test
    public void seriesOrWidthBeforeTheirStepShowDialogAndGoToMissingStep() throws Exception {
        CalculatorActivity calc = openCalculator("Light Truck");

        // Tapping the width button before any rim size is picked shows the rim-first dialog, and
        // after it is dismissed the screen is on the Rim Size step.
        calc.findViewById(R.id.calculator_btn_tire_width).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertDialog(R.string.select_rim_size_first);
        assertEquals("Rim Size", text(calc, R.id.tire_data_selection_text_title));
        assertMarked(calc, R.id.calculator_btn_rim_size);

        pick(calc, "16");
        pick(calc, "75");
        // The rim button can be tapped after later steps to go back to the rim grid.
        calc.findViewById(R.id.calculator_btn_rim_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing another rim drops the earlier series, so the width button then asks for a
        // series first.
        pick(calc, "17");
        calc.findViewById(R.id.calculator_btn_tire_width).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertDialog(R.string.select_series_first);
        assertEquals("Series", text(calc, R.id.tire_data_selection_text_title));
        // For rim 17 the bundled data offers a single series.
        assertEquals(Arrays.asList("70"), gridItems(calc));
        assertMarked(calc, R.id.calculator_btn_series);
    }

    @Test
    public void resetFromRowOrMenuReturnsToRimSizesAndKeepsVehicle() throws Exception {
        CalculatorActivity calc = openCalculator("Light Truck");
        pickAll(calc, "16", "75", "245");

        ListView list = calc.findViewById(android.R.id.list);
        // The list ends with the Reset row and then the Disclaimer row, so Reset is second from
        // last.
        int resetRow = list.getAdapter().getCount() - 2;
        // No row view is passed; the click is identified by position and id alone.
        list.performItemClick(null, resetRow, resetRow);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Rim Size", text(calc, R.id.tire_data_selection_text_title));
        assertEquals(Arrays.asList("9.5", "16", "17"), gridItems(calc));
        // Reset empties the rim pick but keeps the vehicle, so the Light Truck rim sizes come
        // back.
        assertEquals("", DataModel.sharedModel().getSelectedRimSize());
        assertEquals("Light Truck", DataModel.sharedModel().getSelectedVehicle());

        pickAll(calc, "9.5", "80", "30");
        // A decimal ounce amount shows grams with one decimal, matching the conversion checked in
        // DataModelTest.
        assertEquals("2.5 oz / 71.0 g", ((TextView) recommendationRows(calc).get(0).findViewById(R.id.list_item_text_recommendation_data)).getText().toString());

        ((Toolbar) calc.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_reset, 0);
        // The toolbar's reset action must give the same result as the Reset row, with the grid
        // shown again and the width cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rim Size", text(calc, R.id.tire_data_selection_text_title));
        assertTrue(calc.findViewById(R.id.tire_data_selection_grid_view).isShown());
        assertEquals("", text(calc, R.id.calculator_btn_tire_width));
        // Reset keeps the calculator open, unlike up navigation.
        assertFalse(calc.isFinishing());
    }

    @Test
    public void upLeavesCalculatorAndClearsEveryPick() throws Exception {
        CalculatorActivity calc = openCalculator("Light Truck");
        // "N/A" is a series choice for rim 16; the picks stop before any width.
        pickAll(calc, "16", "N/A");

        // On this screen the toolbar's navigation button is the up button.
        Launcher.clickNavigationIcon(calc);

        assertTrue(calc.isFinishing());
        // Leaving through up clears the vehicle too, which Reset does not.
        assertEquals("", DataModel.sharedModel().getSelectedVehicle());
        assertEquals("", DataModel.sharedModel().getSelectedRimSize());
        assertEquals("", DataModel.sharedModel().getSelectedSeries());
    }

    @Test
    public void recreatedCalculatorGoesOnFromItsStep() throws Exception {
        // Built through a controller rather than Launcher so that recreate() can be called, as on
        // a configuration change.
        ActivityController<CalculatorActivity> controller = Robolectric.buildActivity(CalculatorActivity.class, calculatorIntent("Light Truck")).setup();
        pickAll(controller.get(), "16", "75");

        // recreate destroys and rebuilds the activity. The new instance must come back on the Tire
        // Width step with the series still shown on its button.
        CalculatorActivity calc = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tire Width", text(calc, R.id.tire_data_selection_text_title));
        assertEquals("75", text(calc, R.id.calculator_btn_series));
        assertMarked(calc, R.id.calculator_btn_tire_width);

        pick(calc, "245");
        // The pick made on the rebuilt activity reaches the shared model, and the grid hides as
        // after a normal final step.
        assertEquals("245", DataModel.sharedModel().getSelectedTireWidth());
        assertFalse(calc.findViewById(R.id.tire_data_selection_grid_view).isShown());
    }

    private CalculatorActivity openCalculator(String vehicle) throws Exception {
        // Launcher.start resolves the activity class from the intent's component and starts it
        // with that intent.
        return (CalculatorActivity) Launcher.start(calculatorIntent(vehicle));
    }

    /**
     * Launches MainActivity, clicks every row whose adapter item equals the vehicle name (there is
     * no break), and returns the intent the click queued. If no row matches, the queue is empty,
     * and reading the component throws instead of failing an assertion.
     */
    private Intent calculatorIntent(String vehicle) {
        MainActivity main = Launcher.start(MainActivity.class, null);
        ListView vehicles = main.findViewById(android.R.id.list);
        for (int i = 0; i < vehicles.getAdapter().getCount(); i++) {
            if (vehicles.getAdapter().getItem(i).equals(vehicle)) {
                vehicles.performItemClick(vehicles.getAdapter().getView(i, null, vehicles), i, i);
            }
        }
        // Reads the start request Robolectric recorded instead of letting the activity launch.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> gridItems(CalculatorActivity calc) {
        // Reads the current step's options straight from the grid adapter, in adapter order; the
        // cast assumes every item is a String.
        ListAdapter adapter = ((GridView) calc.findViewById(R.id.tire_data_selection_grid_view)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        return items;
    }

    private static void pick(CalculatorActivity calc, String item) {
        GridView grid = calc.findViewById(R.id.tire_data_selection_grid_view);
        int position = gridItems(calc).indexOf(item);
        // Fails with the available items in the message instead of clicking position -1.
        assertTrue(item + " not in " + gridItems(calc), position >= 0);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Idles the main looper so any work queued by the click runs before the next pick or
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickAll(CalculatorActivity calc, String... items) {
        for (String item : items) {
            pick(calc, item);
        }
    }

    private static List<View> recommendationRows(CalculatorActivity calc) {
        ListView list = calc.findViewById(android.R.id.list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, so the checks reflect adapter data rather
            // than what is laid out on screen.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private void assertRow(View row, String type, String amount, int backgroundColor, int textColor) {
        TextView data = row.findViewById(R.id.list_item_text_recommendation_data);
        assertEquals(type, ((TextView) row.findViewById(R.id.list_item_text_recommendation_type)).getText().toString());
        assertEquals(amount, data.getText().toString());
        // The data view's background must be a ColorDrawable or the cast fails; colors are
        // compared as resolved ints.
        assertEquals(app.getColor(backgroundColor), ((ColorDrawable) data.getBackground()).getColor());
        assertEquals(app.getColor(textColor), data.getCurrentTextColor());
    }

    private static void assertMarked(CalculatorActivity calc, int buttonId) {
        // Exactly one of the three step buttons must carry the selected background and the other
        // two the unselected one. The shadow reports which resource each background drawable was
        // created from.
        for (int id : new int[]{R.id.calculator_btn_rim_size, R.id.calculator_btn_series, R.id.calculator_btn_tire_width}) {
            Button button = calc.findViewById(id);
            int expected = id == buttonId ? R.drawable.btn_tire_data_selection_selected : R.drawable.btn_tire_data_selection_unselected;
            assertEquals(expected, shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }

    private void assertDialog(int messageId) {
        // Takes the newest AlertDialog and checks its message. It then presses the negative button
        // and confirms the dialog closed, so the caller goes on with the screen behind it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(messageId), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static String text(CalculatorActivity calc, int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }
}
