/*
 * Stand-in for the Common Security Service, the remote EJB in front of the security system of
 * record, for the tests and the example only. Its users are read on each call from the file named
 * by the system property stubs.css.users (default: stubs/css-users.txt on the classpath), one a line:
 *   USER|participant id|security level|SSN|station,station|application,application[|LOCKED or EXPIRED]
 */
package gov.va.vba.framework.stubs;

import gov.va.vba.framework.common.AuditContext;
import gov.va.vba.framework.domain.vo.ServiceVO;
import gov.va.vba.framework.esb.transformers.TuxedoSecurityProfile;
import gov.va.vba.framework.services.CommonSecurityServiceRemoteV2;
import gov.va.vba.framework.services.TuxedoException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonSecurityServiceStub implements CommonSecurityServiceRemoteV2 {

	public TuxedoSecurityProfile getSecurityProfile(ServiceVO vo, AuditContext auditContext, Object reserved)
			throws TuxedoException {
		String[] user = null;
		boolean applicationExists = false;
		for (String[] u : readUsers()) {
			if (u[0].equalsIgnoreCase(vo.getUserName())) {
				user = u;
			}
			applicationExists |= listed(u[5], vo.getApplicationName());
		}
		TuxedoSecurityProfile profile = new TuxedoSecurityProfile();
		profile.setRetCode('1');
		if (user == null) {
			profile.setMessage("Logon ID " + vo.getUserName() + " Not Found");
		} else if (!applicationExists) {
			profile.setMessage("Application Does Not Exist");
		} else if (!listed(user[4], vo.getStationId())) {
			profile.setMessage(vo.getStationId() + " is invalid station number");
		} else if (!listed(user[5], vo.getApplicationName())) {
			profile.setMessage("User Does Not Have Permission for Application");
		} else if (user.length > 6 && "LOCKED".equals(user[6])) {
			profile.setMessage("Logon ID " + user[0] + " account is locked");
		} else if (user.length > 6 && "EXPIRED".equals(user[6])) {
			profile.setRetCode('3');
			profile.setMessage("Password has expired");
		} else {
			profile.setRetCode('0');
			profile.setParticipantId(user[1]);
			profile.setSecLevel(user[2]);
			profile.setSsn(user[3]);
		}
		return profile;
	}

	private static boolean listed(String list, String value) {
		return Arrays.asList(list.split(",")).contains(value);
	}

	private static List<String[]> readUsers() throws TuxedoException {
		String path = System.getProperty("stubs.css.users");
		List<String[]> users = new ArrayList<String[]>();
		try (InputStream in = path == null ? CommonSecurityServiceStub.class.getResourceAsStream("/css-users.txt")
				: new FileInputStream(path);
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					users.add(line.split("\\|"));
				}
			}
		} catch (Exception e) {
			throw new TuxedoException("security system of record can not be read: " + e);
		}
		return users;
	}
}
