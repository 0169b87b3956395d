/*
 * Exposes GET endpoints under /h5 that save and list users through the repository, trigger a
 * payment, and run the integration step before returning flight data as JSON. Each handler writes
 * its return value straight into the response body through @ResponseBody rather than resolving a
 * view. The injected services keep no per-request state here.
 */
package main.controllers;

import com.google.gson.Gson;
import com.simplify.payments.exception.ApiCommunicationException;
import com.simplify.payments.exception.AuthenticationException;
import com.simplify.payments.exception.InvalidRequestException;
import com.simplify.payments.exception.NotAllowedException;
import com.simplify.payments.exception.SystemException;

import java.util.ArrayList;
import java.util.List;

import main.domain.ResponseData;
import main.domain.User;
import main.repos.UserRepository;
import main.services.IntegrationService;
import main.services.PaymentService;
import main.services.RecomenderService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(path = "/h5")
public class MainController {

	@Autowired
	private UserRepository userRepository;
	@Autowired
	private PaymentService paymentService;
	@Autowired
	private IntegrationService integrationService;
	@Autowired
	private RecomenderService recomendationService;

	@GetMapping(path = "/add")
	public @ResponseBody String addNewUser(@RequestParam String name, @RequestParam String email) {
		// Both parameters are required by @RequestParam, so a request missing either is rejected
		// before this runs; once save returns, the reply is always the literal Saved.
		User user = new User();
		user.setName(name);
		user.setEmail(email);
		userRepository.save(user);
		return "Saved";
	}

	@GetMapping(path = "/all")
	public @ResponseBody Iterable<User> getAllUsers() {
		return userRepository.findAll();
	}

	@GetMapping(path = "/payment")
	public @ResponseBody String payment() {
		// Starting empty means a declined payment and a caught payment exception both give an
		// empty body; only a true result gives OK.
		String isAccepted = "";
		try {
			if (paymentService.payment()) {
				isAccepted = "OK";
			}
		} catch (ApiCommunicationException | AuthenticationException | InvalidRequestException | NotAllowedException | SystemException e) {
			e.printStackTrace();
		}
		return isAccepted;
	}

	@GetMapping(path = "/getAAwayInfo", produces = "application/json")
	public @ResponseBody String getInfo(@RequestParam String originCity, @RequestParam String fromDate, @RequestParam String toDate,
			@RequestParam String amount) {
		// Integration runs first, so an exception from the recommender calls it makes escapes this
		// handler before any JSON is built.
		integrationService.integrate(originCity, fromDate, toDate, amount);
		// The reply is a fixed single-element list whose values do not depend on the request
		// parameters; Gson turns it into a JSON array holding one object.
		ResponseData info = new ResponseData();
		info.setAmount("10");
		info.setCarrier("AA");
		info.setDestination("DFW");
		info.setOrigin("MIA");
		info.setArrivalDate("11MAY18");
		info.setOriginDate("11MAY18");
		List<ResponseData> informationMock = new ArrayList<>();
		informationMock.add(info);
		return new Gson().toJson(informationMock);
	}

}
