/*
 * JPA entity for table MANIF_CTE_COMPO_PAGAM_FRETE holding one freight payment component: a Short
 * tipoComponente, a Double valorComponente and a descriptive text. It keeps no reference back to
 * its parent. ManifestoCteEletronico's componentesPagamentoFrete list writes the
 * ID_MANIFESTO_CTE_ELETRONICO foreign key into this table and cascades saves and deletes here.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MANIF_CTE_COMPO_PAGAM_FRETE")
public class ManifestoCteComponentesPagamentoFrete implements InterfaceVO, Serializable {

    /**
     * One value from GEN_MANIF_CTE_COMPO_PAGAM_FRETE per insert, and null beforehand.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANIF_CTE_COMPO_PAGAM_FRETE")
    @SequenceGenerator(name = "GEN_MANIF_CTE_COMPO_PAGAM_FRETE", sequenceName = "GEN_MANIF_CTE_COMPO_PAGAM_FRETE", allocationSize = 1)
    @Column(name = "ID_MANIF_CTE_COMPO_PAGAM_FRETE")
    private Long identificador;

    /**
     * Sized to 100 characters in the generated column. The class neither checks the length nor
     * ties this text to a particular tipoComponente.
     */
    @Column(length = 100)
    private String descComponenteTipoOutros;

    /**
     * A plain Short code, and no mapping to named values exists in this class.
     */
    private Short tipoComponente;

    /**
     * Binary floating point, so adding several components can leave rounding residue, e.g. 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private Double valorComponente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescComponenteTipoOutros() {
        return descComponenteTipoOutros;
    }

    public void setDescComponenteTipoOutros(String descComponenteTipoOutros) {
        this.descComponenteTipoOutros = descComponenteTipoOutros;
    }

    public Short getTipoComponente() {
        return tipoComponente;
    }

    public void setTipoComponente(Short tipoComponente) {
        this.tipoComponente = tipoComponente;
    }

    public Double getValorComponente() {
        return valorComponente;
    }

    public void setValorComponente(Double valorComponente) {
        this.valorComponente = valorComponente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved components, with a null id, never equal one another.
        if (!(obj instanceof ManifestoCteComponentesPagamentoFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManifestoCteComponentesPagamentoFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or "null".
        return String.valueOf(identificador);
    }
}
