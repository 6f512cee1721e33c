package com.lornetec.edelkroneapp.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Each instance connects once, when the thread runs. Received lines and the connect event are
 * delivered on this thread, not the UI thread.
 */
public class TCPClient extends Thread {
    private TCPCallbacks mMessageListener = null;
    private BufferedReader inputReader;
    private OutputStream outputStream;
    private InetAddress serverAddress;
    private PrintWriter out;
    private int serverPort;
    volatile private boolean running = true;

    public TCPClient(InetAddress serverAddress, int serverPort) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
    }

    /**
     * Sets the OnMessageReceivedListener
     *
     * @param listener receiver of connection and message callbacks
     */
    public void setOnMessageReceivedListener(TCPCallbacks listener) {
        mMessageListener = listener;
    }

    /**
     * Sends a line of text to the server
     *
     * @param message text to send
     */
    public void sendMessage(String message) {
        // out stays null until run has connected, so messages sent earlier are dropped. Once the
        // writer has seen an error, later sends are dropped too.
        if (out != null && !out.checkError()) {
            Log.d("TCP", "Write: " + message);
            Log.d("TCP", "Write: " + message.length());
            // println adds the platform line separator, so the server sees each message as one
            // line.
            out.println(message);
            out.flush();
        }
    }

    public void sendMessage(byte[] message) {
        try {
            // Raw bytes skip the PrintWriter but use its error flag, because both write to the
            // same socket stream.
            if (outputStream != null && !out.checkError()) {
                Log.d("TCP", "Write raw:");
                outputStream.write(message);
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void interrupt() {
        // The flag is cleared before interrupting. Thread.interrupt does not unblock a socket
        // read, so the loop ends only after readLine returns or throws.
        running = false;
        super.interrupt();
    }

    public void run() {
        super.run();

        // An interrupt called before this point has cleared the flag, so no connection is made.
        if (!running) {
            return;
        }

        try {
            // create a socket to make the connection with the server;
            // the socket, writer and readers are closed when the block ends
            try (Socket socket = new Socket(serverAddress, serverPort);
                 //send the message to the server
                 PrintWriter out = new PrintWriter(socket.getOutputStream());
                 //receive the message which the server sends back
                 InputStreamReader reader = new InputStreamReader(socket.getInputStream());
                 BufferedReader in = new BufferedReader(reader)) {

                this.outputStream = socket.getOutputStream();
                this.out = out;
                this.inputReader = in;

                Log.d("TCP", "Connected");
                // onConnected fires before the first read, so a listener may send right away.
                if (mMessageListener != null) {
                    mMessageListener.onConnected();
                }
                //in this while the client listens for the messages sent by the server
                while (running) {
                    String response = in.readLine();
                    // A null line means the server closed the connection, so the loop ends.
                    if (response == null) {
                        break;
                    }
                    if (mMessageListener != null) {
                        Log.d("TCP", "Response: " + response);
                        mMessageListener.messageReceived(response);
                    }
                }
            } catch (Exception e) {
                // Any connect or read failure ends the connection; the streams are closed by
                // try-with-resources.
                Log.e("TCP", "S: Error", e);
            } finally {
                Log.d("TCP", "closed!!!");
            }
        } catch (Exception e) {
            Log.e("TCP", "C: Error", e);
        }

    }

    // Callbacks for the established connection and each received line
    public interface TCPCallbacks {
        public void messageReceived(String message);

        void onConnected();
    }

}
