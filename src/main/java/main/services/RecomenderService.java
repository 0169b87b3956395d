/*
 * Configures the travel recommender client for sandbox mode with OAuth credentials read from a
 * classpath keystore. It then runs the same search for three cities in turn and averages the
 * priceRange attribute over every merchant that has one. Sandbox mode and authentication are set
 * on the static ApiConfig, so they apply to later calls anywhere in the process. The result is
 * that average rounded to an int.
 */
package main.services;

import com.mastercard.api.core.ApiConfig;
import com.mastercard.api.core.exception.ApiException;
import com.mastercard.api.core.model.RequestMap;
import com.mastercard.api.core.security.Authentication;
import com.mastercard.api.core.security.oauth.OAuthAuthentication;
import com.mastercard.api.travelrecommender.Recommendation;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RecomenderService {

	public int processRecomendations() {
		int priceRangeTotal = 0;
		int numberOfMerchants = 0;
		
		ApiConfig.setDebug(false);
		ApiConfig.setSandbox(true);

		try {

			// Any exception while loading the keystore or building the authentication is printed
			// and rethrown, so no search runs without credentials set.
			InputStream inputStream = RecomenderService.class.getResourceAsStream("/TravelRecommenderTest-1524239429-sandbox.p12");
			Authentication authentication = new OAuthAuthentication(
					"<CONSUMER_KEY>",
					inputStream, "keyalias", "<KEYSTORE_PASSWORD>");
			ApiConfig.setAuthentication(authentication);
			System.out.println("Connection good...");

		} catch (Exception e) {

			System.out.println("Exception..." + e);
			e.printStackTrace();
			throw e;

		}

		System.out.println("Searching...");
		// One map serves all three searches; later searches overwrite only city and state, so
		// consumerId, max 30, offset 0, country and the mcc filter carry over.
		RequestMap map = new RequestMap();
		map.set("consumerId", "<CONSUMER_ID>");
		map.set("max", 30);
		map.set("offset", 0);
		map.set("location.city", "New York City");
		map.set("location.state", "NY");
		map.set("location.country", "US");
		map.set("filters.mcc[0]", "5812");

		Recommendation response = null;
		try {
			response = Recommendation.create(map);
		} catch (ApiException ex) {
			ex.printStackTrace();
			// API failures are wrapped in the unchecked IllegalStateException, which keeps the
			// method signature free of checked exceptions.
			throw new IllegalStateException(ex);
		}

		List<Map<String, Object>> merchants = (List) response.get("merchants");
		for (Map<String, Object> merchant : merchants) {
			Map<String, Object> attr = (Map) merchant.get("attributes");
			// Merchants without a priceRange add nothing to the total and are not counted in the
			// divisor; a present value is cast to Long.
			if (attr.get("priceRange") != null) {
				priceRangeTotal += (Long) attr.get("priceRange");
				numberOfMerchants++;
			}
		}


		map.set("location.city", "St. Louis");
		map.set("location.state", "MO");

		try {
			response = Recommendation.create(map);
		} catch (ApiException ex) {
			ex.printStackTrace();
			throw new IllegalStateException(ex);
		}

		merchants = (List) response.get("merchants");
		for (Map<String, Object> merchant : merchants) {
			Map<String, Object> attr = (Map) merchant.get("attributes");
			if (attr.get("priceRange") != null) {
				priceRangeTotal += (Long) attr.get("priceRange");
				numberOfMerchants++;
			}
		}


		map.set("location.city", "San Francisco");
		map.set("location.state", "CA");
		try {
			response = Recommendation.create(map);
		} catch (ApiException ex) {
			ex.printStackTrace();
			throw new IllegalStateException(ex);
		}

		merchants = (List) response.get("merchants");
		for (Map<String, Object> merchant : merchants) {
			Map<String, Object> attr = (Map) merchant.get("attributes");
			if (attr.get("priceRange") != null) {
				priceRangeTotal += (Long) attr.get("priceRange");
				numberOfMerchants++;
			}
		}
		
		// The sum is widened to double before dividing so the fraction survives for rounding; a
		// total of 11 over 4 merchants gives 2.75, which rounds to 3.
		return (int) Math.round((double) priceRangeTotal / numberOfMerchants);
	}

}
