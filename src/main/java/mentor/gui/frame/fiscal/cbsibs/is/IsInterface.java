/*
 * Declares a common contract for reading and writing an item's IS tax fields (incidence,
 * classification, general and specific rates, rate type, base, value and manual-entry flag), so
 * calling code can work with these fields without knowing the concrete entity, and getSource hands
 * back the wrapped object.
 */
package mentor.gui.frame.fiscal.cbsibs.is;

import com.touchcomp.basementor.model.vo.ClassificacaoTributariaIS;
import com.touchcomp.basementor.model.vo.IncidenciaIS;

public interface IsInterface {

    Long getIdentificador();

    void setIdentificador(Long valor);

    IncidenciaIS getIncidenciaTributariaIS();

    void setIncidenciaTributariaIS(IncidenciaIS incidenciaTributariaIS);

    ClassificacaoTributariaIS getIncidenciaTributariaISClass();

    void setIncidenciaTributariaISClass(ClassificacaoTributariaIS incidenciaTributariaISClass);

    Double getAliquotaIS();

    void setAliquotaIS(Double valor);

    Double getAliquotaISEspecifica();

    void setAliquotaISEspecifica(Double valor);

    Short getTipoAliquotaQtdVlr();

    void setTipoAliquotaQtdVlr(Short tipoAliquotaQtdVlr);

    Double getBaseCalculo();

    void setBaseCalculo(Double valor);

    Double getValorIS();

    void setValorIS(Double valor);

    Short getInfomarManualmente();

    void setInfomarManualmente(Short infomarManualmente);

    /**
     * Returns the object that the accessors read and write, so a caller can get the concrete
     * entity back after working through the interface.
     */
    Object getSource();
}
