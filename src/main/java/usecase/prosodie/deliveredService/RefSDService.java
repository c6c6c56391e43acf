/*
 * Builds a test-environment service named DeliveredServiceService with six in-out operations, each
 * holding fixed XML request messages paired with either a fixed response or a SOAP fault. The
 * constructor sets the service name, then calls one private builder per operation in a fixed
 * order. Each builder creates an OperationImpl owned by this service and adds it. It then builds
 * BPELExternalMessageImpl objects stamped with the service name, the provider endpoint's name and
 * a QName in the service namespace, and hands each request with its answer to
 * addMessageExchangeInstances. A CoreException in any builder is rethrown as BPELException, which
 * ends the constructor before later operations are added.
 */
package usecase.prosodie.deliveredService;

import com.ebmwebsourcing.easybpel.model.bpel.api.BPELException;
import com.ebmwebsourcing.easybpel.model.bpel.api.message.BPELExternalMessage;
import com.ebmwebsourcing.easybpel.model.bpel.impl.message.BPELExternalMessageImpl;
import com.ebmwebsourcing.easyviper.core.api.CoreException;
import com.ebmwebsourcing.easyviper.core.api.soa.message.ExternalMessage;
import com.ebmwebsourcing.easyviper.environment.test.env.api.Operation;
import com.ebmwebsourcing.easyviper.environment.test.env.api.ProviderEndpoint;
import com.ebmwebsourcing.easyviper.environment.test.env.api.Service;
import com.ebmwebsourcing.easyviper.environment.test.env.impl.AbstractServiceImpl;
import com.ebmwebsourcing.easyviper.environment.test.env.impl.OperationImpl;

import javax.xml.namespace.QName;

/**
 * Declares no fields of its own: the name, the provider endpoint and the operation list are
 * reached only through inherited methods (setName, getName, getProviderEndpoint, addOperation).
 */
public class RefSDService
extends AbstractServiceImpl
implements Service {
	/**
	 * The builders take no arguments and work only through inherited state, so their effect
	 * depends entirely on what super(pep) and setName leave in place.
	 */
	public RefSDService(ProviderEndpoint pep) throws BPELException {
		super(pep);
		// Must come before any builder, because every message built below copies getName() into
		// setService; calling a builder first would stamp messages with whatever name the
		// superclass held.
		setName(new QName(
		"http://intranet-projet.example/DeliveredServiceService/1/", 
		"DeliveredServiceService"));
		// Each builder adds its operation before building messages, so call order here is also the
		// order of addOperation calls; if one throws, the builders after it never run.
		getClientOperations();
		saveClientOperation();
		removeClientOperation();
		removeDeliveredService();
		saveDeliveredService();
		getDeliveredServices();
	}

	/**
	 * Registers one exchange: a lookup by client-operation code 33333 that answers with a list
	 * holding that same code.
	 */
	private void getClientOperations() throws BPELException {
		System.out.println("getClientOperations");
		// Operation
		try {
			// The "in-out" pattern matches the shape used below, one request answered by one
			// response or fault; passing this ties the operation to this service.
			Operation op = new OperationImpl("getClientOperations", "in-out",this);
			// The operation is added before its messages exist, so a CoreException further down
			// leaves it attached with no exchanges.
			addOperation(op);
		
			BPELExternalMessage e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			// The local part is the operation name plus "Request"; the response below uses the
			// same namespace with "Response".
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getClientOperationsRequest"));
			// The xsi:type prefix oc is declared on the same clientOperation element that uses it,
			// so the fragment stays well-formed on its own.
			e.setMessage(
		"<tns:getClientOperations xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">"+
		"<clientOperation xmlns:oc=\"http://document.example/ClientOperation/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"oc:ClientOperation\">"+
		"<ns1:code xmlns:ns1=\"http://document.example/ClientOperation/1/\">33333</ns1:code>"+
		"</clientOperation>"+
		"</tns:getClientOperations>");
			// in keeps a reference to this request object; that is why e is then pointed at a new
			// instance instead of being reconfigured, since setting fields on the same object
			// would overwrite the request.
			ExternalMessage in = e;
			// Out
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getClientOperationsResponse"));
			// The XML comment inside the clientOperations wrapper is part of the payload string,
			// not Java; the single entry repeats code 33333 from the request.
			e.setMessage(
		"<del:getClientOperationsResponse xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:del=\"http://intranet-projet.example/DeliveredServiceService/1/\" xmlns:ns=\"http://document.example/ClientOperation/1/\" xmlns:ns1=\"http://document.example/DeliveredService/1/\" xmlns:ns2=\"http://document.example/Sensitivity/1/\" xmlns:ns3=\"http://document.example/Business/1/\" xmlns:ns4=\"http://document.example/Resource/1/\">\r\n"+
		"         <clientOperations>\r\n"+
		"            <!--Zero or more repetitions:-->\r\n"+
		"            <clientOperation>\r\n"+
		"               <ns:code>33333</ns:code>\r\n"+
		"            </clientOperation>\r\n"+
		"         </clientOperations>\r\n"+
		"      </del:getClientOperationsResponse>\r\n");
			ExternalMessage out = e;
			// Third argument null: this exchange carries a normal response and no fault.
			op.addMessageExchangeInstances(in, out, null);
		} catch (CoreException ce) {
			// Callers of this class see only BPELException, with the CoreException kept as the
			// cause.
			throw new BPELException(ce);
		}
		// Printed only on success; a thrown exception skips this trace line.
		System.out.println("FIN getClientOperations");
	}

	/**
	 * Registers one exchange: saving a client operation with code 2233, answered by the same code
	 * echoed back.
	 */
	private void saveClientOperation() throws BPELException {
		System.out.println("saveClientOperation");
		// Operation
		try {
			Operation op = new OperationImpl("saveClientOperation", "in-out",this);
			addOperation(op);
		
			BPELExternalMessage e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"saveClientOperationRequest"));
			// Unlike the getClientOperations request, this body has CRLF line breaks and
			// indentation between elements.
			e.setMessage(
		"<tns:saveClientOperation xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\r\n"+
		"  <clientOperation xmlns:oc=\"http://document.example/ClientOperation/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"oc:ClientOperation\">\r\n"+
		"    <ns1:code xmlns:ns1=\"http://document.example/ClientOperation/1/\">2233</ns1:code>\r\n"+
		"  </clientOperation>\r\n"+
		"</tns:saveClientOperation>");
			ExternalMessage in = e;
			// Out
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"saveClientOperationResponse"));
			// The response declares more namespace prefixes than it uses; only ns1 appears in the
			// body.
			e.setMessage(
		"<ns:saveClientOperationResponse xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://intranet-projet.example/DeliveredServiceService/1/\" xmlns:ns1=\"http://document.example/ClientOperation/1/\" xmlns:ns2=\"http://document.example/DeliveredService/1/\" xmlns:ns3=\"http://document.example/Sensitivity/1/\" xmlns:ns4=\"http://document.example/Business/1/\" xmlns:ns5=\"http://document.example/Resource/1/\" xmlns:ns6=\"http://document.example/MainAffair/1/\" xmlns:ns7=\"http://document.example/Client/1/\">\r\n"+
		"         <clientOperation>\r\n"+
		"            <ns1:code>2233</ns1:code>\r\n"+
		"         </clientOperation>\r\n"+
		"      </ns:saveClientOperationResponse>\r\n");
			ExternalMessage out = e;
			// Same pairing as the other single-exchange builders: one request, one response, no
			// fault.
			op.addMessageExchangeInstances(in, out, null);
		} catch (CoreException ce) {
			throw new BPELException(ce);
		}
		System.out.println("FIN saveClientOperation");
	}

	/**
	 * Registers one exchange that removes a client operation identified by code 4455 and nested
	 * delivered-service uuid NNDDRRFG.
	 */
	private void removeClientOperation() throws BPELException {
		System.out.println("removeClientOperation");
		// Operation
		try {
			Operation op = new OperationImpl("removeClientOperation", "in-out",this);
			addOperation(op);
		
			BPELExternalMessage e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"removeClientOperationRequest"));
			// The nested deliveredService element is in the ClientOperation namespace, while its
			// uuid child is in the DeliveredService namespace.
			e.setMessage(
		"<tns:removeClientOperation xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\r\n"+
		"  <clientOperation xmlns:oc=\"http://document.example/ClientOperation/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"oc:ClientOperation\">\r\n"+
		"    <ns1:deliveredService xmlns:ns1=\"http://document.example/ClientOperation/1/\">\r\n"+
		"      <ns2:uuid xmlns:ns2=\"http://document.example/DeliveredService/1/\">NNDDRRFG</ns2:uuid>\r\n"+
		"    </ns1:deliveredService>\r\n"+
		"    <ns1:code xmlns:ns1=\"http://document.example/ClientOperation/1/\">4455</ns1:code>\r\n"+
		"  </clientOperation>\r\n"+
		"</tns:removeClientOperation>");
			
			ExternalMessage in = e;
			// Out
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"removeClientOperationResponse"));
			// The response is an empty element with no namespace or prefix, unlike the namespaced
			// responses of the get and save operations.
			e.setMessage(
		"<removeClientOperationResponse/>");
			ExternalMessage out = e;
			// The non-null out carries the empty acknowledgement, not a fault.
			op.addMessageExchangeInstances(in, out, null);
		} catch (CoreException ce) {
			throw new BPELException(ce);
		}
		System.out.println("FIN removeClientOperation");
	}


	
	/**
	 * Registers one exchange that removes the delivered service with uuid SS-DD and answers with
	 * an empty acknowledgement.
	 */
	private void removeDeliveredService() throws BPELException {
		System.out.println("removeDeliveredService");
		// Operation
		try {
			Operation op = new OperationImpl("removeDeliveredService", "in-out",this);
			addOperation(op);
		
			BPELExternalMessage e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"removeDeliveredServiceRequest"));
			// Only the uuid is sent here, whereas the save request sends code, name and enabled.
			e.setMessage(
		  "<tns:removeDeliveredService xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\r\n"+
		  "  <deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">\r\n"+
		  "    <ns1:uuid xmlns:ns1=\"http://document.example/DeliveredService/1/\">SS-DD</ns1:uuid>\r\n"+
		 "  </deliveredService>\r\n"+
		 "</tns:removeDeliveredService>");
			
			ExternalMessage in = e;
			// Out
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"removeDeliveredServiceResponse"));
			// Empty, unqualified response element, in the same form as removeClientOperation.
			e.setMessage(
		"<removeDeliveredServiceResponse/>");
			ExternalMessage out = e;
			op.addMessageExchangeInstances(in, out, null);
		} catch (CoreException ce) {
			throw new BPELException(ce);
		}
		System.out.println("FIN removeDeliveredService");
	}

/**
 * Registers one exchange where the request carries code 556699, name TEST and enabled 1 without a
 * uuid.
 */
private void saveDeliveredService() throws BPELException {
	System.out.println("saveDeliveredService");
	// Operation
	try {
		Operation op = new OperationImpl("saveDeliveredService", "in-out",this);
		addOperation(op);
	
		BPELExternalMessage e = new BPELExternalMessageImpl();
		e.setService(getName());
		e.setEndpoint(getProviderEndpoint().getName());
		e.setQName(new QName(
				"http://intranet-projet.example/DeliveredServiceService/1/", 
				"saveDeliveredServiceRequest"));
		// The string starts with a line break inside the parentheses, before the first literal;
		// only the concatenated literals form the message.
		e.setMessage(
 
 "<tns:saveDeliveredService xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\r\n"+
 "  <deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">\r\n"+
 "    <ns1:code xmlns:ns1=\"http://document.example/DeliveredService/1/\">556699</ns1:code>\r\n"+
 "    <ns1:name xmlns:ns1=\"http://document.example/DeliveredService/1/\">TEST</ns1:name>\r\n"+
 "    <ns1:enabled xmlns:ns1=\"http://document.example/DeliveredService/1/\">1</ns1:enabled>\r\n"+
 "  </deliveredService>\r\n"+
 "</tns:saveDeliveredService>");
		
		ExternalMessage in = e;
		// Out
		e = new BPELExternalMessageImpl();
		e.setService(getName());
		e.setEndpoint(getProviderEndpoint().getName());
		e.setQName(new QName(
				"http://intranet-projet.example/DeliveredServiceService/1/", 
				"saveDeliveredServiceResponse"));
		// The response echoes the three request fields and adds uuid SN 12 36 54, which the
		// request did not carry.
		e.setMessage(
"<ns:saveDeliveredServiceResponse xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://intranet-projet.example/DeliveredServiceService/1/\" xmlns:ns1=\"http://document.example/DeliveredService/1/\" xmlns:ns2=\"http://document.example/Sensitivity/1/\" xmlns:ns3=\"http://document.example/Business/1/\" xmlns:ns4=\"http://document.example/Resource/1/\" xmlns:ns5=\"http://document.example/MainAffair/1/\" xmlns:ns6=\"http://document.example/Client/1/\">\r\n"+
"         <deliveredService>\r\n"+
"            <ns1:uuid>SN 12 36 54</ns1:uuid>\r\n"+
"            <ns1:code>556699</ns1:code>\r\n"+
"            <ns1:name>TEST</ns1:name>\r\n"+
"            <ns1:enabled>1</ns1:enabled>\r\n"+
"         </deliveredService>\r\n"+
"      </ns:saveDeliveredServiceResponse>\r\n");
		ExternalMessage out = e;
		// After this call the constructor moves on to getDeliveredServices, the last builder.
		op.addMessageExchangeInstances(in, out, null);
	} catch (CoreException ce) {
		throw new BPELException(ce);
	}
	System.out.println("FIN saveDeliveredService");
}
	
	// MAIN getDeliveredServices
	private void getDeliveredServices() throws BPELException {
		// Puts five exchanges on one operation, all with requests in the same QName and body
		// shape. They differ only in the mainAffair uuid: AP1254 and AP9000 and AP9001 get
		// responses, AP7000 and AP6598 get faults.
		System.out.println("getDeliveredServices");
		// Operation
		try {
			// Unlike the other builders, this single op receives several
			// addMessageExchangeInstances calls, one per case below.
			Operation op = new OperationImpl("getDeliveredServices", "in-out",this);
			addOperation(op);
		
			BPELExternalMessage e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesRequest"));
			// First case, mainAffair uuid AP1254; these requests use LF line breaks while the
			// responses use CRLF.
			e.setMessage(
		"<tns:getDeliveredServices xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\n"+
		"  <deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">\n"+
		"    <ns1:mainAffair xmlns:ns1=\"http://document.example/DeliveredService/1/\">\n"+
		"      <ns5:uuid xmlns:ns5=\"http://document.example/MainAffair/1/\">AP1254</ns5:uuid>\n"+
		"    </ns1:mainAffair>\n"+
		"  </deliveredService>\n"+
		"</tns:getDeliveredServices>");
			
			ExternalMessage in = e;
			// Out
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesResponse"));
			// Two deliveredService entries, SN1 and SN2, both pointing back to AP1254; one
			// indenting line starts with a tab.
			e.setMessage(
		"<ns:getDeliveredServicesResponse xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://intranet-projet.example/DeliveredServiceService/1/\" xmlns:ns1=\"http://document.example/DeliveredService/1/\" xmlns:ns2=\"http://document.example/Sensitivity/1/\" xmlns:ns3=\"http://document.example/Business/1/\" xmlns:ns4=\"http://document.example/Resource/1/\" xmlns:ns5=\"http://document.example/MainAffair/1/\" xmlns:ns6=\"http://document.example/Client/1/\">\r\n"+
		"         <deliveredServices>\r\n"+
		"            <deliveredService>\r\n"+
		"               <ns1:uuid>SN1</ns1:uuid>\r\n"+
		"               <ns1:mainAffair>\r\n"+
		"                  <ns5:uuid>AP1254</ns5:uuid>\r\n"+
		"               </ns1:mainAffair>\r\n"+
		"            </deliveredService>\r\n"+
		"\t    <deliveredService>\r\n"+
		"               <ns1:uuid>SN2</ns1:uuid>\r\n"+
		"               <ns1:mainAffair>\r\n"+
		"                  <ns5:uuid>AP1254</ns5:uuid>\r\n"+
		"               </ns1:mainAffair>\r\n"+
		"            </deliveredService>\r\n"+
		"         </deliveredServices>\r\n"+
		"      </ns:getDeliveredServicesResponse>\r\n");
			ExternalMessage out = e;
			// out is reused for the AP9000 and AP9001 cases further down, so it is not final.
			op.addMessageExchangeInstances(in, out, null);
			
			// Exemples avec fault
			// exception technique ->technicalFault
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			// Same QName as the success request; only the AP7000 uuid in the body tells this
			// request apart from the AP1254 one.
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesRequest"));
			e.setMessage(
		"<tns:getDeliveredServices xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\n"+
		"  <deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">\n"+
		"    <ns1:mainAffair xmlns:ns1=\"http://document.example/DeliveredService/1/\">\n"+
		"      <ns5:uuid xmlns:ns5=\"http://document.example/MainAffair/1/\">AP7000</ns5:uuid>\n"+
		"    </ns1:mainAffair>\n"+
		"  </deliveredService>\n"+
		"</tns:getDeliveredServices>");
			
			// Held under its own name because in stays bound to the AP1254 request until the
			// AP9000 case.
			ExternalMessage requestTechnicalException = e;
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			// The fault QName local part matches the detail child element name inside the fault
			// body below.
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesTechnicalFault"));
			// A SOAP 1.1 Fault envelope body; ns1 is bound to the Fault document namespace used by
			// the message and attributes children.
			e.setMessage(
		"<soapenv:Fault xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://intranet-projet.example/DeliveredServiceService/1/\" xmlns:ns1=\"http://document.example/Fault/1/\">\r\n"+
		"      <faultcode>1</faultcode>\r\n"+
		"      <faultstring xml:lang=\"fr\">test</faultstring>\r\n"+
		"      <faultactor>Me</faultactor>\r\n"+
		"      <detail>\r\n"+
		"        <ns:getDeliveredServicesTechnicalFault>\r\n"+
		"          <ns1:message>Pas bon</ns1:message>\r\n"+
		"          <ns1:attributes>%3</ns1:attributes>\r\n"+
		"        </ns:getDeliveredServicesTechnicalFault>\r\n"+
		"      </detail>\r\n"+
		"    </soapenv:Fault>\r\n");
	        ExternalMessage technicalException = e;
			// Response slot null and fault slot filled: for this request the exchange answers with
			// the technical fault instead of a response.
			op.addMessageExchangeInstances(requestTechnicalException, null, technicalException);

			// illegal argument -> illegalArgumentFault
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesRequest"));
			// Request identical to the previous ones except for mainAffair uuid AP6598.
			e.setMessage(
		"<tns:getDeliveredServices xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\n"+
		"  <deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">\n"+
		"    <ns1:mainAffair xmlns:ns1=\"http://document.example/DeliveredService/1/\">\n"+
		"      <ns5:uuid xmlns:ns5=\"http://document.example/MainAffair/1/\">AP6598</ns5:uuid>\n"+
		"    </ns1:mainAffair>\n"+
		"  </deliveredService>\n"+
		"</tns:getDeliveredServices>");
			
			ExternalMessage requestIllegalException = e;
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesIllegalArgumentFault"));
			// Same fault text as the technical case; only the detail element name and the QName
			// differ.
			e.setMessage(
		"<soapenv:Fault xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://intranet-projet.example/DeliveredServiceService/1/\" xmlns:ns1=\"http://document.example/Fault/1/\">\r\n"+
		"      <faultcode>1</faultcode>\r\n"+
		"      <faultstring xml:lang=\"fr\">test</faultstring>\r\n"+
		"      <faultactor>Me</faultactor>\r\n"+
		"      <detail>\r\n"+
		"        <ns:getDeliveredServicesIllegalArgumentFault>\r\n"+
		"          <ns1:message>Pas bon</ns1:message>\r\n"+
		"          <ns1:attributes>%3</ns1:attributes>\r\n"+
		"        </ns:getDeliveredServicesIllegalArgumentFault>\r\n"+
		"      </detail>\r\n"+
		"    </soapenv:Fault>\r\n");
	        ExternalMessage illegalException = e;
			// Second fault-only exchange, again with a null response argument.
			op.addMessageExchangeInstances(requestIllegalException, null, illegalException);
			// mainAffair AP9000
			// real get delivered services
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesRequest"));
			// Request for AP9000; assigned to in below, replacing the AP1254 reference, which is
			// already registered.
			e.setMessage(
		"<tns:getDeliveredServices xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\n"+
		"  <deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">\n"+
		"    <ns1:mainAffair xmlns:ns1=\"http://document.example/DeliveredService/1/\">\n"+
		"      <ns5:uuid xmlns:ns5=\"http://document.example/MainAffair/1/\">AP9000</ns5:uuid>\n"+
		"    </ns1:mainAffair>\n"+
		"  </deliveredService>\n"+
		"</tns:getDeliveredServices>");
			
			in = e;
			// Out
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesResponse"));
			// One entry, SN9, linked to AP9000.
			e.setMessage(
		"<ns:getDeliveredServicesResponse xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://intranet-projet.example/DeliveredServiceService/1/\" xmlns:ns1=\"http://document.example/DeliveredService/1/\" xmlns:ns2=\"http://document.example/Sensitivity/1/\" xmlns:ns3=\"http://document.example/Business/1/\" xmlns:ns4=\"http://document.example/Resource/1/\" xmlns:ns5=\"http://document.example/MainAffair/1/\" xmlns:ns6=\"http://document.example/Client/1/\">\r\n"+
		"         <deliveredServices>\r\n"+
		"            <deliveredService>\r\n"+
		"               <ns1:uuid>SN9</ns1:uuid>\r\n"+
		"               <ns1:mainAffair>\r\n"+
		"                  <ns5:uuid>AP9000</ns5:uuid>\r\n"+
		"               </ns1:mainAffair>\r\n"+
		"            </deliveredService>\r\n"+
		"         </deliveredServices>\r\n"+
		"      </ns:getDeliveredServicesResponse>\r\n");
			out = e;
			// Fourth exchange on this operation, a normal response with no fault.
			op.addMessageExchangeInstances(in, out, null);
			
			// mainAffair AP9001
			// real get delivered services
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesRequest"));
			// Last case, mainAffair uuid AP9001, built exactly like the AP9000 case.
			e.setMessage(
		"<tns:getDeliveredServices xmlns:tns=\"http://intranet-projet.example/DeliveredServiceService/1/\">\n"+
		"  <deliveredService xmlns:sd=\"http://document.example/DeliveredService/1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"sd:DeliveredService\">\n"+
		"    <ns1:mainAffair xmlns:ns1=\"http://document.example/DeliveredService/1/\">\n"+
		"      <ns5:uuid xmlns:ns5=\"http://document.example/MainAffair/1/\">AP9001</ns5:uuid>\n"+
		"    </ns1:mainAffair>\n"+
		"  </deliveredService>\n"+
		"</tns:getDeliveredServices>");
			
			in = e;
			// Out
			e = new BPELExternalMessageImpl();
			e.setService(getName());
			e.setEndpoint(getProviderEndpoint().getName());
			e.setQName(new QName(
					"http://intranet-projet.example/DeliveredServiceService/1/", 
					"getDeliveredServicesResponse"));
			// One entry, SN10, linked to AP9001.
			e.setMessage(
 		"<ns:getDeliveredServicesResponse xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://intranet-projet.example/DeliveredServiceService/1/\" xmlns:ns1=\"http://document.example/DeliveredService/1/\" xmlns:ns2=\"http://document.example/Sensitivity/1/\" xmlns:ns3=\"http://document.example/Business/1/\" xmlns:ns4=\"http://document.example/Resource/1/\" xmlns:ns5=\"http://document.example/MainAffair/1/\" xmlns:ns6=\"http://document.example/Client/1/\">\r\n"+
		"         <deliveredServices>\r\n"+
		"            <deliveredService>\r\n"+
		"               <ns1:uuid>SN10</ns1:uuid>\r\n"+
		"               <ns1:mainAffair>\r\n"+
		"                  <ns5:uuid>AP9001</ns5:uuid>\r\n"+
		"               </ns1:mainAffair>\r\n"+
		"            </deliveredService>\r\n"+
		"         </deliveredServices>\r\n"+
		"      </ns:getDeliveredServicesResponse>\r\n");
			out = e;
			// Fifth and last exchange; the builder ends once it is registered.
			op.addMessageExchangeInstances(in, out, null);
		} catch (CoreException ce) {
			// Any CoreException from the five registrations above surfaces here, leaving the
			// exchanges already added in place on op.
			throw new BPELException(ce);
		}
		// Final trace line of the constructor's run, printed only if all six builders succeeded.
		System.out.println("FIN getDeliveredServices");
	}
}
