/*
 * Declares the callbacks a print panel uses: it first checks whether a named report may print,
 * then prints it with a format code.
 */
package mentor.gui.components.swing.printreportcomponent;

public interface PrintReportListener {

    void print(String name, int type);

    boolean isValidBeforePrint(String name);

}
