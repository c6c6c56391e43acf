/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easyviper.environment.test.env.api;

import com.ebmwebsourcing.easyviper.core.api.CoreException;
import com.ebmwebsourcing.easyviper.core.api.soa.message.ExternalMessage;

public interface Operation {
	String getName();

	/** Registers a request and the out-message, or else the fault, that answers it. */
	void addMessageExchangeInstances(ExternalMessage in, ExternalMessage out, ExternalMessage fault) throws CoreException;

	/** Answers a request with the out-message, or the fault, of the instance whose in-message it matches. */
	ExternalMessage invoke(String request) throws CoreException;
}
