/*
 * Persists TIPO_DOC_OPCO_CTB_BAIXA_TIT rows, each with a generated key and a lazy many-to-one link
 * to a TipoDoc through ID_TIPO_DOC. Only the key takes part in equals, hashCode and toString.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_DOC_OPCO_CTB_BAIXA_TIT")
public class TipoDocOpcoesCtbBaixaTit implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_DOC_OPCO_CTB_BAIXA_TIT")
    @SequenceGenerator(name = "GEN_TIPO_DOC_OPCO_CTB_BAIXA_TIT", sequenceName = "GEN_TIPO_DOC_OPCO_CTB_BAIXA_TIT", allocationSize = 1)
    @Column(name = "ID_TIPO_DOC_OPCO_CTB_BAIXA_TIT")
    private Long identificador;

    /**
     * Many of these rows may point at one TipoDoc, and the link is fetched lazily. TipoDoc maps no
     * collection back to this class, so the relation is navigable only from this side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The linked TipoDoc plays no part here: two rows with the same tipoDoc but different keys
        // are unequal.
        if (!(obj instanceof TipoDocOpcoesCtbBaixaTit) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoDocOpcoesCtbBaixaTit) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or the text null before persist.
        return String.valueOf(identificador);
    }
}
