/*
 * Exposes an RpsItemIbs through the IbsInterface contract, so shared IBS code can work on RPS
 * items the same way it works on other item types. Most accessors forward straight to the wrapped
 * item, and getSource returns the item itself. The exceptions are the UF and Mun credit reversal
 * pairs. Their getters return a constant 0.0 and their setters discard the value, so those figures
 * never reach or leave the RPS item. The adapter holds only the item reference, and no call order
 * is required.
 */
package mentor.gui.frame.fiscal.cbsibs.ibs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;
import com.touchcomp.basementor.model.vo.RpsItemIbs;

/**
 * Differs from the nota propria adapter only in the credit reversal members; every other accessor
 * forwards to the same-named method on RpsItemIbs.
 */
public class IbsRpsAdapter implements IbsInterface {

    /**
     * Set once in the constructor and never checked for null. A null item makes each forwarding
     * call throw NullPointerException, while the constant credit reversal getters still return
     * 0.0.
     */
    final RpsItemIbs item;

    /**
     * Stores the reference without copying it, so edits through the adapter show up on the
     * caller's RpsItemIbs.
     */
    public IbsRpsAdapter(RpsItemIbs item) {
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

    /**
     * Forwarded as is, so a null base in the item reaches the caller as null rather than zero.
     */
    @Override
    public Double getValorBaseCalcIBS() {
        return item.getValorBaseCalcIBS();
    }

    @Override
    public void setValorBaseCalcIBS(Double valor) {
        item.setValorBaseCalcIBS(valor);
    }

    @Override
    public Double getAliquotaIBSUF() {
        return item.getAliquotaIBSUF();
    }

    @Override
    public void setAliquotaIBSUF(Double valor) {
        item.setAliquotaIBSUF(valor);
    }

    @Override
    public Double getAliquotaDiferimentoIBSUF() {
        return item.getAliquotaDiferimentoIBSUF();
    }

    @Override
    public void setAliquotaDiferimentoIBSUF(Double valor) {
        item.setAliquotaDiferimentoIBSUF(valor);
    }

    @Override
    public Double getValorDiferimentoIBSUF() {
        return item.getValorDiferimentoIBSUF();
    }

    @Override
    public void setValorDiferimentoIBSUF(Double valor) {
        item.setValorDiferimentoIBSUF(valor);
    }

    @Override
    public Double getValorDevolucaoIBSUF() {
        return item.getValorDevolucaoIBSUF();
    }

    @Override
    public void setValorDevolucaoIBSUF(Double valor) {
        item.setValorDevolucaoIBSUF(valor);
    }

    @Override
    public Double getPercRedAliquotaIBSUF() {
        return item.getPercRedAliquotaIBSUF();
    }

    @Override
    public void setPercRedAliquotaIBSUF(Double valor) {
        item.setPercRedAliquotaIBSUF(valor);
    }

    @Override
    public Double getAliquotaEfetivaIBSUF() {
        return item.getAliquotaEfetivaIBSUF();
    }

    @Override
    public void setAliquotaEfetivaIBSUF(Double valor) {
        item.setAliquotaEfetivaIBSUF(valor);
    }

    @Override
    public Double getValorIBSUF() {
        return item.getValorIBSUF();
    }

    @Override
    public void setValorIBSUF(Double valor) {
        item.setValorIBSUF(valor);
    }

    @Override
    public Double getAliquotaIBSMun() {
        return item.getAliquotaIBSMun();
    }

    @Override
    public void setAliquotaIBSMun(Double valor) {
        item.setAliquotaIBSMun(valor);
    }

    @Override
    public Double getAliquotaDiferimentoIBSMun() {
        return item.getAliquotaDiferimentoIBSMun();
    }

    @Override
    public void setAliquotaDiferimentoIBSMun(Double valor) {
        item.setAliquotaDiferimentoIBSMun(valor);
    }

    @Override
    public Double getValorDiferimentoIBSMun() {
        return item.getValorDiferimentoIBSMun();
    }

    @Override
    public void setValorDiferimentoIBSMun(Double valor) {
        item.setValorDiferimentoIBSMun(valor);
    }

    @Override
    public Double getValorDevolucaoIBSMun() {
        return item.getValorDevolucaoIBSMun();
    }

    @Override
    public void setValorDevolucaoIBSMun(Double valor) {
        item.setValorDevolucaoIBSMun(valor);
    }

    @Override
    public Double getPercRedAliquotaIBSMun() {
        return item.getPercRedAliquotaIBSMun();
    }

    @Override
    public void setPercRedAliquotaIBSMun(Double valor) {
        item.setPercRedAliquotaIBSMun(valor);
    }

    @Override
    public Double getAliquotaEfetivaIBSMun() {
        return item.getAliquotaEfetivaIBSMun();
    }

    @Override
    public void setAliquotaEfetivaIBSMun(Double valor) {
        item.setAliquotaEfetivaIBSMun(valor);
    }

    @Override
    public Double getValorIBSMun() {
        return item.getValorIBSMun();
    }

    @Override
    public void setValorIBSMun(Double valor) {
        item.setValorIBSMun(valor);
    }

    /**
     * The base reduction percentage is forwarded like the other fields and is shared by the UF and
     * Mun calculations.
     */
    @Override
    public Double getPercRedBC() {
        return item.getPercRedBC();
    }

    @Override
    public void setPercRedBC(Double valor) {
        item.setPercRedBC(valor);
    }

    // The RPS item keeps no credit reversal values: always zero, writes are ignored.
    @Override
    public Double getValorEstornoCreditoIbsUF() {
        // Returns a boxed 0.0, never null, so callers can unbox it without a null check.
        return 0.0;
    }

    /**
     * The empty body drops the argument. After a call with 15.0, getValorEstornoCreditoIbsUF still
     * returns 0.0.
     */
    @Override
    public void setValorEstornoCreditoIbsUF(Double valor) {
    }

    /**
     * The municipal credit reversal behaves the same way, so a sum of the UF and Mun reversal
     * values for an RPS item is always 0.0.
     */
    @Override
    public Double getValorEstornoCreditoIbsMun() {
        return 0.0;
    }

    @Override
    public void setValorEstornoCreditoIbsMun(Double valor) {
    }

    /**
     * From here on the Reg accessors forward to the item again, with no special handling.
     */
    @Override
    public IncidenciaCbsIbs getIncidenciaTributariaReg() {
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
    public Double getAliquotaEfetivaIBSUFReg() {
        return item.getAliquotaEfetivaIBSUFReg();
    }

    @Override
    public void setAliquotaEfetivaIBSUFReg(Double valor) {
        item.setAliquotaEfetivaIBSUFReg(valor);
    }

    @Override
    public Double getValorIBSUFReg() {
        return item.getValorIBSUFReg();
    }

    @Override
    public void setValorIBSUFReg(Double valor) {
        item.setValorIBSUFReg(valor);
    }

    @Override
    public Double getAliquotaEfetivaIBSMunReg() {
        return item.getAliquotaEfetivaIBSMunReg();
    }

    @Override
    public void setAliquotaEfetivaIBSMunReg(Double valor) {
        item.setAliquotaEfetivaIBSMunReg(valor);
    }

    @Override
    public Double getValorIBSMunReg() {
        return item.getValorIBSMunReg();
    }

    @Override
    public void setValorIBSMunReg(Double valor) {
        item.setValorIBSMunReg(valor);
    }

    /**
     * The Short flag is passed through unchanged, and this adapter attaches no meaning to its
     * value.
     */
    @Override
    public Short getInfomarManualmente() {
        return item.getInfomarManualmente();
    }

    @Override
    public void setInfomarManualmente(Short valor) {
        item.setInfomarManualmente(valor);
    }

    /**
     * Returns the wrapped RpsItemIbs itself, so callers can recover the concrete entity from the
     * interface.
     */
    @Override
    public Object getSource() {
        return item;
    }

    @Override
    public Double getAliquotaIBSUFReg() {
        return item.getAliquotaIBSUFReg();
    }

    @Override
    public void setAliquotaIBSUFReg(Double valor) {
        item.setAliquotaIBSUFReg(valor);
    }

    @Override
    public Double getAliquotaIBSMunReg() {
        return item.getAliquotaIBSMunReg();
    }

    @Override
    public void setAliquotaIBSMunReg(Double valor) {
        item.setAliquotaIBSMunReg(valor);
    }
}
