/*
 * Tests RefSDService end to end: each test builds a fresh service, sends one XML request to one
 * operation and checks the reply's QName and text. Replies come from request/reply pairs that the
 * service registers on its operations; a request gets a reply only when its parsed XML equals a
 * registered request. Faults arrive as ordinary replies whose QName names the fault, while an
 * unmatched request or an unknown operation throws CoreException. The tests share no state, so
 * they can run in any order.
 */
package usecase.prosodie.deliveredService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ebmwebsourcing.easyviper.core.api.CoreException;
import com.ebmwebsourcing.easyviper.core.api.soa.message.ExternalMessage;

import javax.xml.namespace.QName;

import org.junit.Test;

public class RefSDServiceTest {
	/**
	 * Namespace of every request root element and of every reply QName the tests expect.
	 */
	private static final String NS = "http://intranet-projet.example/DeliveredServiceService/1/";

	/**
	 * Builds a new service on each call, so nothing carries over between sends; the lambda serves
	 * as the ProviderEndpoint because that interface has only getName.
	 */
	private static ExternalMessage send(String operation, String request) throws Exception {
		return new RefSDService(() -> "DeliveredServiceServiceEndpoint").getOperation(operation).invoke(request);
	}

	/**
	 * Only the main affair uuid varies between getDeliveredServices requests; it is pasted into
	 * the XML as is, so it must not contain markup characters.
	 */
	private static String getDeliveredServices(String mainAffair) {
		return "<tns:getDeliveredServices xmlns:tns=\"" + NS + "\"><deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">"
				+ "<ns1:mainAffair xmlns:ns1=\"http://document.example/DeliveredService/1/\"><ns5:uuid xmlns:ns5=\"http://document.example/MainAffair/1/\">"
				+ mainAffair + "</ns5:uuid></ns1:mainAffair></deliveredService></tns:getDeliveredServices>";
	}

	@Test
	public void getClientOperationsAnswersTheClientOperationsOfTheCode() throws Exception {
		// The line breaks, indentation and comment must not stop the match, because the
		// operation's parser drops comments and whitespace-only text nodes before comparing.
		ExternalMessage reply = send("getClientOperations", "<tns:getClientOperations xmlns:tns=\"" + NS + "\">\n"
				+ "    <!-- indented, with a comment -->\n"
				+ "    <clientOperation xmlns:oc=\"http://document.example/ClientOperation/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"oc:ClientOperation\">\n"
				+ "        <ns1:code xmlns:ns1=\"http://document.example/ClientOperation/1/\">33333</ns1:code>\n"
				+ "    </clientOperation>\n"
				+ "</tns:getClientOperations>\n");
		// A normal reply's QName is the operation name plus "Response", in NS.
		assertEquals(new QName(NS, "getClientOperationsResponse"), reply.getQName());
		// The check runs on the raw reply text, so the prefix "ns" must match the reply exactly;
		// the reply is never parsed.
		assertTrue(reply.getMessage().contains("<ns:code>33333</ns:code>"));
	}

	@Test
	public void saveClientOperationAnswersTheSavedClientOperation() throws Exception {
		ExternalMessage reply = send("saveClientOperation", "<tns:saveClientOperation xmlns:tns=\"" + NS + "\">"
				+ "<clientOperation xmlns:oc=\"http://document.example/ClientOperation/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"oc:ClientOperation\">"
				+ "<ns1:code xmlns:ns1=\"http://document.example/ClientOperation/1/\">2233</ns1:code></clientOperation></tns:saveClientOperation>");
		assertEquals(new QName(NS, "saveClientOperationResponse"), reply.getQName());
		assertTrue(reply.getMessage().contains("<ns1:code>2233</ns1:code>"));
	}

	@Test
	public void removeClientOperationAnswersAnEmptyResponse() throws Exception {
		ExternalMessage reply = send("removeClientOperation", "<tns:removeClientOperation xmlns:tns=\"" + NS + "\">"
				+ "<clientOperation xmlns:oc=\"http://document.example/ClientOperation/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"oc:ClientOperation\">"
				+ "<ns1:deliveredService xmlns:ns1=\"http://document.example/ClientOperation/1/\"><ns2:uuid xmlns:ns2=\"http://document.example/DeliveredService/1/\">NNDDRRFG</ns2:uuid></ns1:deliveredService>"
				+ "<ns1:code xmlns:ns1=\"http://document.example/ClientOperation/1/\">4455</ns1:code></clientOperation></tns:removeClientOperation>");
		assertEquals(new QName(NS, "removeClientOperationResponse"), reply.getQName());
		// An exact comparison, because this reply carries no content.
		assertEquals("<removeClientOperationResponse/>", reply.getMessage());
	}

	@Test
	public void removeDeliveredServiceAnswersAnEmptyResponse() throws Exception {
		ExternalMessage reply = send("removeDeliveredService", "<tns:removeDeliveredService xmlns:tns=\"" + NS + "\">"
				+ "<deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">"
				+ "<ns1:uuid xmlns:ns1=\"http://document.example/DeliveredService/1/\">SS-DD</ns1:uuid></deliveredService></tns:removeDeliveredService>");
		assertEquals(new QName(NS, "removeDeliveredServiceResponse"), reply.getQName());
		assertEquals("<removeDeliveredServiceResponse/>", reply.getMessage());
	}

	@Test
	public void saveDeliveredServiceAnswersTheSavedDeliveredServiceWithItsUuid() throws Exception {
		ExternalMessage reply = send("saveDeliveredService", "<tns:saveDeliveredService xmlns:tns=\"" + NS + "\">"
				+ "<deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">"
				+ "<ns1:code xmlns:ns1=\"http://document.example/DeliveredService/1/\">556699</ns1:code>"
				+ "<ns1:name xmlns:ns1=\"http://document.example/DeliveredService/1/\">TEST</ns1:name>"
				+ "<ns1:enabled xmlns:ns1=\"http://document.example/DeliveredService/1/\">1</ns1:enabled></deliveredService></tns:saveDeliveredService>");
		assertEquals(new QName(NS, "saveDeliveredServiceResponse"), reply.getQName());
		// The request carries no uuid; the reply's uuid "SN 12 36 54" is set by the service's
		// registered exchange.
		assertTrue(reply.getMessage().contains("<ns1:uuid>SN 12 36 54</ns1:uuid>"));
	}

	@Test
	public void getDeliveredServicesAnswersTheDeliveredServicesOfTheMainAffair() throws Exception {
		ExternalMessage reply = send("getDeliveredServices", getDeliveredServices("AP1254"));
		assertEquals(new QName(NS, "getDeliveredServicesResponse"), reply.getQName());
		// Main affair AP1254 answers with at least two delivered services, SN1 and SN2.
		assertTrue(reply.getMessage().contains("<ns1:uuid>SN1</ns1:uuid>"));
		assertTrue(reply.getMessage().contains("<ns1:uuid>SN2</ns1:uuid>"));
	}

	@Test
	public void getDeliveredServicesAnswersTheFaultsItRegisters() throws Exception {
		// A fault is returned, not thrown, because an exchange registered with no out-message
		// replies with its fault. AP7000 gives the technical fault and AP6598 the illegal argument
		// fault.
		assertEquals(new QName(NS, "getDeliveredServicesTechnicalFault"), send("getDeliveredServices", getDeliveredServices("AP7000")).getQName());
		assertEquals(new QName(NS, "getDeliveredServicesIllegalArgumentFault"), send("getDeliveredServices", getDeliveredServices("AP6598")).getQName());
	}

	@Test
	public void aRequestThatMatchesNothingOrAnUnknownOperationIsAnError() throws Exception {
		try {
			// AP0000 matches no registered request, so invoke throws instead of returning a reply.
			send("getDeliveredServices", getDeliveredServices("AP0000"));
			fail("AP0000 matches no exchange");
		} catch (CoreException e) {
			assertTrue(e.getMessage().contains("matches the request"));
		}
		try {
			// The missing final "s" makes the name unknown, so getOperation throws before any
			// request is read.
			send("getDeliveredService", getDeliveredServices("AP1254"));
			fail("the service has no operation getDeliveredService");
		} catch (CoreException e) {
			assertTrue(e.getMessage().contains("no operation getDeliveredService"));
		}
	}
}
