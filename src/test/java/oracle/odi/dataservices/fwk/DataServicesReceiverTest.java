/*
 * Deploys an Emp data service into an Axis2 configuration built from files in a temporary
 * repository, sends SOAP requests to it, and checks the replies, the SOAP faults and the OM
 * serializer round trip. deploy runs once before any test. It fills an in-memory HSQLDB table,
 * points EmpDataService.url at it, writes services.xml and axis2.xml, and builds the shared
 * context. call builds each request, dispatches it through AxisEngine and reads the reply or fault
 * back from Capture.sent. Capture.sent is static state shared by every call, so the tests must run
 * one at a time.
 */
package oracle.odi.dataservices.fwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;

import oracle.odi.dataservices.fwk.axis2.OMDeserializer;
import oracle.odi.dataservices.fwk.axis2.OMSerializer;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.engine.AxisEngine;
import org.apache.axis2.handlers.AbstractHandler;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.util.MessageContextBuilder;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The message receiver deployed by Axis2 from a service's services.xml, answering SOAP requests
 * with the service's operations over an in-memory HSQLDB table, and turning bad requests into faults.
 */
public class DataServicesReceiverTest {

	/**
	 * Built once by deploy and shared by all tests; call creates each request's message context
	 * from it, so deploy must run first.
	 */
	private static ConfigurationContext context;

	/** The transport of the test: keeps the envelope Axis2 sends back. */
	public static class Capture extends AbstractHandler implements TransportSender {
		/**
		 * Static because Axis2 creates the sender instance itself, from the class named in
		 * axis2.xml. call resets it to null before each dispatch, so afterwards it holds only that
		 * call's reply or fault envelope.
		 */
		static SOAPEnvelope sent;

		/**
		 * Axis2 hands the finished outgoing message to this transport sender. The envelope is kept
		 * and nothing is written anywhere; CONTINUE lets the engine finish the send normally.
		 */
		public InvocationResponse invoke(MessageContext msgContext) {
			sent = msgContext.getEnvelope();
			return InvocationResponse.CONTINUE;
		}

		/**
		 * Nothing is opened, so there is nothing to set up, stop or clean up in these lifecycle
		 * hooks.
		 */
		public void init(ConfigurationContext confContext, TransportOutDescription transportOut) {
		}

		public void stop() {
		}

		public void cleanup(MessageContext msgContext) {
		}
	}

	@BeforeClass
	public static void deploy() throws Exception {
		// Loading the class registers the HSQLDB driver with DriverManager, so the jdbc:hsqldb URL
		// below resolves.
		Class.forName("org.hsqldb.jdbcDriver");
		// The nanoTime suffix gives a new in-memory database name for each run in the JVM, so
		// CREATE TABLE never meets an EMP table left from an earlier run.
		EmpDataService.url = "jdbc:hsqldb:mem:dsvc" + System.nanoTime();
		try (Connection c = DriverManager.getConnection(EmpDataService.url, "sa", "")) {
			// Two rows, 1 Ann and 2 Bob: the query test asks for ID 2 and checks that Ann is
			// absent, which shows the filter reached the WHERE clause.
			c.createStatement().execute("CREATE TABLE EMP (ID INTEGER PRIMARY KEY, NAME VARCHAR(20))");
			c.createStatement().execute("INSERT INTO EMP VALUES (1, 'Ann')");
			c.createStatement().execute("INSERT INTO EMP VALUES (2, 'Bob')");
		}
		// services/Emp/META-INF/services.xml is the layout that the file-system deployment reads
		// for a service named Emp.
		File repo = Files.createTempDirectory("axis2repo").toFile();
		String receiver = "<messageReceiver class='oracle.odi.dataservices.fwk.axis2.DataServicesMessageReceiver'/>";
		File meta = new File(repo, "services/Emp/META-INF");
		meta.mkdirs();
		// ServiceClass names EmpDataService. deleteEmp is declared as an operation, but
		// EmpDataService has no such method; badRequestsBecomeSoapFaults expects exactly that
		// mismatch to give a Server fault.
		Files.writeString(new File(meta, "services.xml").toPath(), "<service name='Emp'><parameter name='ServiceClass'>"
				+ EmpDataService.class.getName() + "</parameter><operation name='getEmp'>" + receiver
				+ "</operation><operation name='deleteEmp'>" + receiver + "</operation></service>");
		File conf = new File(repo, "axis2.xml");
		// A minimal engine configuration. The only transport sender is capture. The in flow has
		// just a Dispatch phase, whose URI dispatchers pick the service and operation from the To
		// address. The out and fault flows have one empty phase each, so replies go straight to
		// Capture.
		Files.writeString(conf.toPath(), "<axisconfig name='AxisJava2.0'><transportSender name='capture' class='"
				+ Capture.class.getName() + "'/><phaseOrder type='InFlow'><phase name='Dispatch' class='org.apache.axis2.engine.DispatchPhase'>"
				+ "<handler name='service' class='org.apache.axis2.dispatchers.RequestURIBasedDispatcher'/>"
				+ "<handler name='operation' class='org.apache.axis2.dispatchers.RequestURIOperationDispatcher'/></phase></phaseOrder>"
				+ "<phaseOrder type='OutFlow'><phase name='MessageOut'/></phaseOrder><phaseOrder type='InFaultFlow'><phase name='Dispatch'/></phaseOrder>"
				+ "<phaseOrder type='OutFaultFlow'><phase name='MessageOut'/></phaseOrder></axisconfig>");
		context = ConfigurationContextFactory.createConfigurationContextFromFileSystem(repo.getPath(), conf.getPath());
	}

	/** Sends a QueryFilter whose entity has the given ID text (none if null) to an operation. */
	private static String call(String operation, String id) throws AxisFault {
		SOAPFactory f = OMAbstractFactory.getSOAP11Factory();
		SOAPEnvelope request = f.getDefaultEnvelope();
		// The service namespace "urn:emp" plus "/schema". The fault messages tested below show the
		// deserializer expecting the QueryFilter in this namespace.
		OMNamespace ns = f.createOMNamespace("urn:emp/schema", "e");
		OMElement filter = f.createOMElement("QueryFilter", ns, request.getBody());
		if (id != null) {
			// ID gets no namespace while Emp is qualified. With id null the QueryFilter stays
			// empty, which produces the "Emp is expected" fault.
			f.createOMElement("ID", null, f.createOMElement("Emp", ns, filter)).setText(id);
		}
		MessageContext in = context.createMessageContext();
		in.setEnvelope(request);
		// The host is never contacted. RequestURIBasedDispatcher takes Emp from the path
		// /services/Emp/..., and RequestURIOperationDispatcher takes the operation from the last
		// segment.
		in.setTo(new EndpointReference("http://127.0.0.1/axis2/services/Emp/" + operation));
		// The request comes from no real transport, so the reply's transport is set here; without
		// it the reply would not reach Capture.
		in.setTransportOut(context.getAxisConfiguration().getTransportOut("capture"));
		// Marks the message as an incoming request, so the receiver answers it through the out
		// flow.
		in.setServerSide(true);
		// Cleared so that a reply left over from an earlier call cannot pass the assertions. If
		// nothing is sent, the return line throws NullPointerException instead of returning the
		// old text.
		Capture.sent = null;
		try {
			AxisEngine.receive(in);
		} catch (AxisFault fault) {
			// createFaultMessageContext builds the fault message from the fault and the request;
			// sendFault runs it through the out fault flow to Capture.
			AxisEngine.sendFault(MessageContextBuilder.createFaultMessageContext(in, fault));
			throw fault;
		}
		// For getEmp with "2", this is the EmpList element holding Bob's row.
		return Capture.sent.getBody().getFirstElement().toString();
	}

	@Test
	public void deployedReceiverAnswersAQueryFromTheDatabase() throws Exception {
		String response = call("getEmp", "2");
		// The expected substring shows that the columns come out as unprefixed elements in
		// metadata order, ID then NAME.
		assertTrue(response, response.contains("EmpList") && response.contains("<ID>2</ID><NAME>Bob</NAME>"));
		assertTrue(response, !response.contains("Ann"));
	}

	@Test
	public void badRequestsBecomeSoapFaults() throws Exception {
		// Each case holds the operation, the ID text (null for none), the expected fault code
		// local part and the expected message. "abc" is not an int and the missing Emp element
		// both give Client faults; the operation with no matching Java method gives a Server
		// fault.
		String[][] cases = { { "getEmp", "abc", "Client", "\"abc\" is an invalid value for ID. A XSD int is expected." },
				{ "getEmp", null, "Client", "Emp is expected in {urn:emp/schema}QueryFilter but was not found" },
				{ "deleteEmp", "2", "Server", "Can't find Method matching the Operation be sure WSDL and Java are synchronized" } };
		for (String[] c : cases) {
			try {
				call(c[0], c[1]);
				// Reached only if the call raised no fault; the case's message names it in the
				// failure.
				fail(c[3]);
			} catch (AxisFault fault) {
				assertEquals(c[2], fault.getFaultCode().getLocalPart());
				assertEquals(c[3], fault.getMessage());
				// The detail is read from the envelope that was actually sent, not from the
				// exception. Its first element must be stackTrace, and its text must contain the
				// same message.
				OMElement sent = Capture.sent.getBody().getFault().getDetail().getFirstElement();
				assertEquals("stackTrace", sent.getLocalName());
				assertTrue(sent.getText(), sent.getText().contains(c[3]));
			}
		}
	}

	@Test
	public void serializersRoundTripTypedColumnsAndRejectBadElements() throws Exception {
		// Row has five columns of different SQL types. Only ID is not nullable, which the nil
		// check below depends on, and ID is the single key column.
		DataServiceMeta meta = new DataServiceMeta("urn:t", "Row", new ColumnsMeta(
				new String[] { "ID", "NAME", "TS", "AMT", "BIN" },
				new int[] { Types.INTEGER, Types.VARCHAR, Types.TIMESTAMP, Types.DECIMAL, Types.VARBINARY },
				new boolean[] { false, true, true, true, true }, new String[5], new String[] { "ID" }));
		OMFactory f = OMAbstractFactory.getOMFactory();
		ManagedEntity row = new ManagedEntity();
		row.setColumnValue("ID", Integer.valueOf(7));
		// NAME is set explicitly to null, which is not the same as leaving it unset. It is written
		// as xsi:nil="true", and it must come back defined but null.
		row.setColumnValue("NAME", null);
		row.setColumnValue("TS", Timestamp.valueOf("2020-02-03 04:05:06"));
		// BigDecimal.equals compares scale, so the assertion on the way back shows that the scale
		// 2 of "12.50" survives the round trip.
		row.setColumnValue("AMT", new BigDecimal("12.50"));
		// The bytes 1 and 0xff must serialize as upper-case hex with two digits per byte: "01FF".
		row.setColumnValue("BIN", new byte[] { 1, (byte) 0xff });
		ManagedEntityList rows = new ManagedEntityList();
		rows.addManagedEntity(row);
		OMElement xml = new OMSerializer(meta, f).serializeOMElement(ManagedEntityList.class, rows);
		assertTrue(xml.toString(), xml.toString().contains("<BIN>01FF</BIN>") && xml.toString().contains("xsi:nil=\"true\""));
		OMDeserializer deserializer = new OMDeserializer(meta);
		// Deserialized with the same metadata; the list holds the single row serialized above.
		ManagedEntity back = ((ManagedEntityList) deserializer.deserializeOMElement(ManagedEntityList.class, xml)).getManagedEntity(0);
		assertEquals(Integer.valueOf(7), back.getColumnValue("ID"));
		assertTrue(back.isColumnDefined("NAME"));
		assertNull(back.getColumnValue("NAME"));
		assertEquals(Timestamp.valueOf("2020-02-03 04:05:06"), back.getColumnValue("TS"));
		assertEquals(new BigDecimal("12.50"), back.getColumnValue("AMT"));
		assertTrue(Arrays.equals(new byte[] { 1, (byte) 0xff }, (byte[]) back.getColumnValue("BIN")));

		// A nil value for a column that is not nullable, and a CDC query without its subscriber
		OMElement nilId = (OMElement) xml.getFirstElement().getFirstElement();
		nilId.addAttribute("nil", "true", f.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi"));
		// An empty CDCQuery in the "urn:t" + "/schema" namespace, so its required SubscriberName
		// child is missing.
		OMElement cdcQuery = f.createOMElement("CDCQuery", f.createOMNamespace("urn:t/schema", "t"));
		String[] expected = { "ID should not be nil.", "SubscriberName is expected in {urn:t/schema}CDCQuery but was not found" };
		Object[][] bad = { { ManagedEntityList.class, xml }, { CDCQuery.class, cdcQuery } };
		for (int i = 0; i < bad.length; i++) {
			try {
				// Raw Class cast, because the cases are stored in an Object array.
				deserializer.deserializeOMElement((Class) bad[i][0], (OMElement) bad[i][1]);
				fail(expected[i]);
			} catch (InvalidInputMessageException e) {
				assertEquals(expected[i], e.getMessage());
			}
		}
	}
}
