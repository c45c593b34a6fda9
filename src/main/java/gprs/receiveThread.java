/*
 * Serves one socket connection on its own thread. It reads chunks, drops the first 11 characters
 * of each, collects payloads that end in #, and passes the list to the business layer, replying
 * SUCCESS when that insert returns true. The socket is closed once reading ends or fails.
 */
package gprs;

import biz.Biz;
import biz.IBiz;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;

public class receiveThread extends Thread {
	Socket client;
	OutputStream os;
	public receiveThread(Socket socket){
		this.client=socket;
	}
	IBiz biz = new Biz();
	int frameId=0;
	int length=0;
	@Override
	public void run() {
		try {

			InputStream is = client.getInputStream();			
			os = client.getOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			System.out.println("start reading...");
			ArrayList<String> list = new ArrayList<String>();
			while ((len = is.read(buffer)) != -1) {
				String text = new String(buffer, 0, len);
				System.out.println(text);
				// A read shorter than 11 characters throws here, and the catch below then closes
				// the connection with nothing stored.
				text = text.substring(11);
				if (text.endsWith("#")&&length==frameId) {				
					text = text.substring(0, text.length() - 1);		
					list.add(text);
					break;
				}else if(text.endsWith("#")&&list.size()+1==frameId){
					text = text.substring(0, text.length() - 1);
					os.write("CONTINUE".getBytes());
					os.flush();
					list.add(text);
					continue;
				}
			}
			System.out
					.println(new Date(System.currentTimeMillis()));
			insert(list);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void insert(ArrayList<String> list) throws IOException {
		if (biz.insert(list)) {
			os.write("SUCCESS".getBytes());
			os.flush();
			System.out.println("read finish..."
					+ new Date(System.currentTimeMillis()));
		}
	}

}
