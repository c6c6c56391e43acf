/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easybpel.model.bpel.impl.message;

import com.ebmwebsourcing.easybpel.model.bpel.api.message.BPELExternalMessage;

import javax.xml.namespace.QName;

public class BPELExternalMessageImpl implements BPELExternalMessage {
	private QName service;
	private String endpoint;
	private QName qname;
	private String message;

	public void setService(QName service) {
		this.service = service;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public void setQName(QName qname) {
		this.qname = qname;
	}

	public QName getQName() {
		return qname;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
