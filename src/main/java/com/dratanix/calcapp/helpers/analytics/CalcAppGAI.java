/*
 * Sends the app's share and results analytics events through the tracker shared in GAI.
 */
package com.dratanix.calcapp.helpers.analytics;

import com.dratanix.calcapp.models.DataModel;

public class CalcAppGAI extends GAI {
	
	public static void sendShareEvent() {
		sendEvent("Share", "Share Now");
	}

	public static void sendRecommendationEvent(DataModel dataModel) {
		sendRecommendationEvent(dataModel.getSelectedVehicle(),
				dataModel.getSelectedRimSize(),
				dataModel.getSelectedSeries(),
				dataModel.getSelectedTireWidth());
	}

	public static void sendRecommendationEvent(String vehicle, String rimSize, String series, String tireWidth) {
		// For example, vehicle "X", width "205", series "55" and rim "16" give the label "X 205 /
		// 55 R16".
		String resultsLabel = String.format("%s %s / %s R%s",
				vehicle, tireWidth, series, rimSize);

		sendEvent("Results", resultsLabel);
	}
}
