/*
 * Stand-in for the Mastercard Travel Recommender SDK and its API server, which Maven Central does not serve.
 * create() does the server's search on the merchants in stubs/merchants.json: the city, state, country and MCC
 * of the request, then its offset and max. Only a test sets unreachable, to see the API fail.
 */
package com.mastercard.api.travelrecommender;

import com.mastercard.api.core.exception.ApiException;
import com.mastercard.api.core.model.RequestMap;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.simple.JSONValue;

public class Recommendation extends RequestMap {

	public static boolean unreachable = false;

	public static Recommendation create(RequestMap request) throws ApiException {
		if (unreachable) {
			throw new ApiException("Travel Recommender API unreachable");
		}
		List<Map<String, Object>> merchants;
		try (Reader data = new InputStreamReader(Recommendation.class.getResourceAsStream("/merchants.json"), StandardCharsets.UTF_8)) {
			merchants = (List) JSONValue.parseWithException(data);
		} catch (Exception e) {
			throw new ApiException(e);
		}
		Recommendation response = new Recommendation();
		response.set("merchants", merchants.stream()
				.filter(merchant -> merchant.get("city").equals(request.get("location.city"))
						&& merchant.get("state").equals(request.get("location.state"))
						&& merchant.get("country").equals(request.get("location.country"))
						&& merchant.get("mcc").equals(request.get("filters.mcc[0]")))
				.skip(((Number) request.get("offset")).longValue())
				.limit(((Number) request.get("max")).longValue())
				.collect(Collectors.toList()));
		return response;
	}

}
