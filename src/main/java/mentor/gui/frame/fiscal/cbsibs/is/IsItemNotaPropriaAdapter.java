/*
 * Adapts an ItemNotaPropriaIS to IsInterface by forwarding every getter and setter to the method
 * of the same name on the wrapped item, so the adapter keeps no state of its own. Writes made
 * through the adapter change the wrapped entity directly, and getSource returns that same entity
 * for callers that need the concrete type.
 */
package mentor.gui.frame.fiscal.cbsibs.is;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaIS;
import com.touchcomp.basementor.model.vo.IncidenciaIS;
import com.touchcomp.basementor.model.vo.ItemNotaPropriaIS;

public class IsItemNotaPropriaAdapter implements IsInterface {

    /**
     * Set once in the constructor and never replaced; every accessor works on this one instance.
     */
    final ItemNotaPropriaIS item;

    /**
     * The argument is stored without a null check, so a null item shows up as a
     * NullPointerException on the first accessor call rather than here.
     */
    public IsItemNotaPropriaAdapter(final ItemNotaPropriaIS valor) {
        this.item = valor;
    }

    @Override
    public Long getIdentificador() {
        return this.item.getIdentificador();
    }

    @Override
    public void setIdentificador(final Long valor) {
        this.item.setIdentificador(valor);
    }

    @Override
    public IncidenciaIS getIncidenciaTributariaIS() {
        return this.item.getIncidenciaTributariaIS();
    }

    @Override
    public void setIncidenciaTributariaIS(final IncidenciaIS valor) {
        this.item.setIncidenciaTributariaIS(valor);
    }

    @Override
    public ClassificacaoTributariaIS getIncidenciaTributariaISClass() {
        return this.item.getIncidenciaTributariaISClass();
    }

    @Override
    public void setIncidenciaTributariaISClass(final ClassificacaoTributariaIS valor) {
        this.item.setIncidenciaTributariaISClass(valor);
    }

    @Override
    public Double getAliquotaIS() {
        return this.item.getAliquotaIS();
    }

    @Override
    public void setAliquotaIS(final Double valor) {
        this.item.setAliquotaIS(valor);
    }

    @Override
    public Double getAliquotaISEspecifica() {
        return this.item.getAliquotaISEspecifica();
    }

    @Override
    public void setAliquotaISEspecifica(final Double valor) {
        this.item.setAliquotaISEspecifica(valor);
    }

    @Override
    public Short getTipoAliquotaQtdVlr() {
        return this.item.getTipoAliquotaQtdVlr();
    }

    @Override
    public void setTipoAliquotaQtdVlr(final Short valor) {
        this.item.setTipoAliquotaQtdVlr(valor);
    }

    @Override
    public Double getBaseCalculo() {
        return this.item.getBaseCalculo();
    }

    @Override
    public void setBaseCalculo(final Double valor) {
        this.item.setBaseCalculo(valor);
    }

    @Override
    public Double getValorIS() {
        return this.item.getValorIS();
    }

    @Override
    public void setValorIS(final Double valor) {
        this.item.setValorIS(valor);
    }

    @Override
    public Short getInfomarManualmente() {
        return this.item.getInfomarManualmente();
    }

    @Override
    public void setInfomarManualmente(final Short valor) {
        this.item.setInfomarManualmente(valor);
    }

    /**
     * Returns the wrapped item itself, so edits made through this reference and edits made through
     * the adapter land on the same object.
     */
    @Override
    public Object getSource() {
        return this.item;
    }
}
