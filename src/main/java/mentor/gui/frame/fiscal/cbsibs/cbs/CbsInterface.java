/*
 * Declares the CBS fields of a document item as getter/setter pairs: incidence and classification,
 * rate, base, reductions, effective rate, deferral, tax and due values, presumed credit, a
 * manual-entry flag, credit reversal, and a second set of Reg fields. getSource returns the
 * underlying object. The adapters for ItemNotaPropriaCbs and CteItemCbs implement it by
 * delegation, so callers can handle both item types the same way. Numeric fields are boxed, so an
 * implementation may return null.
 */
package mentor.gui.frame.fiscal.cbsibs.cbs;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs;
import com.touchcomp.basementor.model.vo.IncidenciaCbsIbs;

public interface CbsInterface {

    Long getIdentificador();
     
    void setIdentificador(Long valor);
     
    IncidenciaCbsIbs getIncidenciaTributaria();
     
    void setIncidenciaTributaria(IncidenciaCbsIbs valor);
     
    ClassificacaoTributariaCbsIbs getIncidenciaTributariaClass();
     
    void setIncidenciaTributariaClass(ClassificacaoTributariaCbsIbs valor);
     
    Double getAliquotaCBS();
     
    void setAliquotaCBS(Double valor);
     
    Double getBaseCalculoCBS();
     
    void setBaseCalculoCBS(Double valor);
     
    Double getPercRedBC();
     
    void setPercRedBC(Double valor);
     
    Double getPercRedAliquotaCBS();
     
    void setPercRedAliquotaCBS(Double valor);
     
    Double getAliquotaEfetivaCBS();
     
    void setAliquotaEfetivaCBS(Double valor);
     
    Double getAliquotaDiferimentoCBS();
     
    void setAliquotaDiferimentoCBS(Double valor);
     
    Double getValorDiferimentoCBS();
     
    void setValorDiferimentoCBS(Double valor);
     
    Double getValorCBS();
     
    void setValorCBS(Double valor);
     
    Double getValorDevCBS();
     
    void setValorDevCBS(Double valor);
     
    Double getAliquotaCredPresumidoCBS();
     
    void setAliquotaCredPresumidoCBS(Double valor);
     
    Double getValorCredPresCBS();
     
    void setValorCredPresCBS(Double valor);
     
    /**
     * The name is kept as written. Implementations shown pass the Short straight through.
     */
    Short getInfomarManualmente();
     
    void setInfomarManualmente(Short valor);
     
    /**
     * An implementation does not have to store this value. The CT-e adapter always returns 0.0 and
     * ignores setValorEstornoCreditoCbs.
     */
    Double getValorEstornoCreditoCbs();
     
    void setValorEstornoCreditoCbs(Double valor);
     
    IncidenciaCbsIbs getIncidenciaTributariaReg();
     
    void setIncidenciaTributariaReg(IncidenciaCbsIbs valor);
     
    ClassificacaoTributariaCbsIbs getIncidenciaTributariaClassReg();
     
    void setIncidenciaTributariaClassReg(ClassificacaoTributariaCbsIbs valor);
     
    Double getAliquotaCBSReg();
     
    void setAliquotaCBSReg(Double valor);

    Double getAliquotaEfetivaCBSReg();

    void setAliquotaEfetivaCBSReg(Double valor);

    Double getValorCBSReg();

    void setValorCBSReg(Double valor);
    
    /**
     * Returns the wrapped entity as Object. Its concrete type depends on which adapter is used.
     */
    Object getSource();
    
}
