/*
 * Reaches the host machine through the JDK. It puts text on the system clipboard, asks the print
 * service lookup for the default printer, and lists the hardware addresses of the network
 * interfaces. The methods are static and keep no state. A failure to list the interfaces or to
 * read one card's address becomes ExceptionHardware, which ends the whole listing instead of
 * skipping that card.
 */
package com.touchcomp.basementortools.tools.system;

import com.touchcomp.basementorexceptions.exceptions.impl.hardware.ExceptionHardware;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * The machine the program runs on: clipboard, printer and network cards.
 */
public class ToolSystem {

    public static void copyToClipboard(String text) {
        StringSelection s = new StringSelection(text);
        // The selection is also passed as its own clipboard owner, so no separate owner object is
        // needed.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(s, s);
    }

    /**
     * The default printer, or null when there is none.
     */
    public static PrintService getDefaultPrinter() {
        return PrintServiceLookup.lookupDefaultPrintService();
    }

    /**
     * The MAC addresses of the network cards, as 00-1A-2B-3C-4D-5E.
     */
    public static String[] getAllMacAddress() throws ExceptionHardware {
        List<String> ret = new ArrayList<>();
        List<NetworkInterface> interfaces;
        try {
            interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (SocketException ex) {
            throw new ExceptionHardware("Erro ao ler as placas de rede: " + ex.getMessage());
        }
        for (NetworkInterface n : interfaces) {
            byte[] mac;
            try {
                mac = n.getHardwareAddress();
            } catch (SocketException ex) {
                throw new ExceptionHardware("Erro ao ler a placa de rede " + n.getName() + ": " + ex.getMessage());
            }
            // Interfaces with a null or empty hardware address are skipped, so the result may be
            // empty but holds no blank entries.
            if (mac == null || mac.length == 0) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append('-');
                }
                // %02X keeps leading zeros and upper case, so byte 0x0A prints as 0A and a
                // negative byte such as -1 prints as FF.
                sb.append(String.format("%02X", b));
            }
            ret.add(sb.toString());
        }
        return ret.toArray(new String[0]);
    }
}
