/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easyviper.core.api.soa.message;

import javax.xml.namespace.QName;

public interface ExternalMessage {
	QName getQName();

	String getMessage();
}
