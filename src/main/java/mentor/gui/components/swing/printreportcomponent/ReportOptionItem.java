package mentor.gui.components.swing.printreportcomponent;

/**
 * One way of delivering a report (view, PDF, print, ...), shown by its description.
 */
public class ReportOptionItem {

    private final String descricao;
    private final int option;

    public ReportOptionItem(String descricao, int option) {
        this.descricao = descricao;
        this.option = option;
    }

    public int getOption() {
        return option;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
