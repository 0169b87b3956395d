/*
 * Runs one integration pass: it logs start, asks the recommender for an average price range, calls
 * the internal gathering step, logs finish and returns an empty list.
 */
package main.services;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IntegrationService {

	@Autowired
	private RecomenderService recomendationService;

	public List integrate(String originCity, String fromDate, String toDate, String amount) {
		System.out.println("Integration started..");
		// An exception from the recommender propagates, so the finish message is not printed.
		int priceRange = recomendationService.processRecomendations();

		integrateInfo();
		System.out.println("Integration finished..");
		return new ArrayList<>();
	}

	// Placeholder: no information is gathered yet.
	private List integrateInfo() {
		return new ArrayList<>();
	}
}
