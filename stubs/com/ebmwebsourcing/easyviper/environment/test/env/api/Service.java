/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easyviper.environment.test.env.api;

import com.ebmwebsourcing.easyviper.core.api.CoreException;

import javax.xml.namespace.QName;

public interface Service {
	QName getName();

	Operation getOperation(String name) throws CoreException;
}
