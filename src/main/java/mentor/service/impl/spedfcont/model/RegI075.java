/*
 * Pairs a history code with its description, and uses only the code for equality and hashing, so
 * repeated codes collapse into one entry when used as set elements or map keys.
 */
package mentor.service.impl.spedfcont.model;

public class RegI075 {

    private Long codHistorico;
    private String descHistorico;

    public RegI075(Long codHistorico, String descHistorico) {
        this.codHistorico = codHistorico;
        this.descHistorico = descHistorico;
    }

    public Long getCodHistorico() {
        return codHistorico;
    }

    public void setCodHistorico(Long codHistorico) {
        this.codHistorico = codHistorico;
    }

    public String getDescHistorico() {
        return descHistorico;
    }

    public void setDescHistorico(String descHistorico) {
        this.descHistorico = descHistorico;
    }

    @Override
    public int hashCode() {
        // codHistorico must not be null, because both hashCode and equals dereference it.
        return this.getCodHistorico().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RegI075) {
            RegI075 other = (RegI075) obj;
            return this.getCodHistorico().equals(other.getCodHistorico());
        } else if (obj instanceof String) {
            return this.getCodHistorico().equals(obj);
        } else {
            return super.equals(obj);
        }
    }
}
