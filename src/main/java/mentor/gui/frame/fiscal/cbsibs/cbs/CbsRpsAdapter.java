/*
 * Exposes an RpsItemCbs through the CbsInterface contract, so code written against that interface
 * can read and edit the item's CBS fields without knowing the concrete entity. Each getter and
 * setter forwards to the accessor of the same name on the wrapped item. A write through the
 * adapter therefore lands on the item itself, and a later read returns it. The only pair the item
 * does not back is ValorEstornoCreditoCbs: its getter yields a fixed 0.0 and its setter drops the
 * argument. getSource hands the wrapped item back to callers that need the concrete type.
 */
package mentor.gui.frame.fiscal.cbsibs.cbs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;
import com.touchcomp.basementor.model.vo.RpsItemCbs;

public class CbsRpsAdapter implements CbsInterface {

    /**
     * Fixed at construction, so the adapter edits one item for its whole life. The adapter keeps
     * only this reference and no copy of the values, so several adapters over the same item all
     * see each other's writes.
     */
    final RpsItemCbs item;

    /**
     * There is no null check here. A null item is accepted and fails with a NullPointerException
     * only on the first accessor call, so callers must pass a live RpsItemCbs.
     */
    public CbsRpsAdapter(RpsItemCbs item) {
        this.item = item;
    }

    @Override
    public Long getIdentificador() {
        return item.getIdentificador();
    }

    @Override
    public void setIdentificador(Long identificador) {
        item.setIdentificador(identificador);
    }

    @Override
    public IncidenciaCbsIbs getIncidenciaTributaria() {
        return item.getIncidenciaTributaria();
    }

    @Override
    public void setIncidenciaTributaria(IncidenciaCbsIbs incidenciaTributaria) {
        item.setIncidenciaTributaria(incidenciaTributaria);
    }

    @Override
    public ClassificacaoTributariaCbsIbs getIncidenciaTributariaClass() {
        return item.getIncidenciaTributariaClass();
    }

    @Override
    public void setIncidenciaTributariaClass(ClassificacaoTributariaCbsIbs incidenciaTributariaClass) {
        item.setIncidenciaTributariaClass(incidenciaTributariaClass);
    }

    @Override
    public Double getAliquotaCBS() {
        return item.getAliquotaCBS();
    }

    @Override
    public void setAliquotaCBS(Double aliquotaCBS) {
        item.setAliquotaCBS(aliquotaCBS);
    }

    @Override
    public Double getBaseCalculoCBS() {
        return item.getBaseCalculoCBS();
    }

    @Override
    public void setBaseCalculoCBS(Double baseCalculoCBS) {
        item.setBaseCalculoCBS(baseCalculoCBS);
    }

    @Override
    public Double getPercRedBC() {
        return item.getPercRedBC();
    }

    @Override
    public void setPercRedBC(Double percRedBC) {
        item.setPercRedBC(percRedBC);
    }

    @Override
    public Double getPercRedAliquotaCBS() {
        return item.getPercRedAliquotaCBS();
    }

    @Override
    public void setPercRedAliquotaCBS(Double percRedAliquotaCBS) {
        item.setPercRedAliquotaCBS(percRedAliquotaCBS);
    }

    @Override
    public Double getAliquotaEfetivaCBS() {
        return item.getAliquotaEfetivaCBS();
    }

    @Override
    public void setAliquotaEfetivaCBS(Double aliquotaEfetivaCBS) {
        item.setAliquotaEfetivaCBS(aliquotaEfetivaCBS);
    }

    @Override
    public Double getAliquotaDiferimentoCBS() {
        return item.getAliquotaDiferimentoCBS();
    }

    @Override
    public void setAliquotaDiferimentoCBS(Double aliquotaDiferimentoCBS) {
        item.setAliquotaDiferimentoCBS(aliquotaDiferimentoCBS);
    }

    @Override
    public Double getValorDiferimentoCBS() {
        return item.getValorDiferimentoCBS();
    }

    @Override
    public void setValorDiferimentoCBS(Double valorDiferimentoCBS) {
        item.setValorDiferimentoCBS(valorDiferimentoCBS);
    }

    @Override
    public Double getValorCBS() {
        return item.getValorCBS();
    }

    @Override
    public void setValorCBS(Double valorCBS) {
        item.setValorCBS(valorCBS);
    }

    @Override
    public Double getValorDevCBS() {
        return item.getValorDevCBS();
    }

    @Override
    public void setValorDevCBS(Double valorDevCBS) {
        item.setValorDevCBS(valorDevCBS);
    }

    @Override
    public Double getAliquotaCredPresumidoCBS() {
        return item.getAliquotaCredPresumidoCBS();
    }

    @Override
    public void setAliquotaCredPresumidoCBS(Double aliquotaCredPresumidoCBS) {
        item.setAliquotaCredPresumidoCBS(aliquotaCredPresumidoCBS);
    }

    @Override
    public Double getValorCredPresCBS() {
        return item.getValorCredPresCBS();
    }

    @Override
    public void setValorCredPresCBS(Double valorCredPresCBS) {
        item.setValorCredPresCBS(valorCredPresCBS);
    }

    /**
     * Passes the item's Short flag through untouched. The adapter gives no meaning to any
     * particular value.
     */
    @Override
    public Short getInfomarManualmente() {
        return item.getInfomarManualmente();
    }

    @Override
    public void setInfomarManualmente(Short infomarManualmente) {
        item.setInfomarManualmente(infomarManualmente);
    }

    /**
     * Not forwarded to the item: the result is the constant 0.0 whatever was set before, so any
     * arithmetic on this value contributes zero for an RPS item.
     */
    @Override
    public Double getValorEstornoCreditoCbs() {
        return 0.0;
    }

    /**
     * The body is empty, so the argument is discarded and the item is left unchanged. The getter
     * above therefore still returns 0.0 right after a call such as
     * setValorEstornoCreditoCbs(12.5).
     */
    @Override
    public void setValorEstornoCreditoCbs(Double valorEstornoCreditoCbs) {
    }

    /**
     * From here on the Reg accessors mirror the base incidence, classification, rate and value
     * fields on a separate set of item properties. They forward the same way, and writing one
     * never touches its non-Reg counterpart within this adapter.
     */
    @Override
    public IncidenciaCbsIbs getIncidenciaTributariaReg() {
        return item.getIncidenciaTributariaReg();
    }

    @Override
    public void setIncidenciaTributariaReg(IncidenciaCbsIbs incidenciaTributariaReg) {
        item.setIncidenciaTributariaReg(incidenciaTributariaReg);
    }

    @Override
    public ClassificacaoTributariaCbsIbs getIncidenciaTributariaClassReg() {
        return item.getIncidenciaTributariaClassReg();
    }

    @Override
    public void setIncidenciaTributariaClassReg(ClassificacaoTributariaCbsIbs incidenciaTributariaClassReg) {
        item.setIncidenciaTributariaClassReg(incidenciaTributariaClassReg);
    }

    @Override
    public Double getAliquotaEfetivaCBSReg() {
        return item.getAliquotaEfetivaCBSReg();
    }

    @Override
    public void setAliquotaEfetivaCBSReg(Double aliquotaEfetivaCBSReg) {
        item.setAliquotaEfetivaCBSReg(aliquotaEfetivaCBSReg);
    }

    @Override
    public Double getValorCBSReg() {
        return item.getValorCBSReg();
    }

    @Override
    public void setValorCBSReg(Double valorCBSReg) {
        item.setValorCBSReg(valorCBSReg);
    }

    @Override
    public Double getAliquotaCBSReg() {
        return item.getAliquotaCBSReg();
    }

    @Override
    public void setAliquotaCBSReg(Double aliquotaCBSReg) {
        item.setAliquotaCBSReg(aliquotaCBSReg);
    }

    /**
     * Returns the wrapped item itself, not a copy. A caller that casts it back to RpsItemCbs works
     * on the same object that the setters above modify.
     */
    @Override
    public Object getSource() {
        return item;
    }
}
