/*
 * Plain mutable holder that pairs a description with an export flag and an integer index, all set
 * through the constructor and changeable through setters.
 */
package mentor.gui.frame.estoque.exportaentsaiexcel;

public class ExportEntSai {

    private String descricao;
    /**
     * This is a boxed Boolean, so unlike the primitive index it can hold null.
     */
    private Boolean export;
    private int index;

    public ExportEntSai(String descricao, Boolean export, int index) {
        this.descricao = descricao;
        this.export = export;
        this.index = index;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Boolean getExport() {
        return export;
    }

    public void setExport(Boolean export) {
        this.export = export;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
