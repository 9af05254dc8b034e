/*
 * Carries navigation data for a link: a target class, a state and an id, two display texts, the
 * current object and list, and a CoreRequestContext holding extra key-value properties. Setters
 * return this, so a link can be built in one chained expression that starts from newInstance.
 */
package mentor.gui.model;

import java.util.List;

import mentorcore.service.CoreRequestContext;

public class LinkClass {

    private Class classGoTo;
    private int state;
    private String textoLink;
    private String texto;
    private int idLink;
    private Object currentObject;
    private List currentList;
    /**
     * Created at construction so that putProperty and getProperty work without a prior
     * setOuterData; replacing it through setOuterData drops any properties already put.
     */
    private CoreRequestContext outerData = new CoreRequestContext();

    public LinkClass(Class cls) {
        this.classGoTo = cls;
    }

    /**
     * Leaves classGoTo null until setClassGoTo is called.
     */
    public LinkClass() {
    }

    public static LinkClass newInstance(Class cls) {
        return new LinkClass(cls);
    }

    public Class getClassGoTo() {
        return classGoTo;
    }

    //Atributos adicionais guardados em outerData.
    public void putProperty(String key, Object value) {
        outerData.setAttribute(key, value);
    }

    public Object getProperty(String key) {
        return outerData.getAttribute(key);
    }

    /**
     * Returns this, like every setter here, so calls chain, as in
     * newInstance(cls).setState(1).setIdLink(2).
     */
    public LinkClass setClassGoTo(Class classGoTo) {
        this.classGoTo = classGoTo;
        return this;
    }

    public int getState() {
        return state;
    }

    public LinkClass setState(int state) {
        this.state = state;
        return this;
    }

    public String getTextoLink() {
        return textoLink;
    }

    public LinkClass setTextoLink(String textoLink) {
        this.textoLink = textoLink;
        return this;
    }

    public int getIdLink() {
        return idLink;
    }

    public LinkClass setIdLink(int idLink) {
        this.idLink = idLink;
        return this;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public LinkClass setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        return this;
    }

    public List getCurrentList() {
        return currentList;
    }

    public LinkClass setCurrentList(List currentList) {
        this.currentList = currentList;
        return this;
    }

    public CoreRequestContext getOuterData() {
        return outerData;
    }

    public LinkClass setOuterData(CoreRequestContext outerData) {
        this.outerData = outerData;
        return this;
    }

    public String getTexto() {
        return texto;
    }

    public LinkClass setTexto(String texto) {
        this.texto = texto;
        return this;
    }

    /**
     * Shows textoLink rather than texto, so a list or combo displays the link text; gives null
     * while textoLink is unset.
     */
    @Override
    public String toString() {
        return this.getTextoLink();
    }
}
