/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easybpel.model.bpel.api.message;

import com.ebmwebsourcing.easyviper.core.api.soa.message.ExternalMessage;

import javax.xml.namespace.QName;

public interface BPELExternalMessage extends ExternalMessage {
	void setService(QName service);

	void setEndpoint(String endpoint);

	void setQName(QName qname);

	void setMessage(String message);
}
