/*
 * Defines the IBS accessors callers can use on any item type that carries these values, with
 * getSource giving back the underlying object. The methods come in getter/setter pairs. They cover
 * the shared identifier, incidence and classification, then parallel UF and Mun groups of rates
 * and values, PercRedBC, the ValorEstornoCredito values, the Reg variants and a Short flag.
 * IbsCteAdapter implements the interface over a CteItemIbs.
 */
package mentor.gui.frame.fiscal.cbsibs.ibs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;

public interface IbsInterface {

    /**
     * Identifier of the item behind the implementation. IbsCteAdapter reads and writes it on the
     * wrapped item.
     */
    Long getIdentificador();

    void setIdentificador(Long identificador);

    IncidenciaCbsIbs getIncidenciaTributaria();

    void setIncidenciaTributaria(IncidenciaCbsIbs incidenciaTributaria);

    ClassificacaoTributariaCbsIbs getIncidenciaTributariaClass();

    void setIncidenciaTributariaClass(ClassificacaoTributariaCbsIbs incidenciaTributariaClass);

    Double getValorBaseCalcIBS();

    void setValorBaseCalcIBS(Double valorBaseCalcIBS);

    Double getAliquotaIBSUF();

    void setAliquotaIBSUF(Double aliquotaIBSUF);

    Double getAliquotaDiferimentoIBSUF();

    void setAliquotaDiferimentoIBSUF(Double aliquotaDiferimentoIBSUF);

    Double getValorDiferimentoIBSUF();

    void setValorDiferimentoIBSUF(Double valorDiferimentoIBSUF);

    Double getValorDevolucaoIBSUF();

    void setValorDevolucaoIBSUF(Double valorDevolucaoIBSUF);

    Double getPercRedAliquotaIBSUF();

    void setPercRedAliquotaIBSUF(Double percRedAliquotaIBSUF);

    Double getAliquotaEfetivaIBSUF();

    void setAliquotaEfetivaIBSUF(Double aliquotaEfetivaIBSUF);

    Double getValorIBSUF();

    void setValorIBSUF(Double valorIBSUF);

    Double getAliquotaIBSMun();

    void setAliquotaIBSMun(Double aliquotaIBSMun);

    Double getAliquotaDiferimentoIBSMun();

    void setAliquotaDiferimentoIBSMun(Double aliquotaDiferimentoIBSMun);

    Double getValorDiferimentoIBSMun();

    void setValorDiferimentoIBSMun(Double valorDiferimentoIBSMun);

    Double getValorDevolucaoIBSMun();

    void setValorDevolucaoIBSMun(Double valorDevolucaoIBSMun);

    Double getPercRedAliquotaIBSMun();

    void setPercRedAliquotaIBSMun(Double percRedAliquotaIBSMun);

    Double getAliquotaEfetivaIBSMun();

    void setAliquotaEfetivaIBSMun(Double aliquotaEfetivaIBSMun);

    Double getValorIBSMun();

    void setValorIBSMun(Double valorIBSMun);

    /**
     * Declared once rather than per group, so the contract exposes one value for both UF and Mun.
     */
    Double getPercRedBC();

    void setPercRedBC(Double percRedBC);

    /**
     * Implementations need not store these values. IbsCteAdapter answers 0.0 for both pairs and
     * ignores writes, so callers cannot count on reading back a value set here.
     */
    Double getValorEstornoCreditoIbsUF();

    void setValorEstornoCreditoIbsUF(Double valorEstornoCreditoIbsUF);

    Double getValorEstornoCreditoIbsMun();

    void setValorEstornoCreditoIbsMun(Double valorEstornoCreditoIbsMun);

    /**
     * Reg counterparts of the incidence, classification, rate, effective-rate and value fields.
     * They are declared as separate pairs, so they can hold values that differ from the base ones.
     */
    IncidenciaCbsIbs getIncidenciaTributariaReg();

    void setIncidenciaTributariaReg(IncidenciaCbsIbs incidenciaTributariaReg);

    ClassificacaoTributariaCbsIbs getIncidenciaTributariaClassReg();

    void setIncidenciaTributariaClassReg(ClassificacaoTributariaCbsIbs incidenciaTributariaClassReg);

    Double getAliquotaIBSUFReg();

    void setAliquotaIBSUFReg(Double aliquotaIBSUFReg);

    Double getAliquotaEfetivaIBSUFReg();

    void setAliquotaEfetivaIBSUFReg(Double aliquotaIBSUFReg);

    Double getValorIBSUFReg();

    void setValorIBSUFReg(Double valorIBSUFReg);

    Double getAliquotaEfetivaIBSMunReg();

    void setAliquotaEfetivaIBSMunReg(Double aliquotaIBSMunReg);

    Double getAliquotaIBSMunReg();

    void setAliquotaIBSMunReg(Double aliquotaIBSMunReg);

    Double getValorIBSMunReg();

    void setValorIBSMunReg(Double valorIBSMunReg);

    Short getInfomarManualmente();

    void setInfomarManualmente(Short infomarManualmente);

    /**
     * Gives access to the concrete object behind the interface. In IbsCteAdapter this is the
     * wrapped CteItemIbs itself, typed as Object, so callers must cast it to use it.
     */
    Object getSource();
}
