/*
 * Persistent row of ITEM_PARAM_EVENTOS_ADMISSAO combining a month number with lazily loaded
 * TipoCalculo and TipoEventoAdmissao references. It has no parent link of its own, only these two
 * references. Identity is the sequence-assigned id, which equals, hashCode and toString use.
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
@Table(name = "ITEM_PARAM_EVENTOS_ADMISSAO")
public class ItemParametrizacaoEventosAdmissao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PARAM_EVENTOS_ADMISSAO")
    @SequenceGenerator(name = "GEN_ITEM_PARAM_EVENTOS_ADMISSAO", sequenceName = "GEN_ITEM_PARAM_EVENTOS_ADMISSAO", allocationSize = 1)
    @Column(name = "ID_ITEM_PARAM_EVENTOS_ADMISSAO")
    private Long identificador;

    /**
     * Held as a Short with no range check here, so any value from -32768 to 32767 is stored as
     * given; null means unset.
     */
    private Short mes;

    /**
     * Lazy reference; the TipoCalculo row is loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    /**
     * Writes ID_TIPO_EVENTO_ADMISSAO. Like tipoCalculo, this class lets it stay null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO_ADMISSAO")
    private TipoEventoAdmissao tipoEventoAdmissao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getMes() {
        return mes;
    }

    public void setMes(Short mes) {
        this.mes = mes;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public TipoEventoAdmissao getTipoEventoAdmissao() {
        return tipoEventoAdmissao;
    }

    public void setTipoEventoAdmissao(TipoEventoAdmissao tipoEventoAdmissao) {
        this.tipoEventoAdmissao = tipoEventoAdmissao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types. A null id of its own makes even a copy with the
        // same fields unequal, while two distinct saved copies with id 7 are equal.
        if (!(obj instanceof ItemParametrizacaoEventosAdmissao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParametrizacaoEventosAdmissao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
