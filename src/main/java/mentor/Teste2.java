/*
 * Talks to a device over TCP using parenthesised text commands. connect opens the socket and its
 * reader and writers, and write and WriteRead then send commands on them. WriteRead polls the
 * reader until it sees a closing parenthesis or runs out of time. addChecksum builds framed
 * commands for setPU. putAbastGrid slices fixed character positions of a response into one row of
 * a JTable, and indLinha picks the next row.
 */
package mentor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.JTable;

public class Teste2 {

    private Socket S;
    private BufferedReader bin;
    private BufferedWriter bout;
    private PrintWriter pout;
    /**
     * Row index for putAbastGrid. It only grows, so each call fills the next table row.
     */
    private int indLinha = 0;

    public boolean connected() {
        return S.isConnected();
    }

    public void write(String st) throws IOException {
        pout.println(st);
    }

    public char[] Read() throws IOException, InterruptedException {
        char[] buf = new char[100];
        while (!bin.ready());
        Thread.sleep(1000);
        bin.read(buf);
        return buf;
    }

    /**
     * The string must have at least 66 characters, or subSequence throws. Column 3 is filled only
     * when characters 18–19 equal "3E"; column 4 is filled in both cases.
     */
    public void putAbastGrid(String ab, JTable t1) {
        t1.setValueAt(ab.subSequence(34, 38), indLinha, 0);
        t1.setValueAt(ab.subSequence(24, 26), indLinha, 1);
        t1.setValueAt(ab.subSequence(2, 6) + "," + ab.subSequence(6, 8), indLinha, 2);
        String s1 = (String) ab.subSequence(18, 20);

        if (s1.equals("3E")) {
            t1.setValueAt(ab.subSequence(8, 11) + "," + ab.subSequence(11, 14), indLinha, 3);
            t1.setValueAt(ab.subSequence(14, 15) + "," + ab.subSequence(15, 18), indLinha, 4);
        } else {
            t1.setValueAt(ab.subSequence(14, 15) + "," + ab.subSequence(15, 18), indLinha, 4);
        }
        t1.setValueAt(ab.subSequence(38, 47) + "," + ab.subSequence(47, 49), indLinha, 5);
        t1.setValueAt(ab.subSequence(28, 30) + ":" + ab.subSequence(30, 32), indLinha, 6);
        t1.setValueAt(ab.subSequence(50, 66), indLinha, 7);
        indLinha++;
    }

    /**
     * Returns the text from the last '(' up to and including the first ')' that follows it. If the
     * timeout (in milliseconds) runs out first, it returns whatever arrived, or "" if nothing did.
     * One deadline covers both the initial wait and the reading loop.
     */
    public String WriteRead(String comando, int timeout) throws InterruptedException, IOException {
        String rta = "";
        char chRec;
        write(comando);
        long fim = System.currentTimeMillis() + timeout;
        while (!bin.ready() && fim > System.currentTimeMillis());
        while (fim > System.currentTimeMillis()) {
            Thread.sleep(10);
            if (!bin.ready()) {
                continue;
            }
            chRec = (char) bin.read();
            rta = rta + chRec;
            // an opening parenthesis starts a new response
            if (chRec == '(') {
                rta = "(";
            }
            if (chRec == ')') {
                break;
            }
        }
        return rta;
    }

    /**
     * Opens the socket on port 1771. pout autoflushes on println, so write sends at once.
     */
    public void connect(String st) throws UnknownHostException, IOException {
        S = new Socket(st, 1771);
        bin = new BufferedReader(new InputStreamReader(S.getInputStream()));
        bout = new BufferedWriter(new OutputStreamWriter(S.getOutputStream()));
        pout = new PrintWriter(S.getOutputStream(), true);

    }

    public void disconnect() throws UnknownHostException, IOException {
        pout.flush();
        bout.close();
        bin.close();
        S.close();
    }

    // appends the last two hex digits of the character sum and wraps the command in parentheses
    private String addChecksum(String st) {
        int ac = 0;
        for (int i = 0; i < st.length(); i++) {
            ac = ac + st.codePointAt(i);
        }
        System.out.println(Integer.toHexString(ac));
        String check = Integer.toHexString(ac);
        check = check.toUpperCase();
        if (check.length() < 2) {
            check = "0" + check;
        } else if (check.length() > 2) {
            check = (String) check.subSequence(check.length() - 2, check.length());
        }
        System.out.println(check);
        return "(" + st + check + ")";
    }

    public boolean setPU(String bico, String pu) throws InterruptedException, IOException {
        // The "00" between bico and pu is part of the command body, so it counts towards the
        // checksum.
        String comando = addChecksum("&U" + bico + "00" + pu);
        // Succeeds only if the reply is exactly "(U" + bico + ")" within 2 seconds.
        return (WriteRead(comando, 2000).equals("(U" + bico + ")"));
    }

    /**
     * Creates only an unconnected socket. The reader and writers stay unset until connect is
     * called.
     */
    Teste2() throws IOException {
        S = new Socket();
    }

    Teste2(String ip) throws UnknownHostException, IOException {
        connect(ip);
    }

    public static void main(String[] args) throws UnknownHostException, IOException, InterruptedException {
        Teste2 automacao = new Teste2("127.0.0.1");
        // Polls the three status commands in a loop for as long as connected() returns true, with
        // a 1-second timeout each.
        while (automacao.connected()) {
            System.out.println("(&S):" + automacao.WriteRead("(&S)", 1000));
            System.out.println("(&A):" + automacao.WriteRead("(&A)", 1000));
            System.out.println("(&V):" + automacao.WriteRead("(&V)", 1000));
        }
    }
}
