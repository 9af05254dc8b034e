/*
 * Holds the settings for one column of the control table: its view index, header text, resizable
 * flag, width, the name of a no-argument getter, the position of the value in a line's value list,
 * and the header colour. The column model builds its columns from a list of these and colours
 * headers with them, while the table model uses the getter name and value position to fetch each
 * cell.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import java.awt.Color;

public class ItemDetalheTabela {

    private int indexColumn;
    private int indexObject;
    private String descricao;
    private boolean resizeable;
    private int size;
    private String method;
    private Color color;

    /**
     * The arguments are not in field order: the getter name comes before the value position, and
     * the colour is last.
     */
    public ItemDetalheTabela(int index, String descricao, boolean resible, int size, String method, int indexObject, Color color) {
        this.indexColumn = index;
        this.descricao = descricao;
        this.resizeable = resible;
        this.size = size;
        this.method = method;
        this.indexObject = indexObject;
        this.color = color;
    }

    public ItemDetalheTabela() {
    }

    /**
     * Returns the view column index, which is stored in indexColumn.
     */
    public int getIndex() {
        return indexColumn;
    }

    public void setIndex(int index) {
        this.indexColumn = index;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isResizeable() {
        return resizeable;
    }

    public void setResizeable(boolean resizeable) {
        this.resizeable = resizeable;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getIndexObject() {
        return indexObject;
    }

    public void setIndexObject(int indexObject) {
        this.indexObject = indexObject;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
