/*
 * Lets code written against CbsInterface read and edit an NFCeItemCbs. Apart from the manual-entry
 * pair, every getter and setter forwards to the same-named method of the wrapped item. The adapter
 * keeps no copy or cache, so a value set through it lands on the item at once, and a later read
 * returns whatever the item then holds. getSource hands back the wrapped item for code that needs
 * the concrete object.
 */
package mentor.gui.frame.fiscal.cbsibs.cbs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;
import com.touchcomp.basementor.model.vo.NFCeItemCbs;

public class CbsItemNFCeAdapter implements CbsInterface{

    /**
     * This is the adapter's only state, fixed at construction. Two adapters over the same item see
     * each other's writes, because both read and write this one object.
     */
    final NFCeItemCbs item;

    /**
     * The item is not checked for null. With a null item, each forwarding method throws
     * NullPointerException when first called, while getInfomarManualmente and getSource still
     * return without error.
     */
    public CbsItemNFCeAdapter(NFCeItemCbs item) {
        this.item = item;
    }

    @Override
    public Long getIdentificador() {
        return item.getIdentificador();
    }

    @Override
    public void setIdentificador(Long id) {
        // This changes the identifier on the wrapped item itself, so it affects whatever later
        // uses that item.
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
     * The rate, base, reduction and value accessors from here on do no conversion, checking or
     * rounding. A null is passed to the item unchanged, and the item's return value comes back
     * unchanged.
     */
    @Override
    public Double getAliquotaCBS() {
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

    /**
     * The effective rate is not worked out here from the rate and its reduction percentage. It
     * holds only what a caller last set on the item.
     */
    @Override
    public Double getAliquotaEfetivaCBS() {
        return item.getAliquotaEfetivaCBS();
    }

    @Override
    public void setAliquotaEfetivaCBS(Double valor) {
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

    /**
     * Always reports 0, whatever was set before, because the item is never asked for this flag;
     * the constant 0 is boxed to Short.
     */
    @Override
    public Short getInfomarManualmente() {
        return 0;
    }

    /**
     * Discards the value without touching the item, so the getter above still returns 0
     * afterwards.
     */
    @Override
    public void setInfomarManualmente(Short valor) {

    }

    @Override
    public Double getValorEstornoCreditoCbs() {
        return item.getValorEstornoCreditoCbs();
    }

    @Override
    public void setValorEstornoCreditoCbs(Double valor) {
        item.setValorEstornoCreditoCbs(valor);
    }

    /**
     * The Reg incidence, classification, rates and values form a second set beside the main ones.
     * Each forwards to its own item method, so setting one never changes its counterpart without
     * Reg.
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
        return item.getAliquotaCBSReg();
    }

    @Override
    public void setAliquotaCBSReg(Double valor) {
        item.setAliquotaCBSReg(valor);
    }

    /**
     * Returns the wrapped item itself, typed as Object. A caller needing members that CbsInterface
     * lacks must cast it back to NFCeItemCbs.
     */
    @Override
    public Object getSource() {
        return item;
    }
}
