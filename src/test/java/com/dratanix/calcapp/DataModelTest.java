/*
 * Checks DataModel's ordering, filtering and ounce-to-gram conversion on small inline JSON nested
 * as vehicle, rim, series, width and then recommendation fields. Each test uses its own new model
 * instead of the shared singleton, so nothing from other tests leaks in.
 */
package com.dratanix.calcapp;

import static org.junit.Assert.assertEquals;

import com.dratanix.calcapp.models.DataModel;
import com.dratanix.calcapp.models.TireDataRecommendation;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataModelTest {

    private final DataModel model = new DataModel();

    @Test
    public void sortPutsMtAndNaFirstThenOrdersByNumberOrByString() throws Exception {
        model.setData("{\"V\":{"
                + "\"17\":{\"N/A\":{},\"70\":{},\"MT\":{},\"9.5\":{}},"
                + "\"16\":{\"75\":{\"295\":{},\"24R\":{},\"8.25\":{}},\"80\":{\"9R\":{},\"11R\":{}}},"
                + "\"15\":{\"N/A\":{}},\"14\":{\"N/A\":{},\"MT\":{}}}}");

        // "MT" and "N/A" come first in that order, then numeric values rise by value, so 9.5
        // precedes 70.
        assertEquals(Arrays.asList("MT", "N/A", "9.5", "70"), model.getSeries("V", "17"));
        assertEquals(Arrays.asList("8.25", "24R", "295"), model.getTireWidths("V", "16", "75"));
        // 11R precedes 9R, so lettered widths compare as strings, not by their digits.
        assertEquals(Arrays.asList("11R", "9R"), model.getTireWidths("V", "16", "80"));
        assertEquals(Arrays.asList("N/A"), model.getSeries("V", "15"));
        assertEquals(Arrays.asList("MT", "N/A"), model.getSeries("V", "14"));
    }

    @Test
    public void vehiclesHideMotorcycleAndAtvAnd24RIsHiddenOnlyForMediumTruck20_5_65() throws Exception {
        model.setData("{\"Motorcycle\":{},\"Medium Truck\":{\"20.5\":{\"65\":{\"24R\":{},\"16\":{}},\"70\":{\"24R\":{}}}},"
                + "\"ATV/UTV\":{},\"Bus\":{\"20.5\":{\"65\":{\"24R\":{}}}}}");

        // Motorcycle and ATV/UTV are dropped from the vehicle list, and the rest keep their JSON
        // order.
        assertEquals(Arrays.asList("Medium Truck", "Bus"), model.getVehicles());
        // 24R is removed only for Medium Truck at rim 20.5 and series 65; it stays under series 70
        // and for Bus at 20.5 / 65.
        assertEquals(Arrays.asList("16"), model.getTireWidths("Medium Truck", "20.5", "65"));
        assertEquals(Arrays.asList("24R"), model.getTireWidths("Medium Truck", "20.5", "70"));
        assertEquals(Arrays.asList("24R"), model.getTireWidths("Bus", "20.5", "65"));
    }

    @Test
    public void recommendationsTurnOuncesIntoGramsAndSkipNaStarAndEmpty() throws Exception {
        model.setData("{\"V\":{\"R\":{\"S\":{\"W\":{\"s\":\"4oz\",\"d\":\"6oz+\",\"ht\":\"2.5\",\"ot\":\"1.5oz\","
                + "\"as\":\"na\",\"at\":\"*\",\"mt\":\"\"}}}}}");

        // 4 oz gives 113 g and 6 oz gives 170 g as whole numbers. 1.5 oz is about 42.5 g yet shows
        // "43.0", so grams are rounded whole and get ".0" when the ounces have a decimal. A
        // trailing "+" or missing "oz" is accepted, and "na", "*" and empty values give no entry.
        assertEquals(Arrays.asList(
                new TireDataRecommendation("4 oz / 113 g", "s"),
                new TireDataRecommendation("6 oz / 170 g", "d"),
                new TireDataRecommendation("2.5 oz / 71.0 g", "ht"),
                new TireDataRecommendation("1.5 oz / 43.0 g", "ot")),
                model.getRecommendations("V", "R", "S", "W"));
    }
}
