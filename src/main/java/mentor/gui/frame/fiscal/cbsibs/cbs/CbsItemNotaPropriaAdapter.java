/*
 * Exposes an ItemNotaPropriaCbs through CbsInterface by forwarding every getter and setter to the
 * same-named method on the wrapped item. Unlike the CT-e adapter, the credit-reversal pair is also
 * forwarded, so every field written through this adapter can be read back. getSource hands back
 * the wrapped item for callers that need the entity.
 */
package mentor.gui.frame.fiscal.cbsibs.cbs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;
import com.touchcomp.basementor.model.vo.ItemNotaPropriaCbs;

public class CbsItemNotaPropriaAdapter implements CbsInterface {
    
    /**
     * Fixed at construction. All state lives on this item, so two adapters around the same item
     * see each other's writes.
     */
    final ItemNotaPropriaCbs item;
    
    public CbsItemNotaPropriaAdapter(ItemNotaPropriaCbs item) {
        // The item is not checked. A null item surfaces only as a NullPointerException on the
        // first forwarded call.
        this.item = item;
    }

    @Override
    public Long getIdentificador() {
        return item.getIdentificador();
    }

    @Override
    public void setIdentificador(Long id) {
        item.setIdentificador(id);
    }

    @Override
    public IncidenciaCbsIbs getIncidenciaTributaria() {
        // Returns the first incidence field. getIncidenciaTributariaReg reads a separate field and
        // is not used as a fallback.
        return item.getIncidenciaTributaria();
    }

    @Override
    public void setIncidenciaTributaria(IncidenciaCbsIbs valor) {
        item.setIncidenciaTributaria(valor);
    }

    @Override
    public ClassificacaoTributariaCbsIbs getIncidenciaTributariaClass() {
        return item.getIncidenciaTributariaClass();
    }

    @Override
    public void setIncidenciaTributariaClass(ClassificacaoTributariaCbsIbs valor) {
        item.setIncidenciaTributariaClass(valor);
    }

    @Override
    public Double getAliquotaCBS() {
        // Values pass through unchanged, so a field the item never set comes back as null.
        return item.getAliquotaCBS();
    }

    @Override
    public void setAliquotaCBS(Double valor) {
        item.setAliquotaCBS(valor);
    }

    @Override
    public Double getBaseCalculoCBS() {
        return item.getBaseCalculoCBS();
    }

    @Override
    public void setBaseCalculoCBS(Double valor) {
        // Only stores the base. The effective rate, tax value and deferral fields are not
        // recalculated here.
        item.setBaseCalculoCBS(valor);
    }

    @Override
    public Double getPercRedBC() {
        return item.getPercRedBC();
    }

    @Override
    public void setPercRedBC(Double valor) {
        item.setPercRedBC(valor);
    }

    @Override
    public Double getPercRedAliquotaCBS() {
        return item.getPercRedAliquotaCBS();
    }

    @Override
    public void setPercRedAliquotaCBS(Double valor) {
        item.setPercRedAliquotaCBS(valor);
    }

    @Override
    public Double getAliquotaEfetivaCBS() {
        return item.getAliquotaEfetivaCBS();
    }

    @Override
    public void setAliquotaEfetivaCBS(Double valor) {
        // The effective rate is stored as given, not derived from the rate and reduction
        // percentages.
        item.setAliquotaEfetivaCBS(valor);
    }

    @Override
    public Double getAliquotaDiferimentoCBS() {
        return item.getAliquotaDiferimentoCBS();
    }

    @Override
    public void setAliquotaDiferimentoCBS(Double valor) {
        item.setAliquotaDiferimentoCBS(valor);
    }

    @Override
    public Double getValorDiferimentoCBS() {
        return item.getValorDiferimentoCBS();
    }

    @Override
    public void setValorDiferimentoCBS(Double valor) {
        item.setValorDiferimentoCBS(valor);
    }

    @Override
    public Double getValorCBS() {
        return item.getValorCBS();
    }

    @Override
    public void setValorCBS(Double valor) {
        // Plain delegation. Keeping the tax value consistent with base and rate is left to whoever
        // sets these fields.
        item.setValorCBS(valor);
    }

    @Override
    public Double getValorDevCBS() {
        return item.getValorDevCBS();
    }

    @Override
    public void setValorDevCBS(Double valor) {
        item.setValorDevCBS(valor);
    }

    @Override
    public Double getAliquotaCredPresumidoCBS() {
        return item.getAliquotaCredPresumidoCBS();
    }

    @Override
    public void setAliquotaCredPresumidoCBS(Double valor) {
        item.setAliquotaCredPresumidoCBS(valor);
    }

    @Override
    public Double getValorCredPresCBS() {
        return item.getValorCredPresCBS();
    }

    @Override
    public void setValorCredPresCBS(Double valor) {
        item.setValorCredPresCBS(valor);
    }

    @Override
    public Short getInfomarManualmente() {
        // A Short flag forwarded as is.
        return item.getInfomarManualmente();
    }

    @Override
    public void setInfomarManualmente(Short valor) {
        item.setInfomarManualmente(valor);
    }

    @Override
    public Double getValorEstornoCreditoCbs() {
        // Unlike CbsCTeAdapter, this reads the item's real field, so the value may be null or
        // non-zero.
        return item.getValorEstornoCreditoCbs();
    }

    @Override
    public void setValorEstornoCreditoCbs(Double valor) {
        // Stored on the item, so a following getValorEstornoCreditoCbs returns the same value.
        item.setValorEstornoCreditoCbs(valor);
    }

    @Override
    public IncidenciaCbsIbs getIncidenciaTributariaReg() {
        // Reg accessors forward to their own fields on the item, separate from the non-Reg ones.
        return item.getIncidenciaTributariaReg();
    }

    @Override
    public void setIncidenciaTributariaReg(IncidenciaCbsIbs valor) {
        item.setIncidenciaTributariaReg(valor);
    }

    @Override
    public ClassificacaoTributariaCbsIbs getIncidenciaTributariaClassReg() {
        return item.getIncidenciaTributariaClassReg();
    }

    @Override
    public void setIncidenciaTributariaClassReg(ClassificacaoTributariaCbsIbs valor) {
        item.setIncidenciaTributariaClassReg(valor);
    }

    @Override
    public Double getAliquotaEfetivaCBSReg() {
        return item.getAliquotaEfetivaCBSReg();
    }

    @Override
    public void setAliquotaEfetivaCBSReg(Double valor) {
        item.setAliquotaEfetivaCBSReg(valor);
    }

    @Override
    public Double getValorCBSReg() {
        return item.getValorCBSReg();
    }

    @Override
    public void setValorCBSReg(Double valor) {
        item.setValorCBSReg(valor);
    }

    @Override
    public Double getAliquotaCBSReg() {
        // Same delegation as getAliquotaCBS, applied to the separate Reg rate field.
        return item.getAliquotaCBSReg();
    }

    @Override
    public void setAliquotaCBSReg(Double valor) {
        item.setAliquotaCBSReg(valor);
    }

    @Override
    public Object getSource() {
        // Returns the ItemNotaPropriaCbs given to the constructor, typed as Object. Callers cast
        // it back to reach the entity.
        return item;
    }

}
