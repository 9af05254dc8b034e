/*
 * Lets code written against IbsInterface read and edit an NFCeItemIbs. Apart from the manual-entry
 * pair, every accessor forwards to the same-named method of the wrapped item. The adapter keeps no
 * copy, so a write through it lands on the item at once. The item keeps its UF and Mun figures in
 * separate fields, and the adapter never derives one from another or adds them together. getSource
 * returns the wrapped item itself.
 */
package mentor.gui.frame.fiscal.cbsibs.ibs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;
import com.touchcomp.basementor.model.vo.NFCeItemIbs;

public class IbsItemNFCeAdapter implements IbsInterface{

    /**
     * This is the only state, set once in the constructor. Every forwarding call reads or writes
     * this same object, so several adapters over one item stay in step.
     */
    final NFCeItemIbs item;

    /**
     * No null check is made. With a null item, each forwarding method throws NullPointerException
     * on its first call, while getInfomarManualmente and getSource still return normally.
     */
    public IbsItemNFCeAdapter(NFCeItemIbs item) {
        this.item = item;
    }

    @Override
    public Long getIdentificador() {
        return item.getIdentificador();
    }

    @Override
    public void setIdentificador(Long id) {
        // Writes the identifier onto the wrapped item, not into the adapter, so the item's own
        // identity changes.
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
     * The adapter exposes only this one base value, and both the UF and Mun figures are read and
     * written beside it. No rate is applied to it here, so each value field holds only what a
     * caller last set.
     */
    @Override
    public Double getValorBaseCalcIBS() {
        return item.getValorBaseCalcIBS();
    }

    @Override
    public void setValorBaseCalcIBS(Double valor) {
        item.setValorBaseCalcIBS(valor);
    }

    /**
     * The UF accessors from here to getValorIBSUF do no conversion, checking or rounding. A null
     * goes to the item as it is, and what the item returns is handed back as it is.
     */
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

    /**
     * The effective UF rate is not derived here from the UF rate and its reduction percentage. It
     * is stored only when a caller sets it.
     */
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

    /**
     * The Mun accessors mirror the UF ones but use their own item fields. For example, setting the
     * Mun rate leaves the UF rate unchanged.
     */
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

    /**
     * As with UF, the effective Mun rate is a stored value and not recomputed from the Mun rate
     * and its reduction.
     */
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
     * There is a single base-reduction percentage, not one for UF and one for Mun.
     */
    @Override
    public Double getPercRedBC() {
        return item.getPercRedBC();
    }

    @Override
    public void setPercRedBC(Double valor) {
        item.setPercRedBC(valor);
    }

    /**
     * The UF and Mun estorno values are two separate fields with no combined total kept.
     */
    @Override
    public Double getValorEstornoCreditoIbsUF() {
        return item.getValorEstornoCreditoIbsUF();
    }

    @Override
    public void setValorEstornoCreditoIbsUF(Double valor) {
        item.setValorEstornoCreditoIbsUF(valor);
    }

    @Override
    public Double getValorEstornoCreditoIbsMun() {
        return item.getValorEstornoCreditoIbsMun();
    }

    @Override
    public void setValorEstornoCreditoIbsMun(Double valor) {
        item.setValorEstornoCreditoIbsMun(valor);
    }

    /**
     * The Reg incidence, classification, effective rates and values are a second set beside the
     * main ones. Each forwards to its own item method, so setting one never changes its
     * counterpart without Reg.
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
     * Always returns 0 whatever was set before, because the flag is never read from the item; the
     * constant 0 is boxed to Short.
     */
    @Override
    public Short getInfomarManualmente() {
        return 0;
    }

    /**
     * Ignores the value and writes nothing to the item, so the getter above keeps returning 0.
     */
    @Override
    public void setInfomarManualmente(Short valor) {

    }

    /**
     * Like the other Reg fields, these UF and Mun rates are stored on their own and do not alter
     * the plain UF or Mun rates.
     */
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

    /**
     * Returns the wrapped item typed as Object. A caller needing members that IbsInterface lacks
     * must cast it back to NFCeItemIbs.
     */
    @Override
    public Object getSource() {
        return item;
    }
}
