/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easyviper.environment.test.env.impl;

import com.ebmwebsourcing.easyviper.core.api.CoreException;
import com.ebmwebsourcing.easyviper.core.api.soa.message.ExternalMessage;
import com.ebmwebsourcing.easyviper.environment.test.env.api.Operation;
import com.ebmwebsourcing.easyviper.environment.test.env.api.Service;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class OperationImpl implements Operation {
	private final String name;
	private final String pattern;
	private final Service service;
	private final List<Element> requests = new ArrayList<Element>();
	private final List<ExternalMessage> replies = new ArrayList<ExternalMessage>();

	public OperationImpl(String name, String pattern, Service service) {
		this.name = name;
		this.pattern = pattern;
		this.service = service;
	}

	public String getName() {
		return name;
	}

	public void addMessageExchangeInstances(ExternalMessage in, ExternalMessage out, ExternalMessage fault) throws CoreException {
		requests.add(parse(in.getMessage()));
		replies.add(out != null ? out : fault);
	}

	public ExternalMessage invoke(String request) throws CoreException {
		Element element = parse(request);
		for (int i = 0; i < requests.size(); i++) {
			if (requests.get(i).isEqualNode(element)) {
				return replies.get(i);
			}
		}
		throw new CoreException("no message exchange of " + pattern + " operation " + name + " of service "
				+ service.getName() + " matches the request");
	}

	/** The XML's root element, without its comments and the whitespace between its elements. */
	private Element parse(String xml) throws CoreException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setIgnoringComments(true);
			Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
			root.normalize();
			removeWhitespace(root);
			return root;
		} catch (Exception e) {
			throw new CoreException("operation " + name + " cannot read the message: " + e.getMessage(), e);
		}
	}

	private static void removeWhitespace(Node node) {
		for (Node child = node.getFirstChild(); child != null;) {
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()) {
				node.removeChild(child);
			} else {
				removeWhitespace(child);
			}
			child = next;
		}
	}
}
