/*
 * Drives the h5 endpoints through MockMvc against the full application context, and calls
 * RecomenderService directly. Each test follows its success path with a failure case: a missing
 * parameter, an unreachable recommender, or a declining or stopped payment server. The recommender
 * flag is reset and the payment server stopped in finally blocks, so an assertion failure leaves
 * no state behind for later tests.
 */
package main;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.mastercard.api.core.exception.ApiException;
import com.mastercard.api.travelrecommender.Recommendation;
import com.sun.net.httpserver.HttpServer;

import main.services.RecomenderService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import simplify.SimplifyServer;

@SpringBootTest
@AutoConfigureMockMvc
class MainControllerTest {

	@Autowired
	private MockMvc mvc;
	@Autowired
	private RecomenderService recomenderService;

	@Test
	void addsAndListsUsers() throws Exception {
		mvc.perform(get("/h5/add?name=Ann&email=ann@example.com")).andExpect(content().string("Saved"));
		mvc.perform(get("/h5/add?name=Bob&email=bob@example.com")).andExpect(content().string("Saved"));
		// contains checks exact order and count, so the list must hold only these two users, in
		// the order they were saved.
		mvc.perform(get("/h5/all"))
				.andExpect(jsonPath("$[*].name", contains("Ann", "Bob")))
				.andExpect(jsonPath("$[*].email", contains("ann@example.com", "bob@example.com")));
		// The email parameter is missing, so the request must be rejected with 400.
		mvc.perform(get("/h5/add?name=Cid")).andExpect(status().isBadRequest());
	}

	@Test
	void answersFlightInfoAfterIntegration() throws Exception {
		// The first result for MIA on 11MAY18 must be an AA flight to DFW.
		mvc.perform(get("/h5/getAAwayInfo?originCity=MIA&fromDate=11MAY18&toDate=11MAY18&amount=10"))
				.andExpect(jsonPath("$[0].carrier").value("AA"))
				.andExpect(jsonPath("$[0].origin").value("MIA"))
				.andExpect(jsonPath("$[0].destination").value("DFW"));
		// The same query without amount must give 400.
		mvc.perform(get("/h5/getAAwayInfo?originCity=MIA&fromDate=11MAY18&toDate=11MAY18")).andExpect(status().isBadRequest());
	}

	@Test
	void averagesRestaurantPriceRanges() {
		// restaurants with a price range in stubs/merchants.json: 1, 1, 2 (New York City), 1 (St. Louis), 1, 2 (San Francisco);
		// the grocery (MCC 5411, 4) and the restaurant without one are left out: 8 / 6 rounds to 1
		assertEquals(1, recomenderService.processRecomendations());
		// While set, Recommendation.create throws ApiException, which the service must wrap as the
		// cause of an IllegalStateException.
		Recommendation.unreachable = true;
		try {
			assertInstanceOf(ApiException.class, assertThrows(IllegalStateException.class, recomenderService::processRecomendations).getCause());
		} finally {
			// Reset so other tests read the merchant data again.
			Recommendation.unreachable = false;
		}
	}

	@Test
	void paysThroughSimplify() throws Exception {
		// Listens on localhost port 8089, the port of simplify.sandbox.url, and answers DECLINED
		// until approve() is called.
		HttpServer server = SimplifyServer.start();
		try {
			// A declined payment gives an empty body.
			mvc.perform(get("/h5/payment")).andExpect(content().string(""));
			SimplifyServer.approve();
			// Once approve() is called, the same request must give OK.
			mvc.perform(get("/h5/payment")).andExpect(content().string("OK"));
		} finally {
			// A delay of 0 closes the server at once and frees the port.
			server.stop(0);
		}
		// With nothing listening the SDK call fails, and the endpoint must still answer with an
		// empty body.
		mvc.perform(get("/h5/payment")).andExpect(content().string(""));
	}

}
