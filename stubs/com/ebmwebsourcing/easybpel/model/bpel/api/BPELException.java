/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easybpel.model.bpel.api;

public class BPELException extends Exception {
	public BPELException(Throwable cause) {
		super(cause);
	}
}
