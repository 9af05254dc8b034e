/*
 * Holds the settings of one detail-table column: its index, header text, resizable flag, size, a
 * method name as text, an object index and a color. It is a plain mutable holder with no logic.
 * The full constructor sets every field. The no-argument constructor leaves the ints at 0, the
 * flag false and the references null.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar;

import java.awt.Color;

public class ItemDetalheTabela {

    /**
     * Read and written through getIndex and setIndex, and filled from the constructor's index
     * argument.
     */
    private int indexColumn;
    private int indexObject;
    private String descricao;
    private boolean resizeable;
    private int size;
    /**
     * Only stored as text; nothing in this class looks it up or calls it.
     */
    private String method;
    private Color color;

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
