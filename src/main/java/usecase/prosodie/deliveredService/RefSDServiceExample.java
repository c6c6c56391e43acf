package usecase.prosodie.deliveredService;

import com.ebmwebsourcing.easyviper.core.api.soa.message.ExternalMessage;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the EasyViper test environment's part: hands RefSDService a provider endpoint,
 * sends the request file's XML to the named operation and prints the reply, or the fault.
 */
public class RefSDServiceExample {
	public static void main(String[] args) {
		// Exactly two arguments are expected, the operation name and the request file's path;
		// anything else prints the usage and exits with status 1.
		if (args.length != 2) {
			System.err.println("usage: RefSDServiceExample <operation> <request.xml>");
			System.exit(1);
		}
		try {
			// The lambda serves as the ProviderEndpoint, whose only method getName gives this
			// endpoint name.
			RefSDService service = new RefSDService(() -> "DeliveredServiceServiceEndpoint");
			// The file is always read as UTF-8, whatever encoding its XML declaration names.
			String request = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
			ExternalMessage reply = service.getOperation(args[0]).invoke(request);
			System.out.println(reply.getQName());
			System.out.println(reply.getMessage());
		} catch (Exception e) {
			// Any failure, including a request that matches no exchange, prints only the
			// exception's message and exits with status 1.
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}
