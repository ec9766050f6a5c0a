package peldaro.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

/**
 * An SSH session with password login on port 22.
 */
public class ConnectServer {

	private Session session;

	public ConnectServer(String ip, String user, String password) throws Exception {
		session = new JSch().getSession(user, ip, 22);
		session.setPassword(password);
		session.setConfig("StrictHostKeyChecking", "no");
		session.connect();
	}

	/**
	 * Copies the file into remoteDir, keeping its name.
	 */
	public void putFile(String localFile, String remoteDir) throws Exception {
		ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
		sftp.connect();
		try {
			sftp.put(localFile, remoteDir + "/" + new File(localFile).getName());
		} finally {
			sftp.disconnect();
		}
	}

	/**
	 * Runs the command; its standard output can be read until the command ends.
	 */
	public BufferedReader exec_get_stdout(String cmd) throws Exception {
		ChannelExec exec = (ChannelExec) session.openChannel("exec");
		exec.setCommand(cmd);
		exec.setErrStream(System.err, true);
		BufferedReader reader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
		exec.connect();
		return reader;
	}

	public void closeServer() {
		session.disconnect();
	}
}
