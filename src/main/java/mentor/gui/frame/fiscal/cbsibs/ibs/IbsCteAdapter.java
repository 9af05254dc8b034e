/*
 * Lets code that works on IbsInterface read and change the IBS fields of a CteItemIbs. Every
 * accessor except the two ValorEstornoCredito pairs forwards to the getter or setter of the same
 * name on the wrapped item. Those two getters return 0.0 and their setters do nothing. The
 * forwarded fields cover the shared incidence and classification, the base value, two parallel
 * groups of rate, deferral, return, reduction, effective-rate and value fields suffixed UF and
 * Mun, PercRedBC, the Reg variants and the InfomarManualmente flag. The adapter keeps no state of
 * its own beyond the item reference.
 */
package mentor.gui.frame.fiscal.cbsibs.ibs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.CteItemIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;

public class IbsCteAdapter implements IbsInterface {

    /**
     * The only state the adapter holds. Being final, it always points at the CteItemIbs given to
     * the constructor, and that item is the object every forwarding setter mutates.
     */
    final CteItemIbs item;

    /**
     * Stores the reference as given, without a null check. With null, construction succeeds and
     * the first accessor call throws a NullPointerException.
     */
    public IbsCteAdapter(CteItemIbs item) {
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

    /**
     * Base value shared by the UF and Mun groups below. This adapter stores it as given and
     * derives nothing from the rates, so any calculation of the tax values happens outside this
     * class.
     */
    @Override
    public Double getValorBaseCalcIBS() {
        return item.getValorBaseCalcIBS();
    }

    @Override
    public void setValorBaseCalcIBS(Double valorBaseCalcIBS) {
        item.setValorBaseCalcIBS(valorBaseCalcIBS);
    }

    /**
     * Start of the UF group. Each UF accessor here has a Mun twin further down that forwards to a
     * different item property, so setting a UF field leaves the matching Mun field unchanged.
     */
    @Override
    public Double getAliquotaIBSUF() {
        return item.getAliquotaIBSUF();
    }

    @Override
    public void setAliquotaIBSUF(Double aliquotaIBSUF) {
        item.setAliquotaIBSUF(aliquotaIBSUF);
    }

    @Override
    public Double getAliquotaDiferimentoIBSUF() {
        return item.getAliquotaDiferimentoIBSUF();
    }

    @Override
    public void setAliquotaDiferimentoIBSUF(Double aliquotaDiferimentoIBSUF) {
        item.setAliquotaDiferimentoIBSUF(aliquotaDiferimentoIBSUF);
    }

    @Override
    public Double getValorDiferimentoIBSUF() {
        return item.getValorDiferimentoIBSUF();
    }

    @Override
    public void setValorDiferimentoIBSUF(Double valorDiferimentoIBSUF) {
        item.setValorDiferimentoIBSUF(valorDiferimentoIBSUF);
    }

    @Override
    public Double getValorDevolucaoIBSUF() {
        return item.getValorDevolucaoIBSUF();
    }

    @Override
    public void setValorDevolucaoIBSUF(Double valorDevolucaoIBSUF) {
        item.setValorDevolucaoIBSUF(valorDevolucaoIBSUF);
    }

    @Override
    public Double getPercRedAliquotaIBSUF() {
        return item.getPercRedAliquotaIBSUF();
    }

    @Override
    public void setPercRedAliquotaIBSUF(Double percRedAliquotaIBSUF) {
        item.setPercRedAliquotaIBSUF(percRedAliquotaIBSUF);
    }

    @Override
    public Double getAliquotaEfetivaIBSUF() {
        return item.getAliquotaEfetivaIBSUF();
    }

    @Override
    public void setAliquotaEfetivaIBSUF(Double aliquotaEfetivaIBSUF) {
        item.setAliquotaEfetivaIBSUF(aliquotaEfetivaIBSUF);
    }

    @Override
    public Double getValorIBSUF() {
        return item.getValorIBSUF();
    }

    @Override
    public void setValorIBSUF(Double valorIBSUF) {
        item.setValorIBSUF(valorIBSUF);
    }

    /**
     * Start of the Mun group, which mirrors the UF fields one for one on separate item properties.
     */
    @Override
    public Double getAliquotaIBSMun() {
        return item.getAliquotaIBSMun();
    }

    @Override
    public void setAliquotaIBSMun(Double aliquotaIBSMun) {
        item.setAliquotaIBSMun(aliquotaIBSMun);
    }

    @Override
    public Double getAliquotaDiferimentoIBSMun() {
        return item.getAliquotaDiferimentoIBSMun();
    }

    @Override
    public void setAliquotaDiferimentoIBSMun(Double aliquotaDiferimentoIBSMun) {
        item.setAliquotaDiferimentoIBSMun(aliquotaDiferimentoIBSMun);
    }

    @Override
    public Double getValorDiferimentoIBSMun() {
        return item.getValorDiferimentoIBSMun();
    }

    @Override
    public void setValorDiferimentoIBSMun(Double valorDiferimentoIBSMun) {
        item.setValorDiferimentoIBSMun(valorDiferimentoIBSMun);
    }

    @Override
    public Double getValorDevolucaoIBSMun() {
        return item.getValorDevolucaoIBSMun();
    }

    @Override
    public void setValorDevolucaoIBSMun(Double valorDevolucaoIBSMun) {
        item.setValorDevolucaoIBSMun(valorDevolucaoIBSMun);
    }

    @Override
    public Double getPercRedAliquotaIBSMun() {
        return item.getPercRedAliquotaIBSMun();
    }

    @Override
    public void setPercRedAliquotaIBSMun(Double percRedAliquotaIBSMun) {
        item.setPercRedAliquotaIBSMun(percRedAliquotaIBSMun);
    }

    @Override
    public Double getAliquotaEfetivaIBSMun() {
        return item.getAliquotaEfetivaIBSMun();
    }

    @Override
    public void setAliquotaEfetivaIBSMun(Double aliquotaEfetivaIBSMun) {
        item.setAliquotaEfetivaIBSMun(aliquotaEfetivaIBSMun);
    }

    @Override
    public Double getValorIBSMun() {
        return item.getValorIBSMun();
    }

    @Override
    public void setValorIBSMun(Double valorIBSMun) {
        item.setValorIBSMun(valorIBSMun);
    }

    /**
     * A single reduction percentage for both groups, unlike the per-group PercRedAliquota fields
     * above.
     */
    @Override
    public Double getPercRedBC() {
        return item.getPercRedBC();
    }

    @Override
    public void setPercRedBC(Double percRedBC) {
        item.setPercRedBC(percRedBC);
    }

    /**
     * Not backed by the item: always 0.0, whatever the setter below received.
     */
    @Override
    public Double getValorEstornoCreditoIbsUF() {
        return 0.0;
    }

    /**
     * The body is empty, so the value passed in is lost and the item is not modified. A read right
     * after setValorEstornoCreditoIbsUF(3.0) still gives 0.0.
     */
    @Override
    public void setValorEstornoCreditoIbsUF(Double valorEstornoCreditoIbsUF) {
    }

    /**
     * The same fixed 0.0 as the UF variant, independent of anything stored on the item.
     */
    @Override
    public Double getValorEstornoCreditoIbsMun() {
        return 0.0;
    }

    /**
     * Also a no-op. The UF and Mun estorno values both read back as 0.0, so they can never differ
     * through this adapter.
     */
    @Override
    public void setValorEstornoCreditoIbsMun(Double valorEstornoCreditoIbsMun) {
    }

    /**
     * The Reg accessors forward to their own item properties. As with the base fields, each UF and
     * Mun Reg value is kept separately from its non-Reg counterpart.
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
    public Double getAliquotaEfetivaIBSUFReg() {
        return item.getAliquotaEfetivaIBSUFReg();
    }

    @Override
    public void setAliquotaEfetivaIBSUFReg(Double aliquotaEfetivaIBSUFReg) {
        item.setAliquotaEfetivaIBSUFReg(aliquotaEfetivaIBSUFReg);
    }

    @Override
    public Double getValorIBSUFReg() {
        return item.getValorIBSUFReg();
    }

    @Override
    public void setValorIBSUFReg(Double valorIBSUFReg) {
        item.setValorIBSUFReg(valorIBSUFReg);
    }

    @Override
    public Double getAliquotaEfetivaIBSMunReg() {
        return item.getAliquotaEfetivaIBSMunReg();
    }

    @Override
    public void setAliquotaEfetivaIBSMunReg(Double aliquotaEfetivaIBSMunReg) {
        item.setAliquotaEfetivaIBSMunReg(aliquotaEfetivaIBSMunReg);
    }

    @Override
    public Double getValorIBSMunReg() {
        return item.getValorIBSMunReg();
    }

    @Override
    public void setValorIBSMunReg(Double valorIBSMunReg) {
        item.setValorIBSMunReg(valorIBSMunReg);
    }

    /**
     * The Short flag is passed through as is; the adapter applies no default when the item holds
     * null.
     */
    @Override
    public Short getInfomarManualmente() {
        return item.getInfomarManualmente();
    }

    @Override
    public void setInfomarManualmente(Short infomarManualmente) {
        item.setInfomarManualmente(infomarManualmente);
    }

    @Override
    public Double getAliquotaIBSUFReg() {
        return item.getAliquotaIBSUFReg();
    }

    @Override
    public void setAliquotaIBSUFReg(Double aliquotaIBSUFReg) {
        item.setAliquotaIBSUFReg(aliquotaIBSUFReg);
    }

    @Override
    public Double getAliquotaIBSMunReg() {
        return item.getAliquotaIBSMunReg();
    }

    @Override
    public void setAliquotaIBSMunReg(Double aliquotaIBSMunReg) {
        item.setAliquotaIBSMunReg(aliquotaIBSMunReg);
    }

    /**
     * Returns the same CteItemIbs instance the adapter wraps, letting callers reach fields outside
     * IbsInterface. Changes made to it are also seen through this adapter.
     */
    @Override
    public Object getSource() {
        return item;
    }
}
