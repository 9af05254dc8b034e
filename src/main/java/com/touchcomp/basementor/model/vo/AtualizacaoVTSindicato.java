/*
 * Maps ATUALIZACAO_VT_SINDICATO, a link row that joins one Sindicato to one AtualizacaoValoresVT.
 * Both references are lazy many-to-one, and their foreign keys live in this table. Equality,
 * hashing and toString use only the sequence-generated identificador.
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
@Table(name = "ATUALIZACAO_VT_SINDICATO")
public class AtualizacaoVTSindicato implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATUALIZACAO_VT_SINDICATO")
    @SequenceGenerator(name = "GEN_ATUALIZACAO_VT_SINDICATO", sequenceName = "GEN_ATUALIZACAO_VT_SINDICATO", allocationSize = 1)
    @Column(name = "ID_ATUALIZACAO_VT_SINDICATO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SINDICATO")
    private Sindicato sindicato;

    /**
     * The foreign key ID_ATUALIZACAO_VT decides which AtualizacaoValoresVT owns this row, and the
     * Sindicato constructor leaves it unset.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZACAO_VT")
    private AtualizacaoValoresVT atualizacaoVt;

    /**
     * No-argument constructor that JPA needs to create instances before it fills their fields.
     */
    public AtualizacaoVTSindicato() {
    }

    /**
     * Sets only sindicato. The id and atualizacaoVt remain null until they are set or the entity
     * is persisted.
     */
    public AtualizacaoVTSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public AtualizacaoValoresVT getAtualizacaoVt() {
        return atualizacaoVt;
    }

    public void setAtualizacaoVt(AtualizacaoValoresVT atualizacaoVt) {
        this.atualizacaoVt = atualizacaoVt;
    }

    /**
     * Two unsaved rows for the same Sindicato are unequal, because only a non-null identificador
     * can make distinct instances equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizacaoVTSindicato) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtualizacaoVTSindicato) obj).getIdentificador());
    }

    /**
     * Gives 0 for a null id, then the id's hash after persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
