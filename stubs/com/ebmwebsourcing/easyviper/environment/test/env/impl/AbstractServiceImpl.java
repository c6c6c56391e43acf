/* Stand-in for the EasyBPEL/EasyViper library, which no registry serves: only the members that RefSDService and its example call. */
package com.ebmwebsourcing.easyviper.environment.test.env.impl;

import com.ebmwebsourcing.easyviper.core.api.CoreException;
import com.ebmwebsourcing.easyviper.environment.test.env.api.Operation;
import com.ebmwebsourcing.easyviper.environment.test.env.api.ProviderEndpoint;
import com.ebmwebsourcing.easyviper.environment.test.env.api.Service;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public abstract class AbstractServiceImpl implements Service {
	private final ProviderEndpoint providerEndpoint;
	private final Map<String, Operation> operations = new HashMap<String, Operation>();
	private QName name;

	protected AbstractServiceImpl(ProviderEndpoint providerEndpoint) {
		this.providerEndpoint = providerEndpoint;
	}

	public QName getName() {
		return name;
	}

	public void setName(QName name) {
		this.name = name;
	}

	public ProviderEndpoint getProviderEndpoint() {
		return providerEndpoint;
	}

	public void addOperation(Operation operation) {
		operations.put(operation.getName(), operation);
	}

	public Operation getOperation(String name) throws CoreException {
		Operation operation = operations.get(name);
		if (operation == null) {
			throw new CoreException("service " + getName() + " has no operation " + name);
		}
		return operation;
	}
}
