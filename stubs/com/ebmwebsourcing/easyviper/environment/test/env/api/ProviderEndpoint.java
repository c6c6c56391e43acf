/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easyviper.environment.test.env.api;

public interface ProviderEndpoint {
	String getName();
}
