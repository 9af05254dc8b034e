/*
 * Represents a cost centre row made of an inclusion/change date, a code and a name, all set in the
 * constructor and replaceable through setters. Equality and hashing use only the cost centre code,
 * so two instances with different names or dates but the same code count as one.
 */
package mentor.service.impl.spedfcont.model;

import java.util.Date;

public class RegI100 {

    private Date dataInclusaoAlt;
    private String codCentroCusto;
    private String nomeCentroCusto;

    public RegI100(Date dataInclusaoAlt, String codCentroCusto, String nomeCentroCusto) {
        this.dataInclusaoAlt = dataInclusaoAlt;
        this.codCentroCusto = codCentroCusto;
        this.nomeCentroCusto = nomeCentroCusto;
    }

    public Date getDataInclusaoAlt() {
        return dataInclusaoAlt;
    }

    public void setDataInclusaoAlt(Date dataInclusaoAlt) {
        this.dataInclusaoAlt = dataInclusaoAlt;
    }

    public String getCodCentroCusto() {
        return codCentroCusto;
    }

    public void setCodCentroCusto(String codCentroCusto) {
        this.codCentroCusto = codCentroCusto;
    }

    public String getNomeCentroCusto() {
        return nomeCentroCusto;
    }

    public void setNomeCentroCusto(String nomeCentroCusto) {
        this.nomeCentroCusto = nomeCentroCusto;
    }

    @Override
    public int hashCode() {
        // If the code is changed through setCodCentroCusto while the object sits in a HashSet or
        // is a HashMap key, its hash changes and that entry can no longer be found.
        return this.getCodCentroCusto().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RegI100) {
            RegI100 other = (RegI100) obj;
            return this.getCodCentroCusto().equals(other.getCodCentroCusto());
        } else if (obj instanceof String) {
            // A String holding the same code matches when equals is called on the RegI100, for
            // example code "CC01" against "CC01".
            return this.getCodCentroCusto().equals(obj);
        } else {
            return super.equals(obj);
        }
    }
}
