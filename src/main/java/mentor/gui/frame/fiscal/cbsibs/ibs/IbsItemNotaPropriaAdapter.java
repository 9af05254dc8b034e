/*
 * Exposes an ItemNotaPropriaIbs through the IbsInterface contract, so code written against
 * IbsInterface can read and write the item's IBS fields without knowing its concrete type. Every
 * getter and setter forwards straight to the wrapped item, and getSource hands back the item
 * itself. The adapter keeps no state of its own apart from that reference: writes land directly on
 * the item, and reads return whatever it holds now. Changes made through the adapter and through
 * the item are therefore seen by both. No call order is required, and no value is computed,
 * converted or defaulted here.
 */
package mentor.gui.frame.fiscal.cbsibs.ibs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;
import com.touchcomp.basementor.model.vo.ItemNotaPropriaIbs;

/**
 * Every IbsInterface member is forwarded one to one to the matching ItemNotaPropriaIbs accessor,
 * including the credit reversal pair that the RPS adapter does not forward.
 */
public class IbsItemNotaPropriaAdapter implements IbsInterface {

    /**
     * Fixed at construction, so one adapter always wraps the same item. Nothing checks it for
     * null, so a null item makes every forwarding call throw NullPointerException, while getSource
     * simply returns null.
     */
    final ItemNotaPropriaIbs item;

    /**
     * Only the reference is stored, not a copy, so the caller and the adapter share one mutable
     * item.
     */
    public IbsItemNotaPropriaAdapter(ItemNotaPropriaIbs item) {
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
     * The Double is passed through as is, so a null stored in the item comes back as null; callers
     * that unbox it must handle that case themselves.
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
     * The base reduction percentage sits beside the UF and Mun groups rather than inside either,
     * since one value is shared by both.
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
     * Credit reversal values are stored on the item and read back from it. A value set here, such
     * as 12.5, is returned by the next get.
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
     * The Reg accessors act on their own fields of the item. Writing a Reg value leaves the
     * matching non-Reg value untouched, and the reverse holds too.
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
     * The Short is forwarded unchanged; this adapter gives it no meaning and does not restrict its
     * range.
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
     * Returns the wrapped entity itself, so a caller holding only the interface can cast it back
     * to ItemNotaPropriaIbs and work on the concrete object.
     */
    @Override
    public Object getSource() {
        return item;
    }

    /**
     * These Reg rate accessors follow getSource in the class body but belong with the other Reg
     * members. Member order has no effect on behaviour.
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
}
