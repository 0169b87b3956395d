/*
 * Makes one fixed card payment through the Simplify Commerce SDK and reports whether it was
 * approved. The SDK is set up through static PaymentsApi fields, so every call rewrites keys and
 * base URL shared process-wide. SDK errors are not caught and reach the caller as the declared
 * exceptions.
 */
package main.services;

import com.simplify.payments.PaymentsApi;
import com.simplify.payments.PaymentsMap;
import com.simplify.payments.domain.Payment;
import com.simplify.payments.exception.ApiCommunicationException;
import com.simplify.payments.exception.AuthenticationException;
import com.simplify.payments.exception.InvalidRequestException;
import com.simplify.payments.exception.NotAllowedException;
import com.simplify.payments.exception.SystemException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PaymentService {

	@Value("${simplify.sandbox.url}")
	private String sandboxUrl;

	public boolean payment() throws ApiCommunicationException, AuthenticationException, InvalidRequestException, NotAllowedException, SystemException {
		PaymentsApi.PUBLIC_KEY = "<PUBLIC_KEY>";
		PaymentsApi.PRIVATE_KEY = "<PRIVATE_KEY>";
		// Must be set before create(), which sends the request to this base URL taken from
		// simplify.sandbox.url.
		PaymentsApi.API_BASE_SANDBOX_URL = sandboxUrl;

		Payment payment = Payment.create(new PaymentsMap()
				.set("amount", 1000)
				.set("currency", "USD")
				.set("card.number", "5555555555554444")
				.set("card.expMonth", 11)
				.set("card.expYear", 35)
				.set("card.cvc", "123")
				.set("description", "h5 travel payment"));
		// The constant is on the left, so a missing status gives false rather than throwing.
		return "APPROVED".equals(payment.get("paymentStatus"));
	}

}
