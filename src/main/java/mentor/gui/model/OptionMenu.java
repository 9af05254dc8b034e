/*
 * Holds a menu option's display text and numeric id; newInstance together with the setters, which
 * return this, builds one in a single chained expression.
 */
package mentor.gui.model;

public class OptionMenu {

    private String texto;
    private int idOption;

    public OptionMenu() {
    }

    public static OptionMenu newInstance() {
        return new OptionMenu();
    }

    public String getTexto() {
        return texto;
    }

    public OptionMenu setTexto(String texto) {
        this.texto = texto;
        return this;
    }

    public int getIdOption() {
        return idOption;
    }

    public OptionMenu setIdOption(int idOption) {
        this.idOption = idOption;
        return this;
    }
}
