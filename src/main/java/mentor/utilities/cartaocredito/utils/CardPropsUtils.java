/*
 * Collects key/value pairs in the order they are added and renders them as "key=value" lines, each
 * ending in CRLF; flushInFile writes that text to the given path. Duplicate keys are kept as
 * separate lines.
 */
package mentor.utilities.cartaocredito.utils;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class CardPropsUtils {

    private List data = new ArrayList();

    public void putProperty(String key, String value) {
        CardCredProps cc = new CardCredProps(key, value);
        data.add(cc);
    }

    public StringBuffer getToStringData() {
        StringBuffer sb = new StringBuffer();
        for (Object d : data) {
            CardCredProps cc = (CardCredProps) d;
            sb.append(cc.getKey());
            sb.append("=");
            sb.append(cc.getValue());
            sb.append("\r\n");
        }
        return sb;
    }

    /**
     * PrintWriter creates or truncates the file, and a path that cannot be opened throws
     * FileNotFoundException before anything is written.
     */
    public void flushInFile(String file) throws FileNotFoundException {
        PrintWriter pr = new PrintWriter(file);
        pr.print(getToStringData());
        pr.flush();
        pr.close();
    }
}
